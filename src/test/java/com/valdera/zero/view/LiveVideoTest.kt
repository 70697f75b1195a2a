/*
 * Drives the live-video flow end to end under Robolectric. Before each test a ZeroServer is
 * started, playback services are bound, a front camera is faked, and camera and microphone access
 * are granted. videosOf records a login in LoginLogsRepository and opens Videos with it. Each
 * stream is read back from the database's live_streams node through streams(). Viewers reach the
 * stream from Feeds' button or from a tapped notification, and the host's stop click is checked by
 * live_streams emptying. goLive bundles the host's steps and returns the studio together with the
 * new stream's key.
 */
package com.valdera.zero.view

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.view.View
import com.google.firebase.FirebaseApp
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import com.valdera.zero.Hosts
import com.valdera.zero.R
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.PublicationsModel
import com.valdera.zero.model.withMainLooper
import com.valdera.zero.utils.LoginLogsRepository
import com.valdera.zero.utils.OfflineNotificationService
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import zero.server.ZeroServer

/** Going live (job 22): a host goes on the air from Videos, a viewer finds the stream through Feeds' live button, the host stops it. */
@RunWith(RobolectricTestRunner::class)
class LiveVideoTest {
    private lateinit var server: ZeroServer
    /**
     * The id "live-host" is what the stream's authorID and the follower document's key are later
     * checked against.
     */
    private val host = LoginData("live-host", "", "Grace", "Hopper", "grace", "Female", "grace@zero.test", "+254700000005", "hash", isLoggedIn = true)
    private val viewer = LoginData("live-viewer", "", "Alan", "Turing", "alan", "Male", "alan@zero.test", "+254700000006", "hash", isLoggedIn = true)

    @Before
    fun startServers() {
        server = Hosts.start()
        Hosts.bindPlaybackServices()
        val app = RuntimeEnvironment.getApplication()
        // The device: a front camera, and the user allowed the camera and the microphone.
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
        shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("1", characteristics)
        // Both permissions start granted; the microphone test revokes RECORD_AUDIO afterwards to
        // reach the case where only the camera is allowed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun stopServers() = server.stop()

    /**
     * Each call issues a fresh get() of the whole live_streams node, so every awaited condition
     * sees the current children rather than a cached snapshot.
     */
    private fun streams(): DataSnapshot = withMainLooper { FirebaseDatabase.getInstance().getReference("live_streams").get().await() }

    /**
     * The login is both inserted into LoginLogsRepository and passed as the "Login" extra. The
     * default intent targets Videos, but callers pass the intent that Feeds or a notification
     * started, so the screen gets that screen's extras. Idling after setup lets start-up work
     * finish before the caller clicks anything.
     */
    private fun videosOf(login: LoginData, intent: Intent = Intent(RuntimeEnvironment.getApplication(), Videos::class.java)): Videos {
        LoginLogsRepository(RuntimeEnvironment.getApplication()).insertLogin(login)
        // putExtra adds to the given intent in place and returns it, so a caller's intent also
        // carries the "Login" extra afterwards.
        val videos = Robolectric.buildActivity(Videos::class.java, intent.putExtra("Login", login)).setup().get()
        idleMainLooper()
        return videos
    }

    @Test
    fun aHostGoesLiveAViewerWatchesAndStoppingRemovesTheStream() {
        val studio = videosOf(host)
        studio.findViewById<View>(R.id.videos_go_live_button).performClick()
        idleMainLooper()
        assertEquals(View.VISIBLE, studio.liveStudioContainer!!.visibility)
        // The preview's surface exists (the system makes it on a device).
        studio.liveStudioTextureView!!.setSurfaceTexture(SurfaceTexture(0))
        studio.liveStudioTitleInput!!.setText("Morning show")
        studio.liveStudioStartStopButton!!.performClick()
        // The start click's write lands asynchronously, so the count is awaited first; single() on
        // the next line would throw on zero or several children.
        awaitOnMain { streams().children.count() == 1 }
        val stream = streams().children.single()
        assertEquals("LIVE", stream.child("status").value)
        assertEquals("Morning show", stream.child("title").value)
        assertEquals("live-host", stream.child("authorID").value)
        assertTrue(studio.isLiveHost)

        // A viewer: Feeds' live video button opens Videos, which lists the stream; opening it watches it.
        LoginLogsRepository(RuntimeEnvironment.getApplication()).insertLogin(viewer)
        val feeds = Robolectric.buildActivity(Feeds::class.java, Intent(RuntimeEnvironment.getApplication(), Feeds::class.java)
            .putExtra("Login", viewer)).setup().get()
        idleMainLooper()
        feeds.findViewById<View>(R.id.btn_live_video_now).performClick()
        // nextStartedActivity pops the intent Feeds' button started, and the viewer's Videos is
        // built from that intent rather than a fresh one.
        val opened = shadowOf(feeds).nextStartedActivity
        assertEquals(Videos::class.java.name, opened.component!!.className)
        val watching = videosOf(viewer, opened)
        // A live stream is listed as a video whose videoMP4URL is "LIVE_STREAM:" plus the stream's
        // key. Both lists are joined so the wait holds whichever list carries it, while the
        // indexOf below expects it among the shorts.
        awaitOnMain { (watching.shortVideos + watching.longVideos).any { it.videoMP4URL == "LIVE_STREAM:" + stream.key } }
        val live = (watching.shortVideos + watching.longVideos).first { it.videoMP4URL == "LIVE_STREAM:" + stream.key }
        // The listed title is a fixed prefix, then "LIVE: ", then the title the host typed.
        assertEquals("\uD83D\uDD34 LIVE: Morning show", live.title)
        watching.findViewById<View>(R.id.videos_go_to_short_videos_button).performClick()
        val shorts = watching.shortVideoRecyclerView
        val position = watching.shortVideos.indexOf(live)
        shorts.scrollToPosition(position)
        // Measuring exactly 1080 by 1920 and laying out binds the rows around the scrolled
        // position. Without this, findViewHolderForAdapterPosition returns null and the !! throws.
        shorts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        shorts.layout(0, 0, 1080, 1920)
        shorts.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.short_video_thumbnail).performClick()
        // A viewer watches in the same studio container the host uses, keyed by
        // currentLiveStreamId.
        awaitOnMain { watching.currentLiveStreamId == stream.key && watching.liveStudioContainer!!.visibility == View.VISIBLE }
        // The viewer comments: the comment is kept under the stream's comments.
        watching.liveStudioCommentEditText!!.setText("Great show")
        watching.liveStudioCommentSendButton!!.performClick()
        awaitOnMain { streams().child(stream.key!!).child("comments").children.any { it.child("commentText").value == "Great show" } }

        // The host ends the stream: its entry is gone, and the recording (what the recorder wrote) is published as a video.
        studio.recordedFile!!.writeBytes(ByteArray(20_000) { it.toByte() })
        studio.liveStudioStartStopButton!!.performClick()
        awaitOnMain { streams().children.count() == 0 }
        val published = PublicationsModel(RuntimeEnvironment.getApplication())
        // The publication is fetched under the stream's key on every pass. A missing publication
        // or content makes the safe-call chain yield null, which compares unequal to true, so the
        // wait continues until content starts with "http".
        awaitOnMain { withMainLooper { published.fetchSinglePublicationDualRead(stream.key!!) }?.content?.startsWith("http") == true }
        // The recording joins the host's own shorts under the stream's key, marked downloaded and
        // titled without the live prefix.
        awaitOnMain { studio.shortVideos.any { it.id == stream.key && it.isDownloaded && it.title == "Morning show" } }
        assertEquals(View.GONE, studio.liveStudioContainer!!.visibility)
    }

