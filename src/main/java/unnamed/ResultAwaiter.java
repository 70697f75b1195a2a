/*
 * Declares one operation: wait up to the given timeout and return a CallResult.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class ResultAwaiter {
    public abstract CallResult await(long timeout, TimeUnit timeUnit);
}
