/*
 * Holds a host and its list of states, with one prefetch-list slot per state, and keeps
 * stateIndex, itemIndex and finished as a cursor over them.
 */
package unnamed;

import java.util.List;

public final class PrefetchController {
   public final PrefetchHost host;
   public final List states;
   public final List[] prefetchLists;
   public int stateIndex;
   public int itemIndex;
   public boolean finished;

   public PrefetchController(PrefetchHost host, List states) {
      this.host = host;
      this.states = states;
      // The array is sized before the check, so an empty list gives a zero-length array and then
      // reaches Preconditions2.fail.
      this.prefetchLists = new List[states.size()];
      if (states.isEmpty()) {
         Preconditions2.fail("NestedPrefetchController shouldn't be created with no states");
      }

   }
}
