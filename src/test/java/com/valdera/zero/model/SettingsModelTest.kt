package com.valdera.zero.model

import com.valdera.zero.Hosts
import com.valdera.zero.data.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zero.server.ZeroServer

/** Settings (job 24): switches and theme are stored on the device and on the servers, and read back on a fresh install. */
@RunWith(RobolectricTestRunner::class)
class SettingsModelTest {
    private lateinit var server: ZeroServer

    @Before
    fun startServers() {
        server = Hosts.start()
    }

    @After
    fun stopServers() = server.stop()

    @Test
    fun settingsAreStoredAndReadBack() = withMainLooper {
        val app = RuntimeEnvironment.getApplication()
        val model = SettingsModel(app)
        val chosen = UserSettings("set1", notifications = true, dataUsage = true, theme = "dark")
        model.updateUserSettings(chosen)
        eventually { model.getUserSettings("set1").isServerVerified && server.backend().rows("settings").isNotEmpty() }
        assertEquals(chosen.copy(isServerVerified = true), model.getUserSettings("set1"))

        // A fresh install: nothing on the device, the servers still hold the choice.
        AppDatabase.getDatabase(app).clearAllTables()
        assertEquals(chosen.copy(isServerVerified = true), SettingsModel(app).getUserSettings("set1"))
    }
}
