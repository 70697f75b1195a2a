/*
 * Shows one channel screen: its name, handle, profile image and a list of its followers as
 * members. It also clears that channel's pending notifications whenever the screen is created,
 * resumed or handed a new intent. The channel comes from the launching intent's "User" extra or
 * from saved state under ACTIVE_CHANNEL_DATA, with an all-empty record as the fallback, and the
 * login comes from the latest stored login. onCreate replaces the stored activity log with this
 * screen's entry, wires helpers to the result launchers registered in the constructor, and starts
 * loading members online or offline. The lifecycle callbacks work in pairs: onResume arms a
 * delayed refresh and starts either the message listener or a main-thread job, and onPause, onStop
 * and onDestroy cancel the matching callbacks, job and listener.
 */
package com.valdera.zero.view;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.size.Precision;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import androidx.activity.EdgeToEdge;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelLazy;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.valdera.zero.R;
import com.valdera.zero.model.ActivityData;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.model.PublicationsModel;
import com.valdera.zero.model.UserModel;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import unnamed.ActivityMenuController;
import androidx.core.os.BundleCompat;
/*
import unnamed.ActivitySaver;
import unnamed.AlertSender;
import unnamed.AsyncResult;
import unnamed.BundleReader;
*/
import unnamed.ChannelActionListener;
import unnamed.ChannelActivityLambda;
import unnamed.ChannelActivityObserver;
import unnamed.ChannelActivityRunnable;
import unnamed.ChannelDialogContinuation;
import unnamed.ChannelActionHandler;
import unnamed.ZipLogger;
import kotlin.Lazy;
import kotlin.LazyKt;
/*
import unnamed.CoroutineBuilders;
import unnamed.CoroutineErrors;
*/
import unnamed.DispatchRunnable;
/*
import unnamed.EdgeToEdgeHelper;
*/
import unnamed.FriendsAdapter;
import unnamed.ValueFactory;
import com.valdera.zero.utils.CameraPermissionHandler;
import com.valdera.zero.utils.GPSCoordinates;
import com.valdera.zero.utils.NewMessageListener;
import com.valdera.zero.utils.VoiceRecorderPermissionHandler;
import androidx.core.app.NotificationManagerCompat;
import unnamed.PasswordHasher;
/*
import unnamed.ImageLoaders;
import unnamed.ImageQueue;
import unnamed.ImageRequestBuilder;
import unnamed.Intrinsics;
import unnamed.IoDispatchers;
import unnamed.KotlinClassRefs;
import unnamed.LayoutConstraints;
import unnamed.LifecycleScopes;
import unnamed.ListHelpers;
*/
import unnamed.MediaCodecWrapper;
/*
import unnamed.MenuPopup;
*/
import unnamed.NetworkMonitor;
import unnamed.NotificationDbHelper;
/*
import unnamed.NotificationHelper;
*/
import unnamed.NotificationHelper2;
import unnamed.NotificationHelper3;
/*
import unnamed.Pair;
import unnamed.PermissionRequester;
import unnamed.PickerContract;
import unnamed.StringChecks;
import unnamed.StringMatching;
import unnamed.SupportActionBar;
*/
import unnamed.SwitchFunction;
import unnamed.TaskRunner4;
import unnamed.TypedHolder3;
/*
import unnamed.ViewInsetsHelper;
*/
import unnamed.ViewModelOwnerSupplier;

/**
 * Builds on BaseActivity, so it works through the AppCompat calls it uses, such as
 * getSupportActionBar and registerForActivityResult. Most state is created either in the
 * constructor or in onCreate, and onCreate must run before any menu, save or restore callback
 * reads it.
 */
public final class Channel extends BaseActivity {

