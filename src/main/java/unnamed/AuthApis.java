/*
 * Builds two static API descriptors, one labelled for credentials and one for sign-in. Each pairs
 * its own new client key with a builder made from a different byte selector (3 and 4). Both are
 * created once, when the class is first initialized.
 */
package unnamed;

import com.google.android.gms.internal.auth_api.zbl;

public abstract class AuthApis {
    public static final ApiDescriptor CREDENTIALS_API;
    public static final ApiDescriptor GOOGLE_SIGN_IN_API;

    static {
        ApiClientKey credentialsKey = new ApiClientKey();
        ApiClientKey signInKey = new ApiClientKey();
        ApiClientBuilder credentialsBuilder = new ApiClientBuilder((byte) 3);
        ApiClientBuilder signInBuilder = new ApiClientBuilder((byte) 4);
        ApiDescriptor proxyApi = AuthApiHolder.proxyApi;
        CREDENTIALS_API = new ApiDescriptor("Auth.CREDENTIALS_API", credentialsBuilder, credentialsKey);
        GOOGLE_SIGN_IN_API = new ApiDescriptor("Auth.GOOGLE_SIGN_IN_API", signInBuilder, signInKey);
        new zbl();
    }
}
