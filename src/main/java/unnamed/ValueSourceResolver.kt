package unnamed

import android.app.Activity

/**
 * The value resolver Markets keeps: names are looked up in [source], the screen's own values.
 */
class ValueSourceResolver : ValueResolver {
    var activity: Activity? = null
    var source: ValueResolver? = null

    override fun resolve(valueName: String): Any? = source?.resolve(valueName)
}
