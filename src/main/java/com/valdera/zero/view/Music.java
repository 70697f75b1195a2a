/*
 * Runs the music screen. It builds the song list from cached files, remote pages and favourites,
 * shows it in a RecyclerView, and drives the bound MusicService's song player through the canvas
 * controls. Helper classes built with this activity and a kind byte handle clicks, coroutines and
 * results, and they read and write the public fields directly; this is why many members exist
 * under alias names that setters keep equal. For the live radio, a host goes on air, writes deck
 * state and status under live_radios, and publishes the recording on stop, while a listener joins
 * an entry that is LIVE and under an hour old. onDestroy and stopAllPlayback undo that state by
 * cancelling jobs, removing database listeners and releasing the decks and the audio track.
 */
package com.valdera.zero.view;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.valdera.zero.R;
import com.valdera.zero.databinding.ActivityMusicBinding;
import com.valdera.zero.model.ActivityData;
import com.valdera.zero.model.FirebaseComment;
import com.valdera.zero.model.FirebaseMusicSong;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.model.MusicModel;
import com.valdera.zero.model.PublicationsModel;
import com.valdera.zero.model.SettingsModel;
import com.valdera.zero.model.SongPublication;
import com.valdera.zero.utils.CameraPermissionHandler;
import com.valdera.zero.utils.GPSCoordinates;
import com.valdera.zero.utils.MusicService;
import com.valdera.zero.utils.VideoRecorderPermissionHandler;
import com.valdera.zero.utils.VoiceRecorderPermissionHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import coil.Coil;
import coil.request.ImageRequest;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import unnamed.ActionClickListener2;
import unnamed.ClickHandler;
import unnamed.CoroutineTask4;
import unnamed.FabMenuController;
import unnamed.IntHolder;
import unnamed.LiveRadioUploader;
import unnamed.LyricsTask;
import unnamed.SwitchLambda;
import unnamed.MusicActionHandler;
import unnamed.MusicAdapter;
import unnamed.MusicClickListener;
import unnamed.MusicEventListener;
import unnamed.MusicLoadCoroutine;
import unnamed.MusicResultConsumer;
import unnamed.MusicSeekListener;
import unnamed.MusicUiTask;
import unnamed.NetworkMonitor;
import unnamed.NotificationHelper2;
import unnamed.PlaybackState2;
import unnamed.RadioMixAction;
import unnamed.RadioTimeLimitTaskKt;
import unnamed.RepeatMode;
import unnamed.SendNewAudioNotificationCoroutineKt;
import unnamed.TaskFunction;
import unnamed.TaskRunner5;
import unnamed.TypedHolder3;

/**
 * The music screen: the song list and the song canvas (art, lyrics, controls) of the bound
 * MusicService, device music, favourites, and the live radio (host and listener). Its helpers in
 * unnamed/ read and write these fields directly.
 */
public final class Music extends BaseActivity {
    /**
     * True while the screen is in the foreground. OfflineNotificationService reads it by this name.
     */
    public static volatile boolean isMusicActivityVisible = false;
    /** The names other callers read the same flag by; setActivityVisible keeps them all equal. */
    public static volatile boolean isVisible, isActive, active, isActivityVisible, isForeground, flag, debugEnabled, logEnabled, liveSessionActive, isRecording;

    /**
     * Set in onCreate; the seek bar updater returns early while it is still null.
     */
    public ActivityMusicBinding binding;
    public final ActivityData activityData = new ActivityData(Music.class, "Music");
    /**
     * Starts as a logged-out placeholder, so the isLoggedIn checks in onCreate and refreshSongs
     * stay false until setLoginData replaces it.
     */
    public LoginData loginData = new LoginData("", "", "", "", "", "", "", "", "", false, "", "basic", "true", "", "", "");
    /** Other names callers read the signed-in user by; setLoginData keeps them equal to loginData. */
    public LoginData currentUser = loginData;
    /**
     * A third alias for the same object; only setLoginData keeps all three fields pointing at one
     * instance, so assign through it.
     */
    public LoginData userSession = loginData;
    /**
     * Built in onCreate with kind 2; onCreate takes the latest stored login from it when the
     * intent brings no logged-in user.
     */
    public TypedHolder3 loginRepository;
    /**
     * Each lazy builds its view model from this activity's store and default factory on the first
     * getValue, then returns that same instance.
     */
    public final ViewModelLazy<SettingsModel> settingsViewModel;
    public final ViewModelLazy<PublicationsModel> publicationsViewModel;
    public final ViewModelLazy<MusicModel> musicViewModel;
    public NetworkMonitor networkMonitor;
    public NotificationHelper2 newMessageNotification;
    /**
     * Main-thread handler for the seek bar updater and the debounced search; onDestroy removes
     * everything posted to it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The session id given with every play log. */
    public final String playContext = UUID.randomUUID().toString();

    // Songs
    public final ArrayList<FirebaseMusicSong> songs = new ArrayList<>();
    /** The same list as songs. */
    public final ArrayList<FirebaseMusicSong> songList = songs;
    /**
     * Created in onCreate around songs; updateSongs shows a whole list and submitSongs shows
     * filter results.
     */
    public MusicAdapter songAdapter;
    public String nextPageToken;
    public boolean isOnline = true;
    public boolean isShuffle = false;
    public RepeatMode repeatMode = RepeatMode.NO_REPEAT;
    /**
     * The search runnable waiting on mainHandler; each keystroke removes it before posting its
     * replacement.
     */
    public TaskRunner5 pendingSearch;
    /** The listener the song player tells of every change; it redraws the canvas. */
    public final Function0 playerListener = new RadioMixAction(this, (byte) 0);

    // Views
    public ShapeableImageView songPlayPauseButton;
    public ShapeableImageView songShuffleButton;
    public ShapeableImageView songRepeatButton;
    public ShapeableImageView songOnOfflineButton;
    public TextView songStartTimer;
    public TextView songEndTimer;
    public TextView songLyricsText;
    public View songLyricsCard;
    public ScrollView songLyricsScrollView;
    public View songsCanvas;
    public View songsListLayout;
    /** The search box's text field (inside the layout's SearchView). */
    public EditText songSearchString;
    /**
     * Opens and closes the side menu; showSongsCanvas hides it together with the menu buttons.
     */
    public FloatingActionButton actionButton;
    public FabMenuController sideBarMenu;
    /**
     * A key is null where findViewById finds no button, so showSongsCanvas checks each one.
     */
    public Map<View, Intent> menuButtons;
    public View loadingOverlay;
    public View loadingView;
    public View playerPanel;

    // Sponsored content
    public boolean adsActive = false;
    /**
     * Ad URLs to rotate through, filled from the settings; showNextAd does nothing while the list
     * is empty.
     */
    public final ArrayList<String> adChannels = new ArrayList<>();
    /**
     * Index of the ad on show; showNextAd advances it before loading.
     */
    public int adIndex = 0;

