/*
 * Holds one parcelable pair made of a control code and a URL. The shared creator is built with
 * selector 3. writeToParcel writes the URL before the code, so anything that reads the parcel must
 * take them in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AitEntry implements SectionPart {
    public static final Parcelable.Creator<AitEntry> CREATOR = new AitEntryCreator((byte) 3);
    public final int controlCode;
    public final String url;

    public AitEntry(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Ait(controlCode=");
        sb.append(this.controlCode);
        sb.append(",url=");
        return CodecUtils.concat(sb, this.url, ")");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The URL is written first and the int second; reading back in any other order would mix
        // up the two fields.
        parcel.writeString(this.url);
        parcel.writeInt(this.controlCode);
    }
}
