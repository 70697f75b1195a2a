package unnamed

import com.valdera.zero.view.Publications
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PublicationsSyncJob(
  val event: FlowCollector2,
  val publications: Publications,
  val mode: Byte,
) {

  suspend operator fun invoke() {
/*
    // Mode 0 always syncs, even an empty list. Other modes skip empty lists and pass the arguments
    // in swapped order.
    if (mode.toInt() == 0) {
      val updatedPublications = event.items()
      withContext(
        Dispatchers.Main,
        PublicationsSyncStep(updatedPublications, publications, null))

    } else {
      val updatedPublications = event.items()
      if (updatedPublications.isEmpty()) {
        return
      }

      withContext(
        Dispatchers.Main,
        PublicationsSyncStep(publications, updatedPublications, null))

    }
*/
    throw UnsupportedOperationException() // another version's branch: its event source (a FlowCollector2 with items(); here FlowCollector2 is the login token callback) and PublicationsSyncStep have no file; nothing constructs PublicationsSyncJob
  }
}
