/*
 * Runs the Messages screen, which holds the friends list, the post composer, channel creation and
 * the job vacancy form with its paid publishing. onCreate binds the views, picks the login, builds
 * the notification, payment and permission helpers, attaches listeners and then starts
 * PublicationsTasks to fill the lists. The helper classes get this activity and a selector byte,
 * then read and write its public fields, so those fields are the state the screen shares with
 * them. Picked and cropped files come back through the result launchers or onActivityResult and
 * are kept in the Uri fields until a post, channel or vacancy is sent. The launchers must be
 * registered in the constructor, and the views must be bound before any listener or task touches
 * them.
 */
package com.valdera.zero.view;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;
import com.valdera.zero.R;
import com.valdera.zero.controller.ChannelMembersAdapter;
import com.valdera.zero.controller.SubDomainsAdapter;
import com.valdera.zero.controller.SubDomainsFollowersAdapter;
import com.valdera.zero.databinding.ActivityPublicationsBinding;
import com.valdera.zero.model.ActivityData;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.model.FirebaseJobVacanciesData;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.model.PublicationsModel;
import com.valdera.zero.model.SettingsModel;
import com.valdera.zero.model.UserModel;
import com.valdera.zero.utils.CameraPermissionHandler;
import com.valdera.zero.utils.GPSCoordinates;
import com.valdera.zero.utils.KeyboardInputs;
import com.valdera.zero.utils.NewMessageNotification;
import com.valdera.zero.utils.NotificationSettingsRepository;
import com.valdera.zero.utils.VideoRecorderPermissionHandler;
import com.valdera.zero.utils.VoiceRecorderPermissionHandler;
import com.valdera.zero.utils.payment.ZeroPaymentManager;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.ActivityMenuController;
import unnamed.EmailSendCoroutine;
import unnamed.GestureInterceptor;
import unnamed.JobVacanciesAdapter;
import unnamed.NotificationHelper3;
import unnamed.PublicationChannelTask;
import unnamed.PublicationClickListener2;
import unnamed.PublicationsCallback;
import unnamed.PublicationsCallback2;
import unnamed.PublicationsTextWatcher;
import unnamed.SearchEditorActionListener;
import unnamed.TypedHolder3;
import unnamed.UploadNotifier;
import unnamed.ValidatingTextWatcher;

/**
 * The Messages page: the friends list and the publication composer, channels (create, add a
 * friend, profile image) and the job vacancies with their form. Its helpers in unnamed/ read and
 * write the public fields below directly.
 */
public final class Publications extends BaseActivity {
    /** True between onResume and onPause. Notifications for this screen are dropped while set. */
    public static volatile boolean isActive = false;

    /** One client serves every push sent from this screen. */
    public static final OkHttpClient httpClient = new OkHttpClient();

    /**
     * Passed with this class and its label to ActivityMenuController in onCreate, which is how the
     * top bar knows which screen it is on.
     */
    public final ActivityData activityData = new ActivityData(Publications.class, "Publications");
    /**
     * Placeholder login made of empty strings. onCreate replaces it with the intent extra or the
     * stored login, and onCreateOptionsMenu can replace it again with the latest stored one, so
     * code should read the field each time rather than keep a copy.
     */
    public LoginData loginData = new LoginData("", "", "", "", "", "", "", "", "", false, "", "basic", "true", "", "", "");
    /**
     * Built in onCreate with selector 2. onCreate and onCreateOptionsMenu read getLatestLogin from
     * it, and onCreate writes new logins through saveLoginLog.
     */
    public TypedHolder3 loginRepository;
    /**
     * Builds the options menu and handles its clicks. onCreateOptionsMenu sets its own loginData
     * field to match this one, so the two stay in step after a login change.
     */
    public ActivityMenuController topBarMenu;
    /**
     * Set once in onCreate before setContentView. Every view field below is read from it, so none
     * of them can be used before onCreate.
     */
    public ActivityPublicationsBinding binding;
    /** Closes the keyboard after a send and opens the file picker of the attach button. */
    public KeyboardInputs keyboardManager;

    /**
     * The three view models come from a ViewModelProvider scoped to this activity, so they outlive
     * configuration changes. They stay null until onCreate and are exposed only through the
     * getters below.
     */
    private SettingsModel settingsModel;
    private PublicationsModel publicationsModel;
    private UserModel userModel;

    public NotificationSettingsRepository repository;
    /**
     * Both are NotificationHelper3 and differ only by selector: 2 is the success helper, which
     * also asks for notification permission at startup, and 0 is the error helper.
     */
    public NotificationHelper3 successNotification;
    public NotificationHelper3 errorNotification;
    public UploadNotifier uploadingNotification;
    public NewMessageNotification newMessageNotification;
    /**
     * Created in onCreate, and its outcomes come back through PublicationsCallback kind 3.
     */
    public ZeroPaymentManager paymentManager;

    /**
     * Each permission handler is built with the launcher whose result PublicationsCallback2 sends
     * back to it, so a handler and its launcher must stay paired.
     */
    public GPSCoordinates gpsCoordinates;
    public VoiceRecorderPermissionHandler voicePermissionHandler;
    public CameraPermissionHandler cameraPermissionHandler;
    public VideoRecorderPermissionHandler videoPermissionHandler;

    // Permission results go to the four handlers above (PublicationsCallback2 cases 0 to 3).
    public final ActivityResultLauncher<String> locationPermissionLauncher;
    public final ActivityResultLauncher<String> voicePermissionLauncher;
    public final ActivityResultLauncher<String> cameraPermissionLauncher;
    public final ActivityResultLauncher<String> videoPermissionLauncher;
    /** Picks the video thumbnail, the album art or the job banner (PublicationsCallback2 case 4). */
    public final ActivityResultLauncher<String> channelImageLauncher;
    /** Picks the channel profile image (PublicationsCallback2 case 5, from GalleryClickListener). */
    public final ActivityResultLauncher<String> profileImageLauncher;
    /** Picks subtitles, lyrics or a CV, by publicationType (PublicationsCallback2 default). */
    public final ActivityResultLauncher<String> imageLauncher;

