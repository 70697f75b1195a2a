/*
 * Deletes a named shared preferences file through the given Context, returning the platform's
 * result.
 */
package unnamed;

import android.content.Context;

public abstract class PreferencesUtil {
   public static final boolean deletePrefs(Context context, String name) {
      return context.deleteSharedPreferences(name);
   }
}
