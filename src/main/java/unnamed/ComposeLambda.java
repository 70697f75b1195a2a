package unnamed;

/**
 * Re-invokes one of three composables with the captured arguments. Kinds 0 and 1 treat first and
 * second as Callback2; other kinds treat them as SubcomposeStateHolder and Function2.
 */
public final class ComposeLambda extends Lambda implements Function2 {

    public final byte kind;
    public final Object first;
    public final ChainedFilter modifier;
    public final ContentBuilder second;
    public final int flags;

    public ComposeLambda(
        Object first,
        ChainedFilter modifier,
        ContentBuilder second,
        int flags,
        byte kind
    ) {
        super(2);
        this.kind = kind;
        this.first = first;
        this.modifier = modifier;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0: {
                RuntimeSupport.primaryCallbackContent(
                    (Callback2) this.first,
                    this.modifier,
                    (Callback2) this.second,
                    (Composer) composer,
                    ChangedFlagUtils.updateChangedFlags(this.flags | 1)
                );
                return Unit.INSTANCE;
            }
            case 1: {
                RuntimeSupport.secondaryCallbackContent(
                    (Callback2) this.first,
                    this.modifier,
                    (Callback2) this.second,
                    (Composer) composer,
                    ChangedFlagUtils.updateChangedFlags(this.flags | 1)
                );
                return Unit.INSTANCE;
            }
            default: {
                // The composer argument is the only value not captured in the constructor.
                DurationConverter.subcomposeContent(
                    (SubcomposeStateHolder) this.first,
                    this.modifier,
                    (Function2) this.second,
                    (Composer) composer,
                    ChangedFlagUtils.updateChangedFlags(this.flags | 1)
                );
                return Unit.INSTANCE;
            }
        }
    }
}
