/*
 * Checked exception whose message reports the given input format as unhandled.
 */
package unnamed;

public final class UnsupportedFormatException extends Exception {
   public UnsupportedFormatException(InputFormat format) {
      super("Unhandled input format: " + format);
   }
}
