/*
 * Runs the login screen. On creation it restores saved OTP and block state, binds the views and
 * picks where to send the user afterwards, either from the intent's "Data" extra or from the most
 * recent activity log. It then loads the newest stored login, ends that session through logout(),
 * builds the top-bar menu and permission handlers, and attaches listeners whose behaviour lives in
 * the helper classes built with the byte arguments. Failed attempts are counted per e-mail in the
 * "login_prefs" SharedPreferences; once the count reaches MAX_ATTEMPTS, handleFailedAttempt starts
 * a countdown. The countdown's end time and e-mail are saved in the instance-state Bundle, so a
 * recreated activity resumes it.
 */
package com.valdera.zero.view;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import kotlin.Pair;
import kotlin.Result;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.activity.result.ActivityResultLauncher;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.valdera.zero.R;
import com.valdera.zero.model.ActivityData;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.model.LoginModel;
import com.valdera.zero.utils.CameraPermissionHandler;
import com.valdera.zero.utils.FirebaseDatabaseManager;
import com.valdera.zero.utils.GPSCoordinates;
import com.valdera.zero.utils.LoginLogsDatabase;
import com.valdera.zero.utils.LoginLogsRepository;
import com.valdera.zero.utils.MusicService;
import com.valdera.zero.utils.VideoRecorderPermissionHandler;
import com.valdera.zero.utils.VideoService;
import com.valdera.zero.utils.VoiceRecorderPermissionHandler;

import java.util.Locale;

import com.valdera.zero.utils.ActivityLogsRepository;
/*
import unnamed.PermissionRequester;
import unnamed.StringUtil;
import unnamed.InsetsHelper;
import unnamed.PasswordHasher;
import unnamed.AlertSender;
import unnamed.LayoutConstraints;
*/
import unnamed.ActivityResultCallback;
import unnamed.ButtonClickListener;
/*
import unnamed.ResultFailure;
*/
import unnamed.LoginResultCallback;
import unnamed.LoginTextWatcher;
/*
import unnamed.StringFormat;
*/
import unnamed.TaskCoroutine;
import unnamed.ViewModelSource;
/*
import unnamed.EmptySerializers;
import unnamed.CallConfig;
import unnamed.MediaCodecWrapper;
*/
import unnamed.LoginCountdownTimer;
/*
import unnamed.EdgeToEdgeHelper;
import unnamed.TextInputField;
*/
import unnamed.DialogClickListener2;
/*
import unnamed.LocationSender;
import unnamed.KeyValue;
import unnamed.AlertDialogBuilder;
*/
import unnamed.TypedHolder3;
/*
import unnamed.ReflectionHelper;
import unnamed.SupportActionBar;
import unnamed.ResultContract;
import unnamed.PublicationRepository;
import unnamed.MenuPopup;
import unnamed.BuildersKt;
*/
import unnamed.ZipLogger;
import unnamed.ActivityMenuController;
/*
import unnamed.NotificationDbHelper;
*/

public final class Login extends BaseActivity {

