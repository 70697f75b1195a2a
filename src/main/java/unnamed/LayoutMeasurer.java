/*
 * Measure policy that runs a stored block to measure subcomposed content. It first copies layout
 * direction, density and font scale from the measure context into the shared scope. The block then
 * runs with either the lookahead scope or the normal scope, and its result is wrapped in a
 * MeasuredResult together with the state and the matching index.
 */
package unnamed;

import java.util.List;

public final class LayoutMeasurer extends NamedMeasurePolicy {
    public final SubcomposeState state;
    public final BiCallback block;

    public LayoutMeasurer(SubcomposeState state,
                          BiCallback block,
                          String name) {
        super(name);
        this.state = state;
        this.block = block;
    }


    public final SizedContent measure_3p2s80s(MeasureContext measure,
                                        List measurables,
                                        long constraints) {
        state.scope.layoutDirection = measure.getLayoutDirection();
        state.scope.density = measure.getDensity();
        state.scope.fontScale = measure.getFontScale();
        SizedContent result;
        // The lookahead scope is used only when this pass is not itself a lookahead pass and the
        // root has a lookahead root; every other case takes the normal scope.
        if (!measure.isLookingAhead() && this.state.root.lookaheadRoot != null) {
            // The index is reset to 0 before the block runs, and MeasuredResult receives its value
            // as read after the block; byte 0 marks the lookahead branch and byte 1 the normal
            // one.
            this.state.lookaheadIndex = 0;
            SizedContent lookaheadContent = (SizedContent) this.block.invoke(this.state.lookaheadScope, new PackedConstraints(constraints));
            result = new MeasuredResult(lookaheadContent, this.state, this.state.lookaheadIndex, lookaheadContent, (byte) 0);
        } else {
            this.state.scopeIndex = 0;
            SizedContent content = (SizedContent) this.block.invoke(this.state.scope, new PackedConstraints(constraints));
            result = new MeasuredResult(content, this.state, this.state.scopeIndex, content, (byte) 1);
        }

        return result;
    }


}
