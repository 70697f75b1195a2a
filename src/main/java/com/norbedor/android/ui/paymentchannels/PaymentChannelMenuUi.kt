/*
 * Draws the channel picker as a titled column of bordered rows, one per item in the order given,
 * each showing the item's icon and name. Tapping a row hands that item back through
 * onChannelClick. The composable keeps no state of its own, so the list and what a tap does are
 * both owned by the caller. Spacing, colours, shapes and text styles all come from the theme, so a
 * theme change restyles the whole menu.
 */
package com.norbedor.android.ui.paymentchannels

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.views.text.PaymentTitleText
import com.norbedor.android.ui.models.PaymentChannelMenuItem
import com.norbedor.android.ui.theme.PaystackTheme
import com.norbedor.android.ui.theme.shapes

/**
 * The channel menu: a title, then one row per channel (icon and name) that reports its item to
 * [onChannelClick]. (PaymentChannelUiKt.java holds the same menu in compiled form.)
 */
@Composable
fun PaymentChannelMenu(
    channelOptions: List<PaymentChannelMenuItem>,
    onChannelClick: (PaymentChannelMenuItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = PaystackTheme
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(theme.dimensions.spacing.single),
    ) {
        // With an empty list only this title is drawn.
        PaymentTitleText(text = stringResource(R.string.pstk_choose_payment_method_title))
        // The spacer's padding adds half a spacing unit on top of the column's own single spacing
        // between the title and the first row.
        Spacer(Modifier.padding(theme.dimensions.spacing.half))
        channelOptions.forEach { item ->
            val description = stringResource(R.string.pstk_action_pay_with_channel, item.name)
            // Modifier order matters here. The border and the clickable come before the padding,
            // so the outline and the tap area cover the whole padded row. The row's description is
            // the formatted pay-with text for the item's name.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(theme.dimensions.spacing.hairline, theme.colors.neutralColors.silver, theme.shapes.large)
                    .clickable { onChannelClick(item) }
                    .semantics { contentDescription = description }
                    .padding(theme.dimensions.spacing.double),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon has no description because the row's semantics already name the
                // channel, so a screen reader does not announce it twice.
                Image(
                    painter = painterResource(item.iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(theme.dimensions.spacing.triple),
                )
                Spacer(Modifier.width(theme.dimensions.spacing.double))
                Text(
                    text = item.name,
                    style = theme.typography.body.body14M,
                    color = theme.colors.primaryColors.navy01,
                )
            }
        }
    }
}
