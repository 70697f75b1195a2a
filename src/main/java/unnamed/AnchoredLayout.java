/*
 * Derives two int coordinates and a packed center offset from a packed origin and packed size
 * bounds, for subclasses that lay out content. The origin keeps one int in its high 32 bits and
 * one in its low 32 bits. Both setters return early when the value compares equal; otherwise they
 * call recalculate, which keeps x, y and center in step with origin and size.
 */
package unnamed;

public abstract class AnchoredLayout {
    public long origin;
    public long size;
    public long center;
    public int x;
    public int y;

    public AnchoredLayout() {
        this.origin = 0L;
        this.size = Defaults5.DEFAULT_MASK;
        this.center = 0L;
    }

    public abstract void layout(long position, float layer, Callback2 block);

    public final void recalculate() {
        int width = (int)(this.origin >> 0x20);
        int minWidth = SizeBounds.minWidth(this.size);
        int maxWidth = SizeBounds.maxWidth(this.size);
        int height = (int)(this.origin & 0xFFFFFFFFL);
        int minHeight = SizeBounds.minHeight(this.size);
        int maxHeight = SizeBounds.maxHeight(this.size);
        // x comes from the high origin int and y from the low one, each passed to w31.q with the
        // matching minimum and maximum read from the size bounds.
        this.x = w31.q(width, minWidth, maxWidth);
        this.y = w31.q(height, minHeight, maxHeight);
        // The high half is (x minus the high origin int) / 2 and the low half is (y minus the low
        // int) / 2. The low half is masked so that a negative value cannot fill the high bits.
        // Example: high 100 and x 120 give 10; low 50 and y 47 give -3/2 = -1, since the division
        // truncates.
        this.center = ((long)((this.y - ((int)(this.origin & 0xFFFFFFFFL))) / 2) & 0xFFFFFFFFL) | (((long)((this.x - ((int)(this.origin >> 0x20))) / 2)) << 0x20);
    }

    public final void setOrigin(long origin) {
        if(PackedSize.equal(this.origin, origin)) {
            return;
        }
        this.origin = origin;
        this.recalculate();
    }

    public final void setSize(long size) {
        if(SizeBounds.same(this.size, size)) {
            return;
        }
        this.size = size;
        this.recalculate();
    }

    public Object getTag() {
        return null;
    }

    public int getTime() {
        return (int)(this.origin & 0xFFFFFFFFL);
    }

    public int getTx() {
        return (int)(this.origin >> 0x20);
    }
}
