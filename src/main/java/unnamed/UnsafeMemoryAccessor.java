/*
 * Accessor over sun.misc.Unsafe for object fields and array elements only. Address-based reads and
 * copies throw UnsupportedOperationException, and unaligned access is reported as unavailable.
 * Byte and boolean accesses go through UnsafeAccess helpers chosen by its isBigEndian flag, while
 * floats and doubles travel as their int or long bit patterns.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessor {
  public final byte kind;

  public UnsafeMemoryAccessor(Unsafe unsafe, byte kind) {
    // The base class gets a fixed flag of 1; the kind argument is only stored here.
    super(unsafe, (byte) 1);
    this.kind = kind;
  }

  @Override
  public byte getByteAddress(long address) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void copyMemory(long srcOffset, byte[] target, long targetIndex, long length) {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean hasUnalignedAccess() {
    return false;
  }

  @Override
  public boolean getBoolean(Object target, long offset) {
    // Any non-zero byte reads as true, and writes store exactly 1 or 0.
    return UnsafeAccess.isBigEndian ? UnsafeAccess.getByteBigEndian(target, offset) != 0 : UnsafeAccess.getByteLittleEndian(target, offset) != 0;
  }

  @Override
  public void putBoolean(Object target, long offset, boolean value) {
    if (UnsafeAccess.isBigEndian) {
      // These helpers take the offset before the target object.
      UnsafeAccess.putByteBigEndian(offset, target, value ? (byte) 1 : (byte) 0);
    } else {
      UnsafeAccess.putByteLittleEndian(offset, target, value ? (byte) 1 : (byte) 0);
    }
  }

  @Override
  public byte getByte(Object target, long offset) {
    return UnsafeAccess.isBigEndian ? UnsafeAccess.getByteBigEndian(target, offset) : UnsafeAccess.getByteLittleEndian(target, offset);
  }

  @Override
  public void putByte(long offset, Object target, byte value) {
    if (UnsafeAccess.isBigEndian) {
      UnsafeAccess.putByteBigEndian(offset, target, value);
    } else {
      UnsafeAccess.putByteLittleEndian(offset, target, value);
    }
  }

  @Override
  public float getFloat(Object target, long offset) {
    return Float.intBitsToFloat(unsafe.getInt(target, offset));
  }

  @Override
  public void putFloat(Object target, long offset, float value) {
    // floatToIntBits folds every NaN to one canonical bit pattern, so a NaN payload is not
    // preserved; putDouble does the same for doubles.
    int intValue = Float.floatToIntBits(value);
    unsafe.putInt(target, offset, intValue);
  }

  @Override
  public double getDouble(Object target, long offset) {
    return Double.longBitsToDouble(unsafe.getLong(target, offset));
  }

  @Override
  public void putDouble(Object target, long offset, double value) {
    long longValue = Double.doubleToLongBits(value);
    unsafe.putLong(target, offset, longValue);
  }
}
