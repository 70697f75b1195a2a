/*
 * A shared singleton header set with no entries: names is the blank set, get always returns null,
 * and isEmpty is always true. forEach delegates to HeaderUtils, casting the callback to
 * HeaderConsumer, and toString prints "Headers " followed by the blank set.
 */
package unnamed;

import java.util.Set;

public final class EmptyHeaders implements HeaderSet {
   public static final EmptyHeaders INSTANCE = new EmptyHeaders();

   @Override
   public final Set names() {
      return BlankSet.INSTANCE;
   }

   @Override
   public final String get(String name) {
      return null;
   }

   @Override
   public final void forEach(BiCallback callback) {
      HeaderUtils.forEach(this, (HeaderConsumer)callback);
   }

   @Override
   public final boolean isEmpty() {
      return true;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Headers ");
      builder.append(BlankSet.INSTANCE);
      return builder.toString();
   }
}
