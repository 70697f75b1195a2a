/*
 * Passes only the first 25 bytes to the base value but keeps the whole array, which toByteArray
 * returns as is.
 */
package unnamed;

import java.util.Arrays;

public final class TruncatedByteArray extends ByteBackedValue {
   public final byte[] bytes;

   public TruncatedByteArray(byte[] bytes) {
      // copyOfRange pads with zero bytes when the input is shorter than 25.
      super(Arrays.copyOfRange(bytes, 0, 25));
      this.bytes = bytes;
   }

   @Override
   public final byte[] toByteArray() {
      return this.bytes;
   }
}
