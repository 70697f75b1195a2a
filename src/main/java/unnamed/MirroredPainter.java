/*
 * Paints a VectorRenderer, flipped horizontally when mirroring is on and the layout is right to
 * left. Alpha and color filter are stored by the apply methods and passed to every draw. The
 * intrinsic size is the packed value held in positionState.
 */
package unnamed;

public final class MirroredPainter extends Painter {

    public ColorFilter2 colorFilter;
    public final MutableState positionState = Dispatcher2.mutableStateOf(new SizeValue(0L));
    public final MutableState mirrorEnabled = Dispatcher2.mutableStateOf(Boolean.FALSE);
    public final VectorRenderer painter;
    public final MutableState shaderState;
    public float alpha;

    public MirroredPainter(VectorGroup shader) {
        this.painter = new VectorRenderer(shader);
        // Gives the renderer a callback bound to this painter.
        this.painter.invalidateCallback = new NestedScopeFactory(this, (byte) 24);
        this.shaderState = new MutableState(Unit.INSTANCE, ImageLoaders.MUTATION_POLICY);
        this.alpha = 1.0F;
    }

    @Override
    public final boolean applyAlpha(float f) {
        this.alpha = f;
        return true;
    }

    @Override
    public final boolean applyColorFilter(ColorFilter2 colorFilter2) {
        this.colorFilter = colorFilter2;
        return true;
    }

    @Override
    public final long getIntrinsicSize() {
        return ((SizeValue) this.positionState.getValue()).packed;
    }

    @Override
    public final void onDraw(DrawingScope drawScope) {
        ColorFilter2 filter = this.colorFilter;
        if (filter == null) {
            // An explicitly applied filter wins; otherwise the renderer's own colorFilterState
            // supplies the filter.
            filter = (ColorFilter2) this.painter.colorFilterState.getValue();
        }
        // Both conditions are needed: with mirroring off, or in a left-to-right layout, the else
        // branch draws unflipped.
        if (((Boolean) this.mirrorEnabled.getValue()).booleanValue() && drawScope.getLayoutDirection() == LayoutDir.Rtl) {
            long size2 = drawScope.getCenter();
            CallConfig drawContext = drawScope.getDrawContext();
            // The size is saved before the transform so that restoreCanvas in the finally block
            // can undo the flip even if drawing throws.
            long save = drawContext.getSize();
            drawContext.getCanvas().save();
            try {
                // Flip horizontally around the center for right-to-left layouts
                TypedHolder graphics = (TypedHolder) drawContext.transform;
                graphics.scaleAround(-1.0f, 1.0f, size2);
                this.painter.draw(drawScope, this.alpha, filter);
            } finally {
                CodecUtils.restoreCanvas(drawContext, save);
            }
        } else {
            this.painter.draw(drawScope, this.alpha, filter);
        }
        this.shaderState.getValue();
    }

}
