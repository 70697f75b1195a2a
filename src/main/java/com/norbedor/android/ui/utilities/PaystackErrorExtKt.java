/*
 * Counts a PaystackError as fatal only when it has a cause and that cause is not a Retrofit
 * HttpException.
 */
package com.norbedor.android.ui.utilities;

import com.norbedor.android.core.api.models.PaystackError;

import retrofit2.HttpException;

public final class PaystackErrorExtKt {
    public static final boolean isFatal(PaystackError $this$isFatal) {
        return $this$isFatal.getCause() != null && !($this$isFatal.getCause() instanceof HttpException);
    }
}
