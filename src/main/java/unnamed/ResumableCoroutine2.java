/*
 * Coroutine that completes by resuming a delegate continuation. dispatchResult sends the unwrapped
 * result through the delegate's intercepted form, while afterResume calls the delegate directly.
 * getCallerFrame returns the delegate when it is a CallerFrame and null otherwise.
 */
package unnamed;

public class ResumableCoroutine2 extends ContinuationImplBase implements CallerFrame {
  public final Continuation2 delegate;

  public ResumableCoroutine2(Continuation2 delegate, ContextHolder context) {
    super(context, true, true);
    this.delegate = delegate;
  }

  @Override
  public final boolean isActive() {
    return true;
  }

  public void onCancelled() {
    // Nothing to do by default.
  }

  @Override
  public final CallerFrame getCallerFrame() {
    Continuation2 cont = delegate;
    return cont instanceof CallerFrame ? (CallerFrame) cont : null;
  }

  @Override
  public void dispatchResult(Object result) {
    DurationConverter.dispatch(ContinuationInterception.intercepted(delegate), Assertions.unwrapResult(result));
  }

  @Override
  public void afterResume(Object result) {
    delegate.resumeWith(Assertions.unwrapResult(result));
  }
}
