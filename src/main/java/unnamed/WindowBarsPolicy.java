/*
 * Base for styling a window's bars: configureWindow is an optional hook that does nothing by
 * default, and each subclass must implement applyBarStyles.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public abstract class WindowBarsPolicy {

    public WindowBarsPolicy() {
    }

    public void configureWindow(Window window) {
    }

    public abstract void applyBarStyles(BarStyle statusStyle, BarStyle navigationStyle, Window window, View decorView, boolean darkStatusBar, boolean darkNavigationBar);

}
