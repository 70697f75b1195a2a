/*
 * Draws the selectable list of test cards for a test transaction. Each card is a bordered row with
 * a radio button, its name and its scheme. Selection lives with the caller, which passes the
 * marked index down and gets a tapped row's index back.
 */
package com.norbedor.android.ui.paymentchannels.card.cardform

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norbedor.android.ui.paymentchannels.card.cardform.models.TestCard
import com.norbedor.android.ui.theme.PaystackTheme

/**
 * The test cards of a test transaction, one row each (its authorisation name and scheme); the
 * row at [selectedIndex] is marked, and a click reports the row's index to [onCardSelected].
 */
@Composable
fun TestCardList(
    testCards: List<TestCard>,
    selectedIndex: Int?,
    onCardSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = PaystackTheme
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(theme.dimensions.spacing.single),
    ) {
        // The index reported is the card's position in testCards, so the caller maps it back
        // through the same list order. A selectedIndex of null, or one outside the list, marks no
        // row.
        testCards.forEachIndexed { index, card ->
            val selected = index == selectedIndex
            // The border is green for the selected row and silver for the others, so the mark
            // shows on the whole row as well as on the radio button. A click anywhere on the row
            // selects it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        theme.dimensions.spacing.hairline,
                        if (selected) theme.colors.secondaryColors.stackGreen else theme.colors.neutralColors.silver,
                        RoundedCornerShape(theme.dimensions.borderRadius.medium),
                    )
                    .clickable { onCardSelected(index) }
                    .padding(theme.dimensions.spacing.single),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The radio button's own click reports the same index as the row, so either target
                // gives the same result.
                RadioButton(selected = selected, onClick = { onCardSelected(index) })
                // weight(1f) lets the name take the free width, which pushes the scheme name to
                // the row's end.
                Text(
                    text = stringResource(card.nameRes),
                    modifier = Modifier.weight(1f),
                    style = theme.typography.body.body14M,
                    color = theme.colors.primaryColors.navy01,
                )
                Text(
                    text = stringResource(card.cardScheme.nameRes),
                    style = theme.typography.body.body12R,
                    color = theme.colors.primaryColors.navy03,
                )
            }
        }
    }
}
