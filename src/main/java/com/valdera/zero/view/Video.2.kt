package com.valdera.zero.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.valdera.zero.R
import com.valdera.zero.controller.LongVideosAdapter
import com.valdera.zero.controller.ShortVideosAdapter
import com.valdera.zero.controller.VideoSearchResultsAdapter
import com.valdera.zero.model.ActivityData
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.model.LoginData
import com.valdera.zero.utils.ActivityLogsRepository
import com.valdera.zero.utils.CameraPermissionHandler
import com.valdera.zero.utils.GPSCoordinates
import com.valdera.zero.utils.GeneralNotification
import com.valdera.zero.utils.LONG_VIDEOS_SCROLL_THRESHOLD
import com.valdera.zero.utils.LoginLogsRepository
import com.valdera.zero.utils.LongVideosVideoPlayer
import com.valdera.zero.utils.Networking
import com.valdera.zero.utils.NotificationSettingsRepository
import com.valdera.zero.utils.ShortVideosVideoPlayer
import com.valdera.zero.utils.SideBarMenu
import com.valdera.zero.utils.ToggleMenuVisibility
import com.valdera.zero.utils.TopBarMenu
import com.valdera.zero.utils.VideoRecorderPermissionHandler
import com.valdera.zero.utils.VoiceRecorderPermissionHandler
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Activity that lists and plays long-form and short-form videos.
 */
class Video : BaseActivity() {

// PROPERTIES ================================================= //

    // Stores the details of the current activity.
    var currentActivity: ActivityData =
        ActivityData(Video::class.java, "Video")

    private lateinit var previousActivity: ActivityData // Stores the details of the previous activity.

    /**
     * A placeholder that is replaced in onCreate by the most recent stored login, if there is one.
     */
    var loginData = LoginData("", "", "", "", "", "", "", "", "") // Store login data.

    private lateinit var loginRepository: LoginLogsRepository // For logging login counts.

    private lateinit var repository: NotificationSettingsRepository // For logging notification settings.

    private lateinit var topBarMenu: TopBarMenu // For top navigation.

    private lateinit var generalNotification: GeneralNotification // For displaying notifications.

    private var activityRepository = ActivityLogsRepository(this)  // For logging the activity.

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, which is why
     * all four launchers are field initializers. Their result callbacks are empty, so a grant or
     * denial triggers nothing here.
     */
    private val locationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    private val voicePermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    private val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    private val videoPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    private lateinit var gpsCoordinates: GPSCoordinates              // For getting GPS coordinates.

    private lateinit var voicePermissionHandler: VoiceRecorderPermissionHandler // To handle voice recording permissions.

    private lateinit var cameraPermissionHandler: CameraPermissionHandler // To handle camera permissions.

    private lateinit var videoPermissionHandler: VideoRecorderPermissionHandler // To handle video recording permissions.

    // Handler
    private val handler = Handler(Looper.getMainLooper())

    // Progress bars
    internal lateinit var longVideoLoadingProgressbar: ProgressBar

    private lateinit var shortVideoLoadingProgressbar: ProgressBar

    // Long video views and controls
    private lateinit var longVideosListRecyclerView: RecyclerView

    private lateinit var longVideoSearchBar: LinearLayout

    internal lateinit var videoSearchBarResults: LinearLayout

    private lateinit var longVideosCanvasFooter: LinearLayout

    private lateinit var longVideoSearchString: SearchView

    private lateinit var longVideoGoToShortVideosButton: ImageView

    private lateinit var longVideoOnOfflineButton: ImageView

    private lateinit var longVideosSubtitlesCard: CardView

    internal lateinit var longVideosSubtitlesText: TextView

    private lateinit var longVideosFullExitScreen: ShapeableImageView

    private lateinit var longVideosSubtitlesControls: LinearLayout

    private lateinit var longVideosGoBackButton: ImageView

    private lateinit var longVideosZoomInButton: ImageView

    private lateinit var longVideosZoomOutButton: ImageView

    private lateinit var longVideosToggleSubtitlesVisibility: ImageView

