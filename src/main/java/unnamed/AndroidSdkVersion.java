/*
 * Detects the Android API level once, at class load, so callers can check SDK_INT for null when
 * the platform class is missing or reports a non-positive value, instead of touching platform
 * classes directly.
 */
package unnamed;

import java.lang.reflect.Field;

public abstract class AndroidSdkVersion {
    public static final Integer SDK_INT = getSdkInt();

    // Read by reflection; null when unavailable or not positive
    private static Integer getSdkInt() {
        Integer result;
        try {
            Field field = Class.forName("android.os.Build$VERSION").getField("SDK_INT");
            Object value = field.get(null);
            result = value instanceof Integer ? (Integer) value : null;
        } catch (Throwable e) {
            result = null;
        }
        if (result != null && result > 0) {
            return result;
        }
        return null;
    }
}
