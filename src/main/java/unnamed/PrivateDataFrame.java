/*
 * Metadata frame with the id "PRIV" that holds an owner string and raw private bytes. It is built
 * either directly or from a Parcel; writeToParcel writes the owner and then the bytes, the same
 * order the Parcel constructor reads them. Equality and hashing use the owner and the byte
 * contents.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class PrivateDataFrame extends MetadataFrame
{
	public static final Parcelable.Creator<PrivateDataFrame> CREATOR = new ParcelCreator((byte)15);
	public final String owner;
	public final byte[] privateData;
	
	public PrivateDataFrame(final Parcel parcel) {
		super("PRIV");
		final String owner = parcel.readString();
		final int sdkInt = BuildInfo.SDK_INT;
		this.owner = owner;
		this.privateData = parcel.createByteArray();
	}
	
	public PrivateDataFrame(final String owner, final byte[] privateData) {
		super("PRIV");
		this.owner = owner;
		this.privateData = privateData;
	}
	
	@Override
	public final boolean equals(final Object o) {
		// Needs the exact same class, compares owners null-safely through BuildInfo.areEqual and
		// compares the bytes by content rather than by array identity.
		return this == o || (o != null && PrivateDataFrame.class == o.getClass() && BuildInfo.areEqual(this.owner, ((PrivateDataFrame)o).owner) && Arrays.equals(this.privateData, ((PrivateDataFrame)o).privateData));
	}
	
	@Override
	public final int hashCode() {
		final String owner = this.owner;
		// A null owner counts as 0; for example, an owner hash of 3 gives (527 + 3) * 31 = 16430
		// plus the array hash.
		return Arrays.hashCode(this.privateData) + (527 + ((owner != null) ? owner.hashCode() : 0)) * 31;
	}
	
	@Override
	public final String toString() {
		// Only the id and owner are printed; the private bytes are left out.
		return this.id + ": owner=" + this.owner;
	}
	
	@Override
	public final void writeToParcel(final Parcel parcel, final int n) {
		parcel.writeString(this.owner);
		parcel.writeByteArray(this.privateData);
	}
}
