/*
 * Exposes the shared Singletons instance as the DEFAULT_CONFIG constant to implementing and
 * referencing types.
 */
package unnamed;

public interface ConstantsHolder {
    public static final Singletons DEFAULT_CONFIG = Singletons.instance;
}
