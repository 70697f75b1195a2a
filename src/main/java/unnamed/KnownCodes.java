/*
 * Holds one static Set, built by kp.n0 from the integers 7 and 20.
 */
package unnamed;

import java.util.Set;

public abstract class KnownCodes {
    public static final Set knownCodes = kp.n0(new Integer[]{7, 20});
}
