/*
 * Wraps one Intent so it can travel through a Parcel, written as field 1 inside a header.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentParcelable
extends ParcelableValue {
    public static final Parcelable.Creator<IntentParcelable> CREATOR = new IntentParcelableCreator((byte) 19);
    public final Intent intent;

    public IntentParcelable(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value from beginHeader must go to finishHeader after the last field, which closes
        // the header around the intent.
        int header = SharedUtils.beginHeader(20293, parcel);
        SharedUtils.writeParcelable(parcel, 1, this.intent, flags, false);
        SharedUtils.finishHeader(header, parcel);
    }
}