    /** Request codes of the two UCrop flows that return through onActivityResult. */
    public final int imageCropRequestCode = 2210;
    /**
     * onActivityResult checks KeyboardInputs.FILE_PICKER_REQUEST_CODE before these two codes, so a
     * crop result sent with that same code would be read as a picked file. The two codes must also
     * differ from each other, because that difference is how a channel avatar crop is told apart
     * from a composer or banner crop.
     */
    public final int channelCropRequestCode = 2211;

    // Lists and their adapters
    public final ArrayList<FirebaseFriends> publicationFollowers = new ArrayList<>();
    /**
     * The channels offered after a friend is long-pressed, shown in the add-channel form's list.
     */
    public final ArrayList<FirebaseFriends> channelFollowersList = new ArrayList<>();
    /**
     * Results of the handle search typed in the followers search bar.
     */
    final ArrayList<FirebaseFriends> subdomainFollowers = new ArrayList<>();
    final ArrayList<FirebaseJobVacanciesData> jobVacancies = new ArrayList<>();
    /**
     * Each adapter is bound to one of the final lists above in onCreate. A final list cannot be
     * swapped for another, so updates must change it in place, and the adapter sees every change.
     */
    public SubDomainsAdapter publicationFollowersAdapter;
    public SubDomainsFollowersAdapter channelFollowersAdapter;
    SubDomainsFollowersAdapter subdomainsFollowersAdapter;
    public ChannelMembersAdapter membersAdapter;
    JobVacanciesAdapter vacanciesAdapter;

    // Views of the screen and of its three included layouts
    public ProgressBar loadingProgressbar;
    /**
     * Roots of the included typing, FAB menu and add-channel layouts. Their visibility is what
     * shows or hides each panel.
     */
    public View includeViewLayoutTyping;
    public View includeViewFabMenu;
    public View includeViewAddChannelForm;
    public View followersSearchCard;
    public RecyclerView publicationFollowersRecyclerView;
    public RecyclerView subdomainsFollowersListRecyclerView;
    public RecyclerView vacanciesListRecyclerView;

    /**
     * The composer's views, all taken from the layoutTyping include.
     */
    public EditText typingEditText;
    public NestedScrollView layoutMediaScrollView;
    public ImageView closeMediaImageView;
    public ImageView imageView;
    public ImageView imageViewBG;
    public View audioView;
    public View videoViewLayout;
    public VideoView videoViewPlayer;
    public ImageView videoViewImageView;
    public TextInputEditText videoTitleEditText;
    public TextInputEditText videoDescriptionEditText;
    public TextView videoSubtitlesFilename;
    public ImageView songAlbumArt;
    public EditText songTitleEditText;
    public EditText songArtistsEditText;
    public EditText songGenreEditText;
    public TextInputLayout songGenreInputLayout;
    public TextView songLyricsFilename;
    public android.widget.CompoundButton songTermsAndConditionsCheckBox;

    /**
     * The add-channel form's inputs, taken from the itemFriendsGroups include.
     */
    public TextInputEditText channelNameEditText;
    public TextInputEditText channelPasswordEditText;
    public ShapeableImageView channelProfileImage;

    /**
     * The job vacancy form. onActivityResult checks the visibility of addJobEmployerRequirements
     * to decide whether a cropped image becomes the banner.
     */
    public NestedScrollView addJobEmployerRequirements;
    public ShapeableImageView addJobButton;
    public TextView addJobPublishButton;
    public TextView addJobGrandTotal;
    public ImageView addJobCampaignBanner;
    public TextInputEditText addJobEditTextTitle;
    public TextInputEditText addJobEditTextDescription;
    public TextInputEditText addJobEditTextGps;
    public TextInputEditText addJobEditTextTarget;
    public TextInputEditText addJobEditTextApplicantsThreshold;
    public TextInputEditText addJobEditTextJobType;
    public TextInputEditText addJobEditTextCampaignDuration;
    public TextInputLayout addJobInputLayoutApplicantsThreshold;
    public TextInputLayout addJobInputLayoutCampaignDuration;

    // Composer state
    public String publicationType = "text";
    /**
     * Uri.EMPTY means nothing has been picked. onActivityResult sets contentUri from the attach
     * button's pick, and the preview methods read it.
     */
    public Uri contentUri = Uri.EMPTY;
    /**
     * Set from a crop result while the post type is video and the job form is hidden.
     */
    public Uri thumbUri = Uri.EMPTY;
    /**
     * Set from an album art crop while the post type is audio and the job form is hidden.
     */
    public Uri audioUri = Uri.EMPTY;
    public Uri shareUri = Uri.EMPTY;
    public Uri documentUri = Uri.EMPTY;
    /** The video format ("Long" or "Short") stored as the post's category. */
    public String pendingText = "";
    /** Refunds policy link, from the app settings. */
    public String pendingTitle;
    /** Audio and video terms link, from the app settings. */
    public String pendingSubtitle;

    // Channel state: friends is the long-pressed friend, friendsData the channel picked for it.
    public FirebaseFriends friends;
    /**
     * The channel chosen from channelFollowersList for the long-pressed friend.
     */
    public FirebaseFriends friendsData;
    /**
     * Set by a crop result carrying channelCropRequestCode. It stays Uri.EMPTY while the channel
     * has no picked image.
     */
    public Uri channelImageUri = Uri.EMPTY;

