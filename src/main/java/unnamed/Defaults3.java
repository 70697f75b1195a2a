/*
 * Holds shared static defaults: a singleton instance, a Dispatcher3 made by
 * AnimationFactory.create, and a DefaultCallbackHandler.
 */
package unnamed;

public final class Defaults3 {
    public static final Defaults3 INSTANCE = new Defaults3();
    public static final Dispatcher3 defaultSpec = AnimationFactory.create(0.0f, 0.0f, null, 7);
    public static final DefaultCallbackHandler defaultCallback = new DefaultCallbackHandler();

}
