/*
 * Shows where the buyer should send the money while the transfer awaits payment. The main function
 * stacks a title, an optional PesaLink line, a card of DetailRow entries and, only when an expiry
 * is set, AccountExpiry. Taps only invoke the caller's callbacks. The only state held here is
 * AccountExpiry's clock, which is parsed once per expiry string and refreshed every second until
 * the expiry passes.
 */
package com.norbedor.android.ui.paymentchannels.transfer.accountdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.CopyButton
import com.norbedor.android.ui.components.buttons.PrimaryButton
import com.norbedor.android.ui.components.views.text.CountdownText
import com.norbedor.android.ui.models.TransferDetails
import com.norbedor.android.ui.paymentchannels.transfer.BankTransferProvider
import com.norbedor.android.ui.paymentchannels.transfer.components.ChangePaymentMethodFooter
import com.norbedor.android.ui.theme.PaystackTheme
import java.time.Instant
import kotlinx.coroutines.delay

/**
 * The account to pay into: the amount, the account number (with a copy button), the bank and
 * the account's name, the narration (the merchant's name), and how long the account stays valid
 * when [TransferDetails.accountExpiresAt] says so; then "I've sent the money" and the
 * change-payment-method footer. A PesaLink transfer names PesaLink under the title.
 */
@Composable
fun TransferAccountDetailsUi(
    details: TransferDetails,
    amount: String,
    merchantName: String,
    provider: BankTransferProvider,
    onSentMoney: () -> Unit,
    onChangePaymentMethod: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = PaystackTheme
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.pstk_transfer_title),
            modifier = Modifier.fillMaxWidth(),
            style = theme.typography.heading.heading3,
            color = theme.colors.primaryColors.navy01,
            textAlign = TextAlign.Center,
        )
        // Only PESALINK adds this line, and STANDARD shows nothing extra.
        if (provider == BankTransferProvider.PESALINK) {
            Text(
                text = stringResource(R.string.pstk_pesalink),
                modifier = Modifier.fillMaxWidth(),
                style = theme.typography.body.body14R,
                color = theme.colors.primaryColors.navy03,
                textAlign = TextAlign.Center,
            )
        }
        Spacer(Modifier.height(theme.dimensions.spacing.double))
        // The background comes before the padding in the chain, so the padding sits inside the
        // coloured rounded area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    theme.colors.primaryColors.navy06,
                    RoundedCornerShape(theme.dimensions.borderRadius.medium),
                )
                .padding(theme.dimensions.spacing.double),
            verticalArrangement = Arrangement.spacedBy(theme.dimensions.spacing.double),
        ) {
            DetailRow(stringResource(R.string.pstk_transfer_amount_label), amount)
            // The trailing slot puts the copy button at the row's end, and it copies the same
            // account number the row shows.
            DetailRow(stringResource(R.string.pstk_transfer_account_number_label), details.accountNumber) {
                CopyButton(text = details.accountNumber)
            }
            // The account name goes in as the second line, and DetailRow hides it when it is null
            // or empty.
            DetailRow(stringResource(R.string.pstk_transfer_bank_name_label), details.bankName, details.accountName)
            // An empty merchant name drops the narration row rather than showing a blank value.
            if (merchantName.isNotEmpty()) {
                DetailRow(stringResource(R.string.pstk_transfer_narration_label), merchantName)
            }
        }
        // With no expiry, both the countdown and its spacer are left out.
        details.accountExpiresAt?.let { expiresAt ->
            Spacer(Modifier.height(theme.dimensions.spacing.double))
            AccountExpiry(expiresAt)
        }
        Spacer(Modifier.height(theme.dimensions.spacing.triple))
        PrimaryButton(text = stringResource(R.string.pstk_transfer_ive_sent_money), onClick = onSentMoney)
        ChangePaymentMethodFooter(onClick = onChangePaymentMethod)
    }
}

/** A label over its value (and an optional second line), with an optional [trailing] action. */
@Composable
private fun DetailRow(
    label: String,
    value: String,
    secondLine: String? = null,
    trailing: @Composable () -> Unit = {},
) {
    val theme = PaystackTheme
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text column whatever width is left after trailing is measured, so
        // the action stays pinned at the right.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = label, style = theme.typography.body.body12R, color = theme.colors.primaryColors.navy03)
            Text(text = value, style = theme.typography.body.body16M, color = theme.colors.primaryColors.navy01)
            // isNullOrEmpty's contract smart-casts secondLine to String inside this block.
            if (!secondLine.isNullOrEmpty()) {
                Text(text = secondLine, style = theme.typography.body.body14R, color = theme.colors.primaryColors.navy02)
            }
        }
        trailing()
    }
}

/**
 * "Expires in mm:ss" until the ISO-8601 instant [expiresAt], ticking once a second; nothing when
 * the value can't be read.
 */
@Composable
private fun AccountExpiry(expiresAt: String) {
    // Keying on expiresAt means the string is parsed only when it changes. If Instant.parse
    // throws, runCatching turns that into null, and the return leaves the composable without
    // drawing anything.
    val expiry = remember(expiresAt) { runCatching { Instant.parse(expiresAt).toEpochMilli() }.getOrNull() } ?: return
    // The clock is remembered without a key, so it keeps ticking if the expiry string changes.
    var now by remember { mutableLongStateOf(System.currentTimeMillis()) }
    // The effect restarts when expiry changes and is cancelled when this leaves composition. If
    // the expiry is already past, the loop never runs and the time left stays negative.
    LaunchedEffect(expiry) {
        while (now < expiry) {
            // For example, an expiry 90,000 ms after the first composition shows 90000, then about
            // 89000, 88000 and so on. Because delay can overshoot, the last value passed can be
            // slightly below zero.
            delay(1000L)
            // The wall clock is read again rather than adding 1000, so any delay overshoot does
            // not build up over ticks.
            now = System.currentTimeMillis()
        }
    }
    val colors = PaystackTheme.colors
    // timeLeftMs is worked out again on every recomposition that each write to now triggers.
    CountdownText(
        timeLeftMs = expiry - now,
        label = stringResource(R.string.pstk_transfer_expiry_prefix),
        countdownColor = colors.secondaryColors.stackGreen,
        textColor = colors.primaryColors.navy03,
    )
}
