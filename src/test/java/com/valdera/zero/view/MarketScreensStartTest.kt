/*
 * Starts each of three screens (Markets, Shop and Publications) for a signed-in enterprise user. A
 * test passes when creating, starting and resuming the activity, and then draining the main
 * looper, throw nothing. Before any screen is built, setup starts the server, binds the playback
 * services and stores the login record. Teardown stops the server after each test.
 */
package com.valdera.zero.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.valdera.zero.Hosts
import com.valdera.zero.model.LoginData
import com.valdera.zero.utils.LoginLogsRepository
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zero.server.ZeroServer

/** Markets (job 17), Shop (job 18) and Publications (job 8) start for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class MarketScreensStartTest {
    private lateinit var server: ZeroServer
    /**
     * The same record is stored in the login repository and sent in each screen's Intent under the
     * "Login" extra, so both paths see one user.
     */
    private val login = LoginData("market-1", "", "Ada", "Lovelace", "ada", "Female", "ada@zero.test", "+254700000009", "hash",
        isLoggedIn = true, accountType = "enterprise")

    @Before
    fun startServers() {
        server = Hosts.start()
        Hosts.bindPlaybackServices()
        LoginLogsRepository(RuntimeEnvironment.getApplication()).insertLogin(login)
    }

    @After
    fun stopServers() = server.stop()

    @Test fun marketsStarts() { start(Markets::class.java) }
    @Test fun shopStarts() { start(Shop::class.java) }
    @Test fun publicationsStarts() { start(Publications::class.java) }

    /**
     * Builds the activity with setup(), which runs create, start and resume, then idles the main
     * looper so posted work runs before the test ends; an exception from either step fails the
     * test.
     */
    private fun <T : Activity> start(type: Class<T>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), type).putExtra("Login", login)
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }
}
