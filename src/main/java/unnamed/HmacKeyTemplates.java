/*
 * Builds static key-manager and key-template objects for the HMAC key type once, when the class
 * loads, and maps enum values to HashParams and OutputPrefixParams constants by ordinal. Both
 * template fields share the same BytesValue made from the type URL, so they name the same key
 * type. The converters reject ordinal 0 and anything past the mapped range with
 * GeneralSecurityException, so callers must handle that checked exception.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class HmacKeyTemplates {

    public static final KeyManagerWrapper hmacKeyManager;

    public static final KeyTemplateWrapper hmacKeyTemplate;
    public static final KeyManagerBuilder hmacKeyManagerV2;

    public static final KeyTemplateSpec hmacKeyTemplateV2;

    static {

        final String type = "type.googleapis.com/google.crypto.tink.HmacKey";

        final BytesValue builder2 = KeyTemplateFactory.toBytes(type);

        final KeyManagerWrapper keyManagerWrapper = new KeyManagerWrapper(HmacKeyManagerImpl.class);

        hmacKeyManager = keyManagerWrapper;

        hmacKeyTemplate = new KeyTemplateWrapper(builder2);

        final KeyManagerBuilder keyManagerBuilder = new KeyManagerBuilder(DelegatingHolder.class);

        hmacKeyManagerV2 = keyManagerBuilder;

        final HmacParams hmacParams = new HmacParams((byte)8);

        final KeyTemplateSpec keyTemplateSpec = new KeyTemplateSpec(builder2, hmacParams);

        hmacKeyTemplateV2 = keyTemplateSpec;
    }

    /**
     * Ordinals 1 to 5 each map to one HashParams constant; ordinal 0 or anything above 5 throws,
     * with a message built from type.a().
     */
    public static HashParams convertHashType(final bf2 type)
            throws GeneralSecurityException {

        final int index = type.ordinal();

        if (index != 1) {

            if (index != 2) {

                if (index != 3) {

                    if (index != 4) {

                        if (index != 5) {

                            throw new GeneralSecurityException("Unable to parse HashType: " + type.a());

                        } else {

                            return HashParams.t;
                        }

                    } else {

                        return HashParams.w;
                    }

                } else {

                    return HashParams.u;
                }

            } else {

                return HashParams.v;
            }

        } else {

            return HashParams.s;
        }
    }

    /**
     * Same scheme for ordinals 1 to 4: for example, ordinal 4 returns OutputPrefixParams.u and
     * ordinal 0 throws.
     */
    public static OutputPrefixParams convertOutputPrefix(final u94 type)
            throws GeneralSecurityException {

        final int index = type.ordinal();

        if (index != 1) {

            if (index != 2) {

                if (index != 3) {

                    if (index != 4) {

                        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + type.b());

                    } else {

                        return OutputPrefixParams.u;
                    }

                } else {

                    return OutputPrefixParams.w;
                }

            } else {

                return OutputPrefixParams.v;
            }

        } else {

            return OutputPrefixParams.t;
        }
    }
}
