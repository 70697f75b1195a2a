package unnamed;

import java.io.Serializable;

/**
 * A mutable holder for an int value.
 */
public final class IntHolder implements Serializable {
    public int value;

    @Override
    public final String toString() {
        // Prints just the number, so 42 becomes "42".
        return String.valueOf(this.value);
    }
}
