/*
 * Holds one boolean flag, fixed at construction and never changed afterwards.
 */
package unnamed;

public final class Toggle {
    public final boolean enabled;

    public Toggle(boolean enabled) {
        this.enabled = enabled;
    }

}
