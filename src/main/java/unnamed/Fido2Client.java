/*
 * Holds the API descriptor "Fido.FIDO2_API", built once at class load from a zzo instance and a
 * fresh ClientKey, plus a client whose constructor hands every argument to GoogleApi.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.fido.zzo;

public final class Fido2Client extends GoogleApi {
    public static final Api API;
    static {
        ClientKey clientKey = new ClientKey();
        API = new Api("Fido.FIDO2_API", new zzo(), clientKey);
    }

    public Fido2Client(Context context, Activity activity, Api api, ApiOptions options, GoogleApiSettings settings) {
        super(context, activity, api, options, settings);
    }
}
