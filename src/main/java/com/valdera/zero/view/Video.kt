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
import com.valdera.zero.utils.TopBarMenu
import com.valdera.zero.utils.VideoRecorderPermissionHandler
import com.valdera.zero.utils.VoiceRecorderPermissionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class Video : BaseActivity() {
    internal var currentActivity: ActivityData = ActivityData(Video::class.java, "Video")
    internal var loginData = LoginData("", "", "", "", "", "", "", "", "")

    private var previousActivity: ActivityData? = null

    //Top bar menu + On/Off online fab menu
    private lateinit var topBarMenu: TopBarMenu
    private var mainView: View? = null
    private var layoutFabMenu:        ConstraintLayout? = null

    //Connection status
    private lateinit var loginRepository: LoginLogsRepository
    /**
     * Created at construction time, before onCreate has run.
     */
    private var activityRepository: ActivityLogsRepository = ActivityLogsRepository(this)// for logging user activities
    private var loginRedirectJob: Job? = null

    //Permissions
    private val locationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            gpsCoordinates.onPermissionResult(isGranted)
        }
    /**
     * The launcher above is registered during construction, as registerForActivityResult requires
     * before the activity starts. This field must be set before any permission result can arrive,
     * because the callback reads it.
     */
    private lateinit var gpsCoordinates: GPSCoordinates
    //Permissions
    private val voicePermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            voicePermissionHandler.onPermissionResult(isGranted)
        }
    /**
     * Set before voicePermissionLauncher's callback can run, since that callback dereferences it.
     */
    private lateinit var voicePermissionHandler: VoiceRecorderPermissionHandler

    // Permissions for pictures and videos
    private val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            cameraPermissionHandler.onPermissionResult(isGranted)
        }
    /**
     * Set before cameraPermissionLauncher's callback can run, since that callback dereferences it.
     */
    private lateinit var cameraPermissionHandler: CameraPermissionHandler

    // Permissions for pictures and videos
    private val videoPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            videoPermissionHandler.onPermissionResult(isGranted)
        }
    /**
     * Set before videoPermissionLauncher's callback can run, since that callback dereferences it.
     */
    private lateinit var videoPermissionHandler: VideoRecorderPermissionHandler

    private var generalNotification: GeneralNotification? = null



    //Notifications of messages
    private var repository: NotificationSettingsRepository? = null
    private var newMessageNotification: NewMessageNotification? = null
    private lateinit var messageListener: NewMessageListener









    // Watch logic
    private var longVideosInfoControls: LinearLayout?                  = null
    internal var longVideosPlayer: LongVideosVideoPlayer?           = null
    private var longVideosTextureView: TextureView?                    = null
    private var longVideosGoBackButton: ImageView?                     = null
    private var longVideosTitle: TextView?                             = null
    private var longVideosArtist: TextView?                            = null
    private var longVideoSearchBar: LinearLayout?                      = null
    private var longVideosProgressBar: LinearLayout?                   = null
    private var longVideoLoopButton: ImageView?                        = null
    private var longVideoOnOfflineButton: ImageView?                   = null
    private var longVideoPlayPauseButton: ImageView?                   = null
    private var longVideoBackwardButton: ImageView?                    = null
    private var longVideoForwardButton: ImageView?                     = null
    private var longVideosZoomInButton: ImageView?                     = null
    private var longVideosZoomOutButton: ImageView?                    = null
    private var longVideoSearchString: SearchView?                     = null
    private var longVideoGoToShortVideosButton: ImageView?             = null
    private var longVideosListRecyclerView: RecyclerView?              = null
    private var longVideosSubtitlesCard: CardView?                     = null
    private var longVideosSubtitlesControls: LinearLayout?             = null
    internal var longVideosSubtitlesText: TextView?                    = null
    private var longVideosSeekBar: SeekBar?                            = null
    private var longVideosToggleSubtitlesVisibility: ImageView?        = null
    private var longVideosStartTimer: TextView?                        = null
    private var longVideosEndTimer: TextView?                          = null
    internal var longVideoLoadingProgressbar: ProgressBar?             = null
    private var longVideoCanvasThumbnail: ImageView?                   = null
    private var longVideosCanvasFooter: LinearLayout?                  = null
    private var longVideosFullExitScreen: ShapeableImageView?          = null
    private var longVideoLinearLayout: LinearLayout?                 = null
    private var longVideoThumbnailCurrentlyClicked: ImageView?         = null
    private var longVideoTextureCurrentlyClicked: TextureView?         = null
    private var longVideoCurrentlyClicked: FirebaseVideoClip?       = null
    private var longVideoPlayButtonCurrentlyClicked: ImageView?        = null

    private var longVideoCurrentIndex: Int = 0
    private var longVideoIsLooping: Boolean = false
    private var longVideoOfflineMode: Boolean = false
    private var longVideoIsVideoZoomedIn: Boolean = false
    private var longVideoIsFullScreen: Boolean = false

    private var longVideoLastKey: String? = null
    internal var longVideoAdapter: LongVideosAdapter? = null
    /**
     * Bound explicitly to the main looper, so posted work runs on the UI thread regardless of the
     * calling thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var longVideoUpdateJob: Job? = null
    private var longVideoSearchJob: Job? = null
    internal val longVideosList: MutableList<FirebaseVideoClip> = mutableListOf()
    // Cached subtitles
    private var longVideoSubtitleWords: List<String> = emptyList()
    internal var longVideoSubtitles: List<SubtitleCue> = emptyList()
    private var longVideoLastSubtitleIndex: Int = 0
    private val longVideoSubtitleBuffer = StringBuilder()
    /**
     * Includes the newline alongside the punctuation marks.
     */
    private val longVideoResetPunctuation = listOf(
        ".", "?", "!", ",", ":", ";", "\n"
    )
    /**
     * Long.MAX_VALUE sits above every possible timestamp, so the first comparison against a real
     * value always treats that value as earlier.
     */
    private var longVideoLastFetchedTimestamp: Long = Long.MAX_VALUE
    private var longVideoScrollRunnable: Runnable? = null
    private val longVideoScrollHandler =
        Handler(Looper.getMainLooper())

    // Random eight-digit id for this activity instance
    val sessionId: String = (10000000..99999999).random().toString()

    // Search for long videos in RecyclerView
    internal var videoSearchResultsAdapter: VideoSearchResultsAdapter? = null
    internal val videoSearchResultsList: MutableList<FirebaseVideoClip> = mutableListOf()
    private var videoSearchResultsRecyclerView: RecyclerView? = null
    internal var videoSearchBarResults: LinearLayout? = null


    // Short videos
    private var shortVideoPlayButtonCardCurrentlyClicked: CardView? = null
    private var shortVideoRecyclerView: RecyclerView?              = null
    private var shortVideoStartTimer: TextView?                        = null
    private var shortVideoEndTimer: TextView?                          = null
    private var shortVideoSeekBar: SeekBar?                            = null
    private var shortVideoPlayButtonCurrentlyClicked: ImageView?       = null
    private var shortVideoThumbnailCurrentlyClicked: ImageView?        = null
    private var shortVideoTextureCurrentlyClicked: TextureView?        = null
    private var shortVideoCurrentlyClicked: FirebaseVideoClip?      = null
    private var shortVideoLoadingProgressbar: ProgressBar?             = null
    internal var shortVideosPlayer: ShortVideosVideoPlayer?         = null
    private var shortVideoLastKey: String? = null
    private var shortVideoWasItPlayed: Boolean = false
    private var shortVideoUiInitialized: Boolean = false
    private var shortVideoUpdateJob: Job? = null
    private var showingShortVideos = true
    private var shortVideoCurrentIndex: Int = 0
    internal  var shortVideosAdapter: ShortVideosAdapter? = null
    internal val shortVideosList: MutableList<FirebaseVideoClip> = mutableListOf()

    private var playerOwnerVideoId: String? = null

    /**
     * The no-argument Handler binds to the looper of the constructing thread, which for an
     * activity is the main thread. Runnables posted here therefore run on the UI thread.
     */
    private val sessionTimeoutHandler = Handler()

    //Ability to send videos
    private var isReply: Boolean = false
    private var recipientIsFriend: Boolean = false
    private var recipientID: String = ""
    private var recipientName: String = ""
    private var recipientSurname: String = ""
    private var recipientHandler: String = ""
    private var mediaType: String = "publication"
    private var mediaTypeURI: Uri = Uri.EMPTY

    // Sends a logged-in user back to the login screen when the session times out
    private val sessionTimeoutRunnable = Runnable {
        Toast.makeText(this, "Logging out...", Toast.LENGTH_SHORT).show()
        // The toast shows on every timeout. The redirect happens only for a logged-in user.
        if (loginData.isLoggedIn()) {
            val intent = Intent(this, Login::class.java)
            intent.putExtra(EXTRA_LOGIN_DATA, loginData)
            // Tells the login screen which page sent the user there.
            intent.putExtra(EXTRA_ACTIVITY_DATA, ActivityData(Video::class.java, "Video page."))
            // CLEAR_TOP finishes any activities above an existing Login in the task and brings
            // that Login forward instead of stacking a new one.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save both currentActivity and loginData in a single place
        outState.putParcelable(EXTRA_ACTIVITY_DATA, currentActivity)
        outState.putParcelable(EXTRA_LOGIN_DATA, loginData)
        // The menu tint depends on loginData, so the menu is rebuilt whenever this state is
        // written.
        invalidateOptionsMenu() // Refresh the options menu to reflect the state change
    }

    /**
     * Only called when saved state exists, and only after onStart. Until then, both fields hold
     * their declared defaults.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Restore both currentActivity and loginData
        savedInstanceState.getParcelable<ActivityData>(EXTRA_ACTIVITY_DATA)?.let {
            // A missing entry leaves the current value in place rather than setting it to null.
            currentActivity = it
        }
        savedInstanceState.getParcelable<LoginData>(EXTRA_LOGIN_DATA)?.let {
            loginData = it
        }

        invalidateOptionsMenu() // Refresh the options menu to reflect the state change
    }

    /**
     * Runs again after every invalidateOptionsMenu(), so the status icon colour follows loginData.
     * If TopBarMenu's layout lacks the status item, findItem returns null and no tint is applied.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu using TopBarMenu's onCreateOptionsMenu
        val result = topBarMenu.onCreateOptionsMenu(menu, menuInflater)

        // Update the color of the online status menu item
        menu?.findItem(R.id.menu_item_online_status)?.let { onlineMenuItem ->
            if (loginData.isLoggedIn()) {
                // User is logged in, set to green
                onlineMenuItem.icon?.setTint(Color.GREEN)
            } else {
                // User is not logged in, set to black
                onlineMenuItem.icon?.setTint(Color.BLACK)
            }
        }

        return result
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Delegate the menu item selection handling to TopBarMenu's helper method
        return if (topBarMenu.onOptionsItemSelected(item)) {
            true
        } else {
            // Items TopBarMenu does not consume fall back to the platform handling.
            super.onOptionsItemSelected(item)
        }
    }


    override fun onResume() {
        super.onResume()
        // Login state may have changed while another screen was in front, so the status icon is
        // recoloured.
        invalidateOptionsMenu()
        FirebaseApp.initializeApp(this)
        if (!loginData.isLoggedIn()) {
            invalidateOptionsMenu()
            // Redirect to the login screen when no user is logged in
            loginRedirectJob = CoroutineScope(Dispatchers.Main).launch {
                val intent = Intent(this@Video, Login::class.java)
                startActivity(intent)
            }
        }
    }



    override fun onPause() {
        super.onPause()
        // Drops a redirect that was queued in onResume but has not run yet, so no login screen
        // opens from a paused activity.
        loginRedirectJob?.cancel()

        // Stop listening when the activity is paused
        if (loginData.isLoggedIn())  {
            messageListener.stopListening()
        }
        // Without this, the timeout could fire and start the login screen while the activity is in
        // the background.
        sessionTimeoutHandler.removeCallbacks(sessionTimeoutRunnable)
    }


    override fun onUserInteraction() {
        super.onUserInteraction()
  
        // Every key, touch or trackball event dispatched to this activity restarts the countdown.
        resetSessionTimeout()
    }

    override fun onStop() {
        super.onStop()

        // Stop listening when the activity is stopped
        if (loginData.isLoggedIn()) {
            // This also runs in onPause, so a normal pause followed by stop calls stopListening
            // twice. It must tolerate being called when already stopped.
            messageListener.stopListening()
            // Limit to a maximum of 10 login records
            if (loginRepository.getLoginCount() >= 10) {
                loginRepository.deleteAllLogins()  // Delete only when limit is reached
                activityRepository.clearLogs() // Delete all user activity logs
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // topBarMenu is lateinit and must be initialised before the activity is destroyed, or this
        // access throws.
        topBarMenu.cancelScope()  // Cancel coroutine jobs to avoid memory leaks

    }


}
