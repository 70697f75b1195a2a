package unnamed

import com.valdera.zero.domain.User
import com.valdera.zero.view.Login
import kotlinx.coroutines.CoroutineScope

/**
 * Background step of a successful sign-in: brings the signed-in user's record to the same state
 * in both remote stores.
 */
class LoginSync(private val login: Login, private val user: User) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        login.loginModel.syncUserAcrossRemotes(user)
    }
}