    // Job vacancy state
    public BigDecimal jobPrice = BigDecimal.ZERO;
    /**
     * Written to the vacancy as grand_total only when submitJobVacancy is given an order number.
     */
    public double grandTotal;
    /**
     * Uri.EMPTY means no new banner was picked, and submitJobVacancy then stores the edited
     * vacancy's existing banner URL instead.
     */
    public Uri jobBannerUri = Uri.EMPTY;
    /**
     * Null for a new vacancy, in which case submitJobVacancy makes a random UUID. clearJobForm
     * sets it back to null.
     */
    public String vacancyId;
    /** Campaign duration of the vacancy being edited. */
    public String editingJobTitle;
    /** Banner URL of the vacancy being edited. */
    public String editingJobType;
    /**
     * Cleared along with the other editing fields by clearJobForm.
     */
    public Integer editingJobThreshold;
    public String editingJobStatus;
    /**
     * Of these, submitJobVacancy reads coordinatesText into employer_gps_coordinates, and stores
     * an empty string when it is null.
     */
    public String latitudeText;
    public String longitudeText;
    public String coordinatesText;
    public boolean isGpsAccepted;
    /**
     * Set by pickCv so the PDF that comes back later can be matched to the vacancy and the label
     * that was tapped.
     */
    public FirebaseJobVacanciesData clickedVacancy;
    public TextView clickedResponseDisplay;

