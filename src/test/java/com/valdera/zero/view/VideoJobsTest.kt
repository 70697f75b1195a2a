/*
 * Drives the Videos and Video screens under Robolectric against local test servers. Setup seeds
 * two long videos and one short video through the publications dual write, a friend account that
 * follows the user, and media info for each video URL. The tests play a clip on a TextureView's
 * surface and check background play through the video service. They also comment, like and share
 * from list rows, open screens from notifications, and download or remove clips in the cache
 * directory. The row helper sizes a list by hand so that its view holders exist.
 */
package com.valdera.zero.view

import android.content.Intent
import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import com.valdera.zero.Hosts
import com.valdera.zero.R
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.data.SqlUserRepository
import com.valdera.zero.domain.User
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.PublicationsModel
import com.valdera.zero.model.waitFor
import com.valdera.zero.model.withMainLooper
import com.valdera.zero.utils.LoginLogsRepository
import com.valdera.zero.utils.VideoDatabase
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import zero.server.ZeroServer

/** Videos (job 21): the lists, search, playing, background play, a comment, a like and a share, from the screen. */
@RunWith(RobolectricTestRunner::class)
class VideoJobsTest {
    private lateinit var server: ZeroServer
    /**
     * The signed-in user; its id "vj-user" keys reactions and follows in the tests below.
     */
    private val login = LoginData("vj-user", "", "Grace", "Hopper", "grace", "Female", "grace@zero.test", "+254700000005", "hash", isLoggedIn = true)
    /**
     * A getter, so every use builds a new PublicationsModel on the current application.
     */
    private val model get() = PublicationsModel(RuntimeEnvironment.getApplication())

    @Before
    fun startServers() {
        server = Hosts.start()
        Hosts.bindPlaybackServices()
        LoginLogsRepository(RuntimeEnvironment.getApplication()).insertLogin(login)
        withMainLooper {
            // The timestamps grow by one in this order, so the newest long video, long-2, lists
            // before long-1.
            video("long-1", "Mountains at dawn", "long", 1_700_000_000_000L)
            video("long-2", "River journey", "long", 1_700_000_000_001L)
            video("short-1", "A quick clip", "short", 1_700_000_000_002L)
            // A friend who follows the user: the share list offers them.
            val ada = User("vj-friend", "", "Ada", "Lovelace", "ada", 30, "female", "ada@zero.test", "ZA", "0820000000", "en")
            assertTrue(FirestoreUserRepository().createUser(ada).isSuccess && SqlUserRepository().createUser(ada).isSuccess)
            // The follow id joins the follower's and the followed id: vj-friend follows vj-user.
            assertTrue(model.followUserDualWrite("vj-friend_vj-user", mapOf("id" to "vj-friend_vj-user", "user_id" to "vj-user",
                "follower_id" to "vj-friend", "timestamp" to 1_700_000_000_000L)).isSuccess)
        }
        // The device can play the servers' files (the media engine has no network here).
        for (id in listOf("long-1", "long-2", "short-1")) {
            // Registers each URL with a 60000 ms duration and no preparation delay, so the shadow
            // media player can prepare it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(id)), ShadowMediaPlayer.MediaInfo(60_000, 0))
        }
    }

    @After
    fun stopServers() = server.stop()

    /**
     * Every video's content URL is derived from its id on the same host.
     */
    private fun url(id: String) = "https://cdn.zero.test/videos/$id.mp4"

    /**
     * Suspends, so callers run it inside withMainLooper. The content defaults to the id's URL, and
     * subtitles default to none.
     */
    private suspend fun video(id: String, title: String, category: String, timestamp: Long, content: String = url(id), subtitles: String = "") {
        val post = mapOf<String, Any>("publicationID" to id, "authorID" to "a1", "accountHandler" to "ada", "name" to "Ada", "surname" to "L",
            "sex" to "female", "profileImage" to "", "accountType" to "basic", "likesCount" to 0, "dislikesCount" to 0,
            "sharesCount" to 0, "commentsCount" to 0, "publicationType" to "video", "content" to content,
            "category" to category, "title" to title, "description" to "About $title", "thumbnail" to "", "subtitles" to subtitles,
            "songAlbumArt" to "", "artistName" to "", "songGenre" to "", "songLyrics" to "", "timestamp" to timestamp,
            "dailyBudget" to 0.0, "campaignDurationStarts" to "", "campaignDurationEnds" to "", "targetGeographicalArea" to "",
            "sponsored" to false, "views" to 0, "link" to "")
        // A failed dual write stops the test at this assertion.
        assertTrue(model.publishFeedDualWrite(id, post).isSuccess)
    }

