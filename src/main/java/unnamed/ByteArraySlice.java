/*
 * Presents a window of length bytes that starts at offset inside a shared array, so slice index i
 * reads array position offset + i. The constructor checks the range against the array length, so
 * reads that stay below length stay inside the array.
 */
package unnamed;

public final class ByteArraySlice extends ArrayBackedBytes {
   public final int length;
   public final int offset;

   public ByteArraySlice(byte[] bytes, int offset, int length) {
      super(bytes);
      ByteSequence.checkRange(offset, offset + length, bytes.length);
      this.offset = offset;
      this.length = length;
   }

   @Override
   public final byte byteAt(int index) {
      // Example with length 4: index 3 gives 0 | 3, which is non-negative, so it reads. Index 4
      // gives -1 | 4, and index -1 is negative through its own sign bit, so both fall to the
      // throws below.
      int length = this.length;
      // non-negative only when 0 <= index < length
      if ((length - (index + 1) | index) >= 0) {
         return this.bytes[this.offset + index];
      } else if (index < 0) {
         throw new ArrayIndexOutOfBoundsException(StringFormat2.prefixed(index, "Index < 0: "));
      } else {
         throw new ArrayIndexOutOfBoundsException(StringFormat.formatPair(index, length, "Index > length: ", ", "));
      }
   }

   @Override
   public final void copyPrefixTo(int count, byte[] target) {
      // Copies the first count bytes of the slice to the start of target, and count is not checked
      // against length here.
      System.arraycopy(this.bytes, this.offset, target, 0, count);
   }

   @Override
   public final int getOffset() {
      return this.offset;
   }

   @Override
   public final byte internalByteAt(int index) {
      // Unlike byteAt, this does no bounds check, so callers must keep index within 0 to length -
      // 1.
      return this.bytes[this.offset + index];
   }

   @Override
   public final int size() {
      return this.length;
   }
}
