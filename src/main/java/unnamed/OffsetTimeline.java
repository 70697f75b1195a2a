/*
 * Output buffer that is also a segment timeline and shifts a delegate timeline by offset. Time
 * queries subtract offset before they reach the delegate, and times it returns get offset added
 * back. The delegate must be set before any query and is cleared on release. attach hands the
 * buffer back either to a decoder's free list or to a releaser, chosen by the constructor that
 * built it.
 */
package unnamed;

import java.util.List;

public final class OffsetTimeline extends OutputBufferBase implements SegmentTimeline {
    public Object owner;

    public long offset;
    public final byte kind;
    public SegmentTimeline delegate = null;

    public OffsetTimeline(BufferReleaser releaser) {
        super((byte) 2);
        this.kind = (byte) 1;
        this.owner = releaser;
    }

    @Override // unnamed.SegmentTimeline
    public int getIndexAtTime(long j) {
        SegmentTimeline timeline = this.delegate;
        timeline.getClass();
        // With offset 1000, a query for time 1500 asks the delegate for the index at 500.
        return timeline.getIndexAtTime(j - this.offset);
    }

    @Override // unnamed.SegmentTimeline
    public long getTimeAtIndex(int i) {
        SegmentTimeline timeline = this.delegate;
        timeline.getClass();
        // If the delegate's index holds time 500 and offset is 1000, the caller sees 1500.
        return timeline.getTimeAtIndex(i) + this.offset;
    }

    @Override // unnamed.SegmentTimeline
    public List getSegmentsAt(long j) {
        SegmentTimeline timeline = this.delegate;
        timeline.getClass();
        return timeline.getSegmentsAt(j - this.offset);
    }

    @Override // unnamed.SegmentTimeline
    public int getSize() {
        SegmentTimeline timeline = this.delegate;
        timeline.getClass();
        return timeline.getSize();
    }

    @Override // unnamed.OutputBufferBase
    public void release() {
        super.release();
        this.delegate = null;
    }

    @Override // unnamed.OutputBufferBase
    public void attach() {
        // Kind 0 comes from the no-argument constructor and needs owner to be an OwnerLink whose
        // target is a decoder; kind 1 comes from the releaser constructor.
        switch (this.kind) {
            case 0:
                BufferingDecoder decoder = (BufferingDecoder) ((OwnerLink) this.owner).target;
                // release runs before the buffer joins the free list, so the reused buffer does
                // not keep the old delegate.
                release();
                decoder.freeBuffers.add(this);
                return;
            default:
                ((BufferReleaser) this.owner).releaseBuffer(this);
                return;
        }
    }

    /**
     * owner is left null here and must be set to an OwnerLink before attach, which casts it.
     */
    public OffsetTimeline() {
        super((byte) 2);
        this.kind = (byte) 0;
    }
}
