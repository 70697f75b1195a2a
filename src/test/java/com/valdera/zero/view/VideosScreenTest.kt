/*
 * Robolectric tests for the Videos screen. Before each test a server is started through Hosts and
 * a signed-in login is stored. Three video publications are then written through
 * PublicationsModel: two in category "long" and one in "short". Each test launches Videos with
 * that login as its "Login" extra and waits until the server's videos reach longVideos before
 * checking anything. The second test also registers a fake media-store provider and drives the
 * online/offline toggle through a granted READ_MEDIA_VIDEO request.
 */
package com.valdera.zero.view

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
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

/** Videos (job 21): the long videos the server keeps are listed on the Videos screen of a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class VideosScreenTest {
    private lateinit var server: ZeroServer
    /**
     * The same object is stored in LoginLogsRepository and passed to the screen as its "Login"
     * extra, so the screen sees the user it was started with.
     */
    private val login = LoginData("videos-screen-1", "", "Grace", "Hopper", "grace", "Female", "grace@zero.test", "+254700000005", "hash", isLoggedIn = true)

    @Before
    fun startServers() {
        server = Hosts.start()
        Hosts.bindPlaybackServices()
        LoginLogsRepository(RuntimeEnvironment.getApplication()).insertLogin(login)
        // Videos are video publications, published through the code's own write path (as the Publications screen does).
        val model = PublicationsModel(RuntimeEnvironment.getApplication())
        // video() is a suspend function, so it can only be called here because withMainLooper's
        // block is itself a suspend lambda.
        withMainLooper {
            // The timestamps rise by 1 ms per call. short-1 is the newest of the three, but it has
            // category "short", so the expected list keeps only long-2 (…001) before long-1
            // (…000).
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
        // A failed write stops the setup here, rather than showing up later as a missing row.
        assertTrue(model.publishFeedDualWrite(id, post).isSuccess)
    }

    @Test
    fun theServersLongVideosAreListed() {
        val intent = Intent(RuntimeEnvironment.getApplication(), Videos::class.java).putExtra("Login", login)
        val videos = Robolectric.buildActivity(Videos::class.java, intent).setup().get()
        val list = videos.findViewById<RecyclerView>(R.id.videos_list_recyclerview)
        // The test waits for the first-written video to arrive before it inspects the list or the
        // adapter.
        awaitOnMain { videos.longVideos.any { it.id == "long-1" } }
        idleMainLooper()

        // Newest first and "long" only: long-2 (…001) comes before long-1 (…000), and short-1
        // (…002) is left out.
        assertEquals(listOf("long-2", "long-1"), videos.longVideos.map { it.id })
        assertEquals(2, list.adapter!!.itemCount)
        // A row is taller than half the screen: each is scrolled to before its title is read.
        val titles = (0 until 2).map {
            // findViewHolderForAdapterPosition gives null for a row that is not laid out, hence
            // the `!!` below. Scrolling, idling, then measuring and laying out at the list's
            // current size makes row `it` bound before its title is read.
            list.scrollToPosition(it)
            idleMainLooper()
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(list.width, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(list.height, android.view.View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.long_video_feeds_title).text.toString()
        }
        assertEquals(listOf("River journey", "Mountains at dawn"), titles)
    }

    /** The phone's media store: two videos saved in its Download folder. */
    class PhoneVideos : ContentProvider() {
        override fun onCreate() = true
        /**
         * uri, selection, args and order are ignored. Every query returns the same two rows, _ID 2
         * (Beach.mp4) before _ID 1 (Hike.mp4).
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply {
                for ((id, name) in listOf(2L to "Beach.mp4", 1L to "Hike.mp4")) {
                    val row = mapOf(MediaStore.Video.Media._ID to id, MediaStore.Video.Media.DISPLAY_NAME to name,
                        MediaStore.Video.Media.DATA to "/storage/emulated/0/Download/$name", MediaStore.Video.Media.WIDTH to 1920, MediaStore.Video.Media.HEIGHT to 1080)
                    // Each row holds only the requested columns, in projection order. A requested
                    // column missing from the map gets a null cell, and a null projection makes
                    // the query throw.
                    addRow(projection!!.map { row[it] })
                }
            }
        /**
         * The provider supports no writes: insert gives null, and delete and update report zero
         * rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun theOfflineToggleListsThePhonesVideosAndBackOnlineTheServers() {
        // The provider has to be in place before the activity is built, because the offline
        // listing queries it.
        Robolectric.setupContentProvider(PhoneVideos::class.java, MediaStore.AUTHORITY)
        // The user allowed notifications before (the screen asks for that first).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val intent = Intent(RuntimeEnvironment.getApplication(), Videos::class.java).putExtra("Login", login)
        val videos = Robolectric.buildActivity(Videos::class.java, intent).setup().get()
        val toggle = videos.findViewById<View>(R.id.videos_toggle_online_offline_button)
        // These expected ids follow the provider's row order, _ID 2 before _ID 1.
        val phone = listOf("local_device_2", "local_device_1")
        // Waiting for the server's list first means the first click switches from a loaded online
        // state.
        awaitOnMain { videos.longVideos.any { it.id == "long-1" } }

        // Offline: the app asks for the videos permission, the user allows it, and the phone's videos are listed.
        toggle.performClick()
        // The runtime permission request shows up as an activity started for result. Exactly one
        // permission, READ_MEDIA_VIDEO, must be asked for.
        val ask = shadowOf(videos).nextStartedActivityForResult
        assertEquals(listOf(Manifest.permission.READ_MEDIA_VIDEO), ask.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.toList())
        // The permission is granted before the result is delivered, so a check made while the
        // result is handled also finds it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        shadowOf(videos).receiveResult(ask.intent, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(Manifest.permission.READ_MEDIA_VIDEO))
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(PackageManager.PERMISSION_GRANTED)))
        // The spinner being GONE is part of the condition, so the wait only ends once loading has
        // finished as well as the list having changed.
        awaitOnMain { videos.longVideos.map { it.id } == phone && videos.spinner.visibility == View.GONE }
        assertEquals(2, videos.longVideoAdapter.itemCount)

        // Back online the server's videos return; offline again (allowed before) lists the phone's.
        toggle.performClick()
        // The list has to return to the server's two long videos in the same newest-first order as
        // in the first test.
        awaitOnMain { videos.longVideos.map { it.id } == listOf("long-2", "long-1") && videos.spinner.visibility == View.GONE }
        toggle.performClick()
        // No permission result is delivered this time, yet the phone's two videos still have to
        // appear.
        awaitOnMain { videos.longVideos.map { it.id } == phone && videos.spinner.visibility == View.GONE }
    }
}
