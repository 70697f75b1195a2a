/*
 * Places a child layout at an offset computed from the gap between a container size and the
 * child's size, scaled by a bias.
 */
package unnamed;

public final class CenterOffsetAction extends u13 implements Callback2 {
    public final SizeOffsetNode owner;
    public final AnchoredLayout offset;
    public final long size;

    public CenterOffsetAction(SizeOffsetNode owner, AnchoredLayout offset, long size) {
        super(1);
        this.owner = owner;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final Object invoke(Object obj) {
        PlacementReceiver layout = (PlacementReceiver) obj;
        // getClass() here only forces a null check, throwing NullPointerException if
        // animationState is null.
        this.owner.animationState.getClass();
        AnchoredLayout anchoredLayout = this.offset;
        // both sizes are packed as (first << 32) | second
        long placeableSize = ((long) anchoredLayout.x << 32) | (anchoredLayout.y & 4294967295L);
        long size = this.size;
        // The bias works out to 0, so both offsets round to 0. With a size of 100x40 and a child
        // of 60x20, the half-gaps are 20 and 10, and multiplying by 0 gives a (0, 0) placement.
        float bias = 1.0f + (-1.0f);
        int offsetX = Math.round(bias * ((((int) (size >> 32)) - ((int) (placeableSize >> 32))) / 2.0f));
        PlacementReceiver.placeAt(layout, anchoredLayout,
                Math.round(bias * ((((int) (size & 4294967295L)) - ((int) (placeableSize & 4294967295L))) / 2.0f)) & 4294967295L
                | (long) offsetX << 32);
        return md6.a;
    }
}
