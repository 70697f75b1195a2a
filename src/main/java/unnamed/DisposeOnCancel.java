/*
 * One-argument callback that disposes the held resource handle and returns the shared void result.
 */
package unnamed;

public final class DisposeOnCancel extends BaseFunction implements Callback2 {
    public final byte kind;
    public final ResourceHandle handle;

    public DisposeOnCancel(ResourceHandle handle, byte kind) {
        super(1);
        this.kind = kind;
        this.handle = handle;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        VoidResult result = VoidResult.INSTANCE;
        ResourceHandle handle = this.handle;
        // Both branches act the same whatever the kind: the argument is cast to Throwable, so a
        // non-Throwable value fails with ClassCastException before dispose runs.
        switch (kind) {
            case 0: {
                Throwable cause = (Throwable) obj;
                handle.dispose();
                return result;
            }
            default: {
                Throwable cause = (Throwable) obj;
                handle.dispose();
                return result;
            }
        }
    }
}
