/*
 * Composable content lambda that calls Dispatcher2.render with the captured theme flag and click
 * handler. With a specified size, it emits a box node bounded by that size and aligned by theme,
 * and renders inside it with an empty modifier. Otherwise it renders directly with the captured
 * modifier. Both branches remember an AnimStateAction around onClick and rebuild it only when
 * onClick changes.
 */
package unnamed;

public final class ShadowContentLambda implements Function2 {
    public final long size;
    public final boolean darkTheme;
    public final ChainedFilter modifier;
    public final ComposeAnimState onClick;

    public ShadowContentLambda(long size2, boolean darkTheme2, ChainedFilter modifier2, ComposeAnimState onClick2) {
        this.size = size2;
        this.darkTheme = darkTheme2;
        this.modifier = modifier2;
        this.onClick = onClick2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Low two bits equal to 2 report that no input changed, which lets the composer skip;
        // skipToGroupEnd below then keeps the earlier output.
        if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            long j = this.size;
            boolean z = this.darkTheme;
            ChainedFilter chainedFilter = this.modifier;
            ComposeAnimState composeAnimState = this.onClick;
            ComposerEmptyMarker composerEmptyMarker = ComposerEmptyKey.EMPTY;
            // the packed value marks an unspecified size
            if (j != 9205357640488583168L) {
                // Each branch opens its own replace group key, so switching between sized and
                // unsized content replaces the group instead of reusing it.
                composerImpl.startReplaceGroup(3458246);
                BoxAlignment boxAlignment = z ? ContentAlignmentUtils.darkAlignment : ContentAlignmentUtils.lightAlignment;
                ChainedFilter sizedModifier = SizeModifiers.sizeIn(chainedFilter, DpSize.unpackWidth(j), DpSize.unpackHeight(j), 0.0f, 0.0f, 12);
                BoxLayout boxLayout = BoxLayouts.rememberMeasurePolicy(boxAlignment, Alignments.contentAlignment, composerImpl, 0);
                int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionLocals localMap = composerImpl.currentCompositionLocalMap();
                ChainedFilter materialized = PaddingModifiers.materialize(composerImpl, sizedModifier);
                ComposeApplier nodeFactory = DefaultValues.textStyle;
                // While inserting, a new node is created from the factory. On recomposition the
                // existing node is reused, and only its properties are set below.
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposerSetters.set(composerImpl, DefaultValues.tertiaryColors, boxLayout);
                ComposerSetters.set(composerImpl, DefaultValues.secondaryColors, localMap);
                Integer valueOf = hashCode;
                ComposerSetters.set(composerImpl, DefaultValues.surfaceColors, valueOf);
                ComposerSetters.update(composerImpl, DefaultValues.shapes);
                ComposerSetters.set(composerImpl, DefaultValues.primaryColors, materialized);
                boolean changed = composerImpl.changed(composeAnimState);
                Object remembered = composerImpl.rememberedValue();
                // The empty marker means nothing has been remembered yet in this slot, as on first
                // composition.
                if (changed || remembered == composerEmptyMarker) {
                    remembered = new AnimStateAction(composeAnimState, (byte) 0);
                    composerImpl.updateRememberedValue(remembered);
                }
                // The box carries the size, so the inner render gets the empty modifier.
                Dispatcher2.render(ModifierCompanion.EMPTY, (ActionCallable) remembered, z, composerImpl, 6);
                // Closes the node first and then the replace group, matching the order in which
                // they were opened.
                composerImpl.end(true);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(4389176);
                boolean changed2 = composerImpl.changed(composeAnimState);
                Object remembered2 = composerImpl.rememberedValue();
                if (changed2 || remembered2 == composerEmptyMarker) {
                    remembered2 = new AnimStateAction(composeAnimState, (byte) 1);
                    composerImpl.updateRememberedValue(remembered2);
                }
                // Without a size, the captured modifier goes straight to render.
                Dispatcher2.render(chainedFilter, (ActionCallable) remembered2, z, composerImpl, 0);
                composerImpl.end(false);
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
