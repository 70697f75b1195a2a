package unnamed

import com.valdera.zero.view.User
import kotlinx.coroutines.CoroutineScope

/**
 * Runs on the main thread with the server's answer for a subdomain typed in the User settings
 * (CoroutineTask4 kind 21). A taken subdomain is marked on the field and, as for the other
 * subdomain errors of SettingsTextWatcher, the save button is disabled on a public profile;
 * a free one clears the error and enables saving.
 */
class SubDomainResultBlock(
    private val exists: Boolean,
    private val user: User,
    private val subDomain: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (exists) {
            user.subDomainInput.error = "$subDomain is already taken"
            user.saveButton.isEnabled = !user.isPublic
        } else {
            user.subDomainInput.error = null
            user.saveButton.isEnabled = true
        }
    }
}
