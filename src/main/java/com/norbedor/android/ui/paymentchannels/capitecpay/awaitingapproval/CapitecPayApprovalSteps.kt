package com.norbedor.android.ui.paymentchannels.capitecpay.awaitingapproval

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.norbedor.android.ui.R
import com.norbedor.android.ui.theme.PaystackTheme

/**
 * The approval steps from two string arrays on a full-width navy surface: one row a step, a
 * square stack-green marker and the step's text with its emphasis (the entry at the same
 * position) in bold. (Same as CapitecPayApprovalStepsUiKt.java, which stays out of the build.)
 */
@Composable
fun CapitecPayApprovalSteps(modifier: Modifier = Modifier) {
    // Emphasis entries pair with steps by position.
    val steps = stringArrayResource(R.array.pstk_capitec_pay_steps)
    val emphasis = stringArrayResource(R.array.pstk_capitec_pay_step_emphasis)
    val theme = PaystackTheme
    Surface(modifier = modifier.fillMaxWidth(), color = theme.colors.primaryColors.navy06) {
        Column(
            modifier = Modifier.padding(theme.dimensions.spacing.double),
            verticalArrangement = Arrangement.spacedBy(theme.dimensions.spacing.single),
        ) {
            steps.forEachIndexed { index, step ->
                Row(
                    modifier = Modifier.padding(bottom = theme.dimensions.spacing.single),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Bullet marker in front of each step.
                    Box(
                        Modifier
                            .padding(end = theme.dimensions.spacing.single)
                            .padding(theme.dimensions.spacing.half)
                            .background(theme.colors.secondaryColors.stackGreen, RectangleShape)
                            .padding(theme.dimensions.spacing.half),
                    )
                    Text(
                        text = emphasise(step, emphasis.getOrNull(index)),
                        style = theme.typography.body.body14R,
                        color = theme.colors.primaryColors.navy01,
                    )
                }
            }
        }
    }
}

/**
 * The step with the first (case-sensitive) occurrence of [highlight] in bold; the whole step
 * keeps the default style when the highlight is null or not found.
 */
private fun emphasise(step: String, highlight: String?): AnnotatedString = buildAnnotatedString {
    val index = if (highlight != null) step.indexOf(highlight) else -1
    if (highlight == null || index < 0) {
        append(step)
    } else {
        append(step.substring(0, index))
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(highlight) }
        append(step.substring(index + highlight.length))
    }
}
