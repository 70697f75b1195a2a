/*
 * An immutable value of one int and two shorts that can be written to a Parcel. Equality and hash
 * both cover all three fields. writeToParcel writes each field under its own numbered field
 * header, bracketed by an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class TripleValue extends ParcelableValue {

    public static final Parcelable.Creator<TripleValue> CREATOR = new ParcelCreator((byte) 2);

    public final int number;
    public final short firstShort;
    public final short secondShort;

    public TripleValue(int number, short s, short s2) {
        this.number = number;
        this.firstShort = s;
        this.secondShort = s2;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TripleValue)) {
            return false;
        }
        TripleValue value = (TripleValue) obj;
        // Null or any other type fails the instanceof check and is never equal.
        return this.number == value.number && this.firstShort == value.firstShort && this.secondShort == value.secondShort;
    }

    @Override
    public int hashCode() {
        int number = this.number;
        short s = this.firstShort;
        short s2 = this.secondShort;
        return Arrays.hashCode(new Object[]{Integer.valueOf(number), Short.valueOf(s), Short.valueOf(s2)});
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The value returned here must be passed to finishObject after the last field, so the
        // object is closed around all three writes.
        int header = Intrinsics.beginObject(20293, parcel);
        Intrinsics.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.number);
        Intrinsics.writeFieldHeader(parcel, 2, 4);
        // Each short widens to int with its sign kept, so a short of -1 is written as the int -1.
        parcel.writeInt(this.firstShort);
        Intrinsics.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.secondShort);
        Intrinsics.finishObject(header, parcel);
    }

}
