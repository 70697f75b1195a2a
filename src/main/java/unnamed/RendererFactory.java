package unnamed;

public final class RendererFactory implements RenderingSource {

    @Override
    public final Renderer create(Environment environment, Settings settings) {
        return new RendererImpl(environment, settings);
    }

    /**
     * All instances are interchangeable, so equality is by type alone.
     */
    public final boolean equals(Object other) {
        return other instanceof RendererFactory;
    }

    public final int hashCode() {
        // A per-class hash keeps hashCode consistent with type-only equality.
        return RendererFactory.class.hashCode();
    }
}
