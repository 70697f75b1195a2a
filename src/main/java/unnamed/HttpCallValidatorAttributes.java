/*
 * Holds two keys, created once at class load: the validator plugin's attribute key and the
 * expect-success tag.
 */
package unnamed;

public abstract class HttpCallValidatorAttributes {
    public static final LogTag expectSuccessKey;
    public static final PluginLogger httpCallValidatorKey;

    static {
        httpCallValidatorKey = AttributeKeyFactory.create("io.ktor.client.plugins.HttpCallValidator");
        expectSuccessKey = new LogTag("ExpectSuccessAttributeKey");
    }
}
