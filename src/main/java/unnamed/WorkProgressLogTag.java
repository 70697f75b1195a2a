/*
 * Registers the "WorkProgressUpdater" logger tag once, when the class initializes. The class holds
 * no state.
 */
package unnamed;

public final class WorkProgressLogTag {

    static {
        Logger2.createTag("WorkProgressUpdater");
    }

}
