/*
 * Holds redirect helpers: a set of two pi2 methods, a logger named after the Ktor HttpRedirect
 * plugin, and a status check.
 */
package unnamed;

import java.util.Set;

public abstract class RedirectStatusUtils {
    public static final Set redirectMethods;
    public static final bd3 logger;

    static {
        pi2 httpMethod = pi2.b;
        pi2 httpMethod2 = pi2.d;
        redirectMethods = kp.n0(new pi2[]{httpMethod, httpMethod2});
        logger = ed3.c("io.ktor.client.plugins.HttpRedirect");
    }

    public static final boolean isRedirect(sj2 statusCode) {
        int i = statusCode.a;
        sj2 statusCode2 = sj2.c;
        // Compares only the numeric code a against five sj2 constants.
        return i == sj2.d.a || i == sj2.e.a || i == sj2.q.a || i == sj2.r.a || i == sj2.f.a;
    }
}