    // Result launchers and permission handlers
    public final ActivityResultLauncher<String> permissionRequester = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MusicResultConsumer(this, (byte) 1));
    /**
     * Kind 5 receives the picked content URI, or null when the user cancels the picker.
     */
    public final ActivityResultLauncher<String> mediaPicker = registerForActivityResult(new ActivityResultContracts.GetContent(), new MusicResultConsumer(this, (byte) 5));
    public final ActivityResultLauncher<String> locationLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MusicResultConsumer(this, (byte) 0));
    /**
     * voicePermissionHandler is built around this launcher in onCreate.
     */
    public final ActivityResultLauncher<String> voiceLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MusicResultConsumer(this, (byte) 2));
    public final ActivityResultLauncher<String> cameraLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MusicResultConsumer(this, (byte) 3));
    public final ActivityResultLauncher<String> videoLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MusicResultConsumer(this, (byte) 4));
    /**
     * Each handler is built in onCreate around the matching launcher above.
     */
    public GPSCoordinates gpsCoordinates;
    public VoiceRecorderPermissionHandler voicePermissionHandler;
    public CameraPermissionHandler cameraPermissionHandler;
    public VideoRecorderPermissionHandler videoPermissionHandler;

    // Live radio: state
    public boolean liveRadioActive = false;
    /**
     * Write it through setHostingRadio so the four aliases below stay equal; pushRadioDecks and
     * stopRadioBroadcast act only while it is true.
     */
    public boolean isHostingRadio = false;
    /** Other names callers read isHostingRadio by; setHostingRadio keeps them equal. */
    public boolean isBroadcasting, radioEnabled, radioSyncEnabled, radioPlaying;
    public boolean isListeningRadio = false;
    public boolean isRadioStudioOpen = false;
    public boolean isLivePaused = false;
    public boolean micMuted = false;
    public boolean isPlaybackActive = false;
    /**
     * True for a listener's countdown (startPlaybackTimer with isHost false); stopAllPlayback
     * clears it.
     */
    public boolean isSyncedPlayback = false;
    /**
     * Records whether a listener's audio track existed at join time; releaseRecorder clears it
     * together with the track.
     */
    public boolean audioReady = false;
    /**
     * Id of the radio being hosted or heard; stopRadioBroadcast and pushRadioDecks need it, and
     * stopAllPlayback clears it.
     */
    public String liveRadioId;
    /**
     * Its song title names the host's radio in the list and titles the published mix.
     */
    public SongPublication liveSongPublication;
    /**
     * The recording handed to LiveRadioUploader when the broadcast stops.
     */
    public File liveRadioFile;
    /** Publishes a radio mix from its local file even when a remote URL is known. */
    public boolean forceLocalUpload = false;
    public int liveChunkCount = 0;
    public long lastChunkTimestamp = -1L;
    /** One hour, the longest a live radio runs. */
    public final long liveTimeoutMs = 3600000L;
    /**
     * The same one-hour limit under a second name.
     */
    public final long maxLiveDurationMs = liveTimeoutMs;
    /**
     * 44,100 samples per second.
     */
    public final int recordSampleRate = 44100;
    public float micGain = 100f;
    public float micPitch = 1.0f;
    public float micEqFrequency = 1000f;
    /**
     * stopAllPlayback cancels and clears radioJob and liveUiJob; stopRadioBroadcast cancels
     * liveChunkJob after passing its value to the mix upload.
     */
    public Job radioJob;
    public Job liveChunkJob;
    public Job heartbeatJob;
    public Job liveUiJob;
    /**
     * Guards listenerTrack; audioLock is the same object under another name, so code that locks
     * either one excludes the other.
     */
    public final Object audioTrackLock = new Object();
    public final Object audioLock = audioTrackLock;
    public AudioTrack listenerTrack;
    /**
     * Each database reference is kept with its listener so that clearRadioListeners can detach the
     * pair later.
     */
    public DatabaseReference radioRef;
    public ValueEventListener radioListener;
    public DatabaseReference micChunksRef;
    public ChildEventListener micChunksListener;
    public Query decksQuery;
    public MusicEventListener decksListener;

    // Live radio: views, present only where a layout provides them
    public View radioStudioPanel;
    public View radioOverlay;
    public View radioPanel;
    public View radioControls;
    public View radioControlsPanel;
    public View radioMixCard;
    public View preLivePanel;
    public View livePanel;
    public View liveStatusPanel;
    public View retryButton;
    public TextView radioButton;
    public TextView radioTitleText;
    public TextView radioStatusText;
    public TextView radioTimerText;
    public TextView timerView;
    public TextView liveStatusText;
    public TextView liveToggleButton;
    public TextView genreText;
    public TextView micLabel;
    public TextView micLayerLabel;
    public TextView micSettingsLabel;
    public TextInputEditText titleInput;

    // Live radio: comment draft
    public TextInputEditText commentInput;
    public View commentButton;
    public View uploadButton;
    public ImageView attachIcon;
    public MaterialTextView attachLabel;
    public ShapeableImageView previewContainer;
    /** The media file attached to the radio comment draft. */
    public File tempFile;
    /**
     * Type and path of the draft attachment; clearRadioDraft resets both to empty.
     */
    public String mediaType = "";
    public String mediaPath = "";

    /** Moves the seek bar and timers once a second while a song plays. */
    public final Runnable seekBarUpdater = new Runnable() {
        @Override
        public void run() {
            // Copied into a local so the null check and the calls below all see the same service.
            MusicService service = musicService;
            if (service == null || binding == null) return;
            int position = service.getSongPlayer().getPosition();
            int duration = service.getSongPlayer().getDuration();
            // A negative duration gives a seek bar max of 0.
            binding.songSeekBar.setMax(Math.max(duration, 0));
            binding.songSeekBar.setProgress(position);
            songStartTimer.setText(formatTime(position));
            songEndTimer.setText(formatTime(duration));
            // Reposts itself one second later only while the song plays; a pause ends the chain
            // until scheduleSeekBarUpdate starts it again.
            if (service.getSongPlayer().isPlaying()) {
                mainHandler.postDelayed(this, 1000L);
            }
        }
    };

    /**
     * Builds the three lazies from this activity's view model store, default factory and creation
     * extras, the same sources a by viewModels() delegate uses; nothing is created until a getter
     * asks.
     */
    public Music() {
        settingsViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SettingsModel.class), this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
        publicationsViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PublicationsModel.class), this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
        musicViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MusicModel.class), this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
    }

    /**
     * The first call creates the MusicModel; later calls return the same one.
     */
    public final MusicModel getMusicModel() {
        return musicViewModel.getValue();
    }

    public final PublicationsModel getPublicationsModel() {
        return publicationsViewModel.getValue();
    }

    /** m:ss, e.g. 125000 ms gives "2:05". */
    public static String formatTime(int ms) {
        // Negative input is clamped to 0, giving "0:00"; seconds are padded to two digits.
        int totalSeconds = Math.max(ms, 0) / 1000;
        // Locale.US keeps the digits in ASCII whatever the device locale.
        return String.format(Locale.US, "%d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before any of the binding views below are read.
        binding = ActivityMusicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Orientation 2 is landscape, where the action bar is hidden.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            if (getResources().getConfiguration().orientation == 2) ab.hide(); else ab.show();
        }

        networkMonitor = new NetworkMonitor(this);
        newMessageNotification = new NotificationHelper2(this);
        loginRepository = new TypedHolder3(this, (byte) 2);
        Intent intent = getIntent();
        // The intent's LoginData wins only when it is marked logged in; otherwise the latest
        // stored login is used, and with neither the placeholder stays.
        LoginData fromIntent = intent != null ? (LoginData) intent.getParcelableExtra("Login") : null;
        LoginData stored = loginRepository.getLatestLogin();
        if (fromIntent != null && fromIntent.isLoggedIn()) {
            setLoginData(fromIntent);
        } else if (stored != null) {
            setLoginData(stored);
        }
        // A logged-in user's new messages show their notice while the screen is in front (MusicActionHandler kind 5), as on Feeds.
        if (loginData.isLoggedIn()) new com.valdera.zero.utils.NewMessageListener().listenWhileResumed(this, loginData.getId(), new MusicActionHandler(this, (byte) 5));

        // Each handler takes the matching launcher registered in the fields.
        gpsCoordinates = new GPSCoordinates(this, locationLauncher);
        voicePermissionHandler = new VoiceRecorderPermissionHandler(this, voiceLauncher);
        cameraPermissionHandler = new CameraPermissionHandler(this, cameraLauncher);
        videoPermissionHandler = new VideoRecorderPermissionHandler(this, videoLauncher);

        songPlayPauseButton = binding.songPlayPauseButton;
        songShuffleButton = binding.songShuffleButton;
        songRepeatButton = binding.songRepeatButton;
        songOnOfflineButton = binding.musicToggleOnlineOfflineButton;
        songStartTimer = binding.songStartTimer;
        songEndTimer = binding.songEndTimer;
        songLyricsText = binding.songLyricsText;
        songLyricsCard = binding.songLyrics;
        songLyricsScrollView = binding.songLyricsScrollview;
        songsCanvas = binding.songsCanvas;
        songsListLayout = binding.songsLists;
        // search_src_text is the EditText inside AppCompat's SearchView, so the typed query can be
        // read from it directly.
        songSearchString = binding.musicSearchString.findViewById(androidx.appcompat.R.id.search_src_text);
        actionButton = (FloatingActionButton) binding.layoutFabMenu.getRoot().findViewById(R.id.floating_action_button_open_close_menu);

        // The side menu routes to every screen, this one included.
        menuButtons = MapsKt.mapOf(
                new Pair(findViewById(R.id.floating_action_button_messages), new Intent(this, Publications.class)),
                new Pair(findViewById(R.id.floating_action_button_music), new Intent(this, Music.class)),
                new Pair(findViewById(R.id.floating_action_button_video), new Intent(this, Videos.class)),
                new Pair(findViewById(R.id.floating_action_button_home), new Intent(this, Feeds.class)),
                new Pair(findViewById(R.id.floating_action_button_shopping), new Intent(this, Markets.class)),
                new Pair(findViewById(R.id.floating_action_button_settings), new Intent(this, Settings.class)));
        // Receives the login chosen above, so it must be built after those lines.
        sideBarMenu = new FabMenuController(this, menuButtons, activityData, loginData);

        // Rows play (7), download (0) and like (1) through MusicActionHandler.
        songAdapter = new MusicAdapter(songs, new MusicActionHandler(this, (byte) 7), new MusicActionHandler(this, (byte) 0), new MusicActionHandler(this, (byte) 1));
        // A vertical LinearLayoutManager shows one song per row.
        binding.musicListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.musicListRecyclerview.setAdapter(songAdapter);

        // Each MusicClickListener kind is one control: 0 play or pause, 1 shuffle, 2 repeat, 3
        // online or offline, 4 and 5 the canvas and lyrics toggles, 6 and 7 the lyrics controls
        // and text, 15 and 16 backward and forward.
        songPlayPauseButton.setOnClickListener(new MusicClickListener(this, (byte) 0));
        songShuffleButton.setOnClickListener(new MusicClickListener(this, (byte) 1));
        songRepeatButton.setOnClickListener(new MusicClickListener(this, (byte) 2));
        songOnOfflineButton.setOnClickListener(new MusicClickListener(this, (byte) 3));
        binding.songToggleCanvasVisibilityButton.setOnClickListener(new MusicClickListener(this, (byte) 4));
        binding.songToggleLyricsVisibilityButton.setOnClickListener(new MusicClickListener(this, (byte) 5));
        binding.songLyricsControls.setOnClickListener(new MusicClickListener(this, (byte) 6));
        binding.songLyricsText.setOnClickListener(new MusicClickListener(this, (byte) 7));
        binding.songBackwardButton.setOnClickListener(new MusicClickListener(this, (byte) 15));
        binding.songForwardButton.setOnClickListener(new MusicClickListener(this, (byte) 16));
        // Seek bar drags go to MusicSeekListener.
        binding.songSeekBar.setOnSeekBarChangeListener(new MusicSeekListener(this));
        // The genre menu offers the entries of the genre string array to the kind 9 listener.
        binding.musicGenreFilterButton.setOnClickListener(new ActionClickListener2(Arrays.asList(getResources().getStringArray(R.array.genre)), new IntHolder(), this, (byte) 9));
        // Live radio: the studio button opens the studio (9, after the microphone permission), the
        // host goes live and stops (11) and mutes the microphone (ClickHandler 7), a listener
        // attaches media (13), drops it (14) and sends a comment (12).
        radioButton = findViewById(R.id.radio_button);
        radioTitleText = findViewById(R.id.radio_title_text);
        radioStatusText = findViewById(R.id.radio_status_text);
        radioTimerText = findViewById(R.id.radio_timer_text);
        // RadioTimeLimitTask counts down in timerView: the same view.
        timerView = radioTimerText;
        radioControlsPanel = findViewById(R.id.radio_controls_panel);
        titleInput = findViewById(R.id.radio_title_input);
        liveToggleButton = findViewById(R.id.radio_live_toggle_button);
        liveStatusText = findViewById(R.id.radio_live_status_text);
        radioControls = findViewById(R.id.radio_controls);
        commentInput = findViewById(R.id.radio_comment_input);
        commentButton = findViewById(R.id.radio_comment_button);
        micLabel = findViewById(R.id.radio_mic_button);
        uploadButton = findViewById(R.id.radio_upload_button);
        // A media comment's send disables the attach button; once sent, it is enabled again under this name.
        retryButton = uploadButton;
        attachIcon = findViewById(R.id.radio_attach_icon);
        attachLabel = findViewById(R.id.radio_attach_label);
        previewContainer = findViewById(R.id.radio_preview_container);
        radioButton.setOnClickListener(new MusicClickListener(this, (byte) 9));
        liveToggleButton.setOnClickListener(new MusicClickListener(this, (byte) 11));
        micLabel.setOnClickListener(new ClickHandler(this, new RadioMixAction(this, (byte) 2), (byte) 7));
        commentButton.setOnClickListener(new MusicClickListener(this, (byte) 12));
        uploadButton.setOnClickListener(new MusicClickListener(this, (byte) 13));
        attachLabel.setOnClickListener(new MusicClickListener(this, (byte) 14));

        // Typing filters the list after a short pause; submitting filters at once.
        binding.musicSearchString.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Cancels any typing filter still waiting, so it cannot replace the submitted
                // result 300 ms later.
                if (pendingSearch != null) mainHandler.removeCallbacks(pendingSearch);
                // filterSongs compares against lower-case text, so the query is lowered here with
                // Locale.ROOT to match.
                filterSongs(query.toLowerCase(Locale.ROOT));
                // The server is searched too (CoroutineTask4 11); its matches join the list.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(Music.this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) new CoroutineTask4(Music.this, query, (byte) 11));
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Debounce: each keystroke cancels the pending filter and schedules a new one 300
                // ms out, so typing "r", "ro", "roc" quickly runs only the filter for "roc".
                if (pendingSearch != null) mainHandler.removeCallbacks(pendingSearch);
                pendingSearch = new TaskRunner5(newText, Music.this, (byte) 2);
                mainHandler.postDelayed(pendingSearch, 300L);
                return true;
            }
        });

        // The list panel starts visible and the canvas hidden.
        showSongsList();
        refreshSongs();
        // Ad channels come from the settings (MusicLoadCoroutine 1) and rotate while ads are on (3).
        adsActive = true;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new MusicLoadCoroutine(this, null, (byte) 1));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new MusicLoadCoroutine(this, null, (byte) 3));
        // The launching intent may already carry a live radio to join.
        handleRadioIntent(intent);
    }

    /** The live radio's notification reaches an open Music here (CLEAR_TOP | SINGLE_TOP). */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent, so later getIntent calls return it instead of the launch intent.
        setIntent(intent);
        handleRadioIntent(intent);
    }

    /**
     * A live radio handed on by Feeds' button or its notification (type live_radio, resource_id the
     * radio's id) is joined once its live_radios entry is read (SwitchLambda 27).
     */
    public final void handleRadioIntent(Intent intent) {
        String radioId = intent != null ? intent.getStringExtra("resource_id") : null;
        // A null intent gives a null id, which stops the check before the type is read; any type
        // other than live_radio is ignored.
        if (radioId != null && "live_radio".equals(intent.getStringExtra("type"))) {
            // The entry is read once with get(); only a successful read reaches the kind 27
            // handler.
            FirebaseDatabase.getInstance().getReference().child("live_radios").child(radioId).get().addOnSuccessListener(snapshot -> new SwitchLambda(this, radioId, (byte) 27).invoke(snapshot));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flags go up after super.onResume and come down before super.onPause, so they are
        // true only while the screen is resumed.
        setActivityVisible(true);
    }

    @Override
    public final void onPause() {
        setActivityVisible(false);
        super.onPause();
    }

    public static void setActivityVisible(boolean visible) {
        isMusicActivityVisible = visible;
        // One chained assignment sets all ten alias flags to the same value.
        isVisible = isActive = active = isActivityVisible = isForeground = flag = debugEnabled = logEnabled = liveSessionActive = isRecording = visible;
    }

    public final void setLoginData(LoginData data) {
        // Keeps the three login fields pointing at the same object.
        loginData = data;
        currentUser = data;
        userSession = data;
    }

    /** The settings view model, as the Kotlin helpers name it. */
    public final ViewModelLazy<SettingsModel> getSettingsModel() {
        // Returns the lazy itself; callers call getValue on it to get the model.
        return settingsViewModel;
    }

    @Override
    public final void onDestroy() {
        // A null token removes every pending callback, including the seek bar updater and any
        // waiting search.
        mainHandler.removeCallbacksAndMessages(null);
        adsActive = false;
        MusicService service = musicService;
        // Drops the listener set in onMusicReady, so the service no longer calls this screen's
        // playerListener.
        if (service != null) service.stateListener = null;
        clearRadioListeners();
        // Releases the four radio decks and then the listener's audio track before
        // super.onDestroy.
        for (PlaybackState2 deck : songPlayers) MusicEventListener.releaseDeck(deck);
        releaseRecorder();
        super.onDestroy();
    }

    @Override
    public void onMusicReady() {
        super.onMusicReady();
        MusicService service = musicService;
        if (service == null) return;
        // Registers the canvas redraw with the service; onDestroy clears it again.
        service.stateListener = playerListener;
        // Hands the song list to the service only when there are songs and the player's playlist
        // is empty, so a queue already in the player is kept.
        if (!songs.isEmpty() && service.getSongPlayer().playlist.isEmpty()) {
            service.getSongPlayer().setPlaylist(songs);
        }
        refreshCanvas();
        updatePlayerControls();
    }

    // ── Songs ────────────────────────────────────────────────────────────────────────────────

    /**
     * Loads the songs: saved and downloaded ones (MusicLoadCoroutine 0), the user's favourites
     * (CoroutineTask4 9), the first remote page (CoroutineTask4 11 with an empty query), then shows
     * them (MusicLoadCoroutine 2).
     */
    public final void refreshSongs() {
        // Four separate launches: the cache load and the final show run on the main dispatcher,
        // the favourites and the first remote page on IO.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new MusicLoadCoroutine(this, null, (byte) 0));
        // Favourites are fetched only for a logged-in user.
        if (loginData.isLoggedIn()) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) new CoroutineTask4(this, (byte) 9));
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) new CoroutineTask4(this, "", (byte) 11));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new MusicLoadCoroutine(this, null, (byte) 2));
    }

    /** The songs cached under files/cached_songs/<publicationID>/ (audio.mp3, cover.jpg, lyrics.txt). */
    public final List<FirebaseMusicSong> loadSavedSongs() {
        ArrayList<FirebaseMusicSong> saved = new ArrayList<>();
        // listFiles returns null when the directory does not exist, which gives an empty list.
        File[] dirs = new File(getFilesDir(), "cached_songs").listFiles();
        if (dirs == null) return saved;
        for (File dir : dirs) {
            File audio = new File(dir, "audio.mp3");
            // Entries without audio.mp3, plain files among them, are skipped.
            if (!audio.exists()) continue;
            FirebaseMusicSong song = new FirebaseMusicSong();
            song.setPublicationID(dir.getName());
            song.setSongMP3URL(audio.getAbsolutePath());
            song.setDownloaded(true);
            // Title, artist, genre and liked state come from a listed song with the same
            // publicationID; with no match they keep their empty defaults, and with several
            // matches the last one wins. Lyrics are not copied here; loadLyrics finds lyrics.txt
            // by the same id.
            for (FirebaseMusicSong known : songs) {
                if (known.getPublicationID().equals(dir.getName())) {
                    song.setTitle(known.getTitle());
                    song.setArtist(known.getArtist());
                    song.setGenre(known.getGenre());
                    song.setLiked(known.isLiked());
                }
            }
            File cover = new File(dir, "cover.jpg");
            // Without cover.jpg the art stays empty, and refreshCanvas then shows the placeholder.
            if (cover.exists()) song.setAlbumArtUrl(cover.getAbsolutePath());
            saved.add(song);
        }
        return saved;
    }

    /** Points a song at its cached copy when one exists. */
    public final void resolveCachedSong(FirebaseMusicSong song) {
        // Same layout as loadSavedSongs; with no cached file the song keeps its remote URL.
        File audio = new File(getFilesDir(), "cached_songs/" + song.getPublicationID() + "/audio.mp3");
        if (audio.exists()) {
            song.setSongMP3URL(audio.getAbsolutePath());
            song.setDownloaded(true);
        }
    }

    public final void showSongs() {
        // Shows the full list, makes it the player's playlist when a service is bound, and hides
        // the overlay if one is set.
        songAdapter.updateSongs(songs);
        MusicService service = musicService;
        if (service != null) service.getSongPlayer().setPlaylist(songs);
        if (loadingOverlay != null) loadingOverlay.setVisibility(View.GONE);
    }

    public final void showEmptyState() {
        // Hands songs to the adapter as the list stands, then shows a short notice.
        songAdapter.updateSongs(songs);
        Toast.makeText(this, "No songs to show yet.", Toast.LENGTH_SHORT).show();
    }

    public final void filterSongs(String query) {
        // An empty query restores the whole list through updateSongs; any other query goes through
        // submitSongs with only the matches.
        if (query.isEmpty()) {
            songAdapter.updateSongs(songs);
            return;
        }
        ArrayList<FirebaseMusicSong> matches = new ArrayList<>();
        for (FirebaseMusicSong song : songs) {
            // A song matches on title, artist or genre, each lowered with Locale.ROOT, so "jazz"
            // matches the genre "Jazz".
            if (song.getTitle().toLowerCase(Locale.ROOT).contains(query) || song.getArtist().toLowerCase(Locale.ROOT).contains(query) || song.getGenre().toLowerCase(Locale.ROOT).contains(query)) {
                matches.add(song);
            }
        }
        songAdapter.submitSongs(matches);
    }

    /** Keeps a liked song in the local cache list so it survives a restart. */
    public final void saveLikedSong(FirebaseMusicSong song) {
        // Songs are matched by publicationID: the first match is marked liked and the method
        // returns, otherwise the song is inserted at the top of the list.
        for (FirebaseMusicSong known : songs) {
            if (known.getPublicationID().equals(song.getPublicationID())) {
                known.setLiked(true);
                return;
            }
        }
        songs.add(0, song);
    }

    /** Adds a song to the list (and the player's playlist) unless it is listed already. */
    public final void registerSong(FirebaseMusicSong song) {
        for (FirebaseMusicSong known : songs) {
            // A song whose publicationID is already listed is ignored, so no id appears twice.
            if (known.getPublicationID().equals(song.getPublicationID())) return;
        }
        // New songs go to the top; then the adapter and the player's playlist receive the updated
        // list.
        songs.add(0, song);
        songAdapter.updateSongs(songs);
        MusicService service = musicService;
        if (service != null) service.getSongPlayer().setPlaylist(songs);
    }

    public final void requestMediaPermission() {
        // API 33 and later ask for the audio media permission, older versions for external storage
        // reading; the result goes to MusicResultConsumer kind 1.
        permissionRequester.launch(Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_AUDIO" : "android.permission.READ_EXTERNAL_STORAGE");
    }

    /** Lists the device's own music (MediaStore) in place of the online songs. */
    public final void scanDeviceMusic() {
        ArrayList<FirebaseMusicSong> device = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA};
        // Only rows flagged as music are read, ordered by title; try-with-resources closes the
        // cursor.
        try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Columns are read by projection index: 0 id, 1 title, 2 artist, 3 file path.
                    long id = cursor.getLong(0);
                    FirebaseMusicSong song = new FirebaseMusicSong();
                    // The MediaStore id is narrowed to int for the song's id.
                    song.setId((int) id);
                    song.setTitle(cursor.getString(1) != null ? cursor.getString(1) : "");
                    song.setArtist(cursor.getString(2) != null ? cursor.getString(2) : "");
                    String path = cursor.getString(3);
                    // With no file path, the song plays from the content URI built from the id; id
                    // 42 gives the media URI ending in /42.
                    song.setSongMP3URL(path != null ? path : ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id).toString());
                    song.setDownloaded(true);
                    // The device_ prefix keeps these ids apart from publication ids, as in
                    // "device_42".
                    song.setPublicationID("device_" + id);
                    device.add(song);
                }
            }
        } catch (Exception e) {
            // A failed query reports through MusicUiTask kind 1 on the UI thread and leaves the
            // list and playlist as they were.
            runOnUiThread(new MusicUiTask(this, (byte) 1));
            return;
        }
        // The device list replaces what the adapter and the player show, while songs itself stays
        // unchanged.
        songAdapter.updateSongs(device);
        MusicService service = musicService;
        if (service != null) service.getSongPlayer().setPlaylist(device);
    }

    // ── Canvas and player controls ───────────────────────────────────────────────────────────

    public final void showSongsList() {
        // Swaps the two panels only; the action button is not shown again here.
        songsListLayout.setVisibility(View.VISIBLE);
        songsCanvas.setVisibility(View.GONE);
    }

    public final void showSongsCanvas() {
        songsListLayout.setVisibility(View.GONE);
        songsCanvas.setVisibility(View.VISIBLE);
        // The canvas also hides the action button and every side menu button.
        actionButton.setVisibility(View.GONE);
        for (View menuButton : menuButtons.keySet()) {
            if (menuButton != null) menuButton.setVisibility(View.GONE);
        }
    }

    /** Title, artist and art of the service's current song. */
    public final void refreshCanvas() {
        MusicService service = musicService;
        if (service == null) return;
        FirebaseMusicSong song = service.getSongPlayer().currentSong;
        binding.songTitle.setText(song.getTitle());
        binding.songArtistName.setText(song.getArtist());
        // Blank art sets the placeholder in the foreground view only; the background view keeps
        // what it last showed.
        if (!StringsKt.isBlank(song.getAlbumArtUrl())) {
            // Coil loads the same URL or file path into both image views.
            Coil.imageLoader(this).enqueue(new ImageRequest.Builder(this).data(song.getAlbumArtUrl()).target(binding.songCanvasImage).build());
            Coil.imageLoader(this).enqueue(new ImageRequest.Builder(this).data(song.getAlbumArtUrl()).target(binding.songCanvasImageBg).build());
        } else {
            binding.songCanvasImage.setImageResource(R.drawable.baseline_music_note_24);
        }
        // Lyrics reload only while the lyrics card is open; toggleLyricsVisibility loads them when
        // the card opens.
        if (songLyricsCard.getVisibility() == View.VISIBLE) loadLyrics(song);
    }

    public final void updatePlayerControls() {
        MusicService service = musicService;
        // With no service bound, the controls show as paused and the timers keep their text.
        boolean playing = service != null && service.getSongPlayer().isPlaying();
        songPlayPauseButton.setImageResource(playing ? R.drawable.baseline_pause_24 : R.drawable.baseline_play_arrow_24);
        // Playing tints the button green, paused white.
        songPlayPauseButton.setColorFilter(getColor(playing ? R.color.green : R.color.white));
        if (service != null) {
            songStartTimer.setText(formatTime(service.getSongPlayer().getPosition()));
            songEndTimer.setText(formatTime(service.getSongPlayer().getDuration()));
        }
        // Starting playback restarts the one-second seek bar chain.
        if (playing) scheduleSeekBarUpdate();
    }

    public final void scheduleSeekBarUpdate() {
        // Removing first keeps a single chain running; two chains would update twice a second.
        mainHandler.removeCallbacks(seekBarUpdater);
        mainHandler.post(seekBarUpdater);
    }

    public final void toggleLyricsVisibility() {
        if (songLyricsCard.getVisibility() == View.VISIBLE) {
            songLyricsCard.setVisibility(View.GONE);
            return;
        }
        songLyricsCard.setVisibility(View.VISIBLE);
        // A newly opened card starts scrolled to the top.
        songLyricsScrollView.scrollTo(0, 0);
        MusicService service = musicService;
        if (service != null) loadLyrics(service.getSongPlayer().currentSong);
    }

    /** Lyrics are kept inline, in a cached lyrics.txt, or behind a URL (LyricsTask kind 1). */
    public final void loadLyrics(FirebaseMusicSong song) {
        String lyrics = song.getLyrics();
        File cached = new File(getFilesDir(), "cached_songs/" + song.getPublicationID() + "/lyrics.txt");
        // A cached lyrics.txt wins over the song's own lyrics and is read on the calling thread.
        if (cached.exists()) {
            new LyricsTask(this, cached.toURI().toString(), (byte) 1).run();
        } else if (lyrics.startsWith("http://") || lyrics.startsWith("https://")) {
            new Thread(new LyricsTask(this, lyrics, (byte) 1)).start();
        } else {
            // Anything else is shown as the lyrics text itself, through kind 2.
            new LyricsTask(this, lyrics, (byte) 2).run();
        }
    }

    // ── Sponsored content ────────────────────────────────────────────────────────────────────

    public final void loadSponsoredAd() {
        // Posts MusicUiTask kind 0 to the UI thread, so this can be called from any thread.
        runOnUiThread(new MusicUiTask(this, (byte) 0));
    }

    public final void loadAdWebView(String url) {
        binding.musicWebViewAds.setVisibility(View.VISIBLE);
        binding.musicWebViewAds.loadUrl(url);
    }

    /** Rotates through the ad channels the settings provide. */
    public final void showNextAd() {
        if (adChannels.isEmpty()) return;
        // Advances before loading: from adIndex 0, three channels cycle 1, 2, 0, and a single
        // channel always gives 0.
        adIndex = (adIndex + 1) % adChannels.size();
        loadAdWebView(adChannels.get(adIndex));
    }

    // ── Live radio ───────────────────────────────────────────────────────────────────────────

    public final boolean isLiveRadioActive() {
        // Within this class, true only between syncLiveState and stopAllPlayback.
        return liveRadioActive;
    }

    public final boolean isRadioStudioActive() {
        return isRadioStudioOpen;
    }

    /** A live_radios entry can be joined while its status is LIVE and its hour has not run out. */
    public final boolean isLiveRadioActive(DataSnapshot snapshot) {
        // status must be exactly "LIVE". A startedAt that is missing or not a number counts as 0,
        // which lies far more than an hour back, so such an entry reads as not active.
        String status = snapshot.child("status").getValue(String.class);
        Object started = snapshot.child("startedAt").getValue();
        long startedAt = started instanceof Number ? ((Number) started).longValue() : 0L;
        // An entry started 1,800,000 ms ago is under the 3,600,000 ms limit and can be joined; at
        // 3,600,000 ms or more it cannot.
        return "LIVE".equals(status) && System.currentTimeMillis() - startedAt < liveTimeoutMs;
    }

    public final void setRadioStudioVisible(boolean visible) {
        // The state is recorded even when the panels are null, so isRadioStudioActive follows the
        // calls made here.
        isRadioStudioOpen = visible;
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (radioStudioPanel != null) radioStudioPanel.setVisibility(visibility);
        if (radioOverlay != null) radioOverlay.setVisibility(visibility);
    }

    public final void hideRadioStudio() {
        // Closes the studio and hides each radio panel that exists.
        setRadioStudioVisible(false);
        if (radioPanel != null) radioPanel.setVisibility(View.GONE);
        if (radioControls != null) radioControls.setVisibility(View.GONE);
        if (radioControlsPanel != null) radioControlsPanel.setVisibility(View.GONE);
        if (radioMixCard != null) radioMixCard.setVisibility(View.GONE);
    }

    /** Listens to a live radio (TaskFunction kind 7 checks the entry and sets up the listener). */
    public final void joinLiveRadio(String radioId, String title, String djName) {
        // Reads the entry once; only a successful read reaches TaskFunction kind 7 with the id,
        // title and DJ name.
        FirebaseDatabase.getInstance().getReference().child("live_radios").child(radioId).get().addOnSuccessListener(snapshot -> new TaskFunction(this, radioId, title, djName, (byte) 7).invoke(snapshot));
    }

    public final void onRadioJoined(String radioId) {
        // A listener is not the host, so the host aliases are cleared before the id is set.
        setHostingRadio(false);
        liveRadioId = radioId;
        // audioReady is true only if a listener track already exists.
        audioReady = listenerTrack != null;
        if (radioStatusText != null) radioStatusText.setText("\uD83D\uDCFB LISTENING LIVE");
    }

    /** Drops an ended radio from the list. */
    public final void removeLiveRadio(String radioId) {
        ArrayList<FirebaseMusicSong> kept = new ArrayList<>();
        for (FirebaseMusicSong song : songs) {
            // The live entry is found by its URL marker "LIVE_RADIO:<id>", the form watchLiveRadio
            // writes.
            if (!song.getSongMP3URL().equals("LIVE_RADIO:" + radioId)) kept.add(song);
        }
        // The list is refilled in place, so songList, which is the same object, sees the change.
        songs.clear();
        songs.addAll(kept);
        songAdapter.updateSongs(songs);
    }

    /** Counts the hour down (RadioTimeLimitTask) from the radio's start. */
    public final void startPlaybackTimer(long startedAt, boolean isHost) {
        // A listener's countdown marks playback as synced; the host's does not.
        isSyncedPlayback = !isHost;
        Job old = liveUiJob;
        // Cancels any running countdown, so only one updates the timer.
        if (old != null) old.cancel(null);
        liveUiJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> RadioTimeLimitTaskKt.radioTimeLimitTask(this, startedAt, isHost, continuation));
    }

    public final void startDurationLimit() {
        // The host's hour starts now.
        startPlaybackTimer(System.currentTimeMillis(), true);
    }

    public final void startLiveUiUpdates() {
        if (liveStatusPanel != null) liveStatusPanel.setVisibility(View.VISIBLE);
        // Shows the full hour until the first tick replaces it.
        if (radioTimerText != null) radioTimerText.setText("\u23f1 60:00");
    }

    public final void updateLiveClock(long startedAt, boolean isHost) {
        // Elapsed time is clamped at 0 and so is the remainder. For a radio started 600,000 ms
        // ago: 3,600,000 − 600,000 = 3,000,000 ms, or 3000 s, shown as 50:00. After the hour the
        // clock stays at 00:00.
        long remaining = Math.max(liveTimeoutMs - Math.max(System.currentTimeMillis() - startedAt, 0L), 0L) / 1000L;
        String text = String.format(Locale.US, "\u23f1 %02d:%02d", remaining / 60L, remaining % 60L);
        // After onCreate, timerView is the same view as radioTimerText, so the text can be set
        // twice.
        if (radioTimerText != null) radioTimerText.setText(text);
        if (timerView != null) timerView.setText(text);
    }

    /** The host's state: on air, with this radio as the one playing. */
    public final void syncLiveState() {
        liveRadioActive = true;
        setHostingRadio(true);
        isListeningRadio = false;
        isRadioStudioOpen = true;
        MusicService service = musicService;
        // Going on air pauses the service's song playback.
        if (service != null) service.pausePlayback();
    }

    public final void startHeartbeat() {
        // The heartbeat is written by RadioTimeLimitTask every fourth tick while hosting.
        if (radioStatusText != null) radioStatusText.setText("\uD83D\uDD34 ON AIR");
    }

    /** Lists the host's own radio as it goes live. */
    public final void watchLiveRadio(String radioId) {
        SongPublication live = liveSongPublication;
        // The list entry takes the radio id's hash as its int id and the LIVE_RADIO: marker as its
        // URL, which removeLiveRadio looks for. It uses a default title when no publication is
        // set, the host's name as artist, and Radio Mix as genre.
        FirebaseMusicSong song = new FirebaseMusicSong(radioId.hashCode(), "LIVE_RADIO:" + radioId, "", live != null ? live.getSongTitle() : "\uD83D\uDCFB LIVE", loginData.getName() + " " + loginData.getSurname(), "Radio Mix", false, loginData.getProfileImage(), false, radioId);
        // registerSong skips the entry if this radio id is already listed.
        registerSong(song);
    }

    public final void stopRadioBroadcast() {
        String radioId = liveRadioId;
        // Only the host ends the entry: the mix is published, status becomes ENDED and endedAt is
        // stamped; a listener skips this block.
        if (radioId != null && isHostingRadio) {
            // Publishing runs first, while liveChunkJob, the decks' songs and liveSongPublication
            // are still set; the lines below cancel the job, and stopAllPlayback releases the
            // decks.
            publishRadioMix(radioId);
            DatabaseReference node = FirebaseDatabase.getInstance().getReference().child("live_radios").child(radioId);
            node.child("status").setValue("ENDED");
            node.child("endedAt").setValue(System.currentTimeMillis());
        }
        Job chunks = liveChunkJob;
        if (chunks != null) chunks.cancel(null);
        liveChunkJob = null;
        if (liveToggleButton != null) liveToggleButton.setText("\uD83D\uDD34 Go Live");
        if (radioId != null) removeLiveRadio(radioId);
        // stopAllPlayback clears liveRadioId, so the id was copied to a local at the start.
        stopAllPlayback();
    }

    /**
     * Publishes the host's recording as a song (LiveRadioUploader): the title typed for the radio,
     * and the tracks its decks played.
     */
    public final void publishRadioMix(String radioId) {
        SongPublication live = liveSongPublication;
        String prefix = "\uD83D\uDCFB LIVE: ";
        String title = live != null ? live.getSongTitle() : "";
        // The live prefix is stripped, so a title of the prefix followed by "Friday" is published
        // as "Friday".
        if (title.startsWith(prefix)) title = title.substring(prefix.length());
        StringBuilder tracks = new StringBuilder();
        for (PlaybackState2 deck : songPlayers) {
            // Each loaded deck adds its song title and a newline; trim then drops the last
            // newline, so decks playing A and B give "A\nB".
            if (deck.song != null) tracks.append(deck.song.getTitle()).append('\n');
        }
        // The uploader receives the current chunk job, the recording file, this radio id, the
        // title and the track list.
        LiveRadioUploader uploader = new LiveRadioUploader(liveChunkJob, liveRadioFile, this, "", "", radioId, 0, 0, MapsKt.emptyMap(), new ArrayList<>(), title, tracks.toString().trim());
        // The upload runs on IO in the lifecycle scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> uploader.upload(continuation));
    }

    /** Ends any radio role and closes the studio. */
    public final void stopAllPlayback() {
        // Every step below checks for null or resets unconditionally, so this also runs when no
        // radio is live.
        liveRadioActive = false;
        setHostingRadio(false);
        isListeningRadio = false;
        Job job = radioJob;
        if (job != null) job.cancel(null);
        radioJob = null;
        Job ui = liveUiJob;
        if (ui != null) ui.cancel(null);
        liveUiJob = null;
        clearRadioListeners();
        for (PlaybackState2 deck : songPlayers) MusicEventListener.releaseDeck(deck);
        isSyncedPlayback = false;
        releaseRecorder();
        // The audio mode returns to normal after the track is released.
        resetAudioMode();
        liveRadioId = null;
        hideRadioStudio();
    }

    public final void clearRadioListeners() {
        // Each listener is removed only when its reference and listener are both set; both fields
        // are nulled either way.
        if (radioRef != null && radioListener != null) radioRef.removeEventListener(radioListener);
        radioRef = null;
        radioListener = null;
        if (micChunksRef != null && micChunksListener != null) micChunksRef.removeEventListener(micChunksListener);
        micChunksRef = null;
        micChunksListener = null;
        if (decksQuery != null && decksListener != null) decksQuery.removeEventListener(decksListener);
        decksQuery = null;
        decksListener = null;
    }

    /** Stops and frees the listener's audio track. */
    public final void releaseRecorder() {
        // The lock is held while stopping and releasing, so code that takes the same lock sees the
        // track either whole or gone.
        synchronized (audioTrackLock) {
            AudioTrack track = listenerTrack;
            if (track != null) {
                try {
                    // stop throws IllegalStateException on a track that was never initialized; the
                    // exception is ignored so that release still runs.
                    track.stop();
                } catch (Exception ignored) {
                }
                track.release();
            }
            listenerTrack = null;
            audioReady = false;
        }
    }

    public final void resetAudioMode() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // MODE_NORMAL undoes any in-call or communication mode.
        if (audioManager != null) audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /** Sends a logged-in user with network back through Login when the session needs renewing. */
    public final void startLoginRefresh() {
        if (!loginData.isLoggedIn()) {
            runOnUiThread(new MusicUiTask(this, (byte) 4));
        }
    }

    public final void clearRadioDraft(boolean deleteFile) {
        File file = tempFile;
        // The file is deleted only when asked; either way the draft forgets it and hides its label
        // and preview.
        if (deleteFile && file != null) file.delete();
        tempFile = null;
        mediaType = "";
        mediaPath = "";
        if (attachLabel != null) attachLabel.setVisibility(View.GONE);
        if (previewContainer != null) previewContainer.setVisibility(View.GONE);
        if (attachIcon != null) attachIcon.setColorFilter(getColor(R.color.white));
    }

    /** Shows the comments of the radio on air in the studio's status line. */
    public final void refreshComments(List<FirebaseComment> comments) {
        if (comments.isEmpty() || liveStatusText == null) return;
        // Only the newest comment, the last in the list, is shown, as name: text.
        FirebaseComment last = comments.get(comments.size() - 1);
        liveStatusText.setText(last.getUserName() + ": " + last.getCommentText());
    }

    /** Tells the user the followers could not be notified of a published radio song. */
    public final void techSystemError() {
        // Runs on the calling thread rather than being posted to the UI thread.
        new MusicUiTask(this, (byte) 7).run();
    }

    public final void onRadioUploadStarted() {
        if (radioButton != null) {
            // The radio button stays disabled while the mix uploads; restoreRadioButton enables it
            // again.
            radioButton.setEnabled(false);
            radioButton.setText("Uploading Radio Mix\u2026");
        }
    }

    public final void onRadioUploadFailed() {
        Toast.makeText(this, "Live Radio ended. Could not upload MP3 file to server.", Toast.LENGTH_LONG).show();
        // A failure tells the user; an upload error only restores the button.
        restoreRadioButton();
    }

    public final void onRadioUploadError() {
        restoreRadioButton();
    }

    public final void showRadioFailure() {
        // The failure message is posted to the UI thread; the button is then restored on the
        // calling thread.
        runOnUiThread(new MusicUiTask(this, (byte) 10));
        restoreRadioButton();
    }

    public final void restoreRadioButton() {
        if (radioButton != null) {
            radioButton.setEnabled(true);
            // Resets the label and then closes the studio panels.
            radioButton.setText("\uD83D\uDD34 Start Radio & Record (1 Hr Max)");
        }
        hideRadioStudio();
    }

    /** The published mix joins the list as a song. */
    public final void addPublishedSong(FirebaseMusicSong song, List<?> comments, String publicationId) {
        // registerSong skips a mix whose publication id is already listed.
        registerSong(song);
        restoreRadioButton();
        Toast.makeText(this, "Radio Mix published.", Toast.LENGTH_SHORT).show();
    }

    /** Tells the followers of the published mix (SendNewAudioNotificationCoroutine). */
    public final void notifyRadioMixPublished(String title, String publicationId) {
        // Runs on IO in the lifecycle scope, so it is cancelled if the screen is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> SendNewAudioNotificationCoroutineKt.sendNewAudioNotificationCoroutine(this, title, publicationId, continuation));
    }

    // ── Names the helpers use for the members above ──────────────────────────────────────────

    public final void setHostingRadio(boolean hosting) {
        // Keeps isHostingRadio and its four aliases equal.
        isHostingRadio = hosting;
        isBroadcasting = hosting;
        radioEnabled = hosting;
        radioSyncEnabled = hosting;
        radioPlaying = hosting;
    }

    public final void filter(String query) {
        // Passes the query unchanged; filterSongs compares against lower-case text, so callers
        // lower it first.
        filterSongs(query);
    }

    public final boolean isLiveBroadcast(DataSnapshot snapshot) {
        // The same check as isLiveRadioActive(snapshot).
        return isLiveRadioActive(snapshot);
    }

    public final void playLiveRadio(String radioId, String title, String djName) {
        joinLiveRadio(radioId, title, djName);
    }

    public final void clearLiveRadioListener() {
        clearRadioListeners();
    }

    public final void updateNowPlaying() {
        refreshCanvas();
    }

    public final void refreshPlaybackState() {
        updatePlayerControls();
    }

    public final void resetRadioSession() {
        // The same as stopAllPlayback, including closing the studio.
        stopAllPlayback();
    }

    public final void refreshRadioUi() {
        // Only hides the studio panels.
        hideRadioStudio();
    }

    // ── Radio decks ──────────────────────────────────────────────────────────────────────────

    /** The track decks of the radio studio, layers 2 to 5 (layer 1 is the microphone). */
    public final ArrayList<PlaybackState2> songPlayers = new ArrayList<>(Arrays.asList(new PlaybackState2((byte) 2), new PlaybackState2((byte) 3), new PlaybackState2((byte) 4), new PlaybackState2((byte) 5)));

    /** Speed and pitch go to the player together; a paused deck takes them when it starts. */
    public static void applyPlaybackParams(PlaybackState2 deck) {
        MediaPlayer player = deck.mediaPlayer;
        // A deck with no player, or one not prepared, released or paused, is left alone.
        if (player == null || !deck.isPrepared || deck.isReleased || !deck.playing) return;
        try {
            // Speed and pitch are floored at 0.1, so a speed of 0 is sent as 0.1; any exception
            // from the player is ignored.
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(Math.max(deck.speed, 0.1f)).setPitch(Math.max(deck.pitch, 0.1f)));
        } catch (Exception ignored) {
        }
    }

    /** The host writes every loaded deck's state under live_radios/<id>/decks for the listeners. */
    public final void pushRadioDecks() {
        String radioId = liveRadioId;
        // Only the host with a radio id writes.
        if (radioId == null || !isHostingRadio) return;
        Map<String, Object> decks = new HashMap<>();
        for (PlaybackState2 deck : songPlayers) {
            FirebaseMusicSong song = deck.song;
            // Empty decks are left out, and setValue replaces the whole decks node, so an emptied
            // deck's earlier entry is removed.
            if (song == null) continue;
            Map<String, Object> state = new HashMap<>();
            state.put("songUrl", song.getSongMP3URL());
            state.put("title", song.getTitle());
            state.put("playing", deck.playing);
            // Values go as numbers and booleans, with the floats widened to double and updatedAt
            // in epoch milliseconds.
            state.put("position", deck.position());
            state.put("volume", (double) deck.volume);
            state.put("speed", (double) deck.speed);
            state.put("pitch", (double) deck.pitch);
            state.put("updatedAt", System.currentTimeMillis());
            // Keyed layer2 to layer5 by the deck's layer.
            decks.put("layer" + deck.layer, state);
        }
        FirebaseDatabase.getInstance().getReference().child("live_radios").child(radioId).child("decks").setValue(decks);
    }
}
