package unnamed;

/**
 * Context element carrying a float value.
 */
public interface KeyedFloatValue extends ContextElement {
    /**
     * Every implementation reports ImageLoaders.FLOAT_VALUE_KEY, so all share one key.
     */
    @Override
    default ContextKey getKey() {
        return ImageLoaders.FLOAT_VALUE_KEY;
    }

    /**
     * Returns the float value carried by this element.
     */
    float getAlpha();
}
