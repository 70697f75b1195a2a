/*
 * Holds one shared ImageTarget, built with selector 0, as a static default.
 */
package unnamed;

public final class Defaults2 {
    public static final ImageTarget defaultConfig = new ImageTarget((byte) 0);
}
