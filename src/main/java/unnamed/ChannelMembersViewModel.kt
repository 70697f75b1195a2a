package unnamed

import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.data.SqlUserRepository
import com.valdera.zero.model.LoginData

/**
 * The members list of a channel as ShareCoroutine kind 6 uses it: the stores a follow entry is
 * written to, the signed-in user, the channel and its report.
 */
interface ChannelMembersViewModel {
    val firestoreRepository: FirestoreUserRepository
    val sqlRepository: SqlUserRepository
    val loginData: LoginData
    val channelId: String

    suspend fun postChannelReport(channelId: String, message: String)
}
