/*
 * Each call is routed by the kind byte fixed at construction, and the stored object is cast back
 * to the class that kind built. Only the general kind takes extra data. showGeneralNotification on
 * other kinds falls back to showResultNotification and drops the extras, and show is the same call
 * as showResultNotification.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.valdera.zero.utils.ErrorNotification;
import com.valdera.zero.utils.GeneralNotification;
import com.valdera.zero.utils.SuccessNotification;

import java.util.Map;

/**
 * The error (kind 0), general (kind 1) and success (kind 2) notifications under one type. The
 * constructor builds the notification class of its kind, which creates that kind's channel, and
 * every call goes to it.
 */
public final class NotificationHelper3 {
    /**
     * Any value other than 0 or 1 counts as success. For example, kind 5 builds a
     * SuccessNotification, and every switch below reaches it through its default branch.
     */
    public final byte kind;
    /**
     * Held as Object. Each method casts it by kind, so this field and kind must stay paired, which
     * their being final ensures.
     */
    public final Object notification;

    public NotificationHelper3(Context context, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
                this.notification = new ErrorNotification(context);
                return;
            case 1:
                this.notification = new GeneralNotification(context);
                return;
            default:
                this.notification = new SuccessNotification(context);
                return;
        }
    }

    public final void requestPermission(Activity activity) {
        switch (this.kind) {
            case 0:
                ((ErrorNotification) this.notification).requestNotificationPermission(activity);
                return;
            case 1:
                ((GeneralNotification) this.notification).requestNotificationPermission(activity);
                return;
            default:
                ((SuccessNotification) this.notification).requestNotificationPermission(activity);
                return;
        }
    }

    /**
     * For kinds 0 and 2, extraData is dropped, and only the icon, title, message and target are
     * shown.
     */
    public final void showGeneralNotification(String iconResString, String title, String message, Class<?> targetActivity, Map<String, ? extends Object> extraData) {
        if (this.kind == 1) {
            ((GeneralNotification) this.notification).showNotification(iconResString, title, message, targetActivity, extraData);
        } else {
            showResultNotification(iconResString, title, message, targetActivity);
        }
    }

    public final void showResultNotification(String iconResString, String title, String message, Class<?> targetActivity) {
        switch (this.kind) {
            case 0:
                ((ErrorNotification) this.notification).showNotification(iconResString, title, message, targetActivity);
                return;
            case 1:
                ((GeneralNotification) this.notification).showNotification(iconResString, title, message, targetActivity, null);
                return;
            default:
                ((SuccessNotification) this.notification).showNotification(iconResString, title, message, targetActivity);
                return;
        }
    }

    public final void show(String iconResString, String title, String message, Class<?> targetActivity) {
        showResultNotification(iconResString, title, message, targetActivity);
    }
}
