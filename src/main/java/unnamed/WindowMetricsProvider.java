/*
 * Reads the current window bounds and density from the platform WindowManager. instantiate uses
 * the given context's window manager when it is a UI context and the application context's
 * otherwise. It then reads the current window metrics twice, once for the bounds and once for the
 * density.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

import java.util.Objects;

public final class WindowMetricsProvider implements WindowMetricsSource, PluginLoader {
    /**
     * The class has no state, so both instances behave the same.
     */
    public static final WindowMetricsProvider instance = new WindowMetricsProvider();
    public static final WindowMetricsProvider uiInstance = new WindowMetricsProvider();

    @Override
    public final WindowMetrics instantiate(ContextWrapper context, WindowMetricsSource density) {
        WindowManager windowManager;
        if (context.isUiContext()) {
            windowManager = context.getSystemService(WindowManager.class);
        } else {
            windowManager = context.getApplicationContext().getSystemService(WindowManager.class);
        }
        return new WindowMetrics(Objects.requireNonNull(windowManager.getCurrentWindowMetrics().getBounds()), windowManager.getCurrentWindowMetrics().getDensity());
    }

    @Override
    public final float getDensity(Context context) {
        // Unlike instantiate, getDensity asks the passed context directly and does not check
        // isUiContext.
        return context.getSystemService(WindowManager.class).getCurrentWindowMetrics().getDensity();
    }
}
