/*
 * Builds autofill content types from fixed hint strings in one static initializer that runs when
 * the class is first used. Every hint goes through ContentTypes.fromHint in the order listed. The
 * results for password, email address and phone number are kept as constants, and the other calls'
 * return values are not stored.
 */
package unnamed;

public final class AutofillFields {
    /**
     * Static initializers run top to bottom, so INSTANCE is created before the static block and
     * the three constant fields are still null while it is constructed.
     */
    public static final AutofillFields INSTANCE = new AutofillFields();
    public static final AutofillContentType PASSWORD;
    public static final AutofillContentType PHONE_NUMBER;
    public static final AutofillContentType EMAIL_ADDRESS;

    static {
        // Each final field must be assigned exactly once in this block; EMAIL_ADDRESS is set
        // before PHONE_NUMBER although it is declared after it, which Java allows because only the
        // single assignment matters.
        ContentTypes.fromHint("username");
        PASSWORD = ContentTypes.fromHint("password");
        EMAIL_ADDRESS = ContentTypes.fromHint("emailAddress");
        ContentTypes.fromHint("newUsername");
        ContentTypes.fromHint("newPassword");
        ContentTypes.fromHint("postalAddress");
        ContentTypes.fromHint("postalCode");
        ContentTypes.fromHint("creditCardNumber");
        ContentTypes.fromHint("creditCardSecurityCode");
        ContentTypes.fromHint("creditCardExpirationDate");
        ContentTypes.fromHint("creditCardExpirationMonth");
        ContentTypes.fromHint("creditCardExpirationYear");
        ContentTypes.fromHint("creditCardExpirationDay");
        ContentTypes.fromHint("addressCountry");
        ContentTypes.fromHint("addressRegion");
        ContentTypes.fromHint("addressLocality");
        ContentTypes.fromHint("streetAddress");
        ContentTypes.fromHint("extendedAddress");
        ContentTypes.fromHint("extendedPostalCode");
        ContentTypes.fromHint("personName");
        ContentTypes.fromHint("personGivenName");
        ContentTypes.fromHint("personFamilyName");
        ContentTypes.fromHint("personMiddleName");
        ContentTypes.fromHint("personMiddleInitial");
        ContentTypes.fromHint("personNamePrefix");
        ContentTypes.fromHint("personNameSuffix");
        PHONE_NUMBER = ContentTypes.fromHint("phoneNumber");
        ContentTypes.fromHint("phoneNumberDevice");
        ContentTypes.fromHint("phoneCountryCode");
        ContentTypes.fromHint("phoneNational");
        ContentTypes.fromHint("gender");
        ContentTypes.fromHint("birthDateFull");
        ContentTypes.fromHint("birthDateDay");
        ContentTypes.fromHint("birthDateMonth");
        ContentTypes.fromHint("birthDateYear");
        ContentTypes.fromHint("smsOTPCode");
    }
}
