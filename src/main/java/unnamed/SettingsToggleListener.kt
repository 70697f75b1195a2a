/*
 * Handles check changes on the settings screen's switches, and kind picks the behaviour: 0 to 4
 * each flip one boolean of UserSettings, 5 is the light theme switch and any other value is the
 * dark theme switch. Each branch first ignores changes the user did not press. It then copies the
 * screen's current UserSettings, or a fresh one for the logged-in id, stores the result back on
 * the screen and passes it to the settings model. The notifications branch also writes the flag to
 * a local SQLite table, while the theme branches keep one of the two theme switches on and defer
 * the mode change through a posted runnable.
 */
package unnamed

import android.content.ContentValues
import android.widget.CompoundButton
import android.widget.Toast
import com.valdera.zero.model.UserSettings
import com.valdera.zero.view.Feeds
import com.valdera.zero.view.Settings
import com.valdera.zero.utils.GeneralNotification
import com.valdera.zero.utils.NotificationSettingsDatabase
import androidx.appcompat.app.AppCompatDelegate

/**
 * One instance is attached per switch; kind is fixed at construction and decides which branch of
 * onCheckedChanged runs.
 */
class SettingsToggleListener(
    val settingsScreen: Settings,
    val kind: Byte,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean,
    ) {
        // kind is widened to Int for matching; 0 to 5 have their own branch, and anything else,
        // for example 6 or -1, is handled as the dark theme switch.
        when (kind.toInt()) {
            0 -> {
                // isPressed is false when isChecked is set from code, so programmatic changes,
                // such as the theme switches clearing each other, save nothing and show no
                // messages.
                if (!buttonView.isPressed) return

                Toast
                    .makeText(settingsScreen, "Saving Notifications...", Toast.LENGTH_SHORT)
                    .show()

                settingsScreen.sessionHelper.apply {
                    // The flag is stored as 1 or 0 in the row with id 1; update changes nothing if
                    // that row is absent, and the database is closed straight after.
                    val db = NotificationSettingsDatabase(settingsScreen).writableDatabase
                    val values = ContentValues().apply {
                        put("notifications_allowed", if (isChecked) 1 else 0)
                    }
                    db.update(
                        "notification_settings",
                        values,
                        "id = ?",
                        arrayOf("1")
                    )
                    db.close()
                }
                // Turning notifications on posts a welcome notification that opens Feeds; turning
                // them off passes the screen's intent to dismissStaleNotifications.
                if (isChecked) {
                    GeneralNotification(settingsScreen).showNotification(
                        "@mipmap/ic_launcher",
                        "Welcome!",
                        "You will now receive notifications!",
                        Feeds::class.java,
                        null
                    )
                } else {
                    settingsScreen.dismissStaleNotifications(
                        settingsScreen.getIntent()
                    )
                }
                // With no settings loaded yet, a new UserSettings for the logged-in id is used, so
                // the copy below leaves every other field at its default.
                val current = settingsScreen.userSettings
                    ?: UserSettings(
                        userId = settingsScreen.loginData.id,
                    )

                val updated = current.copy(
                    notifications = isChecked
                )

                // The screen's copy is replaced before the model call, so the next toggle copies
                // from this value and keeps this change.
                settingsScreen.userSettings = updated
                settingsScreen.getSettingsModel().updateUserSettings(updated)
            }

            1 -> {
                if (!buttonView.isPressed) return
                Toast.makeText(settingsScreen, "Saving Backup Settings...", Toast.LENGTH_SHORT)
                    .show()
                // The dialog appears only when the option is switched on; switching it off just
                // saves.
                if (isChecked) {
                    android.app.AlertDialog.Builder(settingsScreen)
                        .setTitle("Backup & Sync")
                        .setMessage("Your data will now be synced with the server.")
                        .setPositiveButton("OK", null)
                        .show()
                }

                val current = settingsScreen.userSettings
                    ?: UserSettings(
                        userId = settingsScreen.loginData.id,
                    )

                val updated = current.copy(
                    backupSync = isChecked
                )

                settingsScreen.userSettings = updated
                settingsScreen.getSettingsModel().updateUserSettings(updated)
            }

            2 -> {
                if (!buttonView.isPressed) return
                Toast.makeText(settingsScreen, "Saving Update Settings...", Toast.LENGTH_SHORT)
                    .show()
                if (isChecked) {
                    android.app.AlertDialog.Builder(settingsScreen)
                        .setTitle("App Updates")
                        .setMessage("Your app will now be kept up to date.")
                        .setPositiveButton("OK", null)
                        .show()
                }

                val current = settingsScreen.userSettings
                    ?: UserSettings(
                        userId = settingsScreen.loginData.id,
                    )

                val updated = current.copy(
                    appUpdates = isChecked
                )

                settingsScreen.userSettings = updated
                settingsScreen.getSettingsModel().updateUserSettings(updated)
            }

            3 -> {
                if (!buttonView.isPressed) return
                Toast.makeText(settingsScreen, "Saving Data Usage...", Toast.LENGTH_SHORT)
                    .show()
                if (isChecked) {
                    android.app.AlertDialog.Builder(settingsScreen)
                        .setTitle("Internet Access")
                        .setMessage("You have allowed this app to use the internet.")
                        .setPositiveButton("OK", null)
                        .show()
                }
                val current = settingsScreen.userSettings
                    ?: UserSettings(
                        userId = settingsScreen.loginData.id,
                    )

                val updated = current.copy(
                    dataUsage = isChecked
                )

                settingsScreen.userSettings = updated
                settingsScreen.getSettingsModel().updateUserSettings(updated)
            }

            4 -> {
                if (!buttonView.isPressed) return
                Toast.makeText(settingsScreen, "Saving Support Settings...", Toast.LENGTH_SHORT)
                    .show()
                if (isChecked) {
                    android.app.AlertDialog.Builder(settingsScreen)
                        .setTitle("Support & Feedback")
                        .setMessage("You can choose to receive helpful support.")
                        .setPositiveButton("OK", null)
                        .show()
                }
                val current = settingsScreen.userSettings
                    ?: UserSettings(
                        userId = settingsScreen.loginData.id,
                    )

                val updated = current.copy(supportFeedback = isChecked)

                settingsScreen.userSettings = updated
                settingsScreen.getSettingsModel().updateUserSettings(updated)
            }

            5 -> { // light theme button listener
                if (!buttonView.isPressed) return
                if (isChecked) {
                    // Clearing the dark switch fires its listener, but that call stops at the
                    // isPressed guard, so only this branch saves the theme.
                    settingsScreen.darkThemeSwitch.isChecked = false
                    val current = settingsScreen.userSettings
                        ?: UserSettings(
                            userId = settingsScreen.loginData.id,
                        )

                    val updated = current.copy(theme = "light")

                    settingsScreen.userSettings = updated
                    settingsScreen.getSettingsModel().updateUserSettings(updated)
                    // only switch when light mode isn't already active
                    if (AppCompatDelegate.getDefaultNightMode() != 1) {
                        Toast.makeText(settingsScreen, "Changing Theme...", Toast.LENGTH_SHORT)
                            .show()
                        // Posting defers the work until this callback has returned; the dark
                        // branch posts 4 instead of 5.
                        buttonView.post(PostedRunnable(5))
                    }
                } else {
                    if (!settingsScreen.darkThemeSwitch.isChecked) {
                        // one of the two theme switches must stay on,
                        // so light is switched back on while dark is off
                        settingsScreen.lightThemeSwitch.isChecked = true
                    }
                }
            }

            else -> { // default is dark theme button listener
                if (!buttonView.isPressed) return
                // Mirrors kind 5 with the switches swapped and the theme set to "dark", checking
                // night mode 2 (MODE_NIGHT_YES) instead of 1 (MODE_NIGHT_NO).
                if (isChecked) {
                    settingsScreen.lightThemeSwitch.isChecked = false
                    val current = settingsScreen.userSettings
                        ?: UserSettings(
                            userId = settingsScreen.loginData.id,
                        )

                    val updated = current.copy(theme = "dark")

                    settingsScreen.userSettings = updated
                    settingsScreen.getSettingsModel().updateUserSettings(updated)
                    // only switch when dark mode isn't already active
                    if (AppCompatDelegate.getDefaultNightMode() != 2) {
                        Toast.makeText(settingsScreen, "Changing Theme...", Toast.LENGTH_SHORT)
                            .show()
                        buttonView.post(PostedRunnable(4))
                    }
                } else {
                    if (!settingsScreen.lightThemeSwitch.isChecked) {
                        // one of the two theme switches must stay on,
                        // so dark is switched back on while light is off
                        settingsScreen.darkThemeSwitch.isChecked = true
                    }
                }
            }
        }
    }
}