    private lateinit var longVideosInfoControls: LinearLayout

    private lateinit var longVideosTitle: TextView

    private lateinit var longVideosArtist: TextView

    private lateinit var longVideosProgressBar: LinearLayout

    private lateinit var longVideosStartTimer: TextView

    private lateinit var longVideosSeekBar: SeekBar

    private lateinit var longVideosEndTimer: TextView

    private lateinit var longVideoLinearLayout: LinearLayout

    private lateinit var longVideosTextureView: TextureView

    private lateinit var videoSearchResultsRecyclerView: RecyclerView

    private lateinit var shortVideoRecyclerView: RecyclerView

    private lateinit var longVideoCanvasThumbnail: ImageView

    private lateinit var longVideoLoopButton: ImageView

    private lateinit var longVideoBackwardButton: ImageView

    private lateinit var longVideoPlayPauseButton: ImageView

    private lateinit var longVideoForwardButton: ImageView

    private lateinit var layoutFabMenu: ConstraintLayout

    // Short videos
    internal lateinit var shortVideosPlayer: ShortVideosVideoPlayer

    internal lateinit var shortVideosAdapter: ShortVideosAdapter

    private var shortVideoWasItPlayed: Boolean = false

    /**
     * Starts at 0 to match the initial scroll to position 0. The first idle state on index 0
     * therefore does not restart playback.
     */
    private var shortVideoCurrentIndex: Int = 0

    private lateinit var mainView: View

    internal val longVideosList: MutableList<FirebaseVideoClip> = mutableListOf()

    internal val videoSearchResultsList: MutableList<FirebaseVideoClip> = mutableListOf()

    private var longVideoIsLooping = false

    private var longVideoIsFullScreen = false

    /**
     * Allows exactly one zoom step in. The zoom buttons toggle it.
     */
    private var longVideoIsVideoZoomedIn = false

    private var longVideoOfflineMode = false

    internal val shortVideosList: MutableList<FirebaseVideoClip> = mutableListOf()

    private var showingShortVideos: Boolean = false // Default to showing long videos first.

    private lateinit var longVideoCurrentlyClicked: FirebaseVideoClip

    /**
     * Holds the pending debounced search bar toggle, so a newer scroll can cancel it.
     */
    private var longVideoScrollRunnable: Runnable? = null

    private val longVideoScrollHandler = Handler(Looper.getMainLooper())

    internal lateinit var longVideosPlayer: LongVideosVideoPlayer

    internal lateinit var longVideoAdapter: LongVideosAdapter

    internal lateinit var videoSearchResultsAdapter: VideoSearchResultsAdapter

    // Private variables to store the video and SeekBar that is currently clicked.
    private lateinit var shortVideoCurrentlyClicked: FirebaseVideoClip
    private lateinit var shortVideoPlayButtonCurrentlyClicked: ImageView
    private lateinit var shortVideoPlayButtonCardCurrentlyClicked: CardView
    private lateinit var shortVideoThumbnailCurrentlyClicked: ImageView
    private lateinit var shortVideoTextureCurrentlyClicked: TextureView
    private lateinit var shortVideoSeekBar: SeekBar
    private lateinit var shortVideoStartTimer: TextView
    private lateinit var shortVideoEndTimer: TextView

// METHODS ================================================== //

    // ============================== Lifecycle Methods ===========================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContentView so the layout is inflated with edge-to-edge window
        // settings.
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
        // Class.forName throws ClassNotFoundException if the stored name no longer resolves to a
        // class.
        val (activityName, description) = activityLogs ?: ( // In case there is no previous activity, fall back to this one.
            Video::class.java.name to "Video"
        )
        previousActivity =
            ActivityData(
                Class.forName(activityName),
                description
            )
        // After the clear, the log holds this screen only when there was no previous entry.
        // Otherwise it stays empty.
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
        // The empty LoginData is kept when there is no recorded login. In that case isLoggedIn
        // decides the redirect below.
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
        topBarMenu = TopBarMenu(
            this, loginData, currentActivity, locationPermissionLauncher,
            voicePermissionLauncher, cameraPermissionLauncher, videoPermissionLauncher
        )
        invalidateOptionsMenu() // Calls onCreateOptionsMenu()

