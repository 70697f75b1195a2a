/*
 * Checks that songs stored on the server are listed on the Music screen of a signed-in user. Setup
 * starts the servers, binds the playback services, saves the login and writes two audio
 * publications through PublicationsModel's publish path. The test then opens Music with that same
 * login as its "Login" extra and waits until the list's adapter holds two items. It idles the main
 * looper so the rows are laid out before their text and position are read. The server started in
 * setup is stopped after each test.
 */
package com.valdera.zero.view

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdera.zero.Hosts
import com.valdera.zero.R
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.PublicationsModel
import com.valdera.zero.model.withMainLooper
import com.valdera.zero.utils.LoginLogsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zero.server.ZeroServer

/** Music (job 19): the songs the server keeps are listed on the Music screen of a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class MusicScreenTest {
    private lateinit var server: ZeroServer
    /**
     * The same LoginData goes into the login log and into the intent's "Login" extra, so the
     * repository and the screen see one signed-in user.
     */
    private val login = LoginData("music-screen-1", "", "Grace", "Hopper", "grace", "Female", "grace@zero.test", "+254700000004", "hash", isLoggedIn = true)

    @Before
    fun startServers() {
        server = Hosts.start()
        Hosts.bindPlaybackServices()
        LoginLogsRepository(RuntimeEnvironment.getApplication()).insertLogin(login)
        // Songs are audio publications, published through the code's own write path (as the Publications screen does).
        val model = PublicationsModel(RuntimeEnvironment.getApplication())
        // The publish call suspends, so the writes run inside withMainLooper; the two songs'
        // timestamps differ by 1 ms.
        withMainLooper {
            song(model, "song-1", "Blue Monday", "New Order", "Synth", 1_700_000_000_000L)
            song(model, "song-2", "Hyperballad", "Bjork", "Electronic", 1_700_000_000_001L)
        }
    }

    @After
    fun stopServers() = server.stop()

    /**
     * Builds the whole publication map with publicationType "audio" and a content URL ending in
     * "<id>.mp3"; setup fails at the assertion if the write does not succeed.
     */
    private suspend fun song(model: PublicationsModel, id: String, title: String, artist: String, genre: String, timestamp: Long) {
        val post = mapOf<String, Any>("publicationID" to id, "authorID" to "a1", "accountHandler" to "ada", "name" to "Ada", "surname" to "L",
            "sex" to "female", "profileImage" to "", "accountType" to "basic", "likesCount" to 0, "dislikesCount" to 0,
            "sharesCount" to 0, "commentsCount" to 0, "publicationType" to "audio", "content" to "https://cdn.zero.test/songs/$id.mp3",
            "category" to "", "title" to title, "description" to "", "thumbnail" to "", "subtitles" to "", "songAlbumArt" to "",
            "artistName" to artist, "songGenre" to genre, "songLyrics" to "", "timestamp" to timestamp, "dailyBudget" to 0.0,
            "campaignDurationStarts" to "", "campaignDurationEnds" to "", "targetGeographicalArea" to "", "sponsored" to false,
            "views" to 0, "link" to "")
        assertTrue(model.publishFeedDualWrite(id, post).isSuccess)
    }

    @Test
    fun theServersSongsAreListed() {
        val intent = Intent(RuntimeEnvironment.getApplication(), Music::class.java).putExtra("Login", login)
        val music = Robolectric.buildActivity(Music::class.java, intent).setup().get()
        val list = music.findViewById<RecyclerView>(R.id.music_list_recyclerview)
        // An adapter count of 2 does not mean the rows are bound yet; turn() then runs the pending
        // layout so childCount covers them.
        awaitOnMain { list.adapter!!.itemCount == 2 }
        turn()

        // Reads only attached child rows, and compares titles and artists as sets because the
        // order of rows is not checked.
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.song_title).text.toString() }
        val artists = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.song_artist_name).text.toString() }
        assertEquals(setOf("Blue Monday", "Hyperballad"), titles.toSet())
        assertEquals(setOf("New Order", "Bjork"), artists.toSet())
        assertEquals(listOf("song-2", "song-1").toSet(), music.songs.map { it.publicationID }.toSet())
        // The first row is on the first screen.
        val at = IntArray(2).also { list.getChildAt(0).getLocationInWindow(it) }
        // getLocationInWindow puts x at index 0 and y at index 1, so this checks that the first
        // row's top lies above the decor view's bottom.
        assertTrue(at[1] < music.window.decorView.height)
    }

    /**
     * Runs every task queued on Robolectric's paused main looper.
     */
    private fun turn() = shadowOf(Looper.getMainLooper()).idle()

}
