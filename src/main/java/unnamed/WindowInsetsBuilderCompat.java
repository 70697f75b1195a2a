package unnamed;

import android.view.WindowInsets;

/**
 * Builds window insets on top of a platform {@link WindowInsets.Builder}.
 */
public class WindowInsetsBuilderCompat extends WindowInsetsConsumer {
    public final WindowInsets.Builder builder;

    /**
     * Creates a new builder instance with no insets information.
     */
    public WindowInsetsBuilderCompat() {
        super();
        // Starts an empty platform builder with no insets set.
        builder = WindowInsetsBuilders.createBuilder();
    }

    /**
     * Creates a new builder instance starting from existing insets.
     * @param inset the insets to start from
     */
    public WindowInsetsBuilderCompat(final WindowInsetsWrapper inset) {
        super(inset);
        final WindowInsets insets = inset.toWindowInsets();
        // Null platform insets from the wrapper start an empty builder rather than failing.
        builder = insets != null ? WindowInsetsBuilders.createBuilder(insets) : WindowInsetsBuilders.createBuilder();
    }

    @Override
    public WindowInsetsWrapper getInsets() {
        // applyInsets runs before build so pending values reach the builder first.
        applyInsets();
        final WindowInsetsWrapper result = WindowInsetsWrapper.fromWindowInsets(builder.build(), null);
        final InsetsImpl impl = result.impl;
        // After building, the per-type array and rects are copied from this consumer onto the
        // result. The cutout is always cleared to null, whatever the builder held.
        impl.setInsetsArray(typeInsets);
        impl.setDisplayCutout(null);
        impl.setBoundingRects(visibleRects);
        impl.setInternalBoundingRects(boundingRects);
        return result;
    }

    /**
     * Sets the mandatory system gesture insets.
     */
    @Override
    public void applyMandatorySystemGestureInsets(final InsetsValue value) {
        // Each apply method converts the value and writes it into the builder. A later call for
        // the same type replaces the earlier one.
        WindowInsetsBuilders.setMandatorySystemGestureInsets(builder, value.toPlatformInsets());
    }

    /**
     * Sets the stable insets.
     */
    @Override
    public void applyStableInsets(final InsetsValue result) {
        WindowInsetsBuilders.setStableInsets(builder, result.toPlatformInsets());
    }

    /**
     * Sets the system gesture insets.
     */
    @Override
    public void applySystemGestureInsets(final InsetsValue value) {
        WindowInsetsBuilders.setSystemGestureInsets(builder, value.toPlatformInsets());
    }

    /**
     * Sets the system window insets.
     */
    @Override
    public void applySystemInsets(final InsetsValue insets) {
        WindowInsetsBuilders.setSystemWindowInsets(builder, insets.toPlatformInsets());
    }

    /**
     * Sets the tappable element insets.
     */
    @Override
    public void applyTappableInsets(final InsetsValue result) {
        WindowInsetsBuilders.setTappableElementInsets(builder, result.toPlatformInsets());
    }
}
