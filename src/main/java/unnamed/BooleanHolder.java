/*
 * Wraps one mutable boolean, false until set, which toString prints as true or false.
 */
package unnamed;

import java.io.Serializable;

public final class BooleanHolder implements Serializable
{
    public boolean enabled = false;

    @Override
    public final String toString()
    {
        return String.valueOf(enabled);
    }
}
