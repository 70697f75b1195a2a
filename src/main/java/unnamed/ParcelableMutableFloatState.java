/*
 * Float state held in a snapshot system that can also be written to a Parcel. The value lives in a
 * chain of FloatSnapshot records. Reads resolve the readable record through SnapshotOps, and
 * writes pick an overwritable record under the shared snapshot lock, then report the write once
 * the lock is released. When changes conflict, they merge only if both sides hold the same float.
 * Parceling writes just the current float.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableMutableFloatState extends StateObjectBase implements Parcelable, PolicyHolder, ValueHolder, PolicyFactory {
    public static final Parcelable.Creator<ParcelableMutableFloatState> CREATOR = new ParcelCreator((byte) 9);
    public FloatSnapshot state;

    public ParcelableMutableFloatState(float f) {
        StateSnapshot snapshot = SnapshotOps.currentSnapshot();
        // The first record is tagged with the current snapshot's id; if that snapshot is not the
        // global one, a second record with id 1 and the same value is chained behind it.
        FloatSnapshot floatSnapshot = new FloatSnapshot(f, snapshot.getId());
        if (!(snapshot instanceof GlobalSnapshot)) {
            floatSnapshot.next = new FloatSnapshot(f, 1L);
        }
        this.state = floatSnapshot;
    }

    @Override // unnamed.PolicyFactory
    public Callback2 createPolicy() {
        return new MultiActionLambda(this, (byte) 18);
    }

    @Override // unnamed.StateObjectBase
    public void setFirstStateRecord(StateRecordBase record) {
        this.state = (FloatSnapshot) record;
    }

    @Override // unnamed.StateObjectBase
    public StateRecordBase getFirstStateRecord() {
        return this.state;
    }

    @Override // unnamed.StateObjectBase
    public StateRecordBase mergeRecords(StateRecordBase previous, StateRecordBase current, StateRecordBase applied) {
        // The merge keeps current only when the current and applied values match, e.g. both 2.5;
        // with 2.5 against 3.0 it returns null and offers no merged record.
        if (((FloatSnapshot) current).value == ((FloatSnapshot) applied).value) {
            return current;
        }
        return null;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // unnamed.PolicyHolder
    public MutationPolicy getPolicy() {
        return ImageTarget.equalityPolicy;
    }

    @Override
    public Object getCurrentValue() {
        return Float.valueOf(getFloatValue());
    }

    @Override // unnamed.ValueHolder
    public Object getValue() {
        return Float.valueOf(getFloatValue());
    }

    public final float getFloatValue() {
        return ((FloatSnapshot) SnapshotOps.readable(this.state, this)).value;
    }

    public final void setFloatValue(float f) {
        StateSnapshot snapshot;
        FloatSnapshot floatSnapshot = (FloatSnapshot) SnapshotOps.current(this.state);
        // Writing the value already held returns early, so no record is touched and no write is
        // reported.
        if (floatSnapshot.value == f) {
            return;
        }
        FloatSnapshot floatSnapshot2 = this.state;
        // The record lookup and the assignment happen together under SnapshotOps.lock, and
        // notifyWrite is called only after the lock is released.
        synchronized (SnapshotOps.lock) {
            snapshot = SnapshotOps.currentSnapshot();
            FloatSnapshot floatSnapshot3 = (FloatSnapshot) SnapshotOps.overwritableRecord(floatSnapshot2, this, snapshot, floatSnapshot);
            floatSnapshot3.value = f;
        }
        SnapshotOps.notifyWrite(snapshot, this);
    }

    @Override // unnamed.ValueHolder
    public void setValue(Object obj) {
        // Any Number is accepted and narrowed to float; anything else throws a ClassCastException.
        setFloatValue(((Number) obj).floatValue());
    }

    @Override
    public String toString() {
        return "MutableFloatState(value=" + ((FloatSnapshot) SnapshotOps.current(this.state)).value + ")@" + hashCode();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Only the float is written, and describeContents returns 0 because no file descriptors
        // are involved.
        parcel.writeFloat(getFloatValue());
    }
}
