/*
 * Runs one short UI action on the Shop screen as a coroutine body, chosen by the label byte fixed
 * at construction. create makes a fresh instance with the same label and shop for each run. invoke
 * builds that instance and runs invokeSuspend at once. Each branch of invokeSuspend first rethrows
 * a failed result and then acts. The actions refresh the screen, update the store button, show
 * confirmation dialogs, redraw order state, dismiss the upload notification or open the login
 * screen. Any Shop view read here must already be initialised, or Kotlin's uninitialized-property
 * exception is thrown.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valdera.zero.view.Login;
import com.valdera.zero.view.Shop;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.appcompat.app.AlertDialog;
import com.valdera.zero.model.ActivityData;

public final class ShopCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Selects the branch; values outside 0 to 11 take the default branch, which refreshes the
    * screen.
    */
   public final byte label;
   public final Shop shop;

   public ShopCoroutine(Shop shop, Continuation completion, byte label) {
      super(2, completion);
      this.label = label;
      this.shop = shop;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each run gets a new instance bound to the given completion; labels above 11 become 12,
      // which still takes the default branch.
      switch (this.label) {
         case 0:
            return new ShopCoroutine(this.shop, completion, (byte)0);
         case 1:
            return new ShopCoroutine(this.shop, completion, (byte)1);
         case 2:
            return new ShopCoroutine(this.shop, completion, (byte)2);
         case 3:
            return new ShopCoroutine(this.shop, completion, (byte)3);
         case 4:
            return new ShopCoroutine(this.shop, completion, (byte)4);
         case 5:
            return new ShopCoroutine(this.shop, completion, (byte)5);
         case 6:
            return new ShopCoroutine(this.shop, completion, (byte)6);
         case 7:
            return new ShopCoroutine(this.shop, completion, (byte)7);
         case 8:
            return new ShopCoroutine(this.shop, completion, (byte)8);
         case 9:
            return new ShopCoroutine(this.shop, completion, (byte)9);
         case 10:
            return new ShopCoroutine(this.shop, completion, (byte)10);
         case 11:
            return new ShopCoroutine(this.shop, completion, (byte)11);
         default:
            return new ShopCoroutine(this.shop, completion, (byte)12);
      }
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // Labels 6, 8 and 9 return what the dialog's show call gives back; every other label returns
      // Unit whatever invokeSuspend produced.
      switch (this.label) {
         case 6:
         case 8:
         case 9:
            return ((ShopCoroutine)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         default:
            ((ShopCoroutine)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
      }
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      switch (this.label) {
         case 0: {
            // Rethrows if the preceding step failed, so no UI work runs on a failure result.
            ResultKt.throwOnFailure($result);
            Shop shop = this.shop;
            shop.refreshOnUiThread();
            TextView button = shop.createOrUpdateStoreButton;
            if (button == null) {
               Intrinsics.throwUninitializedPropertyAccessException("shopCreateOrUpdateStore");
               throw null;
            }

            // After the refresh, the store button is relabelled Update Store and re-enabled.
            button.setText("Update Store");
            View buttonView = shop.createOrUpdateStoreButton;
            if (buttonView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("shopCreateOrUpdateStore");
               throw null;
            }

            buttonView.setEnabled(true);
            return Unit.INSTANCE;
         }
         case 1: {
            ResultKt.throwOnFailure($result);
            Shop shop = this.shop;
            // Shows the missing-details notice before resetting the area text.
            AlertDialog.Builder dialog = (new AlertDialog.Builder(shop)).setTitle("Confirmation");
            dialog.setMessage("No store details found!");
            dialog.setPositiveButton("Ok", null);
            dialog.show();
            TextView areaText = shop.geographicalAreaText;
            if (areaText == null) {
               Intrinsics.throwUninitializedPropertyAccessException("shopGeographicalArea");
               throw null;
            }

            // After the missing-details notice, the area text shows detectedLocation.
            areaText.setText(shop.detectedLocation);
            return Unit.INSTANCE;
         }
         case 2: {
            ResultKt.throwOnFailure($result);
            Shop shop = this.shop;
            shop.refreshOnUiThread();
            return Unit.INSTANCE;
         }
         case 3: {
            ResultKt.throwOnFailure($result);
            Shop shop = this.shop;
            View ordersCard = shop.shopOrdersCard;
            if (ordersCard == null) {
               Intrinsics.throwUninitializedPropertyAccessException("shopOrdersInformationCard");
               throw null;
            }

            // Visibility 0 is View.VISIBLE, so the current order is redrawn only while the orders
            // card is shown.
            if (ordersCard.getVisibility() == 0) {
               shop.showOrder(shop.currentOrderIndex);
            }

            return Unit.INSTANCE;
         }
         case 4: {
            ResultKt.throwOnFailure($result);
            Shop shop = this.shop;
            View ordersCard = shop.shopOrdersCard;
            if (ordersCard == null) {
               Intrinsics.throwUninitializedPropertyAccessException("shopOrdersInformationCard");
               throw null;
            }

            if (ordersCard.getVisibility() == 0) {
               // The loading status appears only while the orders card is visible.
               shop.showSavingStatus("Loading store orders...");
            }

            return Unit.INSTANCE;
         }
         case 5: {
            ResultKt.throwOnFailure($result);
            Shop shop = this.shop;
            shop.refreshOnUiThread();
            return Unit.INSTANCE;
         }
         case 6: {
            ResultKt.throwOnFailure($result);
            // Unlike most branches, this one shows only the notice and does not refresh the
            // screen.
            AlertDialog.Builder dialog = (new AlertDialog.Builder(this.shop)).setTitle("Confirmation");
            dialog.setMessage("No items found!");
            dialog.setPositiveButton("Ok", null);
            return dialog.show();
         }
         case 7: {
            ResultKt.throwOnFailure($result);
            Shop shop = this.shop;
            shop.refreshOnUiThread();
            return Unit.INSTANCE;
         }
         case 8: {
            ResultKt.throwOnFailure($result);
            Shop shop = this.shop;
            shop.refreshOnUiThread();
            UploadNotifier notifier = shop.uploadProgressNotification;
            if (notifier == null) {
               Intrinsics.throwUninitializedPropertyAccessException("uploadingProgressNotification");
               throw null;
            }

            // Dismiss the upload progress notification.
            try {
               // Any failure to cancel is swallowed, so the button re-enable and error dialog
               // below still run.
               notifier.notificationManager.cancel(2001);
            } catch (Exception ignored) {
            }

            View button = shop.createOrUpdateStoreButton;
            if (button == null) {
               Intrinsics.throwUninitializedPropertyAccessException("shopCreateOrUpdateStore");
               throw null;
            }

            // The store button is re-enabled after the failed image processing.
            button.setEnabled(true);
            AlertDialog.Builder dialog = (new AlertDialog.Builder(shop)).setTitle("Confirmation");
            dialog.setMessage("Failed to process image.");
            dialog.setPositiveButton("Ok", null);
            return dialog.show();
         }
         case 9: {
            ResultKt.throwOnFailure($result);
            Shop shop = this.shop;
            // The screen is refreshed before the deletion notice is shown.
            shop.refreshOnUiThread();
            AlertDialog.Builder dialog = (new AlertDialog.Builder(shop)).setTitle("Confirmation");
            dialog.setMessage("Store profile image deleted successfully.");
            dialog.setPositiveButton("Ok", null);
            return dialog.show();
         }
         case 10: {
            ResultKt.throwOnFailure($result);
            Shop shop = this.shop;
            shop.refreshOnUiThread();
            return Unit.INSTANCE;
         }
         case 11: {
            ResultKt.throwOnFailure($result);
            Shop shop = this.shop;
            Intent intent = new Intent(shop, Login.class);
            // The Login screen receives the current login data plus an ActivityData naming Shop.
            intent.putExtra("Login", shop.loginData).putExtra("Data", new ActivityData(Shop.class, "Profile page."));
            shop.startActivity(intent);
            return Unit.INSTANCE;
         }
         default: {
            // Covers label 12 and any other value not listed above.
            ResultKt.throwOnFailure($result);
            Shop shop = this.shop;
            shop.refreshOnUiThread();
            return Unit.INSTANCE;
         }
      }
   }
}
