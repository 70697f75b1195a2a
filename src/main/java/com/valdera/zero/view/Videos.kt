/*
 * Runs the video screen: it lists long and short clips, plays them through the bound video
 * service's engine on a TextureView, shows SRT subtitles and comments with attachments, and hosts
 * or watches live streams. onCreate checks the login, binds views and adapters, and starts the
 * initial load; playback then goes playLongVideo or playShortVideo → resolveVideoSource →
 * attachSurfaceAndPlay, and updatePlaybackUi keeps the controls in step with the engine. The lists
 * longVideos, shortVideos and searchResults, and the id-to-URL map remoteVideoUrls, are shared by
 * the adapters, the engine playlist and the launched tasks. Live streams use Realtime Database
 * nodes under live_streams, Firestore comment observers, a live audio room and Camera2 with
 * MediaRecorder; stopLiveSession, stopLiveListeners and stopLiveAudio undo each part. The
 * lifecycle callbacks cancel jobs, handlers and listeners, and the companion keeps the lists
 * across recreation and holds the SRT, slider and notification helpers.
 */
package com.valdera.zero.view

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.service.notification.StatusBarNotification
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.FirebaseApp
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.firestore.ListenerRegistration
import com.google.gson.Gson
import com.valdera.zero.R
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.model.ActivityData
import com.valdera.zero.model.BasePublication
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.PublicationsModel
import com.valdera.zero.model.SettingsModel
import com.valdera.zero.model.SubtitleCue
import com.valdera.zero.model.UserModel
import com.valdera.zero.model.VideoPublication
import com.valdera.zero.model.VideosModel
import com.valdera.zero.utils.VideoDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.ActivityMenuController
import unnamed.ActivityResultHandler
import unnamed.AttachmentClickListener
import unnamed.AudioPicker
import unnamed.CameraStateCallback
import androidx.recyclerview.widget.PagerSnapHelper
import unnamed.ChatNotifier
import unnamed.CommentAdapter
import unnamed.CommentComparator
import unnamed.CommentFocusListener
import unnamed.CommentSendListener
import unnamed.CommentSnapshotObserver
import unnamed.CommentTarget
import unnamed.CommentsObserver
import unnamed.DocumentPicker
import unnamed.DeviceVideoLoader
/*
import unnamed.EdgeToEdgeHelper
*/
import unnamed.FabMenuController
import unnamed.FriendSearchActionListener
import unnamed.FriendsAdapter
import unnamed.FullScreenOrientationListener
import unnamed.HideControlsRunnable
import unnamed.InitialLoadTask
import unnamed.IntentRunnable
import unnamed.ItemActionCallback
import unnamed.LiveAudioCallback
import unnamed.LiveAudioEngine
import unnamed.LiveAudioRoom
import unnamed.LiveAudioSignaling
import unnamed.LiveCommentSendListener
import unnamed.LiveStreamListener
import unnamed.LiveVideoPublishJob
import unnamed.LoadCommentsTask
import unnamed.LoadShareFriendsTask
import unnamed.LoadSubtitlesTask
import unnamed.LoadVideosTask
import unnamed.LoginRepositoryHolder
import unnamed.LoginWaitTask
import unnamed.MainInsetsListener
import unnamed.MediaListener
import unnamed.MessageListener
import unnamed.NavigationHistory
import unnamed.NetworkMonitor
import unnamed.NotificationCleanupRunnable
import unnamed.NotificationDbHelper
import androidx.core.app.NotificationManagerCompat
import unnamed.NotificationSetup
import unnamed.OpenLiveStreamTask
import unnamed.PendingAttachment
/*
import unnamed.PickerContract
*/
import unnamed.PlaybackProgressTask
import unnamed.PlaybackStateCallback
import unnamed.PublicationUpdater
import unnamed.RecordViewTask
import unnamed.RemoveLiveStreamTask
import unnamed.SavePublicationTask
import unnamed.SearchAdapterHolder
import unnamed.SearchEditorActionListener
import unnamed.SearchTextWatcher
import unnamed.SendVideoNotificationTask
import unnamed.ShortVideoCallback
import unnamed.SliderChangeListener
import unnamed.StreamIds
import unnamed.SubtitleCallback
import unnamed.SuccessListenerAdapter
import unnamed.SwitchComparator
import unnamed.TaggedHolder
import unnamed.VendorStockRepository
import unnamed.VideoActionCallback
import unnamed.VideoActionCoroutine2
import unnamed.VideoActionHandler
import unnamed.ShortVideoAdapter
import unnamed.VideoClipTask
import unnamed.VideoFetchTask
import unnamed.VideoItemCallback
import unnamed.VideoListAdapter
import unnamed.VideoLookupTask
import unnamed.VideoOrientationListener
import unnamed.VideoQueryTask
import unnamed.VideoSeekBarUpdater
import unnamed.VideoSourceLoader
import unnamed.VideosCallback
import unnamed.VideosClickHandler
import unnamed.VideosResultHandler
import unnamed.ViewHelper
import java.io.File
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

class Videos : BaseActivity() {

    /**
     * Describes this screen in the navigation history; onCreate records it there, and it is saved
     * and restored under the bundle key "Data".
     */
    var currentActivityData: ActivityData = ActivityData(Videos::class.java, "Video")
    lateinit var previousActivity: ActivityData
    /**
     * Starts as an all-empty login and is replaced by the latest stored login in onCreate and by
     * refreshLoginFromIntent afterwards. When the resolved login is not logged in, onCreate sends
     * the user to the Login screen and finishes.
     */
    @JvmField
    var currentLogin: LoginData = LoginData("", "", "", "", "", "", "", "", "")
    /**
     * Activity-scoped view models created lazily by the viewModels delegate. They survive
     * configuration changes, unlike the plain fields of this class.
     */
    val videosViewModel by viewModels<VideosModel>()
    val publicationsViewModel by viewModels<PublicationsModel>()
    val userViewModel by viewModels<UserModel>()
    val settingsViewModel by viewModels<SettingsModel>()
    /**
     * Used for the Firestore comment observers of videos and live streams and for the profile
     * lookup in resolveMediaUrls.
     */
    val firestoreUserRepository = FirestoreUserRepository()
    /**
     * One Firestore registration per video id. setupComments removes the old registration for an
     * id before storing a new one, so reopening a video's comments never stacks observers;
     * onDestroy removes them all.
     */
    @JvmField
    val commentListeners = LinkedHashMap<String, ListenerRegistration>()
    /**
     * Attachments chosen for a video's comment but not yet sent, keyed by video id. setupComments
     * shows the stored one again, and clearAttachmentView removes it.
     */
    @JvmField
    val pendingAttachments = LinkedHashMap<String, PendingAttachment>()
    /**
     * The comments container and video id chosen by the latest setupComments call.
     */
    @JvmField
    var commentTarget: CommentTarget? = null
    var isAttachmentVisible = false

    // ── Attach panel views, created programmatically in onCreate ──────────────
    @JvmField
    var attachButton: ShapeableImageView? = null
    /**
     * The label and the preview image exist only when onCreate found a LinearLayout as the parent
     * of the live comment input row, so both can stay null. clearAttachment therefore reaches them
     * through safe calls.
     */
    @JvmField
    var attachmentLabel: MaterialTextView? = null
    @JvmField
    var attachmentPreviewImage: ShapeableImageView? = null

    // ── Attach panel state ────────────────────────────────────────────────────
    @JvmField
    var pendingAttachmentFile: File? = null
    /**
     * "text" means no attachment. clearAttachment sets it back to this together with an empty name
     * and a null file.
     */
    @JvmField
    var attachmentType: String = "text"
    @JvmField
    var attachmentName: String = ""

