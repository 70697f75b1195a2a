/*
 * Value object for an orientation request that holds a sampling period in microseconds and a
 * velocity flag. It compares and hashes by both fields and writes them to a Parcel as numbered,
 * length-prefixed fields between an object header and its close. The static CREATOR is used to
 * create instances from a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class DeviceOrientationRequest extends SafeParcelableBase {
    public static final Parcelable.Creator<DeviceOrientationRequest> CREATOR = new SafeParcelCreator((byte) 4);

    public final long samplingPeriodMicros;

    public final boolean withVelocity;

    public DeviceOrientationRequest(long j, boolean z) {
        this.samplingPeriodMicros = j;
        this.withVelocity = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceOrientationRequest)) {
            return false;
        }
        DeviceOrientationRequest deviceOrientationRequest = (DeviceOrientationRequest) obj;
        return this.samplingPeriodMicros == deviceOrientationRequest.samplingPeriodMicros && this.withVelocity == deviceOrientationRequest.withVelocity;
    }

    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal requests get equal hashes.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.samplingPeriodMicros), Boolean.valueOf(this.withVelocity)});
    }

    public final String toString() {
        String concat;
        String sb = Long.toString(this.samplingPeriodMicros);
        // The suffix appears only when the flag is set, e.g. 20000 with true gives
        // DeviceOrientationRequest[samplingPeriodMicros=20000, withVelocity] and with false gives
        // DeviceOrientationRequest[samplingPeriodMicros=20000].
        if (true != this.withVelocity) {
            concat = "";
        } else {
            concat = ", withVelocity";
        }
        return "DeviceOrientationRequest[samplingPeriodMicros=" + sb + concat + "]";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here is handed to finishObjectHeader at the end, so every field
        // write must stay between the two calls.
        int header = CommonUtils.beginObjectHeader(20293, parcel);
        // Field 2 is announced with a size of 8 for the long.
        CommonUtils.writeHeader(parcel, 2, 8);
        parcel.writeLong(this.samplingPeriodMicros);
        // Field 6 is announced with a size of 4 because the boolean is stored as the int 1 or 0.
        CommonUtils.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.withVelocity ? 1 : 0);
        CommonUtils.finishObjectHeader(header, parcel);
    }
}
