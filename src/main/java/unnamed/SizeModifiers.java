/*
 * Builds layout modifier entries and appends each one to a ChainedFilter through and(): fill
 * fractions, padding specs, a size spec and alignment modifiers. Alignment modifiers for each
 * orientation are built once in the static block, and the alignment helpers hand back those cached
 * instances. Helpers that take an int mask treat each set bit as an omitted argument and replace
 * that argument with NaN or a default.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

public abstract class SizeModifiers {
    /**
     * A fill fraction of 1.0 on the horizontal axis.
     */
    public static final ColorConstant fillWidth = new ColorConstant(Orientation.Horizontal, 1.0f);
    public static final ColorConstant fillBoth;
    public static final AlignmentModifier widthAlignStart;
    public static final AlignmentModifier widthAlignEnd;
    public static final AlignmentModifier heightAlignTop;
    public static final AlignmentModifier heightAlignBottom;
    public static final AlignmentModifier sizeAlignStart;
    public static final AlignmentModifier sizeAlignEnd;

    static {
        new ColorConstant(Orientation.Vertical, 1.0f);
        fillBoth = new ColorConstant(Orientation.Both, 1.0f);
        // Each modifier pairs an orientation with a TaggedInvoker around the same alignment and
        // the alignment itself. Tag 3 is used for horizontal, 4 for vertical and 5 for both.
        widthAlignStart = new AlignmentModifier(Orientation.Horizontal, new TaggedInvoker(ImageLoaders.alignStart, (byte) 3), ImageLoaders.alignStart);
        widthAlignEnd = new AlignmentModifier(Orientation.Horizontal, new TaggedInvoker(ImageLoaders.alignEnd, (byte) 3), ImageLoaders.alignEnd);
        heightAlignTop = new AlignmentModifier(Orientation.Vertical, new TaggedInvoker(ImageLoaders.alignTop, (byte) 4), ImageLoaders.alignTop);
        heightAlignBottom = new AlignmentModifier(Orientation.Vertical, new TaggedInvoker(ImageLoaders.alignBottom, (byte) 4), ImageLoaders.alignBottom);
        sizeAlignStart = new AlignmentModifier(Orientation.Both, new TaggedInvoker(ImageLoaders.alignTopStart, (byte) 5), ImageLoaders.alignTopStart);
        sizeAlignEnd = new AlignmentModifier(Orientation.Both, new TaggedInvoker(ImageLoaders.alignBottomEnd, (byte) 5), ImageLoaders.alignBottomEnd);
    }

    /**
     * Bits 2, 4 and 8 of i replace f3, f4 and f5 with NaN, and f2 is always kept. For example, i =
     * 6 gives (f2, NaN, NaN, f5), with the last flag false.
     */
    public static ChainedFilter e(ChainedFilter chainedFilter, float f2, float f3, float f4, float f5, int i) {
        if ((i & 2) != 0) {
            f3 = Float.NaN;
        }
        if ((i & 4) != 0) {
            f4 = Float.NaN;
        }
        if ((i & 8) != 0) {
            f5 = Float.NaN;
        }
        return chainedFilter.and(new PaddingSpec(f2, f3, f4, f5, false));
    }

    /**
     * Puts the same value in all four positions, with the flag true.
     */
    public static final ChainedFilter f(ChainedFilter chainedFilter, float f2) {
        return chainedFilter.and(new PaddingSpec(f2, f2, f2, f2, true));
    }

    public static final ChainedFilter a(ChainedFilter chainedFilter, float f2, float f3) {
        return chainedFilter.and(new SizeSpec(f2, f3));
    }

    /**
     * A vertical fill fraction of 0.8.
     */
    public static final ChainedFilter b(ChainedFilter chainedFilter) {
        return chainedFilter.and(new ColorConstant(Orientation.Vertical, 0.8f));
    }

    /**
     * The first and third values are zero, and f2 fills the second and fourth.
     */
    public static final ChainedFilter c(ChainedFilter chainedFilter, float f2) {
        return chainedFilter.and(new PaddingSpec(0.0f, f2, 0.0f, f2, 5));
    }

    /**
     * Bit 1 replaces f2 with NaN. Bit 2 makes the fourth value NaN, and otherwise it is 32. For
     * example, i = 0 gives (0, f2, 0, 32) and i = 3 gives (0, NaN, 0, NaN).
     */
    public static ChainedFilter d(ChainedFilter chainedFilter, float f2, int i) {
        if ((i & 1) != 0) {
            f2 = Float.NaN;
        }
        return chainedFilter.and(new PaddingSpec(0.0f, f2, 0.0f, (i & 2) == 0 ? 32.0f : Float.NaN, 5));
    }

    /**
     * f2 fills the first and third positions and f3 fills the second and fourth, with the flag
     * true.
     */
    public static final ChainedFilter g(ChainedFilter chainedFilter, float f2, float f3) {
        return chainedFilter.and(new PaddingSpec(f2, f3, f2, f3, true));
    }

    /**
     * Returns a standalone spec instead of appending to a chain. f2 fills the first and third
     * positions.
     */
    public static final ChainedFilter h(float f2) {
        return new PaddingSpec(f2, 0.0f, f2, 0.0f, 10);
    }

    public static ChainedFilter i(ChainedFilter chainedFilter) {
        AlignmentModifier alignmentModifier;
        // Comparing alignTop with itself always picks the cached heightAlignTop when equals is
        // reflexive. The other branches cover a bottom alignment or build a fresh modifier.
        if (Intrinsics.areEqual(ImageLoaders.alignTop, ImageLoaders.alignTop)) {
            alignmentModifier = heightAlignTop;
        } else if (Intrinsics.areEqual(ImageLoaders.alignTop, ImageLoaders.alignBottom)) {
            alignmentModifier = heightAlignBottom;
        } else {
            alignmentModifier = new AlignmentModifier(Orientation.Vertical, new TaggedInvoker(ImageLoaders.alignTop, (byte) 4), ImageLoaders.alignTop);
        }
        return chainedFilter.and(alignmentModifier);
    }

    /**
     * The int argument is not read. Comparing alignTopStart with itself selects the cached
     * sizeAlignStart.
     */
    public static ChainedFilter j(ChainedFilter chainedFilter, int i) {
        AlignmentModifier alignmentModifier;
        if (ImageLoaders.alignTopStart.equals(ImageLoaders.alignTopStart)) {
            alignmentModifier = sizeAlignStart;
        } else if (ImageLoaders.alignTopStart.equals(ImageLoaders.alignBottomEnd)) {
            alignmentModifier = sizeAlignEnd;
        } else {
            alignmentModifier = new AlignmentModifier(Orientation.Both, new TaggedInvoker(ImageLoaders.alignTopStart, (byte) 5), ImageLoaders.alignTopStart);
        }
        return chainedFilter.and(alignmentModifier);
    }

    /**
     * Returns the modifier itself rather than appending it. Comparing alignStart with itself
     * selects the cached widthAlignStart.
     */
    public static ChainedFilter k() {
        AlignmentModifier alignmentModifier;
        if (Intrinsics.areEqual(ImageLoaders.alignStart, ImageLoaders.alignStart)) {
            alignmentModifier = widthAlignStart;
        } else if (Intrinsics.areEqual(ImageLoaders.alignStart, ImageLoaders.alignEnd)) {
            alignmentModifier = widthAlignEnd;
        } else {
            alignmentModifier = new AlignmentModifier(Orientation.Horizontal, new TaggedInvoker(ImageLoaders.alignStart, (byte) 3), ImageLoaders.alignStart);
        }
        return alignmentModifier;
    }
}
