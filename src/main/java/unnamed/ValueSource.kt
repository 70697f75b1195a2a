package unnamed

import android.app.Activity

/**
 * A screen's values by name: the extras of the intent that started [activity].
 */
class ValueSource(val activity: Activity) : ValueResolver {
    @Suppress("DEPRECATION")
    override fun resolve(valueName: String): Any? = activity.intent?.extras?.get(valueName)
}
