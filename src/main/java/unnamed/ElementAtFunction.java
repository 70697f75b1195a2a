/*
 * A callback whose behaviour depends on its constructor. The one-argument form always throws
 * IndexOutOfBoundsException naming the stored index. The two-argument form enters the current
 * snapshot, restores it, and returns UnitResult.INSTANCE.
 */
package unnamed;

public final class ElementAtFunction implements Callback2 {
    // 0 reports a missing index, 1 runs inside the current snapshot
    public final byte mode;
    public final int index;

    public ElementAtFunction(int i) {
        this.mode = 0;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0: {
                ((Integer) obj).intValue();
                throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + this.index + '.');
            }
            default: {
                StateSnapshot snapshot = SnapshotSupport.currentSnapshot();
                Callback2 observer = snapshot != null ? snapshot.readObserver() : null;
                // The result of enterSnapshot goes straight to restoreSnapshot with the read
                // observer taken beforehand; a null snapshot gives a null observer.
                SnapshotSupport.restoreSnapshot(snapshot, SnapshotSupport.enterSnapshot(snapshot), observer);
                return UnitResult.INSTANCE;
            }
        }
    }

    public ElementAtFunction(ElementOwner owner, int i) {
        this.mode = 1;
        this.index = i;
    }
}
