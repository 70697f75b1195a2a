/*
 * Computes and checks MACs of a fixed tag size through an AeadPrimitive engine. The constructor
 * rejects tag sizes below 10 and runs one compute on empty input, so any exception the engine
 * throws for this size surfaces at construction. verifyMac recomputes the tag and compares it with
 * the expected one.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;

public final class TagSizedMac implements MacPrimitive {

   public final AeadPrimitive engine;
   public final int tagSize;

   public TagSizedMac(AeadPrimitive engine, int tagSize) throws InvalidAlgorithmParameterException {
      this.engine = engine;
      this.tagSize = tagSize;
      if(tagSize < 10) {
         throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
      } else {
         // Probe the engine once with an empty input.
         byte[] empty = new byte[0];
         engine.compute(tagSize, empty);
      }
   }

   @Override
   public final void verifyMac(byte[] expected, byte[] data) {
      byte[] actual = this.computeMac(data);
      // MessageDigest.isEqual takes time that does not depend on where the bytes differ; arrays of
      // different length compare unequal.
      if(!MessageDigest.isEqual(actual, expected)) {
         HmacParams.fail("invalid MAC");
      }
   }

   @Override
   public final byte[] computeMac(byte[] data) {
      AeadPrimitive engine = this.engine;
      int tagSize = this.tagSize;
      return engine.compute(tagSize, data);
   }
}
