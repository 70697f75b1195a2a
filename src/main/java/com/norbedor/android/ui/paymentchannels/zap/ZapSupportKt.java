package com.norbedor.android.ui.paymentchannels.zap;

import com.norbedor.android.core.api.models.AccessCodeData;
import com.norbedor.android.core.api.models.SupportedBank;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ZapSupportKt {
    public static final String ZapBankSlug = "zap";

    /**
     * The id of the bank with the {@value ZapBankSlug} slug in the access-code data's supported
     * banks, or null when there is no such bank.
     */
    public static final Integer zapBankId(AccessCodeData accessCodeData) {
        // A null list of supported banks, or one with no matching slug, gives null.
        Iterable<SupportedBank> supportedBanks = accessCodeData.getSupportedBanks();
        SupportedBank supportedBank = null;
        if (supportedBanks != null) {
            Iterator<SupportedBank> it = supportedBanks.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                SupportedBank next = it.next();
                // The slug must match exactly, and the first matching bank wins even if later
                // entries share the slug.
                if (Intrinsics.areEqual(next.getSlug(), ZapBankSlug)) {
                    supportedBank = next;
                    break;
                }
            }
        }
        if (supportedBank != null) {
            return supportedBank.getId();
        }
        return null;
    }
}
