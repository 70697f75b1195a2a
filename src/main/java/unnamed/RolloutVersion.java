/*
 * Value object for a named version with a rollout flag. Its effective version is the long version,
 * or the int code when the long is -1. equals, hashCode, toString and the parcel writer all use
 * that effective version.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class RolloutVersion extends ParcelableValue {
    /**
     * Reading from a Parcel is delegated to a shared creator selected by byte 28.
     */
    public static final Parcelable.Creator<RolloutVersion> CREATOR = new MultiCreator((byte) 28);
    public final String name;
    public final boolean fullyRolledOut;
    public final long longVersion;
    public final int versionCode;

    public RolloutVersion(String name, int versionCode, long longVersion, boolean fullyRolledOut) {
        this.name = name;
        this.versionCode = versionCode;
        this.longVersion = longVersion;
        this.fullyRolledOut = fullyRolledOut;
    }

    // Falls back to the int version code when no long version is set.
    public final long getVersion() {
        long version = this.longVersion;
        // Example: longVersion -1 with versionCode 7 gives 7. Any other longVersion, such as 12,
        // wins regardless of the code.
        return version == -1 ? this.versionCode : version;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj instanceof RolloutVersion) {
            RolloutVersion rolloutVersion = (RolloutVersion) obj;
            // Equality ignores which field holds the version. ("a", code 5, long -1) equals ("a",
            // code 0, long 5) when both have the same flag.
            if (SingletonBase.equal(this.name, rolloutVersion.name) && getVersion() == rolloutVersion.getVersion() && this.fullyRolledOut == rolloutVersion.fullyRolledOut) {
                return z;
            }
        }
        z = false;
        return z;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the same three values equals compares, so equal objects get equal hashes.
        return Arrays.hashCode(new Object[]{this.name, Long.valueOf(getVersion()), Boolean.valueOf(this.fullyRolledOut)});
    }

    @Override // java.lang.Object
    public final String toString() {
        PlayerHolder helper = new PlayerHolder(this);
        helper.add(this.name, "name");
        helper.add(Long.valueOf(getVersion()), "version");
        helper.add(Boolean.valueOf(this.fullyRolledOut), "is_fully_rolled_out");
        return helper.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes field 1 as the name, field 2 as the raw code (4 bytes), field 3 as the effective
        // version (8 bytes) and field 4 as the flag stored as an int.
        int header = StringFormat2.beginObjectHeader(20293, parcel);
        StringFormat2.writeString(parcel, 1, this.name, false);
        StringFormat2.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.versionCode);
        long version = getVersion();
        // Field 3 carries getVersion(), not longVersion. A reader therefore gets the code in this
        // slot whenever longVersion was -1.
        StringFormat2.writeHeader(parcel, 3, 8);
        parcel.writeLong(version);
        StringFormat2.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.fullyRolledOut ? 1 : 0);
        StringFormat2.finishObjectHeader(header, parcel);
    }

    /**
     * Sets the code to -1 and the flag to false. If longVersion is also -1, getVersion returns -1.
     */
    public RolloutVersion(String name, long longVersion) {
        this(name, -1, longVersion, false);
    }
}
