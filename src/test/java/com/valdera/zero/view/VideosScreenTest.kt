package com.valdera.zero.view

import android.content.Intent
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
import zero.server.ZeroServer

/** Videos (job 21): the long videos the server keeps are listed on the Videos screen of a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class VideosScreenTest {
    private lateinit var server: ZeroServer
    private val login = LoginData("videos-screen-1", "", "Grace", "Hopper", "grace", "Female", "grace@zero.test", "+254700000005", "hash", isLoggedIn = true)

    @Before
    fun startServers() {
        server = Hosts.start()
        Hosts.bindPlaybackServices()
        LoginLogsRepository(RuntimeEnvironment.getApplication()).insertLogin(login)
        // Videos are video publications, published through the code's own write path (as the Publications screen does).
        val model = PublicationsModel(RuntimeEnvironment.getApplication())
        withMainLooper {
            video(model, "long-1", "Mountains at dawn", "long", 1_700_000_000_000L)
            video(model, "long-2", "River journey", "long", 1_700_000_000_001L)
            video(model, "short-1", "A quick clip", "short", 1_700_000_000_002L)
        }
    }

    @After
    fun stopServers() = server.stop()

    private suspend fun video(model: PublicationsModel, id: String, title: String, category: String, timestamp: Long) {
        val post = mapOf<String, Any>("publicationID" to id, "authorID" to "a1", "accountHandler" to "ada", "name" to "Ada", "surname" to "L",
            "sex" to "female", "profileImage" to "", "accountType" to "basic", "likesCount" to 0, "dislikesCount" to 0,
            "sharesCount" to 0, "commentsCount" to 0, "publicationType" to "video", "content" to "https://cdn.zero.test/videos/$id.mp4",
            "category" to category, "title" to title, "description" to "About $title", "thumbnail" to "", "subtitles" to "",
            "songAlbumArt" to "", "artistName" to "", "songGenre" to "", "songLyrics" to "", "timestamp" to timestamp,
            "dailyBudget" to 0.0, "campaignDurationStarts" to "", "campaignDurationEnds" to "", "targetGeographicalArea" to "",
            "sponsored" to false, "views" to 0, "link" to "")
        assertTrue(model.publishFeedDualWrite(id, post).isSuccess)
    }

    @Test
    fun theServersLongVideosAreListed() {
        val intent = Intent(RuntimeEnvironment.getApplication(), Videos::class.java).putExtra("Login", login)
        val videos = Robolectric.buildActivity(Videos::class.java, intent).setup().get()
        val list = videos.findViewById<RecyclerView>(R.id.videos_list_recyclerview)
        awaitOnMain { videos.longVideos.any { it.id == "long-1" } }
        idleMainLooper()

        assertEquals(listOf("long-2", "long-1"), videos.longVideos.map { it.id })
        assertEquals(2, list.adapter!!.itemCount)
        // A row is taller than half the screen: each is scrolled to before its title is read.
        val titles = (0 until 2).map {
            list.scrollToPosition(it)
            idleMainLooper()
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(list.width, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(list.height, android.view.View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.long_video_feeds_title).text.toString()
        }
        assertEquals(listOf("River journey", "Mountains at dawn"), titles)
    }
}
