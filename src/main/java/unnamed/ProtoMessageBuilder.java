/*
 * Builder for pa2 messages on top of ga2. clone delegates to c_3, and getDefaultInstanceForType
 * returns the inherited field a.
 */
package unnamed;

public final class ProtoMessageBuilder extends ga2 implements vp3
{
    @Override
    public final Object clone()
    {
        return c_3();
    }

    @Override
    public final pa2 getDefaultInstanceForType()
    {
        return a;
    }

    public ProtoMessageBuilder( pa2 defaultInstance )
    {
        super( defaultInstance );
    }
}
