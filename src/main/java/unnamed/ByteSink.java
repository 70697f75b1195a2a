/*
 * Declares a byte sink that is also a DataSink and a WritableByteChannel, exposing its buffer and
 * an OutputStream view; the writers declared here return a ByteSink for chaining, while writeFrom
 * returns a long.
 */
package unnamed;

import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

public interface ByteSink extends DataSink, WritableByteChannel {
  SinkBuffer buffer();

  OutputStream outputStream();

  ByteSink write(byte[] bytes);

  ByteSink write(byte[] bytes, int offset, int count);

  long writeFrom(StreamSource source);

  ByteSink writeByte(int i);

  ByteSink writeByteString(ImmutableBytes bytes);

  ByteSink writeDecimalLong(long value);

  ByteSink writeHexLong(long value);

  ByteSink writeInt(int i);

  ByteSink writeShort(int i);

  ByteSink writeUtf8(String str);

  ByteSink emit();

  @Override
  void flush();
}
