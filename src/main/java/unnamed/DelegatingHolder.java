/*
 * Pairs an HmacKeyManagerImpl owner with a KeyTypeUrl config and returns both unchanged through
 * the DelegatingBase accessors getOwner and getConfig.
 */
package unnamed;

public final class DelegatingHolder extends DelegatingBase {

    public final HmacKeyManagerImpl owner;
    public final KeyTypeUrl config;

    public DelegatingHolder(HmacKeyManagerImpl owner, KeyTypeUrl config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public final KeyTypeUrl getConfig() {
        return config;
    }

    @Override
    public final ManagerBase getOwner() {
        return owner;
    }
}
