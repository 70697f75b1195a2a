package com.valdera.zero.view

import android.Manifest
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Range
import android.util.Size
import androidx.core.app.NotificationCompat
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import com.valdera.zero.Hosts
import com.valdera.zero.domain.User as Account
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.SignupModel
import com.valdera.zero.model.firestoreCreateUserWithTimeout
import com.valdera.zero.model.withMainLooper
import com.valdera.zero.utils.LoginLogsRepository
import com.valdera.zero.utils.NotificationReceiver
import com.valdera.zero.utils.OfflineNotificationService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.util.ReflectionHelpers
import org.webrtc.PeerConnection
import unnamed.WebRtcActivity
import zero.server.ZeroServer

/** Voice call (job 14): the invite rings the callee, who answers or declines; the two call screens connect through RTDB. */
@RunWith(RobolectricTestRunner::class)
class CallJobsTest {
    private lateinit var server: ZeroServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val ada = LoginData("c14a", "", "Ada", "Lovelace", "ada", "Female", "ada@zero.test", "+254700000140", "hash", isLoggedIn = true)
    private val bob = LoginData("c14b", "", "Bob", "Byron", "bob", "Male", "bob@zero.test", "+254700000141", "hash", isLoggedIn = true)
    private val callNode = "conversations/RTC_Calls/c14a_c14b"

    @Before
    fun startServers() {
        server = Hosts.start()
        Hosts.bindPlaybackServices()
        for (l in listOf(ada, bob)) {
            val account = Account(l.id, "", l.name, l.surname, l.subDomain, 36, l.sex.lowercase(), l.email, "UK", l.phoneNumber, "English", "hash")
            withMainLooper { SignupModel(app).firestoreCreateUserWithTimeout(account).getOrThrow() }
        }
        // Ada and Bob are friends: Bob follows Ada under their pair id (what the follow job stores).
        withMainLooper {
            Tasks.await(FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default").collection("user_followers")
                .document("c14a_c14b").set(mapOf("user_id" to ada.id, "follower_id" to bob.id)))
        }
        // The app is in the background when the call arrives.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo().apply { processName = app.packageName; importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }))
    }

    @After
    fun stopServers() = server.stop()

    /** Bob opens Ada's User screen and calls: his call screen offers, and the invite goes out as an incoming_call push. */
    private fun bobCallsAda(video: Boolean = false, from: LoginData = bob, to: LoginData = ada): org.robolectric.android.controller.ActivityController<WebRtcActivity> {
        LoginLogsRepository(app).insertLogin(from)
        val intent = Intent(app, User::class.java).putExtra("Login", from).putExtra("receiverID", to.id)
        val screen = Robolectric.buildActivity(User::class.java, intent).setup().get()
        awaitOnMain { screen.recipientIsFriend }
        // The voice- or video-call control sends the invite (callback kind 24) and opens the call screen as the caller.
        screen.findViewById<android.view.View>(if (video) com.valdera.zero.R.id.user_video_call_button else com.valdera.zero.R.id.user_voice_call_button).performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(WebRtcActivity::class.java.name, started.component!!.className)
        assertEquals(video, started.getBooleanExtra("isVideo", !video))
        val call = Robolectric.buildActivity(WebRtcActivity::class.java, started).setup()
        awaitOnMain { server.sentNotifications().any { it["type"] == "incoming_call" } && node("offer") != null }
        return call
    }

    /** The push reaches Ada's device (her login is the latest there): a ringing call notification. */
    private fun ringAda(): Notification = pushToAda().single { it.category == Notification.CATEGORY_CALL }

    private fun pushToAda(): List<Notification> {
        LoginLogsRepository(app).insertLogin(ada)
        val push = server.sentNotifications().last { it["type"] == "incoming_call" }
        assertEquals(ada.id, push["user_id"])
        val service = Robolectric.setupService(OfflineNotificationService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("zero@fcm").setData(push.filterValues { it != null }).build())
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    }

    private fun action(ringing: Notification, title: String) =
        (0 until NotificationCompat.getActionCount(ringing)).map { NotificationCompat.getAction(ringing, it)!! }
            .single { it.title.toString() == title }.actionIntent

