/*
 * A CancellationException whose fillInStackTrace captures no stack. Instead it installs a preset
 * empty stack array chosen by kind: 0 uses MathUtils, 1 uses IndexPreconditions, and any other
 * kind uses AnimationFactory.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class TypedCancellation extends CancellationException {
    public final byte kind;

    public TypedCancellation(String message, byte kind) {
        super(message);
        this.kind = kind;
    }

    @Override  // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        // Throwable's constructor calls this method before the kind field is assigned, so the
        // first call always sees kind 0. Only later explicit calls pick the array for the actual
        // kind.
        switch (this.kind) {
            case 0: {
                this.setStackTrace(MathUtils.emptyStackTrace);
                return this;
            }
            case 1: {
                this.setStackTrace(IndexPreconditions.emptyStackTrace);
                return this;
            }
            default: {
                this.setStackTrace(AnimationFactory.emptyStackTrace);
                return this;
            }
        }
    }
}
