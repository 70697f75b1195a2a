/*
 * Holds three shared DefaultCodec instances, each wrapping a ByteConfig built from a different
 * byte value, plus one ConfigSet whose four constructor arguments are all null; all four are
 * created once, when the class is first loaded.
 */
package unnamed;

public abstract class ConfigHolder2 {
    public static final DefaultCodec strategyThree;
    public static final DefaultCodec strategyFour;
    public static final DefaultCodec strategyFive;
    public static final ConfigSet emptyConfig;

    static {
        ByteConfig byteConfig = new ByteConfig((byte) 3);
        strategyThree = new DefaultCodec(byteConfig);
        ByteConfig byteConfig2 = new ByteConfig((byte) 4);
        strategyFour = new DefaultCodec(byteConfig2);
        ByteConfig byteConfig3 = new ByteConfig((byte) 5);
        strategyFive = new DefaultCodec(byteConfig3);
        emptyConfig = new ConfigSet(null, null, null, null);
    }
}
