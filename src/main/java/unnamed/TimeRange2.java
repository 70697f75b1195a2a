/*
 * Immutable pair of start and end long values. UNSET uses Long.MIN_VALUE + 1 for both fields.
 */
package unnamed;

public final class TimeRange2 {
   public static final TimeRange2 UNSET;
   public final long endUs;
   public final long startUs;

   static {
      UNSET = new TimeRange2(-9223372036854775807L, -9223372036854775807L);
   }

   public TimeRange2(long startUs, long endUs) {
      this.startUs = startUs;
      this.endUs = endUs;
   }
}
