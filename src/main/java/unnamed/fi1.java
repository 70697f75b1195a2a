/*
 * Passes a Path to Outline.setPath to set the outline's shape.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class fi1 {
   public static void a(Outline outline, Path path) {
      outline.setPath(path);
   }
}
