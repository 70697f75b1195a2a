/*
 * A three-argument composable body: a visibility scope, a composer and an int of change flags. It
 * either runs its body or calls impl.S. When it runs, it remembers a callback keyed on the
 * collection, the key and the offset, and passes it to w31.c with the scope. It then records the
 * scope's transition in the offset's timeline under the key, and calls the content function with a
 * remembered ItemScope.
 */
package unnamed;

public final class GuardedInvoker extends u13 implements TernaryFunction {
    public final ElementCollection collection;
    public final Object key;
    public final ClockOffset offset;
    public final QuaternaryFunction content;

    public GuardedInvoker(ElementCollection collection, Object key, ClockOffset offset, QuaternaryFunction content) {
        super(3);
        this.collection = collection;
        this.key = key;
        this.offset = offset;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        VisibilityScope scope = (VisibilityScope)o;
        np0 composer = (np0)o1;
        int changed = ((Number)o2).intValue();
        // When bits 2 and 4 are both clear, they are filled from the scope. Bit 8 chooses between
        // impl.i and impl.g, and a true answer adds 4 while false adds 2.
        if((changed & 6) == 0) {
            changed |= ((changed & 8) == 0 ? ((s92)composer).g(scope) : ((s92)composer).i(scope)) ? 4 : 2;
        }
        // shouldRun is false only when the masked bits equal exactly 18. For example, changed 18
        // gives false and changed 2 gives true.
        boolean shouldRun = (changed & 0x13) != 18;
        int force = changed & 1;
        s92 impl = (s92)composer;
        if(impl.P(force, shouldRun)) {
            ElementCollection collection = this.collection;
            boolean collectionChanged = impl.g(collection);
            Object key = this.key;
            boolean keyChanged = collectionChanged | impl.i(key);
            ClockOffset offset = this.offset;
            boolean invalid = keyChanged | impl.i(offset);
            Object callback = impl.M();
            EmptyMarker empty = ComposerEmptyKey.EMPTY;
            // A new CallbackLambda is built and stored with h0 when any of the three inputs
            // reports a change, or when the read slot holds the empty marker. Otherwise the
            // callback read from M is reused.
            if(invalid || callback == empty) {
                callback = new CallbackLambda(collection, key, offset, (byte)1);
                impl.h0(callback);
            }
            w31.c(scope, (Callback2)callback, impl);
            SlotArrays timeline = offset.timeline;
            scope.getClass();
            // The timeline entry for this key is replaced on every run of the body, not only when
            // the callback is rebuilt.
            timeline.put(key, ((VisibilityScopeImpl)scope).transition);
            Object remembered = impl.M();
            // The ItemScope is created only when its slot holds the empty marker; after that the
            // stored instance is cast and reused.
            if(remembered == empty) {
                remembered = new ItemScope();
                impl.h0(remembered);
            }
            ItemScope itemScope = (ItemScope)remembered;
            this.content.invoke(itemScope, key, impl, 0);
        }
        else {
            impl.S();
        }
        return md6.a;
    }
}