    /**
     * Set to true in onCreate and onResume, and to false in onPause and onDestroy. It is static
     * and volatile, so any thread can read whether a Channel screen is in the foreground without
     * holding an instance.
     */
    public static volatile boolean isActivityVisible = false;
    public ActivityMenuController topBarMenu;
    public NetworkMonitor networkMonitor;
    public TypedHolder3 loginRepository;
    /**
     * This screen's own log entry. onCreate writes it to activityStore, onSaveInstanceState saves
     * it under "Data", and onRestoreInstanceState may replace it.
     */
    public ActivityData currentActivity = new ActivityData(Channel.class, "Channels");
    public CameraPermissionHandler mediaPicker;
    public MediaCodecWrapper documentPicker;
    public final ViewModelLazy publicationsModel;
    public final ViewModelLazy userModel;
    public FirebaseFriends channelInfo;
    /**
     * Placeholder login used until onCreate reads the latest stored login. It stays in place only
     * when no stored login exists.
     */
    public LoginData loginData = new LoginData("", "", "", "", "", "", "", "", "", false, "", "basic", "true", "", "",
            "");
    /**
     * Read from activityStore before the store is cleared. When that entry is the Login screen,
     * onCreate swaps in Publications, so the previous-activity button never leads back to login.
     */
    public ActivityData previousActivity;
    public NotificationHelper2 chatClient;
    public NewMessageListener messageListener;
    /**
     * Holds only the job launched by onResume for a logged-out user. That job uses a scope not
     * bound to the lifecycle, so onPause cancels it explicitly.
     */
    public Job pendingJob;
    public VoiceRecorderPermissionHandler nameEditor;
    public GPSCoordinates profileImageEditor;
    public MaterialTextView channelName;
    public MaterialTextView channelHandler;
    public ShapeableImageView channelProfileImage;
    public ShapeableImageView channelMoreOptions;
    public RecyclerView channelMembersRecyclerView;
    public FriendsAdapter membersAdapter;
    /**
     * Built with this activity as its context. onCreate uses it to read the latest log, clear all
     * logs and write this screen's entry, in that order. onStop also clears it when login logs
     * pile up.
     */
    public final PasswordHasher activityStore;
    public final ArrayList members;
    /**
     * A reference to the "images" path of the default Firebase Storage bucket, created once per
     * activity instance.
     */
    public final StorageReference imagesStorageRef;
    public final Lazy imageUploader;
    public final ActivityResultLauncher mediaPickerLauncher;
    public final ActivityResultLauncher cameraLauncher;
    public final ActivityResultLauncher filePickerLauncher;
    public final ActivityResultLauncher settingsLauncher;
    /**
     * Main-looper handler that runs the two-hour inactivity task. onUserInteraction re-arms it,
     * onPause removes the task, and onDestroy drops everything queued on it.
     */
    public final Handler mainHandler;
    public final ActivityResultLauncher permissionLauncher;
    public final TaskRunner4 inactivityRunnable;
    /**
     * A separate main-looper handler for the delayed refresh. Because it is separate, onDestroy
     * can clear each queue on its own without touching the other.
     */
    public final Handler refreshHandler;
    public final LinkedHashSet seenMessageIds;
    public final DispatchRunnable refreshRunnable;

