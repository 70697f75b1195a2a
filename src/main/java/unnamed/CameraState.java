/*
 * Holds an origin, a heading, a boolean-wrapped zoom flag and a tilt as one immutable parcelable
 * value. equals and hashCode both use all four fields. writeToParcel stores each field under its
 * own numbered id inside a header section.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class CameraState extends ParcelableValue {

	public final Origin origin;

	public final Heading heading;

	public final BooleanParcelable zoom;

	public final Tilt tilt;

	public static final Parcelable.Creator<CameraState> CREATOR = new CameraStateCreator((byte) 3);

	public CameraState(
			final Origin origin,
			final Heading heading,
			final BooleanParcelable valueBoolean,
			final Tilt tilt
	) {
		super();
		this.origin = origin;
		this.heading = heading;
		// The zoom field takes the BooleanParcelable passed in as valueBoolean.
		this.zoom = valueBoolean;
		this.tilt = tilt;
	}

	@Override
	public final boolean equals(final Object obj) {
		// instanceof is false for null, so equals(null) returns false rather than throwing.
		if (!(obj instanceof CameraState)) {
			return false;
		}
		final CameraState that = (CameraState) obj;
		return EqualityUtils.areEqual(this.origin, that.origin)
				&& EqualityUtils.areEqual(this.heading, that.heading)
				&& EqualityUtils.areEqual(this.zoom, that.zoom)
				&& EqualityUtils.areEqual(this.tilt, that.tilt);
	}

	@Override
	public final int hashCode() {
		// Hashes the same four fields, in the same order, that equals compares.
		return Arrays.hashCode(new Object[]{this.origin, this.heading, this.zoom, this.tilt});
	}

	@Override
	public final void writeToParcel(final Parcel out, final int flags) {
		// The returned position marks where the header began. finishParcelHeader needs it after
		// every field is written, so the four writes must stay between these two calls. Ids 1 to 4
		// tag origin, heading, zoom and tilt in that order.
		final int position = CommonUtils.beginParcelHeader(20293, out);
		CommonUtils.writeParcelable(out, 1, this.origin, flags, false);
		CommonUtils.writeParcelable(out, 2, this.heading, flags, false);
		CommonUtils.writeParcelable(out, 3, this.zoom, flags, false);
		CommonUtils.writeParcelable(out, 4, this.tilt, flags, false);
		CommonUtils.finishParcelHeader(position, out);
	}
}
