/*
 * Parcelable holding six boolean flags that are fixed at construction. writeToParcel writes them
 * through ou2 helpers as a header followed by six fields in a fixed order, closed by a matching
 * end call. CREATOR is a v57 with variant 5.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafetyFlags extends u2
{
    public static final Parcelable.Creator<SafetyFlags> CREATOR = new v57( (byte)5 );
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final boolean sixthFlag;

    public SafetyFlags( boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag, boolean sixthFlag )
    {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.sixthFlag = sixthFlag;
    }

    @Override
    public final void writeToParcel( Parcel parcel, int i )
    {
        // each flag is written as a 4-byte int under field ids 1 to 6
        int start = ou2.m0( 20293, parcel );
        ou2.l0( parcel, 1, 4 );
        // true is written as 1 and false as 0.
        parcel.writeInt( this.firstFlag ? (byte)1 : 0 );
        ou2.l0( parcel, 2, 4 );
        parcel.writeInt( this.secondFlag ? (byte)1 : 0 );
        ou2.l0( parcel, 3, 4 );
        parcel.writeInt( this.thirdFlag ? (byte)1 : 0 );
        ou2.l0( parcel, 4, 4 );
        parcel.writeInt( this.fourthFlag ? (byte)1 : 0 );
        ou2.l0( parcel, 5, 4 );
        parcel.writeInt( this.fifthFlag ? (byte)1 : 0 );
        ou2.l0( parcel, 6, 4 );
        parcel.writeInt( this.sixthFlag ? (byte)1 : 0 );
        // The start value returned by m0 is passed back here after the last field, so every field
        // write must stay between these two calls.
        ou2.n0( start, parcel );
    }
}
