/*
 * Holds one shared go0 instance, built once when the class initializes.
 */
package unnamed;

public abstract class StaticDefaults {

    public static final go0 defaultState;

    static {
        defaultState = new go0(641200809, false, ViewPropertySetter.CONTENT_LAYOUT_C);
    }
}