    /**
     * registerForActivityResult has to run before the activity reaches STARTED, and the
     * constructor comes before onCreate, so the final launchers are always ready. Each one gets
     * its own selector from 0 to 6.
     */
    public Publications() {
        this.locationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PublicationsCallback2(this, (byte) 0));
        this.voicePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PublicationsCallback2(this, (byte) 1));
        this.cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PublicationsCallback2(this, (byte) 2));
        this.videoPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PublicationsCallback2(this, (byte) 3));
        // The three GetContent launchers have the same contract and differ only in their case
        // byte, so the case decides where a picked file goes.
        this.channelImageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new PublicationsCallback2(this, (byte) 4));
        this.profileImageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new PublicationsCallback2(this, (byte) 5));
        this.imageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new PublicationsCallback2(this, (byte) 6));
    }

    /**
     * Null until onCreate has run.
     */
    public final SettingsModel getSettingsModel() {
        return this.settingsModel;
    }

    public final PublicationsModel getPublicationsModel() {
        return this.publicationsModel;
    }

    public final UserModel getUserModel() {
        return this.userModel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before anything else because every view field and listener below is read from
        // this binding.
        ActivityPublicationsBinding viewBinding = ActivityPublicationsBinding.inflate(getLayoutInflater());
        this.binding = viewBinding;
        setContentView(viewBinding.getRoot());

        // Orientation 2 is landscape, where the action bar is hidden.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            if (getResources().getConfiguration().orientation == 2) ab.hide();
            else ab.show();
        }

        // Called before the view models are fetched and before the helpers below are built.
        FirebaseApp.initializeApp(this);

        // The provider is keyed to this activity, so a recreated screen gets the same model
        // instances back.
        ViewModelProvider provider = new ViewModelProvider(this);
        this.settingsModel = provider.get(SettingsModel.class);
        this.publicationsModel = provider.get(PublicationsModel.class);
        this.userModel = provider.get(UserModel.class);

        // The login comes from the intent's "Login" extra when it is a logged-in one, otherwise
        // from the latest stored login, as on Feeds.
        this.loginRepository = new TypedHolder3(this, (byte) 2);
        Intent intent = getIntent();
        // Null when there is no intent or no "Login" extra.
        LoginData extra = intent != null ? (LoginData) intent.getParcelableExtra("Login") : null;
        // Example: the extra is logged in as id A and the stored login is logged in as id B. The
        // ids differ, so A is saved, and the extra becomes the current login either way.
        if (extra != null && extra.isLoggedIn()) {
            LoginData stored = this.loginRepository.getLatestLogin();
            // A stored login that is logged in with the same id is not saved again, so reopening
            // the screen does not add a duplicate log entry.
            if (stored == null || !stored.isLoggedIn() || !Intrinsics.areEqual(stored.getId(), extra.getId())) {
                this.loginRepository.saveLoginLog(extra);
            }
            this.loginData = extra;
        } else {
            // When the extra is absent or logged out, the stored login wins even if it is logged
            // out too. A logged-out extra is used only when nothing is stored, and with neither
            // the placeholder stays.
            LoginData stored = this.loginRepository.getLatestLogin();
            if (stored != null) this.loginData = stored;
            else if (extra != null) this.loginData = extra;
        }

        this.repository = new NotificationSettingsRepository(this);
        this.errorNotification = new NotificationHelper3(this, (byte) 0);
        this.successNotification = new NotificationHelper3(this, (byte) 2);
        // Permission is asked at startup through the success helper, before any notice is shown.
        this.successNotification.requestPermission(this);
        this.uploadingNotification = new UploadNotifier(this);
        this.newMessageNotification = new NewMessageNotification(this);
        // A logged-in user's new messages from others show their notice while the screen is in front (PublicationsCallback kind 6), as on Feeds.
        if (this.loginData.isLoggedIn()) new com.valdera.zero.utils.NewMessageListener().listenWhileResumed(this, this.loginData.getId(), new PublicationsCallback(this, (byte) 6));
        // Payment results come back through PublicationsCallback kind 3.
        this.paymentManager = new ZeroPaymentManager(this, new PublicationsCallback(this, (byte) 3));

        // Each handler gets the launcher it asks through, and that launcher's
        // PublicationsCallback2 case hands the result back to the handler.
        this.gpsCoordinates = new GPSCoordinates(this, this.locationPermissionLauncher);
        this.voicePermissionHandler = new VoiceRecorderPermissionHandler(this, this.voicePermissionLauncher);
        this.cameraPermissionHandler = new CameraPermissionHandler(this, this.cameraPermissionLauncher);
        this.videoPermissionHandler = new VideoRecorderPermissionHandler(this, this.videoPermissionLauncher);

        // The menu controller gets the login as it stands now and all four permission launchers.
        // onCreateOptionsMenu keeps its login current after this.
        this.topBarMenu = new ActivityMenuController(this, this.loginData, this.activityData, this.locationPermissionLauncher, this.voicePermissionLauncher, this.cameraPermissionLauncher, this.videoPermissionLauncher);
        // onCreateOptionsMenu calls topBarMenu.setupMenu directly, so the menu is rebuilt only
        // after topBarMenu exists.
        invalidateOptionsMenu();

        // Views
        this.loadingProgressbar = viewBinding.loadingProgressbar;
        this.includeViewLayoutTyping = viewBinding.layoutTyping.getRoot();
        this.includeViewFabMenu = viewBinding.layoutFabMenu.getRoot();
        this.includeViewAddChannelForm = viewBinding.itemFriendsGroups.getRoot();
        this.followersSearchCard = viewBinding.layoutFollowersList;
        this.publicationFollowersRecyclerView = viewBinding.messagesFriendsList;
        this.subdomainsFollowersListRecyclerView = viewBinding.followersList;
        this.vacanciesListRecyclerView = viewBinding.vacanciesList;

        this.typingEditText = viewBinding.layoutTyping.layoutTypingEditText;
        // Given the typing layout's root, the send card and the text field.
        this.keyboardManager = new KeyboardInputs(viewBinding.layoutTyping.getRoot(), viewBinding.layoutTyping.layoutTypingSendMessageCard, this.typingEditText);
        this.layoutMediaScrollView = viewBinding.layoutTyping.layoutMediaScrollView;
        this.closeMediaImageView = viewBinding.layoutTyping.layoutCloseMediaImageView;
        this.imageView = viewBinding.layoutTyping.layoutMediaImageView;
        this.imageViewBG = viewBinding.layoutTyping.layoutMediaImageBg;
        this.audioView = viewBinding.layoutTyping.layoutMediaAudioView;
        this.videoViewLayout = viewBinding.layoutTyping.layoutMediaVideo;
        this.videoViewPlayer = viewBinding.layoutTyping.layoutMediaVideoView;
        this.videoViewImageView = viewBinding.layoutTyping.videoThumbnail;
        this.videoTitleEditText = viewBinding.layoutTyping.videoTextInputEditTextTitle;
        this.videoDescriptionEditText = viewBinding.layoutTyping.videoTextInputEditTextDescription;
        this.videoSubtitlesFilename = viewBinding.layoutTyping.videoTextFileName;
        this.songAlbumArt = viewBinding.layoutTyping.songAlbumArt;
        this.songTitleEditText = viewBinding.layoutTyping.textInputEditTextTitle;
        this.songArtistsEditText = viewBinding.layoutTyping.textInputEditTextArtists;
        this.songGenreEditText = viewBinding.layoutTyping.textInputEditTextGenre;
        this.songGenreInputLayout = viewBinding.layoutTyping.textInputLayoutGenre;
        this.songLyricsFilename = viewBinding.layoutTyping.songLyricsTextFileName;
        this.songTermsAndConditionsCheckBox = viewBinding.layoutTyping.audioTermsConditionsCheckbox;

        // Channel form inputs, read by the channel validators and watcher modes 9 and 10.
        this.channelNameEditText = viewBinding.itemFriendsGroups.channelNameInputEditText;
        this.channelPasswordEditText = viewBinding.itemFriendsGroups.channelPasswordInputEditText;
        this.channelProfileImage = viewBinding.itemFriendsGroups.channelProfileImage;

        // Job form views. The watchers and validators below read these fields.
        this.addJobEmployerRequirements = viewBinding.employerJobRequirementsForm;
        this.addJobButton = viewBinding.addJobButton;
        this.addJobPublishButton = viewBinding.addJobPublishButton;
        this.addJobGrandTotal = viewBinding.addJobGrandTotal;
        this.addJobCampaignBanner = viewBinding.campaignBanner;
        this.addJobEditTextTitle = viewBinding.textInputEditTextJobTitle;
        this.addJobEditTextDescription = viewBinding.textInputEditTextJobDescription;
        this.addJobEditTextGps = viewBinding.textInputEditTextLocationCoordinates;
        this.addJobEditTextTarget = viewBinding.textInputEditTextTargetEmployee;
        this.addJobEditTextApplicantsThreshold = viewBinding.textInputEditTextApplicantsThreshold;
        this.addJobEditTextJobType = viewBinding.textInputEditTextJobType;
        this.addJobEditTextCampaignDuration = viewBinding.textInputEditTextCampaignDuration;
        this.addJobInputLayoutApplicantsThreshold = viewBinding.textInputLayoutApplicantsThreshold;
        this.addJobInputLayoutCampaignDuration = viewBinding.textInputLayoutCampaignDuration;

        // Lists: friends (tap opens a channel, the switch follows), the channels offered when a
        // friend is long-pressed (tap adds the friend), and the handle search results.
        this.publicationFollowersAdapter = new SubDomainsAdapter(this, this.loginData, this.publicationFollowers, new PublicationsCallback(this, (byte) 0), new PublicationsCallback(this, (byte) 8));
        // Items are laid out in a single vertical column.
        this.publicationFollowersRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.publicationFollowersRecyclerView.setAdapter(this.publicationFollowersAdapter);
        // An item touch listener sees each touch on this list before the rows handle it.
        this.publicationFollowersRecyclerView.addOnItemTouchListener(new GestureInterceptor(this));

        // This list sits inside the add-channel form, not in the main layout.
        this.channelFollowersAdapter = new SubDomainsFollowersAdapter(this, this.loginData, this.channelFollowersList, new PublicationsCallback(this, (byte) 1), new PublicationsCallback(this, (byte) 8));
        RecyclerView channelNamesList = viewBinding.itemFriendsGroups.channelNamesList;
        channelNamesList.setLayoutManager(new LinearLayoutManager(this));
        channelNamesList.setAdapter(this.channelFollowersAdapter);

        // Taps in the search results go to kind 7. Kind 8 is shared by all three lists.
        this.subdomainsFollowersAdapter = new SubDomainsFollowersAdapter(this, this.loginData, this.subdomainFollowers, new PublicationsCallback(this, (byte) 7), new PublicationsCallback(this, (byte) 8));
        this.subdomainsFollowersListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.subdomainsFollowersListRecyclerView.setAdapter(this.subdomainsFollowersAdapter);

        // Vacancies: a tap opens the vacancy in the job form (PublicationsCallback 9), the CV
        // button picks a PDF to send to the employer.
        this.vacanciesAdapter = new JobVacanciesAdapter(this, this.loginData, new PublicationsCallback(this, (byte) 9), this::pickCv);
        this.vacanciesListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.vacanciesListRecyclerView.setAdapter(this.vacanciesAdapter);

        // Buttons (the action numbers are PublicationClickListener2's cases)
        viewBinding.layoutTyping.layoutAttachFileButton.setOnClickListener(new PublicationClickListener2(this, (byte) 0));
        viewBinding.layoutTyping.layoutTypingSendMessageButton.setOnClickListener(new PublicationClickListener2(this, (byte) 1));
        this.videoViewPlayer.setOnClickListener(new PublicationClickListener2(this, (byte) 2));
        this.addJobButton.setOnClickListener(new PublicationClickListener2(this, (byte) 3));
        this.videoViewImageView.setOnClickListener(new PublicationClickListener2(this, (byte) 4));
        viewBinding.refundsAndPaymentsPolicy.setOnClickListener(new PublicationClickListener2(this, (byte) 5));
        viewBinding.addJobCancelButton.setOnClickListener(new PublicationClickListener2(this, (byte) 6));
        this.addJobPublishButton.setOnClickListener(new PublicationClickListener2(this, (byte) 7));
        viewBinding.itemFriendsGroups.channelAddButton.setOnClickListener(new PublicationClickListener2(this, (byte) 8));
        viewBinding.itemFriendsGroups.channelCloseButton.setOnClickListener(new PublicationClickListener2(this, (byte) 9));
        this.channelProfileImage.setOnClickListener(new PublicationClickListener2(this, (byte) 10));
        this.songAlbumArt.setOnClickListener(new PublicationClickListener2(this, (byte) 11));
        this.addJobCampaignBanner.setOnClickListener(new PublicationClickListener2(this, (byte) 12));
        this.closeMediaImageView.setOnClickListener(new PublicationClickListener2(this, (byte) 13));
        viewBinding.layoutTyping.attachVideoTextFileButton.setOnClickListener(new PublicationClickListener2(this, (byte) 14));
        viewBinding.layoutTyping.attachLyricsTextFileButton.setOnClickListener(new PublicationClickListener2(this, (byte) 15));
        viewBinding.layoutTyping.audioTermsConditionsAnchor.setOnClickListener(new PublicationClickListener2(this, (byte) 16));

        // Text fields (the modes are PublicationsTextWatcher's)
        this.typingEditText.addTextChangedListener(new PublicationsTextWatcher(this, (byte) 0));
        // The search bar's inner text field is found by the appcompat id. If it is missing, the
        // search watcher and the editor action are not attached at all.
        TextView searchText = viewBinding.followersSearchBar.findViewById(androidx.appcompat.R.id.search_src_text);
        if (searchText != null) {
            searchText.addTextChangedListener(new PublicationsTextWatcher(this, (byte) 1));
            searchText.setOnEditorActionListener(new SearchEditorActionListener(this, (byte) 2));
        }
        this.addJobEditTextTitle.addTextChangedListener(new PublicationsTextWatcher(this, (byte) 2));
        this.addJobEditTextDescription.addTextChangedListener(new PublicationsTextWatcher(this, (byte) 3));
        this.addJobEditTextGps.addTextChangedListener(new PublicationsTextWatcher(this, (byte) 4));
        this.addJobEditTextTarget.addTextChangedListener(new PublicationsTextWatcher(this, (byte) 5));
        this.addJobEditTextApplicantsThreshold.addTextChangedListener(new PublicationsTextWatcher(this, (byte) 6));
        this.addJobEditTextJobType.addTextChangedListener(new PublicationsTextWatcher(this, (byte) 7));
        this.addJobEditTextCampaignDuration.addTextChangedListener(new PublicationsTextWatcher(this, (byte) 8));
        this.channelNameEditText.addTextChangedListener(new PublicationsTextWatcher(this, (byte) 9));
        this.channelPasswordEditText.addTextChangedListener(new PublicationsTextWatcher(this, (byte) 10));
        // The watcher is given the genre resource array, copied into a mutable ArrayList.
        this.songGenreEditText.addTextChangedListener(new ValidatingTextWatcher(new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.genre))), this, (byte) 1));

        // Started only after every view and adapter is assigned, because these tasks fill the
        // lists and the form.
        PublicationsTasks.loadConfig(this);
        PublicationsTasks.loadFollowers(this);
        PublicationsTasks.loadVacancies(this);
    }

    /** The notifications open this screen single-top: an open screen gets their intent here. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs first, so a later getIntent returns this intent and not the one the
        // screen was created with.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Volatile, so a read on another thread sees the latest value.
        isActive = true;
        // Rebuilds the menu on return, so a login changed elsewhere updates the status icon
        // colour.
        invalidateOptionsMenu();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared on pause, so notices are shown again as soon as the screen leaves the front.
        isActive = false;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The latest stored login replaces the current one. If nothing is stored, the current
        // login is kept.
        LoginData latest = this.loginRepository != null ? this.loginRepository.getLatestLogin() : null;
        if (latest != null) {
            this.loginData = latest;
            if (this.topBarMenu != null) this.topBarMenu.loginData = latest;
        }
        this.topBarMenu.setupMenu(menu, getMenuInflater());
        MenuItem item = menu != null ? menu.findItem(R.id.menu_item_online_status) : null;
        if (item != null && item.getIcon() != null) {
            // mutate gives this item its own copy of the drawable, so the tint does not change
            // other places that share the same icon.
            Drawable icon = item.getIcon().mutate();
            icon.setTint(this.loginData.isLoggedIn() ? Color.GREEN : Color.BLACK);
            item.setIcon(icon);
        }
        // Returning true shows the menu.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The top bar controller gets each item first. Anything it does not handle goes to the
        // default handling.
        if (this.topBarMenu.onMenuItemSelected(menuItem)) {
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /** Text, or a picture, video or song shared into the app (Feeds forwards the share intent here). */
    public final void handleIntent(Intent intent) {
        // A new follower's notification (OfflineNotificationService: type "new_follower", resource_id the
        // follower) brings that follower to the top of the list, fetched when not listed yet.
        if (intent != null && "new_follower".equals(intent.getStringExtra("type"))) PublicationsTasks.reorderFollowers(this, String.valueOf(intent.getStringExtra("resource_id")));
        // Only SEND intents go further.
        if (intent == null || !"android.intent.action.SEND".equals(intent.getAction())) return;
        String type = intent.getType();
        Uri stream = intent.getParcelableExtra("android.intent.extra.STREAM");
        // Example: type "image/png" with a stream is handed to onActivityResult as a RESULT_OK
        // pick, so it fills the form exactly like the attach button. Plain text, or a media type
        // without a stream, uses EXTRA_TEXT instead.
        if (type != null && !type.startsWith("text/") && stream != null) {
            // It fills the form as the attach button's pick does.
            onActivityResult(KeyboardInputs.FILE_PICKER_REQUEST_CODE, -1, new Intent().setDataAndType(stream, type));
        } else {
            // A share with no text leaves the composer as it is.
            String text = intent.getStringExtra("android.intent.extra.TEXT");
            if (text != null) setTypingMessage(text);
        }
    }

    /** Shows contentUri in the composer's image views. */
    public final void showImagePreview() {
        // The foreground and background image views show the same uri.
        this.layoutMediaScrollView.setVisibility(View.VISIBLE);
        this.closeMediaImageView.setVisibility(View.VISIBLE);
        this.imageView.setVisibility(View.VISIBLE);
        this.imageView.setImageURI(this.contentUri);
        this.imageViewBG.setVisibility(View.VISIBLE);
        this.imageViewBG.setImageURI(this.contentUri);
    }

    public final void setTypingMessage(String message) {
        this.typingEditText.setText(message);
        // Puts the cursor at the end of the new text.
        this.typingEditText.setSelection(this.typingEditText.getText().length());
    }

    // ---- picked files ----

    /** Size of the file behind the uri in MB, 0 when it cannot be opened. */
    public final double getFileSizeMb(Uri uri) {
        // 1048576 is 1024 × 1024, so 5,242,880 bytes gives 5.0. try-with-resources closes the
        // descriptor, and any exception while opening it returns 0.
        try (ParcelFileDescriptor descriptor = getContentResolver().openFileDescriptor(uri, "r")) {
            return descriptor != null ? descriptor.getStatSize() / 1048576.0 : 0.0;
        } catch (Exception e) {
            return 0.0;
        }
    }

    /** True for images larger than 4096 px on a side. */
    public final boolean isLargeImage(Uri uri) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Decoding bounds only fills outWidth and outHeight without allocating pixels.
        bounds.inJustDecodeBounds = true;
        try (InputStream stream = getContentResolver().openInputStream(uri)) {
            if (stream != null) BitmapFactory.decodeStream(stream, null, bounds);
        } catch (Exception e) {
            return false;
        }
        // Example: 4000 × 5000 returns true and exactly 4096 × 4096 returns false. When the stream
        // is null nothing is decoded and the sizes stay 0, so the result is false.
        return bounds.outWidth > 4096 || bounds.outHeight > 4096;
    }

    /** The provider's display name of the uri, or null. */
    public final String getDisplayName(Uri uri) {
        // Only the first row is read. A missing display name column or any query exception returns
        // null.
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_display_name");
                if (index != -1) return cursor.getString(index);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /** Crops a large picked image; the result comes back with imageCropRequestCode. */
    public final void startImageCrop(Uri uri) {
        // The millisecond timestamp gives each crop its own cache file. The result is saved as
        // JPEG at quality 85 and scaled to fit within 1920 × 1920.
        File cropFile = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(85);
        UCrop.of(uri, Uri.fromFile(cropFile)).withMaxResultSize(1920, 1920).withOptions(options).start(this, this.imageCropRequestCode);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result codes below are handled only after the base class has seen the result.
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. A cropped image is used as if it had been picked directly.
        if (resultCode != -1 || data == null) return;
        // The composer's attach button (KeyboardInputs.openFilePicker): the file's MIME type gives the post type.
        if (requestCode == KeyboardInputs.FILE_PICKER_REQUEST_CODE && data.getData() != null) {
            // resolveType can return null, and String.valueOf turns that into "null". Example:
            // "image/jpeg" has its slash at 5, so kind is "image". "null" has no slash, so the cut
            // is at max(0, -1) = 0, kind is "", and the method returns.
            String type = String.valueOf(data.resolveType(this));
            String kind = type.substring(0, Math.max(0, type.indexOf('/')));
            if (!kind.equals("image") && !kind.equals("audio") && !kind.equals("video")) return;
            // contentUri is set before the preview, because showImagePreview reads it.
            this.contentUri = data.getData();
            this.publicationType = kind;
            if (kind.equals("image")) { showImagePreview(); return; }
            this.layoutMediaScrollView.setVisibility(View.VISIBLE);
            this.closeMediaImageView.setVisibility(View.VISIBLE);
            (kind.equals("audio") ? this.audioView : this.videoViewLayout).setVisibility(View.VISIBLE);
            if (kind.equals("video")) this.videoViewPlayer.setVideoURI(this.contentUri);
            return;
        }
        // Results other than the file picker are read as UCrop output. A result with no output uri
        // stops here.
        Uri output = UCrop.getOutput(data);
        if (output == null) return;
        if (requestCode == this.imageCropRequestCode) {
            // Example: with the job form open and the type video, the crop becomes the banner.
            // With the form hidden and the type text, it also becomes the banner, because text has
            // no branch of its own.
            boolean isJobForm = this.addJobEmployerRequirements.getVisibility() == View.VISIBLE;
            if (!isJobForm && "video".equals(this.publicationType)) { this.videoViewImageView.setImageURI(output); this.thumbUri = output; }
            else if (!isJobForm && "audio".equals(this.publicationType)) { this.songAlbumArt.setImageURI(output); this.audioUri = output; }
            else { this.addJobCampaignBanner.setImageURI(output); this.jobBannerUri = output; }
        } else if (requestCode == this.channelCropRequestCode) {
            // The channel avatar preview and channelImageUri are set together.
            this.channelProfileImage.setImageURI(output);
            this.channelImageUri = output;
        }
    }

    // ---- lists ----

    public final void loadSubdomainFollowers(String query) {
        // The handle search results are loaded by PublicationsTasks.
        PublicationsTasks.loadSubdomainFollowers(this, query);
    }

    public final void loadUsers(List<String> ids, Function1 callback) {
        // callback receives the loaded users.
        PublicationsTasks.loadUsers(this, ids, callback);
    }

    /** Reloads the job vacancies list. */
    public final void loadPublications() {
        // Reloads only the vacancies, even though the name says publications.
        PublicationsTasks.loadVacancies(this);
    }

    // ---- job vacancy form ----

    public static String formatCoordinate(double value, boolean isLatitude) {
        // Example: (-33.9249, latitude) gives "33.924900 S" and (18.4241, longitude) gives
        // "18.424100 E". Zero counts as N or E. Locale.US keeps '.' as the decimal mark whatever
        // the device language is.
        String hemisphere = isLatitude ? (value < 0 ? "S" : "N") : (value < 0 ? "W" : "E");
        return String.format(Locale.US, "%.6f %s", Math.abs(value), hemisphere);
    }

    /**
     * matches() has to cover the whole text. Each part allows a minus sign, one to three whole
     * digits, an optional fraction and an optional hemisphere letter. Both "-33.92,18.42" and
     * formatCoordinate's two outputs joined by ", " match.
     */
    private static final Pattern GPS_PATTERN = Pattern.compile(
            "\\s*-?\\d{1,3}(\\.\\d+)?(\\s*[NSns])?\\s*,\\s*-?\\d{1,3}(\\.\\d+)?(\\s*[EWew])?\\s*");

    /**
     * A TextInputEditText sits inside an inner frame of its TextInputLayout, so the layout is two
     * parents up. A null error clears the message. The valid flag is returned unchanged, so a
     * validator can return this call directly.
     */
    private static boolean setError(TextInputEditText field, boolean valid, String message) {
        if (field != null && field.getParent() != null && field.getParent().getParent() instanceof TextInputLayout) {
            ((TextInputLayout) field.getParent().getParent()).setError(valid ? null : message);
        }
        return valid;
    }

    public final boolean validateGps(String text) {
        // Null text fails, as does any text that does not match the whole pattern.
        return setError(this.addJobEditTextGps, text != null && GPS_PATTERN.matcher(text).matches(), "Enter coordinates as latitude, longitude");
    }

    public final boolean validateJobTitle(String text) {
        // isBlank also fails text made only of whitespace, so "   " counts as missing.
        return setError(this.addJobEditTextTitle, text != null && !StringsKt.isBlank(text), "Job title is required");
    }

    public final boolean validateJobDescription(String text) {
        return setError(this.addJobEditTextDescription, text != null && !StringsKt.isBlank(text), "Job description is required");
    }

    public final boolean validateJobTarget(String text) {
        return setError(this.addJobEditTextTarget, text != null && !StringsKt.isBlank(text), "Target employee is required");
    }

    public final boolean validateJobType(String text) {
        return setError(this.addJobEditTextJobType, text != null && !StringsKt.isBlank(text), "Job type is required");
    }

    public final boolean validateApplicantsThreshold(int threshold) {
        // Both bounds are included: 10 and 50000 pass, while 9 and 50001 fail.
        boolean valid = threshold >= 10 && threshold <= 50000;
        // The error goes on the layout field directly and does not go through setError.
        this.addJobInputLayoutApplicantsThreshold.setError(valid ? null : "Enter a valid number (10\u201350,000)");
        return valid;
    }

    public final boolean validateCampaignDuration(int days) {
        // Both bounds are included: 7 and 30 days pass, while 6 and 31 fail.
        boolean valid = days >= 7 && days <= 30;
        this.addJobInputLayoutCampaignDuration.setError(valid ? null : "Enter a valid number (7\u201330)");
        return valid;
    }

    public final boolean validateChannelName(String name) {
        return setError(this.channelNameEditText, name != null && !StringsKt.isBlank(name), "Channel name is required");
    }

    public final boolean validateChannelPassword() {
        // Reads the field itself and takes no argument, unlike the other validators.
        String password = String.valueOf(this.channelPasswordEditText.getText());
        return setError(this.channelPasswordEditText, !StringsKt.isBlank(password), "Channel password is required");
    }

    /** Empties the job form and leaves edit mode. */
    public final void clearJobForm() {
        // With vacancyId null, the next submit gets a new UUID and is stored as a new vacancy.
        this.vacancyId = null;
        this.editingJobTitle = null;
        this.editingJobType = null;
        this.editingJobThreshold = null;
        this.editingJobStatus = null;
        // Back to Uri.EMPTY, so the next submit uses editingJobType, which is now null and so
        // stored as "".
        this.jobBannerUri = Uri.EMPTY;
        // Setting the text also runs the job field watchers attached in onCreate.
        this.addJobEditTextTitle.setText("");
        this.addJobEditTextDescription.setText("");
        this.addJobEditTextGps.setText("");
        this.addJobEditTextTarget.setText("");
        this.addJobEditTextApplicantsThreshold.setText("");
        this.addJobEditTextJobType.setText("");
        this.addJobEditTextCampaignDuration.setText("");
        // Shows the default banner image again.
        this.addJobCampaignBanner.setImageResource(R.drawable.baseline_factory_24);
        this.addJobPublishButton.setText("Publish");
        this.addJobGrandTotal.setText("");
    }

    /**
     * Stores the vacancy in the form: a new one after its fee was paid, or vacancyId's one when it
     * is edited. orderNumber is null for an edit that needs no payment.
     */
    public final void submitJobVacancy(String orderNumber, boolean isUpdate) {
        // An edit keeps vacancyId, and a new vacancy gets a random UUID.
        String id = this.vacancyId != null ? this.vacancyId : java.util.UUID.randomUUID().toString();
        // LinkedHashMap keeps the keys in the order they are put.
        LinkedHashMap<String, String> job = new LinkedHashMap<>();
        job.put("id", id);
        job.put("employer_id", this.loginData.getId());
        job.put("employer_name", this.loginData.getName());
        job.put("employer_surname", this.loginData.getSurname());
        job.put("employer_sub_domain", this.loginData.getSubDomain());
        job.put("employer_account_type", this.loginData.getAccountType());
        job.put("employer_email", this.loginData.getEmail());
        job.put("employer_phone_number", this.loginData.getPhoneNumber());
        // A null coordinatesText is stored as an empty string.
        job.put("employer_gps_coordinates", this.coordinatesText != null ? this.coordinatesText : "");
        // The form fields are trimmed and stored as strings, including the threshold and the
        // duration.
        job.put("job_location", String.valueOf(this.addJobEditTextGps.getText()).trim());
        job.put("job_title", String.valueOf(this.addJobEditTextTitle.getText()).trim());
        job.put("job_description", String.valueOf(this.addJobEditTextDescription.getText()).trim());
        job.put("job_target", String.valueOf(this.addJobEditTextTarget.getText()).trim());
        job.put("job_threshold", String.valueOf(this.addJobEditTextApplicantsThreshold.getText()).trim());
        job.put("job_type", String.valueOf(this.addJobEditTextJobType.getText()).trim());
        job.put("campaign_duration", String.valueOf(this.addJobEditTextCampaignDuration.getText()).trim());
        // Only a paid publish carries these keys. Example: grandTotal 250.0 is stored as "250.0",
        // with order_status "Pending".
        if (orderNumber != null) {
            job.put("order_number", orderNumber);
            job.put("grand_total", String.valueOf(this.grandTotal));
            job.put("order_status", "Pending");
        }
        // Epoch milliseconds, stored as text.
        job.put("publish_date", String.valueOf(System.currentTimeMillis()));
        // The progress bar is shown here and is not hidden anywhere in this method.
        this.loadingProgressbar.setVisibility(View.VISIBLE);
        // editingJobType holds the edited vacancy's banner URL, as its field comment says.
        String banner = this.editingJobType;
        // When no new banner was picked, the existing URL, or "", is stored. When a banner was
        // picked, the key is left out of the map that goes to publishWithBanner.
        if (Intrinsics.areEqual(this.jobBannerUri, Uri.EMPTY)) {
            job.put("campaign_banner", banner != null ? banner : "");
        }
        // A null order number is passed on as "".
        PublicationsTasks.publishWithBanner(this, id, job, isUpdate, orderNumber != null ? orderNumber : "");
    }

    public final void publishJob(String campaignId, LinkedHashMap<String, String> job, boolean currentJobQuery, String jType) {
        // Passes its arguments unchanged to PublicationsTasks.publishJob.
        PublicationsTasks.publishJob(this, campaignId, job, currentJobQuery, jType);
    }

    /**
     * The CV button of a vacancy: remembers the vacancy and its response label, then picks a PDF.
     * The picked file comes back through PublicationsCallback2's default case.
     */
    public final Unit pickCv(Object vacancy, Object responseDisplay) {
        // The adapter passes untyped values, so arguments of any other type would throw
        // ClassCastException here.
        this.clickedVacancy = (FirebaseJobVacanciesData) vacancy;
        this.clickedResponseDisplay = (TextView) responseDisplay;
        // The MIME filter limits the picker to PDFs.
        this.imageLauncher.launch("application/pdf");
        // Unit.INSTANCE is returned to satisfy the Kotlin function type.
        return Unit.INSTANCE;
    }

    // ---- channels ----

    /**
     * Finishes channel creation on the main thread (PublicationChannelTask kind 0): error is null
     * when the channel was stored.
     */
    public final void onChannelCreated(Throwable error, String channelId, Object profileImage, String channelName, String channelSubDomain, String password) {
        // The profile image goes into a Ref.ObjectRef holder, which PublicationChannelTask
        // receives.
        Ref.ObjectRef holder = new Ref.ObjectRef();
        holder.element = profileImage;
        // A failure is passed on as a Kotlin Result failure object, and success is passed on as
        // Unit.
        Object result = error != null ? ResultKt.createFailure(error) : Unit.INSTANCE;
        // Runs on the main thread in the lifecycle scope, so the task is cancelled when the screen
        // is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new PublicationChannelTask(this, result, channelId, holder, channelName, channelSubDomain, password, null));
    }

    // ---- messages out ----

    /** Sends an e-mail through the mail API (EmailSendCoroutine). */
    public final void sendApplicantMessage(String from, String to, String apiKey, String htmlBody, String subject) {
        // The IO dispatcher keeps the network call off the main thread. The arguments are passed
        // in a different order from this method's parameters: to, apiKey, subject, htmlBody, then
        // from.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new EmailSendCoroutine(to, apiKey, subject, htmlBody, from, null, (byte) 0));
    }

    /** Sends a push to userId through the app's FCM-send endpoint; nothing without an URL. */
    public static void sendNotification(String userId, String title, String body, String fcmSendUrl, String activity, String type, String resourceId) {
        // A null or blank URL returns before any request is built.
        if (fcmSendUrl == null || StringsKt.isBlank(fcmSendUrl)) return;
        // Sent as a form-encoded body. resource_id is what handleIntent reads back as the follower
        // to move to the top of the list.
        FormBody form = new FormBody.Builder()
                .add("user_id", userId)
                .add("title", title)
                .add("body", body)
                .add("activity", activity)
                .add("type", type)
                .add("resource_id", resourceId)
                .build();
        // The form body makes this a POST.
        Request request = new Request.Builder().url(fcmSendUrl).post(form).build();
        // enqueue runs the call on OkHttp's own threads, so the caller does not wait. The shared
        // static client reuses its connections and threads across calls.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, java.io.IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response releases its connection back to the client.
                response.close();
            }
        });
    }
}
