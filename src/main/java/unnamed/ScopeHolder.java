/*
 * Wraps a CallConfig source together with a coroutine scope. The scope's context combines a shared
 * context element, the IO dispatcher, an empty context and an exception handler built with null.
 */
package unnamed;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ScopeHolder {
    public final CallConfig source;
    public final ActivityScope2 scope;

    public static final ContextElement CONTEXT = new ContextElement(ImageTarget.DEFAULT, (byte) 1);

    public ScopeHolder(CallConfig source) {
        this.source = source;

        IoDispatcher dispatcher = DispatcherHolder.IO;
        ContextElement context = CONTEXT;

        context.getClass();

        this.scope = CoroutineScopeKt.CoroutineScope(ComposableLambdaFactory.combine(context, dispatcher).plus(EmptyContext.INSTANCE).plus(new ExceptionHandler(null)));
    }
}
