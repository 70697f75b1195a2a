/*
 * Implements VersionedService with a fixed version string and one ServiceRegistry, built with kind
 * 3, which every getRegistry call returns.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class VersionedProvider implements VersionedService {

    public final ServiceRegistry registry = new ServiceRegistry((byte) 3);

    public VersionedProvider() {
        new ConcurrentHashMap<>();
    }

    @Override
    public final Registry getRegistry() {
        return this.registry;
    }

    @Override
    public final String getVersion() {
        return "2.0.99";
    }
}
