/*
 * Composable lambda with two dispatch layers. Kinds 0 and 1, and any other kind except -1, call
 * one of three content functions with the captured first, modifier and second values and the
 * stored flags; kind -1, set by the two later constructors, hands off to invokeVariant, where the
 * variant byte picks one of four bodies working on firstCapture and secondCapture. The first
 * constructor fills the kind fields and leaves the captures null; the others do the opposite.
 */
package unnamed;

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
        // Variant is fixed at 0 here; it is only read when kind is -1.
        this.variant = (byte)0;
        this.firstCapture = null;
        this.secondCapture = null;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // Kind -1 is checked before the switch, since the default branch would otherwise cast null
        // fields.
        if (this.kind == (byte)-1) {
            return invokeVariant(composer, flags);
        }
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
            // Any kind other than 0, 1 and -1 lands here and needs first to be a
            // SubcomposeStateHolder and second a Function2.
            default: {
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

    // Kind -1: the constructors taking (yr3, u82, int) and (Object, Object, byte).

    // selects which of the merged bodies invoke runs
    public final byte variant;
    public final Object firstCapture;
    public final Object secondCapture;

    /**
     * Builds kind -1 with variant 1, capturing value and content for the call made in that
     * variant.
     */
    public ComposeLambda( yr3 value, u82 content, int i ) {
        super(2);
        this.kind = (byte)-1;
        this.first = null;
        this.modifier = null;
        this.second = null;
        this.flags = 0;
        this.variant = (byte)1;
        this.firstCapture = value;
        this.secondCapture = content;
    }

    /**
     * The bodies of kind -1, reached from invoke; variant picks one of them.
     */
    private Object invokeVariant( Object receiver, Object argument )
    {
        byte variant = this.variant;
        // Every variant returns md6.a.
        md6 unit = md6.a;
        Object capturedSecond = this.secondCapture;
        Object capturedFirst = this.firstCapture;
        switch( variant )
        {
            case (byte)0:
                {
                    // Variant 0 expects an integer receiver and a qb5 argument; target is updated
                    // only when the check on capturedFirst returns false for event.f.
                    int intValue = ( (Number)receiver ).intValue();
                    qb5 event = (qb5)argument;
                    nd target = (nd)capturedSecond;
                    if( !( (rb5)capturedFirst ).b.b( event.f ) )
                    {
                        target.n( intValue, event );
                        target.q.j( unit );
                    }
                }
                return unit;
            case (byte)1:
                {
                    np0 composer = (np0)receiver;
                    ( (Number)argument ).intValue();
                    g67.c( (yr3)capturedFirst, (u82)capturedSecond, composer, lb2.a0( 1 ) );
                }
                return unit;
            case (byte)2:
                {
                    boolean mustRun;
                    np0 composer = (np0)receiver;
                    int changed = ( (Number)argument ).intValue();
                    // mustRun is false only when the low two bits of changed equal 2: changed 2
                    // gives false with lowBit 0, changed 3 gives true with lowBit 1, changed 0
                    // gives true with lowBit 0.
                    if( ( changed & 3 ) != 2 )
                        mustRun = true;
                    else
                        mustRun = false;
                    int lowBit = changed & 1;
                    s92 impl = (s92)composer;
                    // When impl.P returns false, only impl.S runs.
                    if( impl.P( lowBit, mustRun ) )
                    {
                        Boolean value = (Boolean)( (c33)capturedFirst ).g.getValue();
                        boolean booleanValue = value.booleanValue();
                        u82 content = (u82)capturedSecond;
                        // The state is read once and passed both to Z and, unboxed, to h, so the
                        // branch below uses the same reading.
                        impl.Z( value );
                        boolean changedResult = impl.h( booleanValue );
                        // A true value invokes content with flags 0; a false value takes the other
                        // path, which first reports an error through rp0.a if impl.l is non-zero.
                        if( booleanValue )
                        {
                            content.invoke( impl, 0 );
                        }
                        else
                        {
                            if( impl.l != 0 )
                            {
                                rp0.a( "No nodes can be emitted before calling deactivateToEndGroup" );
                            }
                            // With impl.S set nothing more is done here; otherwise the range from
                            // reader.g to reader.h goes to yd5.K only when h returned true, and R
                            // is called when it returned false.
                            if( !impl.S )
                            {
                                if( !changedResult )
                                {
                                    impl.R();
                                }
                                else
                                {
                                    uj5 reader = impl.G;
                                    int startIndex = reader.g;
                                    int endIndex = reader.h;
                                    op0 changes = impl.M;
                                    changes.getClass();
                                    changes.d( false );
                                    changes.b.k.A0(h74.c);
                                    yd5.K( impl.s, startIndex, endIndex );
                                    impl.G.t();
                                }
                            }
                        }
                        if( impl.y )
                        {
                            // The y flag and z index are reset together once the reader's i
                            // position reaches z.
                            if( impl.G.i == impl.z )
                            {
                                impl.z = -1;
                                impl.y = false;
                            }
                        }
                        impl.q( false );
                    }
                    else
                    {
                        impl.S();
                    }
                }
                return unit;
            default:
                {
                    ta0 receiverValue = (ta0)receiver;
                    wc2 argumentValue = (wc2)argument;
                    u14 node = (u14)capturedFirst;
                    w23 layout = node.y;
                    // When layout.I() is false only U is set to true; otherwise receiver and
                    // argument are stored on the node before the observer runs block, and U is
                    // cleared after.
                    if( layout.I() )
                    {
                        node.R = receiverValue;
                        node.Q = argumentValue;
                        ca4 snapshotObserver = ( (rc)z23.a( layout ) ).getSnapshotObserver();
                        n15 scope = u14.W;
                        m01 action = m01.I;
                        r14 block = (r14)capturedSecond;
                        snapshotObserver.a.c( node, action, block );
                        node.U = false;
                    }
                    else
                    {
                        node.U = true;
                    }
                }
                return unit;
        }
    }

    /**
     * General kind -1 constructor; the caller picks the variant, where 0, 1 and 2 select the first
     * three bodies and anything else the last.
     */
    public ComposeLambda( Object first, Object second, byte variant ) {
        super(2);
        this.kind = (byte)-1;
        this.first = null;
        this.modifier = null;
        this.second = null;
        this.flags = 0;
        this.variant = variant;
        this.firstCapture = first;
        this.secondCapture = second;
    }
}
