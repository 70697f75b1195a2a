package unnamed

import androidx.appcompat.app.AppCompatDelegate

/**
 * The theme change the settings switches post after their callback returns: kind 4 turns on the
 * dark theme, any other kind (5) the light one.
 */
class PostedRunnable(private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            4 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }
}
