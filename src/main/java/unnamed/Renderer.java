/*
 * Defines surface creation by size, a DurationProvider listener setter and close.
 */
package unnamed;

public interface Renderer {
    ProviderAdapter DEFAULT_SPEC = new ProviderAdapter((byte) 9);

    void setListener(final DurationProvider listener);

    SurfaceBuffer createSurface(final int width, final int height);

    void close();
}
