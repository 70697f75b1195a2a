/*
 * Defines the MagnifierPositionInRoot property key and a check that the device runs API level 28
 * or newer.
 */
package unnamed;

import android.os.Build;

public abstract class MagnifierUtils {
    public static final PropertyKey magnifierPositionKey;

    static {
        PropertyKey key = new PropertyKey("MagnifierPositionInRoot");
        magnifierPositionKey = key;
    }

    public static boolean isAtLeastAndroidP() {
        return Build.VERSION.SDK_INT >= 28;
    }
}
