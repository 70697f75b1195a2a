/*
 * Base class wrapping a sun.misc.Unsafe instance for raw reads and writes on object fields and
 * absolute addresses. The get and put methods pass straight through to Unsafe, and subclasses
 * supply memory copying and the unaligned-access answer. isAvailable uses the version byte to
 * choose one of three checks; each reflectively requires nine Unsafe methods and reports a failure
 * to its own logger.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public abstract class UnsafeAccessor {
  public final Unsafe unsafe;
  /**
   * Values 0 and 1 pick their own checks in isAvailable; every other value picks the default
   * check.
   */
  public final byte version;

  public UnsafeAccessor(Unsafe unsafe, byte version) {
    this.version = version;
    this.unsafe = unsafe;
  }

  public abstract void copyMemory(long memoryAddress, byte[] buffer, long position, long length);

  public abstract boolean hasUnalignedAccess();

  public boolean getBoolean(Object object, long offset) {
    return this.unsafe.getBoolean(object, offset);
  }

  /**
   * Reads an absolute address rather than an object offset, so the address must point to memory
   * the caller has allocated.
   */
  public byte getByteAddress(long memoryAddress) {
    return this.unsafe.getByte(memoryAddress);
  }

  public byte getByte(Object object, long offset) {
    return this.unsafe.getByte(object, offset);
  }

  public double getDouble(Object object, long offset) {
    return this.unsafe.getDouble(object, offset);
  }

  public float getFloat(Object object, long offset) {
    return this.unsafe.getFloat(object, offset);
  }

  public void putBoolean(Object object, long offset, boolean value) {
    this.unsafe.putBoolean(object, offset, value);
  }

  /**
   * Takes the offset before the target, unlike the other put methods; the order is swapped back
   * when calling Unsafe.
   */
  public void putByte(long offset, Object target, byte value) {
    this.unsafe.putByte(target, offset, value);
  }

  public void putDouble(Object object, long offset, double value) {
    this.unsafe.putDouble(object, offset, value);
  }

  public void putFloat(Object object, long offset, float value) {
    this.unsafe.putFloat(object, offset, value);
  }

  public boolean isAvailable() {
    if (version == 0) {
      return isVersion0Available();
    } else if (version == 1) {
      return isVersion1Available();
    } else {
      return isDefaultAvailable();
    }
  }

  private boolean isVersion0Available() {
    // A null instance reports unavailable without probing.
    if (this.unsafe == null) {
      return false;
    }
    try {
      // getMethod throws for any missing method, so true needs all nine methods with these exact
      // parameter types.
      Class<?> clazz = unsafe.getClass();
      clazz.getMethod("objectFieldOffset", Field.class);
      clazz.getMethod("arrayBaseOffset", Class.class);
      clazz.getMethod("arrayIndexScale", Class.class);
      clazz.getMethod("getInt", Object.class, long.class);
      clazz.getMethod("putInt", Object.class, long.class, int.class);
      clazz.getMethod("getLong", Object.class, long.class);
      clazz.getMethod("putLong", Object.class, long.class, long.class);
      clazz.getMethod("getObject", Object.class, long.class);
      clazz.getMethod("putObject", Object.class, long.class, Object.class);
      return true;
    } catch (Throwable t) {
      // A failure is logged and turned into false rather than rethrown.
      UnsafeErrorLogger.report(t);
    }
    return false;
  }

  /**
   * Probes the same nine methods as the version 0 check; only the logger differs.
   */
  private boolean isVersion1Available() {
    if (this.unsafe == null) {
      return false;
    }
    try {
      Class<?> clazz = unsafe.getClass();
      clazz.getMethod("objectFieldOffset", Field.class);
      clazz.getMethod("arrayBaseOffset", Class.class);
      clazz.getMethod("arrayIndexScale", Class.class);
      clazz.getMethod("getInt", Object.class, long.class);
      clazz.getMethod("putInt", Object.class, long.class, int.class);
      clazz.getMethod("getLong", Object.class, long.class);
      clazz.getMethod("putLong", Object.class, long.class, long.class);
      clazz.getMethod("getObject", Object.class, long.class);
      clazz.getMethod("putObject", Object.class, long.class, Object.class);
      return true;
    } catch (Throwable t) {
      UnsafeErrorLoggerV1.report(t);
    }
    return false;
  }

  /**
   * Used for every version other than 0 and 1; same probe, reporting to UnsafeErrorLoggerDefault.
   */
  private boolean isDefaultAvailable() {
    if (this.unsafe == null) {
      return false;
    }
    try {
      Class<?> clazz = unsafe.getClass();
      clazz.getMethod("objectFieldOffset", Field.class);
      clazz.getMethod("arrayBaseOffset", Class.class);
      clazz.getMethod("arrayIndexScale", Class.class);
      clazz.getMethod("getInt", Object.class, long.class);
      clazz.getMethod("putInt", Object.class, long.class, int.class);
      clazz.getMethod("getLong", Object.class, long.class);
      clazz.getMethod("putLong", Object.class, long.class, long.class);
      clazz.getMethod("getObject", Object.class, long.class);
      clazz.getMethod("putObject", Object.class, long.class, Object.class);
      return true;
    } catch (Throwable t) {
      UnsafeErrorLoggerDefault.report(t);
    }
    return false;
  }
}
