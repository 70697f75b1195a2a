/*
 * Holds a single CacheSizeStats reference set once at construction.
 */
package unnamed;

public final class StateHolder3 {
    public final CacheSizeStats state;

    public StateHolder3(CacheSizeStats cacheSizeStats) {
        this.state = cacheSizeStats;
    }
}
