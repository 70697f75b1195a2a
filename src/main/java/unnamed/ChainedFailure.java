/*
 * Failure type that passes a code and causing exception to FailureBase.
 */
package unnamed;

public final class ChainedFailure extends FailureBase {
    public ChainedFailure(int code, Exception exception) {
        super(code, exception);
    }
}
