/*
 * Holds one float in a SnapshotRecord. create copies the current value into a new record built
 * with the given long, and assign copies another record's value in.
 */
package unnamed;

public final class FloatSnapshot extends SnapshotRecord {

    public FloatSnapshot(float f, long j) {
        super(j);
        this.value = f;
    }

    public float value;

    @Override
    public final void assign(SnapshotRecord record) {
        record.getClass();
        this.value = ((FloatSnapshot) record).value;
    }

    @Override
    public final SnapshotRecord create(long j) {
        return new FloatSnapshot(this.value, j);
    }

}
