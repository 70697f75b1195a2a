/*
 * Percent-encodes a string for use inside a URI. The string is turned into UTF-8 bytes, and each
 * byte maps to itself if it is an unreserved ASCII character, or to an uppercase two-digit %XX
 * escape otherwise. The pieces are then joined with no separator.
 */
package com.norbedor.android.ui.paymentchannels.qr;

import java.io.IOException;
import java.util.Arrays;

import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ScanToPayAppKt {
    private static final String GenericDeeplinkPrefix = "masterpass.app.scheme://masterpass.oltio.co.za/";
    private static final String NedbankDeeplinkPrefix = "nedbank://masterpass.oltio.co.za/";
    private static final String FnbDeeplinkPrefix = "https://www.online.fnb.co.za/banking/mobileservices?codetype=masterpassdeeplink&urlencodedqr=";
    /**
     * Letters, digits and -_.!~*'() stay as they are; everything else, including space, '/', '?'
     * and '&', is escaped.
     */
    private static final String UriComponentUnreserved = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_.!~*'()";

    public static CharSequence encodeUriComponent$lambda$4(byte it) {
        return encodeUriCharOrEscape(it);
    }

    public static final String encodeUriComponent(String $this$encodeUriComponent) throws IOException {
        // A non-ASCII character yields several bytes, each escaped on its own: é gives bytes C3 A9
        // and so "%C3%A9".
        byte[] b = $this$encodeUriComponent.getBytes(Charsets.UTF_8);
        Function1<Byte, CharSequence> transform = ScanToPayAppKt::encodeUriComponent$lambda$4;
        // A limit of -1 means no truncation, so the "..." marker never appears, and an empty
        // string gives an empty result.
        return ArraysKt.joinToString(b, "", "", "", -1, "...", transform);
    }

    // Unreserved characters pass through; every other byte becomes %XX.
    private static final CharSequence encodeUriCharOrEscape(byte byteValue) {
        // A byte of 0x80 or more is negative, so the cast gives a char at U+FF80 or above, which
        // is never in the unreserved set and is always escaped. %02X prints such a byte as its
        // unsigned value, so -61 prints as C3.
        char ch = (char) byteValue;
        return StringsKt.contains(UriComponentUnreserved, ch, false)
                ? String.valueOf(ch)
                : String.format("%%%02X", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue)}, 1));
    }
}
