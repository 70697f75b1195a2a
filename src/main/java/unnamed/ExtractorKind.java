/*
 * Two shared ExtractorKind instances that both pass the same byte code 28 to KindBase.
 */
package unnamed;

public final class ExtractorKind extends KindBase {
    public static final ExtractorKind FLAC_PRIMARY = new ExtractorKind((byte) 28);
    public static final ExtractorKind FLAC_SECONDARY = new ExtractorKind((byte) 28);

    public ExtractorKind(byte b) {
        super(b);
    }
}
