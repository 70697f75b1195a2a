package com.valdera.zero.view;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;
import kotlin.Pair;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.service.notification.StatusBarNotification;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/*
import com.google.android.gms.internal.playcore_age_signals.zzo;
import com.google.android.gms.internal.playcore_age_signals.zzr;
*/
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.agesignals.AgeSignalsManager;
import com.google.android.play.agesignals.AgeSignalsManagerFactory;
import com.google.android.play.agesignals.AgeSignalsRequest;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.Firebase;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseKt;
import com.google.firebase.appcheck.FirebaseAppCheckKt;
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.valdera.zero.R;
import com.valdera.zero.model.ActivityData;
import com.valdera.zero.model.BasePublication;
import com.valdera.zero.model.FirebaseComment;
import com.valdera.zero.model.ImagePublication;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.model.PublicationsModel;
import com.valdera.zero.model.SettingsModel;
import com.valdera.zero.model.SongPublication;
import com.valdera.zero.model.TextPublication;
import com.valdera.zero.model.UserModel;
import com.valdera.zero.model.VideoPublication;
import com.valdera.zero.utils.AlertsListener;
import com.valdera.zero.utils.CameraPermissionHandler;
import com.valdera.zero.utils.GPSCoordinates;
import com.valdera.zero.utils.MediaLoadState;
import com.valdera.zero.utils.NewMessageListener;
import com.valdera.zero.utils.NotificationSettingsRepository;
import com.valdera.zero.utils.PublicationRepository;
import com.valdera.zero.utils.VideoRecorderPermissionHandler;
import com.valdera.zero.utils.VoiceRecorderPermissionHandler;
import com.valdera.zero.utils.PublicationDatabase;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

import unnamed.ActionClickListener2;
import unnamed.ActivityMenuController;
import unnamed.ActivityResultHandler;
/*
import unnamed.AlertSender;
import unnamed.AlertsListener;
*/
/*
import unnamed.CenterSnapHelper;
*/
/*
import unnamed.ChatNotifier;
*/
import unnamed.ClickHandler;
import unnamed.DismissNotificationTask;
import unnamed.DispatchRunnable;
import unnamed.FabMenuController;
import unnamed.FeedsChildAttachListener;
import unnamed.FeedsClickListener;
import unnamed.FeedsEventHandler;
import unnamed.FeedsFailureListener;
import unnamed.FeedsFetchCoroutine;
import unnamed.FeedsRunnable;
import unnamed.FeedsScrollListener;
import unnamed.FeedsViewModelProvider;
/*
import unnamed.InsetsHandler;
import unnamed.LayoutConstraints;
import unnamed.LocationSender;
*/
import unnamed.MediaCodecWrapper;
import unnamed.MultiCaseCoroutine;
import unnamed.NetworkMonitor;
import unnamed.ZipLogger;
import unnamed.NotificationHelper2;
import unnamed.PasswordHasher;
import unnamed.PauseSyncCoroutine;
import unnamed.PermissionCallback;
/*
import unnamed.PickerContract;
*/
import unnamed.ProviderC;
import unnamed.PublicationAdapter;
import unnamed.PublicationDeepLinkCoroutine;
import unnamed.PublicationRefreshCoroutine;
/*
import unnamed.PublicationRepository;
*/
import unnamed.PublicationsRefreshJob;
import unnamed.RequestCallback;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;
import unnamed.SortComparator;
import unnamed.SuccessListener;
import unnamed.TaskRunner;
import unnamed.TypedHolder;
import unnamed.TypedHolder3;
import unnamed.ViewRunnable;
/*
import unnamed.a6;
import unnamed.b81;
import unnamed.be1;
import unnamed.br5;
import unnamed.d77;
import unnamed.dp6;
import unnamed.e56;
import unnamed.g2;
import unnamed.h05;
import unnamed.is0;
import unnamed.iw0;
import unnamed.k63;
import unnamed.ko5;
import unnamed.kr5;
import unnamed.ks2;
import unnamed.kw4;
import unnamed.ld5;
import unnamed.lp6;
import unnamed.lu5;
import unnamed.mu5;
import unnamed.mw2;
import unnamed.ok0;
import unnamed.ou2;
import unnamed.pz5;
import unnamed.q5;
import unnamed.q9;
import unnamed.qa4;
import unnamed.qc6;
import unnamed.qr2;
import unnamed.rj3;
import unnamed.rt4;
import unnamed.rw4;
import unnamed.sm1;
import unnamed.sx4;
import unnamed.th3;
import unnamed.u4;
import unnamed.u61;
import unnamed.u67;
import unnamed.va3;
import unnamed.vj0;
import unnamed.w31;
import unnamed.wj0;
import unnamed.ym1;
import unnamed.zv0;
*/

public final class Feeds extends BaseActivity {
    /**
     * Set to true in onCreate and onResume and to false in onPause and onDestroy. It is static, so
     * it describes whichever Feeds instance changed it last. It is volatile, so a read from any
     * thread sees the latest write.
     */
    public static volatile boolean isForeground = false;
    /**
     * One client shared by every instance of this activity. saveFcmToken enqueues its asynchronous
     * POST through it, so the connection pool outlives any single activity.
     */
    public static final OkHttpClient httpClient = new OkHttpClient();

    /**
     * Replaced by the "Data" parcelable in onRestoreInstanceState. It is passed to the menu and
     * FAB controllers, and its name and description are what onCreate logs.
     */
    public ActivityData activityData = new ActivityData(Feeds.class, "Feeds");
    /**
     * Placeholder login used until onCreate resolves a real one. handleLogin and onCreate fall
     * back to it only when neither the intent nor the login repository supplies a login.
     */
    public LoginData loginData = new LoginData("", "", "", "", "", "", "", "", "", false, "", "basic", "true", "", "", "");
    public NetworkMonitor networkMonitor;
    public ActivityMenuController topBarMenu;

    /**
     * Each ViewModelLazy builds its model only on the first getValue. getPublicationsModel and
     * getUserModel below are those reads, and each casts the value to its model class.
     */
    public final ViewModelLazy settingsViewModel;
    public final ViewModelLazy publicationsViewModel$delegate;
    public final ViewModelLazy userViewModel$delegate;

    /**
     * Null until onCreate or handleLogin creates it. Most readers throw
     * UninitializedPropertyAccessException if it is still null, so any new caller must run after
     * one of those two methods.
     */
    public TypedHolder3 loginRepository;
    /**
     * Value listener on the database child "live_radios". It is kept so that unregisterListeners
     * can detach the same instance and then clear the field.
     */
    public TypedHolder liveRadioListener;
    /**
     * Companion to liveRadioListener for the "live_streams" child, with the same attach and detach
     * pairing.
     */
    public PasswordHasher liveStreamListener;

    /**
     * Used in onCreate to read the latest logged activity, clear the log and record this activity,
     * and cleared again in onStop when old login logs are pruned.
     */
    public final PasswordHasher analyticsTracker;
    /**
     * Main-thread handler that owns the two-hour sessionTimeoutRunnable. onUserInteraction,
     * onResume and handleLogin repost it, and onPause and onDestroy remove it.
     */
    public final Handler mainHandler;
    public NotificationSettingsRepository settingsNotificationsRepository;

    public NewMessageListener messageListener;
    public NotificationHelper2 messageRepository;
    public AlertsListener notificationHandler;
    public GPSCoordinates permissionHandler;
    public VoiceRecorderPermissionHandler audioPermissionHandler;
    public CameraPermissionHandler fileHandler;
    public VideoRecorderPermissionHandler videoPermissionHandler;

    /**
     * Each of the four launchers uses the RequestPermission contract whatever its name says. They
     * are registered in the constructor because AndroidX requires registration before the activity
     * reaches STARTED. onCreate hands this one to GPSCoordinates and to AlertsListener.
     */
    public final ActivityResultLauncher imagePickerLauncher;
    /**
     * Handed to VoiceRecorderPermissionHandler in onCreate.
     */
    public final ActivityResultLauncher audioPickerLauncher;
    /**
     * Handed to CameraPermissionHandler in onCreate.
     */
    public final ActivityResultLauncher videoPickerLauncher;
    /**
     * Handed to VideoRecorderPermissionHandler in onCreate, and also given to the top-bar menu
     * controller together with the other three launchers.
     */
    public final ActivityResultLauncher cropLauncher;

    /**
     * Attached to the list in onCreate so that scrolling settles on one row. getVisiblePublication
     * asks it which view is snapped to find the current post.
     */
    public final LinearSnapHelper scrollListener;
    /**
     * Fetch job launched from onResume while logged out. It is cancelled before every relaunch, on
     * pause and on login, so at most one of these jobs runs at a time.
     */
    public Job loadJob;

    public RecyclerView publicationsRecyclerView;
    public PublicationAdapter publicationsAdapter;

    /**
     * Rows currently shown. The adapter receives this exact list object, so it is only cleared and
     * refilled in place and never replaced.
     */
    public final ArrayList<BasePublication> displayedPublications;
    /**
     * Merged set of every known publication, keyed by id in mergePublications. refreshFeed reads
     * from it to build displayedPublications.
     */
    public final ArrayList<BasePublication> allPublications;
    /**
     * Sponsored candidates for insertSponsoredPublication. A picked entry is removed, and
     * removeExpiredSponsored drops system and expired ones.
     */
    public final ArrayList<BasePublication> sponsoredPool;
    // The rows on screen under the name TaskRunner's feed refresh (kind 15) reads them by.
    public final ArrayList<BasePublication> feedItems;
    /**
     * Ids the user has hidden. isHidden treats them the same as banned posts, so both merge and
     * refresh skip them.
     */
    public final LinkedHashSet hiddenPublicationIds;
    /**
     * One of ALL, FOLLOWING, SAVED, AUDIO, VIDEO, IMAGE or TEXT, the keys of the chip map built in
     * onCreate. ALL together with a blank search means refreshFeed is not filtering.
     */
    public String currentFilter;
    public String searchQuery;
    /**
     * Bookmarked publication ids for the current user. They are loaded from and saved to a
     * preferences file whose name includes the user id.
     */
    public final LinkedHashSet bookmarkedIds;

    /**
     * Chosen by updateNetworkMode from the active network's transport.
     */
    public MediaLoadState networkMode;
    public boolean feedsLoadingFlag;
    public String pendingRoute;
    public String livePublicationId;

    /**
     * Saved and restored under SCROLL_LOAD_COUNT so the count survives recreation.
     */
    public int scrollLoadCount;
    /**
     * A random value from 4 to 7 inclusive, rolled in the constructor and restored under
     * NEXT_AD_AFTER.
     */
    public int nextAdAfter;
    /**
     * Ids of sponsored posts whose view has already been counted. insertSponsoredPublication
     * checks it so a repeat showing does not add another view. It survives recreation through
     * VIEWED_ADS.
     */
    public final LinkedHashSet viewedAds;

    public MaterialCardView discoveryCard;
    public TextInputEditText searchInput;
    public MaterialButton clearSearchButton;
    public MaterialButton bookmarkButton;
    public MaterialButton refreshButton;
    public MaterialButton closeDiscoveryButton;
    public MaterialButton liveRadioButton;
    public MaterialButton liveVideoButton;
    public MaterialButton trendingButton;

    public MaterialButton allFilterButton;
    public MaterialButton followingFilterButton;
    public MaterialButton savedFilterButton;
    public MaterialButton audioFilterButton;
    public MaterialButton videoFilterButton;
    public MaterialButton imageFilterButton;
    public MaterialButton textFilterButton;
    public MaterialTextView activeFilterStatus;
    /**
     * Activity-level video player. stopMediaInList pauses and rewinds it, onPause stops it, and
     * onDestroy stops it and clears the field.
     */
    public VideoView videoView;
    /**
     * Activity-level audio player. stopMediaInList pauses and rewinds it, onPause stops it, and
     * onDestroy releases it and nulls the field so later calls skip it.
     */
    public MediaPlayer audioPlayer;

    /**
     * Author ids that the FOLLOWING filter accepts, together with posts flagged isMyFriend.
     */
    public final LinkedHashSet followingIds;
    /**
     * Main-thread handler for the discovery card's auto-hide runnable. revealDiscoveryCard
     * schedules it, and hideSearchKeyboard, the fallback branch of refreshFeed and onDestroy
     * cancel it.
     */
    public final Handler searchHandler;
    public final FeedsRunnable searchRunnable;
    /**
     * Posted two hours after the last interaction, login or resume. Every repost first removes the
     * pending one, so only one countdown is ever queued.
     */
    public final FeedsRunnable sessionTimeoutRunnable;
    /**
     * A SupervisorJob combined with the IO dispatcher, so one failing child does not cancel its
     * siblings. AlertsListener receives it, and onDestroy cancels the whole scope.
     */
    public final CoroutineScope coroutineScope;

    /**
     * Created only when every required view is found in onCreate. createAdapter and onCreate read
     * its root layout from here.
     */
    public ProviderC binding;
    public ProgressBar publicationsProgressbar;

    public String sharedText;
    public String sharedType;

    /**
     * Set while refreshFeed is showing the no-match fallback. scheduleDiscoveryAutoHide will not
     * start the auto-hide timer while it is true, so the card stays open.
     */
    public boolean isSearchVisible;
    public boolean isShowingFallback;
    /**
     * Smallest positive timestamp seen among regular posts. updateLastTimestamp only ever lowers
     * it.
     */
    public Long lastTimestamp;

    /**
     * Main-thread handler for the delayed resume task and the per-notification dismiss tasks.
     * onPause and onDestroy remove only resumeRunnable from it.
     */
    public final Handler resumeHandler;
    /**
     * Notification ids that already have a dismiss task queued, so cancelStaleNotifications
     * schedules at most one task per id.
     */
    public final LinkedHashSet handledNotificationIds;
    public final DispatchRunnable resumeRunnable;

