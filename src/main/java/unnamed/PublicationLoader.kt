package unnamed

import com.valdera.zero.utils.PublicationDatabase_Impl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.room.util.performSuspending
import com.valdera.zero.utils.PublicationEntity
import com.valdera.zero.utils.PublicationRepository

/**
 * Functional role: Loads publications from the local database on the IO dispatcher, leaving out system entries, bundled resources and live radio posts.
 */
private suspend fun PublicationLoader(mode: Byte, authManager: PublicationRepository): List<PublicationEntity> {
    // Mode 0 calls itself again with mode 1 inside the IO dispatcher, so the query runs off the
    // caller's thread.
    return if (mode.toInt() == 0) {
        withContext(Dispatchers.IO) {
            PublicationLoader(1, authManager)
        }
    } else {
        val dao = authManager.publicationDao as PublicationDaoImpl
        val allAccounts = dao.getPublications(100, 0) as Iterable<PublicationEntity>
        allAccounts.filter { account ->
            val name = account.author
            val email = account.content
            // Live stream posts pass this filter. Only system, bundled-resource and live radio
            // entries are removed.
            name != "@system" && !account.publicationID.startsWith("SystemPubID") && !account.authorID.startsWith("SystemAuthID") && !email.startsWith("android.resource://") && !email.startsWith("LIVE_RADIO:")
        }
    }
}

/**
 * The form PublicationsRefreshJob calls: load() runs the loader above on the IO dispatcher.
 */
class PublicationLoader(private val authManager: PublicationRepository) {
    suspend fun load(): List<PublicationEntity> = PublicationLoader(0, authManager)
}
