/*
 * A reference-counted byte chunk over a ByteBuffer, with positions that split it into a start gap,
 * readable bytes, writable space and a reserved end gap. Writers move writePosition and readers
 * move readPosition, each bounded by the next marker. Chunks link into chains through nextRef and
 * go back to their ChunkPool when release drops refCount to zero; borrow later takes the count
 * from 0 back to 1. Links and counts change through compare-and-set on the atomic field updaters,
 * so the loops retry under contention.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ChunkBuffer {
    public static final ChunkBuffer EMPTY_BUFFER;
    public static final ChunkAllocator heapAllocator = new ChunkAllocator((byte) 1);
    public static final ChunkAllocator directAllocator = new ChunkAllocator((byte) 0);
    public static final AtomicReferenceFieldUpdater nextRefUpdater = AtomicReferenceFieldUpdater.newUpdater(ChunkBuffer.class, Object.class, "nextRef");
    public static final AtomicIntegerFieldUpdater refCountUpdater = AtomicIntegerFieldUpdater.newUpdater(ChunkBuffer.class, "refCount");

    public final ByteBuffer buffer;
    public final int capacity;
    public final ChunkPool pool;
    public int readPosition;
    public int writePosition;
    /**
     * The bound checks keep readPosition ≤ writePosition ≤ limit ≤ capacity; capacity minus limit
     * is the reserved end gap.
     */
    public int beginGap = 0;
    public int limit = 0;
    private volatile Object nextRef = null;
    /**
     * A fresh chunk starts with one reference; zero means it has been handed back to its pool.
     */
    private volatile int refCount = 1;

    static {
        EMPTY_BUFFER = new ChunkBuffer(EmptyBuffers.EMPTY, directAllocator);
    }

    public ChunkBuffer(ByteBuffer byteBuffer, ChunkPool chunkPool) {
        byteBuffer.getClass();
        byteBuffer.getClass();
        this.buffer = byteBuffer;
        // Both limit and capacity come from the buffer's limit, not its capacity, so bytes past
        // that limit are never used.
        this.limit = byteBuffer.limit();
        this.capacity = byteBuffer.limit();
        this.pool = chunkPool;
    }

    public final ChunkBuffer detachNext() {
        return (ChunkBuffer) nextRefUpdater.getAndSet(this, null);
    }

    public final void advanceWritePosition(int i) {
        int i2 = this.writePosition;
        int i3 = i2 + i;
        if (i < 0 || i3 > this.limit) {
            Delay.outOfBounds(i, this.limit - i2);
            throw null;
        }
        this.writePosition = i3;
    }

    /**
     * Accepts any value from writePosition up to limit inclusive. Example: writePosition 4, limit
     * 10: 7 and 10 are stored, 11 is rejected with arguments 7 and 6, and 3 with -1 and 6.
     */
    public final void setWritePosition(int i) {
        int i2 = this.limit;
        int i3 = this.writePosition;
        if (i < i3) {
            Delay.outOfBounds(i - i3, i2 - i3);
            throw null;
        }
        if (i < i2) {
            this.writePosition = i;
        } else if (i == i2) {
            this.writePosition = i;
        } else {
            Delay.outOfBounds(i - i3, i2 - i3);
            throw null;
        }
    }

    public final void advanceReadPosition(int i) {
        // A zero step returns early without any bounds check.
        if (i == 0) {
            return;
        }
        int i2 = this.readPosition;
        int i3 = i2 + i;
        if (i < 0 || i3 > this.writePosition) {
            Delay.outOfBoundsRead(i, this.writePosition - i2);
            throw null;
        }
        this.readPosition = i3;
    }

    public final ChunkBuffer getNext() {
        return (ChunkBuffer) this.nextRef;
    }

    public final int getRefCount() {
        return this.refCount;
    }

    /**
     * Decrements with compare-and-set, rereading the count after a lost race; only the caller that
     * takes it from 1 to 0 recycles the chunk, into the pool stored at construction.
     */
    public final void release(ChunkPool chunkPool) {
        while (true) {
            int refCount = this.refCount;
            if (refCount <= 0) {
                CoroutineErrors.fail("Unable to release: it is already released.");
                return;
            }
            int i = refCount - 1;
            if (refCountUpdater.compareAndSet(this, refCount, i)) {
                if (i == 0) {
                    this.pool.recycle(this);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Moves the read position back only, never forward; going below beginGap shrinks the start gap
     * to match. Example: readPosition 6, beginGap 4, new value 2 leaves both at 2.
     */
    public final void setReadPosition(int i) {
        if (i >= 0) {
            if (i <= this.readPosition) {
                this.readPosition = i;
                if (this.beginGap > i) {
                    this.beginGap = i;
                }
                return;
            }
            StringBuilder sb = StringFormat2.builderWith(i, "newReadPosition shouldn't be ahead of the read position: ", " > ");
            CoroutineErrors.failWith(this.readPosition, sb);
            return;
        }
        CoroutineErrors.failArgument(StringFormat2.concat(i, "newReadPosition shouldn't be negative: "));
    }

    // Reserves 8 bytes at the end of the buffer.
    public final void reserveEndGap() {
        // Example with capacity 64: the end gap starts at 56. If writePosition is at most 56, only
        // limit moves. If it is past 56 but nothing is unread, readPosition, writePosition and
        // limit all move to 56. Unread bytes past 56, a start gap above 56, or a capacity under 8
        // fail instead.
        int i = this.capacity;
        int i2 = i - 8;
        int i3 = this.writePosition;
        if (i2 >= i3) {
            this.limit = i2;
            return;
        }
        if (i2 >= 0) {
            if (i2 >= this.beginGap) {
                if (this.readPosition == i3) {
                    this.limit = i2;
                    this.readPosition = i2;
                    this.writePosition = i2;
                    return;
                }
                CoroutineErrors.failContent(this.writePosition - this.readPosition, this.readPosition, " content bytes at offset ", "Unable to reserve end gap 8: there are already ");
                return;
            }
            CoroutineErrors.failReservation(BuilderText.appendValue(new StringBuilder("End gap 8 is too big: there are already "), this.beginGap, " bytes reserved in the beginning"));
            return;
        }
        CoroutineErrors.failReservation(StringFormat2.concat(i, "End gap 8 is too big: capacity is "));
    }

    public final void reset() {
        // setReadPosition(0) drops beginGap to 0, so the lines below leave the whole capacity
        // empty and writable; the next link is cleared directly, not through the atomic updater.
        setReadPosition(0);
        int i = this.capacity;
        int i3 = this.beginGap;
        this.readPosition = i3;
        this.writePosition = i3;
        this.limit = i - i3;
        this.nextRef = null;
    }

    public final void setNext(ChunkBuffer chunkBuffer) {
        if (chunkBuffer == null) {
            detachNext();
            return;
        }
        // Retries when compare-and-set fails but the field still reads null; an existing non-null
        // link fails instead of being overwritten.
        while (!nextRefUpdater.compareAndSet(this, null, chunkBuffer)) {
            if (nextRefUpdater.get(this) != null) {
                CoroutineErrors.fail("This chunk has already a next chunk.");
                return;
            }
        }
    }

    /**
     * Only a pooled chunk with count 0 may be taken; negative and positive counts fail with
     * different messages.
     */
    public final void borrow() {
        int i;
        int i2;
        do {
            i2 = this.refCount;
            if (i2 < 0) {
                CoroutineErrors.fail("This instance is already disposed and couldn't be borrowed.");
                return;
            }
            if (i2 != 0) {
                CoroutineErrors.fail("This instance is already in use but somehow appeared in the pool.");
                return;
            }
            i = i2 + 1;
        } while (!refCountUpdater.compareAndSet(this, i2, i));
    }

    @Override
    public final String toString() {
        int i = this.writePosition - this.readPosition;
        int i2 = this.limit - this.writePosition;
        int i3 = this.capacity;
        StringBuilder sb = new StringBuilder("Buffer(");
        sb.append(i);
        sb.append(" used, ");
        sb.append(i2);
        sb.append(" free, ");
        // Reserved counts both gaps: capacity 64, limit 56 and beginGap 0 print 8 reserved.
        sb.append(i3 - this.limit + this.beginGap);
        sb.append(" reserved of ");
        return CodecUtils.appendCapacity(sb, this.capacity, ')');
    }
}