        // Listen for incoming messages if the login state is true.
        if (loginData.isLoggedIn) {
            // The message listener starts only when the stored login state is true.
            listenForNewMessages()
        }

        // Create the login activity if the login state is false. Redirecting stops here.
        if (!loginData.isLoggedIn) {
            // Login is started without finishing this activity, so it stays below Login in the
            // back stack with none of its views bound.
            invalidateOptionsMenu() // Calls onCreateOptionsMenu()
            startActivity(Intent(this, Login::class.java))
            return
        }

        // Progress bars
        longVideoLoadingProgressbar = findViewById(R.id.video_loading_progressbar)

        // Both progress bar fields resolve the same id, so they are one view. Hiding either one
        // hides the loading indicator for both players.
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
            if (longVideosPlayer.isPlaying) {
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
            if (longVideoIsFullScreen) {
                Toast.makeText(this, "Exit full screen", Toast.LENGTH_SHORT).show()
                resetLinearLayoutRotation()
                longVideosFullExitScreen.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.baseline_fullscreen_24
                    )
                )
                longVideoLoopButton.setColorFilter(getColor(R.color.white))
                // 200 dp is converted to pixels for the current screen. For example, at a density
                // of 2.0 this is 400 px.
                layoutParams.height =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        200f,
                        longVideoLinearLayout.resources.displayMetrics).toInt()
                // Resetting to 1.0 drops both the full-screen shrink and any zoom step. The zoom
                // flag is not cleared here, so the next zoom-out tap subtracts from 1.0.
                longVideosTextureView.scaleX = 1.0f // Reset Zoom (without this line, you exit full screen with zoomed video.
                longVideosTextureView.scaleY = 1.0f // Reset Zoom (without this line, you exit full screen with zoomed video.
                longVideoIsFullScreen = false
            }

            longVideosListRecyclerView.visibility = View.VISIBLE // Always set this property as the last in this listener.
        }

        // Toggle between long and short videos.
        longVideoGoToShortVideosButton.setOnClickListener {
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
                longVideoSearchBar.visibility = View.VISIBLE
                shortVideoRecyclerView.visibility = View.GONE
                showingShortVideos = true
            }
        }

        // Enable online/offline mode.
        longVideoOnOfflineButton.setOnClickListener {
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
            toggleVideoControls()
        }

        // Zoom in video
        longVideosZoomInButton.setOnClickListener {
            if (!longVideoIsVideoZoomedIn) {
                // From the default scale of 1.0, one zoom gives 1.1 by 1.4. In full screen, 0.9 by
                // 0.6 becomes 1.0 by 1.0. The flag allows only one step in, so repeated taps do
                // not compound.
                longVideosTextureView.scaleX = longVideosTextureView.scaleX + 0.1f // Increase horizontal size
                longVideosTextureView.scaleY = longVideosTextureView.scaleY + 0.4f // Increase vertical size
                longVideoIsVideoZoomedIn = true
            }
        }

        // Zoom out video
        longVideosZoomOutButton.setOnClickListener {
            if (longVideoIsVideoZoomedIn) {
                // Undoes exactly the one zoom-in step, for example 1.1 by 1.4 back to 1.0 by 1.0.
                // It does nothing unless zoomed in.
                longVideosTextureView.scaleX = longVideosTextureView.scaleX - 0.1f // Decrease horizontal size
                longVideosTextureView.scaleY = longVideosTextureView.scaleY - 0.4f // Decrease vertical size
                longVideoIsVideoZoomedIn = false
            }
        }

        // Toggle subtitles card visibility.
        longVideosToggleSubtitlesVisibility.setOnClickListener {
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
            if (longVideosPlayer.isPlaying) {
                // The tag records the state after this click: "pause" once playback is paused,
                // "play" once it has started.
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
                    trackLongVideoPlayStarted(this@Video)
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
                    if (fromUser) {
                        // Only user drags seek. Progress set by the seek bar updater reports
                        // fromUser false, so it never loops back into a seek.
                        longVideosPlayer.seekTo(progress)
                    }
                }

                // Playback pauses for the whole drag, so the seek bar updater and the user's thumb
                // do not fight over the position.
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
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // Resume playback after touch ends

                    startLongVideoSeekbarUpdater()
                    // The updater is started before playback resumes, so the bar tracks the new
                    // position straight away.
                    longVideosPlayer.start()
                    longVideoPlayPauseButton
                        .setImageDrawable(AppCompatResources
                            .getDrawable(this@Video, R.drawable.baseline_pause_24))
                    longVideoPlayPauseButton.setColorFilter(getColor(R.color.green))
                    // After a drag, the thumbnail gives way to the live texture, even if the
                    // player layout was hidden.
                    longVideoCanvasThumbnail.visibility = View.GONE
                    longVideosTextureView.visibility = View.VISIBLE
                    longVideoLinearLayout.visibility = View.VISIBLE
                    // Keeps the tag consistent with playback resuming after a drag.
                    longVideoPlayPauseButton.tag = "play"
                    showVideoControls()

                    CoroutineScope(Dispatchers.Main).launch {
                        trackLongVideoSeekResumed(this@Video)
                    }

                    getTimeRemaining() // Get the duration and current time.
                    startLongVideoSeekbarUpdater() // Start updating the seek bar progress.
                }
            })

        // Set looping state.
        longVideoLoopButton.setOnClickListener {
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
            // If currentVideo is null, the let is skipped and it stays null, so the !! below
            // throws. A video must already be playing before Backward is used.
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
            // setOnClickListener replaces the listener set earlier, so taps still call
            // toggleVideoControls only once.
            longVideoLinearLayout.setOnClickListener {
                toggleVideoControls()
            }
            shortVideoRecyclerView.setOnClickListener {
                toggleVideoControls()
            }
            longVideosTitle.text = longVideosPlayer.currentVideo!!.title
            longVideosArtist.text = longVideosPlayer.currentVideo!!.artist
            playLongSelectedVideo(longVideosPlayer.currentVideo!!)
            // This handler is set after playLongSelectedVideo, directly on mediaPlayer. It
            // replaces whatever completion handler was there. With looping on, it seeks to 0 and
            // restarts instead of resetting the controls.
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
                        resetLongVideoSurface(this@Video)
                    }

                    // The bar is reset and its updater stopped, so the next play starts from zero.
                    longVideosSeekBar.progress = 0 // Reset the seek bar

                    // Stop the seek bar progress update
                    stopLongVideoSeekbarUpdater()
                }
            }
        }

        // Forward.
        longVideoForwardButton.setOnClickListener {
            // Same precondition as Backward: a null currentVideo stays null and the !! on the next
            // line throws.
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
            // Unlike the Backward path, this completion handler does not check the looping flag.
            // It hides the thumbnail, texture and player layout when the clip ends.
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
            // Without ConstraintLayout params the toggle does nothing, and the full-screen flag
            // stays unchanged.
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
                longVideoLoopButton.setColorFilter(getColor(R.color.white))
                // 200 dp is converted to pixels; for example, at a density of 2.0 the height
                // becomes 400 px.
                layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    200f,
                    longVideoLinearLayout.resources.displayMetrics).toInt()
                // Same reset as in the back button handler. The zoom flag keeps its value.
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
                // The view is shrunk to 0.9 by 0.6 before the layout is rotated and stretched to
                // MATCH_PARENT.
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
            // longVideoCurrentlyClicked is lateinit and is only set by picking from the list or
            // the search results. Tapping the artist before that throws. Backward and Forward do
            // not update it, so the lookup uses the last picked video.
            val videoID = longVideoCurrentlyClicked.id
            val videoRef =
                FirebaseDatabase.getInstance().getReference("videoPublications")
                    .child(videoID)
            videoRef.addListenerForSingleValueEvent(object : ValueEventListener {

                override fun onDataChange(snapshot: DataSnapshot) {
                    // The Publications intent carries no extras, so the video ID found here is not
                    // passed on.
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
                // The pick is inserted at the top of the long list with no duplicate check.
                // Picking the same result twice lists it twice.
                longVideosList.add(0, selected)
                videoSearchBarResults.visibility = View.GONE
                // The results are cleared before both adapters are notified, so the hidden results
                // list is left empty.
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
        val hasInternet = networking.hasInternet()
        val isWifi = networking.isConnectedToWifi()
        val isMobile = networking.isConnectedToMobile()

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
                shortVideoPlayButtonCurrentlyClicked = playPauseButton
                shortVideoPlayButtonCardCurrentlyClicked = playPausedButtonCardView
                shortVideoThumbnailCurrentlyClicked = videoThumbnail
                shortVideoTextureCurrentlyClicked = videoTextureView
                shortVideoSeekBar = videoSeekBar
                shortVideoStartTimer = videoStartTimer
                shortVideoEndTimer = videoEndTimer

                // Only handle the controls of the short video that is currently tracked.
                if (shortVideoCurrentlyClicked.id == video.id) {
                    // Until the player reports it is prepared, a tap only shows an error toast and
                    // the controls stay as they are.
                    if (shortVideosPlayer.isPrepared) {
                        if (shortVideosPlayer.isPlaying) {
                            // Sources whose videoMP4URL starts with "http" are stopped before the
                            // pause. Local sources, including the placeholders with an empty
                            // videoMP4URL, are only paused.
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

                            stopShortVideoSeekbarUpdater()
                        } else {
                            // Mirrors the pause path: "http" sources are started before resume,
                            // and local ones only resume.
                            if (video.videoMP4URL.startsWith("http")) {
                                shortVideosPlayer.start()
                            }
                            shortVideosPlayer.resume()

                            playPausedButtonCardView.visibility = View.INVISIBLE
                            playPauseButton.visibility = View.INVISIBLE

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
                longVideoSearchBar.visibility = View.VISIBLE
                shortVideoRecyclerView.visibility = View.GONE
                layoutFabMenu.visibility = View.VISIBLE
                showingShortVideos = false

                if (shortVideosPlayer.isPlaying) {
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
        // The scroll listener casts to LinearLayoutManager, so this layout manager type must be
        // kept.
        shortVideoRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        shortVideoRecyclerView.adapter = shortVideosAdapter
        shortVideosAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {})

        // Setup a PagerSnapHelper to automate the logic of scrolling to the next page.
        val pagerSnapHelper = PagerSnapHelper()
        // The snap helper settles each fling on a single item. The idle scroll state then reports
        // exactly one centered video.
        pagerSnapHelper.attachToRecyclerView(shortVideoRecyclerView)

        // Position at index 0.
        shortVideoRecyclerView.post {
            // Posting runs the scroll after the first layout pass, when positions exist.
            shortVideoRecyclerView.scrollToPosition(0) // Scroll to index 0.
        }

        // Listen for scroll state changes to trigger playback.
        shortVideoRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val newPosition = findCenteredItemPosition(recyclerView, layoutManager)

                    // Ensure short videos have scrolled past a video to prevent restarting when using
                    // the comments and share buttons.
                    if (newPosition != -1 && shortVideoCurrentIndex != newPosition) {
                        val wasPlaying = shortVideosPlayer.isPlaying
                        if (wasPlaying) {
                            shortVideosPlayer.stop()

                            shortVideoThumbnailCurrentlyClicked.visibility = View.VISIBLE
                            shortVideoPlayButtonCardCurrentlyClicked.visibility = View.VISIBLE
                            shortVideoPlayButtonCurrentlyClicked.visibility = View.VISIBLE
                            shortVideoTextureCurrentlyClicked.visibility = View.INVISIBLE
                        }
                        stopShortVideoSeekbarUpdater()

                        // Posting defers the lookup until the RecyclerView has laid out the new
                        // position. If no holder is bound there yet, getUIBundleAt gives null and
                        // the whole switch is skipped, leaving the old tracked views in place.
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
                                playShortSelectedVideo(uiBundle.video)
                            }, 120)
                        }

                        // LOAD MORE
                        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                        val totalItems = layoutManager.itemCount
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
                // Recorded so the artist lookup and search flow know which long video was picked.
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
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        // Adjust visibility only for significant scroll changes.
                        videoSearchBarResults.visibility = View.GONE
                        // The check uses >= while the debounced runnable uses strict > and <. A
                        // scroll of exactly the threshold posts a runnable that changes nothing.
                        if (abs(dy) >= LONG_VIDEOS_SCROLL_THRESHOLD) {
                            // Debounce the scroll events even with threshold.
                            longVideoScrollRunnable?.let { runnable -> longVideoScrollHandler.removeCallbacks(runnable) }

                            // Each qualifying scroll removes the pending runnable, so only the
                            // last event within 300 ms acts. It uses the dy captured by that last
                            // event.
                            longVideoScrollRunnable =
                                Runnable {
                                    if (dy > LONG_VIDEOS_SCROLL_THRESHOLD) {
                                        longVideoSearchBar.visibility = View.GONE // scroll down
                                    } else if (dy < -LONG_VIDEOS_SCROLL_THRESHOLD) {
                                        longVideoSearchBar.visibility = View.VISIBLE // Scrolling up
                                    }
                                }
                            longVideoScrollHandler.postDelayed(longVideoScrollRunnable!!, 300) // Debounce for 300ms

                            // LOAD MORE
                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                            val totalItems = layoutManager.itemCount
                            val lastVisible = layoutManager.findLastVisibleItemPosition()

                            // Load more data when near the bottom
                            if (lastVisible >= totalItems - 2) {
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
        // Shown before the background load. It is hidden when the load finishes or when the
        // offline placeholders are added.
        longVideoLoadingProgressbar.visibility = View.VISIBLE

        /*
         * Load the initial lists in the background and show them once ready.
         */
        lifecycleScope.launch {
            // The fetch runs on the IO dispatcher. The lists and adapters are only changed after
            // withContext returns to the main thread, so RecyclerView never sees a list changing
            // under it from another thread.
            val (loadedShortVideos, loadedLongVideos) = withContext(Dispatchers.IO) {
                loadInitialVideoLists(this@Video)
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
            longVideosList.add(longVideoClipData)
            shortVideosList.add(shortVideoClipData)
            longVideoAdapter.notifyDataSetChanged()
            shortVideosAdapter.notifyDataSetChanged()
            // The indicator is hidden as soon as the placeholders are shown, even if the
            // background load is still running.
            longVideoLoadingProgressbar.visibility = View.GONE
        }

        /*
         * Respect the network-dependent strategy.
         */
        when {
            // This return leaves onCreate, so the FAB menu map, SideBarMenu and
            // ToggleMenuVisibility below are never set up on mobile data. The lifecycleScope load
            // above keeps running.
            isMobile -> {
                // When the user is using: their mobile data for the internet connection.
                return // Exit immediately, coroutine continues safely in lifecycleScope
            }
            // The when has no else branch. Wi-Fi without internet, or a connection that is neither
            // Wi-Fi nor mobile, skips the Firebase fetch and falls through to the menu setup.
            isWifi && hasInternet -> {
                // Hybrid system (Internet online + hybrid storage)
                videosRef
                    .addListenerForSingleValueEvent(
                        object : ValueEventListener {
                            override fun onDataChange(snapshot: DataSnapshot) {
                                // The snapshot is processed on the IO dispatcher. Any view or
                                // adapter change made from it has to switch back to the main
                                // thread.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    handleVideoPublicationSnapshot(snapshot, this@Video)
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
        SideBarMenu(this, menuIntents, previousActivity, loginData)

        /*
         * Automate the visibility of the main views.
         */
        ToggleMenuVisibility(mainView, longVideosListRecyclerView)
    }

}
