/*
 * Turns a ProviderInput into a ProviderResult and also serves as a PlaybackListener.
 */
package unnamed;

public interface Provider2 extends PlaybackListener {
    ProviderResult create(ProviderInput input);
}
