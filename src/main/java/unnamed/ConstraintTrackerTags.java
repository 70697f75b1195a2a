/*
 * Holds one shared log tag built from the name ConstraintTracker.
 */
package unnamed;

public abstract class ConstraintTrackerTags {
    public static final String TAG = Logger2.makeTag("ConstraintTracker");
}
