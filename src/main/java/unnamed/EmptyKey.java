/*
 * Every EmptyKey compares equal to every other EmptyKey and all share one fixed hash code, so any
 * two instances act as the same key in maps and sets.
 */
package unnamed;

public final class EmptyKey {
   public static final EmptyKey INSTANCE = new EmptyKey();

   static {
      BuildInfo.toKeyString(1);
      BuildInfo.toKeyString(2);
      BuildInfo.toKeyString(3);
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && EmptyKey.class == o.getClass()) {
         EmptyKey other = (EmptyKey)o;
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return 29791;
   }
}
