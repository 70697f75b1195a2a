/*
 * Bridges the host and PaymentSheetActivity through the activity result API. createIntent packs
 * the config as a parcelable and the access code as a string under the companion's keys.
 * parseResult unpacks a serializable PaymentSheetResult from the returned intent.
 */
package com.norbedor.android.ui.paymentsheet

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import com.norbedor.android.core.PaystackConfig

/**
 * Starts [PaymentSheetActivity] with the config and access code, and reads its result back; a
 * sheet that closes with no result counts as cancelled.
 */
internal class PaymentSheetContract : ActivityResultContract<PaymentSheetContract.Args, PaymentSheetResult>() {

    data class Args(val config: PaystackConfig, val accessCode: String)

    override fun createIntent(context: Context, input: Args): Intent =
        Intent(context, PaymentSheetActivity::class.java)
            .putExtra(EXTRA_CONFIG, input.config)
            .putExtra(EXTRA_ACCESS_CODE, input.accessCode)

    override fun parseResult(resultCode: Int, intent: Intent?): PaymentSheetResult {
        val result = if (Build.VERSION.SDK_INT >= 33) {
            // The typed getSerializableExtra exists only from API 33; below it, the cast with as?
            // turns a value of any other type into null.
            intent?.getSerializableExtra(EXTRA_RESULT, PaymentSheetResult::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getSerializableExtra(EXTRA_RESULT) as? PaymentSheetResult
        }
        /**
         * A null intent, an absent extra and an extra of another type all end here; resultCode is
         * never read.
         */
        return result ?: PaymentSheetResult.Cancelled
    }

    /**
     * These keys have to match between createIntent, parseResult and the activity's reads of its
     * intent.
     */
    companion object {
        const val EXTRA_CONFIG = "paystack_config"
        const val EXTRA_ACCESS_CODE = "access_code"
        const val EXTRA_RESULT = "payment_sheet_result"
    }
}
