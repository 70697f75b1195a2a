/*
 * Plays long videos in an inline player and short videos in a snapping vertical feed, paging clips
 * by key from the videoPublications node of Firebase Realtime Database. onCreate returns early
 * unless the stored login is marked logged in; otherwise it binds views and builds two players and
 * two adapters whose callbacks lead to playLongSelectedVideo or playShortSelectedVideo, which
 * attach a TextureView surface through playWithTextureView. Coroutine loops poll each player every
 * 500 ms to move seek bars, timers and subtitles. Request counters drop late search and subtitle
 * replies. Reactions, comments, shares, view counts and cached downloads use the same node.
 */
package com.valdera.zero.view

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.FirebaseApp
import com.valdera.zero.R
import com.valdera.zero.controller.LongVideosAdapter
import com.valdera.zero.controller.ShortVideosAdapter
import com.valdera.zero.controller.VideoSearchResultsAdapter
import com.valdera.zero.model.ActivityData
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.SubtitleCue
import com.valdera.zero.utils.ActivityLogsRepository
import com.valdera.zero.utils.CameraPermissionHandler
import com.valdera.zero.utils.EXTRA_ACTIVITY_DATA
import com.valdera.zero.utils.EXTRA_LOGIN_DATA
import com.valdera.zero.utils.GPSCoordinates
import com.valdera.zero.utils.GeneralNotification
import com.valdera.zero.utils.LoginLogsRepository
import com.valdera.zero.utils.LongVideosVideoPlayer
import com.valdera.zero.utils.NewMessageListener
import com.valdera.zero.utils.NewMessageNotification
import com.valdera.zero.utils.NotificationSettingsRepository
import com.valdera.zero.utils.ShortVideosVideoPlayer
import unnamed.ActivityMenuController
import com.valdera.zero.utils.VideoRecorderPermissionHandler
import com.valdera.zero.utils.VoiceRecorderPermissionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.util.Log
import android.util.TypedValue
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import coil.Coil
import coil.request.ImageRequest
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.valdera.zero.utils.LONG_VIDEOS_SCROLL_THRESHOLD
import com.valdera.zero.utils.Networking
import com.valdera.zero.utils.SideBarMenu
import com.valdera.zero.utils.ToggleMenuVisibility
import kotlin.math.abs
import kotlinx.coroutines.withContext
import android.content.res.Resources
import android.graphics.SurfaceTexture
import android.view.Surface
import com.valdera.zero.utils.VideoPlayer
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import androidx.core.app.NotificationManagerCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.utils.NotificationConversationRepository
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.google.gson.Gson
import com.valdera.zero.controller.CommentsAdapter
import com.valdera.zero.controller.FollowersAdapter
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.VideoPublication
import android.app.AlertDialog
import com.valdera.zero.model.BasePublication
import com.valdera.zero.model.UserConversation
import java.io.File
import java.io.IOException
import java.net.URL
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Most view, player and adapter fields are lateinit and are assigned only after the login check in
 * onCreate, so a path that reaches them after that check returned early throws
 * UninitializedPropertyAccessException; the lifecycle methods below reach them only behind an
 * isLoggedIn or isInitialized check. Listeners registered in onCreate and the helper methods share
 * the current clip, its row views and the two players through these fields.
 */
class Video : BaseActivity() {
    /**
     * Describes this screen; it is written into the saved state, handed to the menu controller,
     * and inserted into the activity log when onCreate finds no earlier entry.
     */
    internal var currentActivity: ActivityData = ActivityData(Video::class.java, "Video")
    /**
     * Placeholder login record with nine empty fields; onCreate replaces it with the most recent
     * stored login when the repository has one, and onRestoreInstanceState replaces it from saved
     * state. Its isLoggedIn flag decides message listening, the login redirect and the menu tint.
     */
    internal var loginData = LoginData("", "", "", "", "", "", "", "", "")

    /**
     * Built in onCreate from the logged activity name, falling back to this class, and passed to
     * SideBarMenu.
     */
    private lateinit var previousActivity: ActivityData

    //Top bar menu + On/Off online fab menu
    private lateinit var topBarMenu: ActivityMenuController
    private lateinit var mainView: View
    /**
     * Hidden once a long video is prepared and when the short feed is shown; shown again by the
     * go-back button and by the short feed's return callback.
     */
    private lateinit var layoutFabMenu:        ConstraintLayout

    //Connection status
    private lateinit var loginRepository: LoginLogsRepository
    /**
     * Created as a property initializer, before onCreate runs; onCreate reads then clears its log,
     * and onStop clears it again once ten or more login records exist.
     */
    private var activityRepository: ActivityLogsRepository = ActivityLogsRepository(this)// for logging user activities
    /**
     * Holds the redirect launched in onResume so onPause can cancel it when the block has not yet
     * run.
     */
    private var loginRedirectJob: Job? = null

