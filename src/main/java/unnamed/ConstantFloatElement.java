/*
 * An immutable element whose e() returns 0.0F for variant 0 and 1.0F otherwise, with fold, get,
 * minusKey and plus handed to helpers in is0 along with this instance. Each of those four methods
 * runs the same code in both branches, so variant only changes the result of e(). EMPTY is a
 * shared variant 0 instance.
 */
package unnamed;

public final class ConstantFloatElement implements ls3
{
    public static final ConstantFloatElement EMPTY;
    // 0 yields 0.0F from e(), any other value 1.0F
    public final byte variant;

    public ConstantFloatElement( byte variant )
    {
        this.variant = variant;
    }

    static
    {
        EMPTY = new ConstantFloatElement( (byte)0 );
    }

    @Override
    public final float e()
    {
        switch( this.variant )
        {
            case (byte)0:
                return 0.0F;
            default:
                return 1.0F;
        }
    }

    /**
     * Calls function2 exactly once with the accumulator and this element, and returns its result.
     */
    @Override
    public final Object fold( Object obj, u82 function2 )
    {
        switch( this.variant )
        {
            case (byte)0:
                return function2.invoke( obj, this );
            default:
                return function2.invoke( obj, this );
        }
    }

    @Override
    public final oy0 get( py0 key )
    {
        switch( this.variant )
        {
            case (byte)0:
                return is0.w( this, key );
            default:
                return is0.w( this, key );
        }
    }

    @Override
    public final qy0 minusKey( py0 key )
    {
        switch( this.variant )
        {
            case (byte)0:
                return is0.B( this, key );
            default:
                return is0.B( this, key );
        }
    }

    @Override
    public final qy0 plus( qy0 context )
    {
        switch( this.variant )
        {
            case (byte)0:
                return is0.E( this, context );
            default:
                return is0.E( this, context );
        }
    }
}
