/*
 * Concrete ServiceHolderBase whose two constructors forward to the base, either with no argument
 * or with an eu6 value.
 */
package unnamed;

public final class ServiceHolder extends ServiceHolderBase {
    
    public ServiceHolder() {
        super();
    }
    
    public ServiceHolder(eu6 insets) {
        super(insets);
    }
}
