/*
 * Reports a source's time and timeline, and a long offset. The offset is read from offsetOverride
 * whenever one is set, and otherwise from offsetState, which starts out holding an OffsetHolder of
 * 0.
 */
package unnamed;

public final class ClockOffset implements OffsetSource {
   public final ClockSource source;
   public TimeSource timeSource;
   public final nb4 offsetState;
   public final ValueMapStore timeline;
   public OffsetValue offsetOverride;

   public ClockOffset(ClockSource source, TimeSource timeSource) {
      this.source = source;
      this.timeSource = timeSource;
      this.offsetState = ChangedFlagUtils.O(new OffsetHolder(0L));
      long[] timelineDefaults = TimelineDefaults.a;
      this.timeline = new ValueMapStore();
   }

   @Override
   public Object sourceTime() {
      return this.source.f().a();
   }

   @Override
   public Object sourceTimeline() {
      return this.source.f().c();
   }

   // Packs the scaled x and y halves of the size difference into one long.
   public final long midpoint(long from, long to) {
      long x = Math.round((1.0F + -1.0F) * ((float)((int)(to >> 32) - (int)(from >> 32)) / (float)2));
      long y = Math.round((1.0F + -1.0F) * ((float)((int)(to & 4294967295L) - (int)(from & 4294967295L)) / (float)2));
      return x << 32 | y & 4294967295L;
   }

   /**
    * Only a null override falls back to offsetState, so a set override wins even when its holder
    * is 0; setting offsetOverride back to null returns to the shared state.
    */
   public final long currentOffset() {
      long offset;
      if (this.offsetOverride != null) {
         OffsetValue override = this.offsetOverride;
         offset = ((OffsetHolder)override.getValue()).a;
      } else {
         offset = ((OffsetHolder)this.offsetState.getValue()).a;
      }

      return offset;
   }
}
