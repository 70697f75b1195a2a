/*
 * Builds a spacing decoration whose base-class arguments depend on its SpacingMode. Equality and
 * hashing use only that mode.
 */
package unnamed;

public final class SpacingItem extends DecorationBase {

    public final SpacingMode spacingMode;

    public SpacingItem(final SpacingMode type) {
        // ZERO passes 2 and every other mode passes 1; only SPACE passes Integer 2 as the third
        // argument, and every other mode passes null, so SPACE gives (spacing, 1, 2) and ZERO
        // gives (spacing, 2, null).
        super(
                DecorationKind.spacing,
                type == SpacingMode.ZERO ? 2 : 1,
                type == SpacingMode.SPACE ? Integer.valueOf(2) : null
        );
        this.spacingMode = type;
    }

    @Override
    public final boolean equals(final Object obj) {
        // Modes are compared with ==, and the base-class arguments are not compared, since they
        // follow from the mode.
        return obj instanceof SpacingItem && this.spacingMode == ((SpacingItem) obj).spacingMode;
    }

    @Override
    public final int hashCode() {
        // Equal items share the same mode, so they always produce the same hash.
        return this.spacingMode.hashCode();
    }
}
