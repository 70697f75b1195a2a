/*
 * Stream tracer that counts each closed stream as a success or a failure on the owner's stats.
 * Counting happens only when at least one sink is configured.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class TrafficCountingCallback extends StreamTracerBase {
   public final TrafficTracerFactory owner;

   public TrafficCountingCallback(TrafficTracerFactory owner) {
      this.owner = owner;
   }

   @Override
   public final void onStreamClosed(Status2 status) {
      CallStats stats = this.owner.stats;
      boolean success = status.isOk();
      StatsConfig config = stats.config;
      // With neither sink set, a close is not counted at all.
      if (config.primarySink != null || config.secondarySink != null) {
         CounterPair counters = stats.counters;
         // The counters are AtomicLongs, so closes reported from several threads at once don't
         // lose increments. A status that is not OK counts as a failure.
         if (success) {
            ((AtomicLong) counters.successes).getAndIncrement();
            return;
         }

         ((AtomicLong) counters.failures).getAndIncrement();
      }

   }
}
