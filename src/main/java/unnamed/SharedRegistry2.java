package unnamed;

import java.util.LinkedHashSet;

/**
 * One process-wide LinkedHashSet, shared by every caller. It keeps insertion order, drops
 * duplicates and does not synchronize access.
 */
public abstract class SharedRegistry2 {
    public static final LinkedHashSet entries = new LinkedHashSet<>();
}
