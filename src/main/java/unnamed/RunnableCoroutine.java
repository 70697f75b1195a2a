/*
 * Suspend block that, when run, first rethrows any failure carried in its resume value, then
 * passes the stored list to the stored callback and finishes with the unit value. invoke uses
 * create to make a fresh instance bound to the given continuation and starts it at once through
 * invokeSuspend, so each call runs on its own copy. Every selector value follows the same path in
 * create, invoke and invokeSuspend; the selector only decides which value the copy carries. The
 * block and list are shared by reference between the original and each copy.
 */
package unnamed;

import java.util.List;

public final class RunnableCoroutine extends SuspendBlock implements TwoArgFunction {
    public final byte selector;
    public final Callback2 block;
    public final List items;

    public RunnableCoroutine(Callback2 block, List list, Continuation2 continuation, byte selector) {
        super(2, continuation);
        this.selector = selector;
        this.block = block;
        this.items = list;
    }

    @Override // unnamed.SuspendBlock
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // The block, the list and the new continuation go into a new instance; selectors outside 0
        // to 6 become 7 in the copy, e.g. 9 or -1 both yield a copy with selector 7.
        switch (selector) {
            case 0:
                return new RunnableCoroutine(block, items, continuation, (byte) 0);
            case 1:
                return new RunnableCoroutine(block, items, continuation, (byte) 1);
            case 2:
                return new RunnableCoroutine(block, items, continuation, (byte) 2);
            case 3:
                return new RunnableCoroutine(block, items, continuation, (byte) 3);
            case 4:
                return new RunnableCoroutine(block, items, continuation, (byte) 4);
            case 5:
                return new RunnableCoroutine(block, items, continuation, (byte) 5);
            case 6:
                return new RunnableCoroutine(block, items, continuation, (byte) 6);
            default:
                return new RunnableCoroutine(block, items, continuation, (byte) 7);
        }
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        return switch (selector) {
            // The arguments are cast to ScopeHandle and Continuation2, so wrong types throw a
            // ClassCastException before the block runs; the result is whatever invokeSuspend
            // returns on the copy.
            case 0 -> ((RunnableCoroutine) create((ScopeHandle) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
            case 1 -> ((RunnableCoroutine) create((ScopeHandle) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
            case 2 -> ((RunnableCoroutine) create((ScopeHandle) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
            case 3 -> ((RunnableCoroutine) create((ScopeHandle) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
            case 4 -> ((RunnableCoroutine) create((ScopeHandle) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
            case 5 -> ((RunnableCoroutine) create((ScopeHandle) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
            case 6 -> ((RunnableCoroutine) create((ScopeHandle) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
            default -> ((RunnableCoroutine) create((ScopeHandle) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
        };
    }

    @Override // unnamed.SuspendBlock
    public final Object invokeSuspend(Object obj) {
        return switch (selector) {
            case 0 -> {
                // throwOnFailure rethrows when obj holds a failure, so the block runs only on a
                // successful resume; the block gets the list itself, and unit is yielded whatever
                // the block returns.
                ResultChecks.throwOnFailure(obj);
                this.block.invoke(this.items);
                yield UnitValue.INSTANCE;
            }
            case 1 -> {
                ResultChecks.throwOnFailure(obj);
                this.block.invoke(this.items);
                yield UnitValue.INSTANCE;
            }
            case 2 -> {
                ResultChecks.throwOnFailure(obj);
                this.block.invoke(this.items);
                yield UnitValue.INSTANCE;
            }
            case 3 -> {
                ResultChecks.throwOnFailure(obj);
                this.block.invoke(this.items);
                yield UnitValue.INSTANCE;
            }
            case 4 -> {
                ResultChecks.throwOnFailure(obj);
                this.block.invoke(this.items);
                yield UnitValue.INSTANCE;
            }
            case 5 -> {
                ResultChecks.throwOnFailure(obj);
                this.block.invoke(this.items);
                yield UnitValue.INSTANCE;
            }
            case 6 -> {
                ResultChecks.throwOnFailure(obj);
                this.block.invoke(this.items);
                yield UnitValue.INSTANCE;
            }
            default -> {
                ResultChecks.throwOnFailure(obj);
                this.block.invoke(this.items);
                yield UnitValue.INSTANCE;
            }
        };
    }
}
