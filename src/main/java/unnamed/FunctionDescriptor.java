package unnamed;

/**
 * A callable function together with its modifiers.
 */
public interface FunctionDescriptor extends CallableInfo, ExtendableMarker {
    boolean isInfix();
    boolean isInline();
    boolean isOperator();
    /**
     * Redeclared from a parent interface alongside the other modifier flags.
     */
    @Override
    boolean isSuspend();
    boolean isExternal();
}
