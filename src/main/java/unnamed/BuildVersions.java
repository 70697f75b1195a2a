package unnamed;

import android.os.Build;

/**
 * Convenience class for checking SDK versions
 *
 */
public abstract class BuildVersions {

  /**
   * Indicates whether the code is running on Android 14 or newer.
   */
  public static final boolean isAndroid14OrNewer =
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
}
