/*
 * Wraps a MarkerImpl as a DelegateProvider, holding it in a final field.
 */
package unnamed;

public final class ProviderWrapper implements DelegateProvider {
    public final MarkerImpl delegate;

    public ProviderWrapper(MarkerImpl delegate) {
        this.delegate = delegate;
    }
}
