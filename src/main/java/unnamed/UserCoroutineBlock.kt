package unnamed

import com.valdera.zero.view.User
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The profile image removed on the User screen (kind 2): the account's record (the user's, or the
 * channel's) keeps an empty profileImage in Firestore and on the SQL server.
 */
class UserCoroutineBlock(
    private val user: User,
    private val userId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 2) {
            user.userModel.updateUserDualWrite(userId, mapOf("profileImage" to ""))
        }
    }
}
