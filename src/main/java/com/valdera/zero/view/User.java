/*
 * Shows one user's screen: their profile card and settings, their publications, and the private or
 * channel chat with them. onCreate works out the login and the shown user from the intent, binds
 * the views, and connects adapters and numbered callback objects (UserCallback,
 * UserActionListener, UserPickerCallback and others), each of which receives this activity. For a
 * logged-in user it also attaches Firestore and Realtime Database listeners for the pinned
 * message, presence and typing. Most loads and saves run in lifecycleScope coroutines on the IO
 * dispatcher, block on the suspend model calls with runBlocking, and post results back with
 * runOnUiThread. State shared with the callbacks lives in public fields, such as mediaType and
 * mediaUri for the composer, publication2 for editing, and the promotion fields kept for the
 * payment's outcome. onDestroy removes what onCreate attached and clears the static flags once
 * liveInstances reaches zero.
 */
package com.valdera.zero.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.valdera.zero.R;
import com.valdera.zero.controller.PublicationsAdapter;
import com.valdera.zero.databinding.ActivityUserBinding;
import com.valdera.zero.model.ActivityData;
import com.valdera.zero.model.BasePublication;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.model.SettingsModel;
import com.valdera.zero.model.UserModel;
import com.valdera.zero.utils.CameraPermissionHandler;
import com.valdera.zero.utils.FirebaseDatabaseManager;
import com.valdera.zero.utils.GPSCoordinates;
import com.valdera.zero.utils.NewMessageNotification;
import com.valdera.zero.utils.NotificationSettingsRepository;
import com.valdera.zero.utils.VideoRecorderPermissionHandler;
import com.valdera.zero.utils.VoiceRecorderPermissionHandler;
import com.valdera.zero.utils.payment.PaymentRequest;
import com.valdera.zero.utils.payment.ZeroPaymentManager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.AccountSwitchListener;
import unnamed.CallViewHolder;
import unnamed.ActivityMenuController;
import unnamed.ConversationAdapter;
import unnamed.NetworkMonitor;
import unnamed.NotificationHelper3;
import unnamed.PeriodicTask;
import unnamed.PostViewHolder;
import unnamed.RingerController;
import unnamed.SettingsTextWatcher;
import unnamed.TypedHolder3;
import unnamed.TypingStatusListener;
import unnamed.UploadNotifier;
import unnamed.UserActionListener;
import unnamed.UserCallback;
import unnamed.UserPickerCallback;
import unnamed.UserPresenceListener;
import unnamed.UserSettingsLoader;
import unnamed.WebRtcActivity;
import unnamed.WebRtcSignaling;

/**
 * A user's screen: the profile card and its settings, the user's publications, and the private or
 * channel chat with that user. Started from the top-bar user item, Login's redirect, profile links
 * and message or call notifications.
 */
public final class User extends BaseActivity {

    /** Static and volatile like the sibling screens' flags, read by the notification service. */
    public static volatile boolean isActive = false;
    /**
     * isVisible is set in onCreate and onResume and cleared in onPause, so it tells whether some
     * instance is in front. isActive is set in the same two places but is cleared only in
     * onDestroy, once liveInstances drops to zero or below.
     */
    public static volatile boolean isVisible = false;
    /** Instances created and not yet destroyed; the flags are cleared only when the last one goes. */
    private static int liveInstances = 0;

    /** One Firestore instance for the screen and its helpers. */
    public static final FirebaseFirestore firestore = FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default");

    /**
     * These three accessors return the same static instance, bound to the Firestore database named
     * "default" of the default app. Helpers that ask for it under any of these names therefore
     * reach the same database as this screen's snapshot listeners and presence writes.
     */
    public static FirebaseFirestore firestore() {
        return firestore;
    }

    public static FirebaseFirestore getFirestoreInstance() {
        return firestore;
    }

    public static FirebaseFirestore getFirestorePinnedMessages() {
        return firestore;
    }

    // Screen state
    public ActivityData currentActivity = new ActivityData(User.class, "User");
    /**
     * The screen to go back to. It comes from the intent's "Data" extra, or is Feeds when that
     * extra is absent or names the Login class.
     */
    public ActivityData activityData2;
    /**
     * A placeholder login with every string blank. onCreate replaces it with the intent's "Login"
     * extra or the latest stored login. onResume reopens the screen when a stored login has become
     * logged in while this one is not.
     */
    public LoginData loginData = new LoginData("", "", "", "", "", "", "", "", "", false, "", "", "", "", "", "");
    /**
     * An empty record unless the intent carries a "User" extra. While its id is blank,
     * refreshHeader falls back to the login's name and handle. Its account type picks the channel
     * paths in getChatId, sendMessage, refreshChat, saveProfile and the profile-image upload.
     */
    public FirebaseFriends friendsData = new FirebaseFriends();
    public ActivityMenuController topBarMenu;
    public NetworkMonitor networkMonitor;
    public TypedHolder3 loginRepository;
    public UserModel userModel;
    public SettingsModel settings;
    public FirebaseDatabaseManager conversationRepository;
    public ZeroPaymentManager paymentManager;
    public ListenerRegistration paymentListener;
    private ListenerRegistration pinnedListener;
    private ListenerRegistration presenceListener;
    private com.google.firebase.database.DatabaseReference typingRef;
    private com.google.firebase.database.ValueEventListener typingListener;
    public Object conversationListener;
    public NotificationSettingsRepository profileController;
    public NotificationHelper3 errorNotification;
    public NotificationHelper3 successNotification;
    public NotificationHelper3 friendNotification;
    public UploadNotifier uploadingNotification;
    public UploadNotifier backPressHandler;
    public NewMessageNotification newMessageNotification;
    public GPSCoordinates gpsCoordinates;
    public VoiceRecorderPermissionHandler voicePermissionHandler;
    public CameraPermissionHandler cameraPermissionHandler;
    public VideoRecorderPermissionHandler videoPermissionHandler;
    public RingerController filePicker;
    /** The call card: it rings for the shown user's call, which it answers or declines. */
    public CallViewHolder callManager;
    public NotificationSettingsRepository repository;

    // Who is shown and who is chatted with
    public String receiverId = "";
    public String recipientName = "";
    public String receiverSurname = "";
    public String recipientHandler = "";
    /**
     * displayedUserId, chatUserId and profileUserId are each copied from receiverId in onCreate
     * and not reassigned in this class. receiverId feeds the chat id, the watched presence
     * document, the call extras, the message map and the call-notification id. It equals the
     * login's own id when the login opens their own profile.
     */
    public String displayedUserId = "";
    public String chatUserId = "";
    public String profileUserId = "";
    public String loggedInSubDomain = "";
    public boolean recipientIsFriend = false;
    /**
     * Set outside this class. applyEditMode uses it to decide whether the more-options button and
     * settings image are usable, applyChannelMode whether a channel shows the composer, and
     * sendMessage whether a message is posted as the channel.
     */
    public boolean isAdmin = false;
    public boolean isPublic = false;
    public boolean forceShowTyping = false;
    public boolean isChatVisible = false;
    public boolean isOnline = false;
    /**
     * refreshHeader reads this only for channels, giving text such as "handle · 3 online". Other
     * accounts use isOnline for the " · online" suffix instead.
     */
    public int onlineCount = 0;
    public boolean hasOnlineFriends = false;

    // Lists
    public final ArrayList conversations = new ArrayList();
    public final ArrayList conversationItems = new ArrayList();
    public final ArrayList publicationItems = new ArrayList();
    public ConversationAdapter conversationsAdapter;
    public ConversationAdapter conversationAdapter;
    public PublicationsAdapter userPublicationsAdapter;
    /**
     * Labels for the message filter. The two arrays differ only in their last entry, "Publication"
     * against "Publications".
     */
    public String[] filterTypes = new String[]{"All", "Text", "Audio", "Image", "PDF", "Video", "Publication"};
    public String[] filterOptions = new String[]{"All", "Text", "Audio", "Image", "PDF", "Video", "Publications"};
    public boolean showConversations = true;
    /**
     * When true, isListScrollable and scrollActiveListToTop act on the publications list instead
     * of the conversations list.
     */
    public boolean showPublications = false;
    public boolean showPublicationsOnLoad = false;
    public boolean publicationsFetchFailed = false;
    public boolean chatModeActive = false;
    public boolean cardToggleDisabled = false;
    public boolean isRefreshing = false;
    public boolean isRefreshing2 = false;
    public boolean firstLoad = false;
    public boolean isFirstLoad = false;

    // Composer state
    public String mediaType = "text";
    /**
     * Uri.EMPTY means "nothing picked", for this field and the four form files below.
     * submitPublication uploads a file only when its Uri differs from Uri.EMPTY, and
     * clearKeyboardInput and sendMessage set mediaUri back to it.
     */
    public Uri mediaUri = Uri.EMPTY;
    public Uri audioArtUri = Uri.EMPTY;
    public Uri audioLyricsUri = Uri.EMPTY;
    public Uri videoSubsUri = Uri.EMPTY;
    public Uri videoThumbUri = Uri.EMPTY;
    /** The form's thumbnail or album-art image a picked image is cropped for; null for the profile picture. */
    public View croppedFor;
    public BasePublication publication2;
    public boolean isKeyboardOpen = false;
    public boolean isMuted = false;
    public boolean isQuestionMode = false;
    /** This side's typing is shown to the other (updateTypingStatus); the composer emptied ends it. */
    public boolean isAttachmentPending = false;
    /** The sent message being edited and its author (the message menu's Edit); send saves the edit. */
    public String editConversationId = "";
    public String editAuthorId = "";
    /**
     * Sent as the message map's questionID, then cleared by sendMessage straight after, so a reply
     * link applies to a single message.
     */
    public String replyConversationId = "";
    public String questionId = "";
    public String pinnedConversationId = "";
    /** The picked file's name, stored with its message (the rows show it; a voice note has none). */
    public String mediaDescription = "";
    public com.valdera.zero.utils.KeyboardInputs keyboardInputs;
    /**
     * A non-blank typingSubDomain or audioFileName turns the header's handle line into "<name> is
     * typing..." or "<name> is recording...". Typing takes precedence when both are set.
     */
    public String typingSubDomain = "";
    public String audioFileName = "";
    public String pendingChange = "";
    public String lastSyncedValue = "";
    public boolean hasUnsyncedChanges = false;

    // Voice notes and playback
    public boolean isRecording = false;
    /**
     * onDestroy cancels the recording when either flag is true. setRecordingMode writes
     * isRecording2, and both the stop and cancel paths clear isRecording.
     */
    public boolean isRecording2 = false;
    public boolean recordingAudio = false;
    public long recordingStartTime = 0L;
    public MediaRecorder voiceRecorder;
    public File voiceNoteFile;
    public MediaPlayer mediaPlayer;
    public VideoView videoView;

    // Upgrades and promotions
    public String cachedAccountType = "";
    public double amount = 0.0;
    public double amount2 = 0.0;
    public boolean isChannelOpen = false;
    public BasePublication publication;
    public PostViewHolder binding;
    public String chatName = "";
    public String mediaFileName = "";
    public int mediaCategory = 0;
    public BasePublication globalPromoPublication;
    public PublicationsAdapter.PublicationViewHolder globalPromoHolder;
    public String globalPromoLink = "";
    public String globalPromoTargetGeographicalArea = "";
    public double balance = 0.0;
    public double defaultLongitude = 0.0;

    // Links from the app settings
    public String draftText = "https://vendor.example/refunds-cancellations.html";
    /**
     * setTermsUrl keeps audioTermsText and linkLabel equal, and getTermsUrl reads audioTermsText.
     * draftText is held separately and setTermsUrl does not touch it.
     */
    public String audioTermsText = "https://vendor.example/audio-terms.html";
    public String linkLabel = "https://vendor.example/audio-terms.html";

