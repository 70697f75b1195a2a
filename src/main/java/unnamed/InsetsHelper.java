/*
 * Wraps WindowInsets, insets-animation and insets-controller calls in static methods. The
 * appearance helpers pass a mask to setSystemBarsAppearance, so only the chosen appearance flags
 * change.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;

public abstract class InsetsHelper {

    public static WindowInsetsAnimation.Bounds createBounds(Insets insets, Insets insets1) {
        return new WindowInsetsAnimation.Bounds(insets, insets1);
    }

    public static void doNothing(){}

    public static void setBuilderInsets(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsets(i, insets);
    }

    public static void clearSystemBarsAppearance(WindowInsetsController windowInsetsController, int i) {
        // Appearance 0 with mask i clears every appearance bit set in i and leaves all other bits
        // as they are.
        windowInsetsController.setSystemBarsAppearance(0, i);
    }

    public static void setLightNavigationBars(WindowInsetsController windowInsetsController, int i) {
        // Mask 16 is APPEARANCE_LIGHT_NAVIGATION_BARS; passing i as 16 turns it on and passing 0
        // turns it off.
        windowInsetsController.setSystemBarsAppearance(i, 16);
    }

    public static void setLightStatusBars(WindowInsetsController windowInsetsController, int i) {
        // Mask 8 is APPEARANCE_LIGHT_STATUS_BARS, changed the same way.
        windowInsetsController.setSystemBarsAppearance(i, 8);
    }
}