    /** A live comment with a picture from the studio's attach button: stored under the stream with its media's URL. */
    @Test
    fun aLiveCommentCarriesItsPicture() {
        val studio = videosOf(host)
        studio.findViewById<View>(R.id.videos_go_live_button).performClick()
        idleMainLooper()
        studio.liveStudioTextureView!!.setSurfaceTexture(SurfaceTexture(0))
        studio.liveStudioTitleInput!!.setText("Questions")
        studio.liveStudioStartStopButton!!.performClick()
        awaitOnMain { streams().children.count() == 1 }
        val id = streams().children.single().key!!
        studio.attachButton!!.performClick()
        // generateSequence keeps popping intents started for a result until one has
        // ACTION_GET_CONTENT, skipping earlier ones. When none are left the sequence ends on null
        // and first() throws NoSuchElementException.
        val pick = generateSequence { shadowOf(studio).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
        // A 64-byte file in the cache directory is returned as the picked content through a file
        // Uri with RESULT_OK.
        val picture = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "stage.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(studio).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(picture)))
        // The picture is copied off the main thread; the studio shows it once attached.
        awaitOnMain { studio.attachmentLabel?.visibility == View.VISIBLE }
        studio.liveStudioCommentEditText!!.setText("Look")
        studio.liveStudioCommentSendButton!!.performClick()
        awaitOnMain {
            streams().child(id).child("comments").children.any {
                // If mediaUrl is absent, toString() yields "null", which fails the "http" check,
                // so the wait goes on rather than passing.
                it.child("commentText").value == "Look" && it.child("mediaType").value == "image" && it.child("mediaUrl").value.toString().startsWith("http")
            }
        }
        // Stopping the stream removes its entry, which the zero count confirms.
        studio.liveStudioStartStopButton!!.performClick()
        awaitOnMain { streams().children.count() == 0 }
    }

    /** A host who allowed the camera but not yet the microphone is asked for the microphone before the studio opens. */
    @Test
    fun goingLiveAsksForTheMicrophoneWhenOnlyTheCameraIsAllowed() {
        // This overrides the grant made in setup, leaving only CAMERA allowed.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO)
        val studio = videosOf(host)
        studio.findViewById<View>(R.id.videos_go_live_button).performClick()
        idleMainLooper()
        // The last permission request must ask for RECORD_AUDIO alone, so CAMERA, already held, is
        // not asked again. If nothing was requested, the null list fails the assertion.
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(studio).lastRequestedPermission?.requestedPermissions?.toList())
    }