    // Storage
    public final StorageReference profileImagesRef = FirebaseStorage.getInstance().getReference("images");
    /**
     * profileImagesRef and this field both name the "images" folder. Profile images are stored
     * there as <userId>.jpg, while submitPublication stores images, thumbnails and album art there
     * under the publication id.
     */
    public final StorageReference imageStorageReference = FirebaseStorage.getInstance().getReference("images");
    public final StorageReference videoStorageReference = FirebaseStorage.getInstance().getReference("videos");
    public final StorageReference storageReference = FirebaseStorage.getInstance().getReference("audios");
    public final StorageReference pdfStorageReference = FirebaseStorage.getInstance().getReference("pdfs");

    // Handlers
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Every handler here posts to the main looper. onDestroy drops all pending messages on each of
     * them, so no delayed task runs after the screen is gone.
     */
    public final Handler refreshHandler = new Handler(Looper.getMainLooper());
    public final Handler conversationHandler = new Handler(Looper.getMainLooper());
    public final Handler recordingHandler = new Handler(Looper.getMainLooper());
    /**
     * Kind 0 is the dismissal pass that onResume posts 1500 ms after each resume and onPause
     * removes. Kind 1 is the recording timer, which stopVoiceRecording and cancelVoiceRecording
     * remove from recordingHandler.
     */
    public final PeriodicTask refreshRunnable = new PeriodicTask(this, (byte) 0);
    public final PeriodicTask recordingTimerRunnable = new PeriodicTask(this, (byte) 1);
    /**
     * Running this clears this side's typing indicator through updateTypingStatus(false), the same
     * call onPause makes directly.
     */
    public final Runnable hideTypingRunnable = () -> this.updateTypingStatus(false);
    public final LinkedHashSet pendingIds = new LinkedHashSet();
    public final ArrayList notificationIds = new ArrayList();

    // Result launchers, registered while the activity is constructed
    public final ActivityResultLauncher locationPermissionLauncher;
    /**
     * The launchers are final and assigned in the constructor because registerForActivityResult
     * has to be called before the activity reaches STARTED.
     */
    public final ActivityResultLauncher voicePermissionLauncher;
    public final ActivityResultLauncher cameraPermissionLauncher;
    public final ActivityResultLauncher videoPermissionLauncher;
    public final ActivityResultLauncher imagePickerLauncher;
    public final ActivityResultLauncher textFileLauncher;
    public final ActivityResultLauncher textPickerLauncher;
    public final ActivityResultLauncher filePickerLauncher;

    // Views
    public ShapeableImageView userAccountTypeTag;
    public ShapeableImageView attachLyricsFileButton;
    public ShapeableImageView attachVideoFileButton;
    public TextView termsConditionsAnchorView;
    public CheckBox audioTermsConditionsCheckBox;
    public ShapeableImageView chatsGoBackButton;
    public RecyclerView conversationsRecyclerView;
    public RecyclerView publicationsRecyclerView;
    public ShapeableImageView keyboardCloseMediaImageViewButton;
    public View mediaScrollView;
    public View layoutMediaScrollView;
    public View mediaViewsAudioForm;
    public View mediaViewsVideoForm;
    public View audioMediaRecorder;
    public View includeViewLayoutTyping;
    public View typingLayout;
    public View loadingProgressbar;
    public View loadingProgressBar;
    public TextView draftTextView;
    public ShapeableImageView layoutMediaAudioAlbumArtImage;
    public TextView layoutMediaAudioLyricsFileName;
    public TextView songLyricsFileNameView;
    public TextInputEditText artistsInput;
    public TextInputEditText layoutMediaAudioArtistsEditTextView;
    public MaterialAutoCompleteTextView genreInput;
    public MaterialAutoCompleteTextView layoutMediaAudioGenreEditTextView;
    public TextInputEditText layoutMediaAudioTitleEditTextView;
    public TextInputEditText layoutMediaVideoTitleEditTextView;
    public TextInputEditText layoutMediaVideoDescriptionEditTextView;
    public TextView layoutMediaVideoSubtitlesFileName;
    public TextView videoFileNameView;
    public ShapeableImageView layoutMediaVideoThumbnailImage;
    public TextView convertAndPublishButton;
    public TextView layoutMediaConvertAndBPublishButton;
    public EditText countryInput;
    public EditText phoneNumberInput;
    public EditText preferredLanguageInput;
    public EditText nameInput;
    public EditText profileProfileSettingsName;
    public EditText profileProfileSettingsSurname;
    public EditText subDomainInput;
    public EditText profileProfileSettingsSubDomain;
    public EditText emailInput;
    public ShapeableImageView userFilterMessagesButton;
    public ShapeableImageView moreOptionsButton;
    public ShapeableImageView layoutMoreOptionsButton;
    public ShapeableImageView profileImage;
    public ShapeableImageView profileSettingsImage;
    public ShapeableImageView profileProfileSettingsImage;
    public ShapeableImageView profileProfileSettingsBGImage;
    public CardView profileSettingsCard;
    public CardView userCard;
    public SwitchCompat basicAccountSwitch;
    public SwitchCompat profileSettingsBasicAccSwitch;
    public SwitchCompat proAccountSwitch;
    public SwitchCompat profileSettingsProAccSwitch;
    public SwitchCompat enterpriseAccountSwitch;
    public SwitchCompat profileSettingsEnterpriseAccSwitch;
    public TextView saveButton;
    public TextView userSubDomainView;
    public TextView userFirstAndLastNamesView;
    public TextView replyPreviewText;
    public View pinnedMessageCard;
    public CardView keyboardSendMessageCard;
    public View keyboardSendMessageButton;
    public View sendMessageButton;
    public EditText keyboardTypingEditText;
    public TextView keyboardTypingMessageID;
    public TextView keyboardTypingMessageView;
    public ImageView keyboardImage;
    public ImageView keyboardImageBG;
    public View keyboardAudioFile;
    public TextView keyboardAudioFileName;
    public View keyboardPDFFile;
    public View keyboardVideoClipFile;
    public TextView keyboardVideoClipFileName;