    private fun start(): Pair<org.robolectric.android.controller.ActivityController<Videos>, Videos> {
        val intent = Intent(RuntimeEnvironment.getApplication(), Videos::class.java).putExtra("Login", login)
        val controller = Robolectric.buildActivity(Videos::class.java, intent).setup()
        val videos = controller.get()
        // Waits until both lists hold a seeded video, then runs the looper so that the rows are
        // bound.
        awaitOnMain { videos.longVideos.any { it.id == "long-1" } && videos.shortVideos.any { it.id == "short-1" } }
        idleMainLooper()
        return controller to videos
    }

    /** The row at [position], scrolled to and laid out (a row is taller than half the screen). */
    private fun row(list: RecyclerView, position: Int): View {
        // Scrolls before reading the size so that the list updates its position.
        list.scrollToPosition(position)
        idleMainLooper()
        // A list the screen keeps hidden has no size yet: it gets a phone's.
        val (width, height) = if (list.width > 0 && list.height > 0) list.width to list.height else 1080 to 1920
        // Scrolls again before the exact measure and layout, so the requested position is placed
        // in that pass.
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.left + width, list.top + height)
        // Fails if the row at that position was not laid out.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** What the system does once a TextureView's surface exists on a device. */
    private fun surfaceAppears(view: TextureView) {
        // Calls the screen's own listener with a SurfaceTexture of texture name 0 and a 1280x720
        // size; the listener must already be set.
        view.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 1280, 720)
        idleMainLooper()
    }

    /**
     * Reads one publication from both stores; the !! fails if it is missing.
     */
    private fun stored(id: String) = withMainLooper { model.fetchSinglePublicationDualRead(id)!! }

    @Test
    fun videosAreListedSearchedPlayedCommentedLikedAndShared() {
        val (controller, videos) = start()
        val list = videos.findViewById<RecyclerView>(R.id.videos_list_recyclerview)
        // The newest video lists first: long-2, then long-1.
        assertEquals(listOf("long-2", "long-1"), videos.longVideos.map { it.id })
        assertEquals(listOf("short-1"), videos.shortVideos.map { it.id })

        // The short videos, then back to the long ones.
        videos.findViewById<View>(R.id.videos_go_to_short_videos_button).performClick()
        // One tap swaps the lists, showing the short videos and hiding the long ones.
        assertEquals(View.VISIBLE, videos.shortVideoRecyclerView.visibility)
        assertEquals(View.GONE, list.visibility)
        // A second tap on the same button brings the long list back.
        videos.findViewById<View>(R.id.videos_go_to_short_videos_button).performClick()
        assertEquals(View.VISIBLE, list.visibility)

        // Search by title.
        videos.longVideoSearchString.setText("river")
        // The search runs on the keyboard's search action; "river" finds "River journey", so case
        // does not matter.
        videos.longVideoSearchString.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        awaitOnMain { videos.searchResults.isNotEmpty() }
        assertEquals(listOf("long-2"), videos.searchResults.map { it.id })
        assertEquals(View.VISIBLE, videos.longVideosSearchCard.visibility)

        // Play the second row: the video service plays it on the player's surface.
        row(list, 1).findViewById<View>(R.id.long_video_feeds_thumbnail).performClick()
        // Row 1 is long-1; tapping its thumbnail starts playback in the service once the surface
        // exists.
        idleMainLooper()
        surfaceAppears(videos.longVideosTextureView)
        // The engine belongs to the bound video service rather than the activity, which is what
        // lets it keep playing in the background.
        val engine = videos.videoService!!.videoEngine
        awaitOnMain { engine.isPlaying() }
        assertEquals("long-1", engine.currentClip.id)
        assertEquals("Mountains at dawn", videos.longVideosTitle.text.toString())
        // Background play: the screen goes away, the service keeps playing.
        controller.pause().stop()
        idleMainLooper()
        // After pause and stop, the engine is still playing.
        assertTrue(engine.isPlaying())
        // Resumed so that the rows below can be tapped on a started screen.
        controller.start().resume()
        idleMainLooper()

        // Comment, like and share on the first row.
        videos.findViewById<View>(R.id.videos_go_back_button).performClick()
        // The back button returns from the player to the list; row 0 is long-2.
        idleMainLooper()
        var first = row(list, 0)
        first.findViewById<View>(R.id.video_comments_button).performClick()
        first.findViewById<android.widget.EditText>(R.id.layout_typing_editText).setText("Lovely river")
        first.findViewById<View>(R.id.layout_typing_send_message_button).performClick()
        first.findViewById<View>(R.id.video_like_button).performClick()
        // The comment and the like are written separately, so both conditions are polled on the
        // stored publication.
        awaitOnMain { stored("long-2").comments.any { it.commentText == "Lovely river" } && stored("long-2").reactions["vj-user"] == "like" }
        // One like from one user gives a count of 1.
        assertEquals(1, stored("long-2").likesCount)
        // The author "a1" is notified with a resource_id that starts with "long-2|", the
        // publication id followed by a category.
        awaitOnMain { server.sentNotifications().any { it["type"] == "new_comment" && it["user_id"] == "a1" && it["resource_id"]!!.startsWith("long-2|") } }

        // The row is fetched again, because the updates above can rebind it.
        first = row(list, 0)
        first.findViewById<View>(R.id.video_share_button).performClick()
        val shares = first.findViewById<RecyclerView>(R.id.recycler_view_shares)
        awaitOnMain { (shares.adapter?.itemCount ?: 0) >= 2 }
        // AT_MOST lets the share list take only the height its rows need, up to 1920.
        shares.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        shares.layout(0, 0, 1080, shares.measuredHeight)
        // Position 1 is the friend, after the user's own entry.
        shares.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val conversations = withMainLooper { FirebaseDatabase.getInstance().getReference("conversations").get().await() }
        // Exactly one conversation exists, and it names both the friend and the shared video.
        assertTrue("conversations: ${conversations.value}", conversations.children.count() == 1)
        assertTrue(conversations.value.toString(), conversations.value.toString().contains("vj-friend") && conversations.value.toString().contains("long-2"))
    }

    @Test
    fun aLongVideosSubtitlesGivenAsTextAreShownWhenItPlays() {
        // A single cue from 0 to 60 s, as long as the media info's duration; its timestamp is the
        // newest, so the clip is row 0.
        withMainLooper { video("sub-1", "Misty lake", "long", 1_800_000_000_000L, subtitles = "1\n00:00:00,000 --> 00:01:00,000\nThe mist rises\n") }
        val (_, videos) = start()
        row(videos.findViewById(R.id.videos_list_recyclerview), 0).findViewById<View>(R.id.long_video_feeds_thumbnail).performClick()
        // The cue's text reaches the subtitle view during playback.
        awaitOnMain { videos.longVideosSubtitlesText.text.toString() == "The mist rises" }
        // The subtitle card is fully opaque, alpha 1 with no tolerance.
        assertEquals(1f, videos.longVideosSubtitlesCard.alpha, 0f)
    }

    @Test
    fun theVideoScreenListsClipsAndSharesOneIntoAConversation() {
        val app = RuntimeEnvironment.getApplication()
        // A long clip on long-1's URL, kept in the device database and the realtime database under
        // the id "clip-1".
        val clip = FirebaseVideoClip("clip-1", url("long-1"), "", "", "Mountains at dawn", "About it", "ada", "a1", "long", false, false)
        withMainLooper {
            // The clips kept on the device (as the video screens save them), and the clip's publication with a comment by
            // Ada, who here does not follow the user; the user has an account too.
            assertTrue(model.unfollowUserDualWrite("vj-friend_vj-user", "vj-user", "Ada").isSuccess)
            VideoDatabase.getDatabase(app).videoDao().insertVideos(listOf(clip))
            // The clip's realtime record carries one comment by vj-friend, which is what the
            // follow switch below acts on.
            FirebaseDatabase.getInstance().reference.child("videoPublications").child("clip-1").setValue(mapOf("publicationID" to "clip-1",
                "authorID" to "a1", "accountHandler" to "ada", "content" to url("long-1"), "category" to "long", "title" to "Mountains at dawn",
                "sharesCount" to 0, "comments" to mapOf("c1" to mapOf("commentID" to "c1", "userID" to "vj-friend", "userName" to "Ada",
                    "commentText" to "Lovely", "timestamp" to "1700000000000")))).await()
            val grace = User("vj-user", "", "Grace", "Hopper", "grace", 30, "female", "grace@zero.test", "ZA", "0820000001", "en")
            // The user gets records in both stores, so the shared message can be sent to and shown
            // for them.
            assertTrue(FirestoreUserRepository().createUser(grace).isSuccess && SqlUserRepository().createUser(grace).isSuccess)
        }
        // The Video screen starts with no Login extra.
        val video = Robolectric.buildActivity(Video::class.java, Intent(app, Video::class.java)).setup().get()
        val list = video.findViewById<RecyclerView>(R.id.videos_list_recyclerview)
        // The clips are on the first screen: the list's first row starts in its upper half.
        waitFor { list.childCount > 0 }
        // The first row's window y must be less than half the decor view's height.
        assertTrue(IntArray(2).also { list.getChildAt(0).getLocationInWindow(it) }[1] < video.window.decorView.height / 2)
        // Each position is laid out in turn until a title matches; the position is then found
        // again by the same scan.
        awaitOnMain { (0 until (list.adapter?.itemCount ?: 0)).any { row(list, it).findViewById<android.widget.TextView>(R.id.video_title).text == "Mountains at dawn" } }
        val position = (0 until list.adapter!!.itemCount).first { row(list, it).findViewById<android.widget.TextView>(R.id.video_title).text == "Mountains at dawn" }

        // The user follows Ada from her comment: stored as the follow switches store it, Ada's followers hold him.
        row(list, position).findViewById<View>(R.id.video_comments_button).performClick()
        // The comments list belongs to the row and is fetched again after the tap.
        val comments = row(list, position).findViewById<RecyclerView>(R.id.recycler_view_comments)
        // Measures and lays out the comments list on every poll, so its first holder exists once
        // the comment loads.
        awaitOnMain { comments.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }.findViewHolderForAdapterPosition(0)?.itemView
            ?.findViewById<android.widget.TextView>(R.id.comment_text)?.text == "Lovely" }
        comments.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.commentator_follow_switch).performClick()
        // After the switch, fetchRelationships("vj-friend").second holds "vj-user".
        awaitOnMain { "vj-user" in withMainLooper { model.fetchRelationships("vj-friend") }.second }

        // The share list offers Ada (the user follows her); the clip is shared with her.
        row(list, position).findViewById<View>(R.id.video_share_button).performClick()
        val shares = row(list, position).findViewById<RecyclerView>(R.id.recycler_view_shares)
        // At least two entries: the user's own and the friend's at position 1.
        awaitOnMain { (shares.adapter?.itemCount ?: 0) >= 2 }
        shares.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        shares.layout(0, 0, 1080, shares.measuredHeight)
        shares.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The clip's share count moves on its record, and the message is in Ada's chat with the user on her User screen.
        awaitOnMain { withMainLooper { FirebaseDatabase.getInstance().getReference("videoPublications/clip-1/sharesCount").get().await() }.value == 1L }
        // The friend's login is recorded as the most recent one, and their chat with the user is
        // opened.
        val ada = LoginData("vj-friend", "", "Ada", "Lovelace", "ada", "female", "ada@zero.test", "0820000000", "hash", isLoggedIn = true)
        LoginLogsRepository(app).insertLogin(ada)
        val chat = Robolectric.buildActivity(com.valdera.zero.view.User::class.java, Intent(app, com.valdera.zero.view.User::class.java)
            .putExtra("Login", ada).putExtra("receiverID", "vj-user")).setup().get()
        // The message uses the clip's handle and author id, "ada" and "a1", not the sharer's.
        awaitOnMain { chat.conversations.any { (it as com.valdera.zero.model.FirebaseUserConversation).message == "ada a1 \n Check out this publication clip-1" } }
        // The only conversation is written by "vj-user", the one who shared.
        assertEquals("vj-user", (chat.conversations.single() as com.valdera.zero.model.FirebaseUserConversation).authorID)
    }

    @Test
    fun theVideoScreenOnMobileDataNavigatesSwitchesListsAndRemovesADownload() {
        val app = RuntimeEnvironment.getApplication()
        withMainLooper {
            // 20000 bytes of the value 7, uploaded through the SQL repository, which returns the
            // stored URL.
            val upload = java.io.File(app.cacheDir, "clip-2-upload.mp4").apply { writeBytes(ByteArray(20_000) { 7 }) }
            val stored = SqlUserRepository().uploadMedia("clip-2", upload, "video").getOrThrow()
            // The local upload file is deleted, so any cached copy found later must come from a
            // download.
            upload.delete()
            // A long clip from the uploaded file and a short clip on short-1's URL.
            VideoDatabase.getDatabase(app).videoDao().insertVideos(listOf(
                FirebaseVideoClip("clip-2", stored, "", "", "Lake at noon", "About it", "ada", "a1", "long", false, false),
                FirebaseVideoClip("clip-3", url("short-1"), "", "", "A quick clip", "About it", "ada", "a1", "short", false, false)))
            FirebaseDatabase.getInstance().reference.child("videoPublications").child("clip-2").setValue(mapOf("publicationID" to "clip-2",
                "authorID" to "a1", "accountHandler" to "ada", "content" to stored, "category" to "long", "title" to "Lake at noon")).await()
        }
        // The phone is on mobile data (the host's default network): the menu still opens the other screens.
        val video = Robolectric.buildActivity(Video::class.java, Intent(app, Video::class.java)).setup().get()
        // Runs start-up, then drains every activity started so far, so the next read sees only the
        // home button's intent.
        idleMainLooper()
        val shadow = org.robolectric.Shadows.shadowOf(video)
        while (shadow.nextStartedActivity != null) Unit
        video.findViewById<View>(R.id.floating_action_button_home).performClick()
        // Even on mobile data, the home button starts Feeds.
        assertEquals(Feeds::class.java.name, shadow.nextStartedActivity?.component?.className)

        // Short videos, back to the long ones from a short clip's own button, then one tap shows the short ones again.
        val shorts = video.findViewById<RecyclerView>(R.id.videos_short_videos_list_recyclerview)
        val toggle = video.findViewById<View>(R.id.videos_go_to_short_videos_button)
        // Shows the short list and waits until it has rows.
        toggle.performClick()
        awaitOnMain { (shorts.adapter?.itemCount ?: 0) > 0 }
        // The short clip's own button goes back to the long list.
        row(shorts, 0).findViewById<View>(R.id.short_go_to_long_videos_button).performClick()
        assertEquals(View.GONE, shorts.visibility)
        // One tap shows the short list again, and a further tap returns to the long list for the
        // download steps.
        toggle.performClick()
        assertEquals(View.VISIBLE, shorts.visibility)
        toggle.performClick()

        // A clip downloaded with the download button is removed from the phone by a second tap.
        val list = video.findViewById<RecyclerView>(R.id.videos_list_recyclerview)
        // Lays out each row before reading its title.
        val title = { i: Int -> row(list, i).findViewById<android.widget.TextView>(R.id.video_title).text }
        awaitOnMain { (0 until (list.adapter?.itemCount ?: 0)).any { title(it) == "Lake at noon" } }
        // Finds the row whose title is "Lake at noon"; first throws if none has it.
        val download = row(list, (0 until list.adapter!!.itemCount).first { title(it) == "Lake at noon" }).findViewById<View>(R.id.video_download_button)
        download.performClick()
        // A download is saved in the cache as the id followed by ".mp4".
        val file = java.io.File(app.cacheDir, "clip-2.mp4")
        // The whole 20000-byte file must arrive before the second tap.
        awaitOnMain { file.length() == 20_000L }
        download.performClick()
        // A second tap on the same button deletes the file right away, without waiting.
        assertTrue(!file.exists())

        // Subtitles saved with Windows line ends keep one cue per block.
        assertEquals(listOf("Hello", "World"), video.parseSrt("1\r\n00:00:01,000 --> 00:00:02,000\r\nHello\r\n\r\n2\r\n00:00:03,000 --> 00:00:04,000\r\nWorld\r\n").map { it.text })
    }

    @Test
    fun aDownloadIsKeptOnlyWhenTheWholeFileArrivesAboveTheSizeFloor() {
        // The upload files are written, uploaded and deleted locally, so only a download can put a
        // file back.
        val app = RuntimeEnvironment.getApplication()
        // Two videos on the server: a full file, and one of 10000 bytes (the floor a download must pass).
        withMainLooper {
            // Sizes of 20000 and 10000 bytes; 10000 is refused below, so a download must be larger
            // than the floor.
            for ((id, size) in listOf("dl-full" to 20_000, "dl-tiny" to 10_000)) {
                val file = java.io.File(app.cacheDir, "$id-upload.mp4").apply { writeBytes(ByteArray(size) { 7 }) }
                val stored = SqlUserRepository().uploadMedia(id, file, "video").getOrThrow()
                file.delete()
                // dl-tiny gets the newer timestamp, so it lists first and dl-full is row 1.
                video(id, "Download $id", "long", if (id == "dl-full") 1_800_000_000_000L else 1_800_000_000_001L, stored)
            }
        }
        val (_, videos) = start()
        val list = videos.findViewById<RecyclerView>(R.id.videos_list_recyclerview)
        assertEquals(listOf("dl-tiny", "dl-full"), videos.longVideos.take(2).map { it.id })

        // Downloads dl-full, the second row.
        row(list, 1).findViewById<View>(R.id.video_download_button).performClick()
        val full = java.io.File(app.cacheDir, "dl-full.mp4")
        // Waits until the item is marked downloaded.
        awaitOnMain { videos.longVideos.first { it.id == "dl-full" }.isDownloaded }
        assertEquals(20_000L, full.length())
        // The item's URL becomes the cached file's absolute path.
        assertEquals(full.absolutePath, videos.longVideos.first { it.id == "dl-full" }.videoMP4URL)
        // The screen also accepts the cached file for that id.
        assertTrue(videos.isVerifiedCache(full, "dl-full"))

        // Downloads the 10000-byte dl-tiny, which must be refused with a dialog.
        row(list, 0).findViewById<View>(R.id.video_download_button).performClick()
        awaitOnMain { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        // After the refusal, neither the final file nor its ".tmp" file is left in the cache.
        assertTrue(!java.io.File(app.cacheDir, "dl-tiny.mp4").exists() && !java.io.File(app.cacheDir, "dl-tiny.mp4.tmp").exists())
        // The refused item stays not downloaded.
        assertTrue(!videos.longVideos.first { it.id == "dl-tiny" }.isDownloaded)
    }

    @Test
    fun aNotificationOpensItsVideoOrItsLiveStream() {
        val app = RuntimeEnvironment.getApplication()
        // A live stream's notification ("<id>|<category>") opens the stream's viewer, not a video.
        val live = Intent(app, Videos::class.java).putExtra("Login", login).putExtra("resource_id", "stream-9|short").putExtra("type", "live_stream")
        // The live_stream type opens the stream's viewer for the id before "|".
        val watching = Robolectric.buildActivity(Videos::class.java, live).setup().get()
        idleMainLooper()
        // "stream-9|short" gives the stream id "stream-9".
        assertEquals("stream-9", watching.currentLiveStreamId)
        // The live studio container is shown.
        assertEquals(View.VISIBLE, watching.liveStudioContainer!!.visibility)
        // The "short" category after "|" selects the short-video list.
        assertTrue(watching.isShowingShortVideos)

        // A video's notification plays it at once.
        val intent = Intent(app, Videos::class.java).putExtra("Login", login).putExtra("resource_id", "long-2|long").putExtra("type", "new_video")
        // A new_video notification for "long-2|long" plays long-2 as soon as it loads.
        val videos = Robolectric.buildActivity(Videos::class.java, intent).setup().get()
        awaitOnMain { videos.currentLongVideo?.id == "long-2" }
        // Playback starts only once the surface exists.
        surfaceAppears(videos.longVideosTextureView)
        awaitOnMain { videos.videoService!!.videoEngine.isPlaying() }
        assertEquals("long-2", videos.videoService!!.videoEngine.currentClip.id)
        // The screen removes resource_id from its intent once it has been handled.
        assertTrue(!videos.intent.hasExtra("resource_id"))
    }
}
