/*
 * Stores a latitude and longitude as floats, with the range checked when built from values. equals
 * compares both coordinates exactly with ==. writeToParcel writes latitude then longitude, and the
 * Parcel constructor reads them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLngPoint implements SectionPart {
    /**
     * The platform uses this creator to rebuild points from parcels.
     */
    public static final Parcelable.Creator<LatLngPoint> CREATOR = new ParcelCreator((byte) 5);

    public final float latitude;

    public final float longitude;

    public LatLngPoint(float latitude, float longitude) {
        // Both ranges are inclusive: (90, -180) is accepted, while a latitude of 90.5 or NaN fails
        // the check because NaN fails every comparison.
        Assertions.checkArgument(latitude >= -90.0F && latitude <= 90.0F && longitude >= -180.0F && longitude <= 180.0F, "Invalid latitude or longitude");
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj != null) {
            Class<?> cls1 = obj.getClass(), cls2 = LatLngPoint.class;
            // Comparing exact classes rather than using instanceof keeps equality limited to
            // LatLngPoint itself.
            if (cls2 == cls1) {
                LatLngPoint latLngPoint = (LatLngPoint)obj;
                return (this.latitude == latLngPoint.latitude && this.longitude == latLngPoint.longitude);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        byte b = 17;
        // Mixes the seed 17 with each coordinate's Float hash: (17 * 31 + hash(latitude)) * 31 +
        // hash(longitude).
        return (b * 31 + Float.valueOf(this.latitude).hashCode()) * 31 + Float.valueOf(this.longitude).hashCode();
    }

    @Override
    public final String toString() {
        return "xyz: latitude=" + this.latitude + ", longitude=" + this.longitude;
    }

    @Override
    public final void writeToParcel(Parcel paramParcel, int paramInt) {
        // The write order must match the reads in the Parcel constructor, or the coordinates come
        // back swapped.
        paramParcel.writeFloat(this.latitude);
        paramParcel.writeFloat(this.longitude);
    }

    /**
     * Restores the coordinates in write order, without the range check the other constructor
     * applies.
     */
    public LatLngPoint(Parcel parcel) {
        this.latitude = parcel.readFloat();
        this.longitude = parcel.readFloat();
    }
}
