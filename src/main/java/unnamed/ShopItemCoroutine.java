/*
 * Coroutine bodies for a shop screen, chosen by the kind byte: kinds 0 and 1 post a status update
 * and push an upload percentage to the progress notification, and kind 2 removes a deleted item
 * from the screen's list and adapter and shows a toast. create copies the captured fields into a
 * fresh instance for a new continuation, and invoke runs that copy at once, so each call works on
 * its own instance. The second constructor always sets kind 2.
 */
package unnamed;

import android.widget.Toast;

import com.valdera.zero.model.FirebaseAisleItem;
import com.valdera.zero.view.Shop;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Result;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ShopItemCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte kind;

    public final Shop shop;

    /**
     * Content type string for kinds 0 and 1; for kind 2 the result of the delete, later checked
     * for Result.Failure.
     */
    public final Object payload;

    /**
     * IntRef counter for kinds 0 and 1; the deleted FirebaseAisleItem for kind 2.
     */
    public final Object data;

    /**
     * Total length for kinds 0 and 1; list index of the deleted row for kind 2.
     */
    public final int quantity;

    public ShopItemCoroutine(Shop shop, String contentType, Ref.IntRef position, int length, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.shop = shop;
        this.payload = contentType;
        this.data = position;
        this.quantity = length;
    }

    public ShopItemCoroutine(Shop shop, int index, Object exception, FirebaseAisleItem item, Continuation continuation) {
        super(2, continuation);
        this.kind = 2;
        this.shop = shop;
        this.quantity = index;
        this.payload = exception;
        this.data = item;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                return new ShopItemCoroutine(
                    shop, (String) this.payload, (Ref.IntRef) this.data, this.quantity, continuation, (byte) 0
                );
            }
            case 1: {
                return new ShopItemCoroutine(
                    shop, (String) this.payload, (Ref.IntRef) this.data, this.quantity, continuation, (byte) 1
                );
            }
            default: {
                ShopItemCoroutine deleteCoroutine = new ShopItemCoroutine(
                    shop, this.quantity, this.payload, (FirebaseAisleItem) this.data, continuation
                );
                return deleteCoroutine;
            }
        }
    }

    @Override
    public Object invoke(Object obj, Object p2) {
        switch (this.kind) {
            case 0: {
                ((ShopItemCoroutine) create((CoroutineScope) obj, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                ((ShopItemCoroutine) create((CoroutineScope) obj, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                ((ShopItemCoroutine) create((CoroutineScope) obj, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public Object invokeSuspend(Object obj) {
        Shop shop;
        switch (this.kind) {
            case 0: {
                // Rethrows if the resumed value is a Result.Failure.
                ResultKt.throwOnFailure(obj);
                shop = this.shop;
                final String str = (String) this.payload;
                boolean visible = Shop.isVisible;

                shop.runOnUiThread(new ShopStatusRunnable(shop, str, (byte) 1));
                // Percentage is counter*100 divided by the total, with the total raised to at
                // least 1 to avoid division by zero; counter 3 of total 10 gives 30, and any total
                // below 1 divides by 1.
                int currentBytes = ((Ref.IntRef) this.data).element * 100;
                int totalBytes = this.quantity;

                int adjustedTotalBytes = (totalBytes < 1) ? 1 : totalBytes;
                int progress = currentBytes / adjustedTotalBytes;
                // Kind 0 keeps the figure between 5 and 90, so 0 shows as 5 and 300 as 90.
                progress = RangesKt.coerceIn(progress, 5, 90);

                UploadNotifier notifier = shop.uploadingProgressNotification;
                if (notifier == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("uploadingProgressNotification");
                    throw null;
                } else {
                    notifier.updateProgress(progress, str);
                    return Unit.INSTANCE;
                }
            }
            // Handles kind 2; it comes before case 1 in the switch, but case order does not affect
            // matching.
            default: {
                ResultKt.throwOnFailure(obj);
                shop = this.shop;

                int idx = this.quantity;
                boolean visible = Shop.isVisible;
                shop.refreshOnUiThread();

                ArrayList<FirebaseAisleItem> items = shop.isleItems;
                FirebaseAisleItem targetProduct = (FirebaseAisleItem) this.data;
                // Removes every backing-list entry that the matcher accepts for the deleted item,
                // not just one.
                CollectionsKt.removeAll(items, new AisleItemMatcher(targetProduct, (byte) 1));

                AisleItemAdapter adapter = shop.shopNewItemAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopNewItemAdapter");
                    throw null;
                } else if (idx >= 0 && adapter.items.size() > idx) {
                    adapter.items.remove(idx);
                    adapter.notifyItemRemoved(idx);
                }

                // A failed delete result still removes the item from the screen but is reported as
                // deleted locally.
                if (this.payload instanceof Result.Failure) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(shop, "Deleted locally!", 0).show();
                } else {
                    Toast.makeText(shop, "Item deleted!", 0).show();
                }

                return Unit.INSTANCE;
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                Shop shop3 = this.shop;
                final String str3 = (String) this.payload;

                boolean visible = Shop.isVisible;
                shop3.runOnUiThread(new ShopStatusRunnable(shop3, str3, (byte) 1));

                int currentBytes = ((Ref.IntRef) this.data).element * 100;
                int totalBytes = this.quantity;

                int adjustedTotalBytes = (totalBytes < 1) ? 1 : totalBytes;
                int progress = currentBytes / adjustedTotalBytes;
                // Kind 1 clamps to 10..95 instead of kind 0's 5..90, so 300 becomes 95.
                progress = RangesKt.coerceIn(progress, 10, 95);

                UploadNotifier notifier = shop3.uploadingProgressNotification;
                if (notifier == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("uploadingProgressNotification");
                    throw null;
                } else {
                    notifier.updateProgress(progress, str3);
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