    private fun node(child: String): Any? = withMainLooper {
        Tasks.await(FirebaseDatabase.getInstance().getReference(if (child.isEmpty()) callNode else "$callNode/$child").get()).value
    }

    @Test
    fun anAnsweredCallConnectsBothCallScreens() {
        val callerScreen = bobCallsAda()
        val caller = callerScreen.get()
        val ringing = ringAda()
        assertEquals("incoming_call", ringing.extras.getString("notification_type"))

        // Answer: the User screen opens on the caller and starts the call screen, which answers the offer.
        val answer = shadowOf(action(ringing, "Answer")).savedIntent
        val user = Robolectric.buildActivity(User::class.java, answer).setup().get()
        val started = shadowOf(user).nextStartedActivity
        assertEquals(WebRtcActivity::class.java.name, started.component!!.className)
        val callee = Robolectric.buildActivity(WebRtcActivity::class.java, started).setup().get()

        val callerConnection = caller.eglProvider.peerConnections[ada.id] as PeerConnection
        val calleeConnection = callee.eglProvider.peerConnections[bob.id] as PeerConnection
        awaitOnMain { callerConnection.iceConnectionState() == PeerConnection.IceConnectionState.CONNECTED &&
            calleeConnection.iceConnectionState() == PeerConnection.IceConnectionState.CONNECTED }
        assertEquals(PeerConnection.SignalingState.STABLE, callerConnection.signalingState())
        assertEquals(callerConnection.localDescription.description, calleeConnection.remoteDescription.description)
        assertEquals(calleeConnection.localDescription.description, callerConnection.remoteDescription.description)

        // Bob hangs up: the call node goes and Ada's call screen closes.
        callerScreen.pause().stop().destroy()
        awaitOnMain { node("") == null }
        awaitOnMain { callee.isFinishing }
    }

    @Test
    fun aDeclinedCallEndsTheCallersScreen() {
        val caller = bobCallsAda().get()
        val ringing = ringAda()
        val decline = shadowOf(action(ringing, "Decline")).savedIntent
        NotificationReceiver().onReceive(app, decline)
        awaitOnMain { node("offer") == null }
        awaitOnMain { caller.isFinishing }
        assertFalse(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.any { it.category == Notification.CATEGORY_CALL })
        assertTrue(server.sentNotifications().count { it["type"] == "incoming_call" } == 1)
    }

