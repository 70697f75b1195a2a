/*
 * Immutable triple of creation time, modification time and timescale that can be parcelled. The
 * Parcel constructor reads the three longs in the order writeToParcel writes them, so the two must
 * change together; equals and hashCode use all three values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class Mp4Timestamp implements SectionPart {
    public static final Parcelable.Creator<Mp4Timestamp> CREATOR = new ParcelCreator((byte) 6);
    public final long creationTime;
    public final long modificationTime;
    public final long timescale;

    public Mp4Timestamp(long creationTime, long modificationTime, long timescale) {
        this.creationTime = creationTime;
        this.modificationTime = modificationTime;
        this.timescale = timescale;
    }

    /**
     * Reads creation, modification, then timescale, matching writeToParcel; reordering one side
     * swaps values with no error.
     */
    public Mp4Timestamp(Parcel parcel) {
        this.creationTime = parcel.readLong();
        this.modificationTime = parcel.readLong();
        this.timescale = parcel.readLong();
    }

    @Override
    public final int describeContents() {
        // Returns 0 since only plain longs are written and no file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Mp4Timestamp)) {
            return false;
        }
        Mp4Timestamp mp4Timestamp = (Mp4Timestamp) obj;
        // Equal only when all three longs match.
        if (this.creationTime != mp4Timestamp.creationTime || this.modificationTime != mp4Timestamp.modificationTime || this.timescale != mp4Timestamp.timescale) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Computes (17*31 + h(creation))*31 + h(modification), then times 31 plus h(timescale).
        // Example with all three hashes 0: 527*31 = 16337, then 16337*31 = 506447.
        int hash = (KtHelpers.hashLong(this.modificationTime) + ((KtHelpers.hashLong(this.creationTime) + 527) * 31)) * 31;
        return hash + KtHelpers.hashLong(this.timescale);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Mp4Timestamp: creation time=");
        sb.append(this.creationTime);
        sb.append(", modification time=");
        sb.append(this.modificationTime);
        sb.append(", timescale=");
        sb.append(this.timescale);
        return sb.toString();
    }

    /**
     * Writes the three values as longs with no flags, in the Parcel constructor's read order.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.creationTime);
        parcel.writeLong(this.modificationTime);
        parcel.writeLong(this.timescale);
    }
}
