/*
 * Static constants for AES-CMAC keys, all set up once in the static block. The parameters wrapper
 * and the key template spec share one type URL value, and the two factories are built from the key
 * manager and MAC factory classes. toOutputPrefixType maps a KeyPrefixType to its output prefix
 * parameters.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class CmacKeyTemplates {
  public static final KeyTemplateWrapper CMAC_PARAMETERS;
  public static final KeyManagerWrapper CMAC_KEY_TEMPLATE;
  public static final KeyManagerBuilder CMAC_KEY_TYPE;
  public static final KeyTemplateSpec CMAC_KEY_TEMPLATE_TINK;

  static {
    BytesValue typeUrlValue = KeyTemplateHelper.b("type.googleapis.com/google.crypto.tink.AesCmacKey");
    CMAC_KEY_TEMPLATE = new KeyManagerWrapper(CmacKeyManager.class);
    CMAC_PARAMETERS = new KeyTemplateWrapper(typeUrlValue);
    CMAC_KEY_TYPE = new KeyManagerBuilder(CmacMacFactory.class);

    CoroutineErrors templateErrors = new CoroutineErrors((byte) 9);
    CMAC_KEY_TEMPLATE_TINK =
        new KeyTemplateSpec(
            typeUrlValue,
            templateErrors);
  }

  public static OutputPrefixParams toOutputPrefixType(KeyPrefixType prefix)
      throws GeneralSecurityException {
    // Maps by ordinal, so reordering KeyPrefixType changes the result; ordinal 0 or any ordinal
    // above 4 throws. Example: ordinal 3 returns PREFIX_3.
    switch (prefix.ordinal()) {
      case 1:
        return OutputPrefixParams.PREFIX_1;
      case 2:
        return OutputPrefixParams.PREFIX_2;
      case 3:
        return OutputPrefixParams.PREFIX_3;
      case 4:
        return OutputPrefixParams.PREFIX_4;
      default:
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix.getName());
    }
  }
}
