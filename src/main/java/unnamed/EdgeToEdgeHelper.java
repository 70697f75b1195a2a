/*
 * Prepares a window for edge-to-edge drawing behind the system bars. On the first call it picks a
 * WindowBarsPolicy from the SDK level and caches it in a static field. Each call builds a
 * WindowInsetsApplier from that policy, the two scrim styles and the decor view. It then adds a
 * hidden EdgeScrimView tagged with the policy to the decor view unless one is already there.
 * Finally it runs the applier and lets the policy adjust the window.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class EdgeToEdgeHelper {
    /**
     * Cached policy, chosen by the first installScrim call and reused by every later call in the
     * process.
     */
    public static WindowBarsPolicy edgeHelper = null;
    /**
     * White at alpha 230 of 255, used as the default style's first colour.
     */
    public static final int LIGHT_SCRIM_COLOR = Color.argb(230, 255, 255, 255);
    public static final int DARK_SCRIM_COLOR = Color.argb(128, 27, 27, 27);

    public static final void installScrim(ToolbarOwner toolbarOwner, final ScrimStyle lightModeScrim, final ScrimStyle darkModeScrim) {
        Window window = toolbarOwner.getWindow();
        View decorView = window.getDecorView();
        int sdkInt = Build.VERSION.SDK_INT;
        // The checks run from newest to oldest API, so SDK 33 matches the "at least 30" branch and
        // gets Api30WindowBars.
        if (edgeHelper == null) {
            if (sdkInt >= 35) {
                edgeHelper = new Api35WindowBars();
            } else if (sdkInt >= 30) {
                edgeHelper = new Api30WindowBars();
            } else if (sdkInt >= 29) {
                edgeHelper = new Api29WindowBars();
            } else if (sdkInt >= 28) {
                edgeHelper = new Api28WindowBars();
            } else if (sdkInt >= 26) {
                edgeHelper = new Api26WindowBars();
            } else {
                edgeHelper = new DefaultWindowBars();
            }
        }
        final WindowBarsPolicy windowBarsPolicy = edgeHelper;
        WindowInsetsApplier windowInsetsApplier = new WindowInsetsApplier(windowBarsPolicy, lightModeScrim, darkModeScrim, toolbarOwner, decorView, (byte) 2);
        // The cast assumes the decor view is a ViewGroup. Any other decor view throws
        // ClassCastException here.
        ViewGroup viewGroup = (ViewGroup) decorView;
        // the scrim view is added only once; an existing one is recognised by its tag
        int index = 0;
        while (true) {
            if (index >= viewGroup.getChildCount()) {
                Context context = viewGroup.getContext();
                EdgeScrimView edgeScrimView = new EdgeScrimView(windowInsetsApplier, context);
                edgeScrimView.setTag(windowBarsPolicy);
                // The view is GONE and draws nothing; it is added only so it carries the applier.
                edgeScrimView.setVisibility(8);
                edgeScrimView.setWillNotDraw(true);
                viewGroup.addView(edgeScrimView);
                break;
            }
            View childAt = viewGroup.getChildAt(index);
            if (childAt == null) {
                throw new IndexOutOfBoundsException();
            }
            // The match is on tag type, so a scrim view added earlier with any WindowBarsPolicy
            // tag stops a second one from being added.
            if (childAt.getTag() instanceof WindowBarsPolicy) {
                break;
            }
            index++;
        }
        // The applier runs immediately on every call, even when the scrim view already existed.
        windowInsetsApplier.run();
        Window window2 = toolbarOwner.getWindow();
        windowBarsPolicy.adjustWindow(window2);
    }

    public static void installDefaultScrim(ToolbarOwner toolbarOwner) {
        // The first style has zero colours. The second style carries the light and dark scrim
        // colours and is passed as the darkModeScrim argument.
        ScrimStyle lightModeScrim = new ScrimStyle(0, 0, 0, new ScrimResolver((byte) 4));
        installScrim(toolbarOwner, lightModeScrim, new ScrimStyle(LIGHT_SCRIM_COLOR, DARK_SCRIM_COLOR, 0, new ScrimResolver((byte) 4)));
    }
}
