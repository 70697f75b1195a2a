/*
 * Runs the settings screen: it binds the switches, the collapsible theme and about sections, the
 * legal text and the floating navigation buttons, then either starts a message listener for a
 * logged-in user or opens the Login screen. Lifecycle callbacks share a static foreground flag,
 * two main-looper handlers (a 30-minute idle timer and a 1.5-second resume delay) and an optional
 * coroutine job. Those callbacks start and stop the listener and clear settings-related
 * notifications while leaving call notifications alone. Views bound in onCreate are read later by
 * onRestoreInstanceState and onSaveInstanceState, which keep section visibility, arrow rotation,
 * about text and the two URLs across recreation.
 */
package com.valdera.zero.view;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelLazy;
import kotlin.Pair;
import androidx.activity.result.ActivityResultLauncher;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.FirebaseApp;
import com.valdera.zero.R;
import com.valdera.zero.model.ActivityData;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.model.SettingsModel;
import com.valdera.zero.model.UserSettings;

import java.util.LinkedHashSet;
import java.util.Map;

/*
import unnamed.ActionBarHandle;
*/
import unnamed.ActionClickListener2;
import unnamed.ActivityMenuController;
/*
import unnamed.AlertSender;
import unnamed.ChatNotifier;
*/
import unnamed.ClickHandler;
/*
import unnamed.CodecUtils;
import unnamed.CoroutineBuilders;
import unnamed.CoroutineScopeFactory;
import unnamed.DefaultCodec;
*/
import unnamed.DispatchRunnable;
/*
import unnamed.EdgeToEdgeHelper;
import unnamed.EmptySerializers;
*/
import unnamed.FabMenuController;
import unnamed.ValueFactory;
import unnamed.ZipLogger;
/*
import unnamed.FlingJob;
import unnamed.IdleTimeoutTask;
import unnamed.IoDispatchers;
import unnamed.KeyValue;
import unnamed.LayoutConstraints;
import unnamed.LazyFirestoreFactory;
import unnamed.LocationSender;
import unnamed.MapsKt;
*/
import unnamed.MediaCodecWrapper;
import androidx.core.app.NotificationManagerCompat;
import com.valdera.zero.utils.CameraPermissionHandler;
import com.valdera.zero.utils.GPSCoordinates;
import com.valdera.zero.utils.NewMessageListener;
import com.valdera.zero.utils.NotificationSettingsRepository;
import com.valdera.zero.utils.VideoRecorderPermissionHandler;
import com.valdera.zero.utils.VoiceRecorderPermissionHandler;
import kotlin.LazyKt;
import unnamed.MultiActionLambda;
/*
import unnamed.NotificationHelper;
*/
import unnamed.NotificationHelper2;
import unnamed.NotificationHelper3;
import com.valdera.zero.utils.ActivityLogsRepository;
/*
import unnamed.PasswordHasher;
import unnamed.PermissionChecker;
import unnamed.PermissionRequester;
import unnamed.PublicationRepository;
import unnamed.Reflection;
*/
import unnamed.ResultCallback;
/*
import unnamed.ResultContract;
*/
import unnamed.ScreenLoadCoroutine;
import unnamed.SettingsLazyProvider;
import unnamed.SettingsToggleListener;
import unnamed.ShowDialogCoroutine;
/*
import unnamed.StringsKt;
*/
import unnamed.TypedHolder3;
/*
import unnamed.ViewCompat;
*/

/**
 * {@code Settings} provides the settings screen of the application.
 * This activity provides the user with switches that control how the app behaves, including notifications, backup and sync, app updates, data usage, and support feedback.
 * It also allows the user to get information about the app, its terms, and its privacy policy.
 * The user can also switch the app's theme between light and dark.
 * It also hosts the app's floating navigation buttons, so it is easy to move from one screen to another.
 *
 * @see ActivityData
 * @see LoginData
 * @see SettingsModel
 * @see GPSCoordinates
 * @see VoiceRecorderPermissionHandler
 * @see CameraPermissionHandler
 * @see VideoRecorderPermissionHandler
 * @see UserSettings
 */
public final class Settings extends BaseActivity {