    //Permissions
    private val locationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            gpsCoordinates.onPermissionResult(isGranted)
        }
    /**
     * Activity result launchers such as the one above must be registered while the activity is
     * being constructed, which is why they are field initializers; each callback forwards the
     * grant result to the handler that onCreate assigns below.
     */
    private lateinit var gpsCoordinates: GPSCoordinates
    //Permissions
    private val voicePermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            voicePermissionHandler.onPermissionResult(isGranted)
        }
    /**
     * Receives the microphone grant result forwarded by voicePermissionLauncher.
     */
    private lateinit var voicePermissionHandler: VoiceRecorderPermissionHandler

    // Permissions for pictures and videos
    private val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            cameraPermissionHandler.onPermissionResult(isGranted)
        }
    /**
     * Receives the camera grant result forwarded by cameraPermissionLauncher.
     */
    private lateinit var cameraPermissionHandler: CameraPermissionHandler

    // Permissions for pictures and videos
    private val videoPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            videoPermissionHandler.onPermissionResult(isGranted)
        }
    /**
     * Receives the video-recording grant result forwarded by videoPermissionLauncher.
     */
    private lateinit var videoPermissionHandler: VideoRecorderPermissionHandler

    /**
     * Created in onCreate, which immediately asks it to request the post-notifications permission.
     */
    private lateinit var generalNotification: GeneralNotification



    //Notifications of messages
    private lateinit var repository: NotificationSettingsRepository
    /**
     * Created only inside listenForNewMessages, so it exists only for logged-in sessions.
     */
    private lateinit var newMessageNotification: NewMessageNotification
    /**
     * Assigned only by listenForNewMessages; onPause and onStop call stopListening on it only when
     * loginData.isLoggedIn is true, which keeps them off an unassigned field.
     */
    private lateinit var messageListener: NewMessageListener









    // Watch logic
    private lateinit var longVideosInfoControls: LinearLayout
    /**
     * Created in onCreate after the login check and sharing longVideosList with the adapter;
     * onDestroy checks isInitialized before stopping it.
     */
    internal lateinit var longVideosPlayer: LongVideosVideoPlayer
    private lateinit var longVideosTextureView: TextureView
    private lateinit var longVideosGoBackButton: ImageView
    private lateinit var longVideosTitle: TextView
    private lateinit var longVideosArtist: TextView
    private lateinit var longVideoSearchBar: LinearLayout
    private lateinit var longVideosProgressBar: LinearLayout
    private lateinit var longVideoLoopButton: ImageView
    private lateinit var longVideoOnOfflineButton: ImageView
    private lateinit var longVideoPlayPauseButton: ImageView
    private lateinit var longVideoBackwardButton: ImageView
    private lateinit var longVideoForwardButton: ImageView
    private lateinit var longVideosZoomInButton: ImageView
    private lateinit var longVideosZoomOutButton: ImageView
    private lateinit var longVideoSearchString: SearchView
    private lateinit var longVideoGoToShortVideosButton: ImageView
    private lateinit var longVideosListRecyclerView: RecyclerView
    private lateinit var longVideosSubtitlesCard: CardView
    private lateinit var longVideosSubtitlesControls: LinearLayout
    /**
     * Shows the cue text picked by startLongVideoSeekbarUpdater; resetLongVideoSubtitleState
     * blanks it whenever a new clip starts.
     */
    internal lateinit var longVideosSubtitlesText: TextView
    private lateinit var longVideosSeekBar: SeekBar
    private lateinit var longVideosToggleSubtitlesVisibility: ImageView
    private lateinit var longVideosStartTimer: TextView
    private lateinit var longVideosEndTimer: TextView
    /**
     * Looked up by the same view id as shortVideoLoadingProgressbar, so both fields point at one
     * progress bar and a visibility change through either name affects the other.
     */
    internal lateinit var longVideoLoadingProgressbar: ProgressBar
    private lateinit var longVideoCanvasThumbnail: ImageView
    private lateinit var longVideosCanvasFooter: LinearLayout
    /**
     * Doubles as the enter and exit full-screen button; its icon and tint follow
     * longVideoIsFullScreen.
     */
    private lateinit var longVideosFullExitScreen: ShapeableImageView
    private lateinit var longVideoLinearLayout: LinearLayout
    private lateinit var longVideoThumbnailCurrentlyClicked: ImageView
    private lateinit var longVideoTextureCurrentlyClicked: TextureView
    /**
     * Set when a clip is tapped in the long list or picked from search results; the artist label's
     * click handler and the long player's completion listener read it, and reading it before any
     * selection throws because it is lateinit.
     */
    private lateinit var longVideoCurrentlyClicked: FirebaseVideoClip
    private lateinit var longVideoPlayButtonCurrentlyClicked: ImageView

    private var longVideoCurrentIndex: Int = 0
    /**
     * Read by each completion listener: true restarts the clip from position 0, false resets the
     * play button and seek bar.
     */
    private var longVideoIsLooping: Boolean = false
    /**
     * Flips on each press of the cloud button and picks which of the adapter's two filters is
     * applied.
     */
    private var longVideoOfflineMode: Boolean = false
    /**
     * Limits zoom to one step: zoom in only adds scale when this is false, zoom out only subtracts
     * when it is true, so repeated presses do not accumulate.
     */
    private var longVideoIsVideoZoomedIn: Boolean = false
    /**
     * True after entering full screen; the full-screen button and the go-back button both read it
     * to undo the rotation, height and scale.
     */
    private var longVideoIsFullScreen: Boolean = false

    /**
     * Key of the last child read by loadMoreLongVideos; null means the next query starts at the
     * first key, otherwise it starts after this key.
     */
    private var longVideoLastKey: String? = null
    /**
     * Keeps loadMoreLongVideos from issuing a second query while one is in flight, since
     * onScrolled fires many times during one fling.
     */
    private var longVideoIsLoadingMore: Boolean = false
    internal lateinit var longVideoAdapter: LongVideosAdapter
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Seek bar loop for the long player; start and stop both cancel the previous job, so at most
     * one loop runs.
     */
    private var longVideoUpdateJob: Job? = null
    /**
     * Last search job; each new query or text change cancels it before starting another.
     */
    private var longVideoSearchJob: Job? = null
    /**
     * The same list instance is handed to LongVideosVideoPlayer and LongVideosAdapter, so
     * appending here and notifying the adapter is how new clips reach both.
     */
    internal val longVideosList: MutableList<FirebaseVideoClip> = mutableListOf()
    // Cached subtitles
    private var longVideoSubtitleWords: List<String> = emptyList()
    /**
     * Cues for the clip now playing, replaced by loadSubtitlesFromUrl only when its request number
     * is still current, and emptied by resetLongVideoSubtitleState.
     */
    internal var longVideoSubtitles: List<SubtitleCue> = emptyList()
    /**
     * Generation counter for subtitle loads: each load and each reset increments it, and a load
     * applies its cues only if the number it captured still matches. Example: load A takes 5, a
     * new clip resets to 6 and load B takes 7, so A's late reply is dropped.
     */
    private var longVideoSubtitleRequest: Int = 0
    private var longVideoLastSubtitleIndex: Int = 0
    private val longVideoSubtitleBuffer = StringBuilder()
    private val longVideoResetPunctuation = listOf(
        ".", "?", "!", ",", ":", ";", "\n"
    )
    private var longVideoLastFetchedTimestamp: Long = Long.MAX_VALUE
    /**
     * The pending search-bar visibility change; onScrolled removes it before posting a new one, so
     * only the last scroll of a 300 ms burst takes effect.
     */
    private var longVideoScrollRunnable: Runnable? = null
    private val longVideoScrollHandler =
        Handler(Looper.getMainLooper())

    // Random eight-digit id for this activity instance
    val sessionId: String = (10000000..99999999).random().toString()

    // Search for long videos in RecyclerView
    internal lateinit var videoSearchResultsAdapter: VideoSearchResultsAdapter
    /**
     * Backs VideoSearchResultsAdapter; fetchVideosByQuery clears and refills it, and picking a
     * result clears it again.
     */
    internal val videoSearchResultsList: MutableList<FirebaseVideoClip> = mutableListOf()
    /**
     * Generation counter for searches: fetchVideosByQuery takes the next value and a blank query
     * bumps it, and a database reply whose captured value differs is ignored. Example: typing "ca"
     * then "cat" gives requests 3 and 4, so the reply for 3 returns early.
     */
    private var videoSearchRequest: Int = 0
    private lateinit var videoSearchResultsRecyclerView: RecyclerView
    /**
     * Row under the search bar that holds the results list; shown only when a search finds at
     * least one match, and hidden on any scroll of the long list.
     */
    internal lateinit var videoSearchBarResults: LinearLayout


    // Short videos
    private lateinit var shortVideoPlayButtonCardCurrentlyClicked: CardView
    private lateinit var shortVideoRecyclerView: RecyclerView
    private lateinit var shortVideoStartTimer: TextView
    private lateinit var shortVideoEndTimer: TextView
    private lateinit var shortVideoSeekBar: SeekBar
    /**
     * These row references are overwritten on every tap, play request and settled scroll, so they
     * describe the row most recently tracked, which the seek bar loop and the scroll listener act
     * on.
     */
    private lateinit var shortVideoPlayButtonCurrentlyClicked: ImageView
    private lateinit var shortVideoThumbnailCurrentlyClicked: ImageView
    private lateinit var shortVideoTextureCurrentlyClicked: TextureView
    private lateinit var shortVideoCurrentlyClicked: FirebaseVideoClip
    /**
     * Bound to the same progress bar as longVideoLoadingProgressbar and handed to
     * ShortVideosVideoPlayer.
     */
    private lateinit var shortVideoLoadingProgressbar: ProgressBar
    /**
     * Created in onCreate over shortVideosList; onDestroy stops it and releases its MediaPlayer
     * only when it was initialized.
     */
    internal lateinit var shortVideosPlayer: ShortVideosVideoPlayer
    /**
     * Paging cursor for loadMoreShortVideos, kept apart from the long cursor although both walk
     * the same node.
     */
    private var shortVideoLastKey: String? = null
    private var shortVideoWasItPlayed: Boolean = false
    private var shortVideoUiInitialized: Boolean = false
    /**
     * Seek bar loop for the short player, replaced or cancelled by its start and stop methods.
     */
    private var shortVideoUpdateJob: Job? = null
    /**
     * True while the long list is on screen; the toggle button switches to the short feed when it
     * is true and back when false, and the short feed's return callback sets it true again.
     */
    private var showingShortVideos = true
    /**
     * Adapter position of the tracked short clip; the scroll listener switches playback only when
     * the centred position differs from it.
     */
    private var shortVideoCurrentIndex: Int = 0
    internal  lateinit var shortVideosAdapter: ShortVideosAdapter
    internal val shortVideosList: MutableList<FirebaseVideoClip> = mutableListOf()

    private var playerOwnerVideoId: String? = null

    /**
     * The comments node and listener currently attached; toggleCommentsCard removes the old pair
     * before attaching a new one and onDestroy removes the last, so at most one live comments
     * listener exists.
     */
    private var commentsListenerRef: DatabaseReference? = null
    private var commentsListener: ValueEventListener? = null

    /**
     * Built with the no-argument constructor during construction, so it posts to the looper of the
     * thread that constructs the activity; it only schedules the session timeout.
     */
    private val sessionTimeoutHandler = Handler()

    //Ability to send videos
    private var isReply: Boolean = false
    /**
     * Set to true by the share list's row click right before sendConversation, which refuses to
     * send while it is false.
     */
    private var recipientIsFriend: Boolean = false
    /**
     * Recipient details copied from the row clicked in the share list and written into the
     * UserConversation.
     */
    private var recipientID: String = ""
    private var recipientName: String = ""
    private var recipientSurname: String = ""
    private var recipientHandler: String = ""
    /**
     * Lower-cased into the conversation's contentType; this class never reassigns it or
     * mediaTypeURI, so every share carries the default type and Uri.EMPTY as its content.
     */
    private var mediaType: String = "publication"
    private var mediaTypeURI: Uri = Uri.EMPTY

    // Sends a logged-in user back to the login screen when the session times out
    private val sessionTimeoutRunnable = Runnable {
        // Runs five hours after the last user interaction (see resetSessionTimeout). The toast
        // shows in every case, but the login screen opens only for a logged-in user.
        Toast.makeText(this, "Logging out...", Toast.LENGTH_SHORT).show()
        if (loginData.isLoggedIn) {
            val intent = Intent(this, Login::class.java)
            // The login record and this screen's description travel to the login screen as
            // parcelable extras.
            intent.putExtra(EXTRA_LOGIN_DATA, loginData)
            intent.putExtra(EXTRA_ACTIVITY_DATA, ActivityData(Video::class.java, "Video page."))
            // With FLAG_ACTIVITY_CLEAR_TOP, if a Login activity already sits in the task, the
            // activities above it are finished instead of another stacking on top.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
    }

    /**
     * Saves both parcelables under the same keys the intent extras use, and onRestoreInstanceState
     * reads them back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save both currentActivity and loginData in a single place
        outState.putParcelable(EXTRA_ACTIVITY_DATA, currentActivity)
        outState.putParcelable(EXTRA_LOGIN_DATA, loginData)
        invalidateOptionsMenu() // Refresh the options menu to reflect the state change
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Each value is replaced only when present in the bundle, so a missing key keeps the
        // current value.
        super.onRestoreInstanceState(savedInstanceState)

        // Restore both currentActivity and loginData
        savedInstanceState.getParcelable<ActivityData>(EXTRA_ACTIVITY_DATA)?.let {
            currentActivity = it
        }
        savedInstanceState.getParcelable<LoginData>(EXTRA_LOGIN_DATA)?.let {
            loginData = it
        }

        invalidateOptionsMenu() // Refresh the options menu to reflect the state change
    }

    /**
     * true.also runs setupMenu for its effect and still yields true, which tells Android to show
     * the menu. The tint reflects isLoggedIn at the moment the menu is built, so the
     * invalidateOptionsMenu calls elsewhere are what repaint it after the login state changes.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu using TopBarMenu's onCreateOptionsMenu
        val result = true.also { topBarMenu.setupMenu(menu, menuInflater) }

        // Update the color of the online status menu item
        menu?.findItem(R.id.menu_item_online_status)?.let { onlineMenuItem ->
            if (loginData.isLoggedIn) {
                // User is logged in, set to green
                onlineMenuItem.icon?.setTint(Color.GREEN)
            } else {
                // User is not logged in, set to black
                onlineMenuItem.icon?.setTint(Color.BLACK)
            }
        }

        return result
    }


    /**
     * The controller gets the first chance at every item; items it does not handle fall through to
     * the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Delegate the menu item selection handling to TopBarMenu's helper method
        return if (topBarMenu.onMenuItemSelected(item)) {
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }


    /**
     * Every resume refreshes the menu and calls FirebaseApp.initializeApp; without a logged-in
     * record it launches the login screen from a coroutine job that onPause can cancel.
     */
    override fun onResume() {
        super.onResume()
        invalidateOptionsMenu()
        FirebaseApp.initializeApp(this)
        if (!loginData.isLoggedIn) {
            invalidateOptionsMenu()
            // Redirect to the login screen when no user is logged in
            loginRedirectJob = CoroutineScope(Dispatchers.Main).launch {
                val intent = Intent(this@Video, Login::class.java)
                startActivity(intent)
            }
        }
    }



    /**
     * Cancels a pending redirect, stops the message listener for logged-in users and removes the
     * session timeout, which the next user interaction posts again.
     */
    override fun onPause() {
        super.onPause()
        loginRedirectJob?.cancel()

        // Stop listening when the activity is paused
        if (loginData.isLoggedIn)  {
            messageListener.stopListening()
        }
        sessionTimeoutHandler.removeCallbacks(sessionTimeoutRunnable)
    }


    /**
     * Every touch or key event restarts the five-hour session timer.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
  
        resetSessionTimeout()
    }

    /**
     * Once ten or more login records exist, a stop wipes both the login records and the activity
     * log. Example: with 9 records nothing happens; with 10 or more, all of them are removed.
     */
    override fun onStop() {
        super.onStop()

        // Stop listening when the activity is stopped
        if (loginData.isLoggedIn) {
            messageListener.stopListening()
            // Limit to a maximum of 10 login records
            if (loginRepository.getLoginCount() >= 10) {
                loginRepository.deleteAllLogins()  // Delete only when limit is reached
                activityRepository.clearLogs() // Delete all user activity logs
            }
        }
    }


    /**
     * topBarMenu is assigned before onCreate's login check, so it exists whenever onCreate ran;
     * the players need isInitialized checks because a logged-out start never creates them. The
     * short player's MediaPlayer is released and cleared, and both seek bar loops and the comments
     * listener are removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        topBarMenu.stopRecording()  // Cancel coroutine jobs to avoid memory leaks
        if (::longVideosPlayer.isInitialized) longVideosPlayer.stop()
        if (::shortVideosPlayer.isInitialized) shortVideosPlayer.apply { stop(); mediaPlayer?.release(); mediaPlayer = null }
        stopLongVideoSeekbarUpdater()
        stopShortVideoSeekbarUpdater()
        commentsListener?.let { commentsListenerRef?.removeEventListener(it) }

    }



// METHODS ================================================== //

    // ============================== Lifecycle Methods ===========================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_video)

        // Repository for the notification settings.
        repository =
            NotificationSettingsRepository(this)

        // Notify the user if they haven't granted the: POST NOTIFICATIONS permission.
        generalNotification =  GeneralNotification(this)
        generalNotification.requestNotificationPermission(this)

        /*
         * Save the current activity data at application startup.
         */
        val activityLogs = activityRepository.getActivityLogs() // Get the previous activity data.
        // getActivityLogs yields a (name, description) pair; the name must be a fully qualified
        // class name, because Class.forName below throws ClassNotFoundException for any name it
        // cannot resolve.
        val (activityName, description) = activityLogs ?: ( // In case there is no previous activity, fall back to this one.
            Video::class.java.name to "Video"
        )
        previousActivity =
            ActivityData(
                Class.forName(activityName),
                description
            )
        // Clearing right after reading means the stored entry is used once: this screen consumes
        // the previous screen's record, and only a start with nothing logged records this screen.
        activityRepository.clearLogs() // Clear cache.

        // Save the current activity data, if and only if the previous activity data is null.
        if (activityLogs == null) {
            activityRepository.insertLog(currentActivity.activityName, currentActivity.description)
        }

        /*
         * Save the user's login data at application startup.
         */
        loginRepository =
            LoginLogsRepository(this)
        loginRepository.getLoginCount()
        // Keeps the placeholder record when the repository has no login stored.
        loginData =
            loginRepository.getMostRecentLogin() ?: loginData

        // Access GPS coordinates in other modules of this project.
        gpsCoordinates =
            GPSCoordinates(this, locationPermissionLauncher)

        // Request for voice permissions to use the microphone.
        voicePermissionHandler =
            VoiceRecorderPermissionHandler(this, voicePermissionLauncher)

        // Request for camera permissions.
        cameraPermissionHandler =
            CameraPermissionHandler(this, cameraPermissionLauncher)

        // Request for video recording permissions.
        videoPermissionHandler =
            VideoRecorderPermissionHandler(this, videoPermissionLauncher)

        // Configure the top bar menu.
        topBarMenu = ActivityMenuController(
            this, loginData, currentActivity, locationPermissionLauncher,
            voicePermissionLauncher, cameraPermissionLauncher, videoPermissionLauncher
        )
        invalidateOptionsMenu() // Calls onCreateOptionsMenu()

        // Listen for incoming messages if the login state is true.
        if (loginData.isLoggedIn) {
            listenForNewMessages()
        }

        // Create the login activity if the login state is false. Redirecting stops here.
        if (!loginData.isLoggedIn) {
            invalidateOptionsMenu() // Calls onCreateOptionsMenu()
            startActivity(Intent(this, Login::class.java))
            // Returning here leaves every view, adapter and player field unassigned for this
            // instance, which is why the lifecycle methods check login state or isInitialized
            // before touching them.
            return
        }

        // Progress bars
        longVideoLoadingProgressbar = findViewById(R.id.video_loading_progressbar)

        shortVideoLoadingProgressbar = findViewById(R.id.video_loading_progressbar)

        // Long video views and controls
        longVideosListRecyclerView = findViewById(R.id.videos_list_recyclerview)

        longVideoSearchBar = findViewById(R.id.videos_search_bar)

        videoSearchBarResults = findViewById(R.id.videos_search_bar_second_row)

        longVideosCanvasFooter = findViewById(R.id.videos_canvas_footer)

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

        longVideosToggleSubtitlesVisibility = findViewById(R.id.videos_toggle_subtitles_visibility_button)

        longVideosInfoControls = findViewById(R.id.videos_info_controls)

        longVideosTitle = findViewById(R.id.videos_video_title)

        longVideosArtist = findViewById(R.id.videos_artist)

        longVideosProgressBar = findViewById(R.id.videos_progress_bar)

        longVideosStartTimer = findViewById(R.id.videos_start_timer)

        longVideosSeekBar = findViewById(R.id.videos_seek_bar)

        longVideosEndTimer = findViewById(R.id.videos_end_timer)

        longVideoLinearLayout = findViewById(R.id.videos_long_video_linear_layout)

        longVideosTextureView = findViewById(R.id.videos_long_video_texture_view)

        videoSearchResultsRecyclerView = findViewById(R.id.videos_search_results_list_recyclerview)

        shortVideoRecyclerView = findViewById(R.id.videos_short_videos_list_recyclerview)

        longVideoCanvasThumbnail = findViewById(R.id.videos_thumbnail)

        longVideoLoopButton = findViewById(R.id.videos_loop_button)

        longVideoBackwardButton = findViewById(R.id.videos_backward_button)

        longVideoPlayPauseButton = findViewById(R.id.videos_play_pause_button)

        longVideoForwardButton = findViewById(R.id.videos_forward_button)

        layoutFabMenu = findViewById(R.id.layout_fab_menu)

        /*
         * The long video player in this screen.
         */

        // Return to the long videos list RecyclerView.
        longVideosGoBackButton.setOnClickListener {
            // Hides the player, subtitle card, overlays and the shared progress bar, and brings
            // back the search bar and FAB menu.
            longVideosSubtitlesCard.visibility = View.GONE
            longVideoLinearLayout.visibility = View.GONE
            longVideoCanvasThumbnail.visibility = View.GONE
            longVideoSearchBar.visibility = View.VISIBLE
            longVideosProgressBar.visibility = View.GONE
            longVideosInfoControls.visibility = View.GONE
            longVideosSubtitlesControls.visibility = View.GONE
            longVideosCanvasFooter.visibility = View.GONE
            layoutFabMenu.visibility = View.VISIBLE
            longVideoLoadingProgressbar.visibility = View.GONE
            shortVideoLoadingProgressbar.visibility = View.GONE
            // Only a playing clip is stopped and its button reset; a paused clip is left as it is.
            if (longVideosPlayer.isPlaying()) {
                longVideosPlayer.stop()
                longVideoPlayPauseButton.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.baseline_play_arrow_24
                    )
                )
                longVideoPlayPauseButton.setColorFilter(getColor(R.color.white))
            }

            // Exit full screen if it is active.
            val layoutParams =
                longVideoLinearLayout.layoutParams as? ConstraintLayout.LayoutParams ?: return@setOnClickListener
            // If the layout params are not ConstraintLayout params the return above ends the
            // listener early, so the list at the end is not made visible.
            if (longVideoIsFullScreen) {
                Toast.makeText(this, "Exit full screen", Toast.LENGTH_SHORT).show()
                resetLinearLayoutRotation()
                longVideosFullExitScreen.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.baseline_fullscreen_24
                    )
                )
                longVideosFullExitScreen.setColorFilter(getColor(R.color.white))
                // 200 dp is converted to pixels with the view's display metrics; at a density of
                // 3.0 the player returns to 600 px high.
                layoutParams.height =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        200f,
                        longVideoLinearLayout.resources.displayMetrics).toInt()
                longVideosTextureView.scaleX = 1.0f // Reset Zoom (without this line, you exit full screen with zoomed video.
                longVideosTextureView.scaleY = 1.0f // Reset Zoom (without this line, you exit full screen with zoomed video.
                longVideoIsFullScreen = false
            }

            longVideosListRecyclerView.visibility = View.VISIBLE // Always set this property as the last in this listener.
        }

        // Toggle between long and short videos.
        longVideoGoToShortVideosButton.setOnClickListener {
            // true means the long list is visible, so this branch swaps it for the short feed and
            // hides the FAB menu.
            if (showingShortVideos) {
                // Switch to short videos
                longVideosSubtitlesCard.visibility = View.GONE
                longVideosListRecyclerView.visibility = View.GONE
                longVideoSearchBar.visibility = View.GONE
                shortVideoRecyclerView.visibility = View.VISIBLE
                showingShortVideos = false

                layoutFabMenu.visibility = View.GONE
            } else {
                // Switch to long videos
                longVideosListRecyclerView.visibility = View.VISIBLE
                // The return branch restores the long list and search bar and hides the short
                // feed.
                longVideoSearchBar.visibility = View.VISIBLE
                shortVideoRecyclerView.visibility = View.GONE
                showingShortVideos = true
            }
        }

        // Enable online/offline mode.
        longVideoOnOfflineButton.setOnClickListener {
            // Each press flips the mode: offline shows the cloud-off icon in green and asks the
            // adapter for offline clips, online restores the cloud icon and the full list.
            longVideoOfflineMode = !longVideoOfflineMode
            if (longVideoOfflineMode) {
                longVideoOnOfflineButton.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.baseline_cloud_off_24
                    )
                )
                longVideoOnOfflineButton.setColorFilter(getColor(R.color.green))
                longVideoAdapter.showOfflineVideos()
            } else {
                longVideoOnOfflineButton.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.baseline_cloud_24
                    )
                )
                longVideoOnOfflineButton.setColorFilter(getColor(R.color.white))
                longVideoAdapter.showAllVideos()
            }
        }

        // Toggle the video player control buttons between visibility and invisibility.
        longVideoLinearLayout.setOnClickListener {
            // Tapping the player area shows or hides the control overlay.
            toggleVideoControls()
        }

        // Zoom in video
        longVideosZoomInButton.setOnClickListener {
            // Scale steps are 0.1 wide and 0.4 tall. From the normal 1.0 and 1.0, zoom in gives
            // 1.1 and 1.4 and zoom out returns to 1.0 and 1.0; in full screen, where the base is
            // 0.9 and 0.6, zoom in gives 1.0 and 1.0.
            if (!longVideoIsVideoZoomedIn) {
                longVideosTextureView.scaleX = longVideosTextureView.scaleX + 0.1f // Increase horizontal size
                longVideosTextureView.scaleY = longVideosTextureView.scaleY + 0.4f // Increase vertical size
                longVideoIsVideoZoomedIn = true
            }
        }

        // Zoom out video
        longVideosZoomOutButton.setOnClickListener {
            if (longVideoIsVideoZoomedIn) {
                longVideosTextureView.scaleX = longVideosTextureView.scaleX - 0.1f // Decrease horizontal size
                longVideosTextureView.scaleY = longVideosTextureView.scaleY - 0.4f // Decrease vertical size
                longVideoIsVideoZoomedIn = false
            }
        }

        // Toggle subtitles card visibility.
        longVideosToggleSubtitlesVisibility.setOnClickListener {
            // The card's current visibility decides the direction; the button shows a red off icon
            // while the card is hidden and a green icon while it is shown.
            if (longVideosSubtitlesCard.visibility == View.VISIBLE) {
                longVideosSubtitlesCard.visibility = View.GONE
                longVideosToggleSubtitlesVisibility.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.baseline_subtitles_off_24
                    )
                )
                longVideosToggleSubtitlesVisibility.setColorFilter(getColor(R.color.red))
            } else {
                longVideosSubtitlesCard.visibility = View.VISIBLE
                longVideosToggleSubtitlesVisibility.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.baseline_subtitles_24
                    )
                )
                longVideosToggleSubtitlesVisibility.setColorFilter(getColor(R.color.green))
            }
        }

        // Play and pause the long video player.
        longVideoPlayPauseButton.setOnClickListener {
            // The button tag records the last choice; the delayed hide in toggleVideoControls
            // reads "pause" to keep the controls up while paused.
            if (longVideosPlayer.isPlaying()) {
                longVideoPlayPauseButton.tag = "pause"
                longVideosPlayer.pause()
                longVideoPlayPauseButton.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.baseline_play_arrow_24
                    )
                )
                longVideoPlayPauseButton.setColorFilter(getColor(R.color.white))
                longVideosTextureView.visibility = View.VISIBLE
                showVideoControls()
            } else {
                longVideoPlayPauseButton.tag = "play"
                longVideosPlayer.start()
                longVideoPlayPauseButton.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.baseline_pause_24
                    )
                )
                longVideoPlayPauseButton.setColorFilter(getColor(R.color.green))
                longVideosTextureView.visibility = View.VISIBLE
                showVideoControls()

                CoroutineScope(Dispatchers.Main).launch {
                    hideControlsIfPlayingAfterDelay()
                }

                // Get the duration and current time.
                getTimeRemaining()

                // Start updating the seek bar progress.
                startLongVideoSeekbarUpdater()
            }
        }

        // Listen for seek bar changes.
        longVideosSeekBar
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Only drags by the user seek the player; the progress updates written by
                    // startLongVideoSeekbarUpdater also fire this callback and must not feed back
                    // into seekTo.
                    if (fromUser) {
                        longVideosPlayer.seekTo(progress)
                    }
                }

                // Pausing makes the seek bar loop end at its next isPlaying check, so the loop
                // stops moving the thumb while the user drags it.
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    // Pause playback during touch
                    longVideosPlayer.pause()
                    longVideoPlayPauseButton
                        .setImageDrawable(
                            AppCompatResources
                                .getDrawable(
                                    this@Video,
                                    R.drawable.baseline_play_arrow_24
                                )
                        )
                    longVideoPlayPauseButton.setColorFilter(getColor(R.color.white))
                }
                // Resumes playback, shows the player and controls and marks the tag "play".
                // startLongVideoSeekbarUpdater is called twice; the second call cancels the job
                // the first one started, so one loop remains.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // Resume playback after touch ends

                    startLongVideoSeekbarUpdater()
                    longVideosPlayer.start()
                    longVideoPlayPauseButton
                        .setImageDrawable(AppCompatResources
                            .getDrawable(this@Video, R.drawable.baseline_pause_24))
                    longVideoPlayPauseButton.setColorFilter(getColor(R.color.green))
                    longVideoCanvasThumbnail.visibility = View.GONE
                    longVideosTextureView.visibility = View.VISIBLE
                    longVideoLinearLayout.visibility = View.VISIBLE
                    longVideoPlayPauseButton.tag = "play"
                    showVideoControls()

                    CoroutineScope(Dispatchers.Main).launch {
                        hideVideoControlsAfterDelay()
                    }

                    getTimeRemaining() // Get the duration and current time.
                    startLongVideoSeekbarUpdater() // Start updating the seek bar progress.
                }
            })

        // Set looping state.
        longVideoLoopButton.setOnClickListener {
            // Each press flips looping; the toast, icon and tint report the new state.
            longVideoIsLooping = !longVideoIsLooping
            if (longVideoIsLooping) {
                Toast.makeText(this, "Looping enabled", Toast.LENGTH_SHORT).show()
                longVideoLoopButton
                    .setImageDrawable(AppCompatResources
                        .getDrawable(this, R.drawable.baseline_repeat_one_24))
                longVideoLoopButton.setColorFilter(getColor(R.color.green))
            } else {
                Toast.makeText(this, "Looping disabled", Toast.LENGTH_SHORT).show()
                longVideoLoopButton.setImageDrawable(AppCompatResources
                    .getDrawable(this, R.drawable.baseline_repeat_24))
                longVideoLoopButton.setColorFilter(getColor(R.color.black))
            }
        }

        // Backward.
        longVideoBackwardButton.setOnClickListener {
            // Moves to the adapter's previous clip. The lines after it dereference currentVideo
            // with !!, so the player must already hold a clip and the adapter must return one.
            longVideosPlayer.currentVideo =
                longVideosPlayer.currentVideo?.let { longVideoAdapter.getPreviousVideo(it) }
            val thumbnailUrl = longVideosPlayer.currentVideo!!.thumbnailUrl
            // Create an ImageRequest using Coil.
            val imageLoader = Coil.imageLoader(longVideoCanvasThumbnail.context)
            val request = ImageRequest.Builder(longVideoCanvasThumbnail.context)
                .data(thumbnailUrl)  // URL of the image to load.
                .target(longVideoCanvasThumbnail)  // ImageView where the image will be loaded.
                .placeholder(R.drawable.baseline_play_arrow_24)  // Show a placeholder while loading.
                .error(R.drawable.baseline_error_24)  // Show an error drawable if the image fails to load.
                .build()

            // Load the image into the ImageView.
            imageLoader.enqueue(request)
            longVideosTextureView.visibility = View.VISIBLE
            longVideoLinearLayout.visibility = View.VISIBLE
            // setOnClickListener replaces any earlier listener, so repeated presses re-register
            // the same toggle rather than adding more.
            longVideoLinearLayout.setOnClickListener {
                toggleVideoControls()
            }
            shortVideoRecyclerView.setOnClickListener {
                toggleVideoControls()
            }
            longVideosTitle.text = longVideosPlayer.currentVideo!!.title
            longVideosArtist.text = longVideosPlayer.currentVideo!!.artist
            playLongSelectedVideo(longVideosPlayer.currentVideo!!)
            // This listener is set on the raw MediaPlayer: looping seeks to 0 and restarts,
            // otherwise the button is reset, the seek bar zeroed and its loop stopped.
            longVideosPlayer.mediaPlayer?.setOnCompletionListener {
                if (longVideoIsLooping) {
                    // Seek to the beginning of the video
                    longVideosPlayer.seekTo(0)
                    // Start playing the video again
                    longVideosPlayer.start()
                } else {
                    // Reset the play/pause button to "play"
                    longVideoPlayPauseButton.setImageDrawable(AppCompatResources
                        .getDrawable(this, R.drawable.baseline_play_arrow_24))
                    longVideoPlayPauseButton.setColorFilter(getColor(R.color.white))

                    // Show the TextureView
                    longVideosTextureView.visibility = View.VISIBLE

                    CoroutineScope(Dispatchers.Main).launch {
                        VideoControlsDelay(this@Video).run()
                    }

                    longVideosSeekBar.progress = 0 // Reset the seek bar

                    // Stop the seek bar progress update
                    stopLongVideoSeekbarUpdater()
                }
            }
        }

        // Forward.
        longVideoForwardButton.setOnClickListener {
            // Mirror of the backward button using the adapter's next clip, with the same
            // requirement that the player already holds a clip.
            longVideosPlayer.currentVideo =
                longVideosPlayer.currentVideo?.let { longVideoAdapter.getNextVideo(it) }
            val thumbnailUrl = longVideosPlayer.currentVideo!!.thumbnailUrl
            // Create an ImageRequest using Coil.
            val imageLoader = Coil.imageLoader(longVideoCanvasThumbnail.context)
            val request = ImageRequest.Builder(longVideoCanvasThumbnail.context)
                .data(thumbnailUrl)  // URL of the image to load.
                .target(longVideoCanvasThumbnail)  // ImageView where the image will be loaded.
                .placeholder(R.drawable.baseline_play_arrow_24)  // Show a placeholder while loading.
                .error(R.drawable.baseline_error_24)  // Show an error drawable if the image fails to load.
                .build()

            // Load the image into the ImageView.
            imageLoader.enqueue(request)
            longVideosTextureView.visibility = View.VISIBLE
            longVideoLinearLayout.visibility = View.VISIBLE
            longVideosTitle.text = longVideosPlayer.currentVideo!!.title
            longVideosArtist.text = longVideosPlayer.currentVideo!!.artist
            playLongSelectedVideo(longVideosPlayer.currentVideo!!)
            // This completion handler goes through the player wrapper and hides both the texture
            // and the player container once the clip ends.
            longVideosPlayer.setOnCompletionListener {
                // Reset the play/pause button to "play"
                longVideoPlayPauseButton.setImageDrawable(AppCompatResources
                    .getDrawable(this, R.drawable.baseline_play_arrow_24))
                longVideoPlayPauseButton.setColorFilter(getColor(R.color.white))
                longVideoCanvasThumbnail.visibility = View.GONE
                longVideosTextureView.visibility = View.GONE
                showVideoControls()
                longVideoLinearLayout.visibility = View.GONE
            }
        }

        // Switch the video player to fill the entire screen.
        longVideosFullExitScreen.setOnClickListener {
            // Toggles full screen by rotating the player container, not the activity. Entering
            // shrinks the texture to 0.9 by 0.6, rotates and sets the height to MATCH_PARENT;
            // leaving restores rotation, the 200 dp height and a 1.0 scale. The height change
            // takes effect only because the params are assigned back at the end.
            val layoutParams =
                longVideoLinearLayout.layoutParams as? ConstraintLayout.LayoutParams ?: return@setOnClickListener
            if (longVideoIsFullScreen) {
                Toast.makeText(this, "Exit full screen", Toast.LENGTH_SHORT).show()
                resetLinearLayoutRotation()
                longVideosFullExitScreen.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.baseline_fullscreen_24
                    )
                )
                longVideosFullExitScreen.setColorFilter(getColor(R.color.white))
                layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    200f,
                    longVideoLinearLayout.resources.displayMetrics).toInt()
                longVideosTextureView.scaleX = 1.0f // Reset Zoom (without this line, you exit full screen with zoomed video.
                longVideosTextureView.scaleY = 1.0f // Reset Zoom (without this line, you exit full screen with zoomed video.
                longVideoIsFullScreen = false
            } else {
                Toast.makeText(this, "Enter full screen", Toast.LENGTH_SHORT).show()
                rotateLinearLayoutClockwise()
                longVideosFullExitScreen.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.baseline_fullscreen_exit_24
                    )
                )
                longVideosFullExitScreen.setColorFilter(getColor(R.color.green))
                longVideosTextureView.scaleX = 0.9f // Reduce horizontal size before making the video full screen.
                longVideosTextureView.scaleY = 0.6f // Reduce vertical size before making the video full screen.
                layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                longVideoIsFullScreen = true
            }
            // Apply the updated layout params
            longVideoLinearLayout.layoutParams = layoutParams
        }

        /*
         * Look up the publication of the long video currently clicked in Firebase.
         */
        longVideosArtist.setOnClickListener {
            // Checks whether the selected clip has a publication record: if it does, the
            // Publications screen opens with no extras, otherwise a toast names the artist. A clip
            // must have been selected first, since longVideoCurrentlyClicked is lateinit.
            val videoID = longVideoCurrentlyClicked.id
            val videoRef =
                FirebaseDatabase.getInstance().getReference("videoPublications")
                    .child(videoID)
            videoRef.addListenerForSingleValueEvent(object : ValueEventListener {

                override fun onDataChange(snapshot: DataSnapshot) {
                    if (snapshot.exists()) {
                        startActivity(Intent(this@Video, Publications::class.java))
                    } else {
                        val userID = longVideoCurrentlyClicked.artist
                        Toast.makeText(this@Video, "Authorship for $userID will be available later.", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    Log.e("Video", "Error fetching videos: ${error.message}")
                    Toast.makeText(this@Video, "Error: ${error.message}", Toast.LENGTH_LONG).show()
                }
            })
        }

        /*
         * Implement the search bar functionality.
         */

        // setup all the VideoSearchResultsAdapter functionality.
        videoSearchResultsAdapter = VideoSearchResultsAdapter(
            this,
            videoSearchResultsList,
            { selected ->
                // Enable playing a video from search results.
                longVideoCurrentlyClicked = selected
                // The pick is inserted at the top of the long list unless a clip with its id is
                // already listed.
                if (longVideosList.none { it.id == selected.id }) longVideosList.add(0, selected)
                // After a pick, the results row is hidden and emptied before playback starts, and
                // the long list is refreshed because the pick may have been inserted at position
                // 0.
                videoSearchBarResults.visibility = View.GONE
                videoSearchResultsList.clear()
                videoSearchResultsAdapter.notifyDataSetChanged()
                longVideoAdapter.notifyDataSetChanged()
                playLongSelectedVideo(selected)
            },
            { logVideoLikes(it.id) },
            { logVideoDislikes(it.id) },
            { cacheVideo(it.id) }
        )
        videoSearchResultsRecyclerView.layoutManager = LinearLayoutManager(this)
        videoSearchResultsRecyclerView.adapter = videoSearchResultsAdapter

        // setup the search bar functionality.
        setupSearchBar()

        /*
         * Set up the feeds-related RecyclerViews.
         */
        val networking = Networking(this)
        // Connectivity is sampled once here; the offline default check and the branch further down
        // both use these three values, so a later connection change does not change which path
        // ran.
        val hasInternet = networking.hasInternet()
        val isWifi = networking.isConnectedToWifi()
        val isMobile = networking.isConnectedToMobile()

        // The short player works over shortVideosList, the same list the short adapter shows.
        shortVideosPlayer = ShortVideosVideoPlayer(
            this,
            shortVideosList,
            shortVideoLoadingProgressbar
        )

        // Wire the short-feed adapter callbacks.
        shortVideosAdapter = ShortVideosAdapter(
            this,
            shortVideosList,
            { video, videoTextureView, playPausedButtonCardView, playPauseButton, videoThumbnail,
              videoStartTimer, videoEndTimer, videoSeekBar ->
                // Get a reference to the short video that has been clicked, then toggle play/pause.
                shortVideoCurrentlyClicked = video
                // These row views are stored so the seek bar loop and the scroll listener act on
                // the row that was tapped.
                shortVideoPlayButtonCurrentlyClicked = playPauseButton
                shortVideoPlayButtonCardCurrentlyClicked = playPausedButtonCardView
                shortVideoThumbnailCurrentlyClicked = videoThumbnail
                shortVideoTextureCurrentlyClicked = videoTextureView
                shortVideoSeekBar = videoSeekBar
                shortVideoStartTimer = videoStartTimer
                shortVideoEndTimer = videoEndTimer

                // Only handle the controls of the short video that is currently tracked.
                if (shortVideoCurrentlyClicked.id == video.id) {
                    // Play or pause applies only once the player reports it is prepared; otherwise
                    // the user gets a generic error toast.
                    if (shortVideosPlayer.isPrepared) {
                        if (shortVideosPlayer.isPlaying()) {
                            // Clips whose MP4 URL starts with http are stopped before pausing and
                            // started before resuming; other clips only pause and resume.
                            if (video.videoMP4URL.startsWith("http")) {
                                shortVideosPlayer.stop()
                            }
                            shortVideosPlayer.pause()

                            playPauseButton.setImageDrawable(
                                AppCompatResources.getDrawable(
                                    this,
                                    R.drawable.baseline_play_circle_24
                                )
                            )
                            playPausedButtonCardView.visibility = View.VISIBLE
                            playPauseButton.visibility = View.VISIBLE

                            // Stopping the loop while paused leaves the seek bar where it was.
                            stopShortVideoSeekbarUpdater()
                        } else {
                            if (video.videoMP4URL.startsWith("http")) {
                                shortVideosPlayer.start()
                            }
                            shortVideosPlayer.resume()

                            playPausedButtonCardView.visibility = View.INVISIBLE
                            playPauseButton.visibility = View.INVISIBLE

                            // Resuming restarts the loop so the seek bar follows playback again.
                            startShortVideoSeekbarUpdater()
                        }
                    } else {
                        Toast.makeText(
                            this,
                            "Oops! Something went wrong.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            },
            { video, videoTextureView, playPauseButtonCardView, playPauseButton, videoThumbnail,
              videoStartTimer, videoEndTimer, videoSeekBar ->
                // Wire up the seekbar-tracking fields and play immediately.
                shortVideoWasItPlayed = true
                // Track the currently seen adapter item and index.
                shortVideoCurrentIndex = shortVideosAdapter.getIndexOfVideo(video)
                // Track the currently seen short video details.
                shortVideoCurrentlyClicked = video
                // The play callback tracks the same row views as the tap callback and also records
                // the adapter index, which the scroll listener compares against.
                shortVideoPlayButtonCurrentlyClicked = playPauseButton
                shortVideoPlayButtonCardCurrentlyClicked = playPauseButtonCardView
                shortVideoThumbnailCurrentlyClicked = videoThumbnail
                shortVideoTextureCurrentlyClicked = videoTextureView
                shortVideoSeekBar = videoSeekBar
                shortVideoStartTimer = videoStartTimer
                shortVideoEndTimer = videoEndTimer

                // When playback completes, play the current short video again and log a view.
                shortVideosPlayer
                    .setOnCompletionListener {
                        // At completion the clip held in shortVideoCurrentlyClicked is replayed,
                        // while the view is logged for the clip this listener was set up with.
                        playShortSelectedVideo(shortVideoCurrentlyClicked)

                        // Track the number of views.
                        logViews(video)
                    }

                playShortSelectedVideo(video)
            },
            { video -> logVideoLikes(video.id) },
            { video -> logVideoDislikes(video.id) },
            { video, recyclerView, sendButton, typingField ->
                toggleCommentsCard(video.id, recyclerView, sendButton, typingField)
            },
            { video, recyclerView, searchBar, cardView ->
                sharePublication(
                    video.id,
                    recyclerView,
                    searchBar,
                    cardView
                )
            },
            {
                // Return to the long videos list.
                longVideosListRecyclerView.visibility = View.VISIBLE
                // Return callback from the short feed: brings back the long list, search bar and
                // FAB menu, stops a playing short clip and ends its seek bar loop.
                longVideoSearchBar.visibility = View.VISIBLE
                shortVideoRecyclerView.visibility = View.GONE
                layoutFabMenu.visibility = View.VISIBLE
                showingShortVideos = true

                if (shortVideosPlayer.isPlaying()) {
                    shortVideosPlayer.stop()
                }
                stopShortVideoSeekbarUpdater()},
            { seekBar, _, _ ->
                if (shortVideosPlayer.mediaPlayer != null && shortVideosPlayer.mediaPlayer!!.isPlaying) {
                    val progress = seekBar.progress
                    shortVideosPlayer.seekTo(progress)
                }
            }
        )
        shortVideoRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        shortVideoRecyclerView.adapter = shortVideosAdapter
        shortVideosAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {})

        // Setup a PagerSnapHelper to automate the logic of scrolling to the next page.
        val pagerSnapHelper = PagerSnapHelper()
        // PagerSnapHelper settles each fling on a single item, so the feed rests with one clip
        // centred.
        pagerSnapHelper.attachToRecyclerView(shortVideoRecyclerView)

        // Position at index 0.
        shortVideoRecyclerView.post {
            // Posting waits until the view has been laid out before scrolling to the first clip.
            shortVideoRecyclerView.scrollToPosition(0) // Scroll to index 0.
        }

        // Listen for scroll state changes to trigger playback.
        shortVideoRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Acts only once scrolling has fully stopped, so a fling that passes several rows
                // triggers one switch.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // findCenteredItemPosition returns -1 when no row is attached, which the check
                    // below skips.
                    val newPosition = findCenteredItemPosition(recyclerView, layoutManager)

                    // Ensure short videos have scrolled past a video to prevent restarting when using
                    // the comments and share buttons.
                    if (newPosition != -1 && shortVideoCurrentIndex != newPosition) {
                        // The previously tracked row is stopped and returned to its thumbnail and
                        // play overlay only if it was playing.
                        val wasPlaying = shortVideosPlayer.isPlaying()
                        if (wasPlaying) {
                            shortVideosPlayer.stop()

                            shortVideoThumbnailCurrentlyClicked.visibility = View.VISIBLE
                            shortVideoPlayButtonCardCurrentlyClicked.visibility = View.VISIBLE
                            shortVideoPlayButtonCurrentlyClicked.visibility = View.VISIBLE
                            shortVideoTextureCurrentlyClicked.visibility = View.INVISIBLE
                        }
                        stopShortVideoSeekbarUpdater()

                        // Posting lets the newly centred row finish binding before its views are
                        // fetched; a null bundle from getUIBundleAt ends the switch.
                        recyclerView.post {
                            val adapter = shortVideosAdapter
                            val uiBundle = adapter.getUIBundleAt(recyclerView, newPosition) ?: return@post

                            // Track short-video-selected data.
                            shortVideoWasItPlayed = false
                            shortVideoCurrentIndex = newPosition
                            shortVideoCurrentlyClicked = uiBundle.video
                            shortVideoPlayButtonCardCurrentlyClicked = uiBundle.playPauseButtonCard
                            shortVideoPlayButtonCurrentlyClicked = uiBundle.playPauseButton
                            shortVideoThumbnailCurrentlyClicked = uiBundle.thumbnail
                            shortVideoTextureCurrentlyClicked = uiBundle.textureView
                            shortVideoSeekBar = uiBundle.seekBar
                            shortVideoStartTimer = uiBundle.startTimer
                            shortVideoEndTimer = uiBundle.endTimer

                            // Play the newly centered short video after a short delay.
                            recyclerView.postDelayed({
                                // The new clip starts 120 ms after its row is tracked.
                                playShortSelectedVideo(uiBundle.video)
                            }, 120)
                        }

                        // LOAD MORE
                        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                        val totalItems = layoutManager.itemCount
                        // Loading more runs only when the centred position changed and the last
                        // completely visible item is the final one. Example: with 8 clips,
                        // settling on position 7 requests 5 more.
                        if (lastVisible == totalItems - 1) {
                            loadMoreShortVideos(5) // Load 5 more short videos.
                        }
                    }
                }
            }
        })

        /*
         * LongVideosVideoPlayer long-video player functionality.
         */

        // Initialize the player.
        longVideosPlayer = LongVideosVideoPlayer(
            this,
            longVideosList,
            longVideoLoadingProgressbar
        )

        // Initialize the adapter.
        longVideoAdapter = LongVideosAdapter(
            this,
            longVideosList,
            { clipData ->
                longVideoCurrentlyClicked = clipData
                // Tapping a long row records the clip for the artist link and view logging, then
                // plays it.
                playLongSelectedVideo(clipData)
            },
            { video -> logVideoLikes(video.id) },
            { video -> logVideoDislikes(video.id) },
            { video, recyclerView, sendButton, typingField ->
                toggleCommentsCard(
                    video.id, recyclerView,
                    sendButton, typingField
                )
            },
            { video, recyclerView, searchBar, cardView ->
                sharePublication(
                    video.id,
                    recyclerView,
                    searchBar,
                    cardView
                )
            },
            { video -> cacheVideo(video.id) },
            { video -> deleteCachedVideo(video.id) }
        )
        longVideosListRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        longVideosListRecyclerView.adapter = longVideoAdapter

        // Handle scroll behavior.
        longVideosListRecyclerView
            .addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    // RecyclerView also calls onScrolled with 0 and 0 after a layout pass, so the
                    // results row can be hidden here without the user scrolling.
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        // Adjust visibility only for significant scroll changes.
                        videoSearchBarResults.visibility = View.GONE
                        // Smaller movements are ignored. Because the runnable uses strict
                        // comparisons, a dy exactly equal to LONG_VIDEOS_SCROLL_THRESHOLD posts a
                        // change that alters nothing.
                        if (abs(dy) >= LONG_VIDEOS_SCROLL_THRESHOLD) {
                            // Debounce the scroll events even with threshold.
                            longVideoScrollRunnable?.let { runnable -> longVideoScrollHandler.removeCallbacks(runnable) }

                            longVideoScrollRunnable =
                                Runnable {
                                    if (dy > LONG_VIDEOS_SCROLL_THRESHOLD) {
                                        longVideoSearchBar.visibility = View.GONE // scroll down
                                    } else if (dy < -LONG_VIDEOS_SCROLL_THRESHOLD) {
                                        longVideoSearchBar.visibility = View.VISIBLE // Scrolling up
                                    }
                                }
                            // Only the last runnable posted within 300 ms runs, so a burst of
                            // scroll events flips the search bar once.
                            longVideoScrollHandler.postDelayed(longVideoScrollRunnable!!, 300) // Debounce for 300ms

                            // LOAD MORE
                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                            val totalItems = layoutManager.itemCount
                            val lastVisible = layoutManager.findLastVisibleItemPosition()

                            // Load more data when near the bottom
                            if (lastVisible >= totalItems - 2) {
                                // Loading starts once the last visible position reaches the
                                // second-to-last item. Example: with 10 clips, showing position 8
                                // requests 5 more; loadMoreLongVideos drops calls while one is
                                // running.
                                loadMoreLongVideos(5) // 5 records per call.
                            }
                        }
                    }
                }
            )

        /*
         * Load the initial video lists.
         */
        val videosRef =
            FirebaseDatabase.getInstance().getReference("videoPublications")
        // The spinner covers the initial load and is hidden when the coroutine below finishes or
        // when the offline defaults are added.
        longVideoLoadingProgressbar.visibility = View.VISIBLE

        /*
         * Load the initial lists in the background and show them once ready.
         */
        lifecycleScope.launch {
            // lifecycleScope runs on the main thread and suspends at withContext, so onCreate
            // carries on while VideoClipsLoader works on the IO pool; the pair is read in order as
            // short clips then long clips and appended on the main thread afterwards.
            val (loadedShortVideos, loadedLongVideos) = withContext(Dispatchers.IO) {
                VideoClipsLoader(this@Video).load()
            }
            longVideosList.addAll(loadedLongVideos)
            longVideoAdapter.notifyDataSetChanged()

            shortVideosList.addAll(loadedShortVideos)
            shortVideosAdapter.notifyDataSetChanged()

            longVideoLoadingProgressbar.visibility = View.GONE
        }

        /*
         * Determine whether to display the default local record.
         */
        if (!hasInternet && (longVideosList.isEmpty() || shortVideosList.isEmpty())) {
            // OFFLINE
            val longVideoClipData =
                FirebaseVideoClip(
                    id = "default_long_" + System.currentTimeMillis(),
                    videoURL = "android.resource://$packageName/raw/greeting_video_landscape",
                    thumbnailUrl = "android.resource://$packageName/raw/greeting_image",
                    videoMP4URL = "",
                    title = "Welcome to Zer0",
                    description = "Explore long-form videos and featured content on Zer0.",
                    artist = "Zer0",
                    type = "long",
                    cached = false,
                    published = true
                )
            val shortVideoClipData =
                FirebaseVideoClip(
                    id = "default_short_" + System.currentTimeMillis(),
                    videoURL = "android.resource://$packageName/raw/greeting_video",
                    thumbnailUrl = "android.resource://$packageName/raw/greeting_image",
                    videoMP4URL = "",
                    title = "Quick Start",
                    description = "Swipe to enjoy short-form videos on Zer0.",
                    artist = "Zer0",
                    type = "short",
                    cached = false,
                    published = true
                )
            // This check runs while the initial load is still suspended, so the lists are still
            // empty here and the bundled greeting clips are added whenever hasInternet is false;
            // clips the loader returns later are appended after them. Each default id carries the
            // current time, so ids differ between launches.
            longVideosList.add(longVideoClipData)
            shortVideosList.add(shortVideoClipData)
            longVideoAdapter.notifyDataSetChanged()
            shortVideosAdapter.notifyDataSetChanged()
            longVideoLoadingProgressbar.visibility = View.GONE
        }

        /*
         * Respect the network-dependent strategy.
         */
        when {
            // On mobile data the Firebase fetch is skipped, and the FAB menu map, SideBarMenu and
            // ToggleMenuVisibility below are still set up. The lifecycleScope load above keeps
            // running.
            isMobile -> {
                // When the user is using: their mobile data for the internet connection.
                // Skip the Firebase fetch, coroutine continues safely in lifecycleScope
            }
            // Branch order matters: a connection reporting mobile data matches the first branch
            // and skips this one even if it is also on Wi-Fi, and with neither no branch runs. On
            // Wi-Fi the whole videoPublications node is read once and handed to
            // loadVideosFromSnapshot on the IO dispatcher.
            isWifi && hasInternet -> {
                // Hybrid system (Internet online + hybrid storage)
                videosRef
                    .addListenerForSingleValueEvent(
                        object : ValueEventListener {
                            override fun onDataChange(snapshot: DataSnapshot) {
                                lifecycleScope.launch(Dispatchers.IO) {
                                    loadVideosFromSnapshot(snapshot)
                                }
                            }

                            override fun onCancelled(error: DatabaseError) {
                                Log.e("Video", "Firebase fetch failed", error.toException())
                            }
                        }
                    )
            }
        }

        // Setup the mapping of FAB menu items to their corresponding intents.
        val menuIntents = mapOf(
            findViewById<View>(R.id.floating_action_button_messages) to Intent(this, Publications::class.java),
            findViewById<View>(R.id.floating_action_button_music) to Intent(this, Music::class.java),
            findViewById<View>(R.id.floating_action_button_video) to Intent(this, Video::class.java),
            findViewById<View>(R.id.floating_action_button_home) to Intent(this, Feeds::class.java),
            findViewById<View>(R.id.floating_action_button_shopping) to Intent(this, Markets::class.java),
            findViewById<View>(R.id.floating_action_button_settings) to Intent(this, Settings::class.java)
        )

        mainView = findViewById<View>(R.id.main)
        // The instance is not kept in a field; it receives the FAB intents, the previous screen
        // and the login record.
        SideBarMenu(this, menuIntents, previousActivity, loginData)

        /*
         * Automate the visibility of the main views.
         */
        ToggleMenuVisibility(mainView, longVideosListRecyclerView)
    }




    /**
     * Clears the previous clip's subtitles, then asks the player to play; the block passed in
     * hides the list, shows the player and controls, fills title, artist and thumbnail, starts the
     * subtitle download and hands the clip to playWithTextureView, whose prepared callback is
     * onLongVideoPrepared.
     */
    private fun playLongSelectedVideo(video: FirebaseVideoClip) {
        resetLongVideoSubtitleState()
        longVideosPlayer.play(video) {
            longVideoSearchBar.visibility = View.GONE
            longVideosListRecyclerView.visibility = View.GONE
            longVideoLinearLayout.visibility = View.VISIBLE
            showVideoControls()


            longVideosTitle.text = video.title
            longVideosArtist.text = video.artist

            val url = video.thumbnailUrl
            val imageLoader = Coil.imageLoader(longVideoCanvasThumbnail.context)
            val request = ImageRequest.Builder(longVideoCanvasThumbnail.context)
                .data(url)
                .target(longVideoCanvasThumbnail)
                .apply {
                    placeholder(R.drawable.baseline_play_arrow_24)
                    error(R.drawable.baseline_error_24)
                }
                .build()
            imageLoader.enqueue(request)



            // When the cues arrive the seek bar loop is restarted, which cancels the running loop
            // first, so subtitles show from the next tick.
            loadSubtitlesFromUrl(video.subtitles) {
                startLongVideoSeekbarUpdater()
            }
            playWithTextureView(longVideosTextureView, longVideosPlayer, video) {
                onLongVideoPrepared()
            }
        }
    }



    /**
     * Plays on whichever texture shortVideoTextureCurrentlyClicked holds, so callers must point it
     * at the target row first, as the tap, play and scroll paths do.
     */
    private fun playShortSelectedVideo(video: FirebaseVideoClip) {
        shortVideoUiInitialized = false
        playerOwnerVideoId = video.id
        playWithTextureView(shortVideoTextureCurrentlyClicked, shortVideosPlayer, video) {
            onShortVideoPrepared()
        }
    }


    /**
     * Shared by both players through the VideoPlayer type. A texture that already has its
     * SurfaceTexture gets a Surface at once; otherwise a listener starts playback when the surface
     * appears. Setting that listener replaces any earlier one on the same view.
     */
    private fun playWithTextureView(
        textureView: TextureView,
        player: VideoPlayer,
        video: FirebaseVideoClip,
        onPrepared: () -> Unit
    ) {
        textureView.visibility = View.VISIBLE

        if (textureView.isAvailable) {
            player.attachSurface(Surface(textureView.surfaceTexture))
            player.play(video, onPrepared)
        } else {
            // Start playback once the texture view's surface becomes available
            textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    player.attachSurface(Surface(surface))
                    player.play(video, onPrepared)
                }

                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

                // Returning true lets the TextureView release the SurfaceTexture itself after this
                // call.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
        }
    }


    private fun onLongVideoPrepared() {
        // The player's duration becomes the seek bar maximum, so seek bar progress, seekTo and the
        // loop's position share one unit.
        longVideosSeekBar.max = longVideosPlayer.getVideoDuration()
        startLongVideoSeekbarUpdater()
        updatePlayUI(true)
        getTimeRemaining()
        getVideoLength()
        layoutFabMenu.visibility = View.GONE

        longVideosPlayer.getFormattedDuration { formatted ->
            longVideosEndTimer.text = formatted
        }
        // Hide the controls after 20 s if the video is still playing
        CoroutineScope(Dispatchers.Main).launch {
            // Twenty seconds after preparing, the controls hide if the clip is still playing.
            delay(20_000L)
            if (longVideosPlayer.isPlaying()) {
                hideVideoControls()
            }
        }


        // A view is logged at every completion, including each pass of a looping clip. Example: a
        // clip that loops three times logs three views.
        longVideosPlayer.setOnCompletionListener { mp ->
            if (longVideoIsLooping) {
                mp.seekTo(0)
                mp.start()
            } else {
                updatePlayUI(false)
                longVideosSeekBar.progress = 0
                stopLongVideoSeekbarUpdater()
                showVideoControls()
            }
            logViews(longVideoCurrentlyClicked)
        }
    }


    /**
     * Waits for a usable duration before sizing the seek bar, filling both timers and starting the
     * loop; the seek to the current position keeps playback where it is.
     */
    private fun onShortVideoPrepared() {
        waitForDuration { duration ->
            shortVideoSeekBar.max = duration
            shortVideosPlayer.getFormattedDuration{ formatted ->shortVideoEndTimer.text = formatted}
            shortVideosPlayer.getFormattedTimeRemaining  { formatted -> shortVideoStartTimer.text = formatted }
            val currentPosition = shortVideosPlayer.getCurrentPosition()
            shortVideosPlayer.seekTo(currentPosition)
            startShortVideoSeekbarUpdater()

        }
    }


    // Reports the media duration, retrying once after 100 ms and falling back to 60 s
    private fun waitForDuration(onReady: (Int) -> Unit) {
        // Without a MediaPlayer the 60,000 ms fallback is reported at once.
        val mp = shortVideosPlayer.mediaPlayer
        if (mp == null) {
            onReady(60_000)
            return
        }

        // MediaPlayer.getDuration throws IllegalStateException in some states and returns -1 when
        // no duration is known; both give a value of 0 or below, which falls through to the
        // delayed retry.
        val immediateDuration = try {
            mp.duration
        } catch (e: IllegalStateException) {
            0
        }

        if (immediateDuration > 0) {
            onReady(immediateDuration)
        } else {
            // The retry reads the same MediaPlayer instance 100 ms later; a second miss reports
            // 60,000 ms so the seek bar still gets a range.
            Handler(Looper.getMainLooper()).postDelayed({
                val delayedDuration = try {
                    mp.duration
                } catch (e: IllegalStateException) {
                    0
                }

                if (delayedDuration > 0) {
                    onReady(delayedDuration)
                } else {
                    onReady(60_000)
                }
            }, 100)
        }
    }


    /**
     * Playing shows a green pause icon; not playing shows a white play arrow.
     */
    private fun updatePlayUI(isPlaying: Boolean) {
        val iconRes = if (isPlaying) R.drawable.baseline_pause_24 else R.drawable.baseline_play_arrow_24
        val tintColor = if (isPlaying) R.color.green else R.color.white
        longVideoPlayPauseButton.setImageDrawable(AppCompatResources.getDrawable(this, iconRes))
        longVideoPlayPauseButton.setColorFilter(getColor(tintColor))
    }


    /**
     * Rotates the player container a quarter turn and stretches its width by the whole screen's
     * height over width. Example: on a 1080 by 2400 screen scaleX becomes about 2.22, so the
     * rotated view spans the long side.
     */
    private fun rotateLinearLayoutClockwise() {
        longVideoLinearLayout.rotation = 90f
        val display = Resources.getSystem().displayMetrics
        val screenWidth = display.widthPixels
        val screenHeight = display.heightPixels
        longVideoLinearLayout.scaleX = screenHeight.toFloat() / screenWidth
        longVideoLinearLayout.scaleY = 1f
        longVideoLinearLayout.requestLayout()
    }


    /**
     * Undoes rotateLinearLayoutClockwise by restoring rotation 0 and a scale of 1 on both axes.
     */
    private fun resetLinearLayoutRotation() {
        longVideoLinearLayout.rotation = 0f
        longVideoLinearLayout.scaleX = 1f
        longVideoLinearLayout.scaleY = 1f
        longVideoLinearLayout.requestLayout()
    }

    
    //====================================//
    //region === UI Controls Section ===
    //====================================//
    
    /**
     * Toggles the visibility of video control components like subtitles, info,
     * progress bar, and footer. Automatically hides controls after a delay
     * if the video is in playing state.
     */
    private fun toggleVideoControls() {
        // The subtitle controls' visibility stands for all four overlays because showVideoControls
        // and hideVideoControls always set them together.
        val isVisible = longVideosSubtitlesControls.visibility == View.VISIBLE

        if (isVisible) {
            hideVideoControls()
        } else {
            showVideoControls()

            // Set a delay and auto-hide after 20s only if video is NOT paused
            CoroutineScope(Dispatchers.Main).launch {
                delay(20000L) // 20 seconds
                // The check uses the tag string; before the play button is first pressed the tag
                // is unset, so the delayed hide goes ahead.
                if (longVideoPlayPauseButton.tag == "pause") {
                    // Video is paused — do not hide
                    return@launch
                }
                hideVideoControls()
            }
        }
    }


    /**
     * Shows all video control UI components (subtitles, info, progress bar, footer).
     */
    internal fun showVideoControls() {
        longVideosSubtitlesControls.visibility = View.VISIBLE
        longVideosInfoControls.visibility = View.VISIBLE
        longVideosProgressBar.visibility = View.VISIBLE
        longVideosCanvasFooter.visibility = View.VISIBLE
    }


    /**
     * Hides all video control UI components (subtitles, info, progress bar, footer).
     */
    internal fun hideVideoControls() {
        longVideosSubtitlesControls.visibility = View.GONE
        longVideosInfoControls.visibility = View.GONE
        longVideosProgressBar.visibility = View.GONE
        longVideosCanvasFooter.visibility = View.GONE
    }


    /**
     * Starts a periodic update for the "time remaining" display every second.
     * Stops automatically if the video is no longer playing.
     */
    private fun getTimeRemaining() {
        // Each call starts its own loop; the first tick comes after one second, and a tick that
        // finds the player not playing ends that loop for good.
        val handler = Handler(Looper.getMainLooper())
        val updateInterval = 1000L // Update every second

        handler.postDelayed(object : Runnable {
            override fun run() {
                val player = longVideosPlayer

                if (player.isPlaying()) {
                    player.getFormattedTimeRemaining { timeRemaining ->
                        longVideosStartTimer.text = timeRemaining
                    }
                    handler.postDelayed(this, updateInterval)
                }
            }
        }, updateInterval)
    }


    /**
     * Fetches the total formatted duration of the video and sets it
     * on the end timer UI element.
     */
    private fun getVideoLength() {
        longVideosPlayer.getFormattedDuration { formatted ->
            longVideosEndTimer.text = formatted
        }
    }


    //====================================//
    //region === Seekbar & Updates ===
    //====================================//

    /**
     * Starts a coroutine to update the seekbar and subtitle text every 0.5 seconds
     * while the video is playing.
     */
    private fun startLongVideoSeekbarUpdater() {
        // Cancelling first keeps a single loop alive. The loop ends by itself once the player
        // stops playing, so every resume must call this again.
        longVideoUpdateJob?.cancel()
        longVideoUpdateJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive && longVideosPlayer.isPlaying()) {
                val currentPos = withContext(Dispatchers.IO) {
                    getLongVideoPosition()
                }
                
                // UI work happens only when the position moved, so while playback is stuck the
                // timer and subtitle text stay as they are.
                if (longVideosSeekBar.progress != currentPos) {
                    longVideosSeekBar.progress = currentPos
                    longVideosPlayer.getFormattedTimeRemaining { time ->
                        longVideosStartTimer.text = time
                    }
                    // Cues are scanned in order and the first whose range contains the position
                    // wins. Example: at 2000 ms a cue from 1500 to 3000 is shown; between cues the
                    // text is cleared.
                    val currentSubtitle = longVideoSubtitles.find {
                        currentPos in it.startMs..it.endMs
                    }
                    longVideosSubtitlesText.text = currentSubtitle?.text ?: ""
                }
                delay(500)
            }
        }
    }


    /**
     * Cancels the UI update coroutine if active.
     */
    private fun stopLongVideoSeekbarUpdater() {
        longVideoUpdateJob?.cancel()
        longVideoUpdateJob = null
    }



    /**
     * Same pattern as the long loop without subtitles; it reads the short player's position on the
     * IO dispatcher and writes the tracked row's seek bar and timer.
     */
    private fun startShortVideoSeekbarUpdater() {
        shortVideoUpdateJob?.cancel()
        shortVideoUpdateJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive && shortVideosPlayer.isPlaying()) {
                val position = withContext(Dispatchers.IO) {
                    shortVideosPlayer.getCurrentPosition()
                }

                // Update SeekBar or other UI
                if (shortVideoSeekBar.progress != position) {
                    shortVideoSeekBar.progress = position
                    // Update the remaining-time label
                    shortVideosPlayer.getFormattedTimeRemaining { remainingTimeText ->
                        shortVideoStartTimer.text = remainingTimeText
                    }
                }

                delay(500)
            }
        }
    }


    private fun stopShortVideoSeekbarUpdater() {
        shortVideoUpdateJob?.cancel()
        shortVideoUpdateJob = null
    }


    /**
     * Runs in lifecycleScope, so a pending lookup is cancelled with the activity and onComplete
     * runs on the main thread.
     */
    private fun fetchUserDetailsByIds(
        userIds: List<String>,
        onComplete: (List<FirebaseFriends>) -> Unit
    ) {
        // The users are read where the app keeps them (Firestore and the app's server), as the
        // Videos share list reads them; missing users are dropped.
        lifecycleScope.launch { onComplete(com.valdera.zero.model.PublicationsModel(application).fetchUsersByIds(userIds)) }
    }


    /**
     * For each incoming message with a non-empty author, the user's relationship record is read;
     * authors with a pending request are skipped, friends also get a toast, and the author's
     * profile fills a notification. A stored notification for that author is cancelled first so
     * the new one takes its place.
     */
    private fun listenForNewMessages() {
        // Start listening for messages
        messageListener = NewMessageListener()
        newMessageNotification = NewMessageNotification(this)

        newMessageNotification.requestNotificationPermission(this)
        messageListener.listenWhileResumed(this,
            currentUserID = loginData.id,
            onNewMessage = { msg ->

                val senderId = msg.authorID
                val id = senderId
                if (id.isEmpty()) return@listenWhileResumed  // skip if no sender ID


                val userRef = FirebaseDatabase.getInstance()
                    .getReference("userRelationships")
                    .child(loginData.id)

                userRef.get().addOnSuccessListener { snapshot ->
                    val friends = snapshot.child("relationshipFriends")
                    // Both lists are children keyed by user id, so hasChild answers membership.
                    val pendingRequests = snapshot.child("relationshipRequestsPending")

                    // Skip senders with a pending request; the toast is only for friends
                    val isFriend = friends.hasChild(id)
                    val isPending = pendingRequests.hasChild(id)

                    if (!isPending) {
                        if (isFriend) {
                            Toast.makeText(
                                this@Video,
                                "New message!",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        val usersToLoaded = listOf(id)


                        fetchUserDetailsByIds(usersToLoaded) { userList ->
                            val friendData = userList.firstOrNull()

                            val notificationConversation =
                                NotificationConversationRepository(this).getNotificationConversation()

                            // The repository keeps one pair of notification id and user id; that
                            // notification is cancelled only when its user id matches this author.
                            if (notificationConversation.second == (friendData?.id ?: ""))
                                NotificationManagerCompat.from(this).cancel(notificationConversation.first)

                            // The notification is filled with the current user as sender and the
                            // message author as receiver.
                            newMessageNotification.showNotification(
                                authorProfileImageUrl = (friendData?.profileImage ?: ""),
                                authorGender = (friendData?.sex ?: ""),
                                conversationId = msg.conversationID,
                                senderId = loginData.id,
                                senderName = loginData.name,
                                senderSurname = loginData.surname,
                                senderHandler = loginData.subDomain,
                                receiverID = friendData?.id ?: "",
                                receiverName = friendData?.firstname ?: "",
                                receiverSurname = friendData?.surname ?: "",
                                receiverHandler = friendData?.subDomain ?: "",
                                message = msg.message
                            )
                        }
                    }


                }


            }
        )

    }

    /**
     * 5 × 3600 × 1000 = 18,000,000 ms, five hours, which fits in an Int. Removing first means at
     * most one timeout is pending.
     */
    private fun resetSessionTimeout() {
        sessionTimeoutHandler.removeCallbacks(sessionTimeoutRunnable)  // cancel previous timeout
        sessionTimeoutHandler.postDelayed(sessionTimeoutRunnable, 5 * 3600 * 1000)
    }



    /**
     * Pages the videoPublications node by key and keeps only children whose trimmed, lower-cased
     * category is long, so a page can yield fewer than limit clips, or none.
     */
    private fun loadMoreLongVideos(limit: Int) {
        if (longVideoIsLoadingMore) return
        longVideoIsLoadingMore = true

        val baseQuery = FirebaseDatabase.getInstance()
            .getReference("videoPublications")

        // The first page starts at the lowest key; later pages start after longVideoLastKey.
        val query = when (longVideoLastKey) {
            null -> baseQuery.orderByKey().limitToFirst(limit)
            else -> baseQuery.orderByKey().startAfter(longVideoLastKey!!).limitToFirst(limit)
        }
        query.addListenerForSingleValueEvent(object : ValueEventListener {

            override fun onDataChange(snapshot: DataSnapshot) {
                val newVideos = mutableListOf<FirebaseVideoClip>()

                for (child in snapshot.children) {

                    val rawCategory =
                        child.child("category").getValue(String::class.java) ?: ""

                    // Normalize the category before filtering
                    val category = rawCategory.lowercase().trim()


                    // The cursor moves past every child, skipped ones too, so a page holding no
                    // long clips is not fetched again. Example: keys a to e where only b and d are
                    // long add two clips and leave the cursor at e.
                    longVideoLastKey = child.key ?: longVideoLastKey
                    if (category != "long") continue

                    val id = child.key ?: "no-id"
                    val content = child.child("content").getValue(String::class.java) ?: ""
                    val thumbnail = child.child("thumbnail").getValue(String::class.java) ?: ""
                    val subtitles = child.child("subtitles").getValue(String::class.java) ?: ""
                    val title = child.child("title").getValue(String::class.java) ?: "No title"
                    val description =
                        child.child("description").getValue(String::class.java) ?: ""
                    val accountHandler =
                        child.child("accountHandler").getValue(String::class.java) ?: "Unknown"
                    val authorID = child.child("authorID").getValue(String::class.java) ?: "Unknown"

                    val video = FirebaseVideoClip(
                        id = id,
                        content = content,
                        thumbnail = thumbnail,
                        subtitles = subtitles,
                        title = title,
                        description = description,
                        accountHandler = accountHandler,
                        authorID = authorID,
                        category = rawCategory,
                        false,
                        false
                    )

                    newVideos.add(video)
                    // Children arrive in ascending key order, so the cursor ends as the largest key
                    // on the page.
                    longVideoLastKey = id
                }

                // The guard is cleared before the append, on success and, below, on error, so a
                // later scroll can query again.
                longVideoIsLoadingMore = false
                if (newVideos.isNotEmpty()) {
                    longVideosList.addAll(newVideos)
                    // The inserted range starts at the old size. Example: 10 clips plus 2 new
                    // gives start 10 and count 2.
                    longVideoAdapter.notifyItemRangeInserted(
                        longVideosList.size - newVideos.size,
                        newVideos.size
                    )
                }
            }

            override fun onCancelled(error: DatabaseError) {
                longVideoIsLoadingMore = false
                MaterialAlertDialogBuilder(this@Video)
                    .setTitle("Confirmation")
                    .setMessage("Failed to load more long videos.")
                    .setNeutralButton("Ok", null)
                    .show()
            }
        })
    }


    /**
     * Same key paging as loadMoreLongVideos, but keeps category short and advances its own cursor.
     */
    private fun loadMoreShortVideos(limit: Int) {
        val baseQuery = FirebaseDatabase.getInstance()
            .getReference("videoPublications")

        val query = when (shortVideoLastKey) {
            null -> baseQuery.orderByKey().limitToFirst(limit)
            else -> baseQuery.orderByKey().startAfter(shortVideoLastKey!!).limitToFirst(limit)
        }


        query.addListenerForSingleValueEvent(object : ValueEventListener {

            override fun onDataChange(snapshot: DataSnapshot) {
                val newVideos = mutableListOf<FirebaseVideoClip>()

                for (child in snapshot.children) {

                    val rawCategory =
                        child.child("category").getValue(String::class.java) ?: ""

                    // Normalize the category before filtering
                    val category = rawCategory.lowercase().trim()


                    // As in the long pager, the cursor advances past skipped children too.
                    shortVideoLastKey = child.key ?: shortVideoLastKey
                    if (category != "short") continue

                    val id = child.key ?: "no-id"
                    val content = child.child("content").getValue(String::class.java) ?: ""
                    val thumbnail = child.child("thumbnail").getValue(String::class.java) ?: ""
                    val subtitles = child.child("subtitles").getValue(String::class.java) ?: ""
                    val title = child.child("title").getValue(String::class.java) ?: "No title"
                    val description = child.child("description").getValue(String::class.java) ?: ""


                    val accountHandler =
                        child.child("accountHandler").getValue(String::class.java) ?: "Unknown"
                    val authorID = child.child("authorID").getValue(String::class.java) ?: "Unknown"


                    val video = FirebaseVideoClip(
                        id = id,
                        content = content,
                        thumbnail = thumbnail,
                        subtitles = subtitles,
                        title = title,
                        description = description,
                        accountHandler = accountHandler,
                        authorID = authorID,
                        category = rawCategory,
                        false,
                        false
                    )

                    newVideos.add(video)
                    shortVideoLastKey =id
                }

                if (newVideos.isNotEmpty()) {
                    shortVideosList.addAll(newVideos)
                    shortVideosAdapter.notifyItemRangeInserted(
                        shortVideosList.size - newVideos.size,
                        newVideos.size
                    )
                }
            }

            override fun onCancelled(error: DatabaseError) {
                MaterialAlertDialogBuilder(this@Video)
                    .setTitle("Confirmation")
                    .setMessage("Failed to load more short videos.")
                    .setNeutralButton("Ok", null)
                    .show()
            }
        })
    }


    ///////////////////////////////////////////////////////////////////////////
    //////// Video player view logs ///////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////


    private fun logViews(video: FirebaseVideoClip) {


        // Views are counted only for a logged-in user, and not for clips whose artist is the name
        // given to the bundled greeting clips.
        if (loginData.isLoggedIn && video.artist != "Zer0") {

            val viewsRef = FirebaseDatabase.getInstance()
                .getReference("videoPublications")
                .child(video.id)
                .child("views")

            // The transaction reads the stored count, treating a missing value as 0, and writes
            // one more; Firebase may rerun doTransaction when the server value differs from the
            // local one. Example: 41 becomes 42.
            viewsRef.runTransaction(object : Transaction.Handler {
                override fun doTransaction(currentData: MutableData): Transaction.Result {
                    val newValue = (currentData.getValue(Int::class.java) ?: 0) + 1
                    currentData.value = newValue
                    return Transaction.success(currentData)
                }

                override fun onComplete(
                    databaseError: com.google.firebase.database.DatabaseError?,
                    committed: Boolean,
                    dataSnapshot: DataSnapshot?
                ) {
                    // When no error is reported a play record is also written; committed is not
                    // checked.
                    if (databaseError != null) {
                        Toast.makeText(this@Video, "Oops! Something went wrong.", Toast.LENGTH_SHORT).show()
                    } else {
                        logVideoPlayFraudDetection(video)
                    }
                }
            })
        }

    }


    /**
     * Reads the user's own reaction under reactions/<user id> and branches: an existing like only
     * shows a toast, a dislike flips to like with likesCount up and dislikesCount down, and
     * anything else records a like and raises likesCount.
     */
    private fun logVideoLikes(publicationID: String) {

        val rootRef = FirebaseDatabase.getInstance().getReference("videoPublications").child(publicationID)
        val reactionRef = rootRef.child("reactions").child(loginData.id)

        reactionRef.get().addOnSuccessListener { snapshot ->
            val currentReaction = snapshot.getValue(String::class.java)

            when (currentReaction) {
                "like" -> {
                    Toast.makeText(this, "You already liked this video.", Toast.LENGTH_SHORT).show()
                }

                "dislike" -> {
                    // The reaction write and the two counter transactions are independent writes
                    // with no ordering between them.
                    reactionRef.setValue("like")
                    rootRef.child("likesCount").runTransaction(object : Transaction.Handler {
                        override fun doTransaction(mutableData: MutableData): Transaction.Result {
                            val value = mutableData.getValue(Int::class.java) ?: 0
                            mutableData.value = value + 1
                            return Transaction.success(mutableData)
                        }
                        override fun onComplete(databaseError: com.google.firebase.database.DatabaseError?, committed: Boolean, dataSnapshot: DataSnapshot?) {}
                    })

                    rootRef.child("dislikesCount").runTransaction(object : Transaction.Handler {
                        override fun doTransaction(mutableData: MutableData): Transaction.Result {
                            val value = mutableData.getValue(Int::class.java) ?: 0
                            // Only a positive count is decremented, so this path never takes the
                            // counter below 0. Example: 0 stays 0, 3 becomes 2.
                            if (value > 0) mutableData.value = value - 1
                            return Transaction.success(mutableData)
                        }
                        override fun onComplete(databaseError: com.google.firebase.database.DatabaseError?, committed: Boolean, dataSnapshot: DataSnapshot?) {}
                    })
                    Toast.makeText(this, "Changed to like.", Toast.LENGTH_SHORT).show()                }

                else -> {
                    reactionRef.setValue("like")
                    rootRef.child("likesCount").runTransaction(object : Transaction.Handler {
                        override fun doTransaction(mutableData: MutableData): Transaction.Result {
                            val value = mutableData.getValue(Int::class.java) ?: 0
                            mutableData.value = value + 1
                            return Transaction.success(mutableData)
                        }
                        override fun onComplete(databaseError: com.google.firebase.database.DatabaseError?, committed: Boolean, dataSnapshot: DataSnapshot?) {}
                    })
                }
            }
        }
    }


    /**
     * Mirror of logVideoLikes: an existing dislike only shows a toast, a like flips to dislike
     * with both counters adjusted, and anything else records a dislike and raises dislikesCount.
     */
    private fun logVideoDislikes(publicationID: String) {

        val rootRef = FirebaseDatabase.getInstance().getReference("videoPublications").child(publicationID)
        val reactionRef = rootRef.child("reactions").child(loginData.id)

        reactionRef.get().addOnSuccessListener { snapshot ->
            val currentReaction = snapshot.getValue(String::class.java)

            when (currentReaction) {
                "dislike" -> {
                    Toast.makeText(this, "You already disliked this video.", Toast.LENGTH_SHORT).show()
                }

                "like" -> {
                    reactionRef.setValue("dislike")
                    rootRef.child("likesCount").runTransaction(object : Transaction.Handler {
                        override fun doTransaction(mutableData: MutableData): Transaction.Result {
                            val value = mutableData.getValue(Int::class.java) ?: 0
                            if (value > 0) mutableData.value = value - 1
                            return Transaction.success(mutableData)
                        }
                        override fun onComplete(databaseError: com.google.firebase.database.DatabaseError?, committed: Boolean, dataSnapshot: DataSnapshot?) {}
                    })

                    rootRef.child("dislikesCount").runTransaction(object : Transaction.Handler {
                        override fun doTransaction(mutableData: MutableData): Transaction.Result {
                            val value = mutableData.getValue(Int::class.java) ?: 0
                            mutableData.value = value + 1
                            return Transaction.success(mutableData)
                        }
                        override fun onComplete(databaseError: com.google.firebase.database.DatabaseError?, committed: Boolean, dataSnapshot: DataSnapshot?) {}
                    })
                }

                else -> {
                    reactionRef.setValue("dislike")
                    rootRef.child("dislikesCount").runTransaction(object : Transaction.Handler {
                        override fun doTransaction(mutableData: MutableData): Transaction.Result {
                            val value = mutableData.getValue(Int::class.java) ?: 0
                            mutableData.value = value + 1
                            return Transaction.success(mutableData)
                        }
                        override fun onComplete(databaseError: com.google.firebase.database.DatabaseError?, committed: Boolean, dataSnapshot: DataSnapshot?) {}
                    })
                }
            }
        }
    }


    private fun logVideoPlayFraudDetection(video: FirebaseVideoClip) {
        // push() creates a new child with a generated, time-ordered key, so each call adds one
        // record and none is overwritten.
        val logRef = FirebaseDatabase.getInstance()
            .getReference("videosFraudDetectionLogs")
            .push()

        // playbackSource is cached_http when the MP4 URL starts with http and local otherwise; the
        // timestamp is the device time in milliseconds, as a string.
        val payload = mapOf(
            "publicationId" to video.id,
            "authorId" to video.artistID,
            "viewerId" to loginData.id,
            "viewerAccountType" to loginData.accountType,
            "viewerCountry" to loginData.country,
            "viewerAge" to loginData.age,
            "viewerSex" to loginData.sex,
            "viewerSubDomain" to loginData.subDomain,
            "sessionId" to sessionId,
            "playbackSource" to if (video.videoMP4URL.startsWith("http")) "cached_http" else "local",
            "title" to video.title,
            "description" to video.description,
            "appTimestamp" to System.currentTimeMillis().toString()
        )

        logRef.setValue(payload)
    }


    ///////////////////////////////////////////////////////////////////////////
    //////// Video player comments ////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////


    private fun toggleCommentsCard(
        publicationID: String,
        recyclerView: RecyclerView,
        sendNewCommentButton: ImageButton,
        typingEditText: EditText
    ) {

        // Loads the publication, builds a comments adapter for it, keeps the list live through one
        // value listener, and wires the send button to append a comment.
        val rootRef = FirebaseDatabase.getInstance()
            .getReference("videoPublications").child(publicationID)

        rootRef.get()
            .addOnSuccessListener { snapshot ->
                val map = snapshot.value as? Map<String, Any?>

                // The comments child is dropped before the map goes through Gson to JSON and back
                // into VideoPublication, so only the publication's own fields are converted.
                val publicationObject = map
                    ?.toMutableMap()
                    ?.apply { remove("comments") }
                    ?.let { Gson().fromJson(Gson().toJson(it), VideoPublication::class.java) }

                if (publicationObject == null) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle("Confirmation")
                        .setMessage("Failed to load publication.")
                        .setNeutralButton("Ok", null)
                        .show()

                    return@addOnSuccessListener
                }

                // The list and adapter are created fresh on each opening, bound to this
                // publication and the current login.
                val commentsRef = rootRef.child("comments")
                val commentsList = mutableListOf<FirebaseComment>()
                val adapter =
                    CommentsAdapter(this, commentsList, loginData, publicationObject)

                recyclerView.adapter = adapter
                recyclerView.layoutManager = LinearLayoutManager(this)

                // Listener for live updates
                commentsListener?.let { commentsListenerRef?.removeEventListener(it) }
                // The previous listener, possibly on another publication, was removed just before
                // this, so only one comments listener stays attached.
                commentsListenerRef = commentsRef
                // Every change rebuilds the whole list from the snapshot; entries that do not map
                // to FirebaseComment are skipped.
                commentsListener = commentsRef.addValueEventListener(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        commentsList.clear()

                        for (commentSnapshot in snapshot.children) {
                            val comment =
                                commentSnapshot.getValue(FirebaseComment::class.java)
                            comment?.let { commentsList.add(it) }
                        }

                        adapter.notifyDataSetChanged()

                        // Scroll to bottom (latest comment)
                        if (commentsList.isNotEmpty()) {
                            recyclerView.scrollToPosition(commentsList.size - 1)
                        }
                    }

                    override fun onCancelled(error: DatabaseError) {}
                })

                // Send new comment
                sendNewCommentButton.setOnClickListener {
                    // Blank or whitespace-only input is refused with a dialog.
                    val messageText = typingEditText.text?.toString()?.trim()

                    if (messageText.isNullOrEmpty()) {
                        MaterialAlertDialogBuilder(this)
                            .setTitle("Confirmation")
                            .setMessage("Please type a message before sending.")
                            .setNeutralButton("Ok", null)
                            .show()
                        return@setOnClickListener
                    }

                    // push().key is generated on the device, so a key exists before anything is
                    // sent.
                    val key =
                        rootRef.child("comments").push().key

                    if (key.isNullOrEmpty()) {
                        MaterialAlertDialogBuilder(this)
                            .setTitle("Confirmation")
                            .setMessage("Something went wrong.")
                            .setNeutralButton("Ok", null)
                            .show()
                        return@setOnClickListener
                    }

                    val newComment = FirebaseComment(
                        id = key,
                        authorID = loginData.id,
                        profileImage = loginData.profileImage,
                        accountType = loginData.accountType,
                        authorName = loginData.name,
                        accountHandler = loginData.subDomain,
                        accountSex = loginData.sex,
                        content = messageText,
                        date = System.currentTimeMillis().toString()
                    )

                    // Instant UI update
                    commentsList.add(newComment)
                    // The comment shows at once; the live listener's next snapshot rebuilds the
                    // list from the server, which replaces this local copy.
                    adapter.notifyItemInserted(commentsList.size - 1)
                    recyclerView.scrollToPosition(commentsList.size - 1)

                    // Upload to Firebase
                    rootRef.child("comments").child(key).setValue(newComment)
                        .addOnSuccessListener {
                            Toast.makeText(
                                this,
                                "Comment uploaded successfully",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        .addOnFailureListener {
                            MaterialAlertDialogBuilder(this)
                                .setTitle("Confirmation")
                                .setMessage("Failed to upload comment.")
                                .setNeutralButton("Ok", null)
                                .show()
                        }

                    // The field is cleared and the keyboard hidden right away, without waiting for
                    // the upload result.
                    typingEditText.setText("")
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE)
                            as InputMethodManager
                    imm.hideSoftInputFromWindow(typingEditText.windowToken, 0)
                }
            }
            .addOnFailureListener {
                MaterialAlertDialogBuilder(this)
                    .setTitle("Confirmation")
                    .setMessage("Failed to load publication.")
                    .setNeutralButton("Ok", null)
                    .show()
            }
    }



    ///////////////////////////////////////////////////////////////////////////
    //////// Video publication reach//////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////


    private fun sharePublication(
        publicationID: String,
        sharesRecyclerView: RecyclerView,
        searchBar: SearchView,
        sharesCard: CardView
    ) {

        // Loads the publication, then fills a share list with the current user, the accounts they
        // follow and their other followers and requests; clicking a row sends the publication to
        // that person, and the search bar filters the list.
        val rootRef = FirebaseDatabase.getInstance()
            .getReference("videoPublications").child(publicationID)

        rootRef.get()
            .addOnSuccessListener { snapshot ->
                val map = snapshot.value as? Map<String, Any?>

                // The author's handle is read from the raw map, since it goes into the shared
                // message text.
                val accountHandler =
                    map?.get("accountHandler") as? String

                val publicationObject = map
                    ?.toMutableMap()
                    ?.apply { remove("comments") }
                    ?.let { Gson().fromJson(Gson().toJson(it), VideoPublication::class.java) }

                if (publicationObject == null) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle("Confirmation")
                        .setMessage("Failed to load publication.")
                        .setNeutralButton("Ok", null)
                        .show()

                    return@addOnSuccessListener
                }

                val followersList = mutableListOf<FirebaseFriends>()

                val adapter =
                    FollowersAdapter(
                        this,
                        followersList,
                        loginData,
                        { clickedUser ->

                            recipientID = clickedUser.id
                            recipientName = clickedUser.firstname
                            recipientSurname = clickedUser.surname
                            recipientHandler = clickedUser.subDomain
                            recipientIsFriend = true

                            // The message text is the author's handle and id followed by the
                            // publication id; every click creates a new conversation id below.
                            val message =
                                "${accountHandler} ${publicationObject.authorID} \n Check out this publication ${publicationObject.publicationID}"

                            val newConversationID = java.util.UUID.randomUUID().toString()

                            sendConversation(
                                message,
                                newConversationID,
                                publicationObject,
                                sharesCard
                            )
                        }
                    )

                sharesRecyclerView.layoutManager =
                    LinearLayoutManager(this)
                sharesRecyclerView.adapter = adapter

                // ===== FRIENDS =====
                fetchUserRelationships(
                    loginData.id,
                    { acceptedIDs, pendingIDs ->

                        fetchUserDetailsByIds(acceptedIDs) { friends ->

                            // Add login user
                            followersList.add(
                                FirebaseFriends(
                                    id = loginData.id,
                                    profileImage = loginData.profileImage,
                                    accountType = loginData.accountType,
                                    firstname = loginData.name,
                                    surname = loginData.surname,
                                    subDomain = loginData.subDomain,
                                    sex = loginData.sex,
                                    email = loginData.email,
                                    phoneNumber = loginData.phoneNumber,
                                    password = loginData.password,
                                    aFriend = true,
                                    timeAdded = System.currentTimeMillis().toString()
                                )
                            )

                            // List order: the user's own entry first, then followed accounts
                            // marked as friends, then pending ones marked not friends; the adapter
                            // is notified only after the second lookup, so the list appears
                            // complete.
                            friends.forEach { friend ->
                                followersList.add(friend.copy(aFriend = true))
                            }

                            fetchUserDetailsByIds(pendingIDs) { pending ->
                                pending.forEach { user ->
                                    followersList.add(user.copy(aFriend = false))
                                }

                                adapter.notifyDataSetChanged()
                            }

                        }

                    }
                )

                // ===== SEARCH =====
                searchBar.setOnQueryTextListener(
                    object :
                        androidx.appcompat.widget.SearchView.OnQueryTextListener {

                        // Submit and text change both filter with a one-item list holding the
                        // text, or an empty list for null; returning false lets SearchView carry
                        // out its default action as well.
                        override fun onQueryTextSubmit(query: String?): Boolean {
                            adapter.performFilter(
                                query?.let { listOf(it) } ?: emptyList()
                            )
                            return false
                        }

                        override fun onQueryTextChange(
                            newText: String?
                        ): Boolean {

                            adapter.performFilter(
                                newText?.let { listOf(it) } ?: emptyList()
                            )

                            return false
                        }
                    }
                )

            }
            .addOnFailureListener {
                MaterialAlertDialogBuilder(this)
                    .setTitle("Confirmation")
                    .setMessage("Failed to load publication.")
                    .setNeutralButton("Ok", null)
                    .show()
            }
    }


    private fun sendConversation(
        message: String,
        conversationID: String,
        publication: BasePublication,
        sharesCard: CardView
    ) {
        // Refused with a dialog when the recipient is not marked as a friend; share list clicks
        // set the flag to true before calling.
        if (!recipientIsFriend) {
            AlertDialog.Builder(this)
                .setTitle("Relationship Error!")
                .setMessage("You are not linked with ${recipientName}")
                .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                .show()
            return
        }



        // type is Answer or Question from isReply, status starts as Sending, and contentType and
        // contentUri come from the media fields.
        val conversation = UserConversation(
            conversationID = conversationID,
            senderID = loginData.id,
            senderName = loginData.name,
            senderSurname = loginData.surname,
            senderHandler = loginData.subDomain,
            recipientID = recipientID,
            recipientName = recipientName,
            recipientSurname = recipientSurname,
            recipientHandler = recipientHandler,
            content = message,
            type = if (isReply) "Answer" else "Question",
            status = "Sending",
            contentType = mediaType.lowercase(),
            contentUri = mediaTypeURI.toString()
        )
        // isReply is reset before the write, whatever the write's outcome.
        isReply = false
        // The message is kept where the friend's chat reads it (Firestore and the app's server), as the Feeds share keeps it.
        lifecycleScope.launch {
            // Only a successful dual write counts the share: sharesCount is raised by a
            // transaction that treats a missing value as 0, and the share card closes. A failed
            // write shows an error dialog and leaves the card open.
            if (com.valdera.zero.model.PublicationsModel(application).sendConversationDualWrite(conversationID, conversation.toChatData()).isSuccess) {
                // The share is counted on the video's record (videoPublications/<id>). A
                // transaction adds one to the stored count.
                FirebaseDatabase.getInstance().getReference("videoPublications").child(publication.publicationID)
                    .child("sharesCount").runTransaction(object : Transaction.Handler {
                        override fun doTransaction(mutableData: MutableData): Transaction.Result {
                            val value = mutableData.getValue(Int::class.java) ?: 0
                            mutableData.value = value + 1
                            return Transaction.success(mutableData)
                        }
                        override fun onComplete(databaseError: DatabaseError?, committed: Boolean, dataSnapshot: DataSnapshot?) {}
                    })
                sharesCard.visibility = View.GONE
            } else {
                AlertDialog.Builder(this@Video)
                    .setTitle("Connection Error!")
                    .setMessage("Failed to share the publication")
                    .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }
    }


    /**
     * Friends are the accounts the user follows; pending are followers and then requests not among
     * them, with duplicates kept. Example: following [a, b], followers [b, c] and requests [c, d]
     * give pending [c, c, d].
     */
    private fun fetchUserRelationships(
        userId: String,
        onResult: (List<String>, List<String>) -> Unit
    ) {
        // Read where the app keeps follows (user_followers): the accounts the user follows, then
        // his followers not among them.
        lifecycleScope.launch {
            val model = com.valdera.zero.model.PublicationsModel(application)
            val friends = model.fetchFollowing(userId)
            val (followers, requests) = model.fetchRelationships(userId)
            onResult(friends, (followers + requests).filter { it !in friends })
        }
    }


    /**
     * Reads the publication without its comments, converts it to VideoPublication and starts a
     * download of its content URL when that URL is not empty.
     */
    private fun cacheVideo(publicationID: String) {
        val ref = FirebaseDatabase.getInstance().getReference("videoPublications").child(publicationID)
        ref.get().addOnSuccessListener { snapshot ->
            val mutableSnapshotData = (snapshot.value as? Map<*, *>)?.toMutableMap()
            mutableSnapshotData?.remove("comments")
            if (mutableSnapshotData != null) {
                val cleanedJson = Gson().toJson(mutableSnapshotData)
                val publication = Gson().fromJson(cleanedJson, VideoPublication::class.java)
                val videoUrl = publication.content
                if (videoUrl.isNotEmpty()) downloadAndCacheVideo(videoUrl, publication.publicationID)
                longVideoLoadingProgressbar.visibility = View.VISIBLE
            }
        }.addOnFailureListener {
            MaterialAlertDialogBuilder(this)
                .setTitle("Confirmation")
                .setMessage("Failed to load publication.")
                .setNeutralButton("Ok", null)
                .show()
        }
    }


    /**
     * OkHttp's enqueue runs these callbacks off the main thread, so every UI change goes through
     * runOnUiThread.
     */
    private fun downloadAndCacheVideo(videoUrl: String, videoId: String) {
        val request = Request.Builder().url(videoUrl).build()
        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    MaterialAlertDialogBuilder(this@Video)
                        .setTitle("Confirmation")
                        .setMessage("Download failed.")
                        .setNeutralButton("Ok", null)
                        .show()
                    longVideoLoadingProgressbar.visibility = View.GONE
                }
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    runOnUiThread {
                        MaterialAlertDialogBuilder(this@Video)
                            .setTitle("Confirmation")
                            .setMessage("Download failed.")
                            .setNeutralButton("Ok", null)
                            .show()
                        longVideoLoadingProgressbar.visibility = View.GONE
                    }
                    return
                }

                // The file name is the publication id plus .mp4, the same name deleteCachedVideo
                // looks for; an existing file is overwritten.
                val file = File(cacheDir, "$videoId.mp4")
                response.body?.byteStream().use { input ->
                    file.outputStream().use { output ->
                        input?.copyTo(output)
                    }
                }


                runOnUiThread {
                    longVideoLoadingProgressbar.visibility = View.GONE
                }
            }
        })
    }


    /**
     * Looks for <id>.mp4 in cacheDir and reports each outcome in a dialog (deleted, failed to
     * delete, or not found); returns true only when the file was removed.
     */
    private fun deleteCachedVideo(publicationID: String): Boolean {
        val file = File(cacheDir, "$publicationID.mp4")
        return if (file.exists()) {
            val deleted = file.delete()
            if (deleted) {
                MaterialAlertDialogBuilder(this)
                    .setTitle("Confirmation")
                    .setMessage("Deleted cached video.")
                    .setNeutralButton("Ok", null)
                    .show()

            }
            else {
                MaterialAlertDialogBuilder(this)
                    .setTitle("Confirmation")
                    .setMessage("Failed to delete cached video.")
                    .setNeutralButton("Ok", null)
                    .show()

            }
            deleted
        } else {
            MaterialAlertDialogBuilder(this)
                .setTitle("Confirmation")
                .setMessage("No cached video found.")
                .setNeutralButton("Ok", null)
                .show()
            false
        }
    }


    /**
     * Wires the long-video search bar. A submitted query is trimmed and ignored when empty; every
     * text change cancels the previous job and either searches or, for blank text, bumps the
     * request counter and hides and empties the results.
     */
    private fun setupSearchBar() {
        longVideoSearchString.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.trim()?.takeIf { it.isNotEmpty() }?.let {
                    longVideoSearchJob?.cancel()
                    longVideoSearchJob = lifecycleScope.launch {
                        fetchVideosByQuery(it)
                    }
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // fetchVideosByQuery is not a suspend function, so cancelling the job does not
                // stop a database read already started; videoSearchRequest is what drops stale
                // replies.
                longVideoSearchJob?.cancel()
                if (!newText.isNullOrBlank()) {
                    longVideoSearchJob = lifecycleScope.launch {
                        fetchVideosByQuery(newText)
                    }
                } else {
                    videoSearchRequest++
                    videoSearchBarResults.visibility = View.GONE
                    videoSearchResultsList.clear()
                    videoSearchResultsAdapter.notifyDataSetChanged()
                }
                return true
            }
        })
    }


    /**
     * Reads the whole videoPublications node and keeps children whose title contains the query,
     * ignoring case. Example: "cat" matches "Concatenate". Children without a title are skipped,
     * and a child that does not convert to FirebaseVideoClip is not counted.
     */
    internal fun fetchVideosByQuery(query: String) {
        val ref = FirebaseDatabase.getInstance().getReference("videoPublications")
        longVideoLoadingProgressbar.visibility = View.VISIBLE
        videoSearchResultsList.clear()
        videoSearchResultsAdapter.notifyDataSetChanged()
        val lowercaseQuery = query.lowercase()
        var matchesFound = 0
        // The request number is taken after clearing, so the latest call owns the results list.
        val request = ++videoSearchRequest
        ref.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A reply for an older request returns without touching the list or the spinner.
                if (request != videoSearchRequest) return
                for (child in snapshot.children) {
                    val title = child.child("title").getValue(String::class.java) ?: continue
                    if (title.lowercase().contains(lowercaseQuery)) {
                        child.getValue(FirebaseVideoClip::class.java)?.let {
                            videoSearchResultsList.add(it)
                            matchesFound++
                        }
                    }
                }
                videoSearchResultsAdapter.notifyDataSetChanged()
                longVideoLoadingProgressbar.visibility = View.GONE
                videoSearchBarResults.visibility = if (matchesFound > 0) View.VISIBLE else View.GONE
            }

            // On error only the spinner is hidden; the results row keeps its current visibility.
            override fun onCancelled(error: DatabaseError) {
                longVideoLoadingProgressbar.visibility = View.GONE
            }
        })
    }


    /**
     * Downloads and parses the subtitle file on the IO dispatcher and applies the cues on the main
     * thread only if no newer load or reset has happened. Any exception, such as a malformed URL
     * or an unreadable timestamp, clears the cues instead, and onLoaded is not called then.
     */
    private fun loadSubtitlesFromUrl(subtitlesUrl: String, onLoaded: () -> Unit) {
        val request = ++longVideoSubtitleRequest
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val srt = URL(subtitlesUrl).readText()
                val cues = parseSrt(srt)
                withContext(Dispatchers.Main) {
                    if (request == longVideoSubtitleRequest) {
                        longVideoSubtitles = cues
                        onLoaded()
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    if (request == longVideoSubtitleRequest) longVideoSubtitles = emptyList()
                }
            }
        }
    }


    /**
     * Incrementing the counter makes any download still in flight drop its result when it returns.
     */
    private fun resetLongVideoSubtitleState() {
        longVideoSubtitleRequest++
        longVideoSubtitles = emptyList()
        longVideosSubtitlesText.text = ""
    }


    /**
     * Blocks are separated by a blank line, and "\r\n" line endings are read as "\n". A block
     * needs at least an index line, a timing
     * line and one text line, otherwise it is dropped. The index line is never read. For example
     * "1\n00:00:01,500 --> 00:00:03,000\nHello" gives a cue from 1500 to 3000 ms with text
     * "Hello".
     */
    internal fun parseSrt(srt: String): List<SubtitleCue> {
        val cues = mutableListOf<SubtitleCue>()
        val blocks = srt.replace("\r\n", "\n").trim().split("\n\n")

        for (block in blocks) {
            val lines = block.lines()
            // Three or more newlines between blocks leave a leading empty line, which moves the
            // index into lines[1], so that block fails the timing check below and is dropped.
            if (lines.size >= 3) {
                val timeLine = lines[1]
                val textLines = lines.drop(2)
                val timeParts = timeLine.split(" --> ")
                // The timing line must split into exactly two parts on " --> "; both go to
                // parseTimeToMs, which throws on text it cannot read.
                if (timeParts.size == 2) {
                    val start = parseTimeToMs(timeParts[0])
                    val end = parseTimeToMs(timeParts[1])
                    // Several text lines stay joined by newlines, so multi-line cues keep their
                    // breaks.
                    val text = textLines.joinToString("\n").trim()
                    cues.add(SubtitleCue(start, end, text))
                }
            }
        }

        return cues
    }


    // Parses an SRT timestamp of the form hh:mm:ss,mmm into milliseconds
    private fun parseTimeToMs(time: String): Long {
        // Splits on colon and comma into hours, minutes, seconds and milliseconds. Example:
        // "01:02:03,456" gives 3,600,000 + 120,000 + 3,000 + 456 = 3,723,456. Fewer than four
        // parts throws IndexOutOfBoundsException, and non-digits, surrounding spaces included,
        // throw NumberFormatException.
        val parts = time.split(":", ",")
        return parts[0].toLong() * 3600 * 1000 + parts[1].toLong() * 60 * 1000 +
                parts[2].toLong() * 1000 + parts[3].toLong()
    }


    /**
     * Picks, among the attached rows, the one whose vertical centre is closest to the list's
     * centre and returns its adapter position, or -1 when no row is attached. Ties keep the
     * earlier row. Example: in a 2000 px list, rows spanning 0 to 1000 and 1000 to 2000 are both
     * 500 px away, so the first row's position is returned.
     */
    private fun findCenteredItemPosition(recyclerView: RecyclerView, layoutManager: LinearLayoutManager): Int {
        val centerY = recyclerView.height / 2
        var closestView: View? = null
        var minDistance = Int.MAX_VALUE
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val childCenter = (child.top + child.bottom) / 2
            // Calculate distance from the center of the RecyclerView
            val distanceFromCenter = Math.abs(childCenter - centerY)
            if (distanceFromCenter < minDistance) {
                minDistance = distanceFromCenter
                closestView = child
            }
        }

        return if (closestView != null) {
            // getChildAdapterPosition can itself return -1 (NO_POSITION) for a row being removed,
            // which the caller treats like no row.
            recyclerView.getChildAdapterPosition(closestView)
        } else {
            -1
        }
    }
}
