/*
 * Equality and hashing go by the array's contents through Arrays.equals and Arrays.hashCode, so
 * two instances holding the same bytes are equal and share a hash code.
 */
package unnamed;

import java.util.Arrays;

/**
 * Immutable wrapper around a copy of a byte array.
 */
public final class BytesValue {
	public final byte[] bytes;

	/**
	 * Only the first length bytes are kept; a length above bytes.length makes arraycopy throw
	 * IndexOutOfBoundsException, and a negative length fails at allocation.
	 */
	public BytesValue(byte[] bytes, int length) {
		this.bytes = new byte[length];
		System.arraycopy(bytes, 0, this.bytes, 0, length);
	}

	public static BytesValue of(byte[] data) {
		if (data != null) {
			return new BytesValue(data, data.length);
		}
		// The null return below is reached only if throwNullPointer returns.
		ModeDispatcher.throwNullPointer("data must be non-null");
		return null;
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof BytesValue)) return false;
		BytesValue other = (BytesValue) o;
		return Arrays.equals(other.bytes, this.bytes);
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(bytes);
	}

	@Override
	public final String toString() {
		return "Bytes(" + AnimationFactory.formatBytes(bytes) + ")";
	}

}
