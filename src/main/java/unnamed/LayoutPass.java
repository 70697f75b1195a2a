/*
 * Names four layout passes; the two lookahead passes precede the regular pair in ordinal order.
 */
package unnamed;

public enum LayoutPass {
    LookaheadMeasurement,
    LookaheadPlacement,
    Measurement,
    Placement;

	LayoutPass() {
	}
}
