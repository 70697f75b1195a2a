/*
 * Shows a fixed, numbered list of Lipa na M-Pesa steps read from a string array resource, followed
 * by one button whose tap is left to the caller.
 */
package com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.offline

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.buttons.PrimaryButton
import com.norbedor.android.ui.components.views.text.PaymentTitleText
import com.norbedor.android.ui.theme.PaystackTheme

/** How to pay with Lipa na M-Pesa, step by step, and the way back to the paybill details. */
@Composable
internal fun PayWithLipaSteps(
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = PaystackTheme
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        PaymentTitleText(text = stringResource(R.string.pstk_how_to_lipa_steps))
        Spacer(Modifier.height(theme.dimensions.spacing.double))
        // Numbers come from each step's position, not from the resource text, so the first entry
        // shows with "1. " before it. An empty array leaves only the title and the button.
        stringArrayResource(R.array.pstk_lipa_steps).forEachIndexed { index, step ->
            Text(
                text = "${index + 1}. $step",
                modifier = Modifier.fillMaxWidth(),
                style = theme.typography.body.body14R,
                color = theme.colors.primaryColors.navy02,
            )
            Spacer(Modifier.height(theme.dimensions.spacing.single))
        }
        // Together with the single spacer after the last step, this leaves a wider gap before the
        // button than between steps.
        Spacer(Modifier.height(theme.dimensions.spacing.double))
        PrimaryButton(text = stringResource(R.string.pstk_from_lipa_steps_back_to_payment), onClick = onButtonClick)
    }
}
