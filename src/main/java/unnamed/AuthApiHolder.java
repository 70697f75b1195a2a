/*
 * Builds the kl named "Auth.PROXY_API" from a fresh builder and key, once when the class loads.
 */
package unnamed;

import com.google.android.gms.internal.auth.zzbt;

public abstract class AuthApiHolder {
   public static final kl proxyApi;

   static {
      zk clientKey = new zk();
      y27 clientBuilder = new y27((byte)5);
      proxyApi = new kl("Auth.PROXY_API", clientBuilder, clientKey);
      new zzbt();
   }
}
