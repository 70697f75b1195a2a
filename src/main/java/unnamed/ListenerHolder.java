/*
 * Holds an owner, a non-null callback and an index, all fixed at construction.
 */
package unnamed;

public final class ListenerHolder {
   public final Object owner;
   public final ListenerCallback callback;
   public final int index;

   public ListenerHolder(ListenerSource owner, ListenerCallback callback, int index) {
      this.owner = owner;
      // Fails fast on a null callback
      callback.getClass();
      this.callback = callback;
      this.index = index;
   }
}
