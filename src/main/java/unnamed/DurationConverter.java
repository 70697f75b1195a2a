package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers which store orders were already announced, by order number and by order key, so the
 * push service and the Shop screen's order listener announce each order once; and gives each
 * order its one notification id.
 */
public final class DurationConverter {
    private static final String PREFS = "notified_orders";

    private DurationConverter() {
    }

    public static boolean wasNotified(Context context, String orderNumber, String orderKey) {
        Set<String> seen = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getStringSet("ids", new HashSet<>());
        return (!TextUtils.isEmpty(orderNumber) && seen.contains("n:" + orderNumber))
                || (!TextUtils.isEmpty(orderKey) && seen.contains("k:" + orderKey));
    }

    public static void markNotified(Context context, String orderNumber, String orderKey) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Set<String> seen = new HashSet<>(prefs.getStringSet("ids", new HashSet<>()));
        if (!TextUtils.isEmpty(orderNumber)) {
            seen.add("n:" + orderNumber);
        }
        if (!TextUtils.isEmpty(orderKey)) {
            seen.add("k:" + orderKey);
        }
        prefs.edit().putStringSet("ids", seen).apply();
    }

    /** The notification id of an order, from its number (or its key when it has none). */
    public static int hashId(String orderId) {
        return ("order_" + orderId).hashCode();
    }

    public static boolean wasHandled(Context context, String orderNumber, String orderKey) {
        return wasNotified(context, orderNumber, orderKey);
    }

    public static void markHandled(Context context, String orderNumber, String orderKey) {
        markNotified(context, orderNumber, orderKey);
    }

    public static int toNotificationId(String orderId) {
        return hashId(orderId);
    }

    public static int notificationIdFor(String orderId) {
        return hashId(orderId);
    }

    /**
     * The Shop screen opened the order a notification names: it counts as announced, so the
     * listener does not announce it again.
     */
    public static void openResource(Context context, String orderNumber, String orderKey) {
        markHandled(context, orderNumber, orderKey);
    }
}
