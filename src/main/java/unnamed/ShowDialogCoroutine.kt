package unnamed

import android.app.Dialog
import androidx.appcompat.app.AppCompatDelegate
import com.valdera.zero.model.UserSettings
import java.io.File

/**
 * The small jobs the feed, profile and account screens hand over as ShowDialogCoroutine:
 * - with a directory (kind 0): empties it, leaving the directory itself, on the caller's
 *   dispatcher (PublicationsRefreshJob runs it on IO when the cache passes 1500 MB);
 * - with a dialog (kind 0): shows it (the caller is on the main thread);
 * - kind 3, with the user's settings: applies the stored theme, "dark" for the dark theme and
 *   anything else for the light one, as the settings switches do.
 */
class ShowDialogCoroutine(private val target: Any?, private val kind: Int) {

    constructor(target: Any?) : this(target, 0)

    suspend fun invoke(): Any? = run()

    suspend fun run(): Any? {
        when (kind) {
            3 -> {
                val settings = target as UserSettings
                AppCompatDelegate.setDefaultNightMode(
                    if (settings.theme == "dark") AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
                )
            }
            else -> when (target) {
                is File -> target.listFiles()?.forEach { it.deleteRecursively() }
                is Dialog -> target.show()
            }
        }
        return kotlin.Unit
    }
}
