/*
 * Keeps a view, a callback and an action callable together with a mutation queue, a lazy value and
 * two switch lambdas, each lambda bound back to this host with its own kind byte. startSession
 * runs the session work inside a coroutine scope, wrapped in a sync lambda that carries the shared
 * mutation queue.
 */
package unnamed;

import android.view.ActionMode;
import android.view.View;

public final class ActionModeHost implements ToolbarSessionHost {
    public final View view;
    public final Callback2 callback;
    public final ActionCallable actionCallable;
    public SwitchRunnable2 switchRunnable;
    public Runnable pendingRunnable;
    public ActionMode actionMode;
    public final MutationQueue mutationQueue;
    public final LazyValue lazy;
    public final ActionModeHostLambda firstSwitch;
    public final ActionModeHostLambda secondSwitch;

    public ActionModeHost(View view, Callback2 callback, ActionCallable actionCallable) {
        this.view = view;
        this.callback = callback;
        this.actionCallable = actionCallable;
        this.mutationQueue = new MutationQueue();
        this.lazy = new LazyValue(new ActionModeHostLambda(this, (byte) 0));
        this.firstSwitch = new ActionModeHostLambda(this, (byte) 1);
        this.secondSwitch = new ActionModeHostLambda(this, (byte) 2);
    }

    @Override
    public final Object startSession(ComposeLazyItems items, SuspendLambda lambda) {
        // The session lambda (kind 0) is captured inside a kind-3 sync lambda together with this
        // host's mutation queue.
        ActionModeSessionLambda action = new ActionModeSessionLambda(this, items, null, (byte) 0);
        MutationQueue queue = this.mutationQueue;
        Object result = ScopeBuilders.coroutineScope(new MessageSyncLambda(queue, action, null, (byte) 3), lambda);
        // A suspended scope passes COROUTINE_SUSPENDED up so the caller suspends too; any other
        // result is replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
