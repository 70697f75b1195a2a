/*
 * Compares keys by name alone. equals is true only for another StringKey whose name is equal, and
 * hashCode mixes the name with fixed constant values.
 */
package unnamed;

import java.util.Objects;

public final class StringKey {
    public String name;


    @Override
    public final boolean equals(Object object) {
        if (object == null || !(object instanceof StringKey) || !this.name.equals(((StringKey) object).name)) {
            return false;
        }
        Boolean valueOf = Boolean.FALSE;
        if (valueOf.equals(valueOf) && Boolean.TRUE.equals(true)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.name, null, Boolean.FALSE, Boolean.TRUE);
    }
}
