/*
 * Mutable tracking state: a pointer input target, a start time and a finished flag. They start as
 * null, 0 and false.
 */
package unnamed;

public final class TimedState extends CloseableUtils {
    public PointerInput target;
    public long startTime;
    public boolean finished;

    public TimedState() {
    }
}
