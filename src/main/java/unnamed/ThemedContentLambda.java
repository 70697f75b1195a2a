/*
 * Composable content that remembers one cache key per call site and returns a theme filter built
 * from it and the source, chained with a node element carrying the same key, the enabled flag, the
 * density and the click action.
 */
package unnamed;

public final class ThemedContentLambda implements TriFunction {
    public final SourceRef source;
    public final boolean enabled;
    public final DensityValue density;
    public final ActionCallable onClick;

    public ThemedContentLambda(SourceRef source, boolean enabled, DensityValue density, ActionCallable onClick) {
        this.source = source;
        this.enabled = enabled;
        this.density = density;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object obj, Object p2, Object p3) {
        ComposerImpl s = (ComposerImpl) p2;
        s.startReplaceGroup(-1525724089);
        Object remembered = s.rememberedValue();
        // A new key is created only on first composition; later calls reuse the remembered one.
        if (remembered == ComposerEmptyKey.EMPTY) {
            remembered = new CacheKeyImpl();
            s.updateRememberedValue(remembered);
        }
        CacheKey source = (CacheKey) remembered;
        ChainedFilter theme = ThemeFactory.create(source, this.source);
        boolean enabled = this.enabled;
        ChainedFilter result = theme.and(
            new NodeElement2(source, null, false, enabled, null, this.density, this.onClick)
        );
        s.end(false);
        return result;
    }
}
