package unnamed;

// Picks the codec strategy once, by API level.
public abstract class CodecFactory {
    /**
     * Assigned exactly once, in the static initializer below. Both branches pass the same byte,
     * 21.
     */
    public static final CodecStrategy codec;

    static {
        Integer apiLevel = ApiLevel.current;
        // An unknown API level counts as 26 or newer.
        boolean isModernAndroid = apiLevel == null || apiLevel >= 26;

        if (isModernAndroid) {
            codec = new ProviderAdapter((byte) 21);
        } else {
            codec = new LegacyCodecStrategy((byte) 21);
        }
    }
}
