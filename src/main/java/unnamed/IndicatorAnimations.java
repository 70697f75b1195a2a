/*
 * Animates a color through AnimationStates.animateValue. The ValueConverter it needs is kept in
 * the composer's remembered slot so that recompositions reuse it.
 */
package unnamed;

public abstract class IndicatorAnimations {
    static {
        InteractionSourceIndicator.springSpec(0.0f, 0.0f, null, 7);
    }

    public static final ValueHolder rememberIndicatorColorAnimation(long color, PlaybackListener playbackListener, NodeComposer composer, int changedFlags, int defaultFlags) {
        // Bit 2 of defaultFlags, value 4, selects which label is passed to animateValue.
        String label = (defaultFlags & 4) != 0 ? "ColorAnimation" : "IndicatorColorAnimation";
        ColorSpaceInfo colorSpace = ColorValue.colorSpaceOf(color);
        NodeComposerImpl composerImpl = (NodeComposerImpl) composer;
        boolean changed = composerImpl.changed(colorSpace);
        Object remembered = composerImpl.rememberedValue();
        // the converter is rebuilt only when the color space changes
        if (changed || remembered == ComposerEmptyKey.EMPTY) {
            ColorSpaceInfo converterSpace = ColorValue.colorSpaceOf(color);
            ColorConversions toVector = ColorConversions.TO_VECTOR;
            ColorSpaceConversion fromVector = new ColorSpaceConversion(converterSpace, (byte) 10);
            ValueConverter converter = new ValueConverter(toVector, fromVector);
            // Storing the converter lets later calls with the same color space reuse it; assigning
            // it to remembered makes this call use it too.
            composerImpl.updateRememberedValue(converter);
            remembered = converter;
        }
        ValueConverter converter = (ValueConverter) remembered;
        // Moves bits 4 to 6 of changedFlags to bits 7 to 9 (mask 0x380) and bits 7 to 9 to bits 13
        // to 15 (mask 0xe000); for example, 0x10 becomes 0x80.
        return AnimationStates.animateValue(new ColorValue(color), converter, playbackListener, null, label, composerImpl, changedFlags << 3 & 0x380 | changedFlags << 6 & 0xe000, 8);
    }
}
