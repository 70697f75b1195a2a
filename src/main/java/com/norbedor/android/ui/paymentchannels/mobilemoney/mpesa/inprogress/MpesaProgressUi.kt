/*
 * Draws the wait-for-approval screen of an M-Pesa Express charge from plain values and holds no
 * state of its own. The title, number, bar and countdown stack centred in one column, and the
 * screen moves only when the caller passes new values.
 */
package com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.inprogress

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.views.text.CountdownText
import com.norbedor.android.ui.components.views.text.PaymentTitleText
import com.norbedor.android.ui.theme.PaystackTheme

/**
 * The charge waits for the buyer's approval on [phoneNumber]: the gateway's [instruction], the
 * time left ([countdownStartTime] ms, which the session counts down) before the status is checked,
 * and a bar of that time out of [pollingDelayDuration] ms.
 */
@Composable
internal fun MpesaProgressUi(
    phoneNumber: String,
    instruction: String,
    countdownStartTime: Int,
    pollingDelayDuration: Int,
    modifier: Modifier = Modifier,
) {
    val theme = PaystackTheme
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        PaymentTitleText(text = instruction)
        Spacer(Modifier.height(theme.dimensions.spacing.single))
        // The number is shown exactly as passed, with no formatting, centred across the full
        // width.
        Text(
            text = phoneNumber,
            modifier = Modifier.fillMaxWidth(),
            style = theme.typography.body.body14M,
            color = theme.colors.primaryColors.navy02,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(theme.dimensions.spacing.triple))
        // Progress is the remaining share of the delay, so the bar empties as time runs out: 15000
        // of 60000 ms gives 0.25. A delay of zero or less would divide by zero or flip the sign,
        // so in that case the bar is shown empty.
        LinearProgressIndicator(
            progress = { if (pollingDelayDuration > 0) countdownStartTime.toFloat() / pollingDelayDuration else 0f },
            modifier = Modifier.fillMaxWidth(),
            color = theme.colors.secondaryColors.stackGreen,
            trackColor = theme.colors.primaryColors.navy06,
        )
        Spacer(Modifier.height(theme.dimensions.spacing.double))
        // The Int time is widened to Long for CountdownText, and the label comes from the
        // countdown prefix string.
        CountdownText(
            timeLeftMs = countdownStartTime.toLong(),
            label = stringResource(R.string.pstk_mpesa_countdown_prefix),
            countdownColor = theme.colors.secondaryColors.stackGreen,
            textColor = theme.colors.primaryColors.navy03,
        )
    }
}
