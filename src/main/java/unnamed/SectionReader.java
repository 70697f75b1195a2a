/*
 * Decodes one binary section held in a ByteBuffer into a CommentHeader that carries at most one
 * part. A BitReader and a ByteReader are reset over the same backing array. The bit reader pulls a
 * 33-bit pts, a 12-bit length and an 8-bit type code from the fixed header, while the byte reader
 * skips that header and reads the body that the type code selects. Timestamps in the body are
 * mapped through a TimeConverter that is kept across calls and rebuilt whenever the section
 * header's offset differs from the converter's lastValue.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SectionReader extends Section {
    /**
     * Kept between calls and replaced by parseSection when the incoming offset does not match; it
     * starts null unless assigned, so the first call then builds one.
     */
    public TimeConverter timeConverter;
    /**
     * Both readers are reused and reset on each call, so positions from one section never carry
     * into the next.
     */
    public final ByteReader byteReader;
    public final BitReader bitReader;



    public SectionReader() {
        byteReader = new ByteReader();
        bitReader = new BitReader();
    }


    @Override
    public final CommentHeader parseSection(SectionHeader sectionHeader, ByteBuffer data) {
        SectionPart sectionPart;
        int remainder;
        ByteReader byteReader = this.byteReader;
        BitReader bitReader = this.bitReader;
        TimeConverter timeConverter = this.timeConverter;
        // sameOffset stays false when there is no converter yet, which forces a new one below.
        boolean sameOffset = false;
        if (timeConverter != null) {
            long offset = sectionHeader.offset;
            long lastValue;
            // lastValue is read while holding the converter's own monitor.
            synchronized (timeConverter) {
                lastValue = timeConverter.lastValue;
            }
            sameOffset = offset == lastValue;
        }
        if (!sameOffset) {
            // The new converter is built from the header timestamp and initialised with timestamp
            // minus offset; for example, timestamp 1000 and offset 200 pass 800 to init.
            this.timeConverter = new TimeConverter(sectionHeader.timestamp);
            timeConverter = this.timeConverter;
            timeConverter.init(sectionHeader.timestamp - sectionHeader.offset);
        }
        // The buffer must be array-backed, since ByteBuffer.array() throws otherwise; both readers
        // are handed that array and limit().
        byte[] listLength = data.array();
        remainder = data.limit();
        byteReader.reset(remainder, listLength);
        bitReader.reset(remainder, listLength);
        // The bit reader consumes 39 + 33 + 20 + 12 + 8 = 112 bits, exactly 14 bytes, which is why
        // the byte reader skips 14 bytes to land on the body.
        bitReader.skipBits(39);
        // 33-bit value: 1 high bit followed by 32 low bits
        long pts = (((long) bitReader.readBits(1)) << 32) | ((long) bitReader.readBits(32));
        bitReader.skipBits(20);
        // remainder is reused: first the buffer limit, now a 12-bit length field that only the raw
        // case reads.
        remainder = bitReader.readBits(12);
        // objectCount first serves as the 8-bit width of the type code, then in the list case as
        // the entry count.
        int objectCount = 8;
        int sectionCount = bitReader.readBits(objectCount);
        byteReader.skipBytes(14);
        // Unknown type codes reach default and produce an empty CommentHeader rather than an
        // exception.
        switch(sectionCount) {
            case 0:
                sectionPart = new EmptyBody();
                break;
            case 4: {
                // One count byte, then that many entries; a count of 0 yields an empty
                // ServiceTable.
                objectCount = byteReader.readUnsignedByte();
                ArrayList<ServiceEntry> serviceEntries = new ArrayList<ServiceEntry>(objectCount);
                for (int entryIndex = 0; entryIndex < objectCount; entryIndex++) {
                    long eventId = byteReader.readUnsignedInt();
                    // Only the top bit of this byte matters; when it is set, no further bytes are
                    // read for the entry and its fields get zeros, false and the
                    // -9223372036854775807L value used for absent times.
                    boolean cancelled = (byteReader.readUnsignedByte() & 0x80) != 0;
                    ArrayList<SubEntry> subEntries = new ArrayList<SubEntry>();
                    boolean outOfNetwork;
                    boolean programSplice;
                    boolean autoReturn;
                    int pid;
                    int packetSize;
                    int frameSize;
                    long timestamp;
                    long duration;
                    if (!cancelled) {
                        int flags = byteReader.readUnsignedByte();
                        outOfNetwork = (flags & 0x80) != 0;
                        programSplice = (flags & 0x40) != 0;
                        boolean hasDuration = (flags & 0x20) != 0;
                        // With the 0x40 bit set, a single four-byte time follows; otherwise a
                        // count byte and that many tag-plus-four-byte-time pairs follow. These
                        // times are kept as read and never passed through the converter.
                        timestamp = programSplice ? byteReader.readUnsignedInt() : -9223372036854775807L;
                        if (!programSplice) {
                            int subEntryCount = byteReader.readUnsignedByte();
                            subEntries = new ArrayList<SubEntry>(subEntryCount);
                            for (int i = 0; i < subEntryCount; i++) {
                                int tag = byteReader.readUnsignedByte();
                                long subTimestamp = byteReader.readUnsignedInt();
                                subEntries.add(new SubEntry(tag, subTimestamp));
                            }
                        }
                        // Example: a flag byte with low bit 0 and 90000 ticks gives 90000 * 1000 /
                        // 90 = 1,000,000 µs; multiplying first keeps precision, and the 33-bit
                        // maximum times 1000 still fits in a long.
                        if (hasDuration) {
                            long durationFlags = byteReader.readUnsignedByte();
                            autoReturn = (durationFlags & 0x80L) != 0L;
                            // 90 kHz ticks to microseconds
                            duration = ((durationFlags & 1L) << 32 | byteReader.readUnsignedInt()) * 1000L / 90L;
                        } else {
                            autoReturn = false;
                            duration = -9223372036854775807L;
                        }
                        pid = byteReader.readUnsignedShort();
                        packetSize = byteReader.readUnsignedByte();
                        frameSize = byteReader.readUnsignedByte();
                    } else {
                        outOfNetwork = false;
                        programSplice = false;
                        autoReturn = false;
                        pid = 0;
                        packetSize = 0;
                        frameSize = 0;
                        timestamp = -9223372036854775807L;
                        duration = -9223372036854775807L;
                    }
                    serviceEntries.add(new ServiceEntry(eventId, cancelled, outOfNetwork, programSplice, subEntries, timestamp, autoReturn, duration, pid, packetSize, frameSize));
                }
                sectionPart = new ServiceTable(serviceEntries);
                break;
            }
            case 5: {
                // One event with the same field order as a list entry above, plus a 0x10 flag that
                // suppresses every time read.
                long eventId = byteReader.readUnsignedInt();
                boolean cancelled = (byteReader.readUnsignedByte() & 0x80) != 0;

                List list = Collections.emptyList();

                boolean outOfNetwork;
                boolean programSplice;
                boolean immediate;
                boolean autoReturn;
                int pid;
                int maxBitrate;
                int minBitrate;
                long timestamp;
                long duration = -9223372036854775807L;

                if (!cancelled) {
                    int flags = byteReader.readUnsignedByte();
                    outOfNetwork = (flags & 0x80) != 0;
                    programSplice = (flags & 0x40) != 0;
                    boolean hasDuration = (flags & 0x20) != 0;
                    immediate = (flags & 0x10) != 0;
                    // Times in this branch are read through PtsReader.readTimestamp, which also
                    // receives pts.
                    timestamp = programSplice && !immediate ? PtsReader.readTimestamp(pts, byteReader) : -9223372036854775807L;

                    if (!programSplice) {
                        int entryCount = byteReader.readUnsignedByte();
                        ArrayList<TableEntry> authors = new ArrayList<TableEntry>(entryCount);
                        for (int i = 0; i < entryCount; i++) {
                            int tag = byteReader.readUnsignedByte();
                            long entryTime;
                            // When the 0x10 flag is set, no time bytes are read per entry, so each
                            // entry consumes just its tag byte.
                            if (!immediate) {
                                entryTime = PtsReader.readTimestamp(pts, byteReader);
                            } else {
                                entryTime = -9223372036854775807L;
                            }
                            // Each entry stores both the raw time and its converted value, even
                            // when the time is the absent value.
                            authors.add(new TableEntry(tag, entryTime, timeConverter.convert(entryTime)));
                        }
                        list = authors;
                    }

                    if (hasDuration) {
                        long durationFlags = byteReader.readUnsignedByte();
                        autoReturn = (durationFlags & 0x80L) != 0L;
                        // 90 kHz ticks to microseconds
                        duration = ((durationFlags & 1L) << 32 | byteReader.readUnsignedInt()) * 1000L / 90L;
                    } else {
                        autoReturn = false;
                    }

                    pid = byteReader.readUnsignedShort();
                    maxBitrate = byteReader.readUnsignedByte();
                    minBitrate = byteReader.readUnsignedByte();
                } else {
                    outOfNetwork = false;
                    programSplice = false;
                    immediate = false;
                    autoReturn = false;
                    pid = 0;
                    maxBitrate = 0;
                    minBitrate = 0;
                    timestamp = -9223372036854775807L;
                    duration = -9223372036854775807L;
                }

                // list stays empty when the event is cancelled or the 0x40 bit is set.
                sectionPart = new ExtendedTable(eventId, cancelled, outOfNetwork, programSplice, immediate, timestamp, timeConverter.convert(timestamp), list, autoReturn, duration, pid, maxBitrate, minBitrate);
                break;
            }
            case 6: {
                // One timestamp read against pts, stored together with its converted value.
                long timestamp = PtsReader.readTimestamp(pts, byteReader);
                sectionPart = new PtsReader(timestamp, timeConverter.convert(timestamp));
                break;
            }
            case 255: {
                long identifier = byteReader.readUnsignedInt();
                // The 12-bit length counts the four identifier bytes, so a length of 20 yields a
                // 16-byte payload; a length under 4 makes the size negative and new byte[] throws
                // NegativeArraySizeException.
                int sum = remainder - 4;
                byte[] bytes = new byte[sum];

                byteReader.readBytes(bytes, 0, sum);

                sectionPart = new RawSection(identifier, bytes, pts);

                break;
            }
            default:
                sectionPart = null;
        }
        // A null part gives an empty header; otherwise the one part is wrapped in a single-element
        // array.
        if(sectionPart == null) {
            return new CommentHeader();
        } else {
            return new CommentHeader(new HeaderEntry[]{sectionPart});
        }
    }
}
