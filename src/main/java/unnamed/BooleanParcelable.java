/*
 * Wraps one boolean as a parcelable value with value-based equality and hashing; writeToParcel
 * frames it as a single int field using the shared runtime helpers, and CREATOR is a shared
 * creator built with a case byte.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanParcelable extends SafeParcelableBase {
    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new SafeParcelCreator((byte) 10);
    public final boolean value;

    public BooleanParcelable(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BooleanParcelable)) {
            return false;
        }
        BooleanParcelable booleanParcelable = (BooleanParcelable) obj;
        return this.value == booleanParcelable.value;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.value)});
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        // The returned position marks the object header and must be handed to finishParcelObject
        // to close the frame, so these calls stay in this order.
        int headerPosition = RuntimeUtils.beginParcelObject(20293, out);
        RuntimeUtils.writeFieldHeader(out, 1, 4);
        // Field 1 carries the boolean as an int, 1 for true and 0 for false.
        out.writeInt(this.value ? 1 : 0);
        RuntimeUtils.finishParcelObject(headerPosition, out);
    }
}
