/*
 * Each element records one SessionController and the element that enclosed it, forming a chain
 * that updateData walks to catch a nested update on a controller already being updated further
 * out. The context operations delegate to shared helpers, and every instance reports the same key.
 */
package unnamed;

/**
 * Tracks DataStore references through a nested updateData stack.
 */
public final class NestedDataStoreElement implements ContextElement {
    public final NestedDataStoreElement parent;
    public final SessionController dataStore;

    public NestedDataStoreElement(NestedDataStoreElement nestedDataStoreElement, SessionController dataStore) {
        this.parent = nestedDataStoreElement;
        this.dataStore = dataStore;
    }

    /**
     * Walks from this element up through the parent links, comparing controllers by reference; the
     * first element holding the same controller raises an illegal-state error, and reaching the
     * end of the chain without a match returns quietly.
     */
    public final void updateData(SessionController t) {
        if (this.dataStore != t) {
            NestedDataStoreElement nestedDataStoreElement = this.parent;
            if (nestedDataStoreElement != null) {
                nestedDataStoreElement.updateData(t);
                return;
            }
            return;
        }
        CoroutineErrors.illegalState("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
    }

    @Override // unnamed.CompositeContext
    public final Object fold(Object obj, u82 function2) {
        // Folding applies the function once, to the accumulator and this element.
        return function2.invoke(obj, this);
    }

    @Override // unnamed.CompositeContext
    public final ContextElement get(ContextKey key) {
        return ComposableLambdaFactory.getElement(this, key);
    }

    @Override // unnamed.ContextElement
    public final ContextKey getKey() {
        // Every instance returns the same shared key, whatever controller it holds.
        return ComposerEmptyMarker.key;
    }

    @Override // unnamed.CompositeContext
    public final CompositeContext minusKey(ContextKey key) {
        return ComposableLambdaFactory.minusElementKey(this, key);
    }

    @Override // unnamed.CompositeContext
    public final CompositeContext plus(CompositeContext context) {
        return ComposableLambdaFactory.plusContext(this, context);
    }
}
