/*
 * Handles three kinds of callbacks from the Markets screen, chosen by variant: an arrival message
 * for a store, a cart change for an item, and a low-stock report for an item. The first shows the
 * message and, on arrival, vibrates, shows a dialog and posts a notification. The second edits the
 * shared cartItems list and then refreshes the cart. The third alerts the store owner unless the
 * item is already marked as notified. Each branch returns Unit.INSTANCE.
 */
package unnamed;

import android.os.Build;
import android.os.Vibrator;
import android.os.VibrationEffect;
import android.widget.Toast;

import com.valdera.zero.model.FirebaseAisleItem;
import com.valdera.zero.model.FirebaseStores;
import com.valdera.zero.view.Markets;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import java.util.UUID;

public final class MarketsActionHandler implements Function2 {
    public final byte variant;
    public final Markets markets;

    public MarketsActionHandler(Markets markets, byte variant) {
        this.variant = variant;
        this.markets = markets;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object next = null;
        switch (this.variant) {
            case 0:
                FirebaseStores firebaseStores = (FirebaseStores) p1;
                String str = (String) p2;
                boolean z2 = Markets.isActive;
                // getClass on a null argument throws NullPointerException, so both arguments must
                // be non-null.
                firebaseStores.getClass();
                str.getClass();
                Toast.makeText(this.markets, str, 0).show();
                // Only the exact text "You have arrived!" triggers vibration, dialog and
                // notification; any other message is just shown as a toast.
                if (str.equals("You have arrived!")) {
                    try {
                        Object systemService = this.markets.getSystemService("vibrator");
                        systemService.getClass();
                        Vibrator vibrator = (Vibrator) systemService;
                        // API 26 and later use a 150 ms one-shot VibrationEffect at default
                        // amplitude; older versions use the long overload with the same length.
                        if (Build.VERSION.SDK_INT >= 26) {
                            vibrator.vibrate(VibrationEffect.createOneShot(150L, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            vibrator.vibrate(150L);
                        }
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this.markets).setTitle("Confirmation");
                    dialog.setMessage(("You have arrived at " + firebaseStores.getStoreName()));
                    dialog.setPositiveButton("Ok", null);
                    dialog.show();
                    NotificationHelper3 notificationHelper3 = this.markets.generalNotification;
                    if (notificationHelper3 != null) {
                        notificationHelper3.showGeneralNotification("@drawable/baseline_check_24", "Arrived!", ("You have reached " + firebaseStores.getStoreName() + "."), Markets.class, null);
                    } else {
                        // generalNotification must be set before an arrival message arrives, or
                        // this throws after the dialog has already been shown.
                        Intrinsics.throwUninitializedPropertyAccessException("generalNotification");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            case 1:
                FirebaseAisleItem firebaseAisleItem = (FirebaseAisleItem) p1;
                String str2 = (String) p2;
                boolean z3 = Markets.isActive;
                firebaseAisleItem.getClass();
                str2.getClass();
                Markets markets = this.markets;
                ArrayList list = markets.cartItems;
                int size = list.size();
                // Linear search for the first cart entry with the same itemID; other fields are
                // not compared, and with no match next stays null.
                for (int i = 0; i < size; i++) {
                    Object candidate = list.get(i);
                    if (Intrinsics.areEqual(((FirebaseAisleItem) candidate).getItemID(), firebaseAisleItem.getItemID())) {
                        next = candidate;
                        break;
                    }
                }
                FirebaseAisleItem firebaseAisleItem2 = (FirebaseAisleItem) next;
                if (firebaseAisleItem2 != null) {
                    // Only "increment" and "decrement" change the cart; any other action leaves it
                    // as is.
                    if (str2.equals("increment")) {
                        firebaseAisleItem2.setAmountPurchased(firebaseAisleItem2.getAmountPurchased() + 1);
                    } else if (str2.equals("decrement")) {
                        // Decrement never takes the amount below 1: at 3 it becomes 2, while at 1
                        // the entry is removed from cartItems instead.
                        if (firebaseAisleItem2.getAmountPurchased() > 1) {
                            firebaseAisleItem2.setAmountPurchased(firebaseAisleItem2.getAmountPurchased() - 1);
                        } else {
                            markets.cartItems.remove(firebaseAisleItem2);
                        }
                    }
                }
                // Refresh runs in every case, including when no entry matched.
                markets.refreshCart();
                return Unit.INSTANCE;
            default:
                FirebaseAisleItem firebaseAisleItem3 = (FirebaseAisleItem) p1;
                int quantity = ((Integer) p2).intValue();
                boolean z4 = Markets.isActive;
                firebaseAisleItem3.getClass();
                // An item already marked as notified produces nothing, so repeated low-stock
                // callbacks send a single alert.
                if (!firebaseAisleItem3.getStoreOwnerNotified()) {
                    NetworkMonitor networkMonitor = this.markets.networkMonitor;
                    if (networkMonitor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("networkMonitor");
                        throw null;
                    }
                    // Without a network the flag stays false, so a later callback for the same
                    // item can try again.
                    if (networkMonitor.isNetworkAvailable()) {
                        // A new random UUID goes with each notification sent.
                        String text = UUID.randomUUID().toString();
                        String storeOwnerID = firebaseAisleItem3.getStoreOwnerID();
                        Markets markets2 = this.markets;
                        StringBuilder sb = new StringBuilder("Item ");
                        sb.append(firebaseAisleItem3.getItemName());
                        sb.append(" is out of stock! Only ");
                        sb.append(quantity);
                        sb.append(" unit(s) left.");
                        markets2.sendNotification(sb.toString(), text, storeOwnerID);
                        this.markets.recordLowStock(storeOwnerID, quantity, firebaseAisleItem3.getItemName(), firebaseAisleItem3.getItemID());
                        // The flag is set before the coroutine starts, so TaskCoroutine variant 3
                        // receives the item with the flag already true.
                        firebaseAisleItem3.setStoreOwnerNotified(true);
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.markets), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TaskCoroutine(this.markets, firebaseAisleItem3, null, (byte) 3));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
