/*
 * Abstract base for IntRangeValue implementations that must also supply a Scheduler.
 */
package unnamed;

public abstract class AbstractSource implements IntRangeValue {
    public abstract Scheduler getScheduler();
}