    public User() {
        // Kinds follow UserPickerCallback: 0-3 permissions, 4 an image to crop, 5 a subtitle file,
        // any other kind a lyrics file.
        locationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new UserPickerCallback(this, (byte) 0));
        voicePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new UserPickerCallback(this, (byte) 1));
        cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new UserPickerCallback(this, (byte) 2));
        videoPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new UserPickerCallback(this, (byte) 3));
        imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(),
                new UserPickerCallback(this, (byte) 4));
        // textFileLauncher and textPickerLauncher share kind 6, so a file returned through either
        // one is handled as a lyrics file.
        textFileLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(),
                new UserPickerCallback(this, (byte) 6));
        textPickerLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(),
                new UserPickerCallback(this, (byte) 6));
        filePickerLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(),
                new UserPickerCallback(this, (byte) 5));
    }

    // Kotlin helpers read these under other names.
    public UserModel getUserModel() {
        return this.userModel;
    }

    public UserModel userModel() {
        return this.userModel;
    }

    public SettingsModel getSettings() {
        return this.settings;
    }

    public SettingsModel getModel() {
        return this.settings;
    }

    public LoginData getCurrentUser() {
        return this.loginData;
    }

    public String getReceiverID() {
        return this.receiverId;
    }

    public String getMessageType() {
        return this.mediaType;
    }

    public FirebaseDatabaseManager getMessageStore() {
        return this.conversationRepository;
    }

    public FirebaseDatabaseManager getRealtimeDatabase() {
        return this.conversationRepository;
    }

    public String getTermsUrl() {
        return this.audioTermsText;
    }

    /**
     * Keeps both link fields in step; getTermsUrl then returns the URL set here.
     */
    public void setTermsUrl(String url) {
        this.audioTermsText = url;
        this.linkLabel = url;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        ActivityUserBinding views = ActivityUserBinding.inflate(this.getLayoutInflater());
        this.setContentView(views.getRoot());
        // With edge-to-edge enabled, the system bars' insets become the root's padding, as on the other screens.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(views.getRoot(), new unnamed.WindowInsetsHandler((byte) 23));
        FirebaseApp.initializeApp(this);
        // The counter goes up before the flags are set, and onDestroy clears the flags only when
        // the count falls to zero or below. With two User screens stacked, destroying the top one
        // leaves the count at 1 and the flags set.
        liveInstances++;
        isActive = true;
        isVisible = true;

        this.networkMonitor = new NetworkMonitor(this);
        // Both view models come from this activity's ViewModelProvider. They are scoped to the
        // activity and survive a configuration change for as long as it lives.
        this.userModel = (UserModel) new ViewModelProvider(this).get(UserModel.class);
        this.settings = (SettingsModel) new ViewModelProvider(this).get(SettingsModel.class);

        // The login comes from the intent, then the latest stored login, then the guest default.
        Intent intent = this.getIntent();
        LoginData fromIntent = intent != null ? (LoginData) intent.getParcelableExtra("Login") : null;
        this.loginRepository = new TypedHolder3(this, (byte) 2);
        if (fromIntent != null) {
            this.loginData = fromIntent;
        } else {
            // If there is no stored login, loginData keeps the blank placeholder from its field
            // initializer.
            LoginData latest = this.loginRepository.getLatestLogin();
            if (latest != null) {
                this.loginData = latest;
            }
        }
        ActivityData fromData = intent != null ? (ActivityData) intent.getParcelableExtra("Data") : null;
        this.activityData2 = fromData != null ? fromData : new ActivityData(Feeds.class, "Feeds");
        // Going back must not reopen the login screen.
        if (Intrinsics.areEqual(this.activityData2.getActivityName(), Login.class)) {
            this.activityData2 = new ActivityData(Feeds.class, "Feeds");
        }

        // The shown user: an explicit friend record, else the author of the post, comment or SOS alert
        // tapped, else the receiverID extra, else the login.
        FirebaseFriends shown = intent != null ? (FirebaseFriends) intent.getParcelableExtra("User") : null;
        if (shown != null) {
            this.friendsData = shown;
            this.receiverId = shown.getId();
        } else if (intent != null && intent.hasExtra("Post")) {
            // The tapped post's author becomes the shown user. On this path and the comment and
            // SOS paths no friend record is set, so friendsData stays empty here.
            this.receiverId = ((BasePublication) intent.getParcelableExtra("Post")).getAuthorID();
        } else if (intent != null && intent.hasExtra("Comment")) {
            this.receiverId = ((com.valdera.zero.model.FirebaseComment) intent.getParcelableExtra("Comment")).getUserID();
        } else if (intent != null && intent.hasExtra("SOS")) {
            this.receiverId = ((com.valdera.zero.model.AlertData) intent.getParcelableExtra("SOS")).getId();
        } else {
            // A missing or blank "receiverID" extra, for example "  ", falls back to the login's
            // own id. The screen then shows the login's own profile, and the own-profile branch
            // below loads its publications.
            String receiverExtra = intent != null ? intent.getStringExtra("receiverID") : null;
            this.receiverId = receiverExtra != null && !StringsKt.isBlank(receiverExtra) ? receiverExtra : this.loginData.getId();
        }
        this.displayedUserId = this.receiverId;
        this.chatUserId = this.receiverId;
        this.profileUserId = this.receiverId;
        // Captured once here. Later profile saves update loginData but not this copy.
        this.loggedInSubDomain = this.loginData.getSubDomain();

        this.conversationRepository = new FirebaseDatabaseManager(this.loginData);
        // UserLoadCallback kind 4 points the card's signalling at the shown user, whose offer rings it.
        this.callManager = new CallViewHolder(this, this.loginData, this.findViewById(R.id.call_card), null);
        this.callManager.callTarget = new WebRtcSignaling(this.conversationRepository, this.loginData.getId(), "", this.callManager, false);
        this.profileController = new NotificationSettingsRepository(this);
        this.repository = this.profileController;
        this.errorNotification = new NotificationHelper3(this, (byte) 0);
        this.friendNotification = new NotificationHelper3(this, (byte) 1);
        this.successNotification = new NotificationHelper3(this, (byte) 2);
        this.uploadingNotification = new UploadNotifier(this);
        // backPressHandler is the same UploadNotifier object as uploadingNotification, not a
        // second instance.
        this.backPressHandler = this.uploadingNotification;
        this.newMessageNotification = new NewMessageNotification(this);
        // A logged-in user's new messages from others show their notice while the screen is in front (UserCallback kind 26), as on Feeds.
        if (this.loginData.isLoggedIn()) new com.valdera.zero.utils.NewMessageListener().listenWhileResumed(this, this.loginData.getId(), new UserCallback(this, (byte) 26));
        this.gpsCoordinates = new GPSCoordinates(this, this.locationPermissionLauncher);
        this.voicePermissionHandler = new VoiceRecorderPermissionHandler(this, this.voicePermissionLauncher);
        this.cameraPermissionHandler = new CameraPermissionHandler(this, this.cameraPermissionLauncher);
        this.videoPermissionHandler = new VideoRecorderPermissionHandler(this, this.videoPermissionLauncher);
        // UserCallback kind 27 receives the payment manager's results. promotePublication stores
        // the promotion fields before it starts a payment, so that callback can read them.
        this.paymentManager = new ZeroPaymentManager(this, new UserCallback(this, (byte) 27));

        // Views of the profile card and its settings
        this.userCard = views.userUserProfileCard;
        this.profileImage = views.userProfileImage;
        this.userAccountTypeTag = views.accountTypeTag;
        this.userFirstAndLastNamesView = views.userUserName;
        this.userSubDomainView = views.userUserHandler;
        this.userFilterMessagesButton = views.userFilterMessagesButton;
        this.moreOptionsButton = (ShapeableImageView) this.findViewById(R.id.layout_more_options_button);
        this.layoutMoreOptionsButton = this.moreOptionsButton;
        this.profileSettingsCard = views.userProfileSettings;
        this.profileSettingsImage = views.userSettingsProfileImage;
        // These three settings-image fields are one view, as are the other paired fields in this
        // block. Changing the widget through either name affects the same view.
        this.profileProfileSettingsImage = views.userSettingsProfileImage;
        this.profileProfileSettingsBGImage = views.userSettingsProfileImage;
        this.nameInput = views.textInputEditTextUserName;
        this.profileProfileSettingsName = views.textInputEditTextUserName;
        this.profileProfileSettingsSurname = views.textInputEditTextUserSurname;
        this.subDomainInput = views.textInputEditTextUserSubDomain;
        this.profileProfileSettingsSubDomain = views.textInputEditTextUserSubDomain;
        this.emailInput = views.textInputEditTextEmailAddress;
        this.countryInput = views.textInputEditTextCountry;
        this.phoneNumberInput = views.textInputEditTextMobileNumber;
        this.preferredLanguageInput = views.textInputEditTextPreferredLanguage;
        this.basicAccountSwitch = views.userSettingsBasicSwitch;
        this.profileSettingsBasicAccSwitch = views.userSettingsBasicSwitch;
        this.proAccountSwitch = views.userSettingsProSwitch;
        this.profileSettingsProAccSwitch = views.userSettingsProSwitch;
        this.enterpriseAccountSwitch = views.userSettingsBasicEnterpriseSwitch;
        this.profileSettingsEnterpriseAccSwitch = views.userSettingsBasicEnterpriseSwitch;
        this.saveButton = views.userSettingsUpdateButton;
        this.draftTextView = views.refundsAndPaymentsPolicy;

        // Lists
        this.conversationsRecyclerView = views.conversationsRecyclerView;
        this.publicationsRecyclerView = views.publicationsRecyclerView;
        this.chatsGoBackButton = views.chatsGoBackButton;
        this.loadingProgressbar = views.loadingProgressbar;
        this.loadingProgressBar = views.loadingProgressbar;

        // The composer (the included typing layout) and the media forms
        this.includeViewLayoutTyping = views.layoutTypingWrapper;
        this.typingLayout = views.layoutTypingWrapper;
        this.keyboardSendMessageCard = views.layoutTyping.layoutTypingSendMessageCard;
        this.keyboardSendMessageButton = views.layoutTyping.layoutTypingSendMessageButton;
        this.sendMessageButton = views.layoutTyping.layoutTypingSendMessageButton;
        this.keyboardTypingEditText = views.layoutTyping.layoutTypingEditText;
        this.keyboardTypingMessageID = views.layoutTyping.layoutTypingMessageId;
        this.keyboardTypingMessageView = views.layoutTyping.layoutTypingMessageId;
        // The pinned card's text view, found by id rather than through the binding; the card
        // itself is found on the next line.
        this.replyPreviewText = this.findViewById(R.id.pinned_message_text);
        this.pinnedMessageCard = this.findViewById(R.id.pinned_message_card);
        this.keyboardImage = views.layoutTyping.layoutMediaImageView;
        this.keyboardImageBG = views.layoutTyping.layoutMediaImageBg;
        this.keyboardAudioFile = views.layoutTyping.layoutMediaAudioView;
        this.keyboardAudioFileName = views.layoutTyping.audioName;
        this.audioMediaRecorder = views.layoutTyping.layoutMediaAudioView;
        this.keyboardPDFFile = views.layoutTyping.layoutMediaPdfView;
        this.keyboardVideoClipFile = views.layoutTyping.layoutMediaVideoClipView;
        this.keyboardVideoClipFileName = views.layoutTyping.videoClipName;
        this.keyboardCloseMediaImageViewButton = views.layoutCloseMediaImageView;
        this.mediaScrollView = views.layoutMediaScrollView;
        this.layoutMediaScrollView = views.layoutMediaScrollView;
        this.mediaViewsAudioForm = views.layoutMediaSongView;
        this.mediaViewsVideoForm = views.layoutMediaVideo;
        this.videoView = views.layoutMediaVideoView;
        this.layoutMediaAudioAlbumArtImage = views.songAlbumArt;
        this.layoutMediaAudioLyricsFileName = views.songLyricsTextFileName;
        this.songLyricsFileNameView = views.songLyricsTextFileName;
        this.attachLyricsFileButton = views.attachLyricsTextFileButton;
        this.attachVideoFileButton = views.attachVideoTextFileButton;
        this.termsConditionsAnchorView = views.audioTermsConditionsAnchor;
        this.audioTermsConditionsCheckBox = views.audioTermsConditionsCheckbox;
        this.artistsInput = views.textInputEditTextArtists;
        this.layoutMediaAudioArtistsEditTextView = views.textInputEditTextArtists;
        this.genreInput = views.textInputEditTextGenre;
        this.layoutMediaAudioGenreEditTextView = views.textInputEditTextGenre;
        this.layoutMediaAudioTitleEditTextView = views.textInputEditTextTitle;
        this.layoutMediaVideoTitleEditTextView = views.videoTextInputEditTextTitle;
        this.layoutMediaVideoDescriptionEditTextView = views.videoTextInputEditTextDescription;
        this.layoutMediaVideoSubtitlesFileName = views.videoTextFileName;
        this.videoFileNameView = views.videoTextFileName;
        this.layoutMediaVideoThumbnailImage = views.videoThumbnail;
        this.convertAndPublishButton = views.userConvertAndPublishButton;
        this.layoutMediaConvertAndBPublishButton = views.userConvertAndPublishButton;

        // The top bar receives the four permission launchers registered in the constructor, so its
        // actions report to the same UserPickerCallback kinds 0 to 3.
        this.topBarMenu = new ActivityMenuController(this, this.loginData, this.currentActivity,
                this.locationPermissionLauncher, this.voicePermissionLauncher, this.cameraPermissionLauncher,
                this.videoPermissionLauncher);
        // topBarMenu is set by now. onCreateOptionsMenu calls it without a null check, so the menu
        // is rebuilt only from this point on.
        this.invalidateOptionsMenu();

        // The user's publications
        this.userPublicationsAdapter = new PublicationsAdapter(this, this.loginData, this.publicationItems, views.main,
                new UserCallback(this, (byte) 15), new UserCallback(this, (byte) 16), new UserCallback(this, (byte) 17),
                new UserCallback(this, (byte) 18), this::promotePublication);
        // The adapter gets promotePublication as a method reference for the rows' promote form.
        // UserCallback kinds 15 to 18 are the other row actions, and publicationItems is the list
        // it renders.
        this.publicationsRecyclerView.setAdapter(this.userPublicationsAdapter);
        this.publicationsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.conversationsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This chat's conversations; the row callbacks are UserCallback kinds 7 to 14, then the
        // media form of the "convert to publication" card.
        this.conversationsAdapter = new ConversationAdapter(this, this.loginData, this.conversations,
                new UserCallback(this, (byte) 7), new UserCallback(this, (byte) 8), new UserCallback(this, (byte) 9),
                new UserCallback(this, (byte) 10), new UserCallback(this, (byte) 11), new UserCallback(this, (byte) 12),
                new UserCallback(this, (byte) 13), new UserCallback(this, (byte) 14), new unnamed.UserMediaSetupFunction(this, (byte) 2));
        this.conversationAdapter = this.conversationsAdapter;
        this.conversationsRecyclerView.setAdapter(this.conversationsAdapter);
        // Kind 0 marks a seen incoming message read when the list comes to rest.
        this.conversationsRecyclerView.addOnScrollListener(new unnamed.ConversationScrollListener(new unnamed.IntHolder(), this, (byte) 0));
        // Another user's screen opens on the chat (UserLoadCallback kind 4); their publications come through the filter.
        if (Intrinsics.areEqual(this.receiverId, this.loginData.getId())) {
            // Only the login's own profile loads its publications straight away. Success goes to
            // UserLoadCallback kind 1 and failure to UserCallback kind 6, and loadUserPublications
            // shows the progress bar before fetching.
            this.loadUserPublications(this.displayedUserId, new unnamed.UserLoadCallback(this, "", (byte) 1), new UserCallback(this, (byte) 6));
        }
        // The shown user's record; UserLoadCallback kind 4 applies it to the screen.
        if (!StringsKt.isBlank(this.receiverId)) {
            unnamed.UserLoadCallback onUser = new unnamed.UserLoadCallback(this, "all", (byte) 4);
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                try {
                    // runBlocking completes the suspend fetch on this IO thread, so the result for
                    // the one-element id list is ready before it is posted to the UI thread.
                    Object users = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                            (s, c) -> this.userModel.fetchUsersByIds(CollectionsKt.listOf(this.receiverId), c));
                    this.runOnUiThread(() -> onUser.invoke(users));
                } catch (Exception e) {
                    // the screen keeps the data it was opened with
                }
                return Unit.INSTANCE;
            });
        }

        // Buttons; the action codes are UserActionListener's.
        views.userPreviousActivityButton.setOnClickListener(new UserActionListener(this, (byte) 4));
        this.userFilterMessagesButton.setOnClickListener(new UserActionListener(this, (byte) 1));
        this.userCard.setOnClickListener(new UserActionListener(this, (byte) 2));
        this.profileImage.setOnClickListener(new UserActionListener(this, (byte) 2));
        this.profileSettingsImage.setOnClickListener(new UserActionListener(this, (byte) 3));
        views.userSettingsDeleteAccount.setOnClickListener(new UserActionListener(this, (byte) 6));
        this.sendMessageButton.setOnClickListener(new UserActionListener(this, (byte) 8));
        // The composer's attach button picks any file; onActivityResult attaches it by its MIME type.
        this.keyboardInputs = new com.valdera.zero.utils.KeyboardInputs(views.layoutTyping.getRoot(), this.keyboardSendMessageCard, this.keyboardTypingEditText);
        // keyboardInputs is created on the line before because this click lambda reads the field
        // each time it is tapped.
        views.layoutTyping.layoutAttachFileButton.setOnClickListener(v -> this.keyboardInputs.openFilePicker(this));
        views.userSettingsCancelButton.setOnClickListener(new UserActionListener(this, (byte) 9));
        this.chatsGoBackButton.setOnClickListener(new UserActionListener(this, (byte) 10));
        this.saveButton.setOnClickListener(new UserActionListener(this, (byte) 11));
        this.keyboardCloseMediaImageViewButton.setOnClickListener(new UserActionListener(this, (byte) 0));
        // The pinned message: a tap on its card scrolls to it (kind 13), its close icon unpins it (kind 12).
        this.pinnedMessageCard.setOnClickListener(new UserActionListener(this, (byte) 13));
        this.findViewById(R.id.pinned_message_unpin_button).setOnClickListener(new UserActionListener(this, (byte) 12));
        this.convertAndPublishButton.setOnClickListener(new UserActionListener(this, (byte) 15));
        this.attachLyricsFileButton.setOnClickListener(new UserActionListener(this, (byte) 24));
        this.attachVideoFileButton.setOnClickListener(new UserActionListener(this, (byte) 19));
        this.layoutMediaAudioAlbumArtImage.setOnClickListener(new UserActionListener(this, (byte) 23));
        this.layoutMediaVideoThumbnailImage.setOnClickListener(new UserActionListener(this, (byte) 25));
        this.termsConditionsAnchorView.setOnClickListener(new UserActionListener(this, (byte) 22));
        this.draftTextView.setOnClickListener(new UserActionListener(this, (byte) 27));
        // The call controls: callback kind 24 sends the invite, and the call screen opens as the caller.
        this.findViewById(R.id.user_voice_call_button).setOnClickListener(v -> this.startCall(false));
        this.findViewById(R.id.user_video_call_button).setOnClickListener(v -> this.startCall(true));
        // These switch listeners are attached before updateProfileFieldsEnabled runs at the end of
        // onCreate. Its setChecked calls therefore reach them for any switch whose checked state
        // changes.
        this.basicAccountSwitch.setOnCheckedChangeListener(new AccountSwitchListener(this, (byte) 0));
        this.proAccountSwitch.setOnCheckedChangeListener(new AccountSwitchListener(this, (byte) 1));
        this.enterpriseAccountSwitch.setOnCheckedChangeListener(new AccountSwitchListener(this, (byte) 2));
        // The watchers are attached before the fields are filled below, so they also see those
        // initial setText calls.
        this.nameInput.addTextChangedListener(new SettingsTextWatcher(this, (byte) 0));
        this.subDomainInput.addTextChangedListener(new SettingsTextWatcher(this, (byte) 1));
        // Focusing the handle warns admins of pro, enterprise and channel accounts about names they don't own.
        this.subDomainInput.setOnFocusChangeListener(new unnamed.FocusChangeListener(this, (byte) 5));
        this.phoneNumberInput.addTextChangedListener(new SettingsTextWatcher(this, (byte) 2));
        this.countryInput.addTextChangedListener(new SettingsTextWatcher(this, (byte) 3));
        this.preferredLanguageInput.addTextChangedListener(new SettingsTextWatcher(this, (byte) 4));
        this.keyboardTypingEditText.addTextChangedListener(new SettingsTextWatcher(this, (byte) 9));

        // The settings card starts from the login's own details, so that saving keeps what was not edited.
        this.nameInput.setText(this.loginData.getName());
        this.profileProfileSettingsSurname.setText(this.loginData.getSurname());
        this.subDomainInput.setText(this.loginData.getSubDomain());
        this.emailInput.setText(this.loginData.getEmail());
        this.countryInput.setText(this.loginData.getCountry());
        this.phoneNumberInput.setText(this.loginData.getPhoneNumber());
        this.preferredLanguageInput.setText(this.loginData.getPreferredLanguage());
        // The composer starts empty, its media strip closed: send with nothing typed records a voice note.
        this.clearKeyboardInput();
        // Text shared into the app, which Feeds routes to this friend's chat, waits in the composer to be sent.
        String sharedText = "android.intent.action.SEND".equals(getIntent().getAction()) ? getIntent().getStringExtra("android.intent.extra.TEXT") : null;
        if (sharedText != null) {
            // The composer was just emptied by clearKeyboardInput, so the shared text becomes its
            // whole content.
            this.appendTypedText(sharedText);
        }
        // A picture, video or song shared into the app waits in the composer as a picked file does.
        Uri sharedStream = "android.intent.action.SEND".equals(getIntent().getAction()) ? (Uri) getIntent().getParcelableExtra("android.intent.extra.STREAM") : null;
        if (sharedStream != null) {
            // The shared item goes through the same file-picker branch of onActivityResult as a
            // picked file. If neither the intent nor the content resolver supplies a type,
            // String.valueOf turns it into "null", which has no slash, and attachPickedFile
            // ignores it.
            this.onActivityResult(com.valdera.zero.utils.KeyboardInputs.FILE_PICKER_REQUEST_CODE, RESULT_OK, new Intent().setDataAndType(sharedStream, getIntent().getType()));
        }

        // The profile is shown first; the settings card opens from the profile card.
        this.profileSettingsCard.setVisibility(View.GONE);
        this.showUserCard();
        this.refreshHeader();
        this.updateProfileFieldsEnabled(this.loginData.getAccountType());

        if (this.loginData.isLoggedIn()) {
            // Location for receipts and the typing and presence watchers of this chat
            this.gpsCoordinates.getLocationPermission(new UserCallback(this, (byte) 3));
            // Kind 0 watches this chat's pinned message, any other kind the shown user's presence.
            this.pinnedListener = firestore.collection("pinned_messages").document(this.getChatId())
                    .addSnapshotListener(new UserPresenceListener(this, (byte) 0));
            this.presenceListener = firestore.collection("chat_presence").document(this.receiverId)
                    .addSnapshotListener(new UserPresenceListener(this, (byte) 1));
            // typingRef is kept so that onDestroy can detach the listener from this same node.
            this.typingRef = FirebaseDatabase.getInstance().getReference("typing_status").child(this.getChatId());
            this.typingListener = this.typingRef.addValueEventListener(new TypingStatusListener(this));
            // The app-info load runs in the lifecycle scope, so it is cancelled if the screen is
            // destroyed before it finishes.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new UserSettingsLoader(this, false).loadAppInfo(continuation));
        }

        // An incoming-call notification opens this screen with the caller as receiverID.
        if (intent != null && intent.getBooleanExtra("is_call_notification", false)) {
            NotificationManager manager = (NotificationManager) this.getSystemService("notification");
            if (manager != null) {
                // The notification id is the hash code of "call_" followed by the caller's id.
                // Only a notification posted under that same id is cancelled.
                manager.cancel(("call_" + this.receiverId).hashCode());
            }
            // The notification's answer action opens the call screen with the caller, which
            // answers the caller's offer.
            if (intent.getBooleanExtra("autoAnswer", false)) {
                Intent call = new Intent(this, WebRtcActivity.class);
                call.putExtra("receiverID", this.receiverId);
                call.putExtra("autoAnswer", true);
                call.putExtra("Login", this.loginData);
                this.startActivity(call);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        isActive = true;
        isVisible = true;
        this.isChatVisible = true;
        FirebaseApp.initializeApp(this);
        // A sign-in made meanwhile (Login, opened from this screen, goes on to Publications) is read again on
        // coming back, as Settings and Shop do.
        LoginData latest = this.loginRepository.getLatestLogin();
        // Example: the screen was opened as a guest, the user signs in on Login and comes back.
        // The stored login is now logged in, so the screen reopens with it as the "Login" extra. A
        // screen that is already logged in is not reopened by a newer stored login.
        if (!this.loginData.isLoggedIn() && latest != null && latest.isLoggedIn()) {
            this.reopen(new Intent(this.getIntent()).putExtra("Login", latest));
        }
        // At most one dismissal pass is pending, run 1500 ms after each resume.
        this.refreshHandler.removeCallbacks(this.refreshRunnable);
        this.refreshHandler.postDelayed(this.refreshRunnable, 1500L);
        this.invalidateOptionsMenu();
        // Marks the login online in its presence document; onPause writes the false value.
        this.updatePresence(new Pair("online", true));
    }

    /** Login's redirect and the message notices reach an open screen single-top: it opens afresh for them. */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.reopen(intent);
    }

    /** The screen is built for one login and one shown user: another opens in its place for intent. */
    public final void reopen(Intent intent) {
        // finish is called first so the old instance leaves the back stack. setFlags(0) drops the
        // launch flags copied from the incoming intent, so the new instance starts as an ordinary
        // launch.
        this.finish();
        this.startActivity(new Intent(intent).setFlags(0));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // isActive stays set while the screen is paused; only onDestroy clears it.
        isVisible = false;
        this.isChatVisible = false;
        this.refreshHandler.removeCallbacks(this.refreshRunnable);
        // Going to the background ends this side's typing indicator and marks the login offline in
        // the presence document the other side reads.
        this.updateTypingStatus(false);
        this.updatePresence(new Pair("online", false));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Example: with two instances the count is 2. Destroying one leaves 1 and the flags
        // untouched; destroying the other brings it to 0 and clears both flags.
        liveInstances--;
        if (liveInstances <= 0) {
            isActive = false;
            isVisible = false;
        }
        if (this.pinnedListener != null) {
            this.pinnedListener.remove();
            this.pinnedListener = null;
        }
        if (this.presenceListener != null) {
            this.presenceListener.remove();
            this.presenceListener = null;
        }
        // Detaching needs both the node and the listener. onCreate sets them together, and only
        // for a logged-in user.
        if (this.typingRef != null && this.typingListener != null) {
            this.typingRef.removeEventListener(this.typingListener);
            this.typingListener = null;
        }
        this.refreshHandler.removeCallbacksAndMessages(null);
        this.conversationHandler.removeCallbacksAndMessages(null);
        this.recordingHandler.removeCallbacksAndMessages(null);
        this.handler.removeCallbacksAndMessages(null);
        // A recording still running at destruction is cancelled, which also deletes its file,
        // rather than sent.
        if (this.isRecording2 || this.isRecording) {
            this.cancelVoiceRecording();
        }
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        // Stops any playback the conversation rows started, so it does not continue after the
        // screen is gone.
        if (this.conversationsAdapter != null) {
            this.conversationsAdapter.stopAllPlayback();
        }
        if (this.paymentListener != null) {
            this.paymentListener.remove();
            this.paymentListener = null;
        }
        if (this.paymentManager != null) {
            this.paymentManager.release();
        }
        if (this.topBarMenu != null) {
            this.topBarMenu.stopRecording();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The top bar builds the menu. This method only recolours the online-status icon, and only
        // when both the item and its icon exist.
        this.topBarMenu.setupMenu(menu, this.getMenuInflater());
        if (menu != null) {
            MenuItem onlineStatusItem = menu.findItem(R.id.menu_item_online_status);
            if (onlineStatusItem != null) {
                Drawable icon = onlineStatusItem.getIcon();
                if (icon != null) {
                    // Opaque green while logged in, opaque black otherwise, as on the sibling screens.
                    icon.setTint(this.loginData.isLoggedIn() ? -16711936 : -16777216);
                }
            }
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Items the top bar does not handle fall through to the default handling.
        return this.topBarMenu.onMenuItemSelected(item) ? true : super.onOptionsItemSelected(item);
    }

    // ---- notifications ----

    /** Incoming-call notifications are never dismissed from this screen. */
    public static boolean isCallNotification(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        if (notification == null) {
            return false;
        }
        // Notification channels exist only from API 26. On older versions the channel test below
        // sees an empty string.
        String channelId = Build.VERSION.SDK_INT >= 26 && notification.getChannelId() != null ? notification.getChannelId() : "";
        String type = notification.extras != null ? notification.extras.getString("notification_type") : null;
        if (type == null) {
            type = "";
        }
        boolean flaggedAsCall = notification.extras != null && notification.extras.getBoolean("is_call_notification", false);
        // Any one of four marks makes a notification a call: category "call", a channel id
        // containing "incoming_calls_channel", a "notification_type" of "incoming_call" in any
        // letter case, or a true "is_call_notification" extra.
        return Intrinsics.areEqual(notification.category, "call") || StringsKt.contains(channelId, "incoming_calls_channel", false)
                || type.equalsIgnoreCase("incoming_call") || flaggedAsCall;
    }

    /** A chat notification targets this screen, or comes from the user this chat is with. */
    public final boolean isChatNotification(StatusBarNotification sbn) {
        // Calls are excluded first. A call from the chat partner is therefore not treated as a
        // chat notice, even though its target user would match below.
        if (isCallNotification(sbn)) {
            return false;
        }
        Notification notification = sbn.getNotification();
        if (notification == null || notification.extras == null) {
            return false;
        }
        String targetActivity = notification.extras.getString("target_activity", "");
        String type = notification.extras.getString("notification_type", "");
        String targetUserId = notification.extras.getString("target_user_id", "");
        // The getString defaults of "" keep these comparisons free of nulls. Example: a notice of
        // type "Chat_Message" matches by type regardless of case, while one of another type
        // matches only if it targets "User" or its target_user_id equals a non-blank receiverId.
        return targetActivity.equalsIgnoreCase("User") || type.equalsIgnoreCase("new_message")
                || type.equalsIgnoreCase("chat_message")
                || !StringsKt.isBlank(this.receiverId) && targetUserId.equals(this.receiverId);
    }

    // ---- header and cards ----

    /** Shows the name, handle and presence of the shown user. */
    public final void refreshHeader() {
        // The handle line shows the first case that applies: someone typing, then someone
        // recording, then the channel's online count, then the plain handle with " · online" when
        // isOnline is true. The name and handle come from friendsData, or from the login while
        // friendsData has a blank id.
        boolean isChannel = StringsKt.equals(this.friendsData.getAccountType(), "channel", true);
        String name = !StringsKt.isBlank(this.friendsData.getId())
                ? this.friendsData.getFirstname() + " " + this.friendsData.getSurname()
                : this.loginData.getName() + " " + this.loginData.getSurname();
        String handle = !StringsKt.isBlank(this.friendsData.getId()) ? this.friendsData.getSubDomain() : this.loginData.getSubDomain();
        this.userFirstAndLastNamesView.setText(StringsKt.trim(name).toString());
        if (!StringsKt.isBlank(this.typingSubDomain)) {
            this.userSubDomainView.setText(this.typingSubDomain + " is typing...");
        } else if (!StringsKt.isBlank(this.audioFileName)) {
            this.userSubDomainView.setText(this.audioFileName + " is recording...");
        } else if (isChannel) {
            // Example: a channel with handle "news" and onlineCount 3 reads "news · 3 online".
            this.userSubDomainView.setText(handle + " · " + this.onlineCount + " online");
        } else {
            this.userSubDomainView.setText(this.isOnline ? handle + " · online" : handle);
        }
    }

    public final void startCall(boolean isVideo) {
        // UserCallback kind 24 sends the call invite first. The call screen then opens as the
        // caller, with the receiver, the video flag and the login as extras.
        new UserCallback(this, (byte) 24).invoke(isVideo);
        Intent call = new Intent(this, WebRtcActivity.class);
        call.putExtra("receiverID", this.receiverId);
        call.putExtra("isVideo", isVideo);
        call.putExtra("Login", this.loginData);
        this.startActivity(call);
    }

    public final void showUserCard() {
        this.userCard.setVisibility(View.VISIBLE);
        this.userCard.setAlpha(1.0F);
    }

    public final void showTypingView(CardView card) {
        // Alpha starts at 0 so the fade runs from invisible. The null listener replaces any end
        // listener left by animateOutView, which would otherwise hide the card when this fade
        // ends.
        card.setAlpha(0.0F);
        card.setVisibility(View.VISIBLE);
        card.animate().alpha(1.0F).setDuration(200L).setListener(null);
    }

    public final void animateOutView(CardView card) {
        card.animate().alpha(0.0F).setDuration(200L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the fade-out the card is hidden and its alpha reset to 1, so code that
                // later shows it by visibility alone gets an opaque card.
                card.setVisibility(View.GONE);
                card.setAlpha(1.0F);
            }
        });
    }

    public final void resetViewScale(View view) {
        view.setScaleX(1.0F);
        view.setScaleY(1.0F);
    }

    /** Whether the list now shown can still scroll up, that is, is away from its top. */
    public final boolean isListScrollable() {
        RecyclerView list = this.showPublications ? this.publicationsRecyclerView : this.conversationsRecyclerView;
        // canScrollVertically(-1) is true while there is content above the first visible item,
        // that is, whenever the list is not at its top.
        return list.canScrollVertically(-1);
    }

    public final void scrollActiveListToTop() {
        RecyclerView list = this.showPublications ? this.publicationsRecyclerView : this.conversationsRecyclerView;
        list.scrollToPosition(0);
    }

    public final void showEmptyState() {
        Toast.makeText(this, "No messages yet.", Toast.LENGTH_SHORT).show();
    }

    public final void hideLoading() {
        this.loadingProgressbar.setVisibility(View.GONE);
    }

    /**
     * hideLoading and hideProgressDialog hide the same progress bar.
     */
    public final void hideProgressDialog() {
        this.loadingProgressbar.setVisibility(View.GONE);
    }

    /** Channels show the composer only to their admin or to members allowed to post. */
    public final void applyChannelMode() {
        boolean isChannel = StringsKt.equals(this.friendsData.getAccountType(), "channel", true);
        // Example: a pro account's screen shows the composer whatever isAdmin is. A channel shows
        // it only when isAdmin or forceShowTyping is true.
        this.typingLayout.setVisibility(!isChannel || this.isAdmin || this.forceShowTyping ? View.VISIBLE : View.GONE);
    }

    /** The owner of the profile may edit it; others see the profile only. */
    public final void applyEditMode() {
        // The more-options button and the settings image are both gated on isAdmin, so a viewer
        // who is not the admin gets no way into the settings card from here.
        this.layoutMoreOptionsButton.setVisibility(this.isAdmin ? View.VISIBLE : View.GONE);
        this.profileSettingsImage.setEnabled(this.isAdmin);
    }

    /** Basic accounts may not change the subdomain; the switches show the current tier. */
    public final void updateProfileFieldsEnabled(String accountType) {
        // Example: "Pro" is lowercased to "pro", so the handle field is enabled, only the pro
        // switch is checked and the account-type tag is shown. "channel" checks the enterprise
        // switch, and an unknown type unchecks all three switches and enables the handle.
        String type = accountType.toLowerCase(Locale.ROOT);
        this.subDomainInput.setEnabled(!type.equals("basic"));
        this.basicAccountSwitch.setChecked(type.equals("basic"));
        this.proAccountSwitch.setChecked(type.equals("pro"));
        this.enterpriseAccountSwitch.setChecked(type.equals("enterprise") || type.equals("channel"));
        this.userAccountTypeTag.setVisibility(type.equals("basic") ? View.GONE : View.VISIBLE);
    }

    // ---- validation ----

    public final boolean validatePhoneNumber(String phone) {
        // Empty input is accepted. Otherwise it takes an optional "+" followed by 7 to 15 digits
        // or spaces: "1234567" passes, while "123456" and "12-345-678" fail. A valid value clears
        // the field's error.
        boolean valid = phone.length() == 0 || phone.matches("^\\+?[0-9 ]{7,15}$");
        this.phoneNumberInput.setError(valid ? null : "Invalid phone number");
        return valid;
    }

    public final boolean validateCountry(String country) {
        // Accepts letters of any script plus space, dot, apostrophe and hyphen: "Côte d'Ivoire"
        // passes and "France1" fails. Empty input passes.
        boolean valid = country.length() == 0 || country.matches("^[\\p{L} .'-]+$");
        this.countryInput.setError(valid ? null : "Invalid country");
        return valid;
    }

    public final boolean checkLanguage(String language) {
        // Accepts letters, spaces, commas and hyphens: "English, French" passes and "English;
        // French" fails. Empty input passes.
        boolean valid = language.length() == 0 || language.matches("^[\\p{L} ,-]+$");
        this.preferredLanguageInput.setError(valid ? null : "Invalid language");
        return valid;
    }

    // ---- links ----

    /** Opens url, or fallback when url is blank. */
    public final void openLink(String url, String fallback) {
        // A null or blank url falls back to fallback. If no app handles the VIEW intent, the
        // ActivityNotFoundException is caught and nothing opens.
        String target = url == null || StringsKt.isBlank(url) ? fallback : url;
        try {
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(target)));
        } catch (ActivityNotFoundException e) {
            // No app handles the URL; the link is ignored.
        }
    }

    // ---- chat ----

    /** The chat id: the channel's id for a channel, else the sorted pair of both user ids. */
    public final String getChatId() {
        // A channel uses its own id as the chat id, so everyone on the channel's screen shares one
        // room.
        if (StringsKt.equals(this.friendsData.getAccountType(), "channel", true)) {
            return this.friendsData.getId();
        }
        if (StringsKt.isBlank(this.receiverId) || StringsKt.isBlank(this.loginData.getId())) {
            return "";
        }
        // Example: login "u2" viewing "u1" gets "u1_u2", and "u1" viewing "u2" gets the same id,
        // because the pair is sorted before being joined with "_". A blank id on either side
        // returns "", which updateTypingStatus and updateRecordingStatus treat as no chat.
        return CollectionsKt.joinToString(CollectionsKt.sorted(CollectionsKt.listOf(new String[]{this.loginData.getId(), this.receiverId})),
                "_", "", "", -1, "...", null);
    }

    public final void appendTypedText(String text) {
        this.keyboardTypingEditText.append(text);
    }

    /** Empties the composer and drops any attached media. */
    public final void clearKeyboardInput() {
        // Only the text, media type, media Uri and preview views are reset. mediaDescription,
        // replyConversationId and the edit ids are left as they are.
        this.keyboardTypingEditText.setText("");
        this.keyboardTypingMessageID.setVisibility(View.GONE);
        this.mediaType = "text";
        this.mediaUri = Uri.EMPTY;
        this.keyboardImage.setVisibility(View.GONE);
        this.keyboardAudioFile.setVisibility(View.GONE);
        this.keyboardPDFFile.setVisibility(View.GONE);
        this.keyboardVideoClipFile.setVisibility(View.GONE);
        this.mediaScrollView.setVisibility(View.GONE);
        this.keyboardCloseMediaImageViewButton.setVisibility(View.GONE);
    }

    public final void clearAttachment() {
        this.clearKeyboardInput();
    }

    /** Leaves the publication composer: the media forms close and the chat composer returns. */
    public final void resetComposer() {
        this.isKeyboardOpen = false;
        // With publication2 null, submitPublication returns at once until a publication is set for
        // editing again.
        this.publication2 = null;
        this.mediaViewsAudioForm.setVisibility(View.GONE);
        this.mediaViewsVideoForm.setVisibility(View.GONE);
        this.clearKeyboardInput();
        this.keyboardSendMessageCard.setVisibility(View.VISIBLE);
    }

    /** Send with nothing typed and nothing attached: a voice note, after the microphone check. */
    public final void handleSendAction() {
        // UserCallback kind 29 runs once the microphone permission check has completed.
        this.voicePermissionHandler.getPermission(new UserCallback(this, (byte) 29));
    }

    /** Stores a message of the composer's media type in this chat. */
    public final void sendMessage(String message, String conversationKey) {
        // On a channel's screen its owner posts as the channel (what the channel's readers watch and may edit).
        String authorId = StringsKt.equals(this.friendsData.getAccountType(), "channel", true) && this.isAdmin ? this.friendsData.getId() : this.loginData.getId();
        // The sender name is the login's name and surname trimmed, so an empty surname leaves no
        // trailing space.
        String senderName = StringsKt.trim(this.loginData.getName() + " " + this.loginData.getSurname()).toString();
        // Every value is read at this point, so clearing the reply id, description, type and Uri
        // below affects only the next message. status starts as "Sending", and timestamp is the
        // send time in milliseconds as a string.
        Map conversation = MapsKt.mapOf(
                new Pair("conversationID", conversationKey),
                new Pair("chatRoomID", this.getChatId()),
                new Pair("authorID", authorId),
                new Pair("authorName", this.loginData.getName()),
                new Pair("authorSurname", this.loginData.getSurname()),
                new Pair("authorHandler", this.loginData.getSubDomain()),
                new Pair("receiverID", this.receiverId),
                new Pair("receiverName", this.recipientName),
                new Pair("receiverSurname", this.receiverSurname),
                new Pair("receiverHandler", this.recipientHandler),
                new Pair("message", message),
                new Pair("type", this.mediaType),
                new Pair("mediaDescription", this.mediaDescription),
                new Pair("status", "Sending"),
                new Pair("questionID", this.replyConversationId),
                new Pair("timestamp", String.valueOf(System.currentTimeMillis())));
        // Cleared after the map is built so the next message starts with no reply link and no file
        // name.
        this.replyConversationId = "";
        this.mediaDescription = "";
        // The sent attachment is used up: the next message starts as text.
        this.mediaType = "text";
        this.mediaUri = Uri.EMPTY;
        // MessageSyncLambda receives the key, map, text, author and sender name and runs on the IO
        // dispatcher, so the storage writes do not block the UI.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new unnamed.MessageSyncLambda(this, conversationKey, conversation, message, authorId, senderName)
                        .invoke(null, (kotlin.coroutines.Continuation) continuation));
    }

    /** A receipt goes into the chat as a text message. */
    public final void sendReceiptMessage(String receipt) {
        // push().getKey() creates a new unique key on the client without writing anything; a null
        // key means nothing is sent. The type is forced to text so a pending attachment type is
        // not stamped on the receipt.
        String key = FirebaseDatabase.getInstance().getReference("conversations").push().getKey();
        if (key != null) {
            this.mediaType = "text";
            this.sendMessage(receipt, key);
        }
    }

    public final void showFriendRequestDialog() {
        // Only the Send button starts the friend-request notice, on the IO dispatcher; Cancel just
        // closes the dialog.
        new AlertDialog.Builder(this).setTitle("Confirmation")
                .setMessage("You can only send messages to friends. Send a friend request?")
                .setPositiveButton("Send", (dialog, which) -> BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this),
                        Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> new unnamed.FriendRequestNotifier(this, this.receiverId, this.recipientHandler)
                                .notify(continuation)))
                .setNegativeButton("Cancel", null)
                .show();
    }

    public final void updateTypingStatus(boolean typing) {
        String chatId = this.getChatId();
        // With no chat id or no login nothing is written, and the local flag is not changed
        // either.
        if (StringsKt.isBlank(chatId) || !this.loginData.isLoggedIn()) {
            return;
        }
        this.isAttachmentPending = typing;
        // This node, typing_status/<chatId>/<loginId>, sits under the chat node that onCreate's
        // TypingStatusListener watches. setValue replaces the node whole, so this write drops any
        // recording fields, and updateRecordingStatus drops the typing fields.
        FirebaseDatabase.getInstance().getReference("typing_status").child(chatId).child(this.loginData.getId())
                .setValue(MapsKt.mapOf(new Pair("isTyping", typing), new Pair("subDomain", this.loginData.getSubDomain()),
                        new Pair("typingToRoom", chatId), new Pair("typingToUser", this.receiverId),
                        new Pair("timestamp", System.currentTimeMillis())));
        // Presence also records which room and user this side is typing to; both are set to empty
        // strings when typing stops.
        this.updatePresence(new Pair("typingToRoom", typing ? chatId : ""), new Pair("typingToUser", typing ? this.receiverId : ""));
    }

    public final void updateRecordingStatus(boolean recording) {
        String chatId = this.getChatId();
        if (StringsKt.isBlank(chatId) || !this.loginData.isLoggedIn()) {
            return;
        }
        FirebaseDatabase.getInstance().getReference("typing_status").child(chatId).child(this.loginData.getId())
                .setValue(MapsKt.mapOf(new Pair("isRecording", recording), new Pair("subDomain", this.loginData.getSubDomain()),
                        new Pair("recordingToRoom", chatId), new Pair("recordingToUser", this.receiverId),
                        new Pair("timestamp", System.currentTimeMillis())));
        this.updatePresence(new Pair("recordingToRoom", recording ? chatId : ""), new Pair("recordingToUser", recording ? this.receiverId : ""));
    }

    /** This user's presence document, as the other side's header (UserPresenceListener kind 1) reads it. */
    public final void updatePresence(Pair... fields) {
        // Guests write no presence at all.
        if (!this.loginData.isLoggedIn()) {
            return;
        }
        Map presence = MapsKt.mutableMapOf(fields);
        presence.put("userId", this.loginData.getId());
        presence.put("subDomain", this.loginData.getSubDomain());
        presence.put("lastSeen", System.currentTimeMillis());
        // The merge keeps fields not given in this call, so onResume's "online" write leaves an
        // earlier typingToRoom in place. Each call refreshes userId, subDomain and lastSeen.
        firestore.collection("chat_presence").document(this.loginData.getId()).set(presence, com.google.firebase.firestore.SetOptions.merge());
    }

    /** Reloads this chat's conversations into the list. */
    public final void refreshChat(kotlin.jvm.functions.Function0 onDone) {
        // On success the list is replaced and onDone, if given, runs on the UI thread. A failure
        // leaves the list as it is and skips onDone.
        boolean isChannel = StringsKt.equals(this.friendsData.getAccountType(), "channel", true);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            try {
                Object list = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (s, c) -> this.userModel.fetchConversationsDualRead(this.loginData.getId(), this.receiverId, isChannel, c));
                this.runOnUiThread(() -> {
                    this.conversations.clear();
                    this.conversations.addAll((List) list);
                    if (this.conversationsAdapter != null) {
                        this.conversationsAdapter.setConversations(this.conversations);
                    }
                    if (onDone != null) {
                        onDone.invoke();
                    }
                });
            } catch (Exception e) {
                // the list keeps what it shows
            }
            return Unit.INSTANCE;
        });
    }

    /** Loads this chat's conversations into the list, then hands them to the callback on the main thread. */
    public final void loadConversations(Function1 onLoaded) {
        // Unlike refreshChat, this also fills conversationItems, hides the progress bar and passes
        // the fetched list to onLoaded. On failure it only hides the progress bar, and onLoaded is
        // not called.
        boolean isChannel = StringsKt.equals(this.friendsData.getAccountType(), "channel", true);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            try {
                Object list = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (s, c) -> this.userModel.fetchConversationsDualRead(this.loginData.getId(), this.receiverId, isChannel, c));
                this.runOnUiThread(() -> {
                    this.conversations.clear();
                    this.conversations.addAll((List) list);
                    this.conversationItems.clear();
                    this.conversationItems.addAll((List) list);
                    if (this.conversationsAdapter != null) {
                        this.conversationsAdapter.setConversations(this.conversations);
                    }
                    this.loadingProgressbar.setVisibility(View.GONE);
                    onLoaded.invoke(list);
                });
            } catch (Exception e) {
                this.runOnUiThread(this::hideLoading);
            }
            return Unit.INSTANCE;
        });
    }

    /** The conversation items are loaded again (the filter dialog does this when none are held). */
    public final void refreshFriends(Function1 onLoaded) {
        // A plain alias of loadConversations: it reloads the conversations, not a friends list.
        this.loadConversations(onLoaded);
    }

    /** Watches this chat room and reloads the list on each change (UserSettingsLoader.observeChatRoom); attached once. */
    public final void attachConversationListener(kotlin.jvm.functions.Function0 onChange) {
        boolean isChannel = StringsKt.equals(this.friendsData.getAccountType(), "channel", true);
        new UserSettingsLoader(this, isChannel).observeChatRoom();
        this.conversationListener = this.paymentListener;
    }

    /** Fetches users by id and hands the list to the callback on the main thread. */
    public final void loadUsers(List ids, Function1 onLoaded) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            try {
                // If the fetch throws, the exception is swallowed and onLoaded is not called at
                // all.
                Object users = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> this.userModel.fetchUsersByIds(ids, c));
                this.runOnUiThread(() -> onLoaded.invoke(users));
            } catch (Exception e) {
                // nothing is shown for users that could not be fetched
            }
            return Unit.INSTANCE;
        });
    }

    /** A channel is open to its owner (same e-mail) and to its followers. */
    public final boolean canAccessChannel(FirebaseFriends channel) {
        // Both e-mails are trimmed and compared ignoring case, so extra spaces or capital letters
        // do not matter.
        if (StringsKt.equals(StringsKt.trim(channel.getEmail()).toString(), StringsKt.trim(this.loginData.getEmail()).toString(), true)) {
            return true;
        }
        // A channel nobody has joined yet has no followers list.
        for (Object follower : channel.getFollowers() != null ? channel.getFollowers() : CollectionsKt.emptyList()) {
            // A follower may be a FirebaseFriends record or any other value, which is compared
            // through String.valueOf. Example: a plain id string equal to the login's id grants
            // access.
            String followerId = follower instanceof FirebaseFriends ? ((FirebaseFriends) follower).getId() : String.valueOf(follower);
            if (Intrinsics.areEqual(followerId, this.loginData.getId())) {
                return true;
            }
        }
        return false;
    }

    public final boolean setupWebGl(FirebaseFriends channel) {
        // Answers exactly what canAccessChannel answers for the same channel.
        return this.canAccessChannel(channel);
    }

    /** Whether the receiver is among the login's relationships; blocks, so called off the main thread. */
    public final boolean checkUserAccess(String receiverId) {
        try {
            // runBlocking waits for the relationships fetch. The receiver counts when it appears
            // in either list of the returned pair, and any exception answers false.
            Pair relationships = (Pair) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (s, c) -> this.userModel.fetchRelationships(this.loginData.getId(), c));
            return ((List) relationships.getFirst()).contains(receiverId) || ((List) relationships.getSecond()).contains(receiverId);
        } catch (Exception e) {
            return false;
        }
    }

    // ---- voice notes ----

    public final void setRecordingMode(boolean recording) {
        // Publishes the recording state to the other side through updateRecordingStatus as well as
        // setting the local flag.
        this.isRecording2 = recording;
        this.updateRecordingStatus(recording);
    }

    /** Stops the recorder and sends the note as an audio message. */
    public final void stopVoiceRecording() {
        // The timer is removed first so it stops ticking while the recorder shuts down.
        this.recordingHandler.removeCallbacks(this.recordingTimerRunnable);
        MediaRecorder recorder = this.voiceRecorder;
        File file = this.voiceNoteFile;
        try {
            if (recorder != null) {
                recorder.stop();
                recorder.release();
            }
        } catch (Exception e) {
            // a recorder stopped too early has nothing to save
            file = null;
            recorder.release();
        }
        this.voiceRecorder = null;
        this.isRecording = false;
        this.setRecordingMode(false);
        this.keyboardTypingEditText.setEnabled(true);
        // If stop threw, file was set to null and nothing is sent. Otherwise an existing file
        // becomes the pending audio attachment, and the send button's click (UserActionListener
        // kind 8) sends it like any other message.
        if (file != null && file.exists()) {
            this.mediaType = "audio";
            this.mediaUri = Uri.fromFile(file);
            this.sendMessageButton.performClick();
        }
    }

    public final void cancelVoiceRecording() {
        this.recordingHandler.removeCallbacks(this.recordingTimerRunnable);
        try {
            if (this.voiceRecorder != null) {
                this.voiceRecorder.stop();
                this.voiceRecorder.release();
            }
        } catch (Exception e) {
            // nothing was recorded
            if (this.voiceRecorder != null) {
                this.voiceRecorder.release();
            }
        }
        this.voiceRecorder = null;
        // Unlike stopVoiceRecording, the recorded file is deleted and nothing is sent, so the
        // composer is left with no attachment.
        if (this.voiceNoteFile != null) {
            this.voiceNoteFile.delete();
            this.voiceNoteFile = null;
        }
        this.isRecording = false;
        this.setRecordingMode(false);
        this.keyboardTypingEditText.setEnabled(true);
        this.keyboardCloseMediaImageViewButton.setVisibility(View.GONE);
    }

    public final void cancelVoiceNote() {
        this.cancelVoiceRecording();
        Toast.makeText(this, "Voice note cancelled.", Toast.LENGTH_SHORT).show();
    }

    // ---- media preview ----

    /** A file picked with the attach button waits in the composer as an image, PDF, audio or video message. */
    public final void attachPickedFile(Uri uri, String mimeType, String name) {
        // Example: "image/jpeg" gives "image" and "application/pdf" gives "pdf". "text/plain"
        // gives "text" and is ignored. A type without a slash gives "", because max(0, -1) cuts
        // the string to nothing, and is ignored too.
        String type = mimeType.equals("application/pdf") ? "pdf" : mimeType.substring(0, Math.max(0, mimeType.indexOf('/')));
        if (!CollectionsKt.listOf(new String[]{"image", "pdf", "audio", "video"}).contains(type)) {
            return;
        }
        this.mediaType = type;
        this.mediaUri = uri;
        this.mediaDescription = name;
        if (type.equals("image")) {
            this.showImagePreview2();
            return;
        }
        // Non-image files show only their file card in the media strip; the file's content is not
        // previewed.
        this.mediaScrollView.setVisibility(View.VISIBLE);
        this.keyboardCloseMediaImageViewButton.setVisibility(View.VISIBLE);
        (type.equals("pdf") ? this.keyboardPDFFile : type.equals("audio") ? this.keyboardAudioFile : this.keyboardVideoClipFile).setVisibility(View.VISIBLE);
    }

    public final void showImagePreview2() {
        this.mediaScrollView.setVisibility(View.VISIBLE);
        this.keyboardCloseMediaImageViewButton.setVisibility(View.VISIBLE);
        this.keyboardImage.setVisibility(View.VISIBLE);
        // Image attachments are previewed directly from the picked Uri.
        this.keyboardImage.setImageURI(this.mediaUri);
    }

    // ---- publications ----

    /** Fetches a user's publications off the main thread and hands the list, or the failure, back on it. */
    public final void loadUserPublications(String userId, Function1 onSuccess, Function1 onFailure) {
        // The progress bar is shown here. Hiding it is left to the callbacks, since neither path
        // below hides it.
        this.loadingProgressbar.setVisibility(View.VISIBLE);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            try {
                Object list = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (s, c) -> this.userModel.fetchPublicationsDualRead(userId, c));
                this.runOnUiThread(() -> onSuccess.invoke(list));
            } catch (Exception e) {
                this.runOnUiThread(() -> onFailure.invoke(e));
            }
            return Unit.INSTANCE;
        });
    }

    /** The same fetch for a blank id falls back to the chat partner. */
    public final void loadUserOrFetch(String userId, Function1 onSuccess, Function1 onFailure) {
        // Example: a blank userId loads the chat partner's publications, and "u7" loads those of
        // u7.
        this.loadUserPublications(StringsKt.isBlank(userId) ? this.receiverId : userId, onSuccess, onFailure);
    }

    /** The user's publications, or an empty list for a user who has published nothing yet. */
    public final List getConversationsWithWelcome(String userId) {
        // Returns a new list, so the caller can change it without altering the list the
        // publications adapter holds. A user with no publications gets an empty list.
        return new ArrayList(this.publicationItems);
    }

    /**
     * Saves the publication being modified (publication2): a file picked for it replaces its media,
     * thumbnail, subtitles, album art or lyrics in storage, the text or form fields replace the
     * rest, and the publication is stored again in both stores with its comments cleared and the
     * modified flag set. PublicationUpdateTask then shows the outcome and notifies its commentators
     * and the user's friends and followers.
     */
    public final void submitPublication() {
        BasePublication pub = this.publication2;
        if (pub == null) {
            return;
        }
        // Every input is read here on the main thread. The coroutine below works only with these
        // copies.
        String type = this.mediaType;
        String text = StringsKt.trim(String.valueOf(this.keyboardTypingEditText.getText())).toString();
        String videoTitle = StringsKt.trim(String.valueOf(this.layoutMediaVideoTitleEditTextView.getText())).toString();
        String videoDescription = StringsKt.trim(String.valueOf(this.layoutMediaVideoDescriptionEditTextView.getText())).toString();
        String songTitle = StringsKt.trim(String.valueOf(this.layoutMediaAudioTitleEditTextView.getText())).toString();
        String artists = StringsKt.trim(String.valueOf(this.layoutMediaAudioArtistsEditTextView.getText())).toString();
        String genre = StringsKt.trim(String.valueOf(this.layoutMediaAudioGenreEditTextView.getText())).toString();
        Uri media = this.mediaUri;
        Uri thumbnailFile = this.videoThumbUri;
        Uri subtitlesFile = this.videoSubsUri;
        Uri albumArtFile = this.audioArtUri;
        Uri lyricsFile = this.audioLyricsUri;
        String pubId = pub.getPublicationID();
        this.loadingProgressBar.setVisibility(View.VISIBLE);
        this.sendMessageButton.setEnabled(false);
        this.convertAndPublishButton.setEnabled(false);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            // These holders carry the text, the new video URL, the new audio URL and the previous
            // content into PublicationUpdateTask. audioUrl and previousVideoUrl start at the
            // stored content and videoUrl starts empty.
            kotlin.jvm.internal.Ref.ObjectRef textContent = new kotlin.jvm.internal.Ref.ObjectRef();
            kotlin.jvm.internal.Ref.ObjectRef videoUrl = new kotlin.jvm.internal.Ref.ObjectRef();
            kotlin.jvm.internal.Ref.ObjectRef audioUrl = new kotlin.jvm.internal.Ref.ObjectRef();
            kotlin.jvm.internal.Ref.ObjectRef previousVideoUrl = new kotlin.jvm.internal.Ref.ObjectRef();
            textContent.element = text;
            videoUrl.element = "";
            audioUrl.element = pub.getContent();
            previousVideoUrl.element = pub.getContent();
            Object firestoreResult;
            Object sqlResult;
            try {
                // Only files picked during this edit are uploaded; the rest keep their stored URLs.
                String content = Intrinsics.areEqual(type, "text") ? text : pub.getContent();
                // Example: editing an image publication with no new file keeps pub.getContent(). A
                // text publication takes the trimmed typed text as its content.
                if (!Intrinsics.areEqual(type, "text") && !Intrinsics.areEqual(media, Uri.EMPTY)) {
                    // Video goes to the "videos" folder, audio to "audios" and any other non-text
                    // type to "images". Each file is named by the publication id, so a new upload
                    // replaces the file stored at that path.
                    StorageReference folder = Intrinsics.areEqual(type, "video") ? this.videoStorageReference
                            : Intrinsics.areEqual(type, "audio") ? this.storageReference : this.imageStorageReference;
                    content = this.uploadFile(folder.child(pubId), media);
                    if (Intrinsics.areEqual(type, "video")) {
                        videoUrl.element = content;
                    } else if (Intrinsics.areEqual(type, "audio")) {
                        audioUrl.element = content;
                    }
                }
                if (Intrinsics.areEqual(type, "video")) {
                    pub.setVideoTitle(videoTitle);
                    pub.setVideoDescription(videoDescription);
                    if (!Intrinsics.areEqual(thumbnailFile, Uri.EMPTY)) {
                        // Form files use the id plus a suffix: "_thumbnail" and "_album_art" in
                        // "images", and "_subtitles_text_file" and "_lyrics_text_file" in
                        // "textFiles".
                        pub.setThumbnail(this.uploadFile(this.imageStorageReference.child(pubId + "_thumbnail"), thumbnailFile));
                    }
                    if (!Intrinsics.areEqual(subtitlesFile, Uri.EMPTY)) {
                        pub.setVideoSubtitles(this.uploadFile(FirebaseStorage.getInstance().getReference("textFiles")
                                .child(pubId + "_subtitles_text_file"), subtitlesFile));
                    }
                } else if (Intrinsics.areEqual(type, "audio")) {
                    pub.setAudioSongTitle(songTitle);
                    pub.setAudioArtistName(artists);
                    pub.setAudioGenre(genre);
                    if (!Intrinsics.areEqual(albumArtFile, Uri.EMPTY)) {
                        pub.setAudioAlbumArt(this.uploadFile(this.imageStorageReference.child(pubId + "_album_art"), albumArtFile));
                    }
                    if (!Intrinsics.areEqual(lyricsFile, Uri.EMPTY)) {
                        pub.setAudioLyrics(this.uploadFile(FirebaseStorage.getInstance().getReference("textFiles")
                                .child(pubId + "_lyrics_text_file"), lyricsFile));
                    }
                    if (pub instanceof com.valdera.zero.model.SongPublication) {
                        // A SongPublication has song fields of its own. They are copied from the
                        // audio fields just set so both sets of properties agree.
                        com.valdera.zero.model.SongPublication song = (com.valdera.zero.model.SongPublication) pub;
                        song.setSongTitle(pub.getAudioSongTitle());
                        song.setArtistName(pub.getAudioArtistName());
                        song.setSongGenre(pub.getAudioGenre());
                        song.setSongAlbumArt(pub.getAudioAlbumArt());
                        song.setSongLyrics(pub.getAudioLyrics());
                    }
                }
                setPublicationContent(pub, content);
                // The reactions are copied before the "__modified__" marker is added, so the
                // publication object's own map is left unchanged.
                java.util.LinkedHashMap reactions = new java.util.LinkedHashMap(pub.getReactions());
                reactions.put("__modified__", "true");
                java.util.LinkedHashMap data = new java.util.LinkedHashMap();
                data.put("publicationID", pubId);
                data.put("authorID", pub.getAuthorID());
                data.put("accountHandler", pub.getSubDomain());
                data.put("subDomain", pub.getSubDomain());
                data.put("name", pub.getName());
                data.put("surname", pub.getSurname());
                data.put("sex", pub.getSex());
                data.put("profileImage", pub.getProfileImage());
                data.put("accountType", pub.getAccountType());
                data.put("isMyFriend", false);
                data.put("likesCount", pub.getLikesCount());
                data.put("dislikesCount", pub.getDislikesCount());
                data.put("sharesCount", pub.getSharesCount());
                // A comment count of 0 with an empty list clears the comments in storage. pub
                // itself still holds them, which is where the commentators are collected from
                // below.
                data.put("commentsCount", 0);
                data.put("reactions", reactions);
                data.put("comments", new ArrayList());
                data.put("publicationType", pub.getPublicationType());
                data.put("content", content);
                data.put("category", pub.getVideoCategory());
                data.put("title", Intrinsics.areEqual(type, "audio") ? pub.getAudioSongTitle() : pub.getVideoTitle());
                data.put("songTitle", pub.getAudioSongTitle());
                data.put("description", pub.getVideoDescription());
                data.put("thumbnail", pub.getThumbnail());
                data.put("subtitles", pub.getVideoSubtitles());
                data.put("songAlbumArt", pub.getAudioAlbumArt());
                data.put("artistName", pub.getAudioArtistName());
                data.put("songGenre", pub.getAudioGenre());
                data.put("songLyrics", pub.getAudioLyrics());
                data.put("timestamp", pub.getTimestamp());
                data.put("dailyBudget", pub.getDailyBudget());
                data.put("campaignDurationStarts", pub.getCampaignDurationStarts());
                data.put("campaignDurationEnds", pub.getCampaignDurationEnds());
                data.put("targetGeographicalArea", pub.getTargetGeographicalArea());
                data.put("sponsored", pub.getSponsored());
                data.put("views", pub.getViews());
                data.put("link", pub.getLink());
                data.put("isModified", true);
                // MessageSyncLambda writes every Firestore document of the publication.
                Object firestoreError = UserDualWrites.failureOf(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (s, c) -> new unnamed.MessageSyncLambda(this, pub, data, new com.valdera.zero.data.FirestoreUserRepository()).invoke(null, c)));
                // Firestore is written first and then SQL. failureOf and the SQL sync each yield
                // an error or null, and the next lines map each one to a Result failure or to
                // Unit.
                Object sqlError = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (s, c) -> UserDualWrites.syncPublicationSql(data, c));
                firestoreResult = firestoreError != null ? new kotlin.Result.Failure((Throwable) firestoreError) : Unit.INSTANCE;
                sqlResult = sqlError != null ? new kotlin.Result.Failure((Throwable) sqlError) : Unit.INSTANCE;
            } catch (Exception e) {
                // An exception before or during either write marks both stores as failed with the
                // same cause.
                firestoreResult = new kotlin.Result.Failure(e);
                sqlResult = new kotlin.Result.Failure(e);
            }
            // Commentators hear that their comments were cleared; friends and followers that it changed.
            ArrayList commenters = new ArrayList();
            // Commentator ids are taken in comment order, so someone who commented twice is listed
            // twice.
            for (Object comment : pub.getComments()) {
                commenters.add(((com.valdera.zero.model.FirebaseComment) comment).getUserID());
            }
            ArrayList friends = new ArrayList();
            try {
                Pair relationships = (Pair) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (s, c) -> this.userModel.fetchRelationships(this.loginData.getId(), c));
                // The pair's second list is added before its first. If the fetch fails, friends
                // stays empty and only commentators are passed on.
                friends.addAll((List) relationships.getSecond());
                friends.addAll((List) relationships.getFirst());
            } catch (Exception e) {
                // only the commentators are notified
            }
            // PublicationUpdateTask runs on the main dispatcher in the lifecycle scope, so it does
            // not run if the screen has been destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    new unnamed.PublicationUpdateTask(this, firestoreResult, sqlResult, pub, type, textContent, videoUrl,
                            audioUrl, commenters, friends, previousVideoUrl, null));
            return Unit.INSTANCE;
        });
    }

    /** Uploads a picked file and answers its download URL; blocks, so called off the main thread. */
    public final String uploadFile(StorageReference reference, Uri file) throws Exception {
        // Tasks.await blocks until the task finishes, throws if the task fails, and throws when
        // called on the main thread. The download URL is requested only after the upload has
        // completed.
        com.google.android.gms.tasks.Tasks.await(reference.putFile(file));
        return String.valueOf(com.google.android.gms.tasks.Tasks.await(reference.getDownloadUrl()));
    }

    /** The publication kinds keep their content in their own (settable) property. */
    public static void setPublicationContent(BasePublication pub, String content) {
        // A publication of any other class keeps its stored content property, but the data map
        // written by submitPublication still carries the new content.
        if (pub instanceof com.valdera.zero.model.ImagePublication) {
            ((com.valdera.zero.model.ImagePublication) pub).setContent(content);
        } else if (pub instanceof com.valdera.zero.model.VideoPublication) {
            ((com.valdera.zero.model.VideoPublication) pub).setContent(content);
        } else if (pub instanceof com.valdera.zero.model.SongPublication) {
            ((com.valdera.zero.model.SongPublication) pub).setContent(content);
        } else if (pub instanceof com.valdera.zero.model.TextPublication) {
            ((com.valdera.zero.model.TextPublication) pub).setContent(content);
        } else if (pub instanceof com.valdera.zero.model.BasePublicationUpgraded) {
            ((com.valdera.zero.model.BasePublicationUpgraded) pub).setContent(content);
        }
    }

    // ---- profile and payment ----

    /** Stores the settings card's fields for the shown account; a tier is written only when given. */
    public final void saveProfile(String accountType) {
        // On a channel's screen the channel's record is saved; otherwise the login's own. The
        // handle is read even from a disabled field, so a basic account resaves its current
        // handle.
        boolean isChannel = StringsKt.equals(this.friendsData.getAccountType(), "channel", true);
        String userId = isChannel ? this.friendsData.getId() : this.loginData.getId();
        String name = String.valueOf(this.nameInput.getText()).trim();
        String surname = String.valueOf(this.profileProfileSettingsSurname.getText()).trim();
        String subDomain = String.valueOf(this.subDomainInput.getText()).trim();
        String country = String.valueOf(this.countryInput.getText()).trim();
        String phoneNumber = String.valueOf(this.phoneNumberInput.getText()).trim();
        String language = String.valueOf(this.preferredLanguageInput.getText()).trim();
        java.util.LinkedHashMap updates = new java.util.LinkedHashMap();
        updates.put("firstname", name);
        updates.put("surname", surname);
        updates.put("subDomain", subDomain);
        updates.put("country", country);
        updates.put("phoneNumber", phoneNumber);
        updates.put("preferredLanguage", language);
        // A null accountType leaves the stored tier unchanged.
        if (accountType != null) {
            updates.put("accountType", accountType);
        }
        this.loadingProgressbar.setVisibility(View.VISIBLE);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            Object result;
            try {
                result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (s, c) -> UserDualWrites.updateUser(this.userModel, userId, updates, c));
            } catch (Exception e) {
                result = new kotlin.Result.Failure(e);
            }
            // The write counts as failed whenever updateUser returns anything other than null,
            // including the Failure built here from a thrown exception.
            boolean failed = result != null;
            this.runOnUiThread(() -> {
                this.loadingProgressbar.setVisibility(View.GONE);
                if (failed) {
                    new AlertDialog.Builder(this).setTitle("Confirmation").setMessage("Failed to update profile.")
                            .setPositiveButton("Ok", null).show();
                    return;
                }
                // Only a save of the login's own account updates loginData and the stored login.
                // For a channel, loginData is left alone.
                if (!isChannel) {
                    this.loginData.setName(name);
                    this.loginData.setSurname(surname);
                    this.loginData.setSubDomain(subDomain);
                    this.loginData.setCountry(country);
                    this.loginData.setPhoneNumber(phoneNumber);
                    this.loginData.setPreferredLanguage(language);
                    this.saveLoginData(this.loginData);
                }
                // The shown record is the saved account's own: the header shows what was saved.
                if (Intrinsics.areEqual(this.friendsData.getId(), userId)) {
                    this.friendsData.setFirstname(name);
                    this.friendsData.setSurname(surname);
                    this.friendsData.setSubDomain(subDomain);
                }
                this.refreshHeader();
                Toast.makeText(this, "Profile updated.", Toast.LENGTH_SHORT).show();
            });
            return Unit.INSTANCE;
        });
    }

    /** A cropped image (UCrop, started by UserPickerCallback kind 4) goes where it was picked for: the convert form's
     *  thumbnail or album art, else it is uploaded and stored on the account as the profile image. */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A file picked with the attach button, or shared into the app, ends here. Its display
        // name comes from KeyboardInputs and its type from the intent, and the crop handling below
        // is not reached.
        if (requestCode == com.valdera.zero.utils.KeyboardInputs.FILE_PICKER_REQUEST_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Object name = this.keyboardInputs.processFilePickerResult(this, data).get("name");
            this.attachPickedFile(data.getData(), String.valueOf(data.resolveType(this)), name == null ? "" : name.toString());
            return;
        }
        // Anything other than a successful crop with data is ignored.
        if (requestCode != com.yalantis.ucrop.UCrop.REQUEST_CROP || resultCode != RESULT_OK || data == null) {
            return;
        }
        Uri output = com.yalantis.ucrop.UCrop.getOutput(data);
        if (output == null) {
            return;
        }
        // A thumbnail or album art goes to the convert form, which publishes it with the chat's media.
        if (this.croppedFor == this.layoutMediaVideoThumbnailImage) {
            // croppedFor is compared by identity with the two form images. Any other value,
            // including null, treats the crop as a new profile picture.
            this.videoThumbUri = output;
            coil.Coil.imageLoader(this).enqueue(new coil.request.ImageRequest.Builder(this).data(output).target(this.layoutMediaVideoThumbnailImage).build());
            return;
        }
        if (this.croppedFor == this.layoutMediaAudioAlbumArtImage) {
            this.audioArtUri = output;
            coil.Coil.imageLoader(this).enqueue(new coil.request.ImageRequest.Builder(this).data(output).target(this.layoutMediaAudioAlbumArtImage).build());
            return;
        }
        // As in saveProfile, a channel's screen updates the channel's image and otherwise the
        // login's own.
        boolean isChannel = StringsKt.equals(this.friendsData.getAccountType(), "channel", true);
        String userId = isChannel ? this.friendsData.getId() : this.loginData.getId();
        this.loadingProgressbar.setVisibility(View.VISIBLE);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            try {
                // Uploaded as images/<userId>.jpg, replacing the previous profile image at that
                // path.
                String url = this.uploadFile(this.profileImagesRef.child(userId + ".jpg"), output);
                Object failure = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (s, c) -> UserDualWrites.updateUser(this.userModel, userId, MapsKt.mapOf(new Pair("profileImage", url)), c));
                if (failure != null) {
                    // A failed record update is rethrown so that it reaches the same catch as a
                    // failed upload and shows the same failure message.
                    throw new Exception((Throwable) failure);
                }
                this.runOnUiThread(() -> {
                    this.loadingProgressbar.setVisibility(View.GONE);
                    if (isChannel) {
                        this.friendsData.setProfileImage(url);
                    } else {
                        this.loginData.setProfileImage(url);
                        this.saveLoginData(this.loginData);
                    }
                    coil.Coil.imageLoader(this).enqueue(new coil.request.ImageRequest.Builder(this).data(url).target(this.profileImage).build());
                    coil.Coil.imageLoader(this).enqueue(new coil.request.ImageRequest.Builder(this).data(url).target(this.profileSettingsImage).build());
                    Toast.makeText(this, "Profile image updated.", Toast.LENGTH_SHORT).show();
                });
            } catch (Exception e) {
                // ProfileUploadCoroutine kind 2: "Failed to update profile image."
                this.runOnUiThread(() -> new unnamed.ProfileUploadCoroutine(this, null, (byte) 2).invokeSuspend(Unit.INSTANCE));
            }
            return Unit.INSTANCE;
        });
    }

    public final void saveLoginData(LoginData login) {
        this.loginRepository.saveLoginLog(login);
    }

    /** The e-mailed receipt: one table with the item row and the total. */
    public final String buildReceiptHtml(String orderNumber, String date, String itemRow, double total) {
        // Example: a total of 149.5 is formatted with Locale.ROOT as "149.50", so the decimal
        // separator is a dot whatever the device locale. orderNumber, date and itemRow are
        // inserted exactly as given.
        return "<html><body><h2>Zer0 Receipt</h2><p>Order: " + orderNumber + "<br>Date: " + date + "</p>"
                + "<table><tr><th>Item</th><th>Qty</th><th>Amount</th></tr>" + itemRow
                + "<tr><td><b>Total</b></td><td></td><td><b>R" + String.format(Locale.ROOT, "%.2f", total) + "</b></td></tr>"
                + "</table></body></html>";
    }

    public final void startPayment(PaymentRequest request) {
        // The app info is loaded off the main thread, then the payment manager starts on the UI
        // thread with it. An InterruptedException ends the coroutine without starting a payment.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            Object info;
            try {
                info = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> this.settings.getAppInfo(c));
            } catch (InterruptedException e) {
                return Unit.INSTANCE;
            }
            this.runOnUiThread(() -> this.paymentManager.startPayment(request, (com.valdera.zero.model.AppInfo) info));
            return Unit.INSTANCE;
        });
    }

    /** A row's "promote" form passed its checks: the promotion is kept for the payment's outcome and paid for. */
    public final Unit promotePublication(BasePublication pub, Double dailyBudget, Integer days, String area, String link,
            PublicationsAdapter.PublicationViewHolder holder) {
        // The promotion is stored before the payment starts so the payment callback can read it;
        // the area and link are each stored under two fields. Example: 7 days at a daily budget of
        // 25.0 gives 7 × 25.0 × 100 = 17500, the amount in cents of the "ZAR" request, and the int
        // cast drops any remaining fraction.
        this.isRefreshing = true;
        this.publication = pub;
        this.globalPromoPublication = pub;
        this.amount2 = dailyBudget;
        this.mediaCategory = days;
        this.chatName = area;
        this.globalPromoTargetGeographicalArea = area;
        this.mediaFileName = link;
        this.globalPromoLink = link;
        this.globalPromoHolder = holder;
        this.startPayment(new PaymentRequest.PublicationPromotion(pub.getPublicationID(), dailyBudget, days,
                (int) (days * dailyBudget * 100), this.loginData.getEmail(), "ZAR"));
        return Unit.INSTANCE;
    }
}