    /**
     * Each result launcher is registered here, during construction. The Activity Result API only
     * accepts registration before the activity reaches STARTED, and doing it in field setup meets
     * that rule on every recreation.
     */
    public Channel() {
        ViewModelOwnerSupplier publicationsFactoryProducer = new ViewModelOwnerSupplier(this, (byte) 0);
        // The view model is lazy: the three suppliers give the store, factory and extras only when
        // publicationsModel is first read. The same pattern is used for userModel below.
        publicationsModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PublicationsModel.class),
                new ViewModelOwnerSupplier(this, (byte) 1), publicationsFactoryProducer,
                new ViewModelOwnerSupplier(this, (byte) 2));
        ViewModelOwnerSupplier userFactoryProducer = new ViewModelOwnerSupplier(this, (byte) 3);
        userModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UserModel.class), new ViewModelOwnerSupplier(this, (byte) 4),
                userFactoryProducer, new ViewModelOwnerSupplier(this, (byte) 5));
        activityStore = new PasswordHasher(this, (byte) 3);
        members = new ArrayList<>();
        imagesStorageRef = FirebaseStorage.getInstance().getReference("images");
        imageUploader = LazyKt.lazy(new ValueFactory((byte) 13));
        // Four of the launchers use the RequestPermission contract, each with its own handler
        // kind. onCreate passes them to the editors and to the menu controller.
        mediaPickerLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new ChannelActionHandler(this, (byte) 5));
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new ChannelActionHandler(this, (byte) 0));
        filePickerLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new ChannelActionHandler(this, (byte) 1));
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new ChannelActionHandler(this, (byte) 2));
        mainHandler = new Handler(Looper.getMainLooper());
        // This is the only launcher that uses the GetContent contract, so it is the only one whose
        // result is a picked content Uri rather than a granted flag.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(),
                new ChannelActionHandler(this, (byte) 3));
        inactivityRunnable = new TaskRunner4(this, (byte) 14);
        refreshHandler = new Handler(Looper.getMainLooper());
        seenMessageIds = new LinkedHashSet<>();
        refreshRunnable = new DispatchRunnable(this, (byte) 4);
    }

    /**
     * Best-effort cleanup of notifications that belong to this channel screen. Any exception is
     * swallowed, so a failing notification service never stops onCreate, onResume or onNewIntent.
     */
    public final void dismissChannelNotifications(Intent intent) {
        try {
            // A null intent counts as a non-call intent, so the rest of the method still runs.
            boolean isCallIntent = intent != null && intent.getBooleanExtra("is_call_notification", false);
            // The string "notification" is the value of Context.NOTIFICATION_SERVICE. The
            // instanceof check leaves manager null, rather than failing on a cast, when the
            // service is missing.
            Object service = this.getSystemService("notification");
            NotificationManager manager;
            if (service instanceof NotificationManager) {
                manager = (NotificationManager) service;
            } else {
                manager = null;
            }

            NotificationManagerCompat dismissHelper = NotificationManagerCompat.from(this);
            // For call intents the explicit notificationId is left alone, so an incoming call
            // shown from an intent is not dismissed. The value -1 means no id was passed, and
            // nothing is cancelled for it.
            if (!isCallIntent) {
                int notificationId;
                if (intent != null) {
                    notificationId = intent.getIntExtra("notificationId", -1);
                } else {
                    notificationId = -1;
                }
                if (notificationId != -1) {
                    dismissHelper.cancel(notificationId);
                }
            }

            // Without a NotificationManager the active-notification sweep is skipped, but the
            // explicit id above has already been handled.
            if (manager != null) {
                StatusBarNotification[] activeNotifications = manager.getActiveNotifications();
                int count = activeNotifications.length;

                for (int index = 0; index < count; ++index) {
                    StatusBarNotification notification = activeNotifications[index];
                    // The call check comes first, so a notification that is both a call and
                    // channel-related is kept.
                    if (!isCallNotification(notification) && this.isChannelNotification(notification)) {
                        // A notification posted with a tag can only be cancelled with that same
                        // tag and id, so both forms are needed.
                        if (notification.getTag() != null) {
                            manager.cancel(notification.getTag(), notification.getId());
                        } else {
                            manager.cancel(notification.getId());
                        }

                        // The notification is also cancelled by id through the compat helper, so
                        // untagged copies are covered too.
                        dismissHelper.cancel(notification.getId());
                    }
                }
            }
        } catch (Exception ignored) {
            // Clearing notifications is best effort.
        }
    }

    /** Incoming-call notifications are never dismissed from this screen. */
    public static boolean isCallNotification(StatusBarNotification sbn) {
        // Treats a notification as a call when any one of four signals holds. These are category
        // "call", a channel id containing "incoming_calls_channel" (case-sensitive), a
        // notification_type of "incoming_call" (any case), or the is_call_notification extra. A
        // null notification is never a call.
        Notification notification = sbn.getNotification();
        if (notification == null) {
            return false;
        } else {
            String channelId;
            // Notification channels only exist from API 26. On older versions, or when no channel
            // is set, the empty string makes the contains test fail.
            if (Build.VERSION.SDK_INT < 26 || (channelId = notification.getChannelId()) == null) {
                channelId = "";
            }

            String type;
            if (notification.extras != null) {
                type = notification.extras.getString("notification_type");
            } else {
                type = null;
            }
            if (type == null) {
                type = "";
            }

            // A missing extras bundle makes the flag false instead of throwing.
            boolean flaggedAsCall = notification.extras != null
                    && notification.extras.getBoolean("is_call_notification", false);
            return Intrinsics.areEqual(notification.category, "call")
                    || StringsKt.contains(channelId, "incoming_calls_channel", false)
                    || type.equalsIgnoreCase("incoming_call") || flaggedAsCall;
        }
    }

    /**
     * Matches on the first true condition: a target_activity of "Channel" or "Channels", a
     * notification_type of "new_channel_member" or "channel_update" (any case), or a
     * target_user_id equal to the current channel id. Call notifications are always excluded
     * first.
     */
    public final boolean isChannelNotification(StatusBarNotification sbn) {
        if (isCallNotification(sbn)) {
            return false;
        } else {
            Notification notification = sbn.getNotification();
            if (notification == null) {
                return false;
            } else {
                String targetActivity = notification.extras != null
                        ? notification.extras.getString("target_activity") : null;
                if (targetActivity == null) {
                    targetActivity = "";
                }

                String type = notification.extras != null
                        ? notification.extras.getString("notification_type") : null;
                if (type == null) {
                    type = "";
                }

                String targetUserId = notification.extras != null
                        ? notification.extras.getString("target_user_id") : null;
                if (targetUserId == null) {
                    targetUserId = "";
                }

                // Starts empty, so the id comparison cannot match before channelInfo is set.
                String channelId = "";
                FirebaseFriends channel = this.channelInfo;
                if (channel != null) {
                    channelId = channel.getId();
                }

                // The blank check stops an empty channel id from matching notifications that have
                // no target_user_id. For example, with channel id "" and target_user_id "", both
                // strings are equal, but the result is still false. With channel id "c1" and
                // target_user_id "c1", the result is true.
                return targetActivity.equalsIgnoreCase("Channel") || targetActivity.equalsIgnoreCase("Channels")
                        || type.equalsIgnoreCase("new_channel_member") || type.equalsIgnoreCase("channel_update")
                        || !StringsKt.isBlank(channelId) && targetUserId.equals(channelId);
            }
        }
    }

    /**
     * Safe to call many times, since onCreate and each logged-in onResume both call it. The
     * previous listener is stopped before a new one replaces it, so listeners never pile up.
     */
    public final void startMessageListener() {
        NewMessageListener previousListener = this.messageListener;
        if (previousListener != null) {
            previousListener.stopListening();
        }

        // A new notification helper is created on every call, and it asks for notification
        // permission before listening starts.
        this.messageListener = new NewMessageListener();
        (this.chatClient = new NotificationHelper2(this)).requestNotificationPermission(this);

        NewMessageListener listener = this.messageListener;
        String userId = this.loginData.getId();
        // Listens for the logged-in user's id. When loginData is still the placeholder, the id is
        // the empty string it was built with.
        listener.startListening(userId, new SwitchFunction(this, (byte) 7));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        this.setContentView(R.layout.activity_channel);
        ActionBar actionBar = this.getSupportActionBar();
        // The value 2 is Configuration.ORIENTATION_LANDSCAPE. The action bar is hidden in
        // landscape and shown otherwise, and a null bar is skipped in both cases.
        if (this.getResources().getConfiguration().orientation == 2) {
            if (actionBar != null) {
                actionBar.hide();
            }
        } else if (actionBar != null) {
            actionBar.show();
        }

        isActivityVisible = true;
        new NotificationDbHelper(this, "notification_settings.db", null, 1, (byte) 10);

        (new NotificationHelper3(this, (byte) 1)).requestPermission(this);
        // The first dismissal runs before channelInfo is set, so only the explicit intent id and
        // target_activity or type matches apply. The second dismissal, after the id check, adds
        // matches by channel id.
        this.dismissChannelNotifications(this.getIntent());
        this.networkMonitor = new NetworkMonitor(this);
        // A fresh start reads the channel from the intent, and a recreation reads it from saved
        // state. Either way a missing value becomes an all-empty record, so getId() below is never
        // called on null.
        if (savedInstanceState == null) {
            FirebaseFriends fromIntent = (FirebaseFriends) this.getIntent().getParcelableExtra("User");
            this.channelInfo = fromIntent == null
                    ? new FirebaseFriends("", "", "", "", "", "", "", "", "", "", false, null,
                    "", "", "") : fromIntent;
        } else {
            FirebaseFriends restored;
            // API 33 added the typed getParcelable. BundleCompat is used there, and older versions
            // use the untyped call with a cast.
            if (Build.VERSION.SDK_INT >= 33) {
                restored = (FirebaseFriends) BundleCompat.getParcelable(savedInstanceState, "ACTIVE_CHANNEL_DATA", FirebaseFriends.class);
            } else {
                restored = (FirebaseFriends) savedInstanceState.getParcelable("ACTIVE_CHANNEL_DATA");
            }

            this.channelInfo = restored == null
                    ? new FirebaseFriends("", "", "", "", "", "", "", "", "", "", false, null,
                    "", "", "") : restored;
        }

        // When nothing is logged yet, this screen's own class name and "Channels" are used as the
        // previous activity.
        Pair savedActivity = this.activityStore.readLatestLog();
        if (savedActivity == null) {
            String className = Channel.class.getName();
            savedActivity = new Pair(className, "Channels");
        }

        String previousClassName = (String) savedActivity.getFirst();
        String previousDescription = (String) savedActivity.getSecond();
        Class<?> previousClass;
        try {
            // An unknown stored class name throws the ClassNotFoundException out of onCreate
            // without wrapping it, through sneakyThrow.
            previousClass = Class.forName(previousClassName);
        } catch (ClassNotFoundException e) {
            throw sneakyThrow(e);
        }
        this.previousActivity = new ActivityData(previousClass, previousDescription);
        // The previous entry is read before the log is cleared. After clearing, only this screen's
        // entry remains, and the next screen reads it as its predecessor.
        this.activityStore.clearLogs();
        this.activityStore.logActivity(this.currentActivity.getActivityName(), this.currentActivity.getDescription());
        // The repository is kept in a field because onStop later counts and trims its login logs.
        LoginData latestLogin = (this.loginRepository = new TypedHolder3(this, (byte) 2)).getLatestLogin();
        this.loginData = latestLogin == null ? this.loginData : latestLogin;
        this.profileImageEditor = new GPSCoordinates(this, this.mediaPickerLauncher);
        this.nameEditor = new VoiceRecorderPermissionHandler(this, this.cameraLauncher);
        this.mediaPicker = new CameraPermissionHandler(this, this.filePickerLauncher);
        this.documentPicker = new MediaCodecWrapper(this, this.settingsLauncher);
        this.topBarMenu = new ActivityMenuController(this, this.loginData, this.currentActivity,
                this.mediaPickerLauncher, this.cameraLauncher, this.filePickerLauncher, this.settingsLauncher);
        // topBarMenu has just been assigned. onCreateOptionsMenu uses it without a null check, so
        // the menu must be rebuilt only from this point on.
        this.invalidateOptionsMenu();

        if (Intrinsics.areEqual(this.previousActivity.getActivityName(), Login.class)) {
            this.previousActivity = new ActivityData(Publications.class, "Publications");
        }

        // Logged-out users get no listener here. onResume then takes the logged-out path instead.
        if (this.loginData.isLoggedIn()) {
            this.startMessageListener();
        }

        this.channelMembersRecyclerView = (RecyclerView) this.findViewById(R.id.channel_members_list);
        this.channelName = (MaterialTextView) this.findViewById(R.id.channel_user_name);
        this.channelHandler = (MaterialTextView) this.findViewById(R.id.channel_handler);
        this.channelProfileImage = (ShapeableImageView) this.findViewById(R.id.channel_profile_image);
        this.channelMoreOptions = (ShapeableImageView) this.findViewById(R.id.channel_more_options);

        // A non-empty id means a real channel was supplied. When the id is empty, the header views
        // keep their layout defaults and no image request is made.
        if (this.channelInfo.getId().length() > 0) {
            this.dismissChannelNotifications(this.getIntent());
            this.channelName.setText(this.channelInfo.getFirstname());
            this.channelHandler.setText(this.channelInfo.getSubDomain());

            ShapeableImageView profileImageView = this.channelProfileImage;
            String profileImage = this.channelInfo.getProfileImage();
            // Coil loads the image asynchronously into the view. INEXACT precision lets it decode
            // at a size close to the view rather than an exact match, and a failed load shows the
            // error drawable.
            ImageLoader imageLoader = Coil.imageLoader(profileImageView.getContext());
            Context context = profileImageView.getContext();
            ImageRequest.Builder request = new ImageRequest.Builder(context);
            request.data(profileImage);
            request.target(profileImageView);
            request.precision(Precision.INEXACT);
            request.error(R.drawable.baseline_error_24);
            imageLoader.enqueue(request.build());
        }

        // Name and handle share one listener.
        ChannelActionListener headerListener = new ChannelActionListener(this, (byte) 0);
        this.channelName.setOnClickListener(headerListener);
        this.channelHandler.setOnClickListener(headerListener);
        this.channelProfileImage.setOnClickListener(new ChannelActionListener(this, (byte) 1));
        this.channelMoreOptions.setOnClickListener(new ChannelActionListener(this, (byte) 2));
        ChannelActivityLambda offlineAction = new ChannelActivityLambda(this, (byte) 1);

        // Members are the channel's followers, without blank ids and without the channel itself.
        // The followers are ids here; their member records come by id (ChannelActivityRunnable kind 3).
        ArrayList followers = new ArrayList<>(CollectionsKt.filterIsInstance(this.channelInfo.getFollowers() != null ? this.channelInfo.getFollowers() : new ArrayList<>(), FirebaseFriends.class));
        // Keeps a follower only if its id is non-empty and differs from the channel's id. For
        // example, followers with ids ["u1", "", "c1"] in channel "c1" leave just "u1".
        ArrayList filteredMembers = new ArrayList<>();
        int followerCount = followers.size();
        for (int index = 0; index < followerCount; index++) {
            Object follower = followers.get(index);
            FirebaseFriends friend = (FirebaseFriends) follower;
            if (friend.getId().length() > 0) {
                if (!Intrinsics.areEqual(friend.getId(), this.channelInfo.getId())) {
                    filteredMembers.add(follower);
                }
            }
        }

        // The list is cleared and refilled rather than replaced. members is final and is the same
        // list object handed to the adapter, so later changes to it reach the adapter.
        this.members.clear();
        this.members.addAll(filteredMembers);
        FriendsAdapter adapter = this.membersAdapter = new FriendsAdapter(this, this.members, this.loginData,
                this.networkMonitor, null, this.channelInfo.getId(), null, 64);
        this.channelMembersRecyclerView.setAdapter(adapter);
        this.channelMembersRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A blank channel id starts no load at all. Otherwise the network state decides between
        // the offline action on the IO dispatcher and a fetch by channel id.
        String channelId = this.channelInfo.getId();
        if (!StringsKt.isBlank(channelId)) {
            if (!this.networkMonitor.isNetworkAvailable()) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        new ChannelActivityObserver(offlineAction, this, null, (byte) 8));
            } else {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new ChannelActivityRunnable(this, channelId, null, (byte) 3));
            }
        }

        ((ShapeableImageView) this.findViewById(R.id.channel_previous_activity_button))
                .setOnClickListener(new ChannelActionListener(this, (byte) 3));
        // The insets listener is attached to the root view, since edge-to-edge drawing was enabled
        // at the start of onCreate.
        View root = this.findViewById(R.id.main);
        ZipLogger insetsListener = new ZipLogger((byte) 26);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
    }

    /**
     * "Data" and "Login" are read back only in onRestoreInstanceState. ACTIVE_CHANNEL_DATA is read
     * both there and in onCreate.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("Data", this.currentActivity);
        outState.putParcelable("Login", this.loginData);
        FirebaseFriends channel = this.channelInfo;
        if (channel != null) {
            outState.putParcelable("ACTIVE_CHANNEL_DATA", channel);
        }

        this.invalidateOptionsMenu();
    }

    /**
     * Android calls this after onCreate and onStart, so the header views found in onCreate already
     * exist when their text is set here.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ActivityData savedActivity = (ActivityData) savedInstanceState.getParcelable("Data");
        if (savedActivity != null) {
            this.currentActivity = savedActivity;
        }

        LoginData savedLogin = (LoginData) savedInstanceState.getParcelable("Login");
        if (savedLogin != null) {
            this.loginData = savedLogin;
        }

        FirebaseFriends restored;
        if (Build.VERSION.SDK_INT >= 33) {
            restored = (FirebaseFriends) BundleCompat.getParcelable(savedInstanceState, "ACTIVE_CHANNEL_DATA", FirebaseFriends.class);
        } else {
            restored = (FirebaseFriends) savedInstanceState.getParcelable("ACTIVE_CHANNEL_DATA");
        }

        // A missing saved channel leaves the one chosen in onCreate in place, and also leaves the
        // header text as it was.
        if (restored != null) {
            this.channelInfo = restored;
            this.channelName.setText(restored.getFirstname());
            this.channelHandler.setText(this.channelInfo.getSubDomain());
        }

        this.invalidateOptionsMenu();
    }

    @Override
    public final void onResume() {
        super.onResume();
        isActivityVisible = true;
        this.dismissChannelNotifications(this.getIntent());
        // Removing the callback before posting keeps at most one refresh pending, however often
        // onResume runs. The refresh fires 1.5 seconds after resume unless onPause removes it
        // first.
        this.refreshHandler.removeCallbacks(this.refreshRunnable);
        this.refreshHandler.postDelayed(this.refreshRunnable, 1500L);
        this.invalidateOptionsMenu();
        FirebaseApp.initializeApp(this);
        if (!this.loginData.isLoggedIn()) {
            this.invalidateOptionsMenu();
            // The job's scope is not tied to the activity, and it is stored so that onPause can
            // cancel it.
            this.pendingJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new ChannelDialogContinuation(this, null, (byte) 5));
        } else {
            this.startMessageListener();
        }
    }

    /**
     * Stops the listener whenever the screen is hidden. For a logged-in user it also trims logs:
     * once the repository holds 10 or more login logs, for example 10, the old login logs and the
     * whole activity log are cleared together.
     */
    @Override
    public final void onStop() {
        super.onStop();
        NewMessageListener listener = this.messageListener;
        if (listener != null) {
            listener.stopListening();
        }

        if (this.loginData.isLoggedIn()) {
            TypedHolder3 repository = this.loginRepository;
            if (repository != null) {
                if (repository.countLoginLogs() >= 10) {
                    repository.clearOldLoginLogs();
                    this.activityStore.clearLogs();
                }
            }
        }
    }

    @Override
    public final void onUserInteraction() {
        // Every touch or key event reposts the task. The inactivity runnable therefore fires only
        // after two hours with no interaction while the screen is resumed.
        super.onUserInteraction();
        // Restart the two-hour inactivity timer.
        this.mainHandler.removeCallbacks(this.inactivityRunnable);
        this.mainHandler.postDelayed(this.inactivityRunnable, 7200000L);
    }

    /**
     * The controller builds the menu first. The online-status icon then gets one tint for a
     * logged-in user and another for a logged-out one, and the method returns true in every case
     * so the menu is shown.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        ActivityMenuController menuController = this.topBarMenu;
        MenuInflater inflater = this.getMenuInflater();
        menuController.setupMenu(menu, inflater);
        if (menu != null) {
            MenuItem onlineStatusItem = menu.findItem(R.id.menu_item_online_status);
            if (onlineStatusItem != null) {
                if (this.loginData.isLoggedIn()) {
                    Drawable icon = onlineStatusItem.getIcon();
                    if (icon != null) {
                        icon.setTint(-16711936);
                        return true;
                    }

                    return true;
                } else {
                    Drawable icon = onlineStatusItem.getIcon();
                    if (icon != null) {
                        icon.setTint(-16777216);
                        return true;
                    }

                    return true;
                }
            }
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The menu controller gets the first chance to handle the item. Only items it does not
        // handle go to the default handling.
        ActivityMenuController menuController = this.topBarMenu;
        return menuController.onMenuItemSelected(item) ? true : super.onOptionsItemSelected(item);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one, so later getIntent calls in onResume see the
        // latest extras when they dismiss notifications.
        this.setIntent(intent);
        this.dismissChannelNotifications(intent);
    }

    /**
     * Undoes what onResume and onUserInteraction started: the visibility flag, the pending
     * refresh, the logged-out job, the message listener and the inactivity timer.
     */
    @Override
    public final void onPause() {
        super.onPause();
        isActivityVisible = false;
        this.refreshHandler.removeCallbacks(this.refreshRunnable);
        Job job = this.pendingJob;
        if (job != null) {
            job.cancel(null);
        }

        NewMessageListener listener = this.messageListener;
        if (listener != null) {
            listener.stopListening();
        }

        this.mainHandler.removeCallbacks(this.inactivityRunnable);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        isActivityVisible = false;
        this.refreshHandler.removeCallbacks(this.refreshRunnable);
        // Clears every remaining callback and message on both handlers, not only the known
        // runnables, so nothing runs on a destroyed activity.
        this.refreshHandler.removeCallbacksAndMessages(null);
        this.mainHandler.removeCallbacksAndMessages(null);
        NewMessageListener listener = this.messageListener;
        if (listener != null) {
            listener.stopListening();
        }

        ActivityMenuController menuController = this.topBarMenu;
        if (menuController != null) {
            // The menu controller is told to stop recording. The null check covers a destroy that
            // happens before onCreate assigned the controller.
            menuController.stopRecording();
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast performs no check and the original checked exception
        // propagates unchanged. Callers write "throw sneakyThrow(e)" so the compiler sees that the
        // method ends there.
        throw (T) thrown;
    }
}
