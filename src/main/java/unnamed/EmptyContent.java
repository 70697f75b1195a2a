/*
 * Single shared OutgoingPayload that carries no content and prints as EmptyContent.
 */
package unnamed;

public final class EmptyContent extends OutgoingPayload {
   public static final EmptyContent instance = new EmptyContent();

   @Override
   public final String toString() {
      return "EmptyContent";
   }
}
