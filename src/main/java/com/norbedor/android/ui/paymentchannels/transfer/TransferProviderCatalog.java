/*
 * Turns a hyphenated bank-transfer provider slug into a name for display. displayName maps three
 * known slugs to fixed names, ignoring case. Any other slug goes to titleCase, which capitalises
 * each hyphen-separated piece through callCapitalizeFirst. INSTANCE is the one shared instance,
 * since the constructor is private.
 */
package com.norbedor.android.ui.paymentchannels.transfer;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class TransferProviderCatalog {
    public static final int $stable = 0;
    public static final TransferProviderCatalog INSTANCE = new TransferProviderCatalog();

    private TransferProviderCatalog() {
    }

    public static CharSequence callCapitalizeFirst(String str) {
        return capitalizeFirst(str);
    }

    /**
     * Lowercases the whole string before upper-casing its first character, so "ACCESS" becomes
     * "Access". An empty string is returned unchanged. Locale.ROOT keeps the result the same on
     * every device locale.
     */
    private static final CharSequence capitalizeFirst(String str) {
        String lowerCase = str.toLowerCase(Locale.ROOT);
        if (lowerCase.length() > 0) {
            char charAt = lowerCase.charAt(0);
            Locale locale = Locale.ROOT;
            String upperCase = String.valueOf(charAt).toUpperCase(locale);
            StringBuilder sb = new StringBuilder();
            sb.append(upperCase);
            String substring = lowerCase.substring(1);
            sb.append(substring);
            lowerCase = sb.toString();
        }
        return lowerCase;
    }

    private final String titleCase(String str) {
        // Empty pieces are dropped, so "--gt--bank" becomes "Gt Bank" with single spaces. The
        // limit of -1 passed to joinToString means nothing is truncated, so the "..." is never
        // added.
        Iterable parts = StringsKt.split(str, new String[]{"-"}, false, 0);
        ArrayList arrayList = new ArrayList();
        for (Object obj : parts) {
            if (((String) obj).length() > 0) {
                arrayList.add(obj);
            }
        }
        return CollectionsKt.joinToString(arrayList, " ", "", "", -1, "...", part -> callCapitalizeFirst((String) part));
    }

    public final String displayName(String slug) {
        String lowerCase = slug.toLowerCase(Locale.ROOT);
        // The hash cases only narrow the choice, and equals confirms the match. Because the slug
        // is lowercased first, "WEMA-BANK" still gives "Wema Bank".
        switch (lowerCase.hashCode()) {
            case -1509759620:
                if (lowerCase.equals("paystack-mfb")) {
                    return "Paystack MFB";
                }
                break;
            case 366724167:
                if (lowerCase.equals("wema-bank")) {
                    return "Wema Bank";
                }
                break;
            case 1841236609:
                if (lowerCase.equals("titan-paystack")) {
                    return "Paystack-Titan";
                }
                break;
        }
        return titleCase(slug);
    }
}
