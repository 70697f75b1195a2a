/*
 * Insets implementation that answers each query by converting the compat type mask with
 * InsetsTypes.toPlatformMask and asking the platform WindowInsets. Inset results are wrapped with
 * Insets2.of.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class WindowInsetsCompatApi30 extends WindowInsetsCompatBase {
    /**
     * Shared compat wrapper around the platform's consumed insets, built once when the class
     * loads.
     */
    public static final WindowInsetsCompat CONSUMED = WindowInsetsCompat.toWindowInsetsCompat(WindowInsets.CONSUMED, null);

    public WindowInsetsCompatApi30(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    /**
     * Builds from another instance of this class instead of from raw platform insets.
     */
    public WindowInsetsCompatApi30(WindowInsetsCompat windowInsetsCompat, WindowInsetsCompatApi30 windowInsetsCompatImpl30) {
        super(windowInsetsCompat, windowInsetsCompatImpl30);
    }

    @Override 
    public Insets2 getInsets(int i) {
        return Insets2.of(this.platformInsets.getInsets(InsetsTypes.toPlatformMask(i)));
    }

    @Override 
    public Insets2 getInsetsIgnoringVisibility(int i) {
        return Insets2.of(this.platformInsets.getInsetsIgnoringVisibility(InsetsTypes.toPlatformMask(i)));
    }

    @Override 
    public boolean isVisible(int i) {
        return this.platformInsets.isVisible(InsetsTypes.toPlatformMask(i));
    }

    /**
     * Deliberately empty: none of these queries uses a root view.
     */
    @Override 
    public void setRootView(View view) {
    }
}
