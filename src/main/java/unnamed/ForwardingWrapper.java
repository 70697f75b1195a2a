/*
 * A DelegatingWrapper with no behaviour of its own; it only passes its delegate to the superclass.
 */
package unnamed;

public final class ForwardingWrapper extends DelegatingWrapper {
   public ForwardingWrapper(WrapperDelegate delegate) {
      super(delegate);
   }
}
