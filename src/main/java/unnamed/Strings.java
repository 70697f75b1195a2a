package unnamed;

import java.util.logging.Logger;

/**
 * Static utility methods pertaining to {@code String} instances.
 */
public abstract class Strings {
  static {
    Logger.getLogger(Strings.class.getName());
  }

  public static final int UNSET = 0;

  /**
   * Returns {@code true} if the given string is null or is the empty string.
   *
   * @param string a string reference to check
   * @return {@code true} if the string is null or is the empty string
   */
  public static boolean isNullOrEmpty(String string) {
    // Null is tested first, so isEmpty is only called on a non-null string.
    return string == null || string.isEmpty();
  }
}
