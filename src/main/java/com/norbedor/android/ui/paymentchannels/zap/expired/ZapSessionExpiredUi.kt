/*
 * Shows the expired state of a Zap session as a centred column and passes its single action, a
 * retry, back to the caller. The icon, title, message and button label all come from resources, so
 * the screen takes no data of its own. Spacing, colours and text styles are read from
 * PaystackTheme.
 */
package com.norbedor.android.ui.paymentchannels.zap.expired

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.buttons.PrimaryButton
import com.norbedor.android.ui.theme.PaystackTheme

/** The Zap mandate ran out: a warning icon, the title and message, and "Try again" ([onRetry]). */
@Composable
fun ZapSessionExpiredUi(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = PaystackTheme
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // No spacer comes before the icon, so it sits at the very top of the column.
        Image(
            painter = painterResource(R.drawable.pstk_ic_warning),
            contentDescription = stringResource(R.string.pstk_error),
        )
        Spacer(Modifier.height(theme.dimensions.spacing.double))
        // The title and the message both fill the width, so their centred alignment is measured
        // across the whole column.
        Text(
            text = stringResource(R.string.pstk_zap_session_expired_title),
            modifier = Modifier.fillMaxWidth(),
            style = theme.typography.heading.heading3,
            color = theme.colors.primaryColors.navy01,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(theme.dimensions.spacing.single))
        Text(
            text = stringResource(R.string.pstk_zap_session_expired_message),
            modifier = Modifier.fillMaxWidth(),
            style = theme.typography.body.body14R,
            color = theme.colors.primaryColors.navy02,
            textAlign = TextAlign.Center,
        )
        // Triple spacing (24dp by default) separates the message from the retry button.
        Spacer(Modifier.height(theme.dimensions.spacing.triple))
        PrimaryButton(text = stringResource(R.string.pstk_zap_try_again), onClick = onRetry)
    }
}
