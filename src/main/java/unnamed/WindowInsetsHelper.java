/*
 * Wraps a view's root window insets in an InsetsWrapper and prepares its implementation before
 * returning it.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper
{
	public static InsetsWrapper computeRootWindowInsets(final View view) {
		final WindowInsets rootWindowInsets = view.getRootWindowInsets();
		// The platform returns no root insets while the view is not attached to a window, and in
		// that case null is passed on.
		if (rootWindowInsets == null) {
			return null;
		}
		final InsetsWrapper wrap = InsetsWrapper.wrap(rootWindowInsets, null);
		final InsetsCompat impl = wrap.impl;
		// The implementation is linked back to its own wrapper before the attach and detach hooks
		// run on the root view.
		impl.setRootInsetsImpl(wrap);
		final View rootView = view.getRootView();
		impl.onViewAttached(rootView);
		impl.onViewDetached(rootView);
		impl.onDetachedFromWindow();
		return wrap;
	}
}
