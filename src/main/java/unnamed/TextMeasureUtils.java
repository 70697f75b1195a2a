/*
 * Lays out text with AnimationFactory.i and returns its size, converted by n06.b, packed into one
 * long; measureDefault measures PLACEHOLDER on one line.
 */
package unnamed;

public abstract class TextMeasureUtils {
    public static final String PLACEHOLDER = kr5.u(10, "");

    // packs width into the high and height into the low 32 bits
    public static final long measurePacked(l36 textStyle, gb1 density, b32 fontResolver, String str, int maxLines) {
        ff layout = AnimationFactory.i(str, textStyle, vt0.b(0, 0, 0, 0, 15), density, fontResolver, maxLines, 64);
        int width = n06.b(layout.a.c());
        int height = n06.b(layout.b());
        // Masking the height stops a sign-extended int from overwriting the width bits; width 200
        // and height 40 pack to 200 * 2^32 + 40 = 858993459240.
        return ((long) width << 32) | (height & 4294967295L);
    }

    public static long measureDefault(l36 textStyle, gb1 density, b32 fontResolver) {
        return measurePacked(textStyle, density, fontResolver, PLACEHOLDER, 1);
    }
}
