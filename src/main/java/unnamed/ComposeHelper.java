/*
 * Composes a container node and supplies measure policies keyed by alignment. AnimatedContainer
 * opens a restart group and emits or reuses a node. It sets the style, composition locals,
 * resolved modifier and compound key hash on that node, then registers a ContainerUpdate so the
 * call can rerun. Two prebuilt maps hold an IndicationPolicy for each of nine alignments, one map
 * per flag value; getIndication reads from them. applyNodeIndication packs an offset and a size
 * into longs and places the child at the aligned position.
 */
package unnamed;

public abstract class ComposeHelper {

    /**
     * Both maps are built during class initialisation, before any lookup can reach them.
     */
    public static final SlotArrays ENABLED_MAP = createIndicationMap(true);

    public static final SlotArrays DISABLED_MAP = createIndicationMap(false);

    public static final IndicationStyle DEFAULT_STYLE = IndicationStyle.DEFAULT;

    public static final void AnimatedContainer(ChainedFilter content, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-211209833);
        // Bit value 4 marks the content as changed and 2 as unchanged, OR-ed with the caller's
        // bits; e.g. unchanged content with changed 0 gives dirty 2, so (dirty & 3) equals 2.
        int dirty = (composerImpl.changed(content) ? 4 : 2) | changed;

        // shouldExecute receives bit 0 of dirty and whether the low two bits differ from 2; when
        // it returns false, the previous group content is skipped.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            int hash = Long.hashCode(composerImpl.compositeKeyHash);
            ChainedFilter resolvedModifier = PaddingModifiers.resolveFilter(composerImpl, content);
            CompositionLocals locals = composerImpl.currentCompositionLocalScope();

            NodeFactory factory = DefaultValues.textStyle;

            composerImpl.beginNode();
            // While inserting, a new node is created with the factory; otherwise the node already
            // at this position is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }

            // Style, locals, a default, the resolved modifier and the key hash are applied to the
            // current node before endNode closes it.
            ComposerSetters.set(composerImpl, DefaultValues.tertiaryColors, DEFAULT_STYLE);
            ComposerSetters.set(composerImpl, DefaultValues.secondaryColors, locals);
            ComposerSetters.setDefault(composerImpl, DefaultValues.shapes);
            ComposerSetters.set(composerImpl, DefaultValues.primaryColors, resolvedModifier);
            ComposerSetters.set(composerImpl, DefaultValues.surfaceColors, Integer.valueOf(hash));
            composerImpl.endNode(true);
        } else {
            composerImpl.skipToGroupEnd();
        }

        RestartScope scope = composerImpl.endRestartGroup();

        // A null scope registers nothing; otherwise ContainerUpdate captures the same content and
        // changed bits for the next recomposition.
        if (scope != null) {
            scope.updateBlock = new ContainerUpdate(content, changed, (byte) 1);
        }
    }

    public static final MeasurePolicy getIndication(Alignment alignment, boolean minWidth) {
        SlotArrays map = minWidth ? ENABLED_MAP : DISABLED_MAP;
        // Alignments outside the nine map keys get a fresh IndicationPolicy on every call instead
        // of a cached one.
        MeasurePolicy indication = (MeasurePolicy) map.get(alignment);
        return indication == null ? new IndicationPolicy(alignment, minWidth) : indication;
    }

    public static final void applyNodeIndication(PlacementScope placementScope, AnchoredLayout indicated, NodeHolder iNode, LayoutInfo layoutDirection, int availableWidth, int availableHeight, Alignment defaultAlignment) {
        ModifierNode modifierNode;

        Object node = iNode.getNode();
        if (node instanceof ModifierNode) {
            modifierNode = (ModifierNode) node;
        } else {
            modifierNode = null;
        }

        // A ModifierNode with a non-null nodeState overrides the default alignment passed in.
        if (modifierNode != null && (modifierNode.nodeState != null)) {
            defaultAlignment = modifierNode.nodeState;
        }

        // x goes in the high 32 bits and y in the low 32, masked so a negative y cannot fill the
        // high half; e.g. x=3, y=5 gives 0x0000000300000005.
        long parentOffset = (((long) indicated.x) << 32) | (indicated.y & 0xffffffffL);
        // Width and height are packed the same way, with width high and height low.
        long parentSize = ((((long) availableWidth) << 32) | (((long) availableHeight) & 4294967295L));

        long offset = defaultAlignment.align(parentOffset, parentSize, layoutDirection);
        PlacementScope.place(placementScope, indicated, offset);
    }

    public static final SlotArrays createIndicationMap(boolean usePrimaryDirectionOnly) {
        // The initial capacity of 9 matches the nine alignments put below.
        SlotArrays map = new SlotArrays(9);

        BothAlignment topStart = ImageLoaders.TOP_START;
        map.put(topStart, new IndicationPolicy(topStart, usePrimaryDirectionOnly));

        BothAlignment topCenter = ImageLoaders.TOP_CENTER;
        map.put(topCenter, new IndicationPolicy(topCenter, usePrimaryDirectionOnly));

        BothAlignment topEnd = ImageLoaders.TOP_END;
        map.put(topEnd, new IndicationPolicy(topEnd, usePrimaryDirectionOnly));

        BothAlignment centerStart = ImageLoaders.CENTER_START;
        map.put(centerStart, new IndicationPolicy(centerStart, usePrimaryDirectionOnly));

        BothAlignment center = ImageLoaders.CENTER;
        map.put(center, new IndicationPolicy(center, usePrimaryDirectionOnly));

        BothAlignment centerEnd = ImageLoaders.CENTER_END;
        map.put(centerEnd, new IndicationPolicy(centerEnd, usePrimaryDirectionOnly));

        BothAlignment bottomStart = ImageLoaders.BOTTOM_START;
        map.put(bottomStart, new IndicationPolicy(bottomStart, usePrimaryDirectionOnly));

        BothAlignment bottomCenter = ImageLoaders.BOTTOM_CENTER;
        map.put(bottomCenter, new IndicationPolicy(bottomCenter, usePrimaryDirectionOnly));

        BothAlignment bottomEnd = ImageLoaders.BOTTOM_END;
        map.put(bottomEnd, new IndicationPolicy(bottomEnd, usePrimaryDirectionOnly));

        return map;
    }
}
