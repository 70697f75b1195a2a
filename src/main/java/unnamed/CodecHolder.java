/*
 * Holds two static codec factories that are built once, when the class loads, and shared by all
 * callers.
 */
package unnamed;

public abstract class CodecHolder {
    public static final ModeAwareFactory primaryCodec = new ModeAwareFactory(new CodecSettings((byte) 18), (byte) 1);
    public static final CodecFactory secondaryCodec = new CodecFactory((byte) 1);
}
