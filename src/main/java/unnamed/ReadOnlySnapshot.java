/*
 * A snapshot that allows only reads. nestCount starts at 1 and each acquire adds one; each release
 * subtracts one and invalidates the snapshot when the count reaches zero. dispose acts only once:
 * it releases, then closes under the global lock. Nested snapshots share this id and invalid set
 * and merge their read observer with this one, while writes throw IllegalStateException.
 */
package unnamed;

public final class ReadOnlySnapshot extends StateSnapshot {
    public int nestCount;
    public final Callback2 readObserver;

    public ReadOnlySnapshot(long j, InvalidIdSet snapshotIdSet, Callback2 callback2) {
        super(j, snapshotIdSet);
        this.readObserver = callback2;
        this.nestCount = 1;
    }

    @Override
    public final StateSnapshot takeNestedSnapshot(Callback2 callback2) {
        SnapshotGlobals.checkActive(this);
        return new NestedSnapshot(this.id, this.invalid, SnapshotGlobals.mergedReadObserver(callback2, this.readObserver, true), this);
    }

    @Override
    public final void acquire() {
        this.nestCount++;
    }

    @Override
    public final void discard() {
    }

    @Override
    public final void dispose() {
        if (!this.disposed) {
            release();
            this.disposed = true;
            synchronized (SnapshotGlobals.lock) {
                closeLocked();
            }
        }
    }

    @Override
    public final Callback2 getReadObserver() {
        return this.readObserver;
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final Callback2 getWriteObserver() {
        return null;
    }

    @Override
    public final void overwrite(PaletteSource state) {
        Object obj = SnapshotGlobals.globalSnapshot;
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }

    /**
     * Releases must balance the initial count plus acquires: one acquire then two releases take
     * the count from 2 to 0 and invalidate the snapshot.
     */
    @Override
    public final void release() {
        int i = this.nestCount - 1;
        this.nestCount = i;
        if (i == 0) {
            invalidate();
        }
    }
}
