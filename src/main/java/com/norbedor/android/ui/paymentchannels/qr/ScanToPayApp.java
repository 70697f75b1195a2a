/*
 * Lists the payment apps the picker offers, each with a label, an icon resource and a URI prefix.
 * It turns a QR payload into a launch URI by appending the payload's percent-encoded form to that
 * prefix. Declaration order sets the order in which the picker lays out the apps, because the
 * picker walks the entries list built from values().
 */
package com.norbedor.android.ui.paymentchannels.qr;

import com.norbedor.android.ui.R;

import java.io.IOException;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

public enum ScanToPayApp {

    /**
     * Applications Scan to Pay is integrated with.
     *
     * Each entry defines its display name, branding icon,
     * and the deeplink prefix used to target that app.
     */
    ABSA("Absa Scan to Pay", R.drawable.pstk_ic_stp_absa, "masterpass.app.scheme://masterpass.oltio.co.za/"),
    /**
     * Several entries share one prefix, so for a given payload they launch the same URI and differ
     * only in label and icon.
     */
    AVO("Avo", R.drawable.pstk_ic_stp_avo, "masterpass.app.scheme://masterpass.oltio.co.za/"),
    CAPITEC("Capitec", R.drawable.pstk_ic_stp_capitec, "masterpass.app.scheme://masterpass.oltio.co.za/"),
    FNB("FNB Pay", R.drawable.pstk_ic_stp_fnb, "https://www.online.fnb.co.za/banking/mobileservices?codetype=masterpassdeeplink&urlencodedqr="),
    INSTAPAY("Instapay", R.drawable.pstk_ic_stp_instapay, "masterpass.app.scheme://masterpass.oltio.co.za/"),
    NEDBANK_MONEY("Nedbank Money", R.drawable.pstk_ic_stp_nedbank_money, "nedbank://masterpass.oltio.co.za/"),
    NEDBANK_SCAN_TO_PAY("Nedbank Scan to Pay", R.drawable.pstk_ic_stp_nedbank_scan_to_pay, "masterpass.app.scheme://masterpass.oltio.co.za/"),
    RMB("RMB", R.drawable.pstk_ic_stp_rmb, "https://www.online.fnb.co.za/banking/mobileservices?codetype=masterpassdeeplink&urlencodedqr="),
    SPOT("Spot", R.drawable.pstk_ic_stp_spot, "masterpass.app.scheme://masterpass.oltio.co.za/"),
    STANDARD_BANK("Standard Bank Scan to Pay", R.drawable.pstk_ic_stp_standard_bank, "masterpass.app.scheme://masterpass.oltio.co.za/"),
    TELKOM_PAY("Telkom Pay", R.drawable.pstk_ic_stp_telkom_pay, "masterpass.app.scheme://masterpass.oltio.co.za/"),
    SCAN_TO_PAY("Scan to Pay", R.drawable.pstk_ic_stp_scan_to_pay, "masterpass.app.scheme://masterpass.oltio.co.za/"),
    VODAPAY("Vodapay", R.drawable.pstk_ic_stp_vodapay, "masterpass.app.scheme://masterpass.oltio.co.za/");

    /**
     * Built from values() once when the class loads, so getEntries returns the same list on every
     * call, in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String displayName;
    private final int iconRes;
    private final String deeplinkPrefix;

    ScanToPayApp(String displayName, int iconRes, String deeplinkPrefix) {
        this.displayName = displayName;
        this.iconRes = iconRes;
        this.deeplinkPrefix = deeplinkPrefix;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final int getIconRes() {
        return iconRes;
    }

    /**
     * Returns the full deeplink URI for this app + QR string.
     * The QR string is URI-component encoded.
     */
    public final String deeplink(String qrString) throws IOException {
        // Encoding goes byte by byte over the UTF-8 form, so a payload such as "a b" becomes
        // "a%20b" before it is appended.
        String encodedQr = ScanToPayAppKt.encodeUriComponent(qrString);
        // Plain concatenation with no separator added. For a prefix ending in '=' the encoded
        // payload becomes that query value, and for a prefix ending in '/' it becomes the path
        // segment.
        return Intrinsics.stringPlus(deeplinkPrefix, encodedQr);
    }
}
