/*
 * Builds a BufferReader over a raw byte array, read in the given byte order.
 */
package unnamed;

import java.nio.ByteOrder;

public interface BufferReaderFactory {
    BufferReader createReader(byte[] rawData, ByteOrder byteOrder);
}
