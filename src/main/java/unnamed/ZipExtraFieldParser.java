/*
 * Handles one zip extra-field record per call, given its header id and data size, and updates
 * holders shared for a single entry. Header 1 (zip64) may appear only once and must hold at least
 * minLength bytes. Header 10 (NTFS) skips four bytes and passes the rest to a nested parser that
 * fills the time holders. Other ids are ignored, and their data is not read here.
 */
package unnamed;

public final class ZipExtraFieldParser implements u82 {
    public final BooleanHolder zip64Flag;
    public final long minLength;
    public final MutableLong compressedSize;
    public final ru4 input;
    public final MutableLong uncompressedSize;
    public final MutableLong offset;
    public final Holder mtime;
    public final Holder atime;
    public final Holder ctime;

    public ZipExtraFieldParser(BooleanHolder booleanHolder, long j, MutableLong mutableLong, ru4 source, MutableLong mutableLong2, MutableLong mutableLong3, Holder holder, Holder holder2, Holder holder3) {
        this.zip64Flag = booleanHolder;
        this.minLength = j;
        this.compressedSize = mutableLong;
        this.input = source;
        this.uncompressedSize = mutableLong2;
        this.offset = mutableLong3;
        this.mtime = holder;
        this.atime = holder2;
        this.ctime = holder3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int headerId = (Integer) obj;
        long dataSize = (Long) obj2;
        ru4 source = this.input;
        if (headerId != 1) {
            if (headerId == 10) {
                if (dataSize < 4) {
                    unnamed.ZipLogger.fail("bad zip: NTFS extra too short");
                    return null;
                }
                // The four skipped bytes come out of dataSize, so a 36-byte record leaves 32 for
                // the nested parse.
                source.skip(4L);
                ZipExtraParser.readExtraFields(source, (int) (dataSize - 4), new NtfsExtraCallback(this.mtime, source, this.atime, this.ctime));
            }
        } else {
            BooleanHolder booleanHolder = this.zip64Flag;
            if (booleanHolder.enabled) {
                unnamed.ZipLogger.fail("bad zip: zip64 extra repeated");
                return null;
            }
            // The flag is set before the length check, so a record that is too short still counts
            // as the one zip64 record.
            booleanHolder.enabled = true;
            if (dataSize < this.minLength) {
                unnamed.ZipLogger.fail("bad zip: zip64 extra too short");
                return null;
            }
            // 0xFFFFFFFF marks a value stored in the zip64 extra field
            MutableLong mutableLong = this.compressedSize;
            // Values are read in a fixed order: compressed size, uncompressed size, offset. If
            // only the last two are marked, the first long read goes to uncompressed size.
            long j = mutableLong.value;
            mutableLong.value = j == 4294967295L ? source.e() : j;
            MutableLong mutableLong2 = this.uncompressedSize;
            long j2 = mutableLong2.value;
            mutableLong2.value = j2 == 4294967295L ? source.e() : j2;
            MutableLong mutableLong3 = this.offset;
            mutableLong3.value = mutableLong3.value == 4294967295L ? source.e() : mutableLong3.value;
        }
        return md6.a;
    }
}
