/*
 * Carries an immutable list of ServiceEntry records across a Parcel. The parcel constructor reads
 * a count and then builds that many entries through ServiceEntry(Parcel). writeToParcel writes the
 * count and then each entry field by field, including a nested list of SubEntry tag and time
 * pairs. Parcel data carries no field names, so the order written here must match the order
 * ServiceEntry(Parcel) reads.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ParcelableEntries extends SectionBody {
    public final List entries;
    public static final Parcelable.Creator<ParcelableEntries> CREATOR = new ParcelCreator((byte) 24);

    public ParcelableEntries(Parcel parcel) {
        // A negative count makes the ArrayList constructor throw IllegalArgumentException; zero
        // yields an empty list.
        int count = parcel.readInt();
        ArrayList list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            list.add(new ServiceEntry(parcel));
        }
        this.entries = Collections.unmodifiableList(list);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        List entries = this.entries;
        int size = entries.size();
        parcel.writeInt(size);

        for (int i = 0; i < size; i++) {
            ServiceEntry entry = (ServiceEntry) entries.get(i);
            parcel.writeLong(entry.id);
            // Each boolean takes one byte: 1 for true, 0 for false.
            parcel.writeByte((byte) (entry.cancelled ? 1 : 0));
            parcel.writeByte((byte) (entry.outOfNetwork ? 1 : 0));
            parcel.writeByte((byte) (entry.programLevel ? 1 : 0));
            List subEntries = entry.subEntries;
            int subCount = subEntries.size();
            // The sub-entry count is written before its pairs, so a reader knows how many tag and
            // time pairs follow.
            parcel.writeInt(subCount);

            for (int j = 0; j < subCount; j++) {
                SubEntry subEntry = (SubEntry) subEntries.get(j);
                parcel.writeInt(subEntry.tag);
                parcel.writeLong(subEntry.time);
            }

            // The remaining scalars come after the variable-length sub-entry list, so a reader
            // must consume all pairs before reading them.
            parcel.writeLong(entry.time);
            parcel.writeByte((byte) (entry.autoReturn ? 1 : 0));
            parcel.writeLong(entry.duration);
            parcel.writeInt(entry.programId);
            parcel.writeInt(entry.availNumber);
            parcel.writeInt(entry.availCount);
        }

    }

    public ParcelableEntries(ArrayList list) {
        // unmodifiableList is a view, not a copy, so later changes to the caller's ArrayList show
        // through entries.
        List entries = Collections.unmodifiableList((List) list);
        this.entries = entries;
    }

}
