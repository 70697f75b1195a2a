/*
 * Returns a random int in [from, until) from the per-thread ThreadLocalRandom generator, which
 * throws when from ≥ until.
 */
package unnamed;

import java.util.concurrent.ThreadLocalRandom;

public final class fi4 extends g2 {
   @Override
   public final int d(int from, int until) {
      return ThreadLocalRandom.current().nextInt(from, until);
   }
}