    /** The host goes on the air from Videos' studio: the studio and the stream's id. */
    private fun goLive(title: String): Pair<Videos, String> {
        // The same steps the first test takes by hand; the key is read only after the count
        // reached one, so single() cannot throw.
        val studio = videosOf(host)
        studio.findViewById<View>(R.id.videos_go_live_button).performClick()
        idleMainLooper()
        studio.liveStudioTextureView!!.setSurfaceTexture(SurfaceTexture(0))
        studio.liveStudioTitleInput!!.setText(title)
        studio.liveStudioStartStopButton!!.performClick()
        awaitOnMain { streams().children.count() == 1 }
        return studio to streams().children.single().key!!
    }

    @Test
    fun feedsLiveVideoButtonOpensTheStreamItShows() {
        val (studio, id) = goLive("Evening show")
        LoginLogsRepository(RuntimeEnvironment.getApplication()).insertLogin(viewer)
        val feeds = Robolectric.buildActivity(Feeds::class.java, Intent(RuntimeEnvironment.getApplication(), Feeds::class.java)
            .putExtra("Login", viewer)).setup().get()
        val button = feeds.findViewById<View>(R.id.btn_live_video_now)
        // Unlike the first test, no idle follows setup, so the click waits until the button has
        // turned visible.
        awaitOnMain { button.visibility == View.VISIBLE }
        button.performClick()
        val watching = videosOf(viewer, shadowOf(feeds).nextStartedActivity)
        // Opening from Feeds lands the viewer on the stream directly: currentLiveStreamId already
        // equals the key, with no tap in the lists.
        assertEquals(id, watching.currentLiveStreamId)
        assertEquals(View.VISIBLE, watching.liveStudioContainer!!.visibility)
        studio.liveStudioStartStopButton!!.performClick()
        awaitOnMain { streams().children.count() == 0 }
    }

    @Test
    fun aFollowersTapOnAShortLiveVideosPushOpensTheShortView() {
        // The viewer follows the host (under their pair id, as the follow job stores it).
        withMainLooper { FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default").collection("user_followers")
            .document("live-host_live-viewer").set(mapOf("user_id" to host.id, "follower_id" to viewer.id)).await() }
        // The follower document written just above exists before the stream starts, so the
        // publication made on stop has the viewer as a follower.
        val (studio, id) = goLive("Portrait show")
        studio.recordedFile!!.writeBytes(ByteArray(20_000) { it.toByte() })
        studio.liveStudioStartStopButton!!.performClick()
        // Every notification the server recorded is searched for one of type new_publication
        // addressed to the viewer's id.
        awaitOnMain { server.sentNotifications().any { it["type"] == "new_publication" && it["user_id"] == viewer.id } }
        val push = server.sentNotifications().last { it["type"] == "new_publication" }
        // resource_id is the stream key, a bar, then "short", filing the recording as a short
        // video.
        assertEquals("$id|short", push["resource_id"])

        // The push reaches the viewer's phone; the viewer taps it.
        LoginLogsRepository(RuntimeEnvironment.getApplication()).insertLogin(viewer)
        // Null values are dropped because RemoteMessage.Builder.setData takes a map of non-null
        // strings.
        Robolectric.setupService(OfflineNotificationService::class.java)
            .onMessageReceived(RemoteMessage.Builder("zero@fcm").setData(push.filterValues { it != null }).build())
        // single() requires exactly one posted notification after the message is handled.
        val shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications.single()
        // savedIntent is the intent the notification's PendingIntent would start on a tap, so the
        // viewer's Videos is built as if tapped.
        val watching = videosOf(viewer, shadowOf(shown.contentIntent).savedIntent)
        awaitOnMain { watching.shortVideos.any { it.id == id } }
        // After the tap, the short list is shown and the long layout hidden, matching the "short"
        // tag in resource_id.
        assertTrue(watching.isShowingShortVideos)
        assertEquals(View.VISIBLE, watching.shortVideoRecyclerView.visibility)
        assertEquals(View.GONE, watching.longVideoConstraintLayout.visibility)
    }
}
