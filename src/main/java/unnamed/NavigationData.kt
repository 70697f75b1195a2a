package unnamed

import android.content.Intent
import com.valdera.zero.model.ActivityData
import com.valdera.zero.model.LoginData

/**
 * Packs the hand-over to another screen: the login goes into [intent] under [loginKey], and the
 * returned ActivityData (the screen to come back to) is what callers put under "Data".
 */
object NavigationData {
    @JvmStatic
    fun create(intent: Intent, loginKey: String, loginData: LoginData, activity: Class<*>, description: String): ActivityData {
        intent.putExtra(loginKey, loginData)
        return ActivityData(activity, description)
    }
}
