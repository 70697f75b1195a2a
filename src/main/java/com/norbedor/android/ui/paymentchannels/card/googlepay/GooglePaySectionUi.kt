/*
 * Shows the Google Pay entry and drives one wallet request per click. It collects the
 * coordinator's availability and charging flows and draws nothing unless Google Pay is available.
 * The wallet task's success, failure and cancel outcomes are routed back into the coordinator.
 */
package com.norbedor.android.ui.paymentchannels.card.googlepay

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norbedor.android.ui.components.OrPayWithDivider
import com.norbedor.android.ui.components.buttons.SecondaryButton
import com.norbedor.android.ui.components.progressbars.LoadingIndicator
import com.norbedor.android.ui.theme.PaystackTheme

/**
 * Google Pay, shown only when the coordinator reports it available: the pay button (or a loading
 * indicator while charging), then the "or pay with" divider. The button starts the wallet's
 * loadPaymentData and hands its outcome to the coordinator.
 */
@Composable
internal fun GooglePaySection(
    coordinator: GooglePayCoordinator,
    modifier: Modifier = Modifier,
) {
    val availability by coordinator.availability.collectAsState()
    val isCharging by coordinator.isCharging.collectAsState()
    // Any other availability composes nothing, including the divider and spacers.
    if (availability !is GooglePayAvailability.Available) return
    Column(modifier = modifier.fillMaxWidth()) {
        if (isCharging) {
            // While a charge runs, the button gives way to a fixed 48dp box with a centred
            // indicator, so no second request can start from here.
            Box(Modifier.fillMaxWidth().height(48.dp), contentAlignment = Alignment.Center) {
                LoadingIndicator()
            }
        } else {
            // A null request JSON ends the click without calling the wallet. Otherwise each click
            // attaches new listeners to the returned task, and a failure reaches the coordinator
            // as code -1 with the error's message.
            SecondaryButton(
                text = "Google Pay",
                onClick = {
                    val request = coordinator.paymentDataRequestJson() ?: return@SecondaryButton
                    coordinator.loadPaymentData(request)
                        .addOnSuccessListener { data -> coordinator.onPaymentData(data.toJson()) }
                        .addOnFailureListener { error -> coordinator.onGooglePayError(-1, error.message) }
                        .addOnCanceledListener { coordinator.onCancelled() }
                },
            )
        }
        Spacer(Modifier.height(PaystackTheme.dimensions.spacing.double))
        OrPayWithDivider()
        Spacer(Modifier.height(PaystackTheme.dimensions.spacing.single))
    }
}
