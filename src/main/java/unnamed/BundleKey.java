/*
 * Parcelable key that pairs a string key with a map of extras, compared and hashed on both fields.
 * Parceling writes the key, then the entry count, then each entry as a key string followed by a
 * value string, so every map entry must hold String keys and values or the casts throw
 * ClassCastException.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;
import java.util.Set;

public final class BundleKey implements Parcelable
{
	@Deprecated
	public static final Parcelable.Creator<BundleKey> CREATOR = new ParcelCreator((byte)1);
	public final String key;
	public final Map extras;
	
	public BundleKey(final String key, final Map extras) {
		this.key = key;
		this.extras = extras;
	}
	
	@Override
	public final int describeContents() {
		return 0;
	}
	
	@Override
	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof BundleKey) {
			final BundleKey other = (BundleKey)o;
			if (Equality.areEqual(this.key, other.key) && Equality.areEqual(this.extras, other.extras)) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public final int hashCode() {
		// Combines as extras hash plus key hash times 31; key and extras are dereferenced
		// directly, so both must be non-null here.
		return this.extras.hashCode() + this.key.hashCode() * 31;
	}
	
	@Override
	public final String toString() {
		return "Key(key=" + this.key + ", extras=" + this.extras + ")";
	}
	
	@Override
	public final void writeToParcel(final Parcel parcel, final int n) {
		parcel.writeString(this.key);
		final Map extras = this.extras;
		// The count goes first so a reader knows how many string pairs follow; for example
		// {"a"="1"} writes key, 1, "a", "1".
		parcel.writeInt(extras.size());
		for (final Map.Entry entry : (Set<Map.Entry>)extras.entrySet()) {
			parcel.writeString((String)entry.getKey());
			parcel.writeString((String)entry.getValue());
		}
	}
}
