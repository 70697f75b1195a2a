/*
 * Parcelable value holding a timestamp and three byte arrays: key handle, public key and
 * signature. Equality and hashing go by array content. writeToParcel writes a header, then each
 * field under a numbered id that the creator must read back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class KeyDataParcel extends ParcelableValue {

    public static final Parcelable.Creator<KeyDataParcel> CREATOR = new KeyDataParcelCreator((byte) 9);
    public final long timestamp;

    public final byte[] publicKey;
    public final byte[] keyHandle;
    public final byte[] signature;

    /**
     * Callers pass keyHandle before publicKey, which is not the order the fields are declared in.
     */
    public KeyDataParcel(
            long timestamp,
            byte[] keyHandle,
            byte[] publicKey,
            byte[] signature

    ) {
        this.timestamp = timestamp;

        CloseableUtils.checkNotNull(keyHandle);
        this.keyHandle = keyHandle;
        CloseableUtils.checkNotNull(publicKey);
        this.publicKey = publicKey;
        CloseableUtils.checkNotNull(signature);
        this.signature = signature;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof KeyDataParcel)) {
            return false;
        }
        KeyDataParcel that = (KeyDataParcel) object;
        return timestamp == that.timestamp
                && Arrays.equals(keyHandle, that.keyHandle)
                && Arrays.equals(publicKey, that.publicKey)
                && Arrays.equals(signature, that.signature);
    }

    @Override
    public final int hashCode() {
        // deepHashCode hashes the arrays by content and boxes the timestamp, which matches equals
        // and its use of Arrays.equals.
        return Arrays.deepHashCode(new Object[]{
                timestamp,
                keyHandle,
                publicKey,
                signature,
        });
    }
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = CommonHelpers.beginHeader(20293, dest);
        // Ids 1 to 4 are timestamp, keyHandle, publicKey and signature; id 1 is written with an
        // explicit 8-byte size for the long.
        CommonHelpers.writeHeader(dest, 1, 8);
        dest.writeLong(timestamp);
        CommonHelpers.writeByteArray(dest, 2, keyHandle, false);
        CommonHelpers.writeByteArray(dest, 3, publicKey, false);
        CommonHelpers.writeByteArray(dest, 4, signature, false);
        // Closes the header begun above, using the start position that beginHeader returned.
        CommonHelpers.finishHeader(start, dest);
    }
}
