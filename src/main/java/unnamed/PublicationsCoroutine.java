/*
 * Coroutine body that runs one of several follow-up UI actions on a Publications screen, chosen by
 * the byte kind: publish success feedback, opening the login screen, or reporting read, upload and
 * send outcomes through toasts, dialogs and notifications. invoke builds a fresh copy through
 * create and runs invokeSuspend on it right away; create carries over the screen and kind;
 * invokeSuspend does the work. Screen properties are read when the body runs, so the screen must
 * have initialised them first.
 */
package unnamed;

import com.valdera.zero.utils.NotificationSettingsRepository;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Login;
import com.valdera.zero.view.Publications;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import com.valdera.zero.model.ActivityData;

public final class PublicationsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Selects the branch in invoke, create and invokeSuspend; create turns any value outside 0 to 5
    * into 6.
    */
   public final byte kind;
   public final Publications publications;

   public PublicationsCoroutine(Publications publications, Continuation completion, byte kind) {
      super(2, completion);
      this.kind = kind;
      this.publications = publications;
   }

   /**
    * Each kind takes the same path, so the switch only repeats one call; the value from
    * invokeSuspend is dropped and Unit returned, which fits because its branches return Unit or
    * throw and never suspend.
    */
   @Override
   public final Object invoke(Object scope, Object completion) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      CoroutineScope coroutineScope = (CoroutineScope)scope;
      Continuation continuation = (Continuation)completion;
      switch(kind) {
      case 0:
         ((PublicationsCoroutine)this.create(coroutineScope, continuation)).invokeSuspend(unit);
         return unit;
      case 1:
         ((PublicationsCoroutine)this.create(coroutineScope, continuation)).invokeSuspend(unit);
         return unit;
      case 2:
         ((PublicationsCoroutine)this.create(coroutineScope, continuation)).invokeSuspend(unit);
         return unit;
      case 3:
         ((PublicationsCoroutine)this.create(coroutineScope, continuation)).invokeSuspend(unit);
         return unit;
      case 4:
         ((PublicationsCoroutine)this.create(coroutineScope, continuation)).invokeSuspend(unit);
         return unit;
      case 5:
         ((PublicationsCoroutine)this.create(coroutineScope, continuation)).invokeSuspend(unit);
         return unit;
      default:
         ((PublicationsCoroutine)this.create(coroutineScope, continuation)).invokeSuspend(unit);
         return unit;
      }
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      byte kind = this.kind;
      Publications publications = this.publications;
      switch(kind) {
      case 0:
         return new PublicationsCoroutine(publications, completion, (byte)0);
      case 1:
         return new PublicationsCoroutine(publications, completion, (byte)1);
      case 2:
         return new PublicationsCoroutine(publications, completion, (byte)2);
      case 3:
         return new PublicationsCoroutine(publications, completion, (byte)3);
      case 4:
         return new PublicationsCoroutine(publications, completion, (byte)4);
      case 5:
         return new PublicationsCoroutine(publications, completion, (byte)5);
      // A kind such as 9 becomes 6 in the copy and is then handled by invokeSuspend's default
      // branch.
      default:
         return new PublicationsCoroutine(publications, completion, (byte)6);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      Publications publications = this.publications;
      switch(kind) {
      case 0: {
         // throwOnFailure rethrows when the coroutine resumed with a failed Result, so no UI
         // action runs after an error.
         ResultKt.throwOnFailure(result);
         View progressBar = publications.loadingProgressbar;
         if (progressBar == null) {
            // The lateinit check throws UninitializedPropertyAccessException if the screen has not
            // assigned the progress bar yet; the later checks on repository and the notifiers work
            // the same way.
            Intrinsics.throwUninitializedPropertyAccessException("loadingProgressbar");
            throw null;
         }
         // Visibility 8 is View.GONE, hiding the loading indicator before success feedback
         // appears.
         progressBar.setVisibility(8);
         NotificationSettingsRepository repository = publications.repository;
         if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
         }
         // When notifications are allowed, success shows as a notification tied to Feeds;
         // otherwise a short toast (length 0) appears instead.
         if (repository.areNotificationsAllowed()) {
            NotificationHelper3 successNotification = publications.successNotification;
            if (successNotification == null) {
               Intrinsics.throwUninitializedPropertyAccessException("successNotification");
               throw null;
            }
            successNotification.showResultNotification("@drawable/baseline_thumb_up_24", "Success!", "Published successfully", Feeds.class);
         } else {
            Toast.makeText(publications, "Published successfully!", 0).show();
         }
         return unit;
      }
      case 1:
         /*
         ResultKt.throwOnFailure(result);
         new FollowersHandler(publications, (byte)1).handle(publications.publicationFollowers);
         return unit;
         */
         throw new UnsupportedOperationException(); // app kind that nothing constructs (FollowersHandler has no file); nothing constructs kind 1
      case 2: {
         ResultKt.throwOnFailure(result);
         Intent intent = new Intent(publications, Login.class);
         // The login screen receives the current login data plus an ActivityData naming
         // Publications and a messages-page label.
         intent.putExtra("Login", publications.loginData).putExtra("Data", new ActivityData(Publications.class, "Messages page."));
         publications.startActivity(intent);
         return unit;
      }
      case 3:
         ResultKt.throwOnFailure(result);
         Toast.makeText(publications, "Failed to read text file.", 0).show();
         return unit;
      case 4: {
         ResultKt.throwOnFailure(result);
         UploadNotifier uploadingNotification = publications.uploadingNotification;
         if (uploadingNotification == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uploadingNotification");
            throw null;
         }
         // The upload notification is closed with a failure message before the long toast (length
         // 1) explains that the PDF could not be read.
         uploadingNotification.showCompleted("Upload failed");
         Toast.makeText(publications, "Failed to read PDF file from device.", 1).show();
         return unit;
      }
      case 5: {
         ResultKt.throwOnFailure(result);
         // Confirmation after a CV is sent; the Ok button has no listener, so it just dismisses
         // the dialog.
         MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(publications).setTitle("Application Sent!");
         dialogBuilder.setMessage("Your CV has been sent to the employer.");
         dialogBuilder.setPositiveButton("Ok", null);
         dialogBuilder.show();
         return unit;
      }
      default: {
         ResultKt.throwOnFailure(result);
         UploadNotifier uploadingNotification = publications.uploadingNotification;
         if (uploadingNotification == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uploadingNotification");
            throw null;
         }
         // Same failure pattern as kind 4, but the toast reports that the CV upload to the servers
         // failed.
         uploadingNotification.showCompleted("Upload failed");
         Toast.makeText(publications, "Failed to upload CV to servers.", 1).show();
         return unit;
      }
      }
   }
}
