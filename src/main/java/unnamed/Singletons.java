/*
 * Holds one instance of itself and one SharedState, both created when the class loads.
 */
package unnamed;

public final class Singletons {
    public static final Singletons instance = new Singletons();
    public static final SharedState shared = new SharedState();
}
