/*
 * Runs once for each incoming store order on the Shop screen. It checks whether the order already
 * appears in the shop's order list; if not, it builds a JSON copy and hands it to the UI thread
 * for insertion. It then posts a new-order notification unless the order was already listed or
 * DurationConverter has already recorded it as notified. Orders dated well before the reference
 * timestamp are recorded without a notification. Any throwable, checked or not, passes through
 * unchanged via sneakyThrow.
 */
package unnamed;

import com.valdera.zero.data.StoreOrderDto;
import com.valdera.zero.view.Shop;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import android.text.TextUtils;

public final class OrderNotifier implements Function1 {

    public final Shop shop;
    /**
     * Reference time compared with each order's purchaseDate in the recency check.
     */
    public final long timestamp;
    /**
     * Store ID written into the listed copy when the order carries none.
     */
    public final String defaultStoreId;

    public OrderNotifier(Shop shop, long timestamp, String storeId) {
        this.shop = shop;
        this.timestamp = timestamp;
        this.defaultStoreId = storeId;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        try {
            Unit unit;
            Shop shop = this.shop;
            long timestamp = this.timestamp;
            String currentStoreId = this.defaultStoreId;
            StoreOrderDto order = (StoreOrderDto) obj;
            boolean shopVisible = Shop.isVisible;
            // A null order number or key becomes an empty string, so the comparisons below never
            // see null.
            String orderTitle = Objects.toString(order.getOrderNumber(), "");
            String orderKey = Objects.toString(order.getOrderKey(), "");
            ArrayList orderItemsList = shop.orderItemsList;
            boolean alreadyListed = false;
            // An order counts as listed when its non-empty key matches an entry's orderKey or its
            // non-empty number matches an entry's orderNumber. Empty values never match, so an
            // order with neither value is always added.
            if (orderItemsList != null && !orderItemsList.isEmpty()) {
                int listSize = orderItemsList.size();
                int index = 0;
                while (index < listSize) {
                    JSONObject jSONObject = (JSONObject) orderItemsList.get(index);
                    index++;
                    String existingKey = Objects.toString(jSONObject.optString("orderKey"), "");
                    String existingNumber = Objects.toString(jSONObject.optString("orderNumber"), "");
                    if ((!TextUtils.isEmpty(orderKey) && existingKey.equals(orderKey)) || (!TextUtils.isEmpty(orderTitle) && existingNumber.equals(orderTitle))) {
                        alreadyListed = true;
                        break;
                    }
                }
            }
            if (!alreadyListed) {
                JSONObject mappedOrderObj = new JSONObject();
                mappedOrderObj.put("orderKey", order.getOrderKey());
                String orderStoreId = order.getStoreID();
                if (TextUtils.isEmpty(orderStoreId)) {
                    orderStoreId = currentStoreId;
                }
                mappedOrderObj.put("storeID", orderStoreId);
                mappedOrderObj.put("orderNumber", order.getOrderNumber());
                mappedOrderObj.put("customerID", order.getCustomerID());
                mappedOrderObj.put("customerName", order.getCustomerName());
                mappedOrderObj.put("customerSurname", order.getCustomerSurname());
                mappedOrderObj.put("purchaseDate", order.getPurchaseDate());
                mappedOrderObj.put("orderedItemsString", order.getOrderedItemsString());
                // The UiTaskRunnable with kind 9 receives the shop and the JSON copy and is run on
                // the UI thread.
                shop.runOnUiThread(new UiTaskRunnable(shop, mappedOrderObj, (byte) 9));
            }
            boolean isRecent = true;
            // Orders found in the list skip this block entirely, as do orders already recorded as
            // notified under this number and key.
            if (!alreadyListed && !DurationConverter.wasNotified(shop, order.getOrderNumber(), order.getOrderKey())) {
                // A purchaseDate of 0 or less counts as recent. Example: with timestamp 100000, an
                // order dated 91000 falls before 92000 and is only marked, while one dated 95000
                // is announced.
                long purchaseTimestamp = order.getPurchaseDate();
                // Orders placed well before listening started are only marked, not announced
                if (1 <= purchaseTimestamp && purchaseTimestamp < timestamp - 8000) {
                    isRecent = false;
                }
                if (!isRecent) {
                    DurationConverter.markNotified(shop, order.getOrderNumber(), order.getOrderKey());
                } else {
                    // The order is marked before the notification is built, so it stays recorded
                    // even if a later step throws.
                    DurationConverter.markNotified(shop, order.getOrderNumber(), order.getOrderKey());
                    String orderNumValue = order.getOrderNumber();
                    if (TextUtils.isEmpty(orderNumValue)) {
                        orderNumValue = "New Order";
                    }
                    String rawOrderNumber = order.getOrderNumber();
                    // The id hashes the order number, or the key when the number is empty, so a
                    // given order always maps to the same id.
                    int notificationId = DurationConverter.hashId(TextUtils.isEmpty(rawOrderNumber) ? order.getOrderKey() : rawOrderNumber);
                    ArrayList itemNames = new ArrayList();
                    try {
                        // At most the first three items are read. Each contributes its itemName,
                        // or its storeName when itemName is empty, and blank names are dropped.
                        // Malformed JSON is swallowed, keeping any names collected before the
                        // failure.
                        JSONArray itemsArray = new JSONArray(order.getOrderedItemsString());
                        int maxItems = Math.min(3, itemsArray.length());
                        for (int i = 0; i < maxItems; i++) {
                            JSONObject itemObj = itemsArray.getJSONObject(i);
                            String itemName = itemObj.optString("itemName");
                            if (TextUtils.isEmpty(itemName)) {
                                itemName = itemObj.optString("storeName");
                            }
                            itemName.getClass();
                            if (!TextUtils.isEmpty(itemName)) {
                                itemNames.add(itemName);
                            }
                        }
                    } catch (Exception ignored) {
                    }

                    // A limit of -1 sets no cap, so all collected names are joined. Example: Tea
                    // and Cake give "Tea, Cake". An empty list gives an empty string, which the
                    // fixed prompt then replaces.
                    String bodyText = CollectionsKt.joinToString(itemNames, ", ", "", "", -1, "...", null);
                    if (bodyText.length() == 0) {
                        bodyText = "Tap to view order";
                    }

                    NotificationHelper3 notifHelper = shop.generalNotification;
                    // generalNotification is a late-initialized property, so reading it before it
                    // is set throws instead of returning null.
                    if (notifHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("generalNotification");
                        throw null;
                    }

                    // The extras set OPEN_ORDERS and type new_order, and carry the displayed order
                    // number as resource_id and the hashed id as DEDUP_NOTIFICATION_ID.
                    notifHelper.showGeneralNotification(
                            "@drawable/baseline_check_24",
                            "New Order: ".concat(orderNumValue),
                            bodyText,
                            Shop.class,
                            MapsKt.mapOf(new Pair[]{
                                    new Pair("OPEN_ORDERS", Boolean.TRUE),
                                    new Pair("type", "new_order"),
                                    new Pair("resource_id", orderNumValue),
                                    new Pair("DEDUP_NOTIFICATION_ID", Integer.valueOf(notificationId))
                            })
                    );
                }

                unit = Unit.INSTANCE;
            } else {
                unit = Unit.INSTANCE;
            }
            return unit;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached and the original throwable
            // propagates without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable is thrown as is even when it is a
        // checked exception.
        throw (T) thrown;
    }
}
