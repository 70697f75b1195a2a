/*
 * Runs the sheet's UI in its own activity: the view model is built lazily from the launching
 * intent's extras. The composed scaffold reports its result through a callback that stores the
 * result on the activity and then finishes it.
 */
package com.norbedor.android.ui.paymentsheet

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbedor.android.core.PaystackConfig
import com.norbedor.android.ui.PaymentSheetViewModel

/**
 * Hosts the sheet: builds its view model for the access code and returns the result to the caller.
 */
internal class PaymentSheetActivity : ComponentActivity() {

    private val model: PaymentSheetViewModel by viewModels {
        // API 33 added the typed getParcelableExtra; older versions fall back to the deprecated
        // untyped form.
        val config = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(PaymentSheetContract.EXTRA_CONFIG, PaystackConfig::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(PaymentSheetContract.EXTRA_CONFIG)
        }
        // A missing config fails fast with an IllegalStateException, while a missing access code
        // is passed on as null.
        PaymentSheetViewModel.Factory(
            checkNotNull(config) { "No Paystack config" },
            intent.getStringExtra(PaymentSheetContract.EXTRA_ACCESS_CODE),
            applicationContext,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Every result is returned under RESULT_OK.
            PaymentSheetScaffold(model) { result ->
                setResult(Activity.RESULT_OK, Intent().putExtra(PaymentSheetContract.EXTRA_RESULT, result))
                // Finishing right after setResult delivers the result to the caller's registered
                // callback.
                finish()
            }
        }
    }
}
