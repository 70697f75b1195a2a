/*
 * Yields growing retry delays: nextDelay returns the stored delay shifted by a uniform offset
 * within plus or minus jitter times it, then stores multiplier times it, capped at maxDelay.
 */
package unnamed;

import java.util.Random;

public final class JitteredBackoff {
  public long maxDelay;
  public Random random;
  public double multiplier;
  
  public double jitter;
  public long currentDelay;

  public final long nextDelay() {
    long delay = this.currentDelay;
    double dl = (double)delay;
    this.currentDelay = Math.min((long)(this.multiplier * dl), this.maxDelay);
    double low = -this.jitter * dl;
    double high = this.jitter * dl;
    IndexPreconditions.checkArgument(high >= low);
    return delay + (long)(this.random.nextDouble() * (high - low) + low);
  }
}
