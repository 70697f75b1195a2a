/*
 * Declares a vt4 lookup keyed by Class and a matching boolean check for a Class.
 */
package unnamed;

public interface ClassRegistry {
    vt4 getProvider(Class cls);
    boolean hasProvider(Class cls);
}
