/*
 * Builds, once at class load, the shared objects for the Tink XChaCha20-Poly1305 key type: a key
 * manager wrapper, a key manager builder, and a template and format that reuse one converted type
 * URL.
 */
package unnamed;

public abstract class XChaChaKeys {
    public static final KeyManagerWrapper KEY_MANAGER_WRAPPER;
    public static final KeyTemplateWrapper KEY_TEMPLATE_WRAPPER;
    public static final KeyManagerBuilder KEY_MANAGER_BUILDER;
    public static final KeyFormat KEY_FORMAT;

    static {
        BytesValue typeUrl = KeyTemplateFactory.toBytes("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        KEY_MANAGER_WRAPPER = new KeyManagerWrapper(XChaChaKey.class);
        KEY_TEMPLATE_WRAPPER = new KeyTemplateWrapper(typeUrl);
        KEY_MANAGER_BUILDER = new KeyManagerBuilder(XChaChaPrimitive.class);
        KeyFormatParser keyFormatParser = new KeyFormatParser();
        KEY_FORMAT = new KeyFormat(typeUrl, keyFormatParser);
    }
}
