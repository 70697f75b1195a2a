/*
 * Static helpers that build WindowInsets.Builder objects and set each kind of insets on them, plus
 * one that moves a VideoService to the foreground as media playback.
 */
package unnamed;

import android.app.Notification;
import android.content.pm.ServiceInfo;
import android.graphics.Insets;
import android.view.WindowInsets;

import com.valdera.zero.utils.VideoService;

public abstract class WindowInsetsBuilders {


    public static WindowInsets.Builder createBuilder() {

        return new WindowInsets.Builder();

    }

    /**
     * Starts from the values of an existing WindowInsets rather than from empty insets.
     */
    public static WindowInsets.Builder createBuilder(WindowInsets insets) {

        return new WindowInsets.Builder(insets);

    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets value) {

        builder.setSystemWindowInsets(value);

    }

    public static void startForeground(VideoService service, Notification n) {

        // The fixed id 2222 means repeated calls update one notification rather than adding more.
        service.startForeground(2222, n, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);

    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets value) {

        builder.setStableInsets(value);

    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets value) {

        builder.setSystemGestureInsets(value);

    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets value) {

        builder.setMandatorySystemGestureInsets(value);

    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets value) {

        builder.setTappableElementInsets(value);

    }

}
