/*
 * Holds one shared ComposeState, built once at class initialisation with
 * ViewPropertySetter.CONTENT.
 */
package unnamed;

public abstract class MotionDefaults {
   public static final ComposeState content;

   static {
      ViewPropertySetter setter = ViewPropertySetter.CONTENT;
      content = new ComposeState(-1759434350, false, setter);
   }
}
