/*
 * A single shared function that returns null for any element; the channel list uses it as the
 * content-type selector, so every row reports a null content type.
 */
package com.norbedor.android.ui.paymentchannels;

import kotlin.jvm.functions.Function1;

public final class ChannelNullKeyLambda implements Function1 {
    public static final ChannelNullKeyLambda INSTANCE = new ChannelNullKeyLambda();

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
