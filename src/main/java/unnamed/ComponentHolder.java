/*
 * Pairs a dependency store with a ComponentImpl built from that same store, the issue time,
 * callback and events.
 */
package unnamed;

public final class ComponentHolder {
    
    public final ComponentImpl component;
    public final DependencyStore dependency;
    
    public ComponentHolder(final long issuedAt, final ComponentCallback callback, final DependencyStore dependency, final ComponentEvents events) {
        this.dependency = dependency;
        this.component = new ComponentImpl(issuedAt, callback, dependency, events);
    }
    
}
