/*
 * Checks that a song started on Music keeps playing and can be driven from elsewhere: from the
 * mini player on Settings and from the foreground notification's action buttons. @Config swaps in
 * the Linked* shadow classes for the media session, the controller and the transport controls.
 * Setup starts the servers, binds the playback services, saves the login and publishes two songs.
 * playOnMusic opens Music, clicks the row with the wanted title, waits until the bound service's
 * player reports that it is playing, and returns the activity. Each test then acts on that same
 * service instance.
 */
package com.valdera.zero.view

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdera.zero.Hosts
import com.valdera.zero.R
import com.valdera.zero.model.LoginData
import com.valdera.zero.utils.LoginLogsRepository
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
import org.robolectric.annotation.Config
import zero.server.ZeroServer

/** Background playback and the mini player (job 32): a song started on Music goes on, and is driven, from another screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LinkedMediaSession::class, LinkedMediaController::class, LinkedTransportControls::class])
class PlaybackJobsTest {
    private lateinit var server: ZeroServer
    private val login = LoginData("playback-1", "", "Alan", "Turing", "alan", "Male", "alan@zero.test", "+254700000012", "hash", isLoggedIn = true)

    @Before
    fun startServers() {
        server = Hosts.start()
        Hosts.bindPlaybackServices()
        LoginLogsRepository(RuntimeEnvironment.getApplication()).insertLogin(login)
        // The two title and artist pairs match the count of 2 that playOnMusic waits for.
        publishSongs("Blue Monday" to "New Order", "Hyperballad" to "Bjork")
    }

    @After
    fun stopServers() = server.stop()

    /** Opens Music as the FABs do, and plays the row with [title]. */
    private fun playOnMusic(title: String): Music {
        val intent = Intent(RuntimeEnvironment.getApplication(), Music::class.java).putExtra("Login", login)
        val music = Robolectric.buildActivity(Music::class.java, intent).setup().get()
        awaitOnMain { music.songAdapter.itemCount == 2 }
        val list = music.findViewById<RecyclerView>(R.id.music_list_recyclerview)
        // Lays the rows out so they exist as children; first() throws if no visible row carries
        // the title.
        idleMainLooper()
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.song_title).text.toString() == title }.performClick()
        // Playback starts asynchronously, so the test waits on the bound service's player; the !!
        // fails if Music has no service bound yet.
        awaitOnMain { music.musicService!!.songPlayer.isPlaying }
        return music
    }

    @Test
    fun theMiniPlayerOfAnotherScreenShowsAndDrivesTheSong() {
        val service = playOnMusic("Hyperballad").musicService!!
        val settings = Robolectric.buildActivity(Settings::class.java).setup().get()
        idleMainLooper()

        val mini = settings.findViewById<View>(R.id.global_mini_player)
        // The mini player on a different activity is visible and shows the song started on Music.
        assertEquals(View.VISIBLE, mini.visibility)
        assertEquals("Hyperballad", settings.findViewById<TextView>(R.id.mini_player_title).text.toString())
        assertEquals("Bjork", settings.findViewById<TextView>(R.id.mini_player_artist).text.toString())

        settings.findViewById<View>(R.id.mini_player_play_pause).performClick()
        idleMainLooper()
        assertFalse(service.songPlayer.isPlaying)
        // After a pause, the button's drawable must come from the play-arrow resource.
        assertEquals(R.drawable.baseline_play_arrow_24, shadowOf(settings.findViewById<android.widget.ImageView>(R.id.mini_player_play_pause).drawable).createdFromResId)

        settings.findViewById<View>(R.id.mini_player_next).performClick()
        awaitOnMain { service.songPlayer.isPlaying }
        idleMainLooper()
        // Next moves from Hyperballad to Blue Monday, and the mini player's title follows.
        assertEquals("Blue Monday", settings.findViewById<TextView>(R.id.mini_player_title).text.toString())
    }

    @Test
    fun theNotificationButtonsSeekPauseAndSkipAndCloseStopsPlayback() {
        val service = playOnMusic("Hyperballad").musicService!!
        // The buttons of the foreground notification send their intents back to the service.
        val actions = shadowOf(service).lastForegroundNotification.actions.associate { it.title.toString() to it.actionIntent }
        fun press(label: String) {
            // Delivers the action's saved intent straight to onStartCommand with flags 0 and start
            // id 2, as the system would.
            service.onStartCommand(shadowOf(actions.getValue(label)).savedIntent, 0, 2)
            idleMainLooper()
        }
        val at = service.songPlayer.position
        press("Forward")
        // Forward advances about 10 s; the upper bound of 11 000 ms allows for playback that moves
        // on during the press.
        assertTrue(service.songPlayer.position - at in 10_000..11_000)
        press("Back")
        press("Back")
        // After two Backs from about 10 s in, the position must be under 100 ms, near the start of
        // the song.
        assertTrue(service.songPlayer.position < 100)
        press("Play") // posted as the song began loading; the button toggles play and pause
        assertFalse(service.songPlayer.isPlaying)
        press("Next")
        awaitOnMain { service.songPlayer.isPlaying }
        // Next from Hyperballad plays Blue Monday, the other published song.
        assertEquals("Blue Monday", service.songPlayer.currentSong.title)

        // Closing the mini player stops the service, and the mini player goes.
        val settings = Robolectric.buildActivity(Settings::class.java).setup().get()
        idleMainLooper()
        settings.findViewById<View>(R.id.mini_player_close).performClick()
        idleMainLooper()
        assertFalse(service.songPlayer.isPlaying)
        // isStoppedBySelf shows that the service called stopSelf when the mini player was closed.
        assertEquals(true, shadowOf(service).isStoppedBySelf)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.global_mini_player).visibility)
    }
}
