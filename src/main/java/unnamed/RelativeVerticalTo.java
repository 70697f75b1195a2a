/*
 * Value object for a vertical offset dy, registered with od4 under tag 3. Equality, hashing and
 * text form all depend only on dy.
 */
package unnamed;

public final class RelativeVerticalTo extends od4
{
    public final float dy;

    public RelativeVerticalTo( float deltaY )
    {
        super( (byte)3 );
        this.dy = deltaY;
    }

    @Override
    public final boolean equals( Object other )
    {
        if( this == other )
        {
            return true;
        }
        else if( !( other instanceof RelativeVerticalTo ) )
        {
            return false;
        }
        else
        {
            RelativeVerticalTo myData = (RelativeVerticalTo)other;
            // Float.compare treats NaN as equal to NaN and 0.0F as different from -0.0F, which
            // keeps equals consistent with the floatToIntBits hash.
            if( Float.compare( dy, myData.dy ) != 0 )
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        return Float.floatToIntBits( dy );
    }

    @Override
    public final String toString()
    {
        // Builds the text "RelativeVerticalTo(dy=" and passes it to pl5.k together with dy and the
        // closing ')'.
        return pl5.k( new StringBuilder( "RelativeVerticalTo(dy=" ), dy, ')' );
    }
}
