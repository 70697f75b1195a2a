package unnamed;

/**
 * A suspending block that takes a CoroutineScopeHolder and a continuation.
 */
public interface SuspendAction {
   Object invoke(CoroutineScopeHolder scope, ContinuationImpl continuation);
}