    /**
     * ViewModelLazy takes a store producer, a factory producer and an extras producer in that
     * order, so selector 1 supplies the store, 0 the factory and 2 the creation extras; nothing is
     * built until getSettingsModel first reads the value.
     */
    public final ViewModelLazy settingsModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SettingsModel.class),
            new SettingsLazyProvider(this, (byte) 1), new SettingsLazyProvider(this, (byte) 0),
            new SettingsLazyProvider(this, (byte) 2));

    /**
     * This and the helpers below are null until onCreate assigns them, so callbacks that can run
     * before then must not read them.
     */
    public NotificationSettingsRepository sessionHelper;
    public NotificationHelper3 lifecycleHelper;
    public ActivityMenuController topBarMenu;
    /**
     * Each of these four controllers is paired in onCreate with exactly one permission launcher:
     * theme with themeLauncher, about with termsLauncher, notification with notificationLauncher
     * and backup with backupLauncher.
     */
    public GPSCoordinates themeController;
    public VoiceRecorderPermissionHandler aboutController;
    public CameraPermissionHandler notificationController;
    public VideoRecorderPermissionHandler backupController;

    /**
     * Created in onCreate; it supplies the latest saved login there and is used in onStop to count
     * and trim login logs.
     */
    public TypedHolder3 loginRepository;

    /**
     * Record for this screen; it is written to the activity log only when onCreate finds no
     * earlier log entry, and it is saved and restored under the "Data" key.
     */
    public ActivityData activityData = new ActivityData(Settings.class, "Settings");
    /**
     * Fallback login, kept only when the repository has no saved login; onRestoreInstanceState can
     * replace it from the "Login" key.
     */
    public LoginData loginData = new LoginData("", "", "", "", "", "", "", "", "", false, "", "basic", "true", "", "", "");

    public View mainView;
    public NestedScrollView scrollContainer;

    public LinearLayout themeAppearanceOptions;
    public LinearLayout aboutAppInfoOptions;
    public ShapeableImageView themeAppearanceArrow;
    public ShapeableImageView aboutAppInfoArrow;
    public MaterialTextView aboutZer0TextView;
    public MaterialTextView aboutZer0Terms;
    public MaterialTextView aboutZer0Privacy;
    public MaterialTextView aboutZer0CopyrightParagraphOneText;
    public MaterialTextView aboutZer0CopyrightParagraphTwoText;

    public MaterialSwitch notificationsSwitch;
    public MaterialSwitch backupSyncSwitch;
    public MaterialSwitch appUpdatesSwitch;
    public MaterialSwitch dataUsageSwitch;
    public MaterialSwitch supportFeedbackSwitch;
    public MaterialSwitch lightThemeSwitch;
    public MaterialSwitch darkThemeSwitch;

    public final ActivityLogsRepository sessionManager = new ActivityLogsRepository(this);
    public UserSettings userSettings;

    /**
     * Both URLs start empty and change only when restored from the TERMS_URL and POLICY_URL bundle
     * keys, which onSaveInstanceState writes back on each save.
     */
    public String termsUrl = "";
    public String policyUrl = "";

    /**
     * Launchers are registered as field initialisers because registerForActivityResult must be
     * called before the activity reaches STARTED; each one requests a single runtime permission
     * and reports to ResultCallback under its own selector, 0 to 3.
     */
    public final ActivityResultLauncher themeLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            new ResultCallback(this, (byte) 0));
    public final ActivityResultLauncher termsLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            new ResultCallback(this, (byte) 1));
    public final ActivityResultLauncher notificationLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            new ResultCallback(this, (byte) 2));
    public final ActivityResultLauncher backupLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            new ResultCallback(this, (byte) 3));

    // --- Notification and message listeners ---
    public NewMessageListener messageListener;
    /**
     * Assigned only on the logged-in branch of onCreate, so it stays null for a logged-out user.
     */
    public NotificationHelper2 notificationHelper;

    // --- Lifecycle and handler management ---
    public static volatile boolean isInForeground = false;
    /**
     * Holds the IO coroutine started by onResume for a logged-out user; onPause cancels it, since
     * its scope is not tied to this activity's lifecycle.
     */
    public Job pendingJob;

    /**
     * Carries only the idle timeout runnable, which onUserInteraction re-posts after every touch
     * and onPause removes.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final DispatchRunnable idleTimeoutRunnable = new DispatchRunnable(this, (byte) 21);

    /**
     * Carries the resume delay runnable, posted 1500 ms after each onResume and removed on pause
     * and destroy.
     */
    public final Handler delayHandler = new Handler(Looper.getMainLooper());
    public final LinkedHashSet pendingActions = new LinkedHashSet<>();
    public final DispatchRunnable resumeDelayRunnable = new DispatchRunnable(this, (byte) 28);

    // Checks whether the given notification is related to an incoming call
    // It checks the notification's category, channel ID, type, and extras bundle
    // Returns true if the notification matches call characteristics
    public static boolean isCallNotification(StatusBarNotification sbn) {

        // A status-bar entry without a Notification object cannot be classified, so it is treated
        // as not a call.
        Notification notification = sbn.getNotification();
        if (notification == null)
            return false;

        // Channel IDs exist only from API 26; on older devices, and for notifications without a
        // channel, the empty string lets the substring test below run without a null check.
        String channelId = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = notification.getChannelId();
        }
        if (channelId == null)
            channelId = "";

        // Extras can be null, so the type falls back to an empty string and the equalsIgnoreCase
        // call below stays null-free.
        String notificationType = null;
        if (notification.extras != null) {
            notificationType = notification.extras.getString("notification_type");
        }
        if (notificationType == null)
            notificationType = "";

        boolean callFlag = notification.extras != null
                && notification.extras.getBoolean("is_call_notification", false);

        // Any one signal is enough: the system call category, a channel ID containing
        // "incoming_calls_channel" (case-sensitive, so "app_incoming_calls_channel_2" matches but
        // "Incoming_Calls_Channel" does not), a type equal to "incoming_call" ignoring case, or
        // the boolean extra.
        return Notification.CATEGORY_CALL.equals(notification.category) ||
                StringsKt.contains(channelId, "incoming_calls_channel", false) ||
                notificationType.equalsIgnoreCase("incoming_call") ||
                callFlag;
    }

    // Fast-pass check for Settings-related notifications
    public static boolean isSettingsNotification(StatusBarNotification sbn) {
        // The call test runs first so a call notification is never selected for dismissal, even if
        // its extras also name this screen.
        if (isCallNotification(sbn))
            return false; // never dismiss calls
        Notification notification = sbn.getNotification();
        if (notification == null)
            return false;

        // Empty defaults keep the comparisons below null-safe when extras or individual keys are
        // missing.
        String targetActivity = "";
        String notificationType = "";
        String title = "";

        if (notification.extras != null) {
            String tAct = notification.extras.getString("target_activity");
            String nType = notification.extras.getString("notification_type");
            String extTitle = notification.extras.getString(Notification.EXTRA_TITLE);
            if (tAct != null)
                targetActivity = tAct;
            if (nType != null)
                notificationType = nType;
            if (extTitle != null)
                title = extTitle;
        }

        // Target and type are compared ignoring case, but the title must be exactly "Welcome!" and
        // only counts while the screen is in the foreground; for example, "welcome!" never
        // matches, and "Welcome!" matches only between onCreate or onResume and onPause or
        // onDestroy.
        return targetActivity.equalsIgnoreCase("Settings") ||
                notificationType.equalsIgnoreCase("settings_update") ||
                notificationType.equalsIgnoreCase("security_alert") ||
                notificationType.equalsIgnoreCase("account_update") ||
                (title.equals("Welcome!") && isInForeground);
    }

    // Dismisses non-call notifications tied to this activity
    public final void dismissStaleNotifications(Intent intent) {
        // Any exception here is swallowed, so a failure while reading or cancelling notifications
        // never breaks onCreate, onResume or onNewIntent, which all call this method.
        try {

            // The instanceof test turns an unexpected service object into null, which skips the
            // scan of active notifications but still allows the cancel by intent ID.
            Object sm = getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationManager notificationManager = (sm instanceof NotificationManager) ? (NotificationManager) sm
                    : null;
            NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(this);
            // An intent flagged as a call leaves its own notification in place; for any other
            // intent, an ID of -1, meaning the extra is absent, skips the direct cancel.
            boolean isCall = intent != null && intent.getBooleanExtra("is_call_notification", false);

            if (!isCall) {
                int notifId = (intent != null) ? intent.getIntExtra("notificationId", -1) : -1;
                if (notifId != -1) {
                    notificationHelper.cancel(notifId);
                }
            }

            if (notificationManager != null) {
                // getActiveNotifications returns only this app's posted notifications, so the loop
                // can only cancel notifications the app posted itself.
                StatusBarNotification[] active = notificationManager.getActiveNotifications();
                for (StatusBarNotification sbn : active) {
                    if (isCallNotification(sbn))
                        continue;

                    if (isSettingsNotification(sbn)) {
                        // A notification posted with a tag can only be cancelled with the same tag
                        // and ID pair, so the tagged and untagged cases are split.
                        if (sbn.getTag() != null) {
                            notificationManager.cancel(sbn.getTag(), sbn.getId());
                        } else {
                            notificationManager.cancel(sbn.getId());
                        }
                        // The same ID is also cancelled through the compat manager; this second
                        // call uses no tag.
                        notificationHelper.cancel(sbn.getId());
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * The first call creates the ViewModel through the lazy holder; later calls return the same
     * instance.
     */
    public final SettingsModel getSettingsModel() {
        return (SettingsModel) settingsModelLazy.getValue();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Edge-to-edge is enabled before the content view is set, so the layout is inflated with
        // the system bars already made transparent.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_settings);

        // The action bar is hidden in landscape and shown in portrait, and the choice is made
        // again on each creation, so a rotation that recreates the activity updates it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null)
                actionBar.hide();
        } else {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null)
                actionBar.show();
        }

        // The flag is set before notifications are cleared, so a "Welcome!" notification already
        // counts as belonging to this screen during that first pass.
        isInForeground = true;

        sessionHelper = new NotificationSettingsRepository(this);
        lifecycleHelper = new NotificationHelper3(this, (byte) 1);
        lifecycleHelper.requestPermission(this);

        // Notifications tied to this screen are cleared on launch, using the extras of the
        // launching intent.
        dismissStaleNotifications(getIntent());

        // readLatestLog returns a Pair of class name and description, or null; with null, this
        // class and "Settings" are used so Class.forName below always receives a name.
        Pair retrievedActivityDetails = sessionManager.readLatestLog();
        Pair activityDetails;
        if (retrievedActivityDetails == null) {
            String name = Settings.class.getName();
            activityDetails = new Pair(name, "Settings");
        } else {
            activityDetails = retrievedActivityDetails;
        }

        String currentActivityName = (String) activityDetails.getFirst();
        String currentActivityDate = (String) activityDetails.getSecond();
        Class<?> currentActivity;
        // If the logged class name no longer resolves, the checked ClassNotFoundException is
        // rethrown unchecked through rethrow and onCreate fails.
        try {
            currentActivity = Class.forName(currentActivityName);
        } catch (ClassNotFoundException e) {
            throw rethrow(e);
        }
        new ActivityData(currentActivity, currentActivityDate);
        // The log is cleared after it is read; only when no entry existed is this screen logged,
        // so a first launch ends with exactly one "Settings" entry.
        sessionManager.clearLogs();

        if (retrievedActivityDetails == null) {
            sessionManager.logActivity(activityData.getActivityName(), activityData.getDescription());
        }

        loginRepository = new TypedHolder3(this, (byte) 2);
        LoginData loadedLogin = loginRepository.getLatestLogin();
        // A null result keeps the empty fallback login, so loginData is never null after this
        // line.
        loginData = loadedLogin != null ? loadedLogin : loginData;

        LazyKt.lazy(new ValueFactory((byte) 21));

        LazyKt.lazy(new ValueFactory((byte) 22));

        loginData.getId();

        // Each controller is given the launcher it needs, before the menu controller that receives
        // all four.
        themeController = new GPSCoordinates(this, themeLauncher);
        aboutController = new VoiceRecorderPermissionHandler(this, termsLauncher);
        notificationController = new CameraPermissionHandler(this, notificationLauncher);
        backupController = new VideoRecorderPermissionHandler(this, backupLauncher);

        topBarMenu = new ActivityMenuController(this,
                loginData, activityData,
                themeLauncher, termsLauncher, notificationLauncher, backupLauncher);

        // topBarMenu must be assigned before the menu is built, because onCreateOptionsMenu and
        // onOptionsItemSelected use it without a null check.
        invalidateOptionsMenu();

        // A logged-in user gets a notification permission request and a message listener keyed by
        // the user's ID; otherwise Login is started with the current login and a description of
        // this screen, and this activity is not finished, so the rest of onCreate still runs.
        if (loginData.isLoggedIn()) {

            messageListener = new NewMessageListener();
            notificationHelper = new NotificationHelper2(this);
            notificationHelper.requestNotificationPermission(this);

            messageListener.startListening(loginData.getId(), new MultiActionLambda(this,
                    (byte) 14));

        } else {
            Intent myIntent = new Intent(Settings.this, Login.class);
            myIntent.putExtra("Login", loginData);
            myIntent.putExtra("Data", new ActivityData(
                    Settings.class, "Settings page."));
            startActivity(myIntent);
        }

        // Each cast relies on the layout declaring that exact widget type for the ID; a mismatch
        // throws ClassCastException here.
        View findViewById = findViewById(R.id.scroll_view_settings);
        scrollContainer = (NestedScrollView) findViewById;

        View findViewById2 = findViewById(R.id.notifications_switch);
        notificationsSwitch = (MaterialSwitch) findViewById2;

        View findViewById3 = findViewById(R.id.backup_sync_switch);
        backupSyncSwitch = (MaterialSwitch) findViewById3;

        View findViewById4 = findViewById(R.id.app_updates_switch);
        appUpdatesSwitch = (MaterialSwitch) findViewById4;

        View findViewById5 = findViewById(R.id.data_usage_switch);
        dataUsageSwitch = (MaterialSwitch) findViewById5;

        View findViewById6 = findViewById(R.id.support_feedback_switch);
        supportFeedbackSwitch = (MaterialSwitch) findViewById6;

        View findViewById7 = findViewById(R.id.light_theme_switch);
        lightThemeSwitch = (MaterialSwitch) findViewById7;

        View findViewById8 = findViewById(R.id.dark_theme_switch);
        darkThemeSwitch = (MaterialSwitch) findViewById8;

        View findViewById9 = findViewById(R.id.theme_appearance_arrow);
        themeAppearanceArrow = (ShapeableImageView) findViewById9;

        View findViewById10 = findViewById(R.id.about_app_info_arrow);
        aboutAppInfoArrow = (ShapeableImageView) findViewById10;

        View findViewById11 = findViewById(R.id.theme_appearance_options);
        themeAppearanceOptions = (LinearLayout) findViewById11;

        View findViewById12 = findViewById(R.id.about_and_app_info);
        aboutAppInfoOptions = (LinearLayout) findViewById12;

        View findViewById13 = findViewById(R.id.about_the_app);
        aboutZer0TextView = (MaterialTextView) findViewById13;

        View findViewById14 = findViewById(R.id.about_the_app_terms);
        aboutZer0Terms = (MaterialTextView) findViewById14;

        View findViewById15 = findViewById(R.id.about_the_app_privacy);
        aboutZer0Privacy = (MaterialTextView) findViewById15;

        View findViewById16 = findViewById(R.id.copyright_warning_paragraph_one_text);
        aboutZer0CopyrightParagraphOneText = (MaterialTextView) findViewById16;

        View findViewById17 = findViewById(R.id.copyright_warning_paragraph_two_text);
        aboutZer0CopyrightParagraphTwoText = (MaterialTextView) findViewById17;

        Settings settings = this;

        MaterialTextView materialTextView = aboutZer0CopyrightParagraphOneText;
        materialTextView.setText(Html.fromHtml(
                settings.getString(R.string.copyright_warning_paragraph_one), Html.FROM_HTML_MODE_LEGACY));

        MaterialTextView materialTextView2 = aboutZer0CopyrightParagraphTwoText;
        materialTextView2.setText(Html.fromHtml(
                settings.getString(R.string.copyright_warning_paragraph_two), Html.FROM_HTML_MODE_LEGACY));

        MaterialTextView materialTextView3 = aboutZer0Terms;
        // The underline flag is OR-ed into the existing paint flags so the flags already set are
        // kept.
        materialTextView3.setPaintFlags(materialTextView3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        MaterialTextView materialTextView4 = aboutZer0Privacy;
        materialTextView4.setPaintFlags(materialTextView4.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        ShapeableImageView shapeableImageView = themeAppearanceArrow;
        // The two arrows act as toggles for the theme and about sections through ClickHandler
        // selectors 0 and 1; the resulting visibility and rotation are what onSaveInstanceState
        // stores.
        shapeableImageView.setOnClickListener(new ClickHandler(this, (byte) 0));

        ShapeableImageView shapeableImageView2 = aboutAppInfoArrow;
        shapeableImageView2.setOnClickListener(new ClickHandler(this, (byte) 1));

        // Each floating button is mapped to the screen it opens, including this Settings screen
        // itself; the map is handed to FabMenuController below.
        Map<View, Intent> fabRoutes = MapsKt.mapOf(
                new Pair(findViewById(R.id.floating_action_button_messages), new Intent(this, Publications.class)),
                new Pair(findViewById(R.id.floating_action_button_music), new Intent(this, Music.class)),
                new Pair(findViewById(R.id.floating_action_button_video), new Intent(this, Videos.class)),
                new Pair(findViewById(R.id.floating_action_button_home), new Intent(this, Feeds.class)),
                new Pair(findViewById(R.id.floating_action_button_shopping), new Intent(this, Markets.class)),
                new Pair(findViewById(R.id.floating_action_button_settings), new Intent(this, Settings.class)));

        View findViewById18 = findViewById(R.id.main);
        mainView = findViewById18;

        ActivityData currentActivity2 = activityData;
        LoginData currentUser2 = loginData;

        // The controller is created but not stored in a field here.
        new FabMenuController(this, fabRoutes, currentActivity2, currentUser2);

        View view = mainView;
        NestedScrollView nestedScrollView = scrollContainer;
        // The root view and the scroll container are passed together with the value 30.
        new MediaCodecWrapper(view, null, nestedScrollView, 30);

        // The insets listener is set on the root view that edge-to-edge mode draws behind the
        // system bars.
        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.main), new ZipLogger((byte) 8));

        // Selectors 0 to 6 follow the order notifications, backup, updates, data usage, support,
        // light theme and dark theme; changing a number sends that switch's changes to another
        // branch of the listener.
        MaterialSwitch materialSwitch = notificationsSwitch;
        materialSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, (byte) 0));

        MaterialSwitch materialSwitch2 = backupSyncSwitch;
        materialSwitch2.setOnCheckedChangeListener(new SettingsToggleListener(this, (byte) 1));

        MaterialSwitch materialSwitch3 = appUpdatesSwitch;
        materialSwitch3.setOnCheckedChangeListener(new SettingsToggleListener(this, (byte) 2));

        MaterialSwitch materialSwitch4 = dataUsageSwitch;
        materialSwitch4.setOnCheckedChangeListener(new SettingsToggleListener(this, (byte) 3));

        MaterialSwitch materialSwitch5 = supportFeedbackSwitch;
        materialSwitch5.setOnCheckedChangeListener(new SettingsToggleListener(this, (byte) 4));

        MaterialSwitch materialSwitch6 = lightThemeSwitch;
        materialSwitch6.setOnCheckedChangeListener(new SettingsToggleListener(this, (byte) 5));

        MaterialSwitch materialSwitch7 = darkThemeSwitch;
        materialSwitch7.setOnCheckedChangeListener(new SettingsToggleListener(this, (byte) 6));

        // The load coroutine runs only on a fresh start; after recreation the saved state restored
        // in onRestoreInstanceState is used instead, and lifecycleScope cancels the coroutine when
        // the activity is destroyed.
        if (savedInstanceState == null) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new ScreenLoadCoroutine(this, null, (byte) 2));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        ActivityMenuController activityMenuController = topBarMenu;
        MenuInflater menuInflater = getMenuInflater();
        // The menu controller inflates the menu first, so the online-status item can be looked up
        // afterwards.
        activityMenuController.setupMenu(menu, menuInflater);

        MenuItem onlineIcon = menu != null ? menu.findItem(R.id.menu_item_online_status)
                : null;
        // The status icon is tinted green for a logged-in user and black otherwise, and it is
        // recomputed each time the menu is invalidated.
        if (onlineIcon != null) {
            if (loginData.isLoggedIn()) {
                Drawable icon = onlineIcon.getIcon();
                if (icon != null) {
                    icon.setTint(Color.GREEN);
                }
            } else {
                Drawable icon2 = onlineIcon.getIcon();
                if (icon2 != null) {
                    icon2.setTint(Color.BLACK);
                }
            }
        }
        // Returning true makes the menu visible.
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The foreground flag is cleared so later notification checks stop matching the "Welcome!"
        // title.
        isInForeground = false;

        delayHandler.removeCallbacks(resumeDelayRunnable);

        // A null token removes every pending callback and message on both handlers, including the
        // idle timeout and resume delay runnables.
        delayHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);

        // The listener exists only if onCreate took the logged-in branch, so it is null-checked.
        NewMessageListener chatNotifier = messageListener;
        if (chatNotifier != null) {
            chatNotifier.stopListening();
        }

        ActivityMenuController activityMenuController = topBarMenu;
        if (activityMenuController != null) {
            activityMenuController.stopRecording();
        }
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the new intent the one onResume later reads through getIntent, so its
        // notification extras are handled there as well.
        setIntent(intent);

        dismissStaleNotifications(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled;
        ActivityMenuController activityMenuController = topBarMenu;
        // The menu controller gets the first chance to handle the item; only unhandled items reach
        // the default handling.
        handled = activityMenuController.onMenuItemSelected(item);
        return handled || super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        isInForeground = false;

        // The resume delay is cancelled so it cannot fire while the screen is paused.
        delayHandler.removeCallbacks(resumeDelayRunnable);

        Job flingJob = pendingJob;
        if (flingJob != null) {
            // Cancelling the job stops the logged-out IO coroutine if it is still running.
            flingJob.cancel(null);
        }
        // The idle timer stops while paused and starts again on the next user interaction.
        mainHandler.removeCallbacks(idleTimeoutRunnable);
        if (loginData.isLoggedIn() && messageListener != null) {
            messageListener.stopListening();
        }
    }

    @Override
    public final void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Saved login and activity data replace the current values only when present, so a missing
        // key keeps what onCreate set.
        ActivityData savedActivity = savedInstanceState.getParcelable("Data");
        if (savedActivity != null) {
            activityData = savedActivity;
        }
        LoginData savedLogin = savedInstanceState.getParcelable("Login");
        if (savedLogin != null) {
            loginData = savedLogin;
        }
        LinearLayout linearLayout = themeAppearanceOptions;
        // Missing keys fall back to a hidden section and an unrotated arrow.
        linearLayout.setVisibility(savedInstanceState.getInt("THEME_OPTIONS_VIS", View.GONE));

        ShapeableImageView shapeableImageView = themeAppearanceArrow;
        shapeableImageView.setRotation(savedInstanceState.getFloat("THEME_ARROW_ROTATION", 0.0f));

        ShapeableImageView shapeableImageView2 = themeAppearanceArrow;
        // Only an arrow restored at exactly 180 degrees is tinted red; a saved rotation such as
        // 179.5 keeps its default colour.
        if (shapeableImageView2.getRotation() == 180.0f) {
            ShapeableImageView shapeableImageView3 = themeAppearanceArrow;
            shapeableImageView3.setColorFilter(ContextCompat.getColor(this, R.color.red));
        }
        LinearLayout linearLayout2 = aboutAppInfoOptions;
        linearLayout2.setVisibility(savedInstanceState.getInt("ABOUT_INFO_VIS", View.GONE));

        ShapeableImageView shapeableImageView4 = aboutAppInfoArrow;
        shapeableImageView4.setRotation(savedInstanceState.getFloat("ABOUT_ARROW_ROTATION", 0.0f));

        ShapeableImageView shapeableImageView5 = aboutAppInfoArrow;
        if (shapeableImageView5.getRotation() == 180.0f) {
            ShapeableImageView shapeableImageView6 = aboutAppInfoArrow;
            shapeableImageView6.setColorFilter(ContextCompat.getColor(this, R.color.red));
        }
        TextView textView = aboutZer0TextView;
        // The about text is restored from the bundle, empty if the key is missing.
        textView.setText(savedInstanceState.getString("ABOUT_ZERO_TEXT", ""));

        termsUrl = savedInstanceState.getString("TERMS_URL", "");
        policyUrl = savedInstanceState.getString("POLICY_URL", "");

        String str;
        MaterialTextView materialTextView = aboutZer0Terms;
        str = termsUrl;
        // The click listeners are built from the restored URLs, each with a message for when its
        // link is not available.
        materialTextView.setOnClickListener(
                new ActionClickListener2(str, this, "Terms link not available."));

        String str2;
        MaterialTextView materialTextView2 = aboutZer0Privacy;
        str2 = policyUrl;
        materialTextView2.setOnClickListener(
                new ActionClickListener2(str2, this, "Privacy policy link not available."));

        // The menu is rebuilt because the restored login can change the online-status tint.
        invalidateOptionsMenu();
    }

    @Override
    public final void onResume() {
        super.onResume();
        isInForeground = true;

        // Notifications are cleared again on every return to the screen, using the latest intent
        // set by onNewIntent.
        dismissStaleNotifications(getIntent());

        delayHandler.removeCallbacks(resumeDelayRunnable);
        // Removing before posting keeps at most one pending resume callback, which runs 1500 ms
        // later unless a pause or destroy removes it first.
        delayHandler.postDelayed(resumeDelayRunnable, 1500L);

        invalidateOptionsMenu();
        // Firebase is initialised on each resume.
        FirebaseApp.initializeApp(this);

        // The listener detached in onPause or onStop is attached again. Any current attachment is
        // dropped first so only one stays active.
        if (loginData.isLoggedIn() && messageListener != null) {
            messageListener.stopListening();
            messageListener.startListening(loginData.getId(), new MultiActionLambda(this,
                    (byte) 14));
        }

        // A logged-out user starts a coroutine on an IO scope that is not tied to the lifecycle;
        // keeping the Job lets onPause cancel it.
        if (!loginData.isLoggedIn()) {
            Job launch = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowDialogCoroutine(this, null, (byte) 8));
            pendingJob = launch;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Each key written here matches one read in onRestoreInstanceState, so renaming one side
        // silently drops that state.
        outState.putParcelable("Data", activityData);
        outState.putParcelable("Login", loginData);

        LinearLayout linearLayout = themeAppearanceOptions;
        outState.putInt("THEME_OPTIONS_VIS", linearLayout.getVisibility());

        ShapeableImageView shapeableImageView = themeAppearanceArrow;
        outState.putFloat("THEME_ARROW_ROTATION", shapeableImageView.getRotation());

        LinearLayout linearLayout2 = aboutAppInfoOptions;
        outState.putInt("ABOUT_INFO_VIS", linearLayout2.getVisibility());

        ShapeableImageView shapeableImageView2 = aboutAppInfoArrow;
        outState.putFloat("ABOUT_ARROW_ROTATION", shapeableImageView2.getRotation());

        AppCompatTextView appCompatTextView = aboutZer0TextView;
        // The about text is saved as plain text, so any styling it carried is not restored.
        outState.putString("ABOUT_ZERO_TEXT", appCompatTextView.getText().toString());

        outState.putString("TERMS_URL", termsUrl);
        outState.putString("POLICY_URL", policyUrl);

        invalidateOptionsMenu();
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (loginData.isLoggedIn()) {
            if (messageListener != null) {
                NewMessageListener chatNotifier = messageListener;
                chatNotifier.stopListening();
            }

            if (loginRepository != null) {
                TypedHolder3 typedHolder3 = loginRepository;
                // At 10 or more login logs, the old ones and the activity log are cleared; 9 logs
                // leave both untouched.
                int logsCount = typedHolder3.countLoginLogs();
                if (logsCount >= 10) {
                    TypedHolder3 typedHolder32 = loginRepository;
                    typedHolder32.clearOldLoginLogs();
                    sessionManager.clearLogs();
                }
            }
        }
    }

    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();

        mainHandler.removeCallbacks(idleTimeoutRunnable);
        // Removing before posting restarts the countdown on each interaction, so the idle runnable
        // fires only after 1,800,000 ms (30 minutes) with no touch and no pause in between.
        mainHandler.postDelayed(idleTimeoutRunnable, 1_800_000L);
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of type erasure the cast is unchecked, so the original exception is thrown
        // unchanged; the RuntimeException return type lets callers write "throw rethrow(e)" to
        // satisfy the compiler's flow checks.
        throw (T) thrown;
    }

}
