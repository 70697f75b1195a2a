/*
 * An immutable sign-in request. The constructor checks two flag rules and normalises the account
 * list. equals and hashCode use the same seven fields, so equal requests hash alike. writeToParcel
 * writes those fields as numbered entries between beginHeader and finishHeader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class SignInRequest extends ParcelableValue {
    /**
     * The Parcelable.Creator the platform uses to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<SignInRequest> CREATOR = new ParcelCreator((byte) 3);
    public final boolean filterByAuthorizedAccounts;
    public final boolean idTokenRequested;
    public final String serverClientId;
    public final String nonce;
    /**
     * This is null when the caller passes null or an empty list. Otherwise it holds a sorted copy.
     */
    public final ArrayList authorizedAccounts;
    public final String hostedDomain;
    public final boolean requestVerifiedPhoneNumber;


    public SignInRequest(
            boolean idTokenRequested,
            String serverClientId,
            String nonce,
            boolean filterByAuthorizedAccounts,
            String hostedDomain,
            ArrayList authorizedAccounts,
            boolean requestVerifiedPhoneNumber) {
                // condition is false only for the pair (true, true). Any other pair gives true,
                // and the value goes to CloseHelper.checkArgument with the message.
                boolean condition;
                if (filterByAuthorizedAccounts && requestVerifiedPhoneNumber) {
                    condition = false;
                } else {
                    condition = true;
                }
                CloseHelper.checkArgument(condition, "filterByAuthorizedAccounts and requestVerifiedPhoneNumber must not both be true; the Verified Phone Number feature only works in sign-ups.");
                this.idTokenRequested = idTokenRequested;
                // serverClientId is checked only when ID tokens are requested. Otherwise it may be
                // null or empty.
                if (idTokenRequested) {
                    CloseHelper.checkString(serverClientId, "serverClientId must be provided if Google ID tokens are requested");
                }
                this.serverClientId = serverClientId;
                this.nonce = nonce;
                this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;

                ArrayList newList = null;
                // A non-empty list is copied and sorted by natural order, so its elements must be
                // mutually Comparable. For example, ["b", "a"] and ["a", "b"] are stored alike and
                // make the requests compare equal.
                if (authorizedAccounts != null && !authorizedAccounts.isEmpty()) {
                    newList = new ArrayList<>(authorizedAccounts);
                    Collections.sort(newList);
                }
                this.authorizedAccounts = newList;

                this.hostedDomain = hostedDomain;
                this.requestVerifiedPhoneNumber = requestVerifiedPhoneNumber;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof SignInRequest)) {
            return false;
        }
        SignInRequest otherRequest = (SignInRequest) other;
        // Reference fields are compared through SingletonBase.equal and booleans with ==.
        return this.idTokenRequested == otherRequest.idTokenRequested
                && SingletonBase.equal(this.serverClientId, otherRequest.serverClientId)
                && SingletonBase.equal(this.nonce, otherRequest.nonce)
                && this.filterByAuthorizedAccounts == otherRequest.filterByAuthorizedAccounts
                && SingletonBase.equal(this.hostedDomain, otherRequest.hostedDomain)
                && SingletonBase.equal(this.authorizedAccounts, otherRequest.authorizedAccounts)
                && this.requestVerifiedPhoneNumber == otherRequest.requestVerifiedPhoneNumber;
    }

    @Override
    public final int hashCode() {
        // The fields are hashed in the same set that equals compares, with the booleans boxed into
        // the array.
        return Arrays.hashCode(new Object[]{this.idTokenRequested, this.serverClientId, this.nonce, this.filterByAuthorizedAccounts, this.hostedDomain, this.authorizedAccounts, this.requestVerifiedPhoneNumber});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position is handed to finishHeader after the last field.
        int start = ou2.beginHeader(20293, parcel);

        // Each boolean is written as a header with its field number and argument 4, then as an int
        // 1 or 0.
        ou2.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.idTokenRequested ? 1 : 0);

        // Field numbers 1 to 7 run in the order idTokenRequested, serverClientId, nonce,
        // filterByAuthorizedAccounts, hostedDomain, authorizedAccounts,
        // requestVerifiedPhoneNumber.
        ou2.writeString(parcel, 2, this.serverClientId, false);
        ou2.writeString(parcel, 3, this.nonce, false);

        ou2.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.filterByAuthorizedAccounts ? 1 : 0);

        ou2.writeString(parcel, 5, this.hostedDomain, false);
        ou2.writeStringList(parcel, 6, this.authorizedAccounts);

        ou2.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.requestVerifiedPhoneNumber ? 1 : 0);


        ou2.finishHeader(start, parcel);
    }

}
