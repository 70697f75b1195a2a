/*
 * Ties an activity's options bar to login state, navigation and an SOS alert. setupMenu inflates
 * the bar, refreshes loginData, and tints and titles the bar. onMenuItemSelected sends taps to the
 * profile or login screens; for panic, it asks alertSender for a location fix through
 * LocationResultHandler. toggleAlert then either stops a running alert or starts one: it launches
 * a coroutine in scope, writes a record under "alerts" in Firebase and hands that reference to the
 * success callback. stopRecording and toggleAlert's stop branch share the same recorder shutdown
 * steps.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.valdera.zero.R;
import com.valdera.zero.model.ActivityData;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Login;
import com.valdera.zero.view.User;

import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import kotlin.Pair;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.valdera.zero.utils.FirebaseDatabaseManager;
import com.valdera.zero.utils.GPSCoordinates;
import com.valdera.zero.utils.VoiceRecorderPermissionHandler;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public final class ActivityMenuController {
    /**
     * Static, so one HTTP client is shared by every controller instance.
     */
    public static final OkHttpClient HTTP_CLIENT = new OkHttpClient();
    public final Activity activity;
    /**
     * Requests location permission and a fix; every panic tap that passes the login check goes
     * through its getLocationPermission.
     */
    public final GPSCoordinates alertSender;
    public final ActivityData activityData;

    public final VoiceRecorderPermissionHandler locationSender;
    public final CoroutineScope scope;
    public LoginData loginData;
    /**
     * Starts empty and is rebuilt from loginData on each panic tap that passes the login check.
     */
    public FirebaseDatabaseManager sessionState;
    /**
     * Set true by toggleAlert's start branch and false by its stop branch; calling toggleAlert
     * while it is true stops the alert.
     */
    public boolean recording;
    /**
     * The coroutine launched by toggleAlert's start branch; it is cancelled and cleared on stop.
     */
    public Job recordingJob;
    public VoiceRecordManager recorderHolder;
    /**
     * Coordinates of the latest fix passed to toggleAlert, stored even when the fix is rejected
     * for accuracy; null until the first call.
     */
    public Double latitude;
    public Double longitude;
    /**
     * Both helpers are built anew on every setupMenu call; primaryHelper is the one
     * getSuccessNotification returns.
     */
    public NotificationHelper3 primaryHelper;
    public NotificationHelper3 secondaryHelper;
    public boolean active;

    // Read by the SOS success callback (TaggedLambda kind 21): the success notification, the
    // voice record manager it builds once (kept in recorderHolder, which stopRecording and a second
    // panic press end), and the main-thread handler it posts to.
    public Object getVoiceRecordManager() {
        return recorderHolder;
    }

    public void setVoiceRecordManager(Object manager) {
        recorderHolder = (VoiceRecordManager) manager;
    }

    /**
     * Created with the main looper, so work posted from the IO coroutines runs on the UI thread.
     */
    public final android.os.Handler mainThread = new android.os.Handler(android.os.Looper.getMainLooper());

    public NotificationHelper3 getSuccessNotification() {
        return primaryHelper;
    }

    // LambdaWrapper kind 22 reads the voice record manager under this name.
    public VoiceRecordManager getVoiceRecorder() {
        return recorderHolder;
    }

    public ActivityMenuController(
            final Activity activity,
            final LoginData loginData,
            final ActivityData activityData,
            final ActivityResultLauncher alertRequester,
            final ActivityResultLauncher locationRequester,
            final ActivityResultLauncher extraRequester,
            final ActivityResultLauncher spareRequester
    ) {
        this.activity = activity;
        this.loginData = loginData;
        this.activityData = activityData;
        this.alertSender = new GPSCoordinates(activity, alertRequester);
        this.locationSender = new VoiceRecorderPermissionHandler(activity, locationRequester);
        CoroutineDispatcher backgroundDispatcher = Dispatchers.getIO();
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        // Runs on the IO dispatcher under a SupervisorJob, so a child that fails does not cancel
        // the scope or its other children.
        this.scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(job));
        this.sessionState = new FirebaseDatabaseManager();
    }

    /**
     * Cancels the whole scope first, and that is final for its SupervisorJob. A coroutine launched
     * into scope afterwards, such as toggleAlert's, starts already cancelled, so call this only
     * when the controller is finished. Unlike toggleAlert's stop branch, it keeps the
     * recorderHolder reference.
     */
    public void stopRecording() {
        CoroutineScopeKt.cancel(scope, null);

        VoiceRecordManager holder = recorderHolder;
        if (holder != null) {
            Job jobHolder = (Job) holder.job;
            if (jobHolder != null) {
                jobHolder.cancel(null);
            }

            MediaRecorder recorderInstance = (MediaRecorder) holder.recorder;
            if (recorderInstance != null) {
                try {
                    recorderInstance.stop();
                } catch (RuntimeException ignored) {
                    // stop throws when no audio was taken yet; the recorder is released all the same.
                }
            }
            // The recorder is read again after stop, so release still runs when stop threw.
            // Clearing holder.recorder afterwards keeps a second call from touching the released
            // instance.
            MediaRecorder recorderInstance1 = (MediaRecorder) holder.recorder;
            if (recorderInstance1 != null) {
                recorderInstance1.release();
            }
            holder.recorder = null;
        }
    }

    /**
     * Call when the options menu is created. On any screen but Login it first replaces loginData
     * with the newest saved login; it keeps the old value when none is found or the lookup throws.
     * It then tints the online-status icon by login state. The bar title comes from the account
     * type on Feeds and from the activity's class name otherwise.
     */
    public void setupMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.valdera.zero.R.menu.bar_menu, menu);

        Activity activityRef = activity;
        primaryHelper = new NotificationHelper3(activityRef, (byte) 2);
        secondaryHelper = new NotificationHelper3(activityRef, (byte) 0);

        if (!(activityRef instanceof Login)) {
            try {
                TypedHolder3 sharedTypedHolder = new TypedHolder3(activityRef, (byte) 2);
                LoginData latest = sharedTypedHolder.getLatestLogin();
                if (latest != null) {
                    loginData = latest;
                }
            } catch (Exception ignored) {
            }
        }

        if (menu != null) {
            MenuItem item = menu.findItem(com.valdera.zero.R.id.menu_item_online_status);
            if (item != null) {
                int tintColor;

                // One tint for a logged-in user, a different one for a logged-out user or a null
                // loginData.
                if (loginData != null && loginData.isLoggedIn()) {
                    tintColor = -16711936;
                } else {
                    tintColor = -16777216;
                }

                Drawable icon = item.getIcon();
                // mutate gives this item its own drawable state, so the tint does not spread to
                // other users of the same icon resource.
                Drawable mutable = icon != null ? icon.mutate() : null;
                if (mutable != null) {
                    mutable.setTint(tintColor);
                } else {
                    mutable = null;
                }
                item.setIcon(mutable);
            }
        }

        boolean isChannelActivity = activityRef instanceof Feeds
                && activityRef instanceof AppCompatActivity;

        if (isChannelActivity) {
            String accountType = loginData != null ? loginData.getAccountType() : null;
            String normalized = accountType != null ? accountType.toLowerCase(Locale.ROOT) : null;
            // A null account type falls through to the class-name title below.
            if (normalized != null) {
                // Known account types get their own capitalised title.
                int hashCode = normalized.hashCode();
                // The hash picks a candidate and equals confirms it, so a different string with a
                // matching hash is still rejected.
                boolean knownType = hashCode != -802737311
                        ? hashCode != 111277 ? hashCode == 738950403 && normalized.equals("channel") : normalized.equals("")
                        : normalized.equals("enterprise");
                if (knownType) {
                    ActionBar bar = ((Feeds) activityRef).getSupportActionBar();
                    if (bar != null) {
                        String label;
                        if ("".equals(normalized)) {
                            label = "Professional";
                        } else if (normalized.length() > 0) {
                            String firstChar = String.valueOf(normalized.charAt(0)).toUpperCase(Locale.ROOT);
                            label = firstChar + normalized.substring(1);
                        } else {
                            label = normalized;
                        }
                        bar.setTitle(label);
                    }
                    // Returning here keeps the class-name title below from overwriting the account
                    // title.
                    return;
                }
            }
            ActionBar bar = ((Feeds) activityRef).getSupportActionBar();
            if (bar != null) {
                bar.setTitle(activityRef.getClass().getSimpleName());
            }
        } else if (activityRef instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activityRef).getSupportActionBar();
            if (bar != null) {
                bar.setTitle(activityRef.getClass().getSimpleName());
            }
        }
    }

    /**
     * Returns true for the three handled items and false otherwise, leaving other items to the
     * activity. Tapping the item for the screen already shown does nothing.
     */
    public boolean onMenuItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == com.valdera.zero.R.id.menu_item_user) {
            if (activity instanceof User) {
                return true;
            }
            Intent intent = new Intent(activity, User.class);
            // All three screen changes use the same flags, with the current activity data and
            // login passed as extras.
            intent.addFlags(537001984);
            intent.putExtra("Data", activityData);
            intent.putExtra("Login", loginData);
            intent.putExtra("Menu", "Profile");
            activity.startActivity(intent);
            return true;
        } else if (itemId == com.valdera.zero.R.id.menu_item_panic) {
            LoginData data = loginData;
            // Only a non-null login that is logged out is turned away; a null loginData goes on to
            // the permission request.
            if (data != null && !data.isLoggedIn()) {
                Toast.makeText(activity, "You must be logged in to use this feature!", Toast.LENGTH_SHORT).show();
                if (activity instanceof Login) {
                    return true;
                }
                Intent loginIntent = new Intent(activity, Login.class);
                loginIntent.addFlags(537001984);
                loginIntent.putExtra("Data", activityData);
                loginIntent.putExtra("Login", loginData);
                loginIntent.putExtra("Menu", "Login");
                activity.startActivity(loginIntent);
                return true;
            }

            // Rebuilt on each tap, so it carries the login in use at that moment.
            sessionState = new FirebaseDatabaseManager(loginData);
            // The handler gets the tapped item, so toggleAlert can tint its icon once a fix
            // arrives.
            LocationResultHandler handler = new LocationResultHandler(this, item, (byte) 0);
            alertSender.getLocationPermission(handler);
            return true;
        } else if (itemId == com.valdera.zero.R.id.menu_item_online_status) {
            if (activity instanceof Login) {
                return true;
            }
            // Unlike the other two routes, this one sends no "Menu" extra.
            Intent logoutIntent = new Intent(activity, Login.class);
            logoutIntent.addFlags(537001984);
            logoutIntent.putExtra("Data", activityData);
            logoutIntent.putExtra("Login", loginData);
            activity.startActivity(logoutIntent);
            return true;
        }
        return false;
    }

    /**
     * Called with a location fix after a panic tap. It stops the alert when one is running or when
     * the fix is too coarse, and starts one otherwise. So consecutive panic taps with good fixes
     * alternate between start and stop.
     */
    public static final void toggleAlert(
            ActivityMenuController alertUiHandler,
            MenuItem menuItem,
            double lat,
            double lng,
            float accuracyMeters
    ) {
        alertUiHandler.latitude = lat;
        alertUiHandler.longitude = lng;

        // Accuracy above 100 m, or NaN, fails the test. Example: a 150 m fix while idle takes this
        // branch and only resets the icon, while a 100 m fix starts an alert.
        if (alertUiHandler.recording || !(accuracyMeters <= 100.0F)) {
            Job job = alertUiHandler.recordingJob;
            if (job != null) {
                job.cancel(null);
            }

            alertUiHandler.recordingJob = null;
            Drawable drawable = menuItem.getIcon();
            if (drawable != null) {
                drawable.setTint(ContextCompat.getColor(alertUiHandler.activity, R.color.red));
            }

            alertUiHandler.recording = false;
            VoiceRecordManager holder = alertUiHandler.recorderHolder;
            if (holder != null) {
                Job jobRef = (Job) holder.job;
                if (jobRef != null) {
                    jobRef.cancel(null);
                }

                MediaRecorder mediaRecorder = (MediaRecorder) holder.recorder;
                if (mediaRecorder != null) {
                    try {
                        mediaRecorder.stop();
                    } catch (RuntimeException ignored) {
                        // stop throws when no audio was taken yet; the recorder is released all the same.
                    }
                }

                MediaRecorder mediaRecorder1 = (MediaRecorder) holder.recorder;
                if (mediaRecorder1 != null) {
                    mediaRecorder1.release();
                }

                holder.recorder = null;
            }
            // Unlike stopRecording, this also drops the holder reference.
            alertUiHandler.recorderHolder = null;
            return;
        }

        // The red and white colours, an index holder starting at 0 and the menu item go to the
        // coroutine. Its job is kept in recordingJob so the stop branch can cancel it.
        List values = ArraysKt.toList(new Integer[]{ContextCompat.getColor(alertUiHandler.activity, R.color.red), ContextCompat.getColor(alertUiHandler.activity, R.color.white)});
        Ref.IntRef currentIndex = new Ref.IntRef();
        Job newJob = BuildersKt.launch(
                alertUiHandler.scope,
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new MarketFetchCoroutine(values, currentIndex, menuItem, null)
        );

        alertUiHandler.recordingJob = newJob;
        alertUiHandler.recording = true;
        long timestamp = System.currentTimeMillis();
        // push makes a new child key under "alerts" for every alert, so earlier records are not
        // overwritten.
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("alerts").push();
        LoginData login = alertUiHandler.loginData;
        // Each profile field is null when loginData is null, and the write still goes ahead.
        String loginId = login != null ? login.getId() : null;
        Pair idEntry = new Pair("id", loginId);
        Pair activeEntry = new Pair("isActive", Boolean.TRUE);
        Pair nameEntry = new Pair(
                "name",
                alertUiHandler.loginData != null ? alertUiHandler.loginData.getName() : null
        );
        Pair surnameEntry = new Pair(
                "surname",
                alertUiHandler.loginData != null ? alertUiHandler.loginData.getSurname() : null
        );
        Pair subdomainEntry = new Pair(
                "subDomain",
                alertUiHandler.loginData != null ? alertUiHandler.loginData.getSubDomain() : null
        );
        Pair sexEntry = new Pair(
                "sex",
                alertUiHandler.loginData != null ? alertUiHandler.loginData.getSex() : null
        );
        Pair profileEntry = new Pair(
                "profileImage",
                alertUiHandler.loginData != null ? alertUiHandler.loginData.getProfileImage() : null
        );
        Pair timestampEntry = new Pair("timestamp", timestamp);
        Pair latEntry = new Pair("latitude", lat);
        Pair lngEntry = new Pair("longitude", lng);
        // The attachments list starts empty; timestamp is the device clock in milliseconds.
        Pair attachmentsEntry = new Pair("attachments", EmptyList.INSTANCE);
        Task task = ref.setValue(MapsKt.mapOf(new Pair[]{
                idEntry,
                activeEntry,
                nameEntry,
                surnameEntry,
                subdomainEntry,
                sexEntry,
                profileEntry,
                timestampEntry,
                latEntry,
                lngEntry,
                attachmentsEntry
        }));
        // The success listener receives the new record's reference through kind 21; failures go to
        // kind 6 along with this controller.
        TaggedLambda onCreated = new TaggedLambda(alertUiHandler, ref, (byte) 21);
        task.addOnSuccessListener(new SuccessListener(onCreated, (byte) 22))
                .addOnFailureListener(new TaskFailureListener(alertUiHandler, (byte) 6));
    }
}