    public Feeds() {
        FeedsViewModelProvider settingsOwner = new FeedsViewModelProvider(this, (byte) 0);
        // The owner, factory and extras providers are separate FeedsViewModelProvider kinds. The
        // lazy holder asks them for those pieces when the model is first read.
        settingsViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SettingsModel.class), new FeedsViewModelProvider(this, (byte) 1), settingsOwner, new FeedsViewModelProvider(this, (byte) 2));

        FeedsViewModelProvider publicationsOwner = new FeedsViewModelProvider(this, (byte) 3);
        publicationsViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PublicationsModel.class), new FeedsViewModelProvider(this, (byte) 4), publicationsOwner, new FeedsViewModelProvider(this, (byte) 5));

        FeedsViewModelProvider userOwner = new FeedsViewModelProvider(this, (byte) 6);
        userViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UserModel.class), new FeedsViewModelProvider(this, (byte) 7), userOwner, new FeedsViewModelProvider(this, (byte) 8));

        new Gson();
        this.analyticsTracker = new PasswordHasher(this, (byte) 3);
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Registering a launcher here, while the activity is still being constructed, meets the
        // AndroidX rule that launchers exist before the activity starts.
        this.imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultHandler(this, (byte) 0));

        // Stays NO_MEDIA until onCreate calls updateNetworkMode.
        this.networkMode = MediaLoadState.NO_MEDIA;

        this.audioPickerLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultHandler(this, (byte) 1));
        this.videoPickerLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultHandler(this, (byte) 2));
        this.cropLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultHandler(this, (byte) 3));

        this.scrollListener = new LinearSnapHelper();

        CompletableJob supervisor = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // The scope is built from a supervisor job and the IO dispatcher, so its coroutines run
        // off the main thread unless they switch dispatcher.
        this.coroutineScope = CoroutineScopeKt.CoroutineScope(supervisor.plus(Dispatchers.getIO()));

        IntRange adRange = new IntRange(4, 7);
        Random random = Random.Default;
        // IntRange is inclusive at both ends, so the roll is one of 4, 5, 6 or 7.
        this.nextAdAfter = RangesKt.random(adRange, Random.Default);
        this.viewedAds = new LinkedHashSet();

        this.displayedPublications = new ArrayList();
        // Both fields point to the same list object, so clearing or filling displayedPublications
        // is seen through feedItems as well.
        this.feedItems = this.displayedPublications;
        this.allPublications = new ArrayList();
        this.sponsoredPool = new ArrayList();
        this.hiddenPublicationIds = new LinkedHashSet();
        // Starting with the ALL filter and an empty search means the first refreshFeed does no
        // filtering.
        this.currentFilter = "ALL";
        this.searchQuery = "";
        this.bookmarkedIds = new LinkedHashSet();
        this.followingIds = new LinkedHashSet();
        this.searchHandler = new Handler(Looper.getMainLooper());
        this.searchRunnable = new FeedsRunnable(this, (byte) 0);
        // Both runnables are created once and reused, so Handler.removeCallbacks can find and
        // cancel the exact instance that was posted.
        this.sessionTimeoutRunnable = new FeedsRunnable(this, (byte) 1);

        this.resumeHandler = new Handler(Looper.getMainLooper());
        this.handledNotificationIds = new LinkedHashSet();
        // Posted 1.5 seconds after each resume and removed on pause and destroy.
        this.resumeRunnable = new DispatchRunnable(this, (byte) 10);
    }

    public final PublicationsModel getPublicationsModel() {
        // Reading the lazy value builds the publications model on the first call and returns the
        // same instance afterwards.
        return (PublicationsModel) this.publicationsViewModel$delegate.getValue();
    }

    public final UserModel getUserModel() {
        // Reading the lazy value builds the user model on the first call and returns the same
        // instance afterwards.
        return (UserModel) this.userViewModel$delegate.getValue();
    }

    /**
     * Detaches the two live listeners from the same children they were added on and clears both
     * fields, so a second call does nothing more. onCreate calls it before attaching new
     * listeners, and onDestroy calls it on teardown.
     */
    public final void unregisterListeners() {
        DatabaseReference dbRef = FirebaseDatabase.getInstance().getReference();
        // getClass() makes a null reference fail here with a NullPointerException instead of later
        // on.
        dbRef.getClass();
        TypedHolder lr = this.liveRadioListener;
        if (lr != null)
            dbRef.child("live_radios").removeEventListener(lr);

        this.liveRadioListener = null;

        PasswordHasher ls = this.liveStreamListener;
        if (ls != null)
            dbRef.child("live_streams").removeEventListener(ls);

        this.liveStreamListener = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The superclass must run first so the activity is ready before inflating, binding and
        // registering listeners.
        super.onCreate(savedInstanceState);

        // Inflated without a parent and without attaching, so the views can be checked before
        // setContentView installs the root.
        View view = getLayoutInflater().inflate(R.layout.activity_feeds, null, false);
        View missingParent = view;
        int missingId = 0;
        ProviderC viewBinding = null;
        // Every required view is looked up in turn, and the first one missing breaks out of the
        // block with missingId set to its id. Lookups whose result is ignored are optional and
        // never break out. For example, a layout without btnRouteUsers leaves viewBinding null and
        // missingId set to that id, and the check below turns it into an exception.
        bindViews:
        {
            ViewBindings.findChildViewById(view, R.id.btn_bookmark_current_post);
            missingId = R.id.btnCancelShare;
            View cancelShareButton = ViewBindings.findChildViewById(view, missingId);
            if (cancelShareButton == null) break bindViews;
            missingId = R.id.btnCancelShareFriends;
            View cancelShareFriendsButton = ViewBindings.findChildViewById(view, missingId);
            if (cancelShareFriendsButton == null) break bindViews;
            ViewBindings.findChildViewById(view, R.id.btn_clear_feeds_search);
            ViewBindings.findChildViewById(view, R.id.btn_close_discovery_card);
            ViewBindings.findChildViewById(view, R.id.btn_live_radio_now);
            ViewBindings.findChildViewById(view, R.id.btn_live_video_now);
            ViewBindings.findChildViewById(view, R.id.btn_refresh_feeds);
            missingId = R.id.btnRoutePublications;
            View routePublicationsButton = ViewBindings.findChildViewById(view, missingId);
            if (routePublicationsButton == null) break bindViews;
            missingId = R.id.btnRouteUsers;
            View routeUsersButton = ViewBindings.findChildViewById(view, missingId);
            if (routeUsersButton == null) break bindViews;
            ViewBindings.findChildViewById(view, R.id.btn_trending_post_now);
            ViewBindings.findChildViewById(view, R.id.chip_filter_all);
            ViewBindings.findChildViewById(view, R.id.chip_filter_audio);
            ViewBindings.findChildViewById(view, R.id.chip_filter_following);
            ViewBindings.findChildViewById(view, R.id.chip_filter_image);
            ViewBindings.findChildViewById(view, R.id.chip_filter_saved);
            ViewBindings.findChildViewById(view, R.id.chip_filter_text);
            ViewBindings.findChildViewById(view, R.id.chip_filter_video);
            ViewBindings.findChildViewById(view, R.id.feeds_active_filter_status);
            ViewBindings.findChildViewById(view, R.id.feeds_filter_scroll);
            ViewBindings.findChildViewById(view, R.id.feeds_live_now_strip);
            ViewBindings.findChildViewById(view, R.id.feeds_search_input);
            ViewBindings.findChildViewById(view, R.id.feeds_smart_discovery_card);
            missingId = R.id.layout_fab_menu;
            View fabMenu = ViewBindings.findChildViewById(view, missingId);
            if (fabMenu == null) break bindViews;

            // Views required inside the FAB menu
            missingParent = fabMenu;
            // These ids are looked up inside the FAB menu layout, not from the root, so they must
            // be children of layout_fab_menu.
            missingId = R.id.floating_action_button_home;
            if (ViewBindings.findChildViewById(fabMenu, missingId) == null) break bindViews;
            missingId = R.id.floating_action_button_messages;
            if (ViewBindings.findChildViewById(fabMenu, missingId) == null) break bindViews;
            missingId = R.id.floating_action_button_music;
            if (ViewBindings.findChildViewById(fabMenu, missingId) == null) break bindViews;
            missingId = R.id.floating_action_button_open_close_menu;
            if (ViewBindings.findChildViewById(fabMenu, missingId) == null) break bindViews;
            missingId = R.id.floating_action_button_settings;
            if (ViewBindings.findChildViewById(fabMenu, missingId) == null) break bindViews;
            missingId = R.id.floating_action_button_shopping;
            if (ViewBindings.findChildViewById(fabMenu, missingId) == null) break bindViews;
            missingId = R.id.floating_action_button_video;
            if (ViewBindings.findChildViewById(fabMenu, missingId) == null) break bindViews;
            missingId = R.id.menu_layout_guideline_h;
            if (ViewBindings.findChildViewById(fabMenu, missingId) == null) break bindViews;
            missingId = R.id.menu_layout_guideline_v;
            if (ViewBindings.findChildViewById(fabMenu, missingId) == null) break bindViews;

            // Lookups switch back to the root for the rest of the required views.
            missingParent = view;
            missingId = R.id.publication_loading_progressbar;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bindViews;
            missingId = R.id.recycler_view_posts;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bindViews;
            missingId = R.id.shareFriendsListContainer;
            View shareFriendsListContainer = ViewBindings.findChildViewById(view, missingId);
            if (shareFriendsListContainer == null) break bindViews;
            missingId = R.id.shareFriendsProgressBar;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bindViews;
            missingId = R.id.shareFriendsRecyclerView;
            if (ViewBindings.findChildViewById(view, missingId) == null) break bindViews;
            missingId = R.id.shareRoutingContainer;
            View shareRoutingContainer = ViewBindings.findChildViewById(view, missingId);
            if (shareRoutingContainer == null) break bindViews;
            missingId = R.id.view_sos_card;
            View sosCard = ViewBindings.findChildViewById(view, missingId);
            if (sosCard == null) break bindViews;

            // Views required inside the SOS card
            missingParent = sosCard;
            // These children must sit inside the SOS card, since they are searched only within
            // sosCard.
            missingId = R.id.layout_initials_names;
            if (ViewBindings.findChildViewById(sosCard, missingId) == null) break bindViews;
            missingId = R.id.sos_buttons_wrapper;
            if (ViewBindings.findChildViewById(sosCard, missingId) == null) break bindViews;
            missingId = R.id.sos_decline_button;
            if (ViewBindings.findChildViewById(sosCard, missingId) == null) break bindViews;
            missingId = R.id.sos_distressed_individual_account_handler;
            if (ViewBindings.findChildViewById(sosCard, missingId) == null) break bindViews;
            missingId = R.id.sos_distressed_individual_name;
            if (ViewBindings.findChildViewById(sosCard, missingId) == null) break bindViews;
            missingId = R.id.sos_help_button;
            if (ViewBindings.findChildViewById(sosCard, missingId) == null) break bindViews;
            missingId = R.id.sos_initials_wrapper;
            if (ViewBindings.findChildViewById(sosCard, missingId) == null) break bindViews;
            missingId = R.id.sos_main_wrapper;
            if (ViewBindings.findChildViewById(sosCard, missingId) == null) break bindViews;
            missingId = R.id.sos_message;
            if (ViewBindings.findChildViewById(sosCard, missingId) == null) break bindViews;
            missingId = R.id.sos_profile_image;
            if (ViewBindings.findChildViewById(sosCard, missingId) == null) break bindViews;

            // Reached only when every required check above has passed. The binding keeps the root
            // and the six share-routing views.
            viewBinding = new ProviderC((ConstraintLayout) view, cancelShareButton, cancelShareFriendsButton, routePublicationsButton, routeUsersButton, shareFriendsListContainer, shareRoutingContainer);
        }
        if (viewBinding == null) {
            // The message names the resource of the last id tried, for example "Missing required
            // view with ID: ...:id/btnRouteUsers".
            throw new NullPointerException("Missing required view with ID: ".concat(missingParent.getResources().getResourceName(missingId)));
        }
        this.binding = viewBinding;

        ConstraintLayout cl = (ConstraintLayout) view;
        // The content view is set only after binding succeeds, so a broken layout fails before
        // anything is shown.
        this.setContentView(cl);

        // Orientation 2 is landscape, where the action bar is handled by ab.hide() rather than
        // ab.show().
        if (this.getResources().getConfiguration().orientation == 2) {
            ActionBar ab = this.getSupportActionBar();
            if (ab != null) ab.hide();
        } else {
            ActionBar ab = this.getSupportActionBar();
            if (ab != null) ab.show();
        }

        // Found by id after setContentView. The binding checked earlier that this view exists, so
        // the lookup does not return null.
        this.publicationsProgressbar = (ProgressBar) this.findViewById(R.id.publication_loading_progressbar);

        Firebase firebase = Firebase.INSTANCE;
        // Firebase is initialised and the Play Integrity App Check provider installed before the
        // database listeners and messaging calls further down in onCreate.
        FirebaseKt.initialize(firebase, this);
        FirebaseAppCheckKt.getAppCheck(firebase).installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance());

        // Kept so onPause can check connectivity before launching its sync coroutine.
        this.networkMonitor = new NetworkMonitor(this);

        // Sets networkMode once at start from the active network.
        this.updateNetworkMode();

        // Returns a pair of class name and instance name, or null when nothing is logged. In that
        // case this activity's own class and the name "Feeds" are used.
        Pair lastActivity = this.analyticsTracker.readLatestLog();
        if (lastActivity == null) {
            String name = Feeds.class.getName();
            lastActivity = new Pair(name, "Feeds");
        }

        String clsnm = (String) lastActivity.getFirst();
        String instnm = (String) lastActivity.getSecond();

        Object obj;
        try {
            // Class.forName throws for an unknown name. The throwable is wrapped in Result.Failure
            // so that the line below can fall back to Feeds.class.
            obj = Class.forName(clsnm);
        } catch (Throwable th) {
            obj = new Result.Failure(th);
        }

        Class clKt = (Class) (!(obj instanceof Result.Failure) ? obj : Feeds.class);

        new ActivityData(clKt, instnm);
        // The log is cleared before this activity's name and description are logged.
        this.analyticsTracker.clearLogs();
        this.analyticsTracker.logActivity(this.activityData.getActivityName(), this.activityData.getDescription());

        // Created before any login lookup, because every branch below reads from it.
        this.loginRepository = new TypedHolder3(this, (byte) 2);
        Intent intnt = this.getIntent();
        LoginData lt = intnt != null ? (LoginData) intnt.getParcelableExtra("Login") : null;

        // A logged-in login in the intent wins. It is saved only when the stored login is missing,
        // logged out or has a different id. For example, with "u1" in the intent and "u1" already
        // stored as logged in, nothing is written, while a stored "u2" leads to saving "u1".
        if (lt != null && lt.isLoggedIn()) {
            TypedHolder3 tp = this.loginRepository;
            if (tp == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loginRepository");
                throw null;
            }
            LoginData stored = tp.getLatestLogin();
            if (stored == null || !stored.isLoggedIn() || !Intrinsics.areEqual(stored.getId(), lt.getId())) {
                TypedHolder3 tp1 = this.loginRepository;
                if (tp1 != null) {
                    tp1.saveLoginLog(lt);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("loginRepository");
                    throw null;
                }
            }
            Intent intnt1 = this.getIntent();
            if (intnt1 != null) {
                // Removing the extra keeps handleLogin in onResume from finding the same login
                // again and reprocessing it.
                intnt1.removeExtra("Login");
            }
            this.loginData = lt;
        } else {
            TypedHolder3 tp2 = this.loginRepository;
            if (tp2 != null) {
                LoginData stored = tp2.getLatestLogin();
                if (stored == null) {
                    if (lt == null) {
                        lt = this.loginData;
                    }
                } else {
                    lt = stored;
                }
                this.loginData = lt;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("loginRepository");
                throw null;
            }
        }

        // Age signals are only requested for users in these countries
        List al = CollectionsKt.listOf("United States of America");
        // The country is trimmed and compared without regard to case, so " united states of
        // america " matches the entry above.
        String country = StringsKt.trim(this.loginData.getCountry()).toString();
        boolean ageCheckRequired = false;
        for (Object countryName : al) {
            if (StringsKt.equals((String) countryName, country, true)) {
                ageCheckRequired = true;
                break;
            }
        }
        if (ageCheckRequired) {
            try {
                // Exceptions thrown while creating the manager or building the request fall into
                // the catch below and show a long toast. Failures of the returned task go to the
                // failure listener instead.
                AgeSignalsManager ageSignals = AgeSignalsManagerFactory.create(this);
                AgeSignalsRequest request = AgeSignalsRequest.builder().build();
                // Without a Play Store, or with one older than the library needs, the task fails
                // (codes -2 and -6) and reaches the same failure listener as a real error would.
                Task task = ageSignals.checkAgeSignals(request);
                /*
                d77 ageSignals = new d77(this);
                qc6 request = new qc6((byte) 6);
                zzo service = ageSignals.b;
                Task task;
                if (service != null) {
                    // When the check value is below this threshold, the task fails immediately
                    // with code -6 and the age-signals service is never called.
                    if (zzr.zza(this) < 82380000) {
                        d77.c.zza("onError(%d)", -6);
                        task = Tasks.forException(new q9(-6, (byte) 0));
                    } else {
                        TaskCompletionSource source = new TaskCompletionSource<>();
                        service.zzt(new u67(ageSignals, source, source, request), source);
                        task = source.getTask();
                    }
                } else {
                    // Without a service instance the task fails with code -2. Both failures reach
                    // the same failure listener as a real error would.
                    d77.c.zza("onError(%d)", -2);
                    task = Tasks.forException(new q9(-2, (byte) 0));
                }
                */
                FeedsEventHandler onAgeSignals = new FeedsEventHandler(this, (byte) 5);
                // On success the result goes to FeedsEventHandler kind 5. Task failures go to
                // FeedsFailureListener kind 1.
                task.addOnSuccessListener(new SuccessListener(onAgeSignals, (byte) 5))
                        .addOnFailureListener(new FeedsFailureListener(this, (byte) 1));
            } catch (Exception e) {
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(this, "AgeSignals initialization or request error.", 1).show();
            }
        }

        // Launched in the lifecycle scope, so the coroutine is cancelled when the activity is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PublicationRefreshCoroutine(this, null, (byte) 0));

        // The controller takes loginData as it stands now. handleLogin and onCreateOptionsMenu
        // later update its loginData field when the login changes.
        this.topBarMenu = new ActivityMenuController(this, this.loginData, this.activityData, this.imagePickerLauncher, this.audioPickerLauncher, this.videoPickerLauncher, this.cropLauncher);

        // onCreateOptionsMenu throws while topBarMenu is null, so the menu is rebuilt only now
        // that the controller exists.
        this.invalidateOptionsMenu();

        View rv = this.findViewById(R.id.recycler_view_posts);
        rv.getClass();
        this.publicationsRecyclerView = (RecyclerView) rv;
        // A vertical linear layout manager. getVisiblePublication needs a LinearLayoutManager to
        // find the first visible row.
        this.publicationsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        RecyclerView publicationsRv = this.publicationsRecyclerView;
        if (publicationsRv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("publicationsRecyclerView");
            throw null;
        }
        // The snap helper is attached here, the same one getVisiblePublication queries.
        this.scrollListener.attachToRecyclerView(publicationsRv);

        RecyclerView publicationsRv1 = this.publicationsRecyclerView;
        if (publicationsRv1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("publicationsRecyclerView");
            throw null;
        }
        FeedsChildAttachListener childAttachListener = new FeedsChildAttachListener();
        publicationsRv1.addOnChildAttachStateChangeListener(childAttachListener);
        /*
        ArrayList listeners = publicationsRv1.M;
        if (listeners == null) {
            listeners = new ArrayList();
            publicationsRv1.M = listeners;
        }

        listeners.add(childAttachListener);
        */

        PublicationAdapter adapter = this.publicationsAdapter = this.createAdapter();
        RecyclerView publicationsRv2 = this.publicationsRecyclerView;
        if (publicationsRv2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("publicationsRecyclerView");
            throw null;
        }
        // The adapter holds displayedPublications itself, so later in-place edits plus notify
        // calls are enough to refresh the rows.
        publicationsRv2.setAdapter(adapter);
        // These lookups may return null, because the binding block only looked them up and never
        // required them. Every use below checks for null.
        this.discoveryCard = (MaterialCardView) this.findViewById(R.id.feeds_smart_discovery_card);
        this.searchInput = (TextInputEditText) this.findViewById(R.id.feeds_search_input);
        this.clearSearchButton = (MaterialButton) this.findViewById(R.id.btn_clear_feeds_search);
        this.bookmarkButton = (MaterialButton) this.findViewById(R.id.btn_bookmark_current_post);
        this.refreshButton = (MaterialButton) this.findViewById(R.id.btn_refresh_feeds);

        this.closeDiscoveryButton = (MaterialButton) this.findViewById(R.id.btn_close_discovery_card);
        this.liveRadioButton = (MaterialButton) this.findViewById(R.id.btn_live_radio_now);
        this.liveVideoButton = (MaterialButton) this.findViewById(R.id.btn_live_video_now);
        this.trendingButton = (MaterialButton) this.findViewById(R.id.btn_trending_post_now);

        this.allFilterButton = (MaterialButton) this.findViewById(R.id.chip_filter_all);
        this.followingFilterButton = (MaterialButton) this.findViewById(R.id.chip_filter_following);
        this.savedFilterButton = (MaterialButton) this.findViewById(R.id.chip_filter_saved);
        this.audioFilterButton = (MaterialButton) this.findViewById(R.id.chip_filter_audio);
        this.videoFilterButton = (MaterialButton) this.findViewById(R.id.chip_filter_video);
        this.imageFilterButton = (MaterialButton) this.findViewById(R.id.chip_filter_image);
        this.textFilterButton = (MaterialButton) this.findViewById(R.id.chip_filter_text);
        this.activeFilterStatus = (MaterialTextView) this.findViewById(R.id.feeds_active_filter_status);

        // Bookmarks come from a preferences file named with the user id, so this must follow the
        // login resolution above.
        this.loadBookmarks();
        // Starts the user data fetch on the IO dispatcher, but only when the login has a user id.
        this.loadUserData();
        // Clears any listeners held in the two fields before new ones are attached below. On a
        // fresh instance both fields are still null.
        this.unregisterListeners();

        DatabaseReference dbRef = FirebaseDatabase.getInstance().getReference();
        dbRef.getClass();
        TypedHolder lr = new TypedHolder(this, (byte) 24);
        // The listener instance is stored right after it is attached, so unregisterListeners
        // removes exactly the one that was added.
        dbRef.child("live_radios").addValueEventListener(lr);
        this.liveRadioListener = lr;

        PasswordHasher ls = new PasswordHasher(this, (byte) 28);
        dbRef.child("live_streams").addValueEventListener(ls);
        this.liveStreamListener = ls;

        // Each click listener is set only when its optional view was found.
        if (this.closeDiscoveryButton != null) {
            this.closeDiscoveryButton.setOnClickListener(new FeedsClickListener(this, (byte) 1));
        }
        if (this.bookmarkButton != null) {
            this.bookmarkButton.setOnClickListener(new FeedsClickListener(this, (byte) 2));
        }
        if (this.refreshButton != null) {
            this.refreshButton.setOnClickListener(new FeedsClickListener(this, (byte) 3));
        }
        if (this.clearSearchButton != null) {
            this.clearSearchButton.setOnClickListener(new FeedsClickListener(this, (byte) 4));
        }

        if (this.searchInput != null) {
            this.searchInput.addTextChangedListener(new SearchTextWatcher(this, (byte) 2));
        }
        if (this.searchInput != null) {
            this.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, (byte) 0));
        }

        // mapOf keeps insertion order. Each chip's listener receives its own key and the whole
        // map, so one click can recolour every chip through updateFilterButtons.
        Map filterButtons = MapsKt.mapOf(new Pair[]{new Pair("ALL", this.allFilterButton), new Pair("FOLLOWING", this.followingFilterButton), new Pair("SAVED", this.savedFilterButton), new Pair("AUDIO", this.audioFilterButton), new Pair("VIDEO", this.videoFilterButton), new Pair("IMAGE", this.imageFilterButton), new Pair("TEXT", this.textFilterButton)});

        for (Map.Entry entry : (Set<Map.Entry>) filterButtons.entrySet()) {
            String filterKey = (String) entry.getKey();
            MaterialButton filterButton = (MaterialButton) entry.getValue();
            if (filterButton != null) {
                filterButton.setOnClickListener(new ActionClickListener2(this, filterKey, filterButtons, (byte) 5));
            }
        }

        if (this.liveRadioButton != null) {
            this.liveRadioButton.setOnClickListener(new FeedsClickListener(this, (byte) 5));
        }
        if (this.liveVideoButton != null) {
            this.liveVideoButton.setOnClickListener(new FeedsClickListener(this, (byte) 6));
        }
        if (this.trendingButton != null) {
            this.trendingButton.setOnClickListener(new FeedsClickListener(this, (byte) 7));
        }

        PublicationDatabase d = PublicationDatabase.openHelperFactory.getInstance(this);
        // The repository wraps the shared PublicationDatabase instance and is handed to the
        // refresh job below.
        PublicationRepository pr = new PublicationRepository(d);

        ProgressBar progressbar = this.publicationsProgressbar;
        if (progressbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("publicationsProgressbar");
            throw null;
        }
        // Visibility 8 is View.GONE. The bar is hidden before the refresh job starts.
        progressbar.setVisibility(8);

        // savedInstanceState is null on a first launch and holds the saved bundle after
        // recreation. The job receives it along with the repository.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PublicationsRefreshJob(this, savedInstanceState, pr, null));

        RecyclerView publicationsRv3 = this.publicationsRecyclerView;
        if (publicationsRv3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("publicationsRecyclerView");
            throw null;
        }
        // Scroll listener kind 1 is added only after the adapter is set.
        publicationsRv3.addOnScrollListener(new FeedsScrollListener(this, (byte) 1));
        this.setupFabMenu();
        ProviderC currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout dt2 = (ConstraintLayout) currentBinding.root;
        dt2.getClass();

        RecyclerView publicationsRv4 = this.publicationsRecyclerView;
        if (publicationsRv4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("publicationsRecyclerView");
            throw null;
        }
        // Built with the root layout and the list. No reference to it is kept here.
        new MediaCodecWrapper(dt2, publicationsRv4, null, 60);

        // Must exist before the notifications check further down, which throws if this field is
        // null.
        this.settingsNotificationsRepository = new NotificationSettingsRepository(this);

        Looper lp = Looper.getMainLooper();
        new Handler(lp);

        if (Build.VERSION.SDK_INT >= 26) {
            // The sound URI points at the app's raw general_notification_sound resource.
            Uri sndUri = Uri.parse("android.resource://" + this.getPackageName() + "/raw/general_notification_sound");
            // Usage 5 is USAGE_NOTIFICATION and content type 4 is CONTENT_TYPE_SONIFICATION.
            AudioAttributes audioAttrs = new AudioAttributes.Builder().setUsage(5).setContentType(4).build();

            /*
            e56.p();
            */
            NotificationChannel channel = new NotificationChannel("general_notification", "General Notifications", 4);

            channel.setSound(sndUri, audioAttrs);
            channel.enableVibration(true);
            channel.enableLights(true);

            this.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }

        // Notification permission is a runtime permission from API 33. A result other than 0
        // (PERMISSION_GRANTED) triggers the request. Its answer comes back through
        // onRequestPermissionsResult, not through onActivityResult, even though both use code
        // 1001.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1001);
        }

        isForeground = true;

        // Dismisses the notification that launched this screen and sweeps old feed notifications.
        this.handleNotificationIntent(this.getIntent());

        NotificationSettingsRepository notificationsRepository = this.settingsNotificationsRepository;
        if (notificationsRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsNotificationsRepository");
            throw null;
        }
        // Only warns with a toast. Nothing else in onCreate is skipped when notifications are off.
        if (!notificationsRepository.areNotificationsAllowed()) {
            Toast.makeText(this, "Notifications are disabled. Go to this app Settings.", 1).show();
        }

        // Each handler is paired with the launcher registered for it in the constructor.
        this.permissionHandler = new GPSCoordinates(this, this.imagePickerLauncher);
        this.audioPermissionHandler = new VoiceRecorderPermissionHandler(this, this.audioPickerLauncher);
        this.fileHandler = new CameraPermissionHandler(this, this.videoPickerLauncher);
        this.videoPermissionHandler = new VideoRecorderPermissionHandler(this, this.cropLauncher);

        if (this.loginData.isLoggedIn()) {
            VideoRecorderPermissionHandler vk1 = this.videoPermissionHandler;
            if (vk1 != null) {
                // Requested only for a logged-in user. A null handler is treated as a programming
                // error.
                vk1.getPermission(new PermissionCallback((byte) 28));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("videoPermissionHandler");
                throw null;
            }
        }

        // The listener is created for every user but started only for a logged-in one. onResume
        // and handleLogin start it later if the login changes.
        this.messageListener = new NewMessageListener();
        if (this.loginData.isLoggedIn()) {
            this.initMessageListener();
        }

        // The two handlers receive alert events and alert errors from the AlertsListener built on
        // the next line, which starts listening at once.
        FeedsEventHandler onAlert = new FeedsEventHandler(this, (byte) 0);
        FeedsEventHandler onAlertError = new FeedsEventHandler(this, (byte) 1);
        (this.notificationHandler = new AlertsListener(this, this.imagePickerLauncher, this.coroutineScope, onAlert, onAlertError)).startListening();

        String ustr = this.loginData.getId();
        // The refresh coroutine of kind 1 needs a user id, so a blank id skips it.
        if (!StringsKt.isBlank(ustr)) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PublicationRefreshCoroutine(this, null, (byte) 1));
        }

        Task token = FirebaseMessaging.getInstance().getToken();
        FeedsEventHandler onToken = new FeedsEventHandler(this, (byte) 2);
        // The token is handled asynchronously by FeedsEventHandler kind 2. A failed task has no
        // listener here.
        token.addOnSuccessListener(new SuccessListener(onToken, (byte) 4));

        if (Build.VERSION.SDK_INT >= 26) {
            /*
            e56.p();
            */
            NotificationChannel channel1 = new NotificationChannel("messages_channel", "Messages", 4);
            this.getSystemService(NotificationManager.class).createNotificationChannel(channel1);
        }

        if (savedInstanceState == null) {
            // Only on a first launch. After recreation, onRestoreInstanceState restores the saved
            // visibility of the share cards instead.
            this.setupShareRouting();
        }

        View mainView = this.findViewById(R.id.main);
        ZipLogger insetsHandler = new ZipLogger((byte) 18);

        // Window insets for the R.id.main view go to the ZipLogger handler.
        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsHandler);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set again here because onPause cleared it.
        isForeground = true;

        // Re-reads the current intent, so a login delivered through onNewIntent or a changed
        // stored login takes effect on each return.
        this.handleLogin(this.getIntent());

        Intent intnt = this.getIntent();
        this.handleNotificationIntent(intnt);

        this.resumeHandler.removeCallbacks(this.resumeRunnable);
        // The pending run is removed first, so rapid pause and resume cycles keep only one task,
        // run 1.5 seconds after the latest resume.
        this.resumeHandler.postDelayed(this.resumeRunnable, 1500L);

        FirebaseApp.initializeApp(this);
        // A logged-in user gets a fresh two-hour session timer and restarted message and alert
        // listeners. A logged-out user gets a new fetch job instead.
        if (this.loginData.isLoggedIn()) {
            Job loadJob = this.loadJob;
            if (loadJob != null) {
                loadJob.cancel(null);
            }
            this.loadJob = null;

            this.mainHandler.removeCallbacks(this.sessionTimeoutRunnable);
            // 7,200,000 ms is two hours.
            this.mainHandler.postDelayed(this.sessionTimeoutRunnable, 7200000L);
            if (this.messageListener != null) {
                this.initMessageListener();
            }

            AlertsListener notificationHandler = this.notificationHandler;
            if (notificationHandler != null) {
                notificationHandler.startListening();
            }
        } else {
            this.invalidateOptionsMenu();
            Job loadJob = this.loadJob;
            if (loadJob != null) {
                loadJob.cancel(null);
            }
            // The previous job is cancelled just above, so only this fetch is running.
            this.loadJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedsFetchCoroutine(this, null, (byte) 2));
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android always passes a non-null bundle here, and getClass() enforces that.
        savedInstanceState.getClass();
        super.onRestoreInstanceState(savedInstanceState);

        ActivityData data = (ActivityData) savedInstanceState.getParcelable("Data");
        if (data != null) {
            this.activityData = data;
        }

        // A restored login holds only until handleLogin runs below. That method prefers a
        // logged-in intent login, then the stored repository login, and only then keeps this one.
        LoginData login = (LoginData) savedInstanceState.getParcelable("Login");
        if (login != null) {
            this.loginData = login;
        }

        this.handleLogin(this.getIntent());

        this.scrollLoadCount = savedInstanceState.getInt("SCROLL_LOAD_COUNT", 0);

        IntRange adRange = new IntRange(4, 7);
        Random random = Random.Default;
        // When the key is missing, a fresh value from 4 to 7 is rolled, as in the constructor.
        this.nextAdAfter = savedInstanceState.getInt("NEXT_AD_AFTER", RangesKt.random(adRange, Random.Default));
        ArrayList viewedAdsList = savedInstanceState.getStringArrayList("VIEWED_ADS");
        if (viewedAdsList != null) {
            Set ads = this.viewedAds;
            // The set is cleared and refilled in place because viewedAds is final and read
            // elsewhere.
            ads.clear();
            ads.addAll(viewedAdsList);
        }

        View sosCard = (CardView) this.findViewById(R.id.view_sos_card);
        if (sosCard != null) {
            // A missing key defaults to 8, View.GONE, so the SOS card stays hidden.
            int sosVis = savedInstanceState.getInt("SOS_VISIBILITY", 8);
            sosCard.setVisibility(sosVis);
        }

        View routingContainer = (CardView) this.findViewById(R.id.shareRoutingContainer);
        if (routingContainer != null) {
            routingContainer.setVisibility(savedInstanceState.getInt("SHARE_ROUTING_VIS", 8));
        }

        View friendsContainer = (CardView) this.findViewById(R.id.shareFriendsListContainer);
        if (friendsContainer != null) {
            int friendsVis = savedInstanceState.getInt("SHARE_FRIENDS_VIS", 8);
            friendsContainer.setVisibility(friendsVis);
        }

        this.invalidateOptionsMenu();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.getClass();
        // The superclass saves view state first, and the activity's own keys are added afterwards.
        super.onSaveInstanceState(outState);

        outState.putParcelable("Data", this.activityData);
        outState.putParcelable("Login", this.loginData);

        outState.putInt("SCROLL_LOAD_COUNT", this.scrollLoadCount);
        outState.putInt("NEXT_AD_AFTER", this.nextAdAfter);
        // putStringArrayList needs an ArrayList, so the set is copied into one. LinkedHashSet
        // order is kept.
        outState.putStringArrayList("VIEWED_ADS", new ArrayList<>(this.viewedAds));

        View sosCard = (CardView) this.findViewById(R.id.view_sos_card);
        View routingContainer = (CardView) this.findViewById(R.id.shareRoutingContainer);
        View friendsContainer = (CardView) this.findViewById(R.id.shareFriendsListContainer);

        // A view that cannot be found is saved as GONE, which matches the restore default.
        outState.putInt("SOS_VISIBILITY", sosCard != null ? sosCard.getVisibility() : 8);
        outState.putInt("SHARE_ROUTING_VIS", routingContainer != null ? routingContainer.getVisibility() : 8);
        outState.putInt("SHARE_FRIENDS_VIS", friendsContainer != null ? friendsContainer.getVisibility() : 8);

        this.invalidateOptionsMenu();
    }

    public final void initMessageListener() {
        // The repository is created and the notification permission requested only on the first
        // call. Later calls reuse it.
        if (this.messageRepository == null) {
            NotificationHelper2 repo = new NotificationHelper2(this);
            this.messageRepository = repo;
            repo.requestNotificationPermission(this);
        }

        NewMessageListener listener = this.messageListener;
        if (listener != null) {
            String ustr = this.loginData.getId();
            // Started with the current user id on every call. onCreate, onResume and handleLogin
            // all call this, and onPause and onStop stop it.
            listener.startListening(ustr, new FeedsEventHandler(this, (byte) 3));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("messageListener");
            throw null;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        // The listener is stopped only for a logged-in user, the same condition under which it was
        // started.
        if (this.loginData.isLoggedIn()) {
            NewMessageListener listener = this.messageListener;
            if (listener != null) {
                listener.stopListening();
            }

            TypedHolder3 tp = this.loginRepository;
            // Once ten or more login logs exist, old ones are pruned. If pruning leaves no
            // logged-in latest entry, the current login is saved again so the next onCreate still
            // finds it.
            if (tp != null && tp.countLoginLogs() >= 10) {
                TypedHolder3 tp1 = this.loginRepository;
                if (tp1 != null) {
                    tp1.clearOldLoginLogs();
                    if (this.loginData.isLoggedIn()) {
                        TypedHolder3 tp2 = this.loginRepository;
                        if (tp2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("loginRepository");
                            throw null;
                        }

                        LoginData y1 = tp2.getLatestLogin();
                        if (y1 == null || !y1.isLoggedIn()) {
                            TypedHolder3 tp3 = this.loginRepository;
                            if (tp3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("loginRepository");
                                throw null;
                            }
                            tp3.saveLoginLog(this.loginData);
                        }
                    }

                    this.analyticsTracker.clearLogs();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("loginRepository");
                    throw null;
                }
            }
        }

        // The alerts listener is stopped for every user, since onCreate starts it whatever the
        // login state.
        AlertsListener notificationHandler = this.notificationHandler;
        if (notificationHandler != null) {
            notificationHandler.stopListening();
            /*
            LayoutConstraints reg = notificationHandler.listenerRegistration;
            if (reg != null) {
                notificationHandler.alertsRef.removeEventListener(reg);
            }
            */
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared before any other teardown, so the flag is already false during the work below.
        isForeground = false;

        // Removes the delayed resume task, so it does not run while the activity is paused.
        this.resumeHandler.removeCallbacks(this.resumeRunnable);

        Job loadJob = this.loadJob;
        if (loadJob != null) {
            // The job is cancelled but the field is kept. onResume cancels and replaces it before
            // launching again.
            loadJob.cancel(null);
        }

        if (this.loginData.isLoggedIn()) {
            NewMessageListener messageListener = this.messageListener;
            if (messageListener != null) {
                messageListener.stopListening();
            }
        }

        this.mainHandler.removeCallbacks(this.sessionTimeoutRunnable);
        NetworkMonitor networkMonitor = this.networkMonitor;
        // The sync coroutine runs on the IO dispatcher and only when the monitor reports a
        // network.
        if (networkMonitor != null && networkMonitor.isNetworkAvailable()) {
            LifecycleCoroutineScope base = LifecycleOwnerKt.getLifecycleScope(this);
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            BuildersKt.launch(base, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PauseSyncCoroutine(this, null, (byte) 3));
        }

        RecyclerView publicationsRecyclerView = this.publicationsRecyclerView;
        if (publicationsRecyclerView != null) {
            // false keeps rows in their normal state, pausing and rewinding only playing video.
            // refreshFeed passes true instead, which resets rows to preview mode.
            this.stopMediaInList(publicationsRecyclerView, false);
        }

        try {
            MediaPlayer mp = this.audioPlayer;
            // MediaPlayer throws in some states, so both stop calls are wrapped and any error is
            // ignored.
            if (mp != null && mp.isPlaying()) {
                MediaPlayer audioPlayer = this.audioPlayer;
                if (audioPlayer != null) {
                    audioPlayer.stop();
                }
            }
        } catch (Exception e) {
            // Ignore
        }

        try {
            VideoView vv = this.videoView;
            if (vv != null && vv.isPlaying()) {
                VideoView videoView = this.videoView;
                if (videoView != null) {
                    videoView.stopPlayback();
                }
            }
        } catch (Exception e) {
            // Ignore
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        isForeground = false;

        // All three runnables are removed so none runs after the activity is gone.
        this.resumeHandler.removeCallbacks(this.resumeRunnable);

        this.mainHandler.removeCallbacks(this.sessionTimeoutRunnable);

        this.searchHandler.removeCallbacks(this.searchRunnable);

        this.unregisterListeners();

        // Cancels every coroutine started in coroutineScope, including the alert listener's work.
        CoroutineScopeKt.cancel(this.coroutineScope, null);

        try {
            MediaPlayer audioPlayer = this.audioPlayer;
            if (audioPlayer != null) {
                if (audioPlayer.isPlaying()) {
                    audioPlayer.stop();
                }
                // release frees the player, and the field is nulled after it so no later call
                // touches a released player.
                audioPlayer.release();
            }
        } catch (Exception e) {
            // Ignore
        }
        this.audioPlayer = null;

        try {
            VideoView videoView = this.videoView;
            if (videoView != null) {
                videoView.stopPlayback();
            }
        } catch (Exception e) {
            // Ignore
        }
        this.videoView = null;

        ActivityMenuController topBarMenu = this.topBarMenu;
        if (topBarMenu != null) {
            // Any recording the menu controller started is stopped on destroy.
            topBarMenu.stopRecording();
        }
    }

    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();
        // Each user touch restarts the two-hour countdown. The pending run is removed first, so
        // only one is ever queued.
        this.mainHandler.removeCallbacks(this.sessionTimeoutRunnable);
        this.mainHandler.postDelayed(this.sessionTimeoutRunnable, 7200000L);
    }

    public final void handleNotificationIntent(Intent intent) {
        try {
            // A missing intent counts as not a call.
            boolean isCall = (intent != null) && intent.getBooleanExtra("is_call_notification", false);
            NotificationManagerCompat notifications = NotificationManagerCompat.from(this);
            // Call notifications are never dismissed here. Otherwise the id -1 means no
            // notificationId extra was present.
            if (!isCall) {
                int notificationId = intent != null ? intent.getIntExtra("notificationId", -1) : -1;
                if (notificationId != -1) {
                    notifications.cancel(notificationId);
                }
            }
            // The stale sweep runs for call and non-call intents alike. Any exception is
            // swallowed, so a failure here never blocks lifecycle code.
            this.cancelStaleNotifications();
        } catch (Exception e) {
        }
    }

    public final boolean isDeleted(String pubId) {
        // A blank id is never treated as deleted.
        if (StringsKt.isBlank(pubId)) return false;
        try {
            // Mode 0 is MODE_PRIVATE. A missing set reads as empty, and any failure returns false,
            // so a post is shown unless its id is found.
            Set deletedIds = this.getSharedPreferences("deleted_publications_prefs", 0).getStringSet("deleted_pub_ids", SetsKt.emptySet());
            if (deletedIds == null) deletedIds = SetsKt.emptySet();
            return deletedIds.contains(pubId);
        } catch (Exception e) {
            return false;
        }
    }

    public final void updateNetworkMode() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(ConnectivityManager.class);
        // No connectivity service or no active network both yield null capabilities.
        NetworkCapabilities capabilities = connectivityManager != null ? connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()) : null;
        if (capabilities == null) {
            this.networkMode = MediaLoadState.NO_MEDIA;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            this.networkMode = MediaLoadState.WIFI_ALL_MEDIA;
        } else {
            this.networkMode = MediaLoadState.MOBILE_TEXT_IMAGES;
        }
    }

    public final void scheduleDiscoveryAutoHide() {
        Handler handler = this.searchHandler;
        FeedsRunnable runnable = this.searchRunnable;
        // The pending hide is always removed first, so each call restarts the 6.5-second
        // countdown.
        handler.removeCallbacks(runnable);
        // While the no-match fallback is showing, or the feed is empty, no hide is posted and the
        // card stays open.
        if (!this.isShowingFallback && !this.displayedPublications.isEmpty()) {
            handler.postDelayed(runnable, 6500L);
        }
    }

    public final void saveFcmToken(String userId, String fcmToken) {
        // getClass() makes a null user id fail here with a NullPointerException.
        userId.getClass();
        // Both values must be non-blank, otherwise nothing is sent.
        if (!StringsKt.isBlank(userId) && !StringsKt.isBlank(fcmToken)) {
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("user_id", userId);
            builder.add("fcm_token", fcmToken);
            FormBody body = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(com.valdera.zero.data.ServerConfig.url("https://app.example/content/api/save_fcm_token.php"));
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient client = httpClient;
            // RealCall.enqueue sends the request on OkHttp's dispatcher threads, and the outcome
            // goes to RequestCallback kind 9 instead of blocking the caller.
            new RealCall(client, request, false).enqueue(new RequestCallback((byte) 9));
        }
    }

    public final void revealDiscoveryCard() {
        View discoveryCard = this.discoveryCard;
        if (discoveryCard == null) {
            return;
        }
        // The save label is refreshed before the card appears, so it matches the current post.
        this.updateSaveButton();
        // Visibility 0 is VISIBLE. The card fades in from alpha 0 and slides down 40 pixels over
        // 220 ms. An already visible card is not animated again.
        if (discoveryCard.getVisibility() != 0) {
            discoveryCard.setVisibility(0);
            discoveryCard.bringToFront();
            discoveryCard.setAlpha(0.0F);
            discoveryCard.setTranslationY(-40.0F);
            discoveryCard.animate().alpha(1.0F).translationY(0.0F).setDuration(220L).start();
        }
        // Runs even when the card was already visible, so each reveal pushes back its auto-hide.
        this.scheduleDiscoveryAutoHide();
    }

    // The callers' names for the discovery card: a batch of fresh posts, the scroll-to-top handler
    // and the search box's refresh.
    public final void showDiscoveryCard(List<? extends BasePublication> fresh) { showDiscoveryCard(false); }
    public final void scrollToTopOrShow(boolean forceShow) { showDiscoveryCard(forceShow); }
    public final void scheduleRefresh() { scheduleDiscoveryAutoHide(); }
    // An empty feed keeps the discovery card open, as refreshFeed does when nothing matches.
    public final void showEmptyState(boolean empty) { if (empty) showDiscoveryCard(true); }

    public final void showDiscoveryCard(boolean forceShow) {
        // Unless forced, a feed with more than one row shows the card only when the list can
        // scroll neither up nor down. For example, five rows at the top with more below make
        // canScrollVertically(1) true, so the method returns. A null list also returns.
        if (!forceShow && this.displayedPublications.size() > 1) {
            View recyclerView = this.publicationsRecyclerView;
            if (recyclerView == null || recyclerView.canScrollVertically(-1)) return;

            View recyclerView1 = this.publicationsRecyclerView;
            if (recyclerView1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("publicationsRecyclerView");
                throw null;
            }
            if (recyclerView1.canScrollVertically(1)) {
                return;
            }
        }

        FeedsRunnable show = new FeedsRunnable(this, (byte) 2);
        // The show runnable runs once now and is posted once more, so it runs again after the
        // list's pending layout pass.
        show.run();
        RecyclerView publicationsRecyclerView = this.publicationsRecyclerView;
        if (publicationsRecyclerView != null) {
            publicationsRecyclerView.post(show);
        }
    }

    public final void hideSearchKeyboard() {
        // Cancels the pending auto-hide before the card is hidden, so the timer cannot hide it
        // again later.
        this.searchHandler.removeCallbacks(this.searchRunnable);
        View discoveryCard = this.discoveryCard;

        // Only a visible card is closed. The keyboard is hidden, the search box loses focus, and
        // the card fades out and slides up 40 pixels over 180 ms.
        if (discoveryCard != null && discoveryCard.getVisibility() == 0) {
            Object service = this.getSystemService("input_method");
            InputMethodManager imm = service instanceof InputMethodManager ? (InputMethodManager) service : null;
            View inputToClear = this.searchInput;

            if (inputToClear != null) {
                if (imm != null) {
                    imm.hideSoftInputFromWindow(inputToClear.getWindowToken(), 0);
                }
                inputToClear.clearFocus();
            }

            // The end action ViewRunnable kind 5 runs after the fade finishes.
            discoveryCard.animate().alpha(0.0F).translationY(-40.0F).setDuration(180L).withEndAction(new ViewRunnable(discoveryCard, (byte) 5)).start();
        }
    }

    public final void insertSponsoredPublication() {
        ArrayList<BasePublication> pool = this.sponsoredPool;
        double totalBudget = 0.0;

        // The running total of every candidate's daily budget sets the range of the roll.
        for (int i = 0; i < pool.size(); i++) {
            totalBudget += pool.get(i).getDailyBudget();
        }

        // Weighted random pick: higher daily budget means a higher chance to be shown
        Random random = Random.Default;
        // The roll is uniform in [0, total). For example, budgets 10, 30 and 60 with a roll of 45
        // go to 35, then 5, then -55, so the third post is chosen.
        double roll = Random.Default.nextDouble() * totalBudget;

        BasePublication chosen;
        int index = 0;
        do {
            // This branch is reached only when the running subtraction never drops to zero or
            // below, for example with an empty pool. Chosen then comes from CollectionsKt.firstOrNull(pool) and may
            // be null, which the check below allows for.
            if (index >= pool.size()) {
                chosen = (BasePublication) CollectionsKt.firstOrNull(pool);
                break;
            }
            // A roll of exactly 0.0 picks the first candidate, because 0 minus its budget is
            // already at or below zero. The same happens when every budget is 0.
            chosen = pool.get(index);
            index++;
            roll -= chosen.getDailyBudget();
        } while (!(roll <= 0.0));

        if (chosen != null) {
            // The chosen post leaves the pool, so it cannot be picked again by this activity.
            pool.remove(chosen);

            ArrayList<BasePublication> list = this.displayedPublications;
            // The post goes about 40% down the list and never at the very top. Ten rows give index
            // 4, and two rows give max(1, 0) = 1.
            int adPos = Math.max(1, (int) ((double) list.size() * 0.4));
            list.add(adPos, chosen);

            RecyclerView.Adapter adapter = this.publicationsAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("publicationsAdapter");
                throw null;
            }

            // One row was inserted at adPos, so the adapter is told about that single insertion
            // instead of a full rebind.
            adapter.notifyItemRangeInserted(adPos, 1);

            // Posts from @system are shown but never logged.
            if (!Intrinsics.areEqual(chosen.getSubDomain(), "@system")) {
                long ms = System.currentTimeMillis();
                Long campaignDurationEnds = StringsKt.toLongOrNull(chosen.getCampaignDurationEnds());
                long msCampaignEnds = campaignDurationEnds != null ? campaignDurationEnds : 0L;
                // An end time that is missing, zero or not a number leaves the campaign running.
                // Only a positive end time in the past counts as expired.
                boolean campaignExpired = msCampaignEnds > 0L && ms > msCampaignEnds;

                int viewCount = chosen.getViews();
                boolean isSponsored = chosen.getSponsored();
                String publicationID = chosen.getPublicationID();
                Set viewedAds = this.viewedAds;

                boolean viewRegistered = false;
                // The first showing in this activity adds one view and records the id. A later
                // showing of the same id adds nothing.
                if (!viewedAds.contains(publicationID)) {
                    ++viewCount;
                    viewedAds.add(chosen.getPublicationID());
                    viewRegistered = true;
                }

                // An expired campaign is logged even when its view was already counted, with
                // sponsored set to false, so the stored record stops being sponsored.
                if (campaignExpired) {
                    isSponsored = false;
                    viewRegistered = true;
                }

                if (viewRegistered) {
                    this.logPublicationView(chosen, viewCount, isSponsored);
                }
            }
        }
    }

    public final void setupShareRouting() {
        View routingContainer = (CardView) this.findViewById(R.id.shareRoutingContainer);
        View pubButton = (Button) this.findViewById(R.id.btnRoutePublications);
        View userButton = (Button) this.findViewById(R.id.btnRouteUsers);
        View cancelButton = (Button) this.findViewById(R.id.btnCancelShare);
        View friendsListContainer = (CardView) this.findViewById(R.id.shareFriendsListContainer);
        View cancelFriendsButton = (Button) this.findViewById(R.id.btnCancelShareFriends);
        Intent intent = this.getIntent();
        String action = null;
        // Only ACTION_SEND and ACTION_SEND_MULTIPLE show the routing card. Any other action hides
        // both share cards and returns.
        if (!Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.SEND")) {
            intent = this.getIntent();
            if (!Intrinsics.areEqual(intent != null ? intent.getAction() : action, "android.intent.action.SEND_MULTIPLE")) {
                routingContainer.setVisibility(8);
                friendsListContainer.setVisibility(8);
                return;
            }
        }

        // Routing starts on the first card with the friends list hidden. The buttons then switch
        // between the two cards or close them.
        routingContainer.setVisibility(0);
        friendsListContainer.setVisibility(8);
        pubButton.setOnClickListener(new FeedsClickListener(this, (byte) 0));
        userButton.setOnClickListener(new ActionClickListener2(routingContainer, friendsListContainer, this, (byte) 4));
        cancelButton.setOnClickListener(new ClickHandler(routingContainer, this, (byte) 4));
        cancelFriendsButton.setOnClickListener(new ClickHandler(friendsListContainer, routingContainer, (byte) 5));
    }

    public final void stopMediaInList(RecyclerView rv, boolean excludePlayingFullscreen) {
        int childCount = rv.getChildCount();

        // Only rows currently attached as children are visited, so rows scrolled off and recycled
        // are not touched.
        for (int i = 0; i < childCount; ++i) {
            View v = rv.getChildAt(i);
            if (v != null) {
                // The flag is passed on as resetToPreviewMode, so true fully resets each row and
                // false only pauses a playing video.
                stopVideoInView(v, excludePlayingFullscreen);
            }
        }

        try {
            VideoView videoView = this.videoView;
            // The activity's own players are paused and rewound, not stopped, so they can start
            // again without being prepared again.
            if (videoView != null && videoView.isPlaying()) {
                VideoView videoView2 = this.videoView;
                if (videoView2 != null) {
                    videoView2.pause();
                }
                VideoView videoView3 = this.videoView;
                if (videoView3 != null) {
                    videoView3.seekTo(0);
                }
            }
        } catch (Exception e) {
            // Ignore
        }

        try {
            MediaPlayer audioPlayer = this.audioPlayer;
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                MediaPlayer audioPlayer2 = this.audioPlayer;
                if (audioPlayer2 != null) {
                    audioPlayer2.pause();
                }
                MediaPlayer audioPlayer3 = this.audioPlayer;
                if (audioPlayer3 != null) {
                    audioPlayer3.seekTo(0);
                }
            }
        } catch (Exception e) {
            // Ignore
        }
    }

    public final void cancelStaleNotifications() {
        Set handledNotificationIds = this.handledNotificationIds;

        try {
            Object svc = this.getSystemService("notification");
            NotificationManager nMgr = svc instanceof NotificationManager ? (NotificationManager) svc : null;
            if (nMgr != null) {
                long now = System.currentTimeMillis();
                // Lists only the notifications this app has posted and that are still showing.
                StatusBarNotification[] active = nMgr.getActiveNotifications();
                active.getClass();

                for (StatusBarNotification sbn : active) {
                    sbn.getClass();
                    // Call notifications are skipped. Only notifications that isFeedsNotification
                    // accepts are aged here.
                    if (!isCallNotification(sbn) && isFeedsNotification(sbn)) {
                        long ageMs = now - sbn.getPostTime();
                        // Clamped at zero, so a post time in the future, for example after a clock
                        // change, counts as brand new.
                        if (ageMs < 0L) ageMs = 0L;

                        // Feed notifications are dismissed after five minutes
                        if (ageMs >= 300000L) {
                            if (sbn.getTag() != null) {
                                // A tagged notification can only be cancelled with both tag and
                                // id, hence the two forms. The compat cancel by id runs as well.
                                nMgr.cancel(sbn.getTag(), sbn.getId());
                            } else {
                                nMgr.cancel(sbn.getId());
                            }

                            NotificationManagerCompat.from(this).cancel(sbn.getId());
                        } else if (!handledNotificationIds.contains(sbn.getId())) {
                            int id = sbn.getId();
                            // The task runs when the five minutes are up. A post 240,000 ms old
                            // gets a delay of 60,000 ms, and one 299,800 ms old would get 200 ms,
                            // raised to the 500 ms minimum.
                            long delay = 300000L - ageMs;
                            if (delay < 500L) delay = 500L;

                            if (id != -1) {
                                // The id is recorded before posting, so later sweeps skip it while
                                // its dismiss task waits.
                                handledNotificationIds.add(id);
                                this.resumeHandler.postDelayed(new DismissNotificationTask(this, id, (byte) 4), delay);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Ignore
        }
    }

    public static boolean isCallNotification(StatusBarNotification sbn) {
        Notification n = sbn.getNotification();
        if (n != null) {
            // Channels exist only from API 26. Older devices use an empty channel id.
            String channelId = Build.VERSION.SDK_INT >= 26 ? n.getChannelId() : "";
            if (channelId == null) channelId = "";

            String notificationType;
            BaseBundle extras = n.extras;
            if (extras != null) {
                String type = extras.getString("notification_type");
                notificationType = type != null ? type : "";
            } else {
                notificationType = "";
            }

            extras = n.extras;
            boolean isCallFlag = extras != null ? extras.getBoolean("is_call_notification", false) : false;
            // Any one signal is enough: the call category, a channel id starting with
            // incoming_calls_channel, type incoming_call in any case, or the is_call_notification
            // extra.
            return Intrinsics.areEqual(n.category, "call") || StringsKt.startsWith(channelId, "incoming_calls_channel", false) || notificationType.equalsIgnoreCase("incoming_call") || isCallFlag;
        } else {
            return false;
        }
    }

    public static boolean isFeedsNotification(StatusBarNotification sbn) {
        // Call notifications are rejected first, so no notification counts as both a call and a
        // feed notification.
        if (!isCallNotification(sbn)) {
            Notification n = sbn.getNotification();
            if (n != null) {
                String channelId = Build.VERSION.SDK_INT >= 26 ? n.getChannelId() : "";
                if (channelId == null) channelId = "";

                String targetActivity;
                BaseBundle extras = n.extras;
                if (extras != null) {
                    String target = extras.getString("target_activity");
                    targetActivity = target != null ? target : "";
                } else {
                    targetActivity = "";
                }

                extras = n.extras;
                String type = extras != null ? extras.getString("notification_type") : null;
                String notificationType = type != null ? type : "";
                // && binds tighter than ||, so the success_notification channel counts only when
                // the target is blank or Feeds. A target of Feeds or one of the four publication
                // event types counts on its own.
                return targetActivity.equalsIgnoreCase("Feeds") || notificationType.equalsIgnoreCase("new_publication") || notificationType.equalsIgnoreCase("new_like") || notificationType.equalsIgnoreCase("new_comment") || notificationType.equalsIgnoreCase("new_share") || channelId.equals("success_notification") && (StringsKt.isBlank(targetActivity) || targetActivity.equalsIgnoreCase("Feeds"));
            }
        }

        return false;
    }

    public final void mergePublications(List<? extends BasePublication> newPubs) {
        ArrayList allPublications = this.allPublications;
        // mapCapacity sizes the map for the existing entries without rehashing, and the floor of
        // 16 covers small or empty lists.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(allPublications, 10));
        if (capacity < 16) capacity = 16;
        Map byId = new LinkedHashMap<>(capacity);
        for (Object element : allPublications) {
            byId.put(((BasePublication) element).getPublicationID(), element);
        }
        LinkedHashMap merged = new LinkedHashMap<>(byId);

        for (BasePublication pub : newPubs) {
            if (!this.isHidden(pub) && !this.isDeleted(pub.getPublicationID())) {
                // Re-putting an existing id replaces the value but keeps its original position,
                // while new ids are appended. Existing [A, S1] plus new [A2 with A's id, B] gives
                // A2, S1, B.
                merged.put(pub.getPublicationID(), pub);
            }
        }

        // The merged set counts as real content as soon as one entry is not a system publication.
        boolean hasNonSystem = false;
        for (Object element : merged.values()) {
            if (!isSystemPublication((BasePublication) element)) {
                hasNonSystem = true;
                break;
            }
        }

        allPublications.clear();
        if (hasNonSystem) {
            // Welcome posts are dropped once real publications exist
            ArrayList arrayList = new ArrayList();

            for (Object element : merged.values()) {
                BasePublication p = (BasePublication) element;
                // Existing entries are checked for hidden and deleted again here, since the loop
                // above filtered only the new ones.
                if (!isSystemPublication(p) && !this.isHidden(p) && !this.isDeleted(p.getPublicationID())) {
                    arrayList.add(element);
                }
            }

            allPublications.addAll(arrayList);
        } else {
            ArrayList arrayList = new ArrayList();

            for (Object element : merged.values()) {
                BasePublication p = (BasePublication) element;
                if (!this.isHidden(p) && !this.isDeleted(p.getPublicationID())) {
                    arrayList.add(element);
                }
            }

            allPublications.addAll(arrayList);
        }

        // displayedPublications is not changed here. A caller must run refreshFeed for the merged
        // posts to appear.
        this.updateSaveButton();
    }

    public final void refreshFeed() {
        long now = System.currentTimeMillis();
        // Filtering means any filter other than ALL, or any non-blank search. ALL with a search of
        // spaces is not filtering.
        boolean isFiltering = !(Intrinsics.areEqual(this.currentFilter, "ALL") && StringsKt.isBlank(this.searchQuery));
        ArrayList allPublications = this.allPublications;
        ArrayList displayedPublications = this.displayedPublications;
        // When nothing has been merged yet, a copy of the rows on screen becomes the source, so a
        // refresh re-filters what is already shown.
        Iterable source = !allPublications.isEmpty() ? allPublications : CollectionsKt.toList(displayedPublications);
        ArrayList filtered = new ArrayList();

        for (Object element : source) {
            BasePublication p = (BasePublication) element;
            // While filtering, active sponsored posts are mixed in separately below
            if (!this.isHidden(p) && !this.isDeleted(p.getPublicationID())
                    && (!isFiltering || !p.getSponsored() || isCampaignExpired(p, now))
                    && this.matchesFilter(p, this.currentFilter) && matchesSearch(p, this.searchQuery)) {
                filtered.add(element);
            }
        }

        List result = CollectionsKt.emptyList();
        List sponsoredToServe;
        if (isFiltering) {
            // plus builds a new list from the shown rows, the merged posts and the pool. The same
            // post may appear more than once and is deduplicated below.
            ArrayList combined = (ArrayList) CollectionsKt.plus(displayedPublications, CollectionsKt.plus(allPublications, this.sponsoredPool));

            ArrayList activeSponsored = new ArrayList();

            for (Object element : combined) {
                BasePublication p = (BasePublication) element;
                // Only live, non-system, visible sponsored posts are eligible to be mixed into a
                // filtered feed.
                if (p.getSponsored() && !isCampaignExpired(p, now) && !isSystemPublication(p) && !isHidden(p) && !isDeleted(p.getPublicationID())) {
                    activeSponsored.add(element);
                }
            }

            HashSet seenIds = new HashSet();
            ArrayList sponsored = new ArrayList();

            for (Object element : activeSponsored) {
                BasePublication p = (BasePublication) element;
                // HashSet.add returns false for an id already seen, so the first copy of each post
                // is kept.
                if (seenIds.add(p.getPublicationID())) {
                    sponsored.add(element);
                }
            }

            ArrayList relevantSponsored = new ArrayList();

            for (Object element : sponsored) {
                BasePublication p = (BasePublication) element;
                // FOLLOWING and SAVED do not restrict sponsored posts. Type filters such as VIDEO
                // still require a matching type.
                boolean typeMatches = Intrinsics.areEqual(this.currentFilter, "FOLLOWING") || Intrinsics.areEqual(this.currentFilter, "SAVED") || this.matchesFilter(p, this.currentFilter);
                if (typeMatches && matchesSearch(p, this.searchQuery)) {
                    relevantSponsored.add(element);
                }
            }

            // When the search removes every sponsored post, the search is dropped and only the
            // type check is kept.
            if (relevantSponsored.isEmpty()) {
                relevantSponsored = new ArrayList();

                for (Object element : sponsored) {
                    BasePublication p = (BasePublication) element;
                    boolean typeMatches = Intrinsics.areEqual(this.currentFilter, "FOLLOWING") || Intrinsics.areEqual(this.currentFilter, "SAVED") || this.matchesFilter(p, this.currentFilter);
                    if (typeMatches) {
                        relevantSponsored.add(element);
                    }
                }
            }

            // When even the type check leaves nothing, every active sponsored post is eligible.
            // The candidates are then ordered by SortComparator kind 11.
            ArrayList candidates = !relevantSponsored.isEmpty() ? relevantSponsored : sponsored;
            sponsoredToServe = CollectionsKt.sortedWith(candidates, new SortComparator((byte) 11));
        } else {
            sponsoredToServe = result;
        }

        if (isFiltering && filtered.isEmpty()) {
            // Nothing matched: show a single sponsored post and keep the discovery card open
            this.isShowingFallback = true;
            // Only the first ordered sponsored post is shown. With none, result stays the empty
            // list.
            BasePublication first = (BasePublication) CollectionsKt.firstOrNull(sponsoredToServe);
            if (first != null) {
                result = CollectionsKt.listOf(first);
            }
            this.searchHandler.removeCallbacks(this.searchRunnable);
            View discoveryCard = this.discoveryCard;
            if (discoveryCard != null) {
                discoveryCard.setVisibility(0);
                discoveryCard.bringToFront();
                // The card is put in its fully shown state directly, without the reveal animation,
                // and the auto-hide removed above keeps it open.
                discoveryCard.setAlpha(1.0F);
                discoveryCard.setTranslationY(0.0F);
            }
        } else {
            this.isShowingFallback = false;
            if (isFiltering) {
                if (!filtered.isEmpty()) {
                    if (!sponsoredToServe.isEmpty()) {
                        // Spread sponsored posts evenly between the matching posts
                        ArrayList mixed = new ArrayList();
                        result = mixed;
                        // With 7 matches and 2 sponsored posts the step is 3, giving F1 F2 F3 S1
                        // F4 F5 F6 S2 F7. With 2 matches and 5 sponsored the step is 1, giving F1
                        // S1 F2 S2, and the other three are not shown.
                        int step = Math.max(1, filtered.size() / sponsoredToServe.size());
                        int size = filtered.size();
                        int position = 0;
                        int sponsoredIdx = 0;
                        while (position < size) {
                            mixed.add(filtered.get(position));
                            position++;
                            if (position % step == 0 && sponsoredIdx < sponsoredToServe.size()) {
                                mixed.add(sponsoredToServe.get(sponsoredIdx));
                                sponsoredIdx++;
                            }
                        }
                    } else {
                        result = filtered;
                    }
                }
            } else {
                result = filtered;
            }
        }

        RecyclerView recyclerView = this.publicationsRecyclerView;
        if (recyclerView != null) {
            // Rows are reset to preview before their data is replaced, so no row keeps playing
            // media for a post that has moved or gone.
            this.stopMediaInList(recyclerView, true);
        }

        // The list is refilled in place because the adapter holds this same object, and
        // notifyDataSetChanged then rebinds every row.
        displayedPublications.clear();
        displayedPublications.addAll(result);
        RecyclerView.Adapter adapter = this.publicationsAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("publicationsAdapter");
            throw null;
        }

        if (!displayedPublications.isEmpty()) {
            RecyclerView recyclerView1 = this.publicationsRecyclerView;
            if (recyclerView1 != null) {
                // Each refresh jumps back to the first row. An empty list skips the scroll.
                recyclerView1.scrollToPosition(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("publicationsRecyclerView");
                throw null;
            }
        }

        View statusView = this.activeFilterStatus;
        if (isFiltering) {
            if (statusView != null) {
                statusView.setVisibility(0);
            }

            String filterName;
            // The label comes from the current filter. A key not listed here falls back to "All".
            switch (this.currentFilter) {
                case "FOLLOWING":
                    filterName = "Following \ud83d\udc65";
                    break;
                case "TEXT":
                    filterName = "Articles \ud83d\udcdd";
                    break;
                case "AUDIO":
                    filterName = "Music \ud83c\udfb5";
                    break;
                case "IMAGE":
                    filterName = "Photos \ud83d\uddbc\ufe0f";
                    break;
                case "SAVED":
                    filterName = "Saved Bookmarks \ud83d\udd16";
                    break;
                case "VIDEO":
                    filterName = "Videos \ud83c\udfac";
                    break;
                default:
                    filterName = "All";
                    break;
            }

            String searchInfo;
            if (StringsKt.isBlank(this.searchQuery)) {
                searchInfo = "";
            } else {
                searchInfo = " \u2022 Search: \"" + this.searchQuery + "\"";
            }

            if (filtered.isEmpty()) {
                // The Sponsored marker appears only when the fallback found a sponsored post to
                // show.
                String sponsoredInfo = !result.isEmpty() ? " \u2022 Sponsored" : "";
                TextView statusText = this.activeFilterStatus;
                if (statusText != null) {
                    statusText.setText("0 posts for " + filterName + searchInfo + sponsoredInfo);
                }
            } else {
                TextView statusText = this.activeFilterStatus;
                if (statusText != null) {
                    // The replace removes the bullet that searchInfo starts with, so a search
                    // reads " (Search: ..." right after the filter name. With a blank search
                    // nothing is replaced, giving "Showing: <label> (4 posts)".
                    statusText.setText(StringsKt.replace("Showing: " + filterName + " (" + searchInfo + filtered.size() + " posts)", " ( \u2022 ", " (", false));
                }
            }
        } else if (statusView != null) {
            statusView.setVisibility(8);
        }

        this.updateSaveButton();
        // A feed with one row or none forces the discovery card open. Longer feeds go through the
        // scroll checks in showDiscoveryCard.
        this.showDiscoveryCard(displayedPublications.size() <= 1);
    }

    public final void handleLogin(Intent intent) {
        // Creates the repository when this runs before onCreate, for example from onNewIntent.
        if (this.loginRepository == null) {
            this.loginRepository = new TypedHolder3(this, (byte) 2);
        }

        // The previous id and login state are kept so that a change can be detected after the new
        // login is chosen.
        String uid = loginData.getId();
        boolean active = loginData.isLoggedIn();
        LoginData login = intent != null ? (LoginData) intent.getParcelableExtra("Login") : null;
        TypedHolder3 tp = loginRepository;
        if (tp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loginRepository");
            throw null;
        }

        LoginData stored = tp.getLatestLogin();
        // The same order as in onCreate: a logged-in intent login, then the stored login, then the
        // intent's own login, then the current loginData. The extra is removed only in the first
        // case, where the intent is known to be non-null.
        if (login != null && login.isLoggedIn()) {
            if (stored == null || !stored.isLoggedIn() || !Intrinsics.areEqual(stored.getId(), login.getId())) {
                TypedHolder3 tp1 = loginRepository;
                if (tp1 != null) {
                    tp1.saveLoginLog(login);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("loginRepository");
                    throw null;
                }
            }

            intent.removeExtra("Login");
        } else if (stored == null) {
            if (login == null) {
                login = loginData;
            }
        } else {
            login = stored;
        }

        loginData = login;

        ActivityMenuController menuController = topBarMenu;
        if (menuController != null) {
            // The controller keeps its own copy of the login, so it is updated here to match.
            menuController.loginData = login;
        }

        // A logged-in user cancels any logged-out fetch job and restarts the two-hour countdown.
        if (login.isLoggedIn()) {
            Job job = loadJob;
            if (job != null) {
                job.cancel(null);
            }

            loadJob = null;
            mainHandler.removeCallbacks(sessionTimeoutRunnable);
            mainHandler.postDelayed(sessionTimeoutRunnable, 7200000L);
        }

        // Any change of user id or login state rebuilds everything that depends on the login. For
        // example, a logged-out placeholder with id "" followed by an intent login "u1" triggers
        // the full rebuild.
        if (!Intrinsics.areEqual(uid, loginData.getId()) || active != loginData.isLoggedIn()) {
            if (publicationsRecyclerView != null && publicationsAdapter != null) {
                // The adapter was built with the old login, so a new one is created and set. This
                // happens only when the list and an adapter already exist.
                PublicationAdapter adapter = publicationsAdapter = createAdapter();
                RecyclerView recyclerView = publicationsRecyclerView;
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("publicationsRecyclerView");
                    throw null;
                }
            }

            setupFabMenu();
            // Bookmarks live in a preferences file per user id, so they are reloaded for the new
            // user.
            loadBookmarks();
            loadUserData();
            if (!StringsKt.isBlank(loginData.getId())) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PublicationRefreshCoroutine(this, null, (byte) 1));
            }
            if (loginData.isLoggedIn()) {
                VideoRecorderPermissionHandler permissions = videoPermissionHandler;
                if (permissions != null) {
                    permissions.getPermission(new PermissionCallback((byte) 27));
                }

                if (messageListener != null) {
                    initMessageListener();
                }

                AlertsListener notificationHandler = this.notificationHandler;
                if (notificationHandler != null) {
                    notificationHandler.startListening();
                }

                // The token is fetched again after a login change and handled by FeedsEventHandler
                // kind 10.
                Task tty = FirebaseMessaging.getInstance().getToken();
                FeedsEventHandler onToken = new FeedsEventHandler(this, (byte) 10);
                tty.addOnSuccessListener(new SuccessListener(onToken, (byte) 6));
            }
        }

        // Always rebuilds the menu, so the online status icon follows the current login.
        invalidateOptionsMenu();
    }

    public final void logPublicationView(BasePublication bp, int actualViewCount, boolean isCurrentlySponsored) {
        // Song-only fields come from the song cast and are empty strings for other publication
        // types.
        SongPublication asSong = bp instanceof SongPublication ? (SongPublication) bp : null;

        Iterable<FirebaseComment> comments = bp.getComments();
        ArrayList commentMaps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(comments, 10));
        for (FirebaseComment comment : comments) {
            // Comments are converted with toMap, so the payload holds plain maps instead of model
            // objects.
            commentMaps.add(comment.toMap());
        }

        // title and songTitle both come from getSongTitle, so a non-song post sends an empty
        // title.
        String title = asSong != null ? asSong.getSongTitle() : null;
        if (title == null) title = "";
        String songTitle = asSong != null ? asSong.getSongTitle() : null;
        if (songTitle == null) songTitle = "";
        String songAlbumArt = asSong != null ? asSong.getSongAlbumArt() : null;
        if (songAlbumArt == null) songAlbumArt = "";
        String artistName = asSong != null ? asSong.getArtistName() : null;
        if (artistName == null) artistName = "";
        String songGenre = asSong != null ? asSong.getSongGenre() : null;
        if (songGenre == null) songGenre = "";
        String songLyrics = asSong != null ? asSong.getSongLyrics() : null;
        if (songLyrics == null) songLyrics = "";

        Long parsedTimestamp = StringsKt.toLongOrNull(bp.getTimestamp());
        // A timestamp that is not a number is replaced with the current time.
        long timestamp = parsedTimestamp != null ? parsedTimestamp : System.currentTimeMillis();

        // sponsored and views come from the arguments, not from the publication, so callers can
        // record a new view count or an ended campaign.
        Map data = MapsKt.mapOf(new Pair[]{new Pair("publicationID", bp.getPublicationID()), new Pair("authorID", bp.getAuthorID()), new Pair("accountHandler", bp.getSubDomain()), new Pair("name", bp.getName()), new Pair("surname", bp.getSurname()), new Pair("sex", bp.getSex()), new Pair("profileImage", bp.getProfileImage()), new Pair("accountType", bp.getAccountType()), new Pair("likesCount", bp.getLikesCount()), new Pair("dislikesCount", bp.getDislikesCount()), new Pair("reactions", bp.getReactions()), new Pair("sharesCount", bp.getSharesCount()), new Pair("commentsCount", bp.getCommentsCount()), new Pair("comments", commentMaps), new Pair("publicationType", bp.getPublicationType()), new Pair("content", bp.getContent()), new Pair("title", title), new Pair("songTitle", songTitle), new Pair("songAlbumArt", songAlbumArt), new Pair("artistName", artistName), new Pair("songGenre", songGenre), new Pair("songLyrics", songLyrics), new Pair("timestamp", timestamp), new Pair("dailyBudget", bp.getDailyBudget()), new Pair("campaignDurationStarts", bp.getCampaignDurationStarts()), new Pair("campaignDurationEnds", bp.getCampaignDurationEnds()), new Pair("targetGeographicalArea", bp.getTargetGeographicalArea()), new Pair("sponsored", isCurrentlySponsored), new Pair("views", actualViewCount), new Pair("link", bp.getLink())});
        // Coroutine kind 12 receives the publication and the assembled map and runs in the
        // lifecycle scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MultiCaseCoroutine(this, bp, data, null, (byte) 12));
    }

    public final void loadUserData() {
        // Skipped when the user id is blank, as it is for a logged-out placeholder. The fetch runs
        // on the IO dispatcher.
        if (!StringsKt.isBlank(this.loginData.getId())) {
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FeedsFetchCoroutine(this, null, (byte) 3));
        }
    }

    public final void loadBookmarks() {
        // The file name ends with the user id, so each account keeps its own bookmarks. A blank id
        // uses the plain prefix.
        SharedPreferences prefs = this.getSharedPreferences("feeds_bookmarks_prefs_" + this.loginData.getId(), 0);
        Set stored = prefs.getStringSet("bookmarked_ids", SetsKt.emptySet());
        if (stored == null) stored = SetsKt.emptySet();
        LinkedHashSet bookmarks = this.bookmarkedIds;
        // Cleared before refilling, so switching users never mixes two sets of bookmarks.
        bookmarks.clear();
        bookmarks.addAll(stored);
    }

    public final void saveBookmarks() {
        // toSet stores a copy, so later edits to bookmarkedIds do not change the set handed to
        // preferences. apply writes asynchronously.
        this.getSharedPreferences("feeds_bookmarks_prefs_" + this.loginData.getId(), 0).edit().putStringSet("bookmarked_ids", CollectionsKt.toSet(this.bookmarkedIds)).apply();
    }

    public static void stopVideoInView(View view, boolean resetToPreviewMode) {
        VideoView videoView = view.findViewById(R.id.post_video);
        View playVideoBtn = view.findViewById(R.id.video_play_button);
        View thumbnail = view.findViewById(R.id.video_thumbnail);
        TextView videoCurrentText = view.findViewById(R.id.video_start_timer);
        Slider videoSeekBar = view.findViewById(R.id.video_seek_bar);

        try {
            VideoView vv = videoView;

            if (vv != null) {
                // Reset mode always stops playback, clears the video URI and shows the preview
                // controls. Otherwise only a playing video is paused and rewound.
                if (resetToPreviewMode) {
                    vv.stopPlayback();
                    // Clearing the URI releases the row's video source, so a recycled row does not
                    // resume the old clip.
                    vv.setVideoURI((Uri) null);
                    vv.setVisibility(View.GONE);
                    if (playVideoBtn != null) {
                        playVideoBtn.setVisibility(View.VISIBLE);
                    }
                    if (thumbnail != null) {
                        thumbnail.setVisibility(View.VISIBLE);
                    }
                    if (videoCurrentText != null) {
                        videoCurrentText.setText("00:00");
                    }
                    if (videoSeekBar != null) {
                        videoSeekBar.setValue(0.0F);
                    }
                } else if (vv.isPlaying()) {
                    vv.pause();
                    vv.seekTo(0);
                    if (playVideoBtn != null) {
                        playVideoBtn.setVisibility(View.VISIBLE);
                    }
                    if (thumbnail != null) {
                        thumbnail.setVisibility(View.VISIBLE);
                    }
                    if (videoCurrentText != null) {
                        videoCurrentText.setText("00:00");
                    }
                    if (videoSeekBar != null) {
                        videoSeekBar.setValue(0.0F);
                    }
                }
            }
        } catch (Exception e) {
            // Ignore
        }

        // Audio rows keep their player in the view tag
        Object tag = view.getTag();
        // A row whose tag is not a MediaPlayer is skipped for audio. A playing tagged player is
        // paused and rewound.
        MediaPlayer mp1 = tag instanceof MediaPlayer ? (MediaPlayer) tag : null;
        try {
            if (mp1 != null && mp1.isPlaying()) {
                mp1.pause();
                mp1.seekTo(0);
            }
        } catch (Exception e) {
            // Ignore
        }
    }

    public final void setupFabMenu() {
        View fabMsg = this.findViewById(R.id.floating_action_button_messages);
        Intent intChat = new Intent(this, Publications.class);
        // Flag 131072 is FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing instance of the target
        // screen is brought forward instead of a new one being created.
        intChat.setFlags(131072);
        View fabMusic = this.findViewById(R.id.floating_action_button_music);
        Intent intMusic = new Intent(this, Music.class);
        intMusic.setFlags(131072);
        View fabVideo = this.findViewById(R.id.floating_action_button_video);
        Intent intVideos = new Intent(this, Videos.class);
        intVideos.setFlags(131072);
        View fabHome = this.findViewById(R.id.floating_action_button_home);
        Intent intFeeds = new Intent(this, Feeds.class);
        // 603979776 is FLAG_ACTIVITY_CLEAR_TOP plus FLAG_ACTIVITY_SINGLE_TOP, so the home button
        // returns to the existing Feeds instance, which receives the intent through onNewIntent.
        intFeeds.setFlags(603979776);
        View fabShopping = this.findViewById(R.id.floating_action_button_shopping);
        Intent intMarkets = new Intent(this, Markets.class);
        intMarkets.setFlags(131072);
        View fabSettings = this.findViewById(R.id.floating_action_button_settings);
        Intent intSettings = new Intent(this, Settings.class);
        intSettings.setFlags(131072);

        // The controller gets each FAB view paired with its intent, plus the current activity data
        // and login. handleLogin builds a new one after a login change.
        new FabMenuController(this, MapsKt.mapOf(new Pair[]{new Pair(fabMsg, intChat), new Pair(fabMusic, intMusic), new Pair(fabVideo, intVideos), new Pair(fabHome, intFeeds), new Pair(fabShopping, intMarkets), new Pair(fabSettings, intSettings)}), this.activityData, this.loginData);
    }

    public final void updateLastTimestamp(List<? extends BasePublication> batchPublications) {
        for (BasePublication bp : batchPublications) {
            // System and sponsored posts are ignored, and so are timestamps that are not numbers
            // or are zero or less.
            if (!isSystemPublication(bp) && !bp.getSponsored()) {
                Long ts = StringsKt.toLongOrNull(bp.getTimestamp());
                if (ts != null) {
                    long timestampLong = ts;
                    if (timestampLong > 0L) {
                        Long lastTimestamp = this.lastTimestamp;
                        // Only a smaller value replaces the field. A batch of "1700", "1500", "x"
                        // and "0" with no previous value leaves 1500.
                        if (lastTimestamp == null || timestampLong < lastTimestamp) {
                            this.lastTimestamp = ts;
                        }
                    }
                }
            }
        }
    }

    public static boolean isSystemPublication(BasePublication pub) {
        return StringsKt.equals(pub.getSubDomain(), "@system", true) || StringsKt.startsWith(pub.getPublicationID(), "SystemPubID", false) || StringsKt.startsWith(pub.getAuthorID(), "SystemAuthID", false) || StringsKt.startsWith(pub.getContent(), "android.resource://", false);
    }

    public final boolean isHidden(BasePublication publication) {
        // Banned posts and user-hidden ids are both treated as hidden.
        return publication.isBanned() || this.hiddenPublicationIds.contains(publication.getPublicationID());
    }

    public final void updateSaveButton() {
        // The label follows the snapped or first visible post. When no post is visible or it is a
        // system post, the plain Save label is shown.
        BasePublication visible = this.getVisiblePublication();
        if (visible != null && !isSystemPublication(visible)) {
            MaterialButton button = this.bookmarkButton;
            if (button != null) {
                String label;
                if (this.bookmarkedIds.contains(visible.getPublicationID())) {
                    label = "\ud83d\udd16 Saved \u2713";
                } else {
                    label = "\ud83d\udd16 Save";
                }

                button.setText(label);
            }
        } else {
            MaterialButton it = this.bookmarkButton;
            if (it != null) {
                it.setText("\ud83d\udd16 Save");
            }
        }
    }

    public final void updateFilterButtons(Map<String, ? extends MaterialButton> buttons) {
        int activeBg = ContextCompat.getColor(this, R.color.green);
        int activeText = ContextCompat.getColor(this, R.color.white);

        for (Map.Entry<String, ? extends MaterialButton> entry : buttons.entrySet()) {
            String filterName = entry.getKey();
            MaterialButton materialentry = entry.getValue();
            if (materialentry != null) {
                // The active chip gets a green tint. Every other chip gets colour 0, which is
                // fully transparent. Both use white text.
                if (Intrinsics.areEqual(filterName, this.currentFilter)) {
                    materialentry.setBackgroundTintList(ColorStateList.valueOf(activeBg));
                    materialentry.setTextColor(activeText);
                } else {
                    materialentry.setBackgroundTintList(ColorStateList.valueOf(0));
                    materialentry.setTextColor(activeText);
                }
            }
        }
    }

    public final void removeExpiredSponsored(List<? extends BasePublication> publications) {
        long now = System.currentTimeMillis();

        // An explicit Iterator is used because removing from the pool during a for-each loop would
        // throw ConcurrentModificationException.
        Iterator poolIterator = sponsoredPool.iterator();

        while (poolIterator.hasNext()) {
            BasePublication pub = (BasePublication) poolIterator.next();

            // System posts are dropped from the pool silently, without being logged.
            if (isSystemPublication(pub)) {
                poolIterator.remove();
                continue;
            }

            if (isCampaignExpired(pub, now)) {
                poolIterator.remove();
                // An expired post leaves the pool, stops being sponsored and is logged with its
                // current views, so the stored record ends the campaign as well.
                pub.setSponsored(false);
                logPublicationView(pub, pub.getViews(), false);
            }
        }

        for (BasePublication p : publications) {
            // The same expiry step runs for the given publications. Posts already unsponsored are
            // skipped, so they are not logged again.
            if (!isSystemPublication(p) && p.getSponsored() && isCampaignExpired(p, now)) {
                p.setSponsored(false);
                logPublicationView(p, p.getViews(), false);
            }
        }
    }

    public static boolean isCampaignActive(BasePublication pub, long currentTime) {
        return !isCampaignExpired(pub, currentTime);
    }

    public static boolean isCampaignExpired(BasePublication pub, long currentTime) {
        // An end time that is missing, not a number or zero becomes 0, which never expires.
        // Otherwise the campaign has expired only once now is strictly past the end: with an end
        // of 1000, now 1000 is still active and 1001 is expired.
        Long endValue = StringsKt.toLongOrNull(pub.getCampaignDurationEnds());
        long endDate = endValue != null ? endValue : 0L;

        return endDate > 0L && currentTime > endDate;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);

        // The new intent is stored first, so setupShareRouting and later getIntent calls, such as
        // handleLogin in onResume, read it instead of the launch intent.
        this.setIntent(intent);

        this.handleLogin(intent);

        this.handleNotificationIntent(intent);

        this.setupShareRouting();
        this.handleShareIntent(intent);
    }

    public final void handleShareIntent(Intent intent) {
        this.handleNotificationIntent(intent);

        String resourceId = null;
        if (intent != null) {
            String extra = intent.getStringExtra("resource_id");
            if (extra != null) {
                // Missing extras become empty strings after trimming, so only a non-blank resource
                // id continues.
                resourceId = StringsKt.trim(extra).toString();
            }
        }
        if (resourceId == null) {
            resourceId = "";
        }

        if (resourceId.length() != 0) {
            String replyToCommentId = null;
            if (intent != null) {
                String extra = intent.getStringExtra("comment_id");
                if (extra != null) {
                    replyToCommentId = StringsKt.trim(extra).toString();
                }
            }
            if (replyToCommentId == null) {
                replyToCommentId = "";
            }

            String type = null;
            if (intent != null) {
                String extra = intent.getStringExtra("type");
                if (extra != null) {
                    type = StringsKt.trim(extra).toString();
                }
            }
            if (type == null) {
                type = "";
            }

            // The resource id may carry the comment id as "publicationId|commentId"
            List parts = StringsKt.split(resourceId, new String[]{"|"}, false, 2);
            String pId = StringsKt.trim((String) parts.get(0)).toString();

            // An explicit comment_id extra wins over the part after the bar.
            if (replyToCommentId.length() == 0) {
                replyToCommentId = parts.size() > 1 ? StringsKt.trim((String) parts.get(1)).toString() : "";
            }

            if (pId.length() != 0) {
                if (intent != null) {
                    // Both extras are removed, so the same deep link is not opened a second time
                    // when this intent is handled again.
                    intent.removeExtra("resource_id");
                }

                if (intent != null) {
                    intent.removeExtra("comment_id");
                }

                // Treated as a comment update when the type is new_comment in any case, or when
                // any comment id is present.
                boolean isFriendsUpdate = type.equalsIgnoreCase("new_comment") || replyToCommentId.length() > 0;

                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PublicationDeepLinkCoroutine(this, pId, isFriendsUpdate, replyToCommentId, null));
            }
        }
    }

    public final void sendNotificationEvent(String pubID, String postCreatorID) {
        pubID.getClass();
        // getClass() rejects a null publication id. Both ids must be non-blank before coroutine
        // kind 11 is launched.
        if (!StringsKt.isBlank(pubID) && !StringsKt.isBlank(postCreatorID)) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MultiCaseCoroutine(this, pubID, postCreatorID, null, (byte) 11));
        }
    }

    public final BasePublication getVisiblePublication() {
        RecyclerView recyclerView = publicationsRecyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("publicationsRecyclerView");
            throw null;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager lm = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        ArrayList publications = displayedPublications;
        // Without a LinearLayoutManager no position can be read, so the first row, or null for an
        // empty list, is returned.
        if (lm == null) {
            return (BasePublication) CollectionsKt.firstOrNull(publications);
        }

        // The snapped row takes priority. lm.findFirstVisibleItemPosition() is used only when nothing is snapped.
        View snapView = scrollListener.findSnapView(lm);
        int index;
        if (snapView != null) {
            index = layoutManager.getPosition(snapView);
        } else {
            index = lm.findFirstVisibleItemPosition();
        }

        // An index outside the list falls back to CollectionsKt.firstOrNull(displayedPublications).
        if (index >= 0 && index < publications.size()) {
            return (BasePublication) publications.get(index);
        }
        return (BasePublication) CollectionsKt.firstOrNull(publications);
    }

    public final PublicationAdapter createAdapter() {
        // The adapter keeps the login it was built with, so handleLogin creates a new adapter
        // whenever the login changes.
        LoginData login = this.loginData;
        ProviderC currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout root = (ConstraintLayout) currentBinding.root;
        // displayedPublications is passed as the adapter's data list. The event handlers and
        // TaskRunner kind 15 route row actions back into this activity.
        return new PublicationAdapter(this, this.displayedPublications, login, root, new FeedsEventHandler(this, (byte) 6), new FeedsEventHandler(this, (byte) 7), new FeedsEventHandler(this, (byte) 8), new TaskRunner(this, (byte) 15), new FeedsEventHandler(this, (byte) 9));
    }

    public final boolean matchesFilter(BasePublication bp, String filter) {
        boolean result;
        // Each case value is the String hash of the key compared inside it, and the equals check
        // guards against another string with the same hash. The 64897 case is ALL, which accepts
        // every post, and an unknown filter also accepts every post.
        switch (filter.hashCode()) {
            case -742456719:
                // FOLLOWING accepts posts whose author id is in followingIds or that are flagged
                // as from a friend.
                result = !filter.equals("FOLLOWING") || this.followingIds.contains(bp.getAuthorID()) || bp.isMyFriend();
                break;
            case 64897:
                result = true;
                break;
            case 2571565:
                // Type filters accept either the matching model class or a publicationType string
                // equal to the type without regard to case.
                result = !filter.equals("TEXT") || bp instanceof TextPublication || StringsKt.equals(bp.getPublicationType(), "text", true);
                break;
            case 62628790:
                result = !filter.equals("AUDIO") || bp instanceof SongPublication || StringsKt.equals(bp.getPublicationType(), "audio", true);
                break;
            case 69775675:
                result = !filter.equals("IMAGE") || bp instanceof ImagePublication || StringsKt.equals(bp.getPublicationType(), "image", true);
                break;
            case 78673511:
                // SAVED accepts only bookmarked ids, so it follows loadBookmarks and any bookmark
                // changes.
                result = !filter.equals("SAVED") || this.bookmarkedIds.contains(bp.getPublicationID());
                break;
            case 81665115:
                result = !filter.equals("VIDEO") || bp instanceof VideoPublication || StringsKt.equals(bp.getPublicationType(), "video", true);
                break;
            default:
                result = true;
                break;
        }
        return result;
    }

    public static boolean matchesSearch(BasePublication item, String search) {
        // A blank search matches everything. Otherwise the needle and each field are lowercased
        // with Locale.ROOT, and the first field that contains the needle returns true.
        if (!StringsKt.isBlank(search)) {
            Locale rootLocale = Locale.ROOT;
            String needle = search.toLowerCase(rootLocale);
            needle.getClass();
            String haystack = item.getContent().toLowerCase(rootLocale);
            haystack.getClass();
            if (StringsKt.contains(haystack, needle, false)) {
                return true;
            } else {
                haystack = item.getName().toLowerCase(rootLocale);
                haystack.getClass();
                if (StringsKt.contains(haystack, needle, false)) {
                    return true;
                } else {
                    haystack = item.getSurname().toLowerCase(rootLocale);
                    haystack.getClass();
                    if (StringsKt.contains(haystack, needle, false)) {
                        return true;
                    } else {
                        haystack = item.getSubDomain().toLowerCase(rootLocale);
                        haystack.getClass();
                        if (StringsKt.contains(haystack, needle, false)) {
                            return true;
                        } else {
                            haystack = item.getPublicationType().toLowerCase(rootLocale);
                            haystack.getClass();
                            if (StringsKt.contains(haystack, needle, false)) {
                                return true;
                            } else {
                                SongPublication bp;
                                if (item instanceof SongPublication) {
                                    bp = (SongPublication) item;
                                } else {
                                    bp = null;
                                }

                                if (bp != null) {
                                    // Song fields are searched too. For example, "piano" matches
                                    // the welcome song titled "Piano Phase with Jazz Break".
                                    haystack = bp.getSongTitle().toLowerCase(rootLocale);
                                    haystack.getClass();
                                    if (StringsKt.contains(haystack, needle, false)) {
                                        return true;
                                    }

                                    haystack = bp.getArtistName().toLowerCase(rootLocale);
                                    haystack.getClass();
                                    if (StringsKt.contains(haystack, needle, false)) {
                                        return true;
                                    }

                                    haystack = bp.getSongGenre().toLowerCase(rootLocale);
                                    haystack.getClass();
                                    if (StringsKt.contains(haystack, needle, false)) {
                                        return true;
                                    }

                                    haystack = bp.getSongLyrics().toLowerCase(rootLocale);
                                    haystack.getClass();
                                    if (StringsKt.contains(haystack, needle, false)) {
                                        return true;
                                    }
                                }

                                List<FirebaseComment> comments = item.getComments();
                                if (!comments.isEmpty()) {
                                    // Comment text and commenter names are the last fields
                                    // checked. No match in any of them returns false.
                                    for (FirebaseComment comment : comments) {
                                        haystack = comment.getCommentText().toLowerCase(Locale.ROOT);
                                        haystack.getClass();
                                        if (StringsKt.contains(haystack, needle, false)) {
                                            return true;
                                        }

                                        haystack = comment.getUserName().toLowerCase(Locale.ROOT);
                                        haystack.getClass();
                                        if (StringsKt.contains(haystack, needle, false)) {
                                            return true;
                                        }
                                    }
                                    return false;
                                } else {
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            return true;
        }
    }

    public final String getFileName(Uri uri) {
        String name = null;
        // Only content URIs are queried for a display name. A failed or empty query falls through
        // to the path segment.
        if (Intrinsics.areEqual(uri.getScheme(), "content")) {
            // try-with-resources closes the cursor even when reading fails, and any exception is
            // swallowed.
            try (Cursor cursor = this.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("_display_name");
                    if (columnIndex != -1) {
                        name = cursor.getString(columnIndex);
                    }
                }
            } catch (Exception e) {
            }
        }

        if (name == null) {
            // The last path segment is used next, and "attachment" when the URI has no path.
            name = uri.getLastPathSegment();
            if (name == null) {
                name = "attachment";
            }
        }
        return name;
    }

    public final String resourceUri(Context context, int resId) {
        return "android.resource://" + context.getPackageName() + "/" + resId;
    }

    public final List<BasePublication> createWelcomePublications(Context context) {
        // One timestamp is shared by all four posts, so their ids are "SystemPubID" plus the
        // timestamp plus "1" to "4", and all share one author id.
        String ts = String.valueOf(System.currentTimeMillis());
        // Every welcome post uses the @system handle, so mergePublications drops them once any
        // real post arrives.
        TextPublication textPublication = new TextPublication("SystemPubID" + ts + "1", "SystemAuthID" + ts + "1",
                "@system", "Zer0", "", "Male", this.resourceUri(context, R.raw.profile), "basic", false, 1200, 67,
                new LinkedHashMap(), 99, 0, new ArrayList(), "text",
                "Welcome to Zer0! \ud83d\udc4b\ud83d\ude80\nYour all-in-one digital publishing and business platform \ud83c\udf0d\n\\n\u2728 How it works\n\u2022 Slide \u2b06\ufe0f up or \u2b07\ufe0f down to explore publications  \n\u2022 Scroll up slightly to reveal the powerful \"+\" menu \u2795  \n\u2022 Create, share, and grow \u2014 all in one place  \n\\n\ud83e\udde9 What you can do with Zer0\nWith Zer0, you can easily publish and manage:\n\u2022 \ud83d\udcdd Text & articles  \n\u2022 \ud83d\uddbc\ufe0f Images & galleries  \n\u2022 \ud83c\udfb5 Songs & audio  \n\u2022 \ud83c\udfac Videos & media content  \n\\n\ud83c\udfea Build & grow your business\nZer0 gives you the tools to go further:\n\u2022 \ud83d\udecd\ufe0f Create your own online store  \n\u2022 \ud83d\udcc4 Collect CVs & applications  \n\u2022 \ud83d\udcbc Post job vacancies  \n\u2022 \ud83d\udce2 Run advertising & promotions  \n\\n\u2b06\ufe0f Upgrade your experience\nUnlock more power by upgrading your account:\n\u2022 \ud83d\udd39 Basic \u2013 Get started with essential tools  \n\u2022 \ud83d\udd38 Pro \u2013 Advanced features for creators & businesses  \n\u2022 \ud83c\udfe2 Enterprise \u2013 Full-scale solutions for teams & companies  \n\\n\ud83d\udca1 Zer0 is where ideas turn into impact.\nStart creating, sharing, and earning today! \u2728\ud83d\udd25",
                ts, 0.0, "", "", "", false, 0, "");
        ImagePublication imagePublication = new ImagePublication("SystemPubID" + ts + "2", "SystemAuthID" + ts + "1", "@system",
                "Zer0", "", "Female", this.resourceUri(context, R.raw.profile), "pro", false, 2700, 176,
                new LinkedHashMap(), 34, 0, new ArrayList(), "image",
                this.resourceUri(context, R.raw.greeting_image), ts, 0.0, "", "", "", false, 0, "");
        String videoId = "SystemPubID" + ts + "3";
        String videoAuthorId = "SystemAuthID" + ts + "1";
        String videoProfile = this.resourceUri(context, R.raw.profile);
        LinkedHashMap videoReactions = new LinkedHashMap<>();
        ArrayList videoComments = new ArrayList<>();
        String videoContent = this.resourceUri(context, R.raw.greeting_video);
        // Only the video post passes true where the others pass false, and it carries a one-hour
        // window, from now until 3,600,000 ms later. Being a system post, it is left out of
        // sponsored mixing and view logging.
        String campaignStart = String.valueOf(System.currentTimeMillis());
        String campaignEnd = String.valueOf(System.currentTimeMillis() + 3600000L);
        VideoPublication videoPublication = new VideoPublication(videoId, videoAuthorId, "@system", "Zer0", "", "Male", videoProfile, "enterprise",
                false, 500, 20, videoReactions, 3, 12, videoComments, "video", videoContent, ts, 0.0, campaignStart, campaignEnd, "", true, 0,
                "https://partner.example/affiliation.html", "");
        String songId = "SystemPubID" + ts + "4";
        String songAuthorId = "SystemAuthID" + ts + "1";
        String songProfile = this.resourceUri(context, R.raw.profile);
        LinkedHashMap songReactions = new LinkedHashMap<>();
        ArrayList songComments = new ArrayList<>();
        String songContent = this.resourceUri(context, R.raw.greeting_song);
        String songAlbumArt = this.resourceUri(context, R.raw.greeting_album_art);
        // The list is built fresh on each call, with new timestamps and ids.
        return CollectionsKt.listOf(new BasePublication[]{textPublication, imagePublication, videoPublication,
                new SongPublication(songId, songAuthorId, "@system", "Zer0", "", "Female", songProfile, "basic", false, 150, 5, songReactions, 5, 0,
                        songComments, "audio", songContent, songAlbumArt, "Piano Phase with Jazz Break", "Sample Artist (freesound.org)", "Pop", "", ts, 0.0,
                        "", "", "", false, 0, "")});
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. Code 1001 is the comment attachment pick, and code 2209 below is the
        // crop result.
        if (requestCode == 1001 && resultCode == -1) {
            Uri uri = data != null ? data.getData() : null;

            if (uri != null) {
                String rawType = this.getContentResolver().getType(uri);
                if (rawType == null) {
                    rawType = "";
                }

                String mimeType;
                // A specific type reported by the resolver is trusted. A blank type or
                // application/octet-stream falls back to the file extension.
                if (!StringsKt.isBlank(rawType) && !rawType.equals("application/octet-stream")) {
                    mimeType = rawType.toLowerCase(Locale.ROOT);
                    mimeType.getClass();
                } else {
                    // Guess the type from the file extension
                    mimeType = uri.toString();
                    mimeType.getClass();
                    Locale rootLocale = Locale.ROOT;
                    mimeType = mimeType.toLowerCase(rootLocale);
                    mimeType.getClass();
                    // For example, ".../clip.mov" becomes video/mp4, ".../song.m4a" audio/mpeg and
                    // ".../pic.webp" image/jpeg. Any other extension gets the resolver's own type
                    // back, so it is later refused as unsupported.
                    if (!StringsKt.endsWith(mimeType, ".jpg", false) && !StringsKt.endsWith(mimeType, ".jpeg", false) && !StringsKt.endsWith(mimeType, ".png", false) && !StringsKt.endsWith(mimeType, ".webp", false)) {
                        if (StringsKt.endsWith(mimeType, ".mp4", false) || StringsKt.endsWith(mimeType, ".mkv", false) || StringsKt.endsWith(mimeType, ".mov", false)) {
                            mimeType = "video/mp4";
                        } else if (!StringsKt.endsWith(mimeType, ".mp3", false) && !StringsKt.endsWith(mimeType, ".m4a", false) && !StringsKt.endsWith(mimeType, ".wav", false) && !StringsKt.endsWith(mimeType, ".aac", false)) {
                            mimeType = rawType.toLowerCase(rootLocale);
                            mimeType.getClass();
                        } else {
                            mimeType = "audio/mpeg";
                        }
                    } else {
                        mimeType = "image/jpeg";
                    }
                }

                String fileName = this.getFileName(uri);

                // Images and audio may be up to 20 MB, videos up to 200 MB
                boolean fileOk = false;
                ParcelFileDescriptor descriptor = null;
                try {
                    descriptor = this.getContentResolver().openFileDescriptor(uri, "r");
                    if (descriptor != null) {
                        long statSize = descriptor.getStatSize();
                        // 20,971,520 bytes is 20 MiB. The video limit below, 209,715,200 bytes, is
                        // 200 MiB.
                        long limitBytes = 20971520L;
                        boolean knownType = true;
                        if (!StringsKt.startsWith(mimeType, "image/", false) && !StringsKt.startsWith(mimeType, "audio/", false)) {
                            if (StringsKt.startsWith(mimeType, "video/", false)) {
                                limitBytes = 209715200L;
                            } else {
                                knownType = false;
                            }
                        }
                        // A descriptor that cannot be opened leaves fileOk false. A type outside
                        // image, audio and video passes here and is refused as unsupported below.
                        fileOk = !knownType || statSize <= limitBytes;
                    }
                } catch (Exception e) {
                    fileOk = false;
                } finally {
                    if (descriptor != null) {
                        try {
                            descriptor.close();
                        } catch (Exception e) {
                        }
                    }
                }

                if (!fileOk) {
                    // The message names 200MB only for video types and 20MB for everything else.
                    String limitText = !StringsKt.startsWith(mimeType, "image/", false) && !StringsKt.startsWith(mimeType, "audio/", false)
                            && StringsKt.startsWith(mimeType, "video/", false) ? "200MB" : "20MB";
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle("Confirmation");
                    dialog.setMessage("File too large! Max allowed size is ".concat(limitText));
                    dialog.setPositiveButton("Ok", null);
                    dialog.show();
                    return;
                }

                String fileReciever = "";

                // The type is reduced to image, video or audio. Anything else leaves an empty
                // string and is refused below.
                if (StringsKt.startsWith(mimeType, "image/", false)) {
                    fileReciever = "image";
                } else if (StringsKt.startsWith(mimeType, "video/", false)) {
                    fileReciever = "video";
                } else if (StringsKt.startsWith(mimeType, "audio/", false)) {
                    fileReciever = "audio";
                }

                String fType = fileReciever;
                if (fType.length() == 0) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle("Unsupported Attachment");
                    dialog.setMessage("Comments support image, video, or audio attachments.");
                    dialog.setPositiveButton("Ok", null);
                    dialog.show();
                    return;
                }

                if (fType.equals("image")) {
                    // Images over 8 MB or larger than 4096 px on a side are cropped first
                    long imageSizeMB = 0L;
                    try {
                        Long measured = null;
                        try (ParcelFileDescriptor imageDescriptor = this.getContentResolver().openFileDescriptor(uri, "r")) {
                            if (imageDescriptor != null) {
                                // Integer division by 1,048,576 rounds down, so a 9,000,000-byte
                                // image counts as 8 MB and is not over the limit, while 9,500,000
                                // bytes counts as 9 and is cropped.
                                measured = imageDescriptor.getStatSize() / 1048576L;
                            }
                        }
                        if (measured != null) {
                            imageSizeMB = measured;
                        }
                    } catch (Exception e) {
                    }

                    boolean needsCrop = imageSizeMB > 8L;
                    if (!needsCrop) {
                        try {
                            BitmapFactory.Options bounds = new BitmapFactory.Options();
                            // inJustDecodeBounds reads only the width and height, so large images
                            // are not loaded into memory for this check.
                            bounds.inJustDecodeBounds = true;
                            try (InputStream stream = this.getContentResolver().openInputStream(uri)) {
                                if (stream != null) {
                                    BitmapFactory.decodeStream(stream, null, bounds);
                                }
                            }
                            needsCrop = bounds.outWidth > 4096 || bounds.outHeight > 4096;
                        } catch (Exception e) {
                        }
                    }

                    if (needsCrop) {
                        // The crop output goes to a timestamped file in the cache directory, so
                        // each crop gets a new name.
                        File tempFile = new File(this.getCacheDir(), "cropped_comment_" + System.currentTimeMillis() + ".jpg");
                        Uri destination = Uri.fromFile(tempFile);

                        UCrop.Options options = new UCrop.Options();
                        options.setCompressionQuality(85);
                        options.setFreeStyleCropEnabled(true);
                        // The result is limited to 1920 by 1920 at quality 85 with free-form
                        // cropping, and comes back through onActivityResult with code 2209.
                        UCrop.of(uri, destination).withMaxResultSize(1920, 1920).withOptions(options).start(this, 2209);
                        Toast.makeText(this, "The file is too large! Cropping...", 0).show();
                        return;
                    }
                }

                PublicationAdapter adapter = this.publicationsAdapter;
                if (adapter != null) {
                    // Small enough images, as well as audio and video, are attached directly.
                    // Without an adapter nothing is attached and no toast is shown.
                    adapter.attachFile(uri, fType, fileName);
                    Toast.makeText(this, "\ud83d\udcce Attached " + fType + " to comment!", 0).show();
                }
            }
        } else if (requestCode == 2209 && resultCode == -1 && data != null) {
            Uri output = UCrop.getOutput(data);
            if (output != null && this.publicationsAdapter != null) {
                // A file URI takes its name from the last path segment, here the cropped_comment_
                // file name. A blank name falls back to comment_image.jpg.
                String name = this.getFileName(output);
                if (StringsKt.isBlank(name)) {
                    name = "comment_image.jpg";
                }
                PublicationAdapter adapter = this.publicationsAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("publicationsAdapter");
                    throw null;
                }
                adapter.attachFile(output, "image", name);
                Toast.makeText(this, "\ud83d\udcce Attached image to comment!", 0).show();
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        TypedHolder3 repository = loginRepository;
        if (repository != null) {
            // Each menu build adopts the repository's latest login when one exists, overwriting
            // loginData and the controller's copy.
            LoginData loginEntity = repository.getLatestLogin();
            if (loginEntity != null) {
                loginData = loginEntity;
                ActivityMenuController menuController = topBarMenu;
                if (menuController != null) {
                    menuController.loginData = loginEntity;
                }
            }
        }

        ActivityMenuController menuController = topBarMenu;
        // Throws when the menu is built before onCreate has created the controller.
        if (menuController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topBarMenu");
            throw null;
        }
        MenuInflater menuInflater = getMenuInflater();
        menuController.setupMenu(menu, menuInflater);

        if (menu != null) {
            MenuItem item = menu.findItem(R.id.menu_item_online_status);
            if (item != null) {
                // Green means logged in and black means logged out.
                int color = loginData.isLoggedIn() ? Color.GREEN : Color.BLACK;
                Drawable tinted = null;
                Drawable icon = item.getIcon();
                if (icon != null) {
                    // mutate gives this item its own drawable, so the tint does not change other
                    // users of the same icon resource.
                    Drawable mutated = icon.mutate();
                    if (mutated != null) {
                        mutated.setTint(color);
                        tinted = mutated;
                    }
                }
                item.setIcon(tinted);
            }
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        menuItem.getClass();
        ActivityMenuController menuController = topBarMenu;
        if (menuController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topBarMenu");
            throw null;
        }
        // The controller handles its own items first. Anything it does not handle goes to the
        // default handling.
        if (menuController.onMenuItemSelected(menuItem)) {
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
