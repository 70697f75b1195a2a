/*
 * Draws a text label between two lines in a full-width, vertically centred row.
 */
package com.norbedor.android.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norbedor.android.ui.R
import com.norbedor.android.ui.theme.PaystackTheme

/** "Or pay with" between two lines, under the Google Pay button. */
@Composable
fun OrPayWithDivider(modifier: Modifier = Modifier) {
    val theme = PaystackTheme
    // Both lines take weight 1 and share the width left over after the text equally, which keeps
    // the label centred.
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        HorizontalDivider(Modifier.weight(1f), color = theme.colors.neutralColors.silver)
        // The horizontal padding keeps a gap between the label and each line.
        Text(
            text = stringResource(R.string.pstk_or_pay_with),
            modifier = Modifier.padding(horizontal = theme.dimensions.spacing.single),
            style = theme.typography.body.body12R,
            color = theme.colors.primaryColors.navy03,
        )
        HorizontalDivider(Modifier.weight(1f), color = theme.colors.neutralColors.silver)
    }
}
