/*
 * Parses a "Format:" line into the column positions of its start, end, style and text fields, plus
 * the field count. parse returns null unless start, end and text are all present; a missing style
 * stays -1. matchesFlags reuses the same int fields for a separate bitmask comparison.
 */
package unnamed;

import android.text.TextUtils;

public final class SsaEventFormat {
    public int startIndex;
    public int endIndex;
    public int styleIndex;
    public int textIndex;
    public int fieldCount;

    public static SsaEventFormat parse(String str) {
        ArgChecks.checkArgument(str.startsWith("Format:"));
        // substring(7) drops the seven characters of "Format:"; for "Format: Layer, Start, End,
        // Style, Text" the trimmed names give start 1, end 2, style 3, text 4 and five fields.
        String[] split = TextUtils.split(str.substring(7), ",");
        int i3 = -1;
        int i5 = -1;
        int i6 = -1;
        int i7 = -1;
        for (int i8 = 0; i8 < split.length; i8++) {
            String lower = StringUtil.toLowerInvariant(split[i8].trim());
            // Matching is case-insensitive after trimming; unknown names are ignored, and a
            // repeated name keeps its last index.
            switch (lower) {
                case "text":
                    i3 = i8;
                    break;
                case "start":
                    i5 = i8;
                    break;
                case "style":
                    i6 = i8;
                    break;
                case "end":
                    i7 = i8;
                    break;
                default:
                    break;
            }
        }
        if (i5 == -1 || i7 == -1 || i3 == -1) {
            return null;
        }
        int i4 = split.length;
        SsaEventFormat ssaEventFormat = new SsaEventFormat();
        ssaEventFormat.startIndex = i5;
        ssaEventFormat.endIndex = i7;
        ssaEventFormat.styleIndex = i6;
        ssaEventFormat.textIndex = i3;
        ssaEventFormat.fieldCount = i4;
        return ssaEventFormat;
    }

    // The fields are read as a mask (startIndex) and four positions. Each 3-bit group of the mask
    // lists the accepted outcomes of one comparison: 1 = greater, 2 = equal, 4 = less.
    public boolean matchesFlags() {
        // With startIndex 1, textIndex 4 and endIndex 2, only the first group is set; 4 > 2 gives
        // 1, and 1 & 1 is nonzero, so the result is true.
        int flags = this.startIndex;
        // Defaults to 2 (equal) for the last comparison, which sets 1 or 4 below when the values
        // differ.
        int i = 2;
        // A group that is all zero is skipped, so a mask of 0 always matches.
        if ((flags & 7) != 0) {
            int textIndex = this.textIndex;
            int endIndex = this.endIndex;
            if (((textIndex > endIndex ? 1 : textIndex == endIndex ? 2 : 4) & flags) == 0) {
                return false;
            }
        }
        if ((flags & 0x70) != 0) {
            int textIndex = this.textIndex;
            int styleIndex = this.styleIndex;
            if (((textIndex > styleIndex ? 1 : textIndex == styleIndex ? 2 : 4) << 4 & flags) == 0) {
                return false;
            }
        }
        if ((flags & 0x700) != 0) {
            int fieldCount = this.fieldCount;
            int endIndex = this.endIndex;
            if (((fieldCount > endIndex ? 1 : fieldCount == endIndex ? 2 : 4) << 8 & flags) == 0) {
                return false;
            }
        }
        if ((flags & 0x7000) != 0) {
            int fieldCount = this.fieldCount;
            int styleIndex = this.styleIndex;
            if (fieldCount > styleIndex) {
                i = 1;
            } else if (fieldCount != styleIndex) {
                i = 4;
            }
            if ((i << 12 & flags) == 0) {
                return false;
            }
        }
        return true;
    }
}
