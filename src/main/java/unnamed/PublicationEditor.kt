package unnamed

import android.net.Uri
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.data.SqlUserRepository

/**
 * A screen that edits a publication: the picked media and the stores it is written to. Read by
 * ShareCoroutine kinds 1 and 2 and SuspendActionLambda kinds 13 and 14.
 */
interface PublicationEditor {
    val mediaUri: Uri
    val firestoreRepository: FirestoreUserRepository
    val sqlRepository: SqlUserRepository
    val repository: SqlUserRepository
}
