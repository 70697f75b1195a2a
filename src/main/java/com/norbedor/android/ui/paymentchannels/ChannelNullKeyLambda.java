package com.norbedor.android.ui.paymentchannels;

import unnamed.Callback2;

/**
 * Returns null for every item, so all rows share one content type.
 */
public final class ChannelNullKeyLambda implements Callback2 {
    public static final ChannelNullKeyLambda INSTANCE = new ChannelNullKeyLambda();

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
