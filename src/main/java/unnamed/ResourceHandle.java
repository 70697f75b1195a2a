/*
 * Wraps a ManagedResource so that try-with-resources releases it; close simply delegates.
 */
package unnamed;

public final class ResourceHandle implements AutoCloseable {
    public final ManagedResource resource;

    public ResourceHandle(ManagedResource managedResource) {
        this.resource = managedResource;
    }

    public final void close() {
        this.resource.close();
    }
}
