/*
 * A Robolectric test that checks that one switch is stored and read back. It starts a ZeroServer
 * and inserts a signed-in user before the test, then opens Settings and waits for userSettings. It
 * taps the data-usage switch and checks the in-memory settings and the backend's "settings" row.
 * It then destroys the screen, opens a new one and checks that the switches show the stored
 * values.
 */
package com.valdera.zero.view

import com.valdera.zero.Hosts
import com.valdera.zero.model.LoginData
import com.valdera.zero.utils.LoginLogsRepository
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zero.server.ZeroServer

/** Settings (job 24): a switch the signed-in user flips is stored, and the reopened screen shows it. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    /**
     * Started in startServers and stopped in stopServers.
     */
    private lateinit var server: ZeroServer

    @Before
    fun startServers() {
        server = Hosts.start()
        Hosts.bindPlaybackServices()
        // The user whose settings the screen loads and saves.
        LoginLogsRepository(RuntimeEnvironment.getApplication()).insertLogin(
            LoginData("settings-screen-1", "", "Grace", "Hopper", "grace", "Female", "grace@zero.test", "+254700000003", "hash", isLoggedIn = true)
        )
    }

    @After
    fun stopServers() = server.stop()

    @Test
    fun aSwitchIsStoredAndReadBackWhenTheScreenIsReopened() {
        val first = Robolectric.buildActivity(Settings::class.java).setup()
        val screen = first.get()
        awaitOnMain { screen.userSettings != null }
        // The switch starts off, so the tap below turns it on.
        assertFalse(screen.dataUsageSwitch.isChecked)

        // A tap: the switch is pressed while it is clicked (the listener takes pressed changes only).
        screen.dataUsageSwitch.isPressed = true
        screen.dataUsageSwitch.performClick()
        screen.dataUsageSwitch.isPressed = false
        // The model changes at once on the tap, but the backend write is awaited separately.
        assertTrue(screen.userSettings.dataUsage)
        awaitOnMain { server.backend().rows("settings").any { it.get("data_usage")?.asInt == 1 } }
        // The first activity goes through pause, stop and destroy, so the second instance has to
        // load the stored state itself.
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(Settings::class.java).setup().get()
        awaitOnMain { again.userSettings != null }
        assertTrue(again.dataUsageSwitch.isChecked)
        // A switch that was not tapped stays off, so only data usage changed.
        assertFalse(again.backupSyncSwitch.isChecked)
    }
}
