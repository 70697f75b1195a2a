/*
 * Robolectric tests that drive the Settings activity against a ZeroServer started before each
 * test, with a signed-in user stored locally. Each test opens the screen and waits until its
 * userSettings is loaded, then clicks links or taps switches. It checks the visible views, the
 * started intents and dialogs, the backend's "settings" rows and the notifications the shadow
 * NotificationManager has recorded. Setup must start the server and clear the database before
 * inserting the login, and teardown stops the server.
 */
package com.valdera.zero.view

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import com.valdera.zero.Hosts
import com.valdera.zero.data.AppDatabase
import com.valdera.zero.model.LoginData
import com.valdera.zero.utils.LoginLogsRepository
import com.valdera.zero.utils.OfflineNotificationService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import zero.server.ZeroServer

/** Settings (job 24): the app info and its links, the theme switches, and the notifications switch. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    /**
     * Started in startServers and stopped in stopServers, so each test gets its own server and
     * reads its backend rows.
     */
    private lateinit var server: ZeroServer
    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServers() {
        server = Hosts.start()
        Hosts.bindPlaybackServices()
        // A fresh install: nothing of an earlier run in the app's database.
        Thread { AppDatabase.getDatabase(app).clearAllTables() }.apply { start(); join() }
        // The id "settings-jobs-1" is the receiverID of the conversation written in the last test.
        LoginLogsRepository(app).insertLogin(
            LoginData("settings-jobs-1", "", "Grace", "Hopper", "grace", "Female", "grace@zero.test", "+254700000004", "hash", isLoggedIn = true))
    }

    @After
    fun stopServers() = server.stop()

    /**
     * setup() takes the activity to resumed; waiting for userSettings means the switches show
     * stored values before any tap.
     */
    private fun open(): Settings {
        val screen = Robolectric.buildActivity(Settings::class.java).setup().get()
        awaitOnMain { screen.userSettings != null }
        return screen
    }

    /** A tap: the switch is pressed while it is clicked (the listeners take pressed changes only). */
    private fun tap(switch: MaterialSwitch) {
        switch.isPressed = true
        switch.performClick()
        switch.isPressed = false
    }

    @Test
    fun theAppInfoIsShownItsLinksOpenAndTheDarkThemeIsKept() {
        // The Kotlin string holds a backslash followed by n, and the assertion below expects a
        // real line break, so the screen turns one into the other.
        server.backend().putAppInfo("appDescription", "Zero connects people.\\nStay safe.")
        server.backend().putAppInfo("urlTerms", "https://zero.test/terms")
        val screen = open()
        assertEquals("Zero connects people.\nStay safe.", screen.aboutZer0TextView.text.toString())
        screen.aboutZer0Terms.performClick()
        // The intent the terms click started, taken from the activity's shadow.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://zero.test/terms", opened.dataString)
        // No privacy link on the server: the screen says so instead of opening one.
        screen.aboutZer0Privacy.performClick()
        assertEquals("Privacy policy link not available.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())

        // Turning dark on turns light off, and after the main looper idles the global night mode
        // is YES and the backend row says "dark".
        tap(screen.darkThemeSwitch)
        assertFalse(screen.lightThemeSwitch.isChecked)
        idleMainLooper()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        awaitOnMain { server.backend().rows("settings").any { it.get("theme")?.asString == "dark" } }
        // Unchecking the only theme switched on puts it back: one theme stays chosen.
        tap(screen.darkThemeSwitch)
        assertTrue(screen.darkThemeSwitch.isChecked)

        // A second screen reads the stored theme back.
        val again = open()
        assertTrue(again.darkThemeSwitch.isChecked)
        assertFalse(again.lightThemeSwitch.isChecked)
        // The default night mode is static, so it is put back for the tests that run after this
        // one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun notificationsSwitchedOffStopPushesUntilSwitchedOnAgain() {
        // The app's own process is reported with IMPORTANCE_CACHED importance rather than as a
        // foreground process.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo().apply { processName = app.packageName; importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }))
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val screen = open()
        // After the cleared database, notifications start off.
        assertFalse(screen.notificationsSwitch.isChecked)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val service = Robolectric.setupService(OfflineNotificationService::class.java)
        // Each message has a data payload of type "new_publication" whose title carries the post
        // id, so every arrival can be told apart.
        fun arrive(post: String) = service.onMessageReceived(RemoteMessage.Builder("zero@fcm").setData(mapOf("type" to "new_publication",
            "title" to "Bo posted $post", "body" to "A new post", "activity" to "Feeds", "resource_id" to post)).build())
        // Titles of every posted notification, read from the "android.title" extra.
        fun shown() = notifications.allNotifications.map { it.extras.getString("android.title") }

        // Switching on posts a "Welcome!" notification before any message arrives.
        tap(screen.notificationsSwitch)
        assertTrue("Welcome!" in shown())
        arrive("p-1")
        assertTrue("Bo posted p-1" in shown())

        tap(screen.notificationsSwitch)
        // Waiting for the backend row to store 0 makes sure the switch-off is saved before p-2
        // arrives.
        awaitOnMain { server.backend().rows("settings").any { it.get("notifications")?.asInt == 0 } }
        arrive("p-2")
        assertFalse("Bo posted p-2" in shown())
    }

    @Test
    fun aMessageArrivingAfterTheUserCameBackToTheScreenIsNotified() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // The controller is kept so the activity's lifecycle can be driven below.
        val controller = Robolectric.buildActivity(Settings::class.java).setup()
        awaitOnMain { controller.get().userSettings != null }
        // The user leaves the screen and comes back to it; then Bo writes.
        controller.pause().resume()
        // A conversation document addressed to the signed-in user is written to the Firestore
        // database named "default". The test passes once a notification whose text is "Hello
        // Grace" has been posted.
        await(FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default").collection("conversations").document("settings-c1").set(mapOf(
            "conversationID" to "settings-c1", "authorID" to "bo-1", "authorHandler" to "bo", "receiverID" to "settings-jobs-1",
            "message" to "Hello Grace", "status" to "Sending", "timestamp" to System.currentTimeMillis().toString())))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        awaitOnMain { notifications.allNotifications.any { it.extras.getCharSequence("android.text")?.toString() == "Hello Grace" } }
    }
}
