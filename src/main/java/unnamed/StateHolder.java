/*
 * Holds the given EmptyListener in the public final field source.
 */
package unnamed;

public final class StateHolder implements DelegateProvider {
    public final EmptyListener source;

    public StateHolder(EmptyListener source) {
        this.source = source;
    }
}
