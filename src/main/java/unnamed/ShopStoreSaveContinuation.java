/*
 * Coroutine body that finishes work on the Shop screen once a save or image upload has produced
 * $result, a Kotlin Result that may be a failure. The mode byte picks the branch and is carried
 * through create, so the fresh copy that invoke runs keeps it. Mode 0 reports the save outcome,
 * renames the create button to "Update Store" and re-enables it. Any other mode handles an image
 * upload: on success it stores the returned URL and calls validateAndSaveStore; on failure it
 * cancels the progress notification and shows an error dialog. Both branches first call
 * refreshOnUiThread.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.valdera.zero.view.Shop;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Result;
import kotlin.ResultKt;
import androidx.appcompat.app.AlertDialog;

public final class ShopStoreSaveContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects the save-result branch; every other value selects the image-upload branch.
     */
    public final byte mode;
    public final Object $result;
    public final Shop this$0;

    public ShopStoreSaveContinuation(Shop shop, Object obj, Continuation continuation, byte b) {
        super(2, continuation);
        this.mode = b;
        this.this$0 = shop;
        this.$result = obj;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the captured shop and result into a fresh instance; any mode other than 0 becomes
        // 1, matching the default branch of invokeSuspend.
        byte b = this.mode;
        Object obj = this.$result;
        Shop shop = this.this$0;
        switch (b) {
            case 0:
                return new ShopStoreSaveContinuation(shop, obj, continuation, (byte) 0);
            default:
                return new ShopStoreSaveContinuation(shop, obj, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation2 = (Continuation) obj2;
        // Mode 0 discards invokeSuspend's value and returns Unit; other modes return it as is,
        // which is the shown AlertDialog on the upload-failure path.
        switch (b) {
            case 0:
                ((ShopStoreSaveContinuation) create(coroutineScope, continuation2)).invokeSuspend(unit);
                return unit;
            default:
                return ((ShopStoreSaveContinuation) create(coroutineScope, continuation2)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure; invoke passes Unit, so a
                // direct call gets past this.
                ResultKt.throwOnFailure(obj);
                Shop shop = this.this$0;
                boolean z = Shop.isVisible;
                shop.refreshOnUiThread();
                // A non-failure result leads to the success dialog, and only this branch hides the
                // information card (8 is View.GONE).
                if (!(this.$result instanceof Result.Failure)) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(shop).setTitle("Confirmation");
                    alertDialogBuilder.setMessage("Store details saved successfully.");
                    alertDialogBuilder.setPositiveButton("Ok", null);
                    alertDialogBuilder.show();
                    // Each view field is null until assigned; reading it while null throws
                    // UninitializedPropertyAccessException carrying the field's name.
                    TextView textView = shop.shopCreateOrUpdateStore;
                    if (textView != null) {
                        textView.setText("Update Store");
                        View view = shop.shopInformationCard;
                        if (view != null) {
                            view.setVisibility(8);
                            View view2 = shop.shopCreateOrUpdateStore;
                            if (view2 != null) {
                                view2.setEnabled(true);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("shopCreateOrUpdateStore");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("shopInformationCard");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shopCreateOrUpdateStore");
                        throw null;
                    }
                } else {
                    // On a Result.Failure the dialog reports a local save instead, and the
                    // information card keeps its visibility.
                    AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(shop).setTitle("Confirmation");
                    alertDialogBuilder2.setMessage("Saved locally. Will sync to cloud when connection improves.");
                    alertDialogBuilder2.setPositiveButton("Ok", null);
                    alertDialogBuilder2.show();
                    TextView textView2 = shop.shopCreateOrUpdateStore;
                    if (textView2 != null) {
                        textView2.setText("Update Store");
                        View view3 = shop.shopCreateOrUpdateStore;
                        if (view3 != null) {
                            view3.setEnabled(true);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("shopCreateOrUpdateStore");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shopCreateOrUpdateStore");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            default:
                // Same resume check as mode 0; the branch choice below depends on $result, not on
                // obj.
                ResultKt.throwOnFailure(obj);
                Shop shop2 = this.this$0;
                boolean z2 = Shop.isVisible;
                shop2.refreshOnUiThread();
                Object obj2 = this.$result;
                if (!(obj2 instanceof Result.Failure)) {
                    UploadNotifier uploadNotifier = shop2.uploadingProgressNotification;
                    if (uploadNotifier != null) {
                        uploadNotifier.showCompleted("Store profile image uploaded!");
                        if (obj2 instanceof Result.Failure) {
                            obj2 = null;
                        }
                        // The success value is cast to String, and a null value is stored as an
                        // empty string.
                        String str = (String) obj2;
                        if (str == null) {
                            str = "";
                        }
                        shop2.storeProfileUrl = str;
                        View view4 = shop2.shopCreateOrUpdateStore;
                        if (view4 != null) {
                            view4.setEnabled(true);
                            // storeProfileUrl is set before this call, so validateAndSaveStore
                            // sees the new value.
                            shop2.validateAndSaveStore();
                            return Unit.INSTANCE;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("shopCreateOrUpdateStore");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("uploadingProgressNotification");
                    throw null;
                }
                UploadNotifier uploadNotifier2 = shop2.uploadingProgressNotification;
                if (uploadNotifier2 != null) {
                    // Removing the progress notification is best-effort.
                    try {
                        // Removes the notification with id 2001 through the notifier's
                        // NotificationManager.
                        uploadNotifier2.notificationManager.cancel(2001);
                    } catch (Exception e) {
                    }
                    View view5 = shop2.shopCreateOrUpdateStore;
                    if (view5 != null) {
                        view5.setEnabled(true);
                        AlertDialog.Builder alertDialogBuilder3 = new AlertDialog.Builder(shop2).setTitle("Confirmation");
                        alertDialogBuilder3.setMessage("Failed to upload image.");
                        alertDialogBuilder3.setPositiveButton("Ok", null);
                        // The dialog returned by show() becomes the coroutine's result, which
                        // invoke hands back in this mode.
                        return alertDialogBuilder3.show();
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("shopCreateOrUpdateStore");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("uploadingProgressNotification");
                throw null;
        }
    }
}