    @Test
    fun aStrangersDroppedCallEndsTheCallersScreen() {
        val caller = bobCallsAda().get()
        // Bob is no friend of Ada's any more when his call reaches her: her device drops it and ends his call.
        withMainLooper { Tasks.await(FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default").collection("user_followers").document("c14a_c14b").delete()) }
        assertTrue(pushToAda().isEmpty())
        awaitOnMain { node("") == null }
        awaitOnMain { caller.isFinishing }
    }

    @Test
    fun aHungUpCallScreenHearsNoLaterOffer() {
        val callerScreen = bobCallsAda()
        val caller = callerScreen.get()
        callerScreen.pause().stop().destroy()
        awaitOnMain { node("") == null }
        // Ada calls Bob back on the same call node: his closed call screen (its media released) takes no offer.
        bobCallsAda(from = ada, to = bob)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("", caller.answeredOffer)
    }

    /** A camera of the phone, as Robolectric's camera manager gives it to WebRTC's Camera2 capturer. */
    private fun camera(facing: Int): CameraCharacteristics = ShadowCameraCharacteristics.newCameraCharacteristics().also {
        val camera = shadowOf(it)
        camera.set(CameraCharacteristics.LENS_FACING, facing)
        camera.set(CameraCharacteristics.SENSOR_ORIENTATION, if (facing == CameraCharacteristics.LENS_FACING_FRONT) 270 else 90)
        camera.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
        camera.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, arrayOf(Range(15, 30), Range(30, 30)))
        camera.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, intArrayOf(CameraCharacteristics.CONTROL_AF_MODE_OFF, CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_VIDEO))
        camera.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder().addOutputSize(Size(1280, 720)).addOutputSize(Size(640, 480)).build())
    }

    /** The camera a capturer has open: WebRTC's CameraCapturer keeps its running session and camera name to itself. */
    private fun openCamera(capturer: Any): String? =
        if (ReflectionHelpers.getField<Any?>(capturer, "currentSession") != null) ReflectionHelpers.getField(capturer, "cameraName") else null

    @Test
    fun aVideoCallStartsTheFrontCameraWhichTheCameraButtonSwitches() {
        // The phone has a front camera ("0") and a back one ("1"), and the app may use them.
        val cameras = shadowOf(app.getSystemService(CameraManager::class.java))
        cameras.addCamera("0", camera(CameraCharacteristics.LENS_FACING_FRONT))
        cameras.addCamera("1", camera(CameraCharacteristics.LENS_FACING_BACK))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

        // A voice call starts no camera.
        val voiceCall = bobCallsAda()
        assertNull(voiceCall.get().eglProvider.cameraCapturer)
        voiceCall.pause().stop().destroy()
        awaitOnMain { node("") == null }

        // A video call starts the front camera, and its call card's camera button turns to the back one.
        val videoCall = bobCallsAda(video = true)
        val call = videoCall.get()
        val capturer = call.eglProvider.cameraCapturer!!
        awaitOnMain { openCamera(capturer) == "0" }
        assertTrue(call.eglProvider.videoTrack != null)
        val cameraButton = call.findViewById<android.view.View>(com.valdera.zero.R.id.call_camera_button)
        assertTrue(cameraButton.isShown)
        cameraButton.performClick()
        awaitOnMain { openCamera(capturer) == "1" }

        // Hanging up stops the camera and lets go of it.
        videoCall.pause().stop().destroy()
        assertNull(call.eglProvider.cameraCapturer)
        assertNull(openCamera(capturer))
    }

    @Test
    fun aVideoCallAnsweredFromTheNotificationStartsTheCalleesCamera() {
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", camera(CameraCharacteristics.LENS_FACING_FRONT))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        bobCallsAda(video = true)
        // Ada answers from the ringing notification: her call screen answers Bob's video offer with her camera.
        val user = Robolectric.buildActivity(User::class.java, shadowOf(action(ringAda(), "Answer")).savedIntent).setup().get()
        val callee = Robolectric.buildActivity(WebRtcActivity::class.java, shadowOf(user).nextStartedActivity).setup().get()
        awaitOnMain { (callee.eglProvider.peerConnections[bob.id] as PeerConnection).iceConnectionState() == PeerConnection.IceConnectionState.CONNECTED }
        assertTrue(callee.eglProvider.videoTrack != null)
        assertEquals("0", openCamera(callee.eglProvider.cameraCapturer!!))
        assertTrue(callee.findViewById<android.view.View>(com.valdera.zero.R.id.call_camera_button).isShown)
    }

    @Test
    fun theCallCardAnswersSwitchesTheSpeakerAndHangsUp() {
        val caller = bobCallsAda().get()
        // Ada taps the ringing call itself: her User screen on Bob rings its call card, whose answer opens her call screen.
        val user = Robolectric.buildActivity(User::class.java, shadowOf(ringAda().contentIntent).savedIntent).setup().get()
        val answer = user.findViewById<android.view.View>(com.valdera.zero.R.id.call_answer_button)
        awaitOnMain { answer.isShown }
        answer.performClick()
        val callee = Robolectric.buildActivity(WebRtcActivity::class.java, shadowOf(user).nextStartedActivity).setup().get()
        awaitOnMain { (caller.eglProvider.peerConnections[ada.id] as PeerConnection).iceConnectionState() == PeerConnection.IceConnectionState.CONNECTED }
        // Her call screen's card: the speaker goes on, and hanging up ends both calls.
        callee.findViewById<android.view.View>(com.valdera.zero.R.id.call_speaker_button).performClick()
        assertTrue(app.getSystemService(android.media.AudioManager::class.java).isSpeakerphoneOn)
        callee.findViewById<android.view.View>(com.valdera.zero.R.id.call_end_button).performClick()
        assertTrue(callee.isFinishing)
        awaitOnMain { node("") == null && caller.isFinishing }
    }
}
