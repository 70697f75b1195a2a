/*
 * Single shared key whose hashCode comes from a fixed array, so every instance hashes alike.
 */
package unnamed;

import java.util.Arrays;

public final class DefaultSpecKey implements wk {
    public static final DefaultSpecKey INSTANCE = new DefaultSpecKey();

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DefaultSpecKey)) {
            return false;
        }
        return vv6.B(null, null) && vv6.B(null, null) && vv6.B(null, null) && vv6.B(null, null) && vv6.B(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
