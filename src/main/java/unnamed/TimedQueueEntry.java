/*
 * Queue entry ordered first by whether flag 4 is set, then by order, then by timestamp.
 */
package unnamed;

public final class TimedQueueEntry extends FlaggedEntry implements Comparable {
   public long timestamp;

   // Entries flagged with 4 sort after unflagged ones; otherwise by order, then by timestamp.
   public final int compareTo(Object other) {
      TimedQueueEntry otherTask = (TimedQueueEntry) other;
      if (this.hasFlag(4) == otherTask.hasFlag(4)) {
         // Example with equal flags: order 5 against 3 gives 2 and returns 1. Equal orders with
         // timestamps 10 against 20 give -10 and return -1.
         long result = this.order - otherTask.order;
         if (result == 0L) {
            result = this.timestamp - otherTask.timestamp;
            if (result == 0L) {
               return 0;
            }
         }
         // The long difference is reduced to its sign instead of being cast to int, so a large gap
         // cannot flip sign through truncation.
         return result <= 0L ? -1 : 1;
      } else {
         return !this.hasFlag(4) ? -1 : 1;
      }
   }

   public TimedQueueEntry(int initialPriority) {
      super(initialPriority);
   }
}
