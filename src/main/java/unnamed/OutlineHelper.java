/*
 * Static helper that sets an Outline's shape from a convex Path.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineHelper {
	public static void setConvexOutline(final Outline outline, final Path path) {
		outline.setConvexPath(path);
	}
}
