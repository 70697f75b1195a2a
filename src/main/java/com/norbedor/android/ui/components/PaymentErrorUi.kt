/*
 * Lays out an error state as one centred column: a warning icon, the message text, and then
 * whatever action buttons the caller passes in. All spacing comes from the theme, with a double
 * gap above the message and a triple gap below it.
 */
package com.norbedor.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.norbedor.android.ui.R
import com.norbedor.android.ui.theme.PaystackTheme

/** An error icon, [message], and the screen's [actions] (retry, change method, …) under it. */
@Composable
fun PaymentErrorUi(
    message: String,
    modifier: Modifier = Modifier,
    actions: @Composable () -> Unit = {},
) {
    val theme = PaystackTheme
    Column(
        modifier = modifier.padding(theme.dimensions.spacing.double),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.pstk_ic_warning),
            contentDescription = stringResource(R.string.pstk_error),
        )
        Spacer(Modifier.height(theme.dimensions.spacing.double))
        // fillMaxWidth together with centred textAlign keeps each wrapped line of a long message
        // centred; the column's alignment alone would only centre the text block as a whole.
        Text(
            text = message,
            modifier = Modifier.fillMaxWidth(),
            style = theme.typography.body.body14M,
            color = theme.colors.primaryColors.navy01,
            textAlign = TextAlign.Center,
        )
        // This triple gap is added even when actions is left as its empty default, so the column
        // still ends with that space.
        Spacer(Modifier.height(theme.dimensions.spacing.triple))
        actions()
    }
}
