/*
 * Parcelable u2 value holding a required lz2 key handle plus optional challenge and appId strings.
 * equals and hashCode cover all three fields and treat null as a value of its own. toString
 * renders them as JSON, and writeToParcel writes them as fields 2 to 4 inside one header block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class KeyHandleResponse extends u2 {
    public static final Parcelable.Creator<KeyHandleResponse> CREATOR = new h67((byte) 22);
    public final lz2 keyHandle;
    public final String challenge;
    public final String appId;

    public KeyHandleResponse(lz2 keyHandle, String challenge, String appId) {
        // hq4.p is applied to keyHandle before it is stored. equals, hashCode and toString then
        // use keyHandle without a null check.
        hq4.p(keyHandle);
        this.keyHandle = keyHandle;
        this.challenge = challenge;
        this.appId = appId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyHandleResponse)) {
            return false;
        }
        KeyHandleResponse keyHandleResponse = (KeyHandleResponse) obj;
        String otherChallenge = keyHandleResponse.challenge;
        String challenge = this.challenge;
        if (challenge == null) {
            if (otherChallenge != null) {
                return false;
            }
        } else if (!challenge.equals(otherChallenge)) {
            return false;
        }
        if (!this.keyHandle.equals(keyHandleResponse.keyHandle)) {
            return false;
        }
        String otherAppId = keyHandleResponse.appId;
        String appId = this.appId;
        if (appId == null) {
            if (otherAppId != null) {
                return false;
            }
        } else if (!appId.equals(otherAppId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String challenge = this.challenge;
        int i = 0;
        // This is a 31-based hash over challenge, keyHandle and appId, starting from 1, with null
        // counted as 0. If all three hashes are 0, the result is ((0+31)*31+0)*31+0 = 29791.
        int hashCode = ((((challenge == null ? 0 : challenge.hashCode()) + 31) * 31) + this.keyHandle.hashCode()) * 31;
        String appId = this.appId;
        if (appId != null) {
            i = appId.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        String str;
        lz2 keyHandle = this.keyHandle;
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("keyHandle", Base64.encodeToString(keyHandle.b, 11));
            rq4 protocolVersion = keyHandle.c;
            // version is left out when c is rq4.UNKNOWN, and transports is left out when d is
            // null. The list is stored as its toString text, not as a JSON array.
            if (protocolVersion != rq4.UNKNOWN) {
                jSONObject.put("version", protocolVersion.a);
            }
            List transports = keyHandle.d;
            if (transports != null) {
                jSONObject.put("transports", transports.toString());
            }
            String challenge = this.challenge;
            if (challenge != null) {
                jSONObject.put("challenge", challenge);
            }
            String appId = this.appId;
            if (appId != null) {
                jSONObject.put("appId", appId);
            }
            str = jSONObject.toString();
        } catch (JSONException e) {
            ZipLogger.p(e);
            str = null;
        }
        return str;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // n0 takes the value returned by m0, so every field write has to sit between these two
        // calls.
        int header = ou2.m0(20293, parcel);
        ou2.f0(parcel, 2, this.keyHandle, i, false);
        ou2.g0(parcel, 3, this.challenge, false);
        ou2.g0(parcel, 4, this.appId, false);
        ou2.n0(header, parcel);
    }
}