    /**
     * Every launcher is registered in a property initializer, because registerForActivityResult
     * has to be called before the activity reaches STARTED. Registering later, for example from a
     * click, would throw.
     */
    @JvmField
    val attachmentPickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), VideosResultHandler(this, 0))
    val gson = Gson()
    /**
     * Keeps the recent screens; onCreate reads the previous entry before recording this one.
     */
    val navigationHistory = NavigationHistory(this, 3)
    lateinit var loginRepository: LoginRepositoryHolder
    lateinit var topBarMenu: ActivityMenuController
    /**
     * Carries the inactivity runnable; onDestroy drops all of its pending callbacks.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    lateinit var networkMonitor: NetworkMonitor
    lateinit var mediaPicker: MediaListener
    /**
     * Five permission launchers, each answered by a VideosResultHandler of its own kind (1 to 5).
     * onCreate passes them to the pickers and to the top-bar menu controller.
     */
    @JvmField
    val imageLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), VideosResultHandler(this, 1))
    val videoLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), VideosResultHandler(this, 2))
    val audioLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), VideosResultHandler(this, 3))
    val documentLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), VideosResultHandler(this, 4))
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), VideosResultHandler(this, 5))
    lateinit var audioPicker: AudioPicker
    lateinit var documentPicker: DocumentPicker
    lateinit var cameraPicker: ViewHelper
    lateinit var notificationHandler: ChatNotifier
    lateinit var messageListener: MessageListener
    /**
     * Started in onResume while no one is logged in; refreshLoginFromIntent and onPause cancel it.
     */
    var loginWaitJob: Job? = null
    lateinit var mainView: View
    /**
     * The long clip last shown in the player; set by playLongVideo and again by updatePlaybackUi
     * from the engine's current clip.
     */
    @JvmField
    var currentLongVideo: FirebaseVideoClip? = null
    lateinit var longVideoConstraintLayout: ConstraintLayout
    lateinit var longVideoVideoTextureWrapper: ConstraintLayout
    lateinit var longVideosTextureView: TextureView
    /**
     * Backing list of longVideoAdapter. It is also copied into the engine playlist on each
     * playLongVideo, so the adapter must be notified after any change to it.
     */
    @JvmField
    val longVideos = ArrayList<FirebaseVideoClip>()
    lateinit var longVideoCanvasThumbnail: ShapeableImageView
    lateinit var longVideoLoopButton: MaterialButton
    lateinit var longVideoBackwardButton: MaterialButton
    lateinit var longVideoPlayPauseButton: FloatingActionButton
    lateinit var longVideoForwardButton: MaterialButton
    /**
     * Chooses between the full-screen and normal layouts in playLongVideo and
     * restoreLongVideoLayout; saved and restored under "IS_FULL_SCREEN".
     */
    @JvmField
    var isFullScreen = false
    @JvmField
    var isSeeking = false
    /**
     * Zoom applied to the long video's texture and thumbnail by both layout methods, while the
     * wrapper stays at 1. playLongVideo resets it to 1 for each new clip.
     */
    @JvmField
    var videoZoomScale: Float = 1.0f
    /**
     * Id → last http URL seen for that clip. resolveVideoSource overwrites a clip's URL with a
     * cache path, so this map is what lets a later call fall back to the network when the cache
     * file no longer verifies.
     */
    @JvmField
    val remoteVideoUrls = LinkedHashMap<String, String>()
    var videoLoadJob: Job? = null
    /**
     * Restored from "OFFLINE_MODE". When it is set, the restored long list shows only clips marked
     * as downloaded.
     */
    @JvmField
    var isOfflineMode = false
    var orientationListener: FullScreenOrientationListener? = null
    var longProgressJob: Job? = null
    var lastPlaybackLabel: String? = null
    var isShowingLongVideo: Boolean = false
    /**
     * Cues parsed from SRT text, replaced by the subtitle task and emptied on each new long clip;
     * updateSubtitleText reads them at each position.
     */
    @JvmField
    var subtitleCues: List<SubtitleCue> = emptyList()
    var subtitleJob: Job? = null
    lateinit var spinner: CircularProgressIndicator
    lateinit var longVideoSearchBar: ConstraintLayout
    lateinit var longVideoAdapter: VideoListAdapter
    lateinit var longVideosListRecyclerView: RecyclerView
    lateinit var longVideosCanvasFooter: ConstraintLayout
    lateinit var longVideoSearchString: TextInputEditText
    lateinit var longVideoGoToShortVideosButton: MaterialButton
    lateinit var longVideoOnOfflineButton: MaterialButton
    lateinit var longVideosSubtitlesCard: MaterialCardView
    lateinit var longVideosSubtitlesText: MaterialTextView
    lateinit var longVideosFullExitScreen: MaterialButton
    lateinit var longVideosSubtitlesControls: MaterialCardView
    lateinit var longVideosGoBackButton: MaterialButton
    lateinit var longVideosZoomInButton: MaterialButton
    lateinit var longVideosZoomOutButton: MaterialButton
    lateinit var longVideosToggleSubtitlesButton: MaterialButton
    lateinit var longVideosTitle: MaterialTextView
    lateinit var longVideosArtist: MaterialTextView
    lateinit var longVideosStartTimer: MaterialTextView
    lateinit var longVideosSeekBar: Slider
    lateinit var longVideosEndTimer: MaterialTextView
    /**
     * The pending auto-hide runnable; onPause takes it off hideHandler.
     */
    var pendingHideRunnable: HideControlsRunnable? = null
    val hideHandler = Handler(Looper.getMainLooper())
    /**
     * An eight-digit decimal string drawn once per activity instance from 10000000..99999999, both
     * ends included.
     */
    val randomSessionId = (10000000..99999999).random().toString()
    lateinit var longVideosSearchCard: MaterialCardView
    lateinit var videoSearchResultsAdapter: SearchAdapterHolder
    @JvmField
    val searchResults = ArrayList<FirebaseVideoClip>()
    lateinit var videoSearchResultsRecyclerView: RecyclerView
    lateinit var shortVideoThumbnailCurrentlyClicked: ImageView
    var shortVideoMenuButton: FloatingActionButton? = null
    @JvmField
    var shortVideoPlayPauseButton: FloatingActionButton? = null
    lateinit var shortVideoTextureCurrentlyClicked: TextureView
    /**
     * Index of the short clip in shortVideos. restoreCurrentVideoView and onRestoreInstanceState
     * set it; onSaveInstanceState stores it only while a short clip plays.
     */
    @JvmField
    var currentShortVideoIndex: Int = 0
    @JvmField
    var isShowingShortVideos: Boolean = false
    lateinit var shortVideoRecyclerView: RecyclerView
    lateinit var shortVideosAdapter: ShortVideoAdapter
    /**
     * Backing list of shortVideosAdapter; playShortVideo copies it into the engine playlist.
     */
    @JvmField
    val shortVideos = ArrayList<FirebaseVideoClip>()
    /**
     * Progress jobs of the two players. updatePlaybackUi starts a new one only when the current
     * one is null or no longer active, and the cancel helpers set them back to null so that check
     * starts fresh.
     */
    var shortProgressJob: Job? = null
    var selectedVideoId: String? = null
    var hasShortVideoPlaying = false
    @JvmField
    var shortVideoSeekBar: Slider? = null
    @JvmField
    var shortVideoStartTimer: MaterialTextView? = null
    @JvmField
    var shortVideoEndTimer: MaterialTextView? = null
    lateinit var layoutFabMenu: ConstraintLayout
    var pendingTitle: String = ""
    var pendingArtist: String = ""
    var pendingThumbnail: String = ""
    var pendingDescription: String = ""
    var isUploadingVideo = false
    val publicationKind = "publication"
    val emptyUri: Uri = Uri.EMPTY
    /**
     * Id of the clip the UI last handled. updatePlaybackUi compares the engine's clip with it to
     * notice a switch, so subtitles are reloaded once per clip rather than on every UI refresh.
     */
    var currentVideoId: String? = null
    /**
     * Cancelled in onPause and onDestroy.
     */
    @JvmField
    var pendingRetryJob: Job? = null
    /**
     * A Surface and the SurfaceTexture it was built on, kept as a pair. createPreviewSurface
     * reuses the Surface while the texture is the same one, and releasePreviewSurface clears it
     * only for that texture.
     */
    var previewSurface: Surface? = null
    var previewSurfaceTexture: SurfaceTexture? = null
    /**
     * Camera preview and recorder surfaces of the live studio; stopLiveSession releases both and
     * sets them to null.
     */
    var cameraPreviewSurface: Surface? = null
    var recorderSurface: Surface? = null
    /**
     * The watcher that setupShareFriendsList last attached, remembered so the next call can remove
     * it before adding a new one.
     */
    var commentTextWatcher: SearchTextWatcher? = null
    /**
     * Posted on mainHandler 18,000,000 ms (five hours) after login or after the last user
     * interaction, and removed in onPause.
     */
    val inactivityRunnable = VideoSourceLoader(this, 1)

    // ── Live studio views ─────────────────────────────────────────────────────
    var liveStudioGoLiveButton: MaterialButton? = null
    /**
     * Live studio views looked up in onCreate. Each may be null when the layout lacks it, so every
     * use goes through a safe call or an early return.
     */
    @JvmField
    var liveStudioContainer: MaterialCardView? = null
    @JvmField
    var liveStudioTextureView: TextureView? = null
    @JvmField
    var liveStudioViewerImage: ImageView? = null
    @JvmField
    var liveStudioStatusText: MaterialTextView? = null
    @JvmField
    var liveStudioSwitchCameraButton: MaterialButton? = null
    var liveStudioCloseButton: MaterialButton? = null
    @JvmField
    var liveStudioCommentsRecycler: RecyclerView? = null
    @JvmField
    var liveStudioTitleLayout: TextInputLayout? = null
    @JvmField
    var liveStudioDescriptionLayout: TextInputLayout? = null
    @JvmField
    var liveStudioTitleInput: TextInputEditText? = null
    @JvmField
    var liveStudioDescriptionInput: TextInputEditText? = null
    @JvmField
    var liveStudioCommentInputRow: LinearLayout? = null
    @JvmField
    var liveStudioCommentEditText: TextInputEditText? = null
    @JvmField
    var liveStudioCommentSendButton: MaterialButton? = null
    @JvmField
    var liveStudioStartStopButton: MaterialButton? = null

    // ── Live recording state ──────────────────────────────────────────────────
    var cameraDevice: CameraDevice? = null
    /**
     * Camera2 and recording objects of a live broadcast. stopLiveSession closes and releases them,
     * then sets each to null.
     */
    @JvmField
    var captureSession: CameraCaptureSession? = null
    @JvmField
    var mediaRecorder: MediaRecorder? = null
    /**
     * Thread and handler that openCamera delivers its callbacks on. When the handler is null,
     * Camera2 uses the calling thread's looper instead.
     */
    @JvmField
    var backgroundThread: HandlerThread? = null
    @JvmField
    var backgroundHandler: Handler? = null
    /**
     * Which lens findCameraId looks for first.
     */
    @JvmField
    var useFrontCamera = true
    /**
     * Set only while this user broadcasts. stopLiveSession sets it back to false, which is why
     * closeLiveStudio checks it before calling that method.
     */
    @JvmField
    var isLiveHost = false
    var isWatchingLive = false
    @JvmField
    var currentLiveStreamId: String = ""
    @JvmField
    var recordedFile: File? = null
    @JvmField
    var liveUploadJob: Job? = null
    @JvmField
    var liveStatusJob: Job? = null
    var liveViewerCount: Int = 0
    var liveCommentsRegistration: ListenerRegistration? = null
    var liveCommentsListener: MediaListener? = null
    var liveStreamListener: LiveStreamListener? = null
    var liveStreamsListener: VendorStockRepository? = null
    var liveAudioEngine: LiveAudioEngine? = null
    var liveAudioRoom: LiveAudioRoom? = null
    /**
     * A concurrent map of peers in the live audio room, so it can be written from more than one
     * thread; stopLiveAudio clears it.
     */
    val liveAudioPeers = ConcurrentHashMap<String, Any>()
    val notificationCleanupHandler = Handler(Looper.getMainLooper())
    @JvmField
    val openedCommentIds = LinkedHashSet<String>()
    /**
     * Posted 1,500 ms after each resume and removed on pause and destroy.
     */
    val notificationCleanupRunnable = NotificationCleanupRunnable(this, 5)

    /**
     * Reverses showSubtitlesControls by hiding the subtitle controls card and the bottom controls
     * panel.
     */
    fun hideSubtitlesControls() {
        longVideosSubtitlesControls.visibility = View.GONE
        longVideosCanvasFooter.visibility = View.GONE
    }

    fun isVerifiedCache(file: File, id: String): Boolean {
        // A cache file counts as verified only when the id is not blank, the file exists, it is
        // larger than 10,000 bytes, and its length equals the length saved by saveVerifiedLength.
        // For example, a saved length of 5,242,880 against a file of 4,000,000 bytes returns
        // false.
        if (!id.isBlank() && file.exists() && file.length() > 10000L) {
            // A missing key yields -1, which the check below rejects, so a file that was never
            // verified is never trusted.
            val validLen = getSharedPreferences("zer0_verified_video_cache", MODE_PRIVATE)
                .getLong("valid_len_$id", -1L)
            if (validLen > 0L && file.length() == validLen) return true
        }
        return false
    }

    fun reloadVideos() {
        spinner.visibility = View.VISIBLE
        spinner.bringToFront()
        lifecycleScope.launch(Dispatchers.IO, block = LoadVideosTask(this, 0))
    }

    fun loadSubtitles(subtitles: String, videoId: String, onLoaded: () -> Unit) {
        // Any earlier subtitle load is cancelled first, so only one is ever running.
        subtitleJob?.cancel()
        val localFile = if (!videoId.isBlank()) File(cacheDir, "$videoId.srt") else null
        // The cue text is looked for first and the cached <id>.srt file in the cache directory
        // second. When neither exists, the cues are cleared and the card is hidden through alpha 0
        // without launching any task.
        if (subtitles.isBlank() && (localFile == null || !localFile.exists())) {
            subtitleCues = emptyList()
            longVideosSubtitlesText.text = ""
            longVideosSubtitlesCard.alpha = 0.0f
            return
        }
        // Loading runs on the IO dispatcher; the job is kept so the next clip or onDestroy can
        // cancel it.
        subtitleJob = lifecycleScope.launch(Dispatchers.IO, block = LoadSubtitlesTask(subtitles, localFile, this, onLoaded))
    }

    fun startVideoLookup(videoId: String) {
        lifecycleScope.launch(block = VideoLookupTask(this, videoId, 0))
    }

    fun startVideoFetch(videoId: String) {
        lifecycleScope.launch(block = VideoFetchTask(this, videoId, 1))
    }

    fun recordVideoView(clip: FirebaseVideoClip) {
        // A view is recorded only for a logged-in user and only when the artist differs, ignoring
        // case, from the artist string that the placeholder clips built in loadPlaceholderVideos
        // also use, so placeholders never count views.
        if (currentLogin.isLoggedIn && !clip.artist.equals("Zer0", ignoreCase = true)) {
            lifecycleScope.launch(block = RecordViewTask(this, clip, 1))
        }
    }

    fun saveVerifiedLength(id: String, actualLength: Long) {
        if (!id.isBlank() && actualLength > 0L) {
            // Stored under valid_len_<id>. Blank ids and lengths of zero or less are ignored, and
            // apply writes the value asynchronously.
            getSharedPreferences("zer0_verified_video_cache", MODE_PRIVATE)
                .edit().putLong("valid_len_$id", actualLength).apply()
        }
    }

    fun cacheRemoteVideo(clip: FirebaseVideoClip) {
        // Placeholder ids start with default_ and device or local ids with local_; such clips, and
        // clips with the placeholder artist, are not cached.
        if (!clip.id.startsWith("default_") && !clip.id.startsWith("local_")
            && !clip.artist.equals("Zer0", ignoreCase = true)
        ) {
            lifecycleScope.launch(block = VideoClipTask(this, clip, 27))
        }
    }

    fun createPreviewSurface(texture: SurfaceTexture): Surface {
        val surface = previewSurface
        // The same texture with a still-valid surface is reused, so rebinding on every resume does
        // not create a new Surface.
        if (previewSurfaceTexture === texture && surface != null && surface.isValid) return surface
        // The engine is detached before the old surface is released, so it never renders into a
        // released Surface. Failures of the release are ignored.
        videoService?.videoEngine?.setSurface(null)
        if (surface != null) {
            try {
                surface.release()
            } catch (_: Exception) {
            }
        }
        val newSurface = Surface(texture)
        previewSurfaceTexture = texture
        previewSurface = newSurface
        return newSurface
    }

    fun startLiveStreamViewing(streamId: String) {
        // If any of the live studio views is missing, the method returns before changing any
        // state.
        val container = liveStudioContainer ?: return
        val viewerImage = liveStudioViewerImage ?: return
        val preview = liveStudioTextureView ?: return
        val status = liveStudioStatusText ?: return
        val comments = liveStudioCommentsRecycler ?: return
        val input = liveStudioCommentEditText ?: return
        val send = liveStudioCommentSendButton ?: return

        // Regular playback is paused and the play button shows play, so the video and the live
        // audio do not play together.
        if (videoService?.videoEngine?.isPlaying() == true) {
            videoService?.pausePlayback()
            updatePlayPauseButton(false)
        }
        // Listeners of any earlier stream are removed while currentLiveStreamId still holds its
        // id; setting the new id first would leave the old listeners on their nodes.
        stopLiveListeners()

        // Viewer mode hides the camera preview, the camera switch, the title and description
        // fields and the start/stop button, and shows the still-image view and the comment row.
        isWatchingLive = true
        currentLiveStreamId = streamId

        preview.visibility = View.GONE
        viewerImage.visibility = View.VISIBLE

        liveStudioSwitchCameraButton?.visibility = View.GONE
        liveStudioTitleLayout?.visibility = View.GONE
        liveStudioDescriptionLayout?.visibility = View.GONE
        liveStudioStartStopButton?.visibility = View.GONE
        liveStudioCommentInputRow?.visibility = View.VISIBLE
        comments.visibility = View.VISIBLE

        status.text = "\uD83D\uDD34 Connecting to Live Stream..."
        container.visibility = View.VISIBLE
        container.bringToFront()

        // Joins the stream's audio room as a listener only: with false, no microphone capture is
        // started.
        startLiveAudio(streamId, false)

        // The value listener is stored in liveStreamListener so stopLiveListeners can take it off
        // live_streams/<id> later.
        val streamQuery: Query = FirebaseDatabase.getInstance().getReference("live_streams").child(streamId)
        val listener = LiveStreamListener(status, viewerImage, 21)
        liveStreamListener = listener
        streamQuery.addValueEventListener(listener)

        // Comments get their own adapter and listeners, keyed by the same stream id.
        setupLiveStreamComments(streamId, comments, input, send)
    }

    fun playLongVideo(clip: FirebaseVideoClip) {
        // A URL of the form LIVE_STREAM:<id> is not a file; OpenLiveStreamTask (behaviour 0) takes
        // the id and opens the stream instead of the player.
        if (clip.videoMP4URL.startsWith("LIVE_STREAM:")) {
            val streamId = clip.videoMP4URL.removePrefix("LIVE_STREAM:")
            lifecycleScope.launch(block = OpenLiveStreamTask(this, streamId, clip, 0))
            return
        }
        // The source is resolved before anything reads the URL, so a verified cache file replaces
        // the remote URL, or the reverse.
        resolveVideoSource(clip)
        currentLongVideo = clip
        subtitleJob?.cancel()
        subtitleCues = emptyList()
        longVideosSubtitlesText.text = ""
        longVideosSubtitlesCard.alpha = 0.0f
        currentVideoId = clip.id
        if (::longVideosSeekBar.isInitialized) setSliderSafely(longVideosSeekBar, 0.0f, 100.0f)
        if (::longVideosStartTimer.isInitialized) longVideosStartTimer.text = "0:00"
        if (::longVideosEndTimer.isInitialized) longVideosEndTimer.text = "0:00"
        // Zoom goes back to 1 for each new clip, and the texture and thumbnail scales follow right
        // away.
        videoZoomScale = 1.0f
        longVideosTextureView.scaleX = 1.0f
        longVideosTextureView.scaleY = 1.0f
        longVideoCanvasThumbnail.scaleX = 1.0f
        longVideoCanvasThumbnail.scaleY = 1.0f
        layoutFabMenu.visibility = View.GONE
        longVideoSearchBar.visibility = View.GONE
        longVideosListRecyclerView.visibility = View.GONE
        longVideoConstraintLayout.visibility = View.VISIBLE
        longVideoVideoTextureWrapper.visibility = View.VISIBLE
        if (isFullScreen) {
            setLongVideoFullScreenLayout()
        } else {
            setLongVideoNormalLayout()
        }
        showSubtitlesControls()
        longVideosTitle.text = clip.title
        longVideosArtist.text = clip.artist
        longVideoCanvasThumbnail.visibility = View.VISIBLE
        val thumbnail = longVideoCanvasThumbnail
        val imageLoader = thumbnail.context.imageLoader
        // The thumbnail is shown until the engine is prepared; updatePlaybackUi hides it then.
        // Missing images fall back to the placeholder or error drawables.
        val request = ImageRequest.Builder(thumbnail.context)
            .data(clip.thumbnailUrl)
            .target(thumbnail)
            .placeholder(R.drawable.baseline_play_arrow_24)
            .error(R.drawable.baseline_error_24)
            .build()
        imageLoader.enqueue(request)
        longVideosTextureView.visibility = View.VISIBLE
        loadSubtitles(clip.subtitles, clip.id, SubtitleCallback(11))
        recordVideoView(clip)
        // The engine playlist is emptied and refilled with the current long list. Later changes to
        // longVideos do not reach it until the next call.
        val service = videoService
        if (service != null) {
            val playlist = service.videoEngine.playlist
            playlist.clear()
            playlist.addAll(longVideos)
        }
        // The surface is attached last, once the layout, subtitles and playlist are set.
        attachSurfaceAndPlay(longVideosTextureView, clip)
    }

    fun playShortVideo(clip: FirebaseVideoClip) {
        // Same LIVE_STREAM routing as playLongVideo, with behaviour 1 for short clips.
        if (clip.videoMP4URL.startsWith("LIVE_STREAM:")) {
            val streamId = clip.videoMP4URL.removePrefix("LIVE_STREAM:")
            lifecycleScope.launch(block = OpenLiveStreamTask(this, streamId, clip, 1))
            return
        }
        // Plays into the texture of the short row last clicked; only the short timers and slider
        // are reset, and layout and subtitles are left alone.
        resolveVideoSource(clip)
        currentVideoId = clip.id
        shortVideoSeekBar?.let { setSliderSafely(it, 0.0f, 100.0f) }
        shortVideoStartTimer?.text = "0:00"
        shortVideoEndTimer?.text = "0:00"
        recordVideoView(clip)
        val service = videoService
        if (service != null) {
            val playlist = service.videoEngine.playlist
            playlist.clear()
            playlist.addAll(shortVideos)
        }
        attachSurfaceAndPlay(shortVideoTextureCurrentlyClicked, clip)
    }

    fun attachSurfaceAndPlay(view: TextureView, clip: FirebaseVideoClip) {
        // The long wrapper is shown only when the long player is the active mode and its view is
        // bound.
        if (!isShowingShortVideos && ::longVideoVideoTextureWrapper.isInitialized) {
            longVideoVideoTextureWrapper.visibility = View.VISIBLE
        }
        view.visibility = View.VISIBLE
        val attachAndPlay = VideoActionCoroutine2(this, clip, 2)
        val existingTexture = view.surfaceTexture
        // When the texture already exists, the clip plays right away and the listener is given no
        // play action, so later texture events do not start it again. Otherwise the play action
        // waits in VideoActionCallback until the texture is available.
        if (view.isAvailable && existingTexture != null) {
            view.surfaceTextureListener = VideosResultHandler(null, this)
            attachAndPlay(existingTexture)
            return
        }
        // Play once the texture becomes available
        val onAvailable = VideoActionCallback(Ref.BooleanRef(), attachAndPlay, this, 27)
        view.surfaceTextureListener = VideosResultHandler(onAvailable, this)
    }

    /**
     * Re-attaches rendering to whichever texture the current mode uses without restarting the
     * clip; onResume calls it. It returns silently when that texture view is not bound yet.
     */
    fun bindPlayerSurface() {
        val view: TextureView = if (isShowingShortVideos) {
            if (!::shortVideoTextureCurrentlyClicked.isInitialized) return
            shortVideoTextureCurrentlyClicked
        } else {
            if (!::longVideosTextureView.isInitialized) return
            longVideosTextureView
        }
        val existingTexture = view.surfaceTexture
        // Reuses or rebuilds the Surface through createPreviewSurface, so a texture that survived
        // the pause keeps its surface.
        if (view.isAvailable && existingTexture != null) {
            view.surfaceTextureListener = VideosResultHandler(null, this)
            val surface = createPreviewSurface(existingTexture)
            videoService?.videoEngine?.setSurface(surface)
        } else {
            // With no texture yet, only the listener is installed, and it receives the texture
            // when one is created.
            view.surfaceTextureListener = VideosResultHandler(null, this)
        }
    }

    fun refreshLoginFromIntent(intent: Intent?) {
        // The repository is created here when this runs before onCreate has set it.
        if (!::loginRepository.isInitialized) loginRepository = LoginRepositoryHolder(this, 2)
        // A logged-in login passed in the intent wins; next comes the latest stored login;
        // otherwise the intent's login or the current one stays. For example, with user A logged
        // in the intent and user B stored, A is saved to the log and used.
        val intentLogin = intent?.getParcelableExtra<LoginData>("Login")
        val savedLogin = loginRepository.getLatestLogin()
        val resolved = when {
            intentLogin != null && intentLogin.isLoggedIn -> {
                // A log entry is written only when the stored login is missing, logged out, or
                // belongs to another id, so repeated resumes do not write duplicates.
                if (savedLogin == null || !savedLogin.isLoggedIn || savedLogin.id != intentLogin.id)
                    loginRepository.saveLoginLog(intentLogin)
                // The extra is removed after use, so a later resume that reads the same intent
                // falls through to the stored login.
                intent?.removeExtra("Login")
                intentLogin
            }
            savedLogin != null -> savedLogin
            else -> intentLogin ?: currentLogin
        }
        currentLogin = resolved
        if (::topBarMenu.isInitialized) topBarMenu.loginData = resolved
        // Once logged in, the login wait ends and the five-hour inactivity timer restarts from
        // now.
        if (resolved.isLoggedIn) {
            loginWaitJob?.cancel()
            loginWaitJob = null
            mainHandler.removeCallbacks(inactivityRunnable)
            mainHandler.postDelayed(inactivityRunnable, 18000000L)
        }
        invalidateOptionsMenu()
    }

    fun releasePreviewSurface(texture: SurfaceTexture?) {
        // With a texture given, only the surface built on that texture is released, so destroying
        // an old texture cannot detach a newer one. A null texture, as passed from onDestroy,
        // always releases.
        if (texture != null && previewSurfaceTexture !== texture) return
        // The engine lets go of the surface before it is released.
        videoService?.videoEngine?.setSurface(null)
        try {
            previewSurface?.release()
        } catch (_: Exception) {
        }
        previewSurface = null
        previewSurfaceTexture = null
    }

    fun setLongVideoNormalLayout() {
        orientationListener?.disable()
        // Uses the display metrics of the whole system display, not of the window, so inset bars
        // do not shrink the size.
        val dm = Resources.getSystem().displayMetrics
        val sw = dm.widthPixels
        val sh = dm.heightPixels
        val scrollLayoutParam = longVideoConstraintLayout.layoutParams as ConstraintLayout.LayoutParams
        // Zero width and height in a ConstraintLayout mean match constraints, so the container and
        // the wrapper fill their constraints.
        scrollLayoutParam.width = 0
        scrollLayoutParam.height = 0
        longVideoConstraintLayout.layoutParams = scrollLayoutParam
        longVideoConstraintLayout.translationZ = 0f
        val wrapperParam = longVideoVideoTextureWrapper.layoutParams as ConstraintLayout.LayoutParams
        wrapperParam.setMargins(0, 0, 0, 0)
        wrapperParam.width = 0
        wrapperParam.height = 0
        longVideoVideoTextureWrapper.layoutParams = wrapperParam
        // Rotation 0 undoes the 90° turn the full-screen layout gives the wrapper on a portrait
        // screen.
        longVideoVideoTextureWrapper.rotation = 0f

        // ── 16:9 height from the shorter screen side ──────────────────────────
        val videoHeight = (minOf(sw, sh) * 9.0f / 16.0f).toInt()

        // The height uses the shorter screen side at 16:9. For a 1080 × 2400 display: 1080 × 9 /
        // 16 = 607.5, truncated to 607 px; the width of 0 stretches across the parent.
        longVideosTextureView.layoutParams = (longVideosTextureView.layoutParams
                as ConstraintLayout.LayoutParams).apply {
            width = 0
            height = videoHeight
            topMargin = 0
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            horizontalBias = 0.5f
        }
        longVideoCanvasThumbnail.layoutParams = (longVideoCanvasThumbnail.layoutParams
                as ConstraintLayout.LayoutParams).apply {
            width = 0
            height = videoHeight
            topMargin = 0
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            horizontalBias = 0.5f
        }

        longVideoVideoTextureWrapper.scaleX = 1.0f
        longVideoVideoTextureWrapper.scaleY = 1.0f
        longVideosTextureView.scaleX = videoZoomScale
        longVideosTextureView.scaleY = videoZoomScale
        longVideoCanvasThumbnail.scaleX = videoZoomScale
        longVideoCanvasThumbnail.scaleY = videoZoomScale

        // The subtitle card is also straightened and moved back to its place.
        longVideosSubtitlesCard.rotation = 0f
        longVideosSubtitlesCard.translationX = 0f

        longVideoConstraintLayout.requestLayout()
    }

    fun resolveVideoSource(clip: FirebaseVideoClip) {
        // Clips without an id are left unchanged.
        if (clip.id.isBlank()) return
        // Every http URL seen is remembered, so the clip can return to it after its URL was
        // replaced by a cache path.
        if (clip.videoMP4URL.startsWith("http", ignoreCase = true)) {
            remoteVideoUrls[clip.id] = clip.videoMP4URL
        }
        // Live streams, packaged resources and device files are played as they are and never
        // looked up in the cache.
        if (clip.videoMP4URL.startsWith("LIVE_STREAM:")
            || clip.videoMP4URL.startsWith("android.resource://")
            || clip.id.startsWith("local_device_")
        ) return
        val file = File(cacheDir, clip.id + ".mp4")
        // A verified <id>.mp4 in the cache directory replaces the URL and marks the clip
        // downloaded. The clip object is changed in place, so the lists holding it see the change
        // too.
        if (isVerifiedCache(file, clip.id)) {
            clip.isDownloaded = true
            clip.videoMP4URL = file.absolutePath
            return
        }
        // A file that failed verification is deleted, so a partial download is not played and
        // later downloads start clean.
        if (file.exists()) {
            try {
                file.delete()
            } catch (_: Exception) {
            }
        }
        // When the clip points at something other than http, for example an old cache path, and a
        // remote URL is known, the clip goes back to that URL. For example, id "abc" with URL
        // /cache/abc.mp4 whose file no longer verifies goes back to remoteVideoUrls["abc"].
        val remoteUrl = remoteVideoUrls[clip.id]
        if (!clip.videoMP4URL.startsWith("http", ignoreCase = true) && remoteUrl != null && !remoteUrl.isBlank()) {
            clip.isDownloaded = false
            clip.videoMP4URL = remoteUrl
        }
    }

    fun restoreCurrentVideoView() {
        val clip = videoService?.videoEngine?.currentClip
        if (clip == null || clip.id.isEmpty()) return
        // The category is compared in lower case, so "Long" and "LONG" also match. Categories
        // other than long and short leave the view as it is.
        if (clip.category.lowercase(Locale.ROOT) == "long") {
            isShowingShortVideos = false
            longVideoSearchBar.visibility = View.GONE
            longVideosListRecyclerView.visibility = View.GONE
            shortVideoRecyclerView.visibility = View.GONE
            layoutFabMenu.visibility = View.GONE
            longVideoConstraintLayout.visibility = View.VISIBLE
            longVideoVideoTextureWrapper.visibility = View.VISIBLE
            showSubtitlesControls()
            bindPlayerSurface()
            updatePlaybackUi()
            onPlaybackViewRestored()
            return
        }
        // For a short clip, the list scrolls to that clip when it is in shortVideos. When it is
        // not (index -1), the previous index and scroll position stay.
        if (clip.category.lowercase(Locale.ROOT) == "short") {
            isShowingShortVideos = true
            longVideoSearchBar.visibility = View.GONE
            longVideosListRecyclerView.visibility = View.GONE
            longVideoConstraintLayout.visibility = View.GONE
            layoutFabMenu.visibility = View.GONE
            shortVideoRecyclerView.visibility = View.VISIBLE
            val index = shortVideos.indexOfFirst { it.id == clip.id }
            if (index != -1) {
                currentShortVideoIndex = index
                shortVideoRecyclerView.scrollToPosition(index)
            }
            // VideoSourceLoader kind 2 is posted to the list, so it runs after the scroll and
            // layout above have been applied.
            shortVideoRecyclerView.post(VideoSourceLoader(this, 2))
        }
    }

    fun setLongVideoFullScreenLayout() {
        // The orientation listener is created once, on first full screen, and reused; the normal
        // layout only disables it.
        val listener = orientationListener ?: FullScreenOrientationListener(this).also { orientationListener = it }
        listener.enable()
        // Uses the same whole-display metrics as the normal layout.
        val dm = Resources.getSystem().displayMetrics
        val w = dm.widthPixels
        val h = dm.heightPixels

        // ── Scroll container: fill the viewport ───────────────────────────────
        longVideoConstraintLayout.layoutParams = (longVideoConstraintLayout.layoutParams
                as ConstraintLayout.LayoutParams).apply { width = 0; height = 0 }
        longVideoConstraintLayout.translationZ = 0f

        // ── Wrapper: rotated to landscape when the screen is portrait ─────────
        longVideoVideoTextureWrapper.layoutParams = (longVideoVideoTextureWrapper.layoutParams
                as ConstraintLayout.LayoutParams).apply {
            // On a portrait screen (h > w), the wrapper takes swapped dimensions and is turned
            // 90°, so its long side runs along the screen's long side.
            setMargins(0, 0, 0, 0)
            if (h > w) { width = h; height = w; longVideoVideoTextureWrapper.rotation = 90f }
            else       { width = w; height = h; longVideoVideoTextureWrapper.rotation = 0f  }
        }

        // ── Compute 16:9 rect ─────────────────────────────────────────────────
        var videoW = maxOf(w, h)
        // Fits a 16:9 box into the landscape rectangle. For 1080 × 2400: 2400 / 1080 ≈ 2.22 >
        // 16/9, so the width becomes 1080 × 16 / 9 = 1920, giving 1920 × 1080. For 1200 × 1600:
        // 1600 / 1200 ≈ 1.33, so the height becomes 1600 × 9 / 16 = 900, giving 1600 × 900.
        var videoH = minOf(w, h)
        val maxDim = videoW.toFloat()
        val minDim = videoH.toFloat()
        if (maxDim / minDim > 1.7777778f) videoW = (minDim * 16.0f / 9.0f).toInt()
        else videoH = (maxDim * 9.0f / 16.0f).toInt()

        longVideosTextureView.layoutParams = (longVideosTextureView.layoutParams
                as ConstraintLayout.LayoutParams).apply {
            width = videoW; height = videoH; topMargin = 0
            topToTop       = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart   = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd       = ConstraintLayout.LayoutParams.PARENT_ID
            horizontalBias = 0.5f
        }
        longVideoCanvasThumbnail.layoutParams = (longVideoCanvasThumbnail.layoutParams
                as ConstraintLayout.LayoutParams).apply {
            width = videoW; height = videoH; topMargin = 0
            topToTop       = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart   = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd       = ConstraintLayout.LayoutParams.PARENT_ID
            horizontalBias = 0.5f
        }

        // As in the normal layout, the zoom is applied to the texture and thumbnail only, never to
        // the rotated wrapper.
        longVideoVideoTextureWrapper.scaleX     = 1f
        longVideoVideoTextureWrapper.scaleY     = 1f
        longVideosTextureView.scaleX     = videoZoomScale
        longVideosTextureView.scaleY     = videoZoomScale
        longVideoCanvasThumbnail.scaleX = videoZoomScale
        longVideoCanvasThumbnail.scaleY = videoZoomScale

        longVideoConstraintLayout.requestLayout()
    }

    fun setupShareFriendsList(videoId: String, recycler: RecyclerView, input: TextInputEditText, card: MaterialCardView) {
        // Placeholder and local clips cannot be shared, so nothing is set up for them.
        if (videoId.startsWith("default_") || videoId.startsWith("local_")) return
        // A clip not in either list still yields a publication, just with empty author and content
        // fields.
        val clip = (shortVideos + longVideos).firstOrNull { it.id == videoId }
        val artistID = clip?.artistID ?: ""
        val artist = clip?.artist ?: ""
        val handle = clip?.artist?.removePrefix("@") ?: ""
        val content = clip?.videoMP4URL ?: ""
        val publication = VideoPublication(videoId, artistID, artist, handle, publicationType = "video", content = content)
        val friends = ArrayList<FirebaseFriends>()
        // The current user is put first in the list as a friend entry stamped with the current
        // time in milliseconds, before the loading task adds anyone else.
        val self = FirebaseFriends(
            currentLogin.id, currentLogin.profileImage, currentLogin.accountType, currentLogin.name,
            currentLogin.surname, currentLogin.subDomain, currentLogin.sex, currentLogin.email,
            currentLogin.phoneNumber, currentLogin.password, true,
            timestamp = System.currentTimeMillis().toString()
        )
        friends.add(self)
        // The adapter is shared with the listeners and the loading task below
        val adapterRef = Ref.ObjectRef<FriendsAdapter>()
        // The adapter sits in a Ref so the text watcher, the editor-action listener and the
        // loading task all reach the same instance.
        adapterRef.element = FriendsAdapter(this, friends, currentLogin, networkMonitor, VideoActionCallback(this, publication, card, 28))
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapterRef.element
        recycler.requestLayout()
        // The previous watcher is removed first, so reopening the share panel does not leave
        // several watchers filtering the same input.
        commentTextWatcher?.let { input.removeTextChangedListener(it) }
        val watcher = SearchTextWatcher(adapterRef, 7)
        input.addTextChangedListener(watcher)
        commentTextWatcher = watcher
        input.setOnEditorActionListener(FriendSearchActionListener(adapterRef, input))
        lifecycleScope.launch(block = LoadShareFriendsTask(this, videoId, publication, friends, adapterRef, recycler, self, card))
    }

    fun showSubtitlesControls() {
        // Both panels are brought to the front of their parents so they draw above the video
        // texture.
        longVideosSubtitlesControls.visibility = View.VISIBLE
        longVideosCanvasFooter.visibility = View.VISIBLE
        longVideosSubtitlesControls.bringToFront()
        longVideosCanvasFooter.bringToFront()
    }

    fun startLiveAudio(streamId: String, isBroadcaster: Boolean) {
        // Any earlier audio room and engine are closed first, so only one session exists at a
        // time.
        stopLiveAudio()
        try {
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Communication mode with the speakerphone on plays the room through the loudspeaker;
            // stopLiveAudio puts the mode back to normal.
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            audioManager.isSpeakerphoneOn = true
            val engine = LiveAudioEngine(this)
            liveAudioEngine = engine
            // Only a broadcaster starts microphone capture; viewers only receive audio.
            if (isBroadcaster) engine.startCapture()
            val signaling = LiveAudioSignaling(currentLogin)
            // The room is named live_<streamId>, so the host and the viewers of a stream meet in
            // the same room.
            val room = LiveAudioRoom(signaling, currentLogin.id, "live_$streamId", LiveAudioCallback(this, isBroadcaster), true)
            liveAudioRoom = room
            room.connect()
            // Any exception is logged and the method returns, keeping whatever it had set before
            // the failure.
            room.setAudioState(false, isBroadcaster)
        } catch (e: Exception) {
            Log.e("LiveStudioAudio", "Audio session error: " + e.message, e)
        }
    }

    fun startCameraPreview() {
        val view = liveStudioTextureView
        // Needs a texture view whose texture already exists; otherwise nothing happens.
        if (view == null || !view.isAvailable) return
        // Closes any earlier camera, session and recorder while keeping the background thread and
        // the recorded file, so the new camera can open on the same handler.
        stopLiveSession(false, true)
        try {
            val cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // findCameraId returns null only when the device lists no camera at all.
            val cameraId = findCameraId(cameraManager, useFrontCamera) ?: return
            // CameraStateCallback receives the open device together with the texture view to draw
            // the preview into.
            cameraManager.openCamera(cameraId, CameraStateCallback(this, view), backgroundHandler)
        } catch (e: Exception) {
            Log.e("LiveStudio", "Preview error: " + e.message, e)
        }
    }

    fun stopLiveAudio() {
        // Each step sits in its own try, so a failure in one does not skip the later steps.
        try {
            liveAudioRoom?.leave()
        } catch (_: Exception) {
        }
        liveAudioRoom = null
        try {
            liveAudioEngine?.release()
        } catch (_: Exception) {
        }
        liveAudioEngine = null
        liveAudioPeers.clear()
        try {
            val audioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.isSpeakerphoneOn = false
            // clearCommunicationDevice exists only from API 31 on.
            if (Build.VERSION.SDK_INT >= 31) {
                audioManager.clearCommunicationDevice()
            }
            audioManager.mode = AudioManager.MODE_NORMAL
        } catch (_: Exception) {
        }
    }

    fun onVideoServiceConnected() {
        val service = videoService
        // Installs the state and clip listeners on the service; onDestroy sets both back to null.
        if (service != null) service.stateListener = PlaybackStateCallback(this, 0)
        if (service != null) service.clipListener = VideosCallback(this, 10)
        val clip = service?.videoEngine?.currentClip
        // If the engine already has a clip, for example one that kept playing while this screen
        // was recreated, the screen is rebuilt around it.
        if (clip != null && clip.id.isNotEmpty()) {
            restoreCurrentVideoView()
        }
    }

    fun stopLiveSession(deleteRecording: Boolean, keepBackgroundThread: Boolean) {
        // Upload and status jobs are cancelled and comment listeners removed before the hardware
        // is released.
        liveUploadJob?.cancel()
        liveUploadJob = null
        liveStatusJob?.cancel()
        liveStatusJob = null
        // The Realtime Database comment listener is removed from the path rebuilt from
        // currentLiveStreamId, which must still be set at this point.
        liveCommentsRegistration?.remove()
        liveCommentsRegistration = null
        val commentsListener = liveCommentsListener
        if (commentsListener != null && !currentLiveStreamId.isBlank()) {
            FirebaseDatabase.getInstance().getReference("live_streams").child(currentLiveStreamId).child("comments")
                .removeEventListener(commentsListener)
        }
        liveCommentsListener = null
        // From here on this user no longer counts as host; closeLiveStudio reads the flag before
        // calling this method for that reason.
        isLiveHost = false
        try {
            // Repeating requests are stopped before the session is closed.
            captureSession?.stopRepeating()
            captureSession?.close()
        } catch (_: Exception) {
        }
        captureSession = null
        try {
            // MediaRecorder.stop throws when nothing was recorded, so it has its own try; reset
            // and release still run after such a failure.
            mediaRecorder?.stop()
        } catch (_: Exception) {
        }
        try {
            // Reset, then release, frees the recorder; the field is cleared even when this throws.
            mediaRecorder?.reset()
            mediaRecorder?.release()
        } catch (_: Exception) {
        }
        mediaRecorder = null
        try {
            cameraDevice?.close()
        } catch (_: Exception) {
        }
        cameraDevice = null
        try {
            cameraPreviewSurface?.release()
        } catch (_: Exception) {
        }
        cameraPreviewSurface = null
        try {
            recorderSurface?.release()
        } catch (_: Exception) {
        }
        recorderSurface = null
        // The recorded file is kept unless asked otherwise; publishLiveRecording passes false so
        // the recording survives until it is uploaded.
        if (deleteRecording) {
            try {
                recordedFile?.delete()
            } catch (_: Exception) {
            }
            recordedFile = null
        }
        // The background thread is kept only when a new camera is about to open on it, as in
        // startCameraPreview.
        if (!keepBackgroundThread) {
            try {
                backgroundThread?.quitSafely()
                // quitSafely lets queued camera callbacks finish, and join waits for the thread to
                // end before the handler is dropped.
                backgroundThread?.join()
            } catch (_: Exception) {
            }
            backgroundThread = null
            backgroundHandler = null
        }
    }

    fun stopLiveListeners() {
        val streamListener = liveStreamListener
        // Both listeners come off the same paths they were added to, rebuilt from
        // currentLiveStreamId, and a blank id skips the removal.
        if (streamListener != null && !currentLiveStreamId.isBlank()) {
            FirebaseDatabase.getInstance().getReference("live_streams").child(currentLiveStreamId)
                .removeEventListener(streamListener)
        }
        liveStreamListener = null
        val commentsListener = liveCommentsListener
        if (commentsListener != null && !currentLiveStreamId.isBlank()) {
            FirebaseDatabase.getInstance().getReference("live_streams").child(currentLiveStreamId).child("comments")
                .removeEventListener(commentsListener)
        }
        liveCommentsListener = null
        liveCommentsRegistration?.remove()
        liveCommentsRegistration = null
        // Audio is stopped here only for a viewer; a host's audio is stopped by closeLiveStudio
        // and publishLiveRecording.
        if (isWatchingLive) stopLiveAudio()
        isWatchingLive = false
    }

    fun showPendingAttachment(view: View, videoId: String, attachment: PendingAttachment) {
        val name = attachment.name
        val type = attachment.type
        // Every lookup may be null, so the method also works on editor layouts that lack some of
        // these views.
        val attachFileButton: ImageView? = view.findViewById<ImageView>(R.id.layout_attach_file_button)
        val typingMessage: TextView? = view.findViewById(R.id.layout_typing_message_id)
        val mediaScrollView: View? = view.findViewById(R.id.layout_media_scroll_view)
        val typingMediaViews: View? = view.findViewById(R.id.layout_typing_media_views)
        val mediaImage: ImageView? = view.findViewById(R.id.layout_media_image_view)
        val mediaImageBg: ImageView? = view.findViewById(R.id.layout_media_image_bg)
        val videoClipView: View? = view.findViewById(R.id.layout_media_video_clip_view)
        val videoClipName: TextView? = view.findViewById(R.id.video_clip_name)
        val audioView: View? = view.findViewById(R.id.layout_media_audio_view)
        val audioName: TextView? = view.findViewById(R.id.audio_name)
        val closeMediaView: View? = view.findViewById(R.id.layout_close_media_image_view)
        // Green tint on the attach button marks an attachment as waiting; clearAttachmentView
        // removes the tint.
        attachFileButton?.setColorFilter(ContextCompat.getColor(this, R.color.green))
        if (typingMessage != null) {
            val upperType = type.uppercase(Locale.ROOT)
            // The label shows the type in upper case and at most the first 28 characters of the
            // name; a 34-character file name shows only its first 28.
            typingMessage.text = "\uD83D\uDCCE Attached " + upperType + ": " + name.take(28) + "  \u2715"
            typingMessage.visibility = View.VISIBLE
            // Tapping the label runs AttachmentClickListener kind 1 for this video.
            typingMessage.setOnClickListener(AttachmentClickListener(this, view, videoId, 1))
        }
        // All media views are hidden first, then the branch below shows the ones for this type;
        // any type other than video, image or audio leaves every media view hidden.
        typingMediaViews?.visibility = View.VISIBLE
        mediaImage?.visibility = View.GONE
        mediaImageBg?.visibility = View.GONE
        videoClipView?.visibility = View.GONE
        audioView?.visibility = View.GONE
        val file = attachment.file
        when (type) {
            "video" -> {
                mediaScrollView?.visibility = View.VISIBLE
                closeMediaView?.visibility = View.VISIBLE
                videoClipView?.visibility = View.VISIBLE
                videoClipName?.text = name
            }
            "image" -> {
                mediaScrollView?.visibility = View.VISIBLE
                closeMediaView?.visibility = View.VISIBLE
                mediaImage?.visibility = View.VISIBLE
                mediaImageBg?.visibility = View.VISIBLE
                // The preview is 200 dp tall; on a screen with density 2.75 that is 550 px, set on
                // both the image and its background.
                val previewHeight = (200.0f * resources.displayMetrics.density).toInt()
                mediaImage?.layoutParams?.height = previewHeight
                mediaImage?.requestLayout()
                mediaImageBg?.layoutParams?.height = previewHeight
                mediaImageBg?.requestLayout()
                if (mediaImage != null) {
                    val imageLoader = mediaImage.context.imageLoader
                    val request = ImageRequest.Builder(mediaImage.context)
                        .data(file)
                        .target(mediaImage)
                        .build()
                    imageLoader.enqueue(request)
                }
                if (mediaImageBg != null) {
                    val imageLoader = mediaImageBg.context.imageLoader
                    val request = ImageRequest.Builder(mediaImageBg.context)
                        .data(file)
                        .target(mediaImageBg)
                        .build()
                    imageLoader.enqueue(request)
                }
            }
            "audio" -> {
                mediaScrollView?.visibility = View.VISIBLE
                closeMediaView?.visibility = View.VISIBLE
                audioView?.visibility = View.VISIBLE
                audioName?.text = name
            }
        }
        // The close button runs AttachmentClickListener kind 2 for this video.
        closeMediaView?.setOnClickListener(AttachmentClickListener(this, view, videoId, 2))
    }

    fun cancelLongProgressJob() {
        longProgressJob?.cancel()
        // The job is set back to null so updatePlaybackUi's check for a running job starts a new
        // one next time.
        longProgressJob = null
    }

    fun setupLiveStreamComments(streamId: String, recycler: RecyclerView, input: TextInputEditText, send: MaterialButton) {
        // One list and one adapter are fed by both a Firestore observer and a Realtime Database
        // listener.
        val comments = ArrayList<FirebaseComment>()
        val clip = (shortVideos + longVideos).firstOrNull { it.id == streamId }
        // A host's comments carry the host's own identity. A viewer's carry the stream clip's
        // artist fields, or empty values when the stream is not in either list.
        val authorId = if (isLiveHost) currentLogin.id else clip?.artistID ?: ""
        val handle = if (isLiveHost) currentLogin.subDomain else clip?.artist ?: ""
        val handleName = handle.removePrefix("@")
        // When the handle is blank, the current user's name is used.
        val name = if (handleName.isBlank()) currentLogin.name else handleName
        val surname = if (isLiveHost) currentLogin.surname else ""
        val sex = if (isLiveHost) currentLogin.sex else "None"
        val profileImage = if (isLiveHost) currentLogin.profileImage else ""
        val accountType = if (isLiveHost) currentLogin.accountType else "basic"
        val content = "LIVE_STREAM:$streamId"
        val publication = VideoPublication(
            streamId, authorId, handle, name, surname, sex, profileImage, accountType,
            publicationType = "video", content = content
        )
        // A viewer reads live_streams/<id> once, and PublicationUpdater fills the publication from
        // that node when the read succeeds.
        if (!isLiveHost) {
            val task = FirebaseDatabase.getInstance().getReference("live_streams").child(streamId).get()
            val updater = PublicationUpdater(publication, 3)
            task.addOnSuccessListener(SuccessListenerAdapter(updater, 1))
        }
        val adapter = CommentAdapter(this, comments, currentLogin, publication)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        // Any earlier Firestore registration is removed before the new one is stored.
        liveCommentsRegistration?.remove()
        val observer = CommentsObserver(recycler, comments, publication, adapter, 2)
        // The Firestore observer for this stream id. When observePublicationComments returns null,
        // the field stays null.
        liveCommentsRegistration = firestoreUserRepository.observePublicationComments(streamId, observer)
        val reference: DatabaseReference = FirebaseDatabase.getInstance().getReference("live_streams").child(streamId)
            .child("comments")
        // An earlier listener is taken off this stream's comments node before the new one is
        // added, so the same node never has two.
        liveCommentsListener?.let { reference.removeEventListener(it) }
        val listener = MediaListener(recycler, comments, publication, adapter)
        liveCommentsListener = listener
        reference.addValueEventListener(listener)
        // The send listener gets the node reference, so it writes comments to the same node the
        // listener reads.
        send.setOnClickListener(
            LiveCommentSendListener(input, this, send, streamId, reference, recycler, comments, publication, adapter)
        )
    }

    fun cancelShortProgressJob() {
        shortProgressJob?.cancel()
        shortProgressJob = null
    }

    fun downloadVideo(videoId: String) {
        // Placeholder and local clips have nothing to download.
        if (videoId.startsWith("default_") || videoId.startsWith("local_")) return
        spinner.visibility = View.VISIBLE
        // Search results are checked first, then the short and long lists; the first clip with
        // this id and an http URL is downloaded directly. Without one, VideoFetchTask kind 0 looks
        // the video up first.
        val candidates = searchResults + (shortVideos + longVideos)
        val clip = candidates.firstOrNull { it.id == videoId && it.videoMP4URL.startsWith("http") }
        if (clip != null) {
            downloadVideoFromUrl(clip.videoMP4URL, videoId)
            return
        }
        // The spinner shown above stays visible until one of the download paths hides it.
        lifecycleScope.launch(block = VideoFetchTask(this, videoId, 0))
    }

    fun updatePlaybackUi() {
        // Without an engine clip that has an id, nothing is updated.
        val clip = videoService?.videoEngine?.currentClip
        if (clip == null || clip.id.isEmpty()) return
        // Position and duration are read only from a prepared engine; otherwise both are 0.
        val isPrepared = videoService?.videoEngine?.isPrepared == true
        val duration = if (isPrepared) videoService?.videoEngine?.duration?.toFloat() ?: 0.0f else 0.0f
        val position = if (isPrepared) videoService?.videoEngine?.position?.toFloat() ?: 0.0f else 0.0f
        // A new engine clip reloads subtitles once, and only for long clips.
        if (clip.id != currentVideoId) {
            currentVideoId = clip.id
            if (clip.category.lowercase(Locale.ROOT) == "long") {
                loadSubtitles(clip.subtitles, clip.id, SubtitleCallback(10))
            }
        }
        // Short mode updates only the short controls; long mode updates the long ones.
        if (isShowingShortVideos) {
            val seekBar = shortVideoSeekBar
            if (isPrepared) {
                // The slider moves only when the duration is positive. A prepared clip reporting 0
                // keeps the slider and shows "0:00" as its end time.
                if (seekBar != null && duration > 0.0f) setSliderSafely(seekBar, position, duration)
                shortVideoEndTimer?.text = formatTime(duration.toInt())
                if (::shortVideoThumbnailCurrentlyClicked.isInitialized) {
                    shortVideoThumbnailCurrentlyClicked.visibility = View.GONE
                }
                if (::shortVideoTextureCurrentlyClicked.isInitialized) {
                    shortVideoTextureCurrentlyClicked.visibility = View.VISIBLE
                }
            } else {
                // Not prepared: the slider resets and the thumbnail covers the texture until
                // playback can start.
                if (seekBar != null) setSliderSafely(seekBar, 0.0f, 100.0f)
                if (::shortVideoThumbnailCurrentlyClicked.isInitialized) {
                    val thumbnail = shortVideoThumbnailCurrentlyClicked
                    thumbnail.visibility = View.VISIBLE
                    val imageLoader = thumbnail.context.imageLoader
                    val request = ImageRequest.Builder(thumbnail.context)
                        .data(clip.thumbnailUrl)
                        .target(thumbnail)
                        .placeholder(R.drawable.baseline_play_arrow_24)
                        .error(R.drawable.baseline_error_24)
                        .build()
                    imageLoader.enqueue(request)
                }
                if (::shortVideoTextureCurrentlyClicked.isInitialized) {
                    // INVISIBLE rather than GONE keeps the texture's place in the row's layout.
                    shortVideoTextureCurrentlyClicked.visibility = View.INVISIBLE
                }
            }
            updatePlayPauseButton(videoService?.videoEngine?.isPlaying() == true)
            val job = shortProgressJob
            // A new progress job starts only when none is running, and only while the screen is
            // running, so repeated UI refreshes do not stack jobs.
            if (job == null || !job.isActive) {
                shortProgressJob?.cancel()
                if (isActivityRunning) {
                    shortProgressJob = lifecycleScope.launch(Dispatchers.Main, block = PlaybackProgressTask(this, 1))
                }
            }
        } else {
            // The long branch also copies the engine's clip into currentLongVideo and its title
            // and artist into the UI, since the engine may have moved on in its playlist.
            currentLongVideo = clip
            longVideosTitle.text = clip.title
            longVideosArtist.text = clip.artist
            if (isPrepared) {
                if (duration > 0.0f) setSliderSafely(longVideosSeekBar, position, duration)
                longVideosEndTimer.text = formatTime(duration.toInt())
                longVideoCanvasThumbnail.visibility = View.GONE
                longVideosTextureView.visibility = View.VISIBLE
            } else {
                setSliderSafely(longVideosSeekBar, 0.0f, 100.0f)
                longVideoCanvasThumbnail.visibility = View.VISIBLE
                val thumbnail = longVideoCanvasThumbnail
                val imageLoader = thumbnail.context.imageLoader
                val request = ImageRequest.Builder(thumbnail.context)
                    .data(clip.thumbnailUrl)
                    .target(thumbnail)
                    .placeholder(R.drawable.baseline_play_arrow_24)
                    .error(R.drawable.baseline_error_24)
                    .build()
                imageLoader.enqueue(request)
                // Here the texture stays visible under the thumbnail instead of being made
                // invisible.
                longVideosTextureView.visibility = View.VISIBLE
            }
            updatePlayPauseButton(videoService?.videoEngine?.isPlaying() == true)
            val job = longProgressJob
            if (job == null || !job.isActive) {
                longProgressJob?.cancel()
                if (isActivityRunning) {
                    longProgressJob = lifecycleScope.launch(Dispatchers.Main, block = PlaybackProgressTask(this, 0))
                }
            }
        }
    }

    fun loadPlaceholderVideos() {
        // Both placeholders play packaged raw resources, have ids starting with default_, and use
        // the artist string that recordVideoView and cacheRemoteVideo skip.
        val longPlaceholder = FirebaseVideoClip(
            "default_long_placeholder",
            "android.resource://" + packageName + "/raw/greeting_video_landscape",
            "android.resource://" + packageName + "/raw/greeting_image", "", "Welcome to Zer0",
            "Explore long-form videos and featured content on Zer0.", "Zer0", "system_author_id", "long", false,
            true
        )
        val shortPlaceholder = FirebaseVideoClip(
            "default_short_placeholder",
            "android.resource://" + packageName + "/raw/greeting_video",
            "android.resource://" + packageName + "/raw/greeting_image", "", "Quick Start",
            "Swipe to enjoy short-form videos on Zer0.", "Zer0", "system_author_id", "short", false, true
        )
        var changed = false
        // A placeholder is added only when its list has no clip of that category, so it appears at
        // most once per list.
        if (longVideos.none { it.category.lowercase(Locale.ROOT) == "long" }) {
            longVideos.add(longPlaceholder)
            changed = true
        }
        if (shortVideos.none { it.category.lowercase(Locale.ROOT) == "short" }) {
            shortVideos.add(shortPlaceholder)
            changed = true
        }
        // The adapters are notified only when a placeholder was actually added.
        if (changed) {
            longVideoAdapter.notifyDataSetChanged()
            shortVideosAdapter.notifyDataSetChanged()
        }
    }

    fun savePublication(publication: BasePublication) {
        // Title, description, thumbnail, subtitles and category come from the listed clip; a clip
        // not listed gives empty fields and the category "long".
        val clip = (shortVideos + longVideos).firstOrNull { it.id == publication.publicationID }
        // A timestamp that is not a number, an empty string for example, becomes the current time
        // in milliseconds.
        val timestamp = publication.timestamp.toLongOrNull() ?: System.currentTimeMillis()
        val data = mapOf<String, Any?>(
            "publicationID" to publication.publicationID,
            "authorID" to publication.authorID,
            "accountHandler" to publication.subDomain,
            "name" to publication.name,
            "surname" to publication.surname,
            "sex" to publication.sex,
            "profileImage" to publication.profileImage,
            "accountType" to publication.accountType,
            "likesCount" to publication.likesCount,
            "dislikesCount" to publication.dislikesCount,
            "reactions" to publication.reactions,
            "sharesCount" to publication.sharesCount,
            "commentsCount" to publication.commentsCount,
            "comments" to publication.comments.map { it.toMap() },
            "publicationType" to "video",
            "content" to publication.content,
            "category" to (clip?.category ?: "long"),
            "title" to (clip?.title ?: ""),
            "description" to (clip?.description ?: ""),
            "thumbnail" to (clip?.thumbnailUrl ?: ""),
            "subtitles" to (clip?.subtitles ?: ""),
            "timestamp" to timestamp,
            "dailyBudget" to publication.dailyBudget,
            "campaignDurationStarts" to publication.campaignDurationStarts,
            "campaignDurationEnds" to publication.campaignDurationEnds,
            "targetGeographicalArea" to publication.targetGeographicalArea,
            "sponsored" to publication.sponsored,
            "views" to publication.views,
            "link" to publication.link
        )
        // The map is written by SavePublicationTask kind 16; publicationType is always "video".
        lifecycleScope.launch(block = SavePublicationTask(this, publication, data, 16))
    }

    fun clearAttachment(deleteFile: Boolean) {
        // The file is deleted only on request; the panel is reset either way.
        if (deleteFile) {
            try {
                pendingAttachmentFile?.delete()
            } catch (_: Exception) {
            }
        }
        pendingAttachmentFile = null
        attachmentType = "text"
        attachmentName = ""
        attachButton?.setColorFilter(ContextCompat.getColor(this, R.color.white))
        attachmentLabel?.visibility = View.GONE
        attachmentLabel?.text = ""
        attachmentPreviewImage?.visibility = View.GONE
    }

    fun setupComments(videoId: String, recycler: RecyclerView, sendButton: android.widget.ImageView, input: EditText) {
        // Placeholder and local clips have no comments.
        if (videoId.startsWith("default_") || videoId.startsWith("local_")) return
        // The old Firestore registration for this id is removed before a new one is made.
        commentListeners.remove(videoId)?.remove()
        // Walk up from the input to the comments card that hosts the editor views
        var container: View = input
        while ((container.id != R.id.comments_card && container.id != R.id.layout_typing)
            || container.id != R.id.comments_card
        ) {
            val parent = container.parent
            if (parent is View) {
                container = parent
                continue
            }
            // When the climb runs out of View parents, the recycler's parent becomes the
            // container, or the root view when that parent is not a View either.
            val recyclerParent = recycler.parent
            container = if (recyclerParent is View) recyclerParent else input.rootView
            break
        }
        // The container found is kept with the id in commentTarget.
        commentTarget = CommentTarget(container, videoId)
        val attachFileButton: ImageView? = container.findViewById(R.id.layout_attach_file_button)
        attachFileButton?.setOnClickListener(AttachmentClickListener(this, videoId, container))
        // An attachment left over from an earlier opening of the same video is shown again.
        pendingAttachments[videoId]?.let { showPendingAttachment(container, videoId, it) }
        // A clip not in either list still gives a publication, with empty author, content and
        // thumbnail.
        val clip = (shortVideos + longVideos).firstOrNull { it.id == videoId }
        val artistID = clip?.artistID ?: ""
        val artist = clip?.artist ?: ""
        val handle = clip?.artist?.removePrefix("@") ?: ""
        val content = clip?.videoMP4URL ?: ""
        val publication = VideoPublication(videoId, artistID, artist, handle, publicationType = "video", content = content)
        publication.thumbnail = clip?.thumbnailUrl ?: ""
        val comments = ArrayList<FirebaseComment>()
        val adapter = CommentAdapter(this, comments, currentLogin, publication)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        recycler.requestLayout()
        // The live observer and the loading task below fill the same list and adapter.
        val observer = CommentSnapshotObserver(recycler, this, comments, publication, adapter, 1)
        val registration = firestoreUserRepository.observePublicationComments(videoId, observer)
        // Stored only when the repository returned a registration, so onDestroy removes only real
        // ones.
        if (registration != null) commentListeners[videoId] = registration
        // LoadCommentsTask loads the existing comments; the observer above reports changes.
        lifecycleScope.launch(block = LoadCommentsTask(this, videoId, publication, comments, adapter, recycler))
        input.onFocusChangeListener = CommentFocusListener()
        sendButton.setOnClickListener(
            CommentSendListener(input, this, videoId, container, sendButton, clip, publication, comments, adapter, recycler)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is turned on before the content view is set.
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_videos)
        // 2 is Configuration.ORIENTATION_LANDSCAPE; the action bar is hidden in landscape.
        val isLandscape = resources.configuration.orientation == 2
        if (isLandscape) supportActionBar?.hide() else supportActionBar?.show()
        // Both companion flags mark the screen as running; the progress jobs and helpers read
        // them.
        isActivityRunning = true
        isActivityVisible = isActivityRunning
        // The notification database helper and the notification setup are created before any
        // notification is dismissed.
        NotificationDbHelper(this, "notification_settings.db", null, 1, 10)
        NotificationSetup(this, 1).setup(this)
        dismissCallNotifications(intent)
        networkMonitor = NetworkMonitor(this)
        // The previous entry is read before this screen is recorded, so it names the screen the
        // user came from; with no history, it falls back to this screen itself.
        val previous = navigationHistory.previous() ?: Pair(Videos::class.java.name, "Video")
        previousActivity = ActivityData(Class.forName(previous.first), previous.second)
        navigationHistory.prune()
        navigationHistory.record(currentActivityData.activityName, currentActivityData.description)
        loginRepository = LoginRepositoryHolder(this, 2)
        // The stored login replaces the empty default when there is one.
        currentLogin = loginRepository.getLatestLogin() ?: currentLogin
        mediaPicker = MediaListener(this, imageLauncher)
        audioPicker = AudioPicker(this, audioLauncher)
        documentPicker = DocumentPicker(this, documentLauncher)
        cameraPicker = ViewHelper(this, cameraLauncher)
        topBarMenu = ActivityMenuController(
            this, currentLogin, currentActivityData, imageLauncher, audioLauncher, documentLauncher, cameraLauncher
        )
        invalidateOptionsMenu()

        // The message listener starts only for a logged-in user, after the one from an earlier
        // creation is cleaned up.
        if (currentLogin.isLoggedIn) {
            if (::messageListener.isInitialized) messageListener.cleanup()
            messageListener = MessageListener()
            notificationHandler = ChatNotifier(this)
            notificationHandler.register(this)
            messageListener.startListening(VideosCallback(this, 14), currentLogin.id)
        }
        // A user who is not logged in goes to Login on a fresh task and this activity finishes.
        // The return comes before any view is looked up, so the lateinit views stay unset.
        if (!currentLogin.isLoggedIn) {
            invalidateOptionsMenu()
            val loginIntent = Intent(this, Login::class.java)
            loginIntent.putExtra("Login", currentLogin)
            loginIntent.putExtra("Data", ActivityData(Videos::class.java, "Video page."))
            loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(loginIntent)
            finish()
            return
        }
        // Views of the long player, search and short list are looked up here; the handlers below
        // need all of them.
        spinner = findViewById(R.id.video_loading_progressbar)
        longVideosListRecyclerView = findViewById(R.id.videos_list_recyclerview)
        longVideoSearchBar = findViewById(R.id.videos_search_header)
        longVideosSearchCard = findViewById(R.id.videos_search_results_card)
        longVideosCanvasFooter = findViewById(R.id.videos_bottom_controls_panel)
        longVideoSearchString = findViewById(R.id.videos_search_string_text)
        longVideoGoToShortVideosButton = findViewById(R.id.videos_go_to_short_videos_button)
        longVideoOnOfflineButton = findViewById(R.id.videos_toggle_online_offline_button)
        longVideosSubtitlesCard = findViewById(R.id.videos_subtitles)
        longVideosSubtitlesText = findViewById(R.id.videos_subtitles_text)
        longVideosFullExitScreen = findViewById(R.id.videos_full_screen_full_screen_exit)
        longVideosSubtitlesControls = findViewById(R.id.videos_subtitles_controls)
        longVideosGoBackButton = findViewById(R.id.videos_go_back_button)
        longVideosZoomInButton = findViewById(R.id.videos_zoom_in_button)
        longVideosZoomOutButton = findViewById(R.id.videos_zoom_out_button)
        longVideosToggleSubtitlesButton = findViewById(R.id.videos_toggle_subtitles_visibility_button)
        longVideosTitle = findViewById(R.id.videos_video_title)
        longVideosArtist = findViewById(R.id.videos_artist)
        longVideosStartTimer = findViewById(R.id.videos_start_timer)
        longVideosSeekBar = findViewById(R.id.videos_seek_bar)
        longVideosEndTimer = findViewById(R.id.videos_end_timer)
        longVideoConstraintLayout = findViewById(R.id.videos_long_video_container)
        longVideoVideoTextureWrapper = findViewById(R.id.videos_long_video_video_texture_wrapper)
        longVideosTextureView = findViewById(R.id.videos_long_video_texture_view)
        videoSearchResultsRecyclerView = findViewById(R.id.videos_search_results_list_recyclerview)
        shortVideoRecyclerView = findViewById(R.id.videos_short_videos_list_recyclerview)
        longVideoCanvasThumbnail = findViewById(R.id.videos_thumbnail)
        longVideoLoopButton = findViewById(R.id.videos_loop_button)
        longVideoBackwardButton = findViewById(R.id.videos_backward_button)
        longVideoPlayPauseButton = findViewById(R.id.videos_play_pause_button)
        longVideoForwardButton = findViewById(R.id.videos_forward_button)
        layoutFabMenu = findViewById(R.id.layout_fab_menu)

        // Each control gets a VideosClickHandler of its own kind.
        longVideosGoBackButton.setOnClickListener(VideosClickHandler(this, 7))
        longVideoGoToShortVideosButton.setOnClickListener(VideosClickHandler(this, 0))
        longVideoOnOfflineButton.setOnClickListener(VideosClickHandler(this, 1))
        longVideoConstraintLayout.setOnClickListener(VideosClickHandler(this, 2))
        longVideosZoomInButton.setOnClickListener(VideosClickHandler(this, 3))
        longVideosZoomOutButton.setOnClickListener(VideosClickHandler(this, 4))
        longVideosToggleSubtitlesButton.setOnClickListener(VideosClickHandler(this, 5))
        longVideoPlayPauseButton.setOnClickListener(VideosClickHandler(this, 6))
        longVideosSeekBar.addOnChangeListener(SliderChangeListener(this, 2))
        longVideosSeekBar.addOnSliderTouchListener(VideoSeekBarUpdater(this))
        longVideoLoopButton.setOnClickListener(VideosClickHandler(this, 8))
        longVideoBackwardButton.setOnClickListener(VideosClickHandler(this, 9))
        longVideoForwardButton.setOnClickListener(VideosClickHandler(this, 14))
        // The normal layout is applied once before anything plays, so the texture has its 16:9
        // height from the start.
        setLongVideoNormalLayout()
        longVideosFullExitScreen.setOnClickListener(VideosClickHandler(this, 15))
        longVideosArtist.setOnClickListener(VideosClickHandler(this, 18))
        // The search results adapter works on searchResults, so searchVideos only needs to clear
        // and notify it.
        videoSearchResultsAdapter = SearchAdapterHolder(
            this,
            searchResults,
            VideosCallback(this, 16),
            VideosCallback(this, 17),
            VideosCallback(this, 0),
            VideosCallback(this, 1)
        )
        videoSearchResultsRecyclerView.layoutManager = LinearLayoutManager(this)
        videoSearchResultsRecyclerView.adapter = videoSearchResultsAdapter
        longVideoSearchString.addTextChangedListener(SearchTextWatcher(this, 6))
        longVideoSearchString.setOnEditorActionListener(SearchEditorActionListener(this, 3))
        // Network monitoring starts before the adapters, which receive the monitor through the
        // activity.
        networkMonitor.start()
        shortVideosAdapter = ShortVideoAdapter(
            this,
            shortVideos,
            ShortVideoCallback(this, 0),
            ShortVideoCallback(this, 1),
            VideosCallback(this, 2),
            VideosCallback(this, 3),
            VideoItemCallback(this, 0),
            VideoItemCallback(this, 1),
            VideosCallback(this, 4),
            ItemActionCallback(this, 11),
            VideosCallback(this, 5),
            VideosCallback(this, 6)
        )
        shortVideoRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        shortVideoRecyclerView.adapter = shortVideosAdapter
        // PagerSnapHelper makes each scroll of the vertical short list settle on exactly one clip.
        val shortSnapHelper = PagerSnapHelper()
        shortSnapHelper.attachToRecyclerView(shortVideoRecyclerView)
        // VideoSourceLoader kind 0 runs after the short list's first layout.
        shortVideoRecyclerView.post(VideoSourceLoader(this, 0))
        shortVideoRecyclerView.addOnScrollListener(VideoOrientationListener(this, 0))
        longVideoAdapter = VideoListAdapter(
            this,
            longVideos,
            VideosCallback(this, 7),
            VideosCallback(this, 8),
            VideosCallback(this, 9),
            VideoItemCallback(this, 2),
            VideoItemCallback(this, 3),
            VideosCallback(this, 11),
            VideosCallback(this, 12),
            VideosCallback(this, 13)
        )
        // In landscape the long list is a two-column grid; in portrait, a single column.
        if (isLandscape) {
            longVideosListRecyclerView.layoutManager = GridLayoutManager(this, 2)
        } else {
            longVideosListRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        }
        longVideosListRecyclerView.adapter = longVideoAdapter
        longVideosListRecyclerView.addOnScrollListener(VideoOrientationListener(this, 1))
        // Only a fresh start loads data; after recreation, onRestoreInstanceState restores the
        // lists from the companion instead.
        if (savedInstanceState == null) {
            spinner.visibility = View.VISIBLE
            Toast.makeText(this, "Loading media streams...", Toast.LENGTH_SHORT).show()
            // Placeholders go in first, so neither list is empty while InitialLoadTask runs.
            loadPlaceholderVideos()
            val contentView = findViewById<View>(android.R.id.content)
            lifecycleScope.launch(block = InitialLoadTask(this, contentView, 17))
        }
        // Each floating action button is paired with the screen it opens; FabMenuController
        // receives the map.
        val fabIntentMap: Map<View, Intent> = mapOf(
            findViewById<View>(R.id.floating_action_button_messages) to Intent(this, Publications::class.java),
            findViewById<View>(R.id.floating_action_button_music) to Intent(this, Music::class.java),
            findViewById<View>(R.id.floating_action_button_video) to Intent(this, Videos::class.java),
            findViewById<View>(R.id.floating_action_button_home) to Intent(this, Feeds::class.java),
            findViewById<View>(R.id.floating_action_button_shopping) to Intent(this, Markets::class.java),
            findViewById<View>(R.id.floating_action_button_settings) to Intent(this, Settings::class.java)
        )
        mainView = findViewById(R.id.main)
        FabMenuController(this, fabIntentMap, previousActivity, currentLogin)
        ViewHelper(mainView, longVideosListRecyclerView)
        // The window insets of the root view are handled by MainInsetsListener.
        ViewCompat.setOnApplyWindowInsetsListener(mainView, MainInsetsListener())
        // The live studio views are looked up after the main layout is set.
        liveStudioGoLiveButton = findViewById(R.id.videos_go_live_button)
        liveStudioContainer = findViewById(R.id.live_studio_container)
        liveStudioTextureView = findViewById(R.id.live_studio_texture_view)
        liveStudioViewerImage = findViewById(R.id.live_studio_viewer_image)
        liveStudioStatusText = findViewById(R.id.live_studio_status_text)
        liveStudioSwitchCameraButton = findViewById(R.id.live_studio_switch_camera_button)
        liveStudioCloseButton = findViewById(R.id.live_studio_close_button)
        liveStudioCommentsRecycler = findViewById(R.id.live_studio_comments_recyclerview)
        liveStudioTitleLayout = findViewById(R.id.live_studio_title_layout)
        liveStudioDescriptionLayout = findViewById(R.id.live_studio_description_layout)
        liveStudioTitleInput = findViewById(R.id.live_studio_title_input)
        liveStudioDescriptionInput = findViewById(R.id.live_studio_description_input)
        liveStudioCommentInputRow = findViewById(R.id.live_studio_comment_input_row)
        liveStudioCommentEditText = findViewById(R.id.live_studio_comment_edit_text)
        liveStudioCommentSendButton = findViewById(R.id.live_studio_comment_send_button)
        liveStudioStartStopButton = findViewById(R.id.live_studio_start_stop_button)

        // ── Attach button injected into the live comment input row ────────────
        val inputRow = liveStudioCommentInputRow
        // The attach button is created only once, and only when the comment input row exists.
        if (inputRow != null && attachButton == null) {
            val dp = resources.displayMetrics.density
            val button = ShapeableImageView(this)
            // Sizes are dp × density. At density 3: a 38 dp button is 114 px, the 6 dp padding 18
            // px, the 8 dp side margin 24 px, the 4 dp gap 12 px, and the 140 dp preview 420 px.
            val buttonSize = (38.0f * dp).toInt()
            val buttonParams = LinearLayout.LayoutParams(buttonSize, buttonSize)
            buttonParams.gravity = Gravity.CENTER_VERTICAL
            val pad = (6.0f * dp).toInt()
            buttonParams.marginEnd = pad
            button.layoutParams = buttonParams
            button.setPadding(pad, pad, pad, pad)
            button.setImageResource(R.drawable.baseline_attach_file_24)
            button.setColorFilter(ContextCompat.getColor(this, R.color.white))
            button.setOnClickListener(VideosClickHandler(this, 16))
            attachButton = button
            // Index 0 puts the button before the text field in the row.
            inputRow.addView(button, 0)
            val parent = inputRow.parent as? ViewGroup
            // The label and preview are built only when the row's parent is a LinearLayout;
            // otherwise attachmentLabel and attachmentPreviewImage stay null.
            if (parent is LinearLayout) {
                val index = parent.indexOfChild(inputRow)
                // The container takes the row's index, which pushes the row one place down, so the
                // label and preview sit just above the input.
                val rowIdx = if (index < 0) 0 else index
                val attachContainer = LinearLayout(this)
                val containerParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                val sideMargin = (8.0f * dp).toInt()
                containerParams.marginStart = sideMargin
                containerParams.marginEnd = sideMargin
                val gap = (4.0f * dp).toInt()
                containerParams.bottomMargin = gap
                attachContainer.layoutParams = containerParams
                attachContainer.orientation = LinearLayout.VERTICAL

                val label = MaterialTextView(this)
                label.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                label.textSize = 12f
                label.setTextColor(ContextCompat.getColor(this, R.color.green))
                label.visibility = View.GONE
                label.setOnClickListener(VideosClickHandler(this, 17))

                val preview = ShapeableImageView(this)
                val previewParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (140.0f * dp).toInt()
                )
                previewParams.topMargin = gap
                preview.layoutParams = previewParams
                preview.scaleType = ImageView.ScaleType.CENTER_CROP
                preview.adjustViewBounds = false
                preview.visibility = View.GONE

                attachContainer.addView(label)
                attachContainer.addView(preview)
                // The container is added to the row's parent with the label above the preview.
                parent.addView(attachContainer, rowIdx)
                attachmentLabel = label
                attachmentPreviewImage = preview
            }
        }
        // The comments list gets its layout manager now; setupLiveStreamComments sets one again
        // when it binds an adapter.
        liveStudioCommentsRecycler?.layoutManager = LinearLayoutManager(this)
        liveStudioGoLiveButton?.setOnClickListener(VideosClickHandler(this, 10))
        liveStudioSwitchCameraButton?.setOnClickListener(VideosClickHandler(this, 11))
        liveStudioCloseButton?.setOnClickListener(VideosClickHandler(this, 12))
        liveStudioStartStopButton?.setOnClickListener(VideosClickHandler(this, 13))
        // A single listener watches the whole live_streams node. An earlier one is removed first,
        // and onDestroy removes it at the end.
        val liveStreamsRef: Query = FirebaseDatabase.getInstance().getReference("live_streams")
        liveStreamsListener?.let { liveStreamsRef.removeEventListener(it) }
        val listener = VendorStockRepository(this, 8)
        liveStreamsListener = listener
        liveStreamsRef.addValueEventListener(listener)
        // The intent is handled last, once every view it may show is bound.
        handleIncomingIntent(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        topBarMenu.setupMenu(menu, menuInflater)
        // When there is no status item or it has no icon, the menu is still shown as it is.
        val onlineStatusItem = menu?.findItem(R.id.menu_item_online_status) ?: return true
        val icon = onlineStatusItem.icon ?: return true
        // The status icon is green when logged in and black otherwise.
        icon.setTint(if (currentLogin.isLoggedIn) Color.GREEN else Color.BLACK)
        return true
    }

    override fun onDestroy() {
        // Both flags are cleared first, so helpers that check them stop before anything is
        // released.
        isActivityRunning = false
        isActivityVisible = isActivityRunning
        // All pending callbacks of the three handlers are dropped, so nothing runs on this
        // activity after it is destroyed.
        notificationCleanupHandler.removeCallbacks(notificationCleanupRunnable)
        notificationCleanupHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
        hideHandler.removeCallbacksAndMessages(null)
        orientationListener?.disable()
        if (::topBarMenu.isInitialized) topBarMenu.stopRecording()
        val service = videoService
        // The service can outlive this activity, so its listeners are cleared to stop calls into a
        // destroyed screen.
        if (service != null) service.stateListener = null
        if (service != null) service.clipListener = null
        // null forces the release whichever texture owns the surface.
        releasePreviewSurface(null)
        pendingRetryJob?.cancel()
        longProgressJob?.cancel()
        shortProgressJob?.cancel()
        videoLoadJob?.cancel()
        subtitleJob?.cancel()
        // Every Firestore comment registration is removed, then the map is emptied.
        commentListeners.values.forEach { it.remove() }
        commentListeners.clear()
        // Stopping the live session here also deletes the recording and ends the camera thread.
        stopLiveSession(true, false)
        stopLiveListeners()
        stopLiveAudio()
        // The listener on the whole live_streams node added in onCreate comes off last.
        liveStreamsListener?.let {
            FirebaseDatabase.getInstance().getReference("live_streams").removeEventListener(it)
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent replaces the stored one, so onResume's refreshLoginFromIntent reads it
        // too.
        setIntent(intent)
        refreshLoginFromIntent(intent)
        dismissCallNotifications(intent)
        // IntentRunnable kind 23 is posted to the decor view's queue, so it runs on the main
        // thread after this callback has returned.
        window.decorView.post(IntentRunnable(this, intent, 23))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The top-bar controller gets the item first; only items it leaves unhandled reach the
        // default handling.
        if (topBarMenu.onMenuItemSelected(item)) return true
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Both flags drop, so the progress jobs that check them stop rescheduling.
        isActivityRunning = false
        isActivityVisible = isActivityRunning
        notificationCleanupHandler.removeCallbacks(notificationCleanupRunnable)
        loginWaitJob?.cancel()
        pendingRetryJob?.cancel()
        cancelLongProgressJob()
        cancelShortProgressJob()
        pendingHideRunnable?.let { hideHandler.removeCallbacks(it) }
        orientationListener?.disable()
        // The message listener is cleaned up only for a logged-in user; onResume starts a new one.
        if (currentLogin.isLoggedIn) {
            if (::messageListener.isInitialized) messageListener.cleanup()
        }
        mainHandler.removeCallbacks(inactivityRunnable)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The saved screen data and login are restored first, then the intent login may take over.
        savedInstanceState.getParcelable<ActivityData>("Data")?.let { currentActivityData = it }
        savedInstanceState.getParcelable<LoginData>("Login")?.let { currentLogin = it }
        refreshLoginFromIntent(intent)
        // Short mode is the default when the key is missing.
        isShowingShortVideos = savedInstanceState.getBoolean("SHOWING_SHORT_VIDEOS", true)
        isOfflineMode = savedInstanceState.getBoolean("OFFLINE_MODE", false)
        isFullScreen = savedInstanceState.getBoolean("IS_FULL_SCREEN", false)
        if (isShowingShortVideos) {
            longVideosListRecyclerView.visibility = View.GONE
            longVideoSearchBar.visibility = View.GONE
            shortVideoRecyclerView.visibility = View.VISIBLE
            layoutFabMenu.visibility = View.GONE
        } else {
            longVideosListRecyclerView.visibility = View.VISIBLE
            longVideoSearchBar.visibility = View.VISIBLE
            shortVideoRecyclerView.visibility = View.GONE
            layoutFabMenu.visibility = View.VISIBLE
        }
        // The lists come from the companion fields that onSaveInstanceState filled. They survive
        // recreation within the same process, but a new process starts with them null, and then
        // the lists stay as they are.
        val longSaved = savedLongVideos
        val shortSaved = savedShortVideos

        if (!longSaved.isNullOrEmpty()) {
            longVideos.clear()
            longVideos.addAll(longSaved)
            // In offline mode only the adapter's clips marked downloaded are displayed; otherwise
            // all of them are.
            if (isOfflineMode) {
                val filteredVideos = longVideoAdapter.allVideos.filter { it.isDownloaded }
                longVideoAdapter.displayedVideos = ArrayList(filteredVideos)
                longVideoAdapter.notifyDataSetChanged()
            } else {
                longVideoAdapter.displayedVideos = ArrayList(longVideoAdapter.allVideos)
                longVideoAdapter.notifyDataSetChanged()
            }
        }
        if (!shortSaved.isNullOrEmpty()) {
            shortVideos.clear()
            shortVideos.addAll(shortSaved)
            shortVideosAdapter.notifyDataSetChanged()
        }

        // A position is saved only while something played, so a paused screen restores with 0 and
        // no seek.
        val savedPosition = savedInstanceState.getInt("VIDEO_POSITION", 0)
        val savedShortIndex = savedInstanceState.getInt("SHORT_VIDEO_INDEX", 0)

        // In short mode the list also scrolls back to the saved index, which defaults to 0.
        if (savedPosition > 0 && isShowingShortVideos) {
            currentShortVideoIndex = savedShortIndex
            shortVideoRecyclerView.scrollToPosition(savedShortIndex)
            videoService?.videoEngine?.seekTo(savedPosition)
        } else if (savedPosition > 0 && !isShowingShortVideos) {
            videoService?.videoEngine?.seekTo(savedPosition)
        }
        invalidateOptionsMenu()
    }

    override fun onResume() {
        super.onResume()
        isActivityRunning = true
        isActivityVisible = isActivityRunning
        // The login is re-read on every resume, so a login made on another screen takes effect
        // here.
        refreshLoginFromIntent(intent)
        dismissCallNotifications(intent)
        notificationCleanupHandler.removeCallbacks(notificationCleanupRunnable)
        // The notification cleanup runs 1,500 ms after the resume; an earlier pending run is
        // removed first.
        notificationCleanupHandler.postDelayed(notificationCleanupRunnable, 1500L)
        invalidateOptionsMenu()
        if (isFullScreen) orientationListener?.enable()
        // Firebase is initialized before any database work of the resumed screen.
        FirebaseApp.initializeApp(this)
        // Without a login, only the wait task runs and the rest of the resume is skipped.
        if (!currentLogin.isLoggedIn) {
            invalidateOptionsMenu()
            loginWaitJob?.cancel()
            loginWaitJob = lifecycleScope.launch(Dispatchers.Main, block = LoginWaitTask(this, 4))
            return
        }
        if (::messageListener.isInitialized) messageListener.cleanup()
        messageListener = MessageListener()
        messageListener.startListening(VideosCallback(this, 14), currentLogin.id)
        // Rendering is re-attached to the current texture, and the UI is updated only when the
        // engine is prepared.
        bindPlayerSurface()
        if (videoService?.videoEngine?.isPrepared == true) {
            updatePlaybackUi()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("Data", currentActivityData)
        outState.putParcelable("Login", currentLogin)
        outState.putBoolean("SHOWING_SHORT_VIDEOS", isShowingShortVideos)
        outState.putBoolean("OFFLINE_MODE", isOfflineMode)
        outState.putBoolean("IS_FULL_SCREEN", isFullScreen)
        // The position is saved only while the engine plays.
        val service = videoService
        if (service != null && service.videoEngine.isPlaying()) {
            outState.putInt("VIDEO_POSITION", videoService?.videoEngine?.position ?: 0)
            if (isShowingShortVideos) outState.putInt("SHORT_VIDEO_INDEX", currentShortVideoIndex)
        }
        // The lists go to the companion fields, not into the bundle; onRestoreInstanceState reads
        // them back from there.
        savedLongVideos = longVideos.toList()
        savedShortVideos = shortVideos.toList()
        // Set when either list has content.
        outState.putBoolean("HAS_SAVED_VIDEOS_CACHE", longVideos.isNotEmpty() || shortVideos.isNotEmpty())
        invalidateOptionsMenu()
    }

    override fun onStop() {
        super.onStop()
        cancelLongProgressJob()
        cancelShortProgressJob()
        if (currentLogin.isLoggedIn) {
            if (::messageListener.isInitialized) messageListener.cleanup()
            // At ten or more login log entries, the old ones are cleared and the navigation
            // history is pruned.
            if (loginRepository.countLoginLogs() >= 10) {
                loginRepository.clearOldLoginLogs()
                navigationHistory.prune()
            }
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        mainHandler.removeCallbacks(inactivityRunnable)
        // Any touch or key restarts the five-hour timer, so the inactivity runnable runs only
        // after five hours with no interaction.
        mainHandler.postDelayed(inactivityRunnable, 18000000L)
    }

    fun clearAttachmentView(view: View, videoId: String, deleteFile: Boolean) {
        // The entry leaves the map whether or not the file is deleted; the file is deleted only on
        // request and only when an entry existed.
        val attachment = pendingAttachments.remove(videoId)
        if (deleteFile && attachment != null) {
            try { attachment.file.delete() } catch (_: Exception) {}
        }
        // Reset editor-panel state
        (view.findViewById<ImageView>(R.id.layout_attach_file_button) as? ImageView)
            ?.clearColorFilter()
        // Reverses showPendingAttachment: the label and all media views are hidden, and the button
        // loses its green tint.
        view.findViewById<TextView>(R.id.layout_typing_message_id)
            ?.also { it.visibility = View.GONE; it.text = "" }
        view.findViewById<View>(R.id.layout_media_scroll_view)      ?.visibility = View.GONE
        view.findViewById<View>(R.id.layout_close_media_image_view) ?.visibility = View.GONE
        view.findViewById<View>(R.id.layout_media_image_view)       ?.visibility = View.GONE
        view.findViewById<View>(R.id.layout_media_image_bg)         ?.visibility = View.GONE
        view.findViewById<View>(R.id.layout_media_video_clip_view)  ?.visibility = View.GONE
        view.findViewById<View>(R.id.layout_media_audio_view)       ?.visibility = View.GONE
    }

    fun updateSubtitleText(posMs: Long) {
        // Bounds are inclusive, and lastOrNull lets the later of two overlapping cues win. With
        // cues 1000–4000 "Hi" and 3500–6000 "There", position 3800 shows "There", position 2000
        // shows "Hi", and 7000 shows nothing.
        val text: CharSequence = subtitleCues.lastOrNull { posMs >= it.startMs && posMs <= it.endMs }?.text ?: ""
        longVideosSubtitlesText.text = text
        // Empty text hides the card through alpha 0 rather than visibility, so its place in the
        // layout stays.
        longVideosSubtitlesCard.alpha = if (text.isEmpty()) 0f else 1f
    }

    fun closeLiveStudio(deleteStream: Boolean) {
        // The stream node is deleted only by its host. The check runs before stopLiveSession,
        // which sets isLiveHost back to false.
        if (deleteStream && !currentLiveStreamId.isBlank() && isLiveHost) {
            val streamId = currentLiveStreamId
            FirebaseDatabase.getInstance().getReference("live_streams").child(streamId).removeValue()
            lifecycleScope.launch(Dispatchers.IO, block = RemoveLiveStreamTask(streamId, 11))
        }
        stopLiveAudio()
        // deleteStream also decides whether the recorded file is deleted.
        stopLiveSession(deleteStream, false)
        stopLiveListeners()
        liveStudioContainer?.visibility = View.GONE
        liveStudioTitleInput?.setText("")
        liveStudioDescriptionInput?.setText("")
    }

    fun updatePlayPauseButton(isPlaying: Boolean) {
        val icon = if (isPlaying) R.drawable.baseline_pause_24 else R.drawable.baseline_play_arrow_24
        val tint = if (isPlaying) R.color.green else R.color.blue_30_percent_transparent
        // The short button gets only the icon; the long button also gets a tint, green while
        // playing.
        if (isShowingShortVideos) {
            shortVideoPlayPauseButton?.setImageResource(icon)
            return
        }
        longVideoPlayPauseButton.setImageResource(icon)
        longVideoPlayPauseButton.imageTintList = ColorStateList.valueOf(getColor(tint))
    }

    fun dismissCallNotifications(intent: Intent?) {
        try {
            // Unless the intent came from a call notification, the notification whose id it
            // carries is cancelled; -1 means none.
            val isCall = intent?.getBooleanExtra("is_call_notification", false) == true
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            val notificationHelper = NotificationManagerCompat.from(this)
            // Call intents keep their own notification, since the loop below also never cancels
            // call notifications.
            if (!isCall) {
                val notificationId = intent?.getIntExtra("notificationId", -1) ?: -1
                if (notificationId != -1) notificationHelper.cancel(notificationId)
            }
            if (manager != null) {
                // Every active notification classified as a video notification is cancelled.
                for (notification in manager.activeNotifications) {
                    if (!isCallNotification(notification) && isVideoNotification(notification)) {
                        // A tagged notification is cancelled with its tag, because cancel(id)
                        // alone does not match a tagged one.
                        if (notification.tag != null) {
                            manager.cancel(notification.tag, notification.id)
                        } else {
                            manager.cancel(notification.id)
                        }
                        notificationHelper.cancel(notification.id)
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    fun downloadVideoFromUrl(url: String, videoId: String) {
        // An http URL is remembered for the id before the download starts.
        if (url.startsWith("http", ignoreCase = true)) remoteVideoUrls[videoId] = url
        // A new OkHttpClient is built for each download.
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(url)
            .build()
        // enqueue runs the request off the main thread, and TaggedHolder kind 19 gets the response
        // together with the video id.
        client.newCall(request).enqueue(TaggedHolder(this, videoId, 19))
    }

    fun fetchItems(items: List<*>, onResult: (List<Any?>) -> Unit) {
        // An empty input is answered at once with an empty list, without launching a task.
        if (items.isEmpty()) {
            onResult(emptyList())
            return
        }
        lifecycleScope.launch(block = VideoQueryTask(this, items, onResult, 11))
    }

    fun searchVideos(query: String) {
        spinner.visibility = View.VISIBLE
        // Old results are cleared and the adapter notified before the query runs, so stale results
        // vanish at once.
        searchResults.clear()
        videoSearchResultsAdapter.notifyDataSetChanged()
        // The query is lower-cased with the root locale, so the result does not depend on the
        // device language.
        val normalized = query.lowercase(Locale.ROOT)
        lifecycleScope.launch(block = VideoQueryTask(this, normalized, 12))
    }

    fun publishLiveRecording(title: String, description: String) {
        // A new id from StreamIds is used when no stream id is set.
        val streamId = if (currentLiveStreamId.isBlank()) StreamIds.newId() else currentLiveStreamId
        val file = recordedFile
        // The live node is removed before the session stops, so viewers no longer see the stream
        // as live.
        FirebaseDatabase.getInstance().getReference("live_streams").child(streamId).removeValue()
        stopLiveAudio()
        // false keeps the recorded file for the upload; the camera thread is ended.
        stopLiveSession(false, false)
        // Only a file that exists and is not empty is uploaded; a failed recording shows a message
        // and closes the studio.
        if (file != null && file.exists() && file.length() != 0L) {
            spinner.visibility = View.VISIBLE
            spinner.bringToFront()
            Toast.makeText(this, "Uploading & publishing your live stream...", Toast.LENGTH_LONG).show()
            lifecycleScope.launch(block = LiveVideoPublishJob(this, streamId, file, title, description))
            return
        }
        // isLiveHost is already false at this point, so closeLiveStudio(true) deletes the
        // recording without repeating the node removal.
        Toast.makeText(this, "Recorded video file was empty.", Toast.LENGTH_LONG).show()
        closeLiveStudio(true)
    }

    fun publicationsModel(): PublicationsModel = publicationsViewModel

    // BaseActivity reports the bound video service through onVideoReady.
    override fun onVideoReady() = onVideoServiceConnected()

    /** After the view of the engine's current long video is rebuilt, its play button follows the engine. */
    fun onPlaybackViewRestored() {
        updatePlayPauseButton(videoService?.videoEngine?.isPlaying() == true)
    }

    // The names other helpers of this screen use for members above.
    val publicationsModel: PublicationsModel get() = publicationsViewModel
    val videoSeekBar: Slider? get() = shortVideoSeekBar
    val videoStartTimer: MaterialTextView? get() = shortVideoStartTimer
    val videoEndTimer: MaterialTextView? get() = shortVideoEndTimer
    /**
     * Returns remoteVideoUrls itself as a read-only Map, so readers see later changes.
     */
    val urlOverrides: Map<String, String> get() = remoteVideoUrls
    /** The paging cursor of the short videos, as the paging continuation keeps it. */
    var currentPlaybackUrl: String? = null

    /**
     * Same check as isVerifiedCache.
     */
    fun isCacheValid(file: File, id: String): Boolean = isVerifiedCache(file, id)

    // State and actions of the screen under the names its Java helpers use.
    /** The play button of the short video being played (the same view as shortVideoPlayPauseButton). */
    @JvmField
    var shortVideoFab: FloatingActionButton? = null
    /** Whether this screen's live audio room is open. */
    @JvmField
    var isAudioSessionActive = false
    /** Whether the file being picked is for the live stream's comment rather than a video's. */
    @JvmField
    var attachingToLiveStream = false
    @JvmField
    var lastBufferedPosition = 0
    /** The running search of the long-video search field (SearchEditorActionListener kind 3). */
    @JvmField
    var searchJob: Job? = null

    fun updatePlayPauseIcon(isPlaying: Boolean) = updatePlayPauseButton(isPlaying)

    fun showLongVideoControls() = showSubtitlesControls()

    /**
     * Looks the video up through VideoLookupTask kind 0.
     */
    fun requestPlayback(videoId: String) = startVideoLookup(videoId)

    /**
     * The like of a video (the like buttons of a long row, a short row and a search result, kinds 8,
     * 2 and 17): the user's "like" is stored on both servers; a placeholder or local clip stores none.
     */
    fun loadVideoPublication(videoId: String) {
        // Runs in lifecycleScope, so it is cancelled if the screen is destroyed before it
        // finishes.
        lifecycleScope.launch { videosModel().reactToVideoDualWrite(videoId, currentLogin.id, "like") }
    }

    /**
     * The profiles of the given user ids (Firestore), handed to the callback on the main thread; a
     * failed lookup hands an empty list.
     */
    fun resolveMediaUrls(ids: List<String>, callback: (List<FirebaseFriends>) -> Any?) {
        lifecycleScope.launch {
            val friends = firestoreUserRepository.fetchUsersByIds(ids).getOrNull() ?: emptyList()
            callback(friends)
        }
    }

    /** Plays a listed clip from its verified cache file when there is one. */
    fun playCachedVideo(videoId: String) {
        // The short list is searched first, then the long list, then the search results; an
        // unknown id does nothing.
        val clip = (shortVideos + longVideos + searchResults).firstOrNull { it.id == videoId } ?: return
        // resolveVideoSource runs here and again inside the play method; the second run finds the
        // URL it just set.
        resolveVideoSource(clip)
        if (clip.category.lowercase(Locale.ROOT) == "short") playShortVideo(clip) else playLongVideo(clip)
    }

    fun setLongVideoLayout() = setLongVideoNormalLayout()

    fun setLongVideoFullscreenLayout() = setLongVideoFullScreenLayout()

    /**
     * Reapplies whichever layout isFullScreen selects.
     */
    fun restoreLongVideoLayout() = if (isFullScreen) setLongVideoFullScreenLayout() else setLongVideoNormalLayout()

    fun endLiveStream(deleteStream: Boolean) = closeLiveStudio(deleteStream)

    /**
     * The camera thread is always ended here.
     */
    fun stopLiveSessionOrEnd(deleteRecording: Boolean) = stopLiveSession(deleteRecording, false)

    fun cancelLongVideoJob() = cancelLongProgressJob()

    fun cancelShortVideoJob() = cancelShortProgressJob()

    fun startLivePreview() = startCameraPreview()

    /** While a live recording is uploaded the spinner shows. */
    fun setLivePublishing(publishing: Boolean) {
        // Only the spinner changes; the live studio stays as it is.
        spinner.visibility = if (publishing) View.VISIBLE else View.GONE
    }

    /** Stops the progress of both players and puts their timers back to the start. */
    fun resetPlayerState() {
        // Only the start timers go back to "0:00"; the end timers keep their last text.
        cancelLongProgressJob()
        cancelShortProgressJob()
        if (::longVideosSeekBar.isInitialized) setSliderSafely(longVideosSeekBar, 0.0f, 100.0f)
        if (::longVideosStartTimer.isInitialized) longVideosStartTimer.text = "0:00"
        shortVideoStartTimer?.text = "0:00"
    }

    /** Offline mode: the videos stored on the device are listed (storage permission granted). */
    fun loadDeviceVideos() {
        spinner.visibility = View.VISIBLE
        // DeviceVideoLoader kind 0 runs on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) { DeviceVideoLoader(0, this@Videos).run() }
    }

    fun showCommentAttachment(view: View, videoId: String, attachment: PendingAttachment) = showPendingAttachment(view, videoId, attachment)

    fun sendNotification(targetId: String, title: String, body: String, type: String, resourceId: String, extra: String) =
        sendVideoNotification(targetId, title, body, type, resourceId, extra)

    /** The stored counts of a video publication are read again after a comment was synced. */
    suspend fun refreshPublication(publication: VideoPublication) {
        // A failed or empty read returns without touching the publication.
        val stored = try {
            videosModel().fetchSingleVideoPublicationDualRead(publication.publicationID)
        } catch (_: Exception) {
            null
        } ?: return
        // The comment count keeps the larger value: local 5 against stored 4 stays 5, and local 3
        // against stored 6 becomes 6. Likes, dislikes and shares take the stored values.
        publication.commentsCount = maxOf(publication.commentsCount, stored.commentsCount)
        publication.likesCount = stored.likesCount
        publication.dislikesCount = stored.dislikesCount
        publication.sharesCount = stored.sharesCount
    }

    fun saveCacheSize(id: String, actualLength: Long) = saveVerifiedLength(id, actualLength)

    /** A finished live recording is kept as a clip in the local video database and in its list. */
    suspend fun saveFirebaseVideoClips(clip: FirebaseVideoClip) {
        // Inserts a single-element list through the local database's DAO.
        VideoDatabase.getInstance(this).videoDao().insertVideos(listOf(clip))
    }

    fun sendMessage(targetId: String, title: String, body: String, type: String, resourceId: String) =
        sendVideoNotification(targetId, title, body, type, resourceId)

    /** A published live recording joins its list and the studio closes. */
    fun createNotification(clip: FirebaseVideoClip, publicationId: String, orientation: String) {
        spinner.visibility = View.GONE
        // The new clip goes to index 0 of its list, so it shows first. The short adapter gets the
        // list itself, and the long adapter gets a copy.
        if (orientation == "short") {
            shortVideos.add(0, clip)
            shortVideosAdapter.updateVideos(shortVideos)
        } else {
            longVideos.add(0, clip)
            // Closing with true deletes the recording file after publishing.
            longVideoAdapter.updateClips(ArrayList(longVideos))
        }
        Toast.makeText(this, "Your live video is published.", Toast.LENGTH_LONG).show()
        closeLiveStudio(true)
    }

    fun showPublishError(e: Exception) {
        spinner.visibility = View.GONE
        Toast.makeText(this, "Publishing failed: " + e.message, Toast.LENGTH_LONG).show()
        closeLiveStudio(true)
    }

    /**
     * A fetched video publication is played: its content becomes the clip's source (behaviour 0 as a
     * long video, any other as a short one).
     */
    fun processVideoForPlayback(publication: VideoPublication?, clip: FirebaseVideoClip, publicationId: String, playBehaviour: Byte) {
        // A missing publication, or one with blank content, shows "Video not found." and plays
        // nothing.
        if (publication == null || publication.content.isBlank()) {
            Toast.makeText(this, "Video not found.", Toast.LENGTH_SHORT).show()
            return
        }
        // The publication's content becomes the clip's URL before it plays, so the play methods
        // resolve that source.
        clip.videoMP4URL = publication.content
        if (playBehaviour.toInt() == 0) playLongVideo(clip) else playShortVideo(clip)
    }

    fun videosModel(): VideosModel = videosViewModel

    fun handleIncomingIntent(intent: Intent?) {
        dismissCallNotifications(intent)
        // Without a resource id, only the notifications are dismissed.
        val resourceId = intent?.getStringExtra("resource_id")?.trim() ?: ""
        if (resourceId.isEmpty()) return
        val type = intent?.getStringExtra("type")?.trim() ?: ""
        // resource_id is "<videoId>|<category>"; a push's comes split, its category in comment_id
        val parts = resourceId.split("|", limit = 2)
        // For example, "v42|Short" gives the id v42 and the category short. "v42" alone takes its
        // category from comment_id, and with neither, the category is empty and no mode switch
        // happens.
        val videoId = parts[0].trim()
        var category = (intent?.getStringExtra("comment_id") ?: "").trim().lowercase(Locale.ROOT)
        if (parts.size > 1) {
            category = parts[1].trim().lowercase(Locale.ROOT)
        }
        if (videoId.isEmpty()) return
        // The extra is removed so a later pass over the same intent does not open the video again.
        intent?.removeExtra("resource_id")
        // The mode switches only when the category differs from the current mode.
        if (category == "short" && !isShowingShortVideos) {
            isShowingShortVideos = true
            longVideosSubtitlesCard.visibility = View.GONE
            longVideosListRecyclerView.visibility = View.GONE
            longVideoSearchBar.visibility = View.GONE
            longVideoConstraintLayout.visibility = View.GONE
            layoutFabMenu.visibility = View.GONE
            shortVideoRecyclerView.visibility = View.VISIBLE
        } else if (category == "long" && isShowingShortVideos) {
            isShowingShortVideos = false
            shortVideoRecyclerView.visibility = View.GONE
            longVideosListRecyclerView.visibility = View.VISIBLE
            longVideoSearchBar.visibility = View.VISIBLE
            layoutFabMenu.visibility = View.VISIBLE
        }
        // A live_stream notification opens the stream in viewer mode instead of a clip.
        if (type.equals("live_stream", ignoreCase = true)) {
            startLiveStreamViewing(videoId)
            return
        }
        // VideoQueryTask kind 13 finds and plays the video with this id and category.
        lifecycleScope.launch(block = VideoQueryTask(this, videoId, category, 13))
    }

    fun sendVideoNotification(
        targetId: String,
        title: String,
        body: String,
        type: String,
        resourceId: String,
        extra: String = ""
    ) {
        // Sent on the IO dispatcher, always with "Videos" as the screen name; extra defaults to an
        // empty string.
        lifecycleScope.launch(
            Dispatchers.IO,
            block = SendVideoNotificationTask(this, targetId, title, body, "Videos", type, resourceId, extra)
        )
    }

    /**
     * The companion state lives as long as the process, not the activity, so it carries the lists
     * across recreation.
     */
    companion object {
        @JvmField
        @Volatile
        var savedShortVideos: List<FirebaseVideoClip>? = null

        /**
         * Set in onCreate and onResume and cleared in onPause and onDestroy; isActivityVisible
         * always follows it.
         */
        @JvmField
        @Volatile
        var isActivityRunning: Boolean = false

        /**
         * Filled in onSaveInstanceState and read in onRestoreInstanceState.
         */
        @JvmField
        @Volatile
        var savedLongVideos: List<FirebaseVideoClip>? = null

        /**
         * Any single sign is enough: a call or transport category, a foreground-service flag, a
         * channel id starting with incoming_calls_channel, the type incoming_call, or the call
         * flag in the extras. For example, any foreground-service notification counts as a call,
         * so dismissCallNotifications never cancels it.
         */
        @JvmStatic
        fun isCallNotification(notification: StatusBarNotification): Boolean {
            val n = notification.notification ?: return false
            // Channels exist only from API 26 on; before that the channel id is empty.
            val channelId = (if (Build.VERSION.SDK_INT >= 26) n.channelId else null) ?: ""
            val type = n.extras?.getString("notification_type") ?: ""
            val isCallFlag = n.extras?.getBoolean("is_call_notification", false) == true
            val isForegroundService = (n.flags and Notification.FLAG_FOREGROUND_SERVICE) != 0
            return n.category == "call" || n.category == "transport" || isForegroundService
                    || channelId.startsWith("incoming_calls_channel") || type.equals("incoming_call", ignoreCase = true)
                    || isCallFlag
        }

        /**
         * Call notifications are ruled out first, so a call notification naming this screen is
         * still kept.
         */
        @JvmStatic
        fun isVideoNotification(notification: StatusBarNotification): Boolean {
            if (isCallNotification(notification)) return false
            val n = notification.notification ?: return false
            val target = n.extras?.getString("target_activity") ?: ""
            val type = n.extras?.getString("notification_type") ?: ""
            // The screen names Videos or Video, or one of five notification types, match without
            // regard to case; for example, the type VIDEO_LIKE matches.
            return target.equals("Videos", ignoreCase = true) || target.equals("Video", ignoreCase = true)
                    || type.equals("live_stream", ignoreCase = true) || type.equals("new_video", ignoreCase = true)
                    || type.equals("video_like", ignoreCase = true) || type.equals("video_comment", ignoreCase = true)
                    || type.equals("video_share", ignoreCase = true)
        }

        // Groups comments by id and keeps the first media, type and pin state found in each group
        @JvmStatic
        fun mergeComments(list: List<FirebaseComment>, list1: List<FirebaseComment>): List<FirebaseComment> {
            // list1 comes first, so each group's base comment comes from list1 when it has one.
            // Comments with blank ids are dropped, and groupBy keeps groups in first-appearance
            // order.
            val grouped = (list1 + list).filter { !it.commentID.isBlank() }.groupBy { it.commentID }
            val merged = ArrayList<FirebaseComment>(grouped.size)
            for ((_, value) in grouped) {
                val first = value.first()
                // The first non-blank media URL in the group is kept, from whichever copy has it.
                val mediaUrl = value.firstNotNullOfOrNull { c -> c.mediaUrl.takeIf { !it.isBlank() } } ?: ""
                val foundType = value.firstNotNullOfOrNull { c ->
                    c.mediaType.takeIf { !it.isBlank() && it != "text" }
                }
                // A type other than text wins. Without one, a URL means image: a list1 copy with
                // no URL and type text plus another copy with URL "u" and type "" merge into URL
                // "u" and type image.
                val mediaType = foundType ?: if (!mediaUrl.isBlank()) "image" else "text"
                val mediaPublicationID = value.firstNotNullOfOrNull { c ->
                    c.mediaPublicationID.takeIf { !it.isBlank() }
                } ?: ""
                // A comment is pinned when any copy in its group is pinned.
                val isPinned = value.any { it.isPinned }
                merged.add(
                    first.copy(
                        mediaUrl = mediaUrl,
                        mediaType = mediaType,
                        mediaPublicationID = mediaPublicationID,
                        isPinned = isPinned
                    )
                )
            }
            // The merged list is sorted by CommentComparator.
            return merged.sortedWith(CommentComparator(SwitchComparator(8), 16))
        }

        /**
         * Parses SRT text into cues. A cue starts with an index line followed by a timing line, or
         * with a timing line alone. For "1\n00:00:01,000 --> 00:00:02,500\nHello\n\n2…" the first
         * cue is 1000–2500 ms with the text "Hello".
         */
        @JvmStatic
        fun parseSrt(s: String): List<SubtitleCue> {
            // A leading byte-order mark is removed and every line ending becomes \n before the
            // split; blank input gives no cues.
            val text = s.removePrefix("\ufeff").replace("\r\n", "\n").replace("\r", "\n").trim()
            if (text.isEmpty()) return emptyList()
            val lines = text.lines()
            val cues = ArrayList<SubtitleCue>()
            var i = 0
            while (i < lines.size) {
                val line = lines[i].trim()
                if (line.isNotEmpty()) {
                    // Either the current line is the timing line, or the line after it is, and the
                    // current line is then taken as the cue index.
                    var timingIndex = if (line.contains("-->")) {
                        i
                    } else if (i + 1 < lines.size && lines[i + 1].contains("-->")) {
                        i + 1
                    } else {
                        -1
                    }
                    if (timingIndex != -1) {
                        val parts = lines[timingIndex].split("-->")
                        // A timing line without exactly two parts around the arrow is skipped, and
                        // parsing resumes after it.
                        if (parts.size != 2) {
                            i = timingIndex + 1
                            continue
                        }
                        val start = parseSrtTime(parts[0])
                        val end = parseSrtTime(parts[1])
                        val textLines = ArrayList<String>()
                        // Text lines are collected until a blank line, another timing line, or the
                        // next cue's index.
                        while (true) {
                            timingIndex++
                            if (timingIndex >= lines.size) break
                            val cueLine = lines[timingIndex].trim()
                            if (cueLine.isEmpty()) {
                                // The blank line that ends a cue is consumed with it.
                                timingIndex++
                                break
                            }
                            // A timing line is not consumed, so the outer loop starts the next cue
                            // there even without a blank line in between.
                            if (cueLine.contains("-->")) break
                            // A bare number followed by a timing line is the next cue's index
                            if (cueLine.all { it.isDigit() } && timingIndex + 1 < lines.size
                                && lines[timingIndex + 1].contains("-->")
                            ) break
                            textLines.add(cueLine)
                        }
                        // The outer loop resumes at the first line this cue did not consume.
                        i = timingIndex
                        val cueText = textLines.joinToString("\n").trim()
                        // A cue is kept only when its end is not before its start and it has text;
                        // an empty cue still advances the parser.
                        if (end >= start && cueText.isNotEmpty()) {
                            cues.add(SubtitleCue(start, end, cueText))
                        }
                        continue
                    }
                }
                // Lines that belong to no cue are skipped one at a time.
                i++
            }
            // The cues are sorted with SwitchComparator kind 9.
            return cues.sortedWith(SwitchComparator(9))
        }

        // Parses "hh:mm:ss,mmm" (or fewer units) into milliseconds
        @JvmStatic
        fun parseSrtTime(s: String): Long {
            // Only the first whitespace-separated token counts, so anything after the time on the
            // line is ignored.
            val token = s.trim().split(Regex("\\s+")).firstOrNull() ?: ""
            if (token.isEmpty()) return 0L
            // Either a comma or a dot separates seconds from milliseconds.
            val mainAndFraction = token.split(',', '.')
            val units = ArrayList<Long>()
            // Units that do not parse as numbers are dropped, so "x:01:02" is read as minutes and
            // seconds.
            for (part in mainAndFraction[0].split(':')) {
                val value = part.trim().toLongOrNull()
                if (value != null) units.add(value)
            }
            val millis = if (mainAndFraction.size > 1) {
                // The fraction is padded or cut to three digits: ",5" gives 500 ms and ",1234"
                // gives 123.
                mainAndFraction[1].trim().padEnd(3, '0').take(3).toLongOrNull() ?: 0L
            } else {
                0L
            }
            // "00:01:02,345" gives 2 × 1000 + 1 × 60000 + 0 + 345 = 62,345 ms; "01:30" gives
            // 90,000; "5" gives 5,000. Four or more units, or none, give 0.
            return when (units.size) {
                1 -> units[0] * 1000L + millis
                2 -> units[1] * 1000L + units[0] * 60000L + millis
                3 -> units[2] * 1000L + (units[1] * 60000L + units[0] * 3600000L) + millis
                else -> 0L
            }
        }

        /**
         * The first camera facing the wanted way wins; without one, the first camera in the list
         * is used. null comes back only when there is no camera at all.
         */
        @JvmStatic
        fun findCameraId(manager: CameraManager, useFront: Boolean): String? {
            // true asks for the front lens and false for the back lens.
            val facing = if (!useFront) CameraCharacteristics.LENS_FACING_BACK else CameraCharacteristics.LENS_FACING_FRONT
            for (id in manager.cameraIdList) {
                val characteristics = manager.getCameraCharacteristics(id)
                val lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING)
                if (lensFacing != null && lensFacing == facing) return id
            }
            val ids = manager.cameraIdList
            if (ids.isEmpty()) return null
            return ids[0]
        }

        /**
         * A Material Slider throws when its value is outside valueFrom..valueTo, so the updates
         * run in an order that keeps the value inside the range, and any exception is swallowed.
         */
        @JvmStatic
        fun setSliderSafely(slider: Slider, value: Float, maxValue: Float) {
            try {
                // The maximum is at least 1, and the value is clamped into 0..max. A duration of 0
                // gives the range 0..1 with the value 0.
                val max = maxOf(maxValue, 1.0f)
                val clamped = value.coerceIn(0.0f, max)
                // A slider not starting at 0 is first moved to a range that starts at 0.
                if (slider.valueFrom != 0.0f) {
                    if (slider.value < 0.0f) slider.value = 0.0f
                    if (slider.valueTo <= 0.0f) slider.valueTo = max
                    slider.valueFrom = 0.0f
                }
                // When the range shrinks, the value is lowered first and the end second. For a
                // slider at 45000 in 0..60000, a call with 10 and 20 sets the value to 10, then
                // the end to 20.
                if (max < slider.valueTo) {
                    if (slider.value > max || slider.value != clamped) slider.value = clamped
                    slider.valueTo = max
                    return
                }
                // When the range grows or stays, the end is moved first, then the value. For
                // example, 0..100 at 50 with 30000 and 60000 sets the end to 60000, then the value
                // to 30000.
                if (slider.valueTo != max) slider.valueTo = max
                if (slider.value != clamped) slider.value = clamped
            } catch (_: Exception) {
            }
        }

        /** Whether the screen runs (the helpers' name for isActivityRunning, set with it). */
        @JvmField
        @Volatile
        var isActivityVisible: Boolean = false

        /** Debug logging of the helpers; off. */
        @JvmField
        var isDebug: Boolean = false

        /** setSliderSafely for a position and duration in whole milliseconds. */
        @JvmStatic
        fun updateSlider(slider: Slider, position: Int, duration: Int) = setSliderSafely(slider, position.toFloat(), duration.toFloat())

        /**
         * Minutes are not capped at 59: 3,725,000 ms is 3725 s, which shows as "62:05".
         */
        @JvmStatic
        fun formatTime(ms: Int): String {
            // Zero and negative times both show "0:00".
            if (ms <= 0) return "0:00"
            val totalSeconds = ms / 1000
            // Seconds are always two digits, so 65,000 ms shows as "1:05".
            return String.format("%d:%02d", totalSeconds / 60, totalSeconds % 60)
        }
    }
}
