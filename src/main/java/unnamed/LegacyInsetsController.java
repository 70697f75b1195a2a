/*
 * Toggles light status-bar icons on older Android windows through window flags and system UI
 * visibility bits, for a window fixed at construction.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public class LegacyInsetsController extends kx5 {

    public final Window window;

    public LegacyInsetsController(Window window) {
        this.window = window;
    }

    @Override
    public final void g(boolean isLight) {
        Window window = this.window;
        if (isLight) {
            // FLAG_TRANSLUCENT_STATUS off, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
        } else {
            View decorView = window.getDecorView();
            // -8193 equals ~8192, so only the light-status-bar bit is cleared; the window flags
            // stay as they were.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & -8193);
        }
    }
}
