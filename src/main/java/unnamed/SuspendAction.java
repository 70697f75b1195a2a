/*
 * Callback shape for a suspending step that receives a scope holder and a continuation.
 */
package unnamed;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface SuspendAction {
   Object invoke(CoroutineScopeHolder scope, ContinuationImpl continuation);
}
