/*
 * Reads an HEVC decoder configuration record into the fields a decoder setup needs. The parser
 * makes two passes over the NAL-unit arrays. The first only sums their sizes. The second rewinds
 * and copies each unit, prefixed by NodeAccess.START_CODE, into one buffer, and passes the first
 * unit of any type-33 array to NodeAccess.parseSps for size, chroma, bit depths, aspect ratio and
 * codec string.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class HevcConfig {
    public final int bitDepthChroma;
    public final int bitDepthLuma;
    public final int chromaFormat;
    public final String codecs;
    public final int height;
    public final List initializationData;
    public final int nalLengthSize;
    public final float pixelAspectRatio;
    public final int width;

    public HevcConfig(List list, int i, int i2, int i3, int i4, int i5, int i6, float f, String str) {
        this.initializationData = list;
        this.nalLengthSize = i;
        this.width = i2;
        this.height = i3;
        this.chromaFormat = i4;
        this.bitDepthLuma = i5;
        this.bitDepthChroma = i6;
        this.pixelAspectRatio = f;
        this.codecs = str;
    }

    public static HevcConfig parse(ByteReader byteReader) throws ParseException2 {
        try {
            byteReader.skipBytes(21);
            // The low two bits give the NAL length size minus one; for example 3 gives 4.
            int unsignedByte = (byteReader.readUnsignedByte() & 3) + 1;
            int unsignedByte2 = byteReader.readUnsignedByte();
            int i6 = byteReader.position;
            int i7 = 0;
            for (int i8 = 0; i8 < unsignedByte2; i8++) {
                byteReader.skipBytes(1);
                int unsignedShort = byteReader.readUnsignedShort();
                for (int i9 = 0; i9 < unsignedShort; i9++) {
                    int unsignedShort2 = byteReader.readUnsignedShort();
                    // Each unit adds its length plus 4 for the start code. Example: units of 24
                    // and 30 bytes need 28 + 34 = 62 bytes.
                    i7 += unsignedShort2 + 4;
                    byteReader.skipBytes(unsignedShort2);
                }
            }
            // Rewinds to the first array so the second pass reads the same bytes; without it the
            // copies would start past the arrays.
            byteReader.setPosition(i6);
            byte[] bArr2 = new byte[i7];
            int i12 = -1;
            int i11 = -1;
            int i13 = -1;
            int i14 = -1;
            int i15 = -1;
            // These defaults, -1, 1.0 and a null codec string, remain when no array has type 33; a
            // later type-33 array overwrites an earlier one.
            float f2 = 1.0f;
            String str2 = null;
            int i10 = 0;
            for (int i16 = 0; i16 < unsignedByte2; i16++) {
                // The low six bits of the array header byte are its NAL unit type.
                int unsignedByte3 = byteReader.readUnsignedByte() & 63;
                int unsignedShort3 = byteReader.readUnsignedShort();
                for (int i17 = 0; i17 < unsignedShort3; i17++) {
                    int unsignedShort4 = byteReader.readUnsignedShort();
                    System.arraycopy(NodeAccess.START_CODE, 0, bArr2, i10, 4);
                    i10 += 4;
                    System.arraycopy(byteReader.data, byteReader.position, bArr2, i10, unsignedShort4);
                    if (unsignedByte3 == 33 && i17 == 0) {
                        SpsData parseSps = NodeAccess.parseSps(bArr2, i10, i10 + unsignedShort4);
                        i12 = parseSps.picWidth;
                        i11 = parseSps.picHeight;
                        i13 = parseSps.chromaFormatIdc;
                        i14 = parseSps.bitDepthLuma;
                        i15 = parseSps.bitDepthChroma;
                        f2 = parseSps.pixelAspectRatio;
                        str2 = CodecStrings.buildHevc(parseSps.profileSpace, parseSps.profileIdc, parseSps.profileCompatibility, parseSps.levelIdc, parseSps.tierFlag, parseSps.constraintBytes);
                    }
                    i10 += unsignedShort4;
                    byteReader.skipBytes(unsignedShort4);
                }
            }
            // No units gives an empty list; otherwise the whole start-code-joined buffer is the
            // single entry.
            List list = i7 == 0 ? Collections.EMPTY_LIST : Collections.singletonList(bArr2);
            return new HevcConfig(list, unsignedByte, i12, i11, i13, i14, i15, f2, str2);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw ParseException2.createWithCause(e, "Error parsing HEVC config");
        }
    }
}