    /**
     * Built here with no LoginData so fetchOnce in onCreate can run at once; onCreate later
     * replaces it with an instance built from the loaded LoginData.
     */
    public FirebaseDatabaseManager loginCallbacks = new FirebaseDatabaseManager();
    /**
     * Stores the last visited activity; onCreate reads it to choose a redirect target and then
     * clears it.
     */
    public final ActivityLogsRepository lastActivityStore = new ActivityLogsRepository(this);
    public VoiceRecorderPermissionHandler locationSender;
    /**
     * The three ViewModelSource producers are passed in the order the ViewModelLazy constructor
     * takes them (store, factory, extras), so the LoginModel is only created when getLoginModel
     * first calls getValue().
     */
    public final ViewModelLazy loginViewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(LoginModel.class),
            new ViewModelSource(this, (byte) 1),
            new ViewModelSource(this, (byte) 0),
            new ViewModelSource(this, (byte) 2)
    );
    public TypedHolder3 loginRepository;
    /**
     * Describes this screen itself; it is written to the activity log when no earlier entry exists
     * and saved in the Bundle under "Data".
     */
    public ActivityData activityData = new ActivityData(com.valdera.zero.view.Login.class, "Login");
    /**
     * Placeholder with every text empty and logged-in false, kept when no login row is stored.
     */
    public LoginData loginData = new LoginData("", "", "", "", "", "", "", "", "", false, "", "", "", "", "", "");
    /**
     * Where the user is sent after logging in, as mapped by redirectForActivity from the intent's
     * extra or the last logged activity.
     */
    public ActivityData redirectTarget;
    public String pendingText = "";
    public ActivityMenuController topBarMenu;
    /**
     * All four launchers are created as field initializers because registerForActivityResult must
     * be called before the activity reaches STARTED; each takes a separate ActivityResultCallback
     * branch.
     */
    public final ActivityResultLauncher activityLauncherOne = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback(this, (byte) 0));
    public final ActivityResultLauncher activityLauncherTwo = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback(this, (byte) 1));
    public final ActivityResultLauncher activityLauncherThree = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback(this, (byte) 2));
    public final ActivityResultLauncher activityLauncherFour = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback(this, (byte) 3));
    /**
     * Set in onCreate on a fresh start from the login log count, and carried through recreation
     * under "OTP_REQUIRED".
     */
    public boolean otpRequired;
    public boolean otpRequested;
    public TextInputLayout textInputLayoutEmail;
    public TextInputLayout textInputLayoutPassword;
    public TextInputLayout textInputLayoutOtp;
    public TextInputEditText textInputEditTextEmail;
    public TextInputEditText textInputEditTextPassword;
    public TextInputEditText textInputEditTextOtp;
    public LinearLayout loginSignupLinkText;
    public LinearLayout loginForgotPasswordText;
    public MaterialButton buttonLogin;
    public MaterialButton buttonSubmitOtpCode;
    public MaterialTextView textViewTermsAndConditions;
    public MaterialTextView statusMsgTv;
    public MaterialTextView statusTimerTv;
    public SharedPreferences prefs;
    /**
     * Same name as the literal passed to getSharedPreferences in onCreate, so both refer to one
     * preferences file.
     */
    public final String PREFS_NAME = "login_prefs";
    public final String ATTEMPTS_KEY_PREFIX = "attempts_";
    public final String UNBLOCK_KEY_PREFIX = "unblock_ts_";
    /**
     * Compared with >= against the stored count, so the third recorded failure triggers the block.
     */
    public final byte MAX_ATTEMPTS = 3;
    /**
     * 5,430,000 ms is 90 minutes and 30 seconds.
     */
    public final int BLOCK_DURATION_MS = 5430000;
    /**
     * At most one countdown runs at a time; startBlockTimer cancels the previous one and onDestroy
     * cancels the current one.
     */
    public CountDownTimer blockTimer;
    /**
     * Absolute wall-clock time, so after recreation the remaining time is recomputed as
     * unblockTimestamp minus now.
     */
    public long unblockTimestamp;
    public String blockedEmail = "";
    public GPSCoordinates alertSender;
    public CameraPermissionHandler layoutConstraints;
    public VideoRecorderPermissionHandler mediaCodecWrapper;

    public static final int DEFAULT_STATE = 0;

    /**
     * Triggers the lazy creation, so it must not run before the activity is attached.
     */
    public final LoginModel getLoginModel() {
        return (LoginModel) loginViewModel.getValue();
    }

    /**
     * Splits a decimal degree value into degrees, minutes and seconds.
     */
    public static void formatCoordinate(double value, boolean isLatitude) {
        double absValue = Math.abs(value);
        int degrees = (int) absValue;
        // For 12.5: degrees is 12 and the fraction 0.5 becomes 30.0 minutes.
        double minutesFraction = (absValue - degrees) * 60.0d;
        int minutes = (int) minutesFraction;
        // Continuing 12.5: minutes is 30 and no fraction remains, so seconds is 0.0.
        double seconds = (minutesFraction - minutes) * 60.0d;
        // The sign picks the hemisphere and zero counts as positive, so -33.9 as latitude gives
        // "S" and 0.0 as longitude gives "E".
        String hemisphere = isLatitude
                ? (value >= 0 ? "N" : "S")
                : (value >= 0 ? "E" : "W");

        String.format("%d° %d' %.2f\" %s", degrees, minutes, seconds, hemisphere);
    }

    /**
     * Maps the screen the user came from to a post-login destination; classes with no rule are
     * returned unchanged.
     */
    public static ActivityData redirectForActivity(ActivityData activityData) {
        Class<?> cls = activityData.getActivityName();
        // Login itself redirects to Feeds, so the user is never sent back to this screen after
        // logging in.
        if (cls.equals(Login.class)) return new ActivityData(Feeds.class, "Feeds");
        if (cls.equals(Shop.class)) return new ActivityData(Markets.class, "Markets");
        if (cls.equals(com.valdera.zero.view.User.class) || cls.equals(com.valdera.zero.view.Channel.class)) return new ActivityData(Publications.class, "Publications");
        // Videos and Music both open Feeds, and only the description differs ("Video" or "Music").
        if (cls.equals(Videos.class)) return new ActivityData(Feeds.class, "Video");
        if (cls.equals(Music.class)) return new ActivityData(Feeds.class, "Music");
        if (cls.equals(Password.class) || cls.equals(Signup.class)) return new ActivityData(Feeds.class, "Feeds");
        return activityData;
    }

    /**
     * Reads the count and does not increment it; callers bump it first with
     * incrementFailedAttempts.
     */
    public final void handleFailedAttempt(final String email) {
        final SharedPreferences attemptPrefs = prefs;

        int attempts = attemptPrefs.getInt(String.valueOf(ATTEMPTS_KEY_PREFIX) + email, 0);
        // With increments before each call, failures one and two read 1 and 2 and show the warning
        // toast, and the third reads 3 and blocks.
        if (attempts >= MAX_ATTEMPTS) {
            long unblockAtMs = System.currentTimeMillis() + BLOCK_DURATION_MS;
            SharedPreferences blockPrefs = prefs;

            // The unblock time goes to preferences per e-mail as well as into unblockTimestamp
            // through startBlockTimer.
            SharedPreferences.Editor editor = blockPrefs.edit();
            editor.putLong(UNBLOCK_KEY_PREFIX + email, unblockAtMs);
            editor.apply();

            new AlertDialog.Builder(this).setTitle("Account Blocked!")
                    .setMessage("You have been blocked! Chat with @helpdesk on your friend's device!")
                    .setPositiveButton("OK", new DialogClickListener2((byte) 1))
                    .show();

            // Starts the visible countdown for the full block duration.
            startBlockTimer(email, BLOCK_DURATION_MS);
        } else {
            Toast.makeText(this, "Account will be blocked on the 3rd failed attempt!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Does nothing when the loaded session is already logged out, so calling it repeatedly is
     * harmless.
     */
    public final void logout() {
        if (loginData.isLoggedIn()) {
            loginData.setLoggedIn(false);
            TypedHolder3 loginRepositoryLocal = loginRepository;

            LoginLogsRepository pubRepo = (LoginLogsRepository) loginRepositoryLocal.value;
            // A fresh database helper is opened and closed within this call, so no connection is
            // held by the activity.
            LoginLogsDatabase repository = new LoginLogsDatabase(this);
            SQLiteDatabase sqLiteDatabase = repository.getWritableDatabase();
            // Clears only the newest row by highest auto_id; older rows keep their flag.
            String sql = """
                                UPDATE login_logs
                                SET is_logged_in = 0
                                WHERE auto_id = (
                                    SELECT auto_id
                                    FROM login_logs
                                    ORDER BY auto_id DESC
                                    LIMIT 1
                                )""";

            sqLiteDatabase.execSQL(sql);
            sqLiteDatabase.close();

            // The menu controller holds its own LoginData reference, so it is given the updated
            // object before the menu is rebuilt.
            ActivityMenuController activityMenuController = topBarMenu;
            if (activityMenuController != null) {
                activityMenuController.loginData = loginData;
            }

            // Each stop is in its own try so a failure stopping one service does not skip the
            // other or the rest of logout.
            try {
                stopService(new Intent(this, VideoService.class));
            } catch (Exception ignored) {
            }
            try {
                stopService(new Intent(this, MusicService.class));
            } catch (Exception ignored) {
            }

            // Makes onCreateOptionsMenu run again so the status icon is retinted for the
            // logged-out state.
            invalidateOptionsMenu();

            // Showing a dialog needs a live window, so the confirmation is skipped while the
            // activity is going away.
            if (isFinishing() || isDestroyed()) return;

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this).setTitle("Confirmation");
            dialogBuilder.setMessage("You have been logged out.");
            dialogBuilder.setPositiveButton("Ok", null);
            dialogBuilder.show();
        }
    }

    /**
     * Read-modify-write with apply(): a missing key counts as 0, so the first failure stores 1.
     */
    public final void incrementFailedAttempts(final String email) {
        String attemptsKey = ATTEMPTS_KEY_PREFIX + email;

        SharedPreferences readPrefs = prefs;
        int attempts = readPrefs.getInt(attemptsKey, 0);
        SharedPreferences writePrefs = prefs;
        SharedPreferences.Editor editor = writePrefs.edit();
        editor.putInt(attemptsKey, attempts + 1);
        editor.apply();
    }

    /**
     * Validates the e-mail field, then hands the OTP request to a coroutine tied to this
     * activity's lifecycle.
     */
    public final void sendOtp() {
        TextInputEditText textInputField = textInputEditTextEmail;

        Editable text = textInputField.getText();
        String email = "";

        if (text != null) {
            String trimmed = StringsKt.trim(text.toString()).toString();
            Locale locale = Locale.ROOT;

            email = trimmed.toLowerCase(locale);
        }

        // A null field text also ends up here, because email stays "".
        if (email.length() == 0) {
            TextView textView = statusMsgTv;

            textView.setText("Enter your email address!");
        } else {
            TextView textView = statusMsgTv;

            textView.setText("Sending OTP...");

            View view = statusMsgTv;

            // 0 is View.VISIBLE; the message may have been hidden earlier.
            view.setVisibility(0);
            // Last argument is the default-argument mask
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TaskCoroutine(this, email, null, (byte) 0));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Called before setContentView so the layout is drawn edge to edge; the insets listener at
        // the end supplies the padding.
        EdgeToEdge.enable(this);

        setContentView(R.layout.activity_login);

        // Restore OTP and block state after recreation
        if (bundle != null) {
            // Read before the views exist; the values only feed fields here, and the UI is updated
            // once views are bound.
            otpRequired = bundle.getBoolean("OTP_REQUIRED", false);
            otpRequested = bundle.getBoolean("OTP_REQUESTED", false);
            unblockTimestamp = bundle.getLong("UNBLOCK_TIMESTAMP", 0);

            String savedEmail = bundle.getString("BLOCKED_EMAIL", "");

            blockedEmail = savedEmail;
        }

        // 2 is Configuration.ORIENTATION_LANDSCAPE, where the action bar is hidden to save height.
        if (getResources().getConfiguration().orientation == 2) {
            ActionBar actionBar = getSupportActionBar();

            if (actionBar != null) {
                actionBar.hide();
            }
        } else {
            ActionBar actionBar = getSupportActionBar();

            if (actionBar != null) {
                actionBar.show();
            }
        }

        // Uses the field-initialized manager; the two callbacks handle the result and the failure
        // of the "AppInfo" read.
        loginCallbacks.fetchOnce("AppInfo", new LoginResultCallback(this, (byte) 0), new LoginResultCallback(this, (byte) 1));

        // Every view field is bound here; later code in onCreate and all lifecycle methods below
        // rely on them being non-null.
        textInputLayoutEmail = (findViewById(R.id.text_input_layout_email));
        textInputLayoutPassword = (findViewById(R.id.text_input_layout_password));
        textInputLayoutOtp  = (findViewById(R.id.text_input_layout_otp));
        textInputEditTextEmail = (findViewById(R.id.text_input_edit_text_email));
        textInputEditTextPassword = (findViewById(R.id.text_input_edit_text_password));
        textViewTermsAndConditions = (findViewById(R.id.login_terms_and_conditions));
        textInputEditTextOtp  = (findViewById(R.id.text_input_edit_text_otp));
        loginSignupLinkText = (findViewById(R.id.login_signup_link));
        loginForgotPasswordText = (findViewById(R.id.login_forgot_password_link));
        buttonLogin = (findViewById(R.id.button_login));
        buttonSubmitOtpCode = (findViewById(R.id.button_send_otp));
        statusMsgTv = (findViewById(R.id.login_account_status_messages));
        statusTimerTv = (findViewById(R.id.login_account_status_timer));

        // Resume a running block timer once the status views are bound
        if (bundle != null && unblockTimestamp > System.currentTimeMillis() && blockedEmail.length() > 0) {
            // For example, a saved timestamp 60,000 ms ahead gives remaining 60,000, and
            // startBlockTimer recomputes the same end time from now.
            long remaining = unblockTimestamp - System.currentTimeMillis();
            startBlockTimer(blockedEmail, remaining);
        }

        // Mode 0 is Context.MODE_PRIVATE; prefs must be set before any failed-attempt method runs.
        SharedPreferences prefs = getSharedPreferences("login_prefs", 0);

        this.prefs = prefs;

        Intent intent = getIntent();
        ActivityData activityData = null;

        if (intent != null) {
            // An explicit "Data" extra takes priority over the stored activity log.
            activityData = intent.getParcelableExtra("Data");
        }

        Pair keyValue = lastActivityStore.readLatestLog();

        // Without an extra, the logged activity name is loaded by class name; if nothing was
        // logged, Feeds is the default.
        if (activityData == null) {
            if (keyValue != null) {
                String activityName = (String) keyValue.getFirst();
                String description = (String) keyValue.getSecond();

                Object loadedClass;

                try {
                    loadedClass = Class.forName(activityName);
                } catch (Throwable th) {
                    // Kotlin's Result.Failure is used only as a marker that the lookup threw.
                    loadedClass = new Result.Failure(th);
                }

                // Fall back to Feeds when the saved class can't be loaded
                Class activityClass = (Class) (!(loadedClass instanceof Result.Failure) ? loadedClass : Feeds.class);

                // A saved name that no longer loads becomes Feeds but keeps the saved description.
                activityData = new ActivityData(activityClass, description);
            } else {
                activityData = new ActivityData(Feeds.class, "Feeds");
            }
        }

        // Computed from the chosen source before the log is cleared, since clearing removes the
        // value it came from.
        redirectTarget = redirectForActivity(activityData);
        // keyValue was read before clearLogs(), so the check below uses the value as it stood on
        // entry.
        lastActivityStore.clearLogs();

        // When a previous entry existed the store is left empty; otherwise this screen is logged
        // as the latest activity.
        if (keyValue == null) {
            lastActivityStore.logActivity(this.activityData.getActivityName(), this.activityData.getDescription());
        }

        loginRepository = new TypedHolder3(this, (byte) 2);

        TypedHolder3 repository = loginRepository;

        // Null means no login row exists, in which case the placeholder LoginData is kept.
        LoginData latestLogin = repository.getLatestLogin();

        if (latestLogin == null) {
            latestLogin = this.loginData;
        }

        this.loginData = latestLogin;

        // Replaces the earlier manager so later database calls carry the loaded login.
        loginCallbacks = new FirebaseDatabaseManager(this.loginData);

        // Runs on every creation, so any stored logged-in session is ended when this screen opens.
        logout();

        // Initialize the toolbar
        LoginData data = this.loginData;

        ActivityData currentActivity = this.activityData;

        ActivityResultLauncher launcherThree = this.activityLauncherThree;

        ActivityResultLauncher launcherFour = this.activityLauncherFour;

        // Built after loginData is final, since the controller keeps the reference;
        // onCreateOptionsMenu dereferences topBarMenu without a null check and depends on this
        // assignment.
        this.topBarMenu = new ActivityMenuController(this, data, currentActivity, activityLauncherOne, activityLauncherTwo, launcherThree, launcherFour);
        invalidateOptionsMenu();

        // Each handler shares one of the launchers registered as fields, so its permission result
        // reaches the matching callback branch.
        locationSender = new VoiceRecorderPermissionHandler(this, activityLauncherTwo);
        CameraPermissionHandler constraints = new CameraPermissionHandler(this, activityLauncherThree);
        layoutConstraints = constraints;
        mediaCodecWrapper = new VideoRecorderPermissionHandler(this, activityLauncherFour);
        alertSender = new GPSCoordinates(this, activityLauncherOne);
        // Asks for location permission straight away; the outcome goes to LoginResultCallback
        // branch 2.
        alertSender.getLocationPermission(new LoginResultCallback(this, (byte) 2));

        TextInputEditText otpEditText = textInputEditTextOtp;

        otpEditText.addTextChangedListener(new LoginTextWatcher(this, (byte) 0));

        // The OTP field is shown once the login log holds 20 or more entries
        if (bundle == null) {
            // Only on a fresh start; after recreation onRestoreInstanceState restores the saved
            // visibility instead.
            TypedHolder3 logRepository = loginRepository;

            int logCount = logRepository.countLoginLogs();

            // For example, 19 log rows keep the OTP field hidden and 20 show it.
            boolean show = logCount >= 20;

            otpRequired = show;

            TextInputLayout layout = textInputLayoutOtp;
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden field takes no space.
            int visibility = show ? 0 : 8;

            layout.setVisibility(visibility);
        }

        MaterialButton button = buttonSubmitOtpCode;

        button.setOnClickListener(new ButtonClickListener(this, (byte) 2));

        TextInputEditText emailEditText = textInputEditTextEmail;

        emailEditText.addTextChangedListener(new LoginTextWatcher(this, (byte) 1));

        MaterialButton loginButton = buttonLogin;

        loginButton.setOnClickListener(new ButtonClickListener(this, (byte) 3));

        LinearLayout signupLink = loginSignupLinkText;

        signupLink.setOnClickListener(new ButtonClickListener(this, (byte) 4));

        LinearLayout forgotPasswordLink = loginForgotPasswordText;

        forgotPasswordLink.setOnClickListener(new ButtonClickListener(this, (byte) 0));

        MaterialTextView termsText = textViewTermsAndConditions;

        termsText.setOnClickListener(new ButtonClickListener(this, (byte) 1));

        View mainLayout = findViewById(R.id.main);
        // Handles window insets for the edge-to-edge layout enabled at the start of onCreate.
        ZipLogger logger = new ZipLogger((byte) 22);

        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, logger);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        ActivityMenuController activityMenuController = topBarMenu;
        // The controller inflates the menu first, so the status item can be looked up below.
        activityMenuController.setupMenu(menu, this.getMenuInflater());

        // Returning true keeps the menu shown even when the status item cannot be tinted.
        if (menu == null) return true;

        MenuItem statusItem = menu.findItem(R.id.menu_item_online_status);

        if (statusItem == null) return true;

        // Green if logged in, black if not logged in
        int tint = loginData.isLoggedIn() ? -16711936 : -16777216;
        Drawable icon = statusItem.getIcon();
        Drawable tintedIcon = null;

        if (icon != null) {
            // mutate() gives this item its own drawable state, so the tint does not spread to
            // other users of the same icon resource.
            Drawable mutatedIcon = icon.mutate();

            if (mutatedIcon != null) {
                mutatedIcon.setTint(tint);
                tintedIcon = mutatedIcon;
            }
        }

        // A missing icon leaves tintedIcon null, so the item ends up with no icon.
        statusItem.setIcon(tintedIcon);

        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Cancelling stops ticks from touching views of a destroyed activity; a recreated instance
        // restarts the countdown from the saved timestamp.
        CountDownTimer timer = blockTimer;

        if (timer != null) {
            timer.cancel();
        }

        ActivityMenuController activityMenuController = topBarMenu;

        if (activityMenuController != null) {
            // Null when destruction happens before onCreate built the controller.
            activityMenuController.stopRecording();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent makes later getIntent calls return this intent rather than the one that
        // started the activity.
        setIntent(intent);

        // The redirect target changes only when the new intent carries "Data"; otherwise the
        // previous target stays.
        ActivityData activityData = intent.getParcelableExtra("Data");

        if (activityData != null) {
            redirectTarget = redirectForActivity(activityData);
        }

        TypedHolder3 repository = loginRepository;

        // Null if onNewIntent arrives before onCreate created the repository.
        if (repository != null) {
            LoginData latestLogin = repository.getLatestLogin();

            if (latestLogin == null) {
                latestLogin = this.loginData;
            }

            loginData = latestLogin;

            // Re-running logout ends any session written since the screen was last opened.
            logout();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        ActivityMenuController activityMenuController = topBarMenu;

        // The controller gets the first chance; the superclass handles items it does not consume.
        return activityMenuController.onMenuItemSelected(menuItem) || super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        // Runs after onCreate, so the views are bound and this state overrides what onCreate set
        // up.
        super.onRestoreInstanceState(bundle);

        // Keys match those written in onSaveInstanceState; absent or null values keep the current
        // fields.
        ActivityData activityData = bundle.getParcelable("Data");

        if (activityData != null) {
            this.activityData = activityData;
        }

        LoginData loginData = bundle.getParcelable("Login");

        if (loginData != null) {
            this.loginData = loginData;
        }

        TextInputLayout layout = textInputLayoutOtp;

        // Default 8 (View.GONE) hides the field when no value was saved.
        int visibility = bundle.getInt("OTP_LAYOUT_VISIBILITY", 8);

        layout.setVisibility(visibility);

        View statusMessage = statusMsgTv;

        statusMessage.setVisibility(bundle.getInt("STATUS_MSG_VISIBILITY", 8));

        View statusTimer = statusTimerTv;

        statusTimer.setVisibility(bundle.getInt("STATUS_TIMER_VISIBILITY", 8));

        TextView messageText = statusMsgTv;

        String statusMsg = bundle.getString("STATUS_MSG_TEXT", "");

        messageText.setText(statusMsg);

        TextView timerText = statusTimerTv;

        String statusTimerText = bundle.getString("STATUS_TIMER_TEXT", "");

        timerText.setText(statusTimerText);
        // Rebuilds the menu so the status icon matches the restored loginData.
        invalidateOptionsMenu();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Refreshes the status icon whenever the screen returns to the foreground.
        invalidateOptionsMenu();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        // Every key written here is read back in onCreate or onRestoreInstanceState.
        bundle.putParcelable("Data", activityData);
        bundle.putParcelable("Login", loginData);
        bundle.putBoolean("OTP_REQUIRED", otpRequired);
        bundle.putBoolean("OTP_REQUESTED", otpRequested);

        TextInputLayout layout = textInputLayoutOtp;

        // Visibility is saved as its int constant and passed straight back to setVisibility on
        // restore.
        bundle.putInt("OTP_LAYOUT_VISIBILITY", layout.getVisibility());

        View statusMessage = statusMsgTv;

        bundle.putInt("STATUS_MSG_VISIBILITY", statusMessage.getVisibility());

        View statusTimer = statusTimerTv;

        bundle.putInt("STATUS_TIMER_VISIBILITY", statusTimer.getVisibility());

        AppCompatTextView messageText = statusMsgTv;

        bundle.putString("STATUS_MSG_TEXT", messageText.getText().toString());

        AppCompatTextView timerText = statusTimerTv;

        bundle.putString("STATUS_TIMER_TEXT", timerText.getText().toString());
        // Saved with BLOCKED_EMAIL so onCreate can resume the countdown when the time is still in
        // the future and the e-mail is non-empty.
        bundle.putLong("UNBLOCK_TIMESTAMP", unblockTimestamp);
        bundle.putString("BLOCKED_EMAIL", blockedEmail);
        invalidateOptionsMenu();
    }

    /**
     * Removes both per-e-mail keys in one edit, so the next failure counts from 0 again.
     */
    public final void clearFailedAttempts(final String email) {
        SharedPreferences prefs = this.prefs;

        SharedPreferences.Editor editor = prefs.edit();

        // Clear failed attempts and unblock timestamp for email
        editor.remove(ATTEMPTS_KEY_PREFIX + email);
        editor.remove(UNBLOCK_KEY_PREFIX + email);
        // apply() writes asynchronously; the in-memory preferences change at once, so reads right
        // after see the removal.
        editor.apply();
    }

    /**
     * A rejected OTP counts as a failed attempt for the e-mail, as a wrong password does
     * (LambdaWrapper kind 11 calls it before retryOtp).
     */
    public final void onOtpRejected(final String email) {
        // Stores count + 1 for the e-mail; this runs before retryOtp so the check there sees the
        // new count.
        incrementFailedAttempts(email);
    }

    /**
     * After a rejected OTP the e-mail is blocked once it has MAX_ATTEMPTS failures; before that
     * the user is warned and may enter the code again.
     */
    public final void retryOtp(final String email) {
        // With the counter already raised, a third rejected code reads 3 and starts the block.
        handleFailedAttempt(email);
    }

    /**
     * Any caller, whether a new block or a resume after recreation, goes through here so only one
     * countdown runs.
     */
    public final void startBlockTimer(final String email, long durationMs) {
        CountDownTimer timer = blockTimer;

        if (timer != null) {
            timer.cancel();
        }
        // Recomputed from now, so a resumed block ends at the same time it was saved with.
        unblockTimestamp = System.currentTimeMillis() + durationMs;
        blockedEmail = email;

        View messageView = this.statusMsgTv;

        // Both status views are made visible, since a restored or fresh layout may have them
        // hidden.
        messageView.setVisibility(0);

        View timerView = this.statusTimerTv;

        timerView.setVisibility(0);

        TextView messageText = statusMsgTv;

        messageText.setText("Temporarily blocked! Please wait...");
        // CountDownTimer.start() returns the timer itself, so the field holds the running instance
        // that onDestroy and later calls cancel.
        blockTimer = new LoginCountdownTimer(durationMs, this, email).start();
    }
}
