/*
 * One SuspendLambda class holds thirteen different bodies, chosen by classId, that each act on a
 * User activity and return without suspending. create copies classId and user into a fresh
 * instance, invoke builds one and runs invokeSuspend straight away, and invokeSuspend dispatches
 * on classId. Bodies 0 and 1 show the more-options button, 2 reports a failed profile image, 3
 * stores the conversation items, 4 opens Login and closes this screen, 5 shows a toast for a read
 * failure, and 6 through 12 restore the upload controls and show an Upload Failed dialog naming
 * the file that failed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valdera.zero.view.Login;
import com.valdera.zero.view.User;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import com.valdera.zero.model.ActivityData;

public final class ProfileUploadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the body: values 0 to 11 pick their own case, and any other value takes the default,
     * the .txt lyrics failure.
     */
    public final byte classId;
    /**
     * The activity that every body acts on; it also serves as the Context for dialogs, toasts and
     * the Intent.
     */
    public final User user;

    public ProfileUploadCoroutine(User user, Continuation continuation2, byte b) {
        // Arity 2 matches invoke's two arguments, a CoroutineScope and a Continuation.
        super(2, continuation2);
        this.classId = b;
        this.user = user;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        byte b = this.classId;
        User user = this.user;
        // Each case rebuilds with its own id, and any id outside 0 to 11 becomes 12: an instance
        // built with 3 creates another with 3, and one built with 20 creates one with 12.
        switch (b) {
            case 0:
                return new ProfileUploadCoroutine(user, continuation2, (byte) 0);
            case 1:
                return new ProfileUploadCoroutine(user, continuation2, (byte) 1);
            case 2:
                return new ProfileUploadCoroutine(user, continuation2, (byte) 2);
            case 3:
                return new ProfileUploadCoroutine(user, continuation2, (byte) 3);
            case 4:
                return new ProfileUploadCoroutine(user, continuation2, (byte) 4);
            case 5:
                return new ProfileUploadCoroutine(user, continuation2, (byte) 5);
            case 6:
                return new ProfileUploadCoroutine(user, continuation2, (byte) 6);
            case 7:
                return new ProfileUploadCoroutine(user, continuation2, (byte) 7);
            case 8:
                return new ProfileUploadCoroutine(user, continuation2, (byte) 8);
            case 9:
                return new ProfileUploadCoroutine(user, continuation2, (byte) 9);
            case 10:
                return new ProfileUploadCoroutine(user, continuation2, (byte) 10);
            case 11:
                return new ProfileUploadCoroutine(user, continuation2, (byte) 11);
            default:
                return new ProfileUploadCoroutine(user, continuation2, (byte) 12);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.classId;
        Unit unit = Unit.INSTANCE;
        // obj is cast to CoroutineScope and obj2 to Continuation, so an argument of the wrong type
        // throws ClassCastException before any body runs.
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation2 = (Continuation) obj2;
        // Cases 0 to 5 drop invokeSuspend's result and return Unit; cases 6 onward return it,
        // which for those bodies is the dialog that show() returns.
        switch (b) {
            case 0:
                ((ProfileUploadCoroutine) create(coroutineScope, continuation2)).invokeSuspend(unit);
                return unit;
            case 1:
                ((ProfileUploadCoroutine) create(coroutineScope, continuation2)).invokeSuspend(unit);
                return unit;
            case 2:
                ((ProfileUploadCoroutine) create(coroutineScope, continuation2)).invokeSuspend(unit);
                return unit;
            case 3:
                ((ProfileUploadCoroutine) create(coroutineScope, continuation2)).invokeSuspend(unit);
                return unit;
            case 4:
                ((ProfileUploadCoroutine) create(coroutineScope, continuation2)).invokeSuspend(unit);
                return unit;
            case 5:
                ((ProfileUploadCoroutine) create(coroutineScope, continuation2)).invokeSuspend(unit);
                return unit;
            case 6:
                return ((ProfileUploadCoroutine) create(coroutineScope, continuation2)).invokeSuspend(unit);
            case 7:
                return ((ProfileUploadCoroutine) create(coroutineScope, continuation2)).invokeSuspend(unit);
            case 8:
                return ((ProfileUploadCoroutine) create(coroutineScope, continuation2)).invokeSuspend(unit);
            case 9:
                return ((ProfileUploadCoroutine) create(coroutineScope, continuation2)).invokeSuspend(unit);
            case 10:
                return ((ProfileUploadCoroutine) create(coroutineScope, continuation2)).invokeSuspend(unit);
            case 11:
                return ((ProfileUploadCoroutine) create(coroutineScope, continuation2)).invokeSuspend(unit);
            default:
                return ((ProfileUploadCoroutine) create(coroutineScope, continuation2)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.classId;
        Unit unit = Unit.INSTANCE;
        User user = this.user;
        switch (b) {
            case 0:
                // throwOnFailure rethrows when the resume value is a failed Result, so no UI
                // change happens after a failure; every case starts with it.
                ResultKt.throwOnFailure(obj);
                // Both flags are set before applyEditMode, so that call already sees them as true.
                user.isAdmin = true;
                user.recipientIsFriend = true;
                user.applyEditMode();
                // Runs after applyEditMode, so the button becomes visible only if that call
                // returned normally.
                View view = user.layoutMoreOptionsButton;
                if (view != null) {
                    // 0 is View.VISIBLE.
                    view.setVisibility(0);
                    return unit;
                }
                // A null view field makes the Kotlin intrinsic throw
                // UninitializedPropertyAccessException with that field's name, so the throw null
                // after it is never reached; every view read below follows this pattern.
                Intrinsics.throwUninitializedPropertyAccessException("layoutMoreOptionsButton");
                throw null;
            case 1:
                ResultKt.throwOnFailure(obj);
                // Same as body 0, without setting the flags or calling applyEditMode.
                View view2 = user.layoutMoreOptionsButton;
                if (view2 != null) {
                    view2.setVisibility(0);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("layoutMoreOptionsButton");
                throw null;
            case 2:
                ResultKt.throwOnFailure(obj);
                // Body 2 only hides the progress bar and leaves the send button and publish layout
                // as they were, then shows its dialog.
                View view3 = user.loadingProgressbar;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingProgressbar");
                    throw null;
                }
                // 8 is View.GONE, so the progress bar disappears before the dialog appears.
                view3.setVisibility(8);
                // The dialog is titled Confirmation but carries a failure message and a single Ok
                // button whose null listener just dismisses it.
                MaterialAlertDialogBuilder alertDialogBuilder2 = new MaterialAlertDialogBuilder((Context) user).setTitle("Confirmation");
                alertDialogBuilder2.setMessage("Failed to update profile image.");
                alertDialogBuilder2.setPositiveButton("Ok", null);
                alertDialogBuilder2.show();
                return unit;
            case 3:
                ResultKt.throwOnFailure(obj);
                // toList passes a copy of conversationItems, so changes to that collection during
                // the insert do not reach the list being inserted.
                new PasswordHasher(user, (byte) 18).insertConversations(CollectionsKt.toList(user.conversationItems));
                return unit;
            case 4:
                ResultKt.throwOnFailure(obj);
                Intent intent = new Intent(user, Login.class);
                // Login gets the current login data back, plus an ActivityData that points at this
                // User screen, under the keys Login and Data.
                intent.putExtra("Login", user.loginData).putExtra("Data", new ActivityData(User.class, "Profile page."));
                // setFlags replaces any flags already on the Intent with this value instead of
                // adding to them.
                intent.setFlags(603979776);
                user.startActivity(intent);
                // finish() follows startActivity, so this User screen closes once Login has been
                // started.
                user.finish();
                return unit;
            case 5:
                ResultKt.throwOnFailure(obj);
                // 0 is Toast.LENGTH_SHORT; unlike the other bodies, this one touches no view
                // fields.
                Toast.makeText(user, "Failed to read text file.", 0).show();
                return unit;
            case 6:
                ResultKt.throwOnFailure(obj);
                // Bodies 6 to 12 share these steps and differ only in the dialog message. A
                // missing progress bar throws before either control is re-enabled, and a missing
                // send button throws before the publish layout is re-enabled.
                View view4 = user.loadingProgressbar;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingProgressbar");
                    throw null;
                }
                view4.setVisibility(8);
                View view5 = user.keyboardSendMessageButton;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("keyboardSendMessageButton");
                    throw null;
                }
                // Both controls are enabled again, in line with the dialog's request to try again.
                view5.setEnabled(true);
                View view6 = user.layoutMediaConvertAndBPublishButton;
                if (view6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutMediaConvertAndBPublishButton");
                    throw null;
                }
                view6.setEnabled(true);
                // The Upload Failed title is shared by bodies 6 to 12.
                MaterialAlertDialogBuilder alertDialogBuilder3 = new MaterialAlertDialogBuilder((Context) user).setTitle("Upload Failed");
                alertDialogBuilder3.setMessage("Failed to upload the new image. Please try again.");
                alertDialogBuilder3.setPositiveButton("Ok", null);
                // Returns the shown AlertDialog, which invoke passes back to its own caller.
                return alertDialogBuilder3.show();
            // Body 7 runs the same restore-and-dialog steps as body 6 but reports the replacement
            // MP4 video; its returned dialog is what invoke hands back for id 7.
            case 7:
                ResultKt.throwOnFailure(obj);
                View view7 = user.loadingProgressbar;
                if (view7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingProgressbar");
                    throw null;
                }
                view7.setVisibility(8);
                View view8 = user.keyboardSendMessageButton;
                if (view8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("keyboardSendMessageButton");
                    throw null;
                }
                view8.setEnabled(true);
                View view9 = user.layoutMediaConvertAndBPublishButton;
                if (view9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutMediaConvertAndBPublishButton");
                    throw null;
                }
                view9.setEnabled(true);
                MaterialAlertDialogBuilder alertDialogBuilder4 = new MaterialAlertDialogBuilder((Context) user).setTitle("Upload Failed");
                alertDialogBuilder4.setMessage("Failed to upload the replacement video MP4. Please try again.");
                alertDialogBuilder4.setPositiveButton("Ok", null);
                return alertDialogBuilder4.show();
            // Body 8 works like body 6 for the video thumbnail image; if loadingProgressbar is
            // null here, nothing is re-enabled and no dialog shows.
            case 8:
                ResultKt.throwOnFailure(obj);
                View view10 = user.loadingProgressbar;
                if (view10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingProgressbar");
                    throw null;
                }
                view10.setVisibility(8);
                View view11 = user.keyboardSendMessageButton;
                if (view11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("keyboardSendMessageButton");
                    throw null;
                }
                view11.setEnabled(true);
                View view12 = user.layoutMediaConvertAndBPublishButton;
                if (view12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutMediaConvertAndBPublishButton");
                    throw null;
                }
                view12.setEnabled(true);
                MaterialAlertDialogBuilder alertDialogBuilder5 = new MaterialAlertDialogBuilder((Context) user).setTitle("Upload Failed");
                alertDialogBuilder5.setMessage("Failed to upload the video thumbnail image. Please try again.");
                alertDialogBuilder5.setPositiveButton("Ok", null);
                return alertDialogBuilder5.show();
            // Body 9 works like body 6 for the .srt subtitles file; each body builds its own
            // MaterialAlertDialogBuilder on the user Context.
            case 9:
                ResultKt.throwOnFailure(obj);
                View view13 = user.loadingProgressbar;
                if (view13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingProgressbar");
                    throw null;
                }
                view13.setVisibility(8);
                View view14 = user.keyboardSendMessageButton;
                if (view14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("keyboardSendMessageButton");
                    throw null;
                }
                view14.setEnabled(true);
                View view15 = user.layoutMediaConvertAndBPublishButton;
                if (view15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutMediaConvertAndBPublishButton");
                    throw null;
                }
                view15.setEnabled(true);
                MaterialAlertDialogBuilder alertDialogBuilder6 = new MaterialAlertDialogBuilder((Context) user).setTitle("Upload Failed");
                alertDialogBuilder6.setMessage("Failed to upload the .srt subtitles file. Please try again.");
                alertDialogBuilder6.setPositiveButton("Ok", null);
                return alertDialogBuilder6.show();
            // Body 10 works like body 6 for the replacement MP3 song; as in every one of these
            // bodies, the dialog has a single Ok button with no listener.
            case 10:
                ResultKt.throwOnFailure(obj);
                View view16 = user.loadingProgressbar;
                if (view16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingProgressbar");
                    throw null;
                }
                view16.setVisibility(8);
                View view17 = user.keyboardSendMessageButton;
                if (view17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("keyboardSendMessageButton");
                    throw null;
                }
                view17.setEnabled(true);
                View view18 = user.layoutMediaConvertAndBPublishButton;
                if (view18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutMediaConvertAndBPublishButton");
                    throw null;
                }
                view18.setEnabled(true);
                MaterialAlertDialogBuilder alertDialogBuilder7 = new MaterialAlertDialogBuilder((Context) user).setTitle("Upload Failed");
                alertDialogBuilder7.setMessage("Failed to upload the replacement song MP3. Please try again.");
                alertDialogBuilder7.setPositiveButton("Ok", null);
                return alertDialogBuilder7.show();
            // Body 11 works like body 6 for the album art image; the three view checks run in the
            // same order in each of these bodies.
            case 11:
                ResultKt.throwOnFailure(obj);
                View view19 = user.loadingProgressbar;
                if (view19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingProgressbar");
                    throw null;
                }
                view19.setVisibility(8);
                View view20 = user.keyboardSendMessageButton;
                if (view20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("keyboardSendMessageButton");
                    throw null;
                }
                view20.setEnabled(true);
                View view21 = user.layoutMediaConvertAndBPublishButton;
                if (view21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutMediaConvertAndBPublishButton");
                    throw null;
                }
                view21.setEnabled(true);
                MaterialAlertDialogBuilder alertDialogBuilder8 = new MaterialAlertDialogBuilder((Context) user).setTitle("Upload Failed");
                alertDialogBuilder8.setMessage("Failed to upload the song album art image. Please try again.");
                alertDialogBuilder8.setPositiveButton("Ok", null);
                return alertDialogBuilder8.show();
            // Reached by id 12 and by any id outside 0 to 11; it reports the .txt lyrics file and
            // returns its dialog like bodies 6 to 11.
            default:
                ResultKt.throwOnFailure(obj);
                View view22 = user.loadingProgressbar;
                if (view22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingProgressbar");
                    throw null;
                }
                view22.setVisibility(8);
                View view23 = user.keyboardSendMessageButton;
                if (view23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("keyboardSendMessageButton");
                    throw null;
                }
                view23.setEnabled(true);
                View view24 = user.layoutMediaConvertAndBPublishButton;
                if (view24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutMediaConvertAndBPublishButton");
                    throw null;
                }
                view24.setEnabled(true);
                MaterialAlertDialogBuilder alertDialogBuilder9 = new MaterialAlertDialogBuilder((Context) user).setTitle("Upload Failed");
                alertDialogBuilder9.setMessage("Failed to upload the .txt lyrics file. Please try again.");
                alertDialogBuilder9.setPositiveButton("Ok", null);
                return alertDialogBuilder9.show();
        }
    }
}
