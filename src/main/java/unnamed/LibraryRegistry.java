/*
 * Process-wide record of registered module names; the synchronized registerModule appends a name
 * to libraryInfo only the first time it is added, so registering "x" twice yields "media3.common,
 * x" once.
 */
package unnamed;

import java.util.HashSet;

public abstract class LibraryRegistry {
   public static final HashSet registeredModules = new HashSet();
   public static String libraryInfo = "media3.common";

   public static synchronized void registerModule(String name) {
      if (registeredModules.add(name)) {
         libraryInfo = libraryInfo + ", " + name;
      }
   }
}
