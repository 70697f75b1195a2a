/*
 * A Parcelable holding one boolean, with equality and hash based only on that flag. CREATOR is a
 * SafeParcelCreator of kind 21.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class fi6 extends u2 {
   public static final Parcelable.Creator<fi6> CREATOR = new SafeParcelCreator((byte) 21);
   public final boolean a;

   public fi6(boolean value) {
      this.a = value;
   }

   @Override
   public final boolean equals(Object o) {
      if (!(o instanceof fi6)) {
         return false;
      }
      fi6 other = (fi6) o;
      return this.a == other.a;
   }

   @Override
   public final int hashCode() {
      // Arrays.hashCode over one Boolean gives 31 plus its hash: 1262 for true and 1268 for false.
      return Arrays.hashCode(new Object[]{Boolean.valueOf(this.a)});
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int start = ou2.m0(20293, parcel);
      ou2.l0(parcel, 1, 4);
      // The flag is written as the int 1 or 0 under field id 1.
      parcel.writeInt(this.a ? 1 : 0);
      ou2.n0(start, parcel);
   }
}
