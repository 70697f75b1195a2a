package com.norbedor.android.ui.paymentchannels.qr.awaitingscan

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.buttons.SecondaryButton
import com.norbedor.android.ui.paymentchannels.qr.ScanToPayApp
import com.norbedor.android.ui.theme.PaystackTheme

/** Cells per row of the app grid. */
private const val ColumnCount = 3

private val IconSize = 64.dp

/**
 * The app picker for Scan to Pay: every [ScanToPayApp] in rows of three cells (icon and name).
 * Tapping a cell opens that app through its deeplink with [prefillQrString]; when it can't be
 * opened, a warning banner names the app so the buyer can try another. "Back" (and the system
 * back) call [onBack]. (Same screen as ScanToPayAppPickerUiKt.java, which stays out of the build.)
 */
@Composable
fun ScanToPayAppPickerUi(
    prefillQrString: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The app that last failed to open, or null.
    var failedApp by rememberSaveable { mutableStateOf<ScanToPayApp?>(null) }
    BackHandler(onBack = onBack)
    val theme = PaystackTheme
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.pstk_scan_to_pay_choose_app),
            modifier = Modifier.fillMaxWidth(),
            style = theme.typography.heading.heading3,
            color = theme.colors.primaryColors.navy01,
            textAlign = TextAlign.Center,
        )
        failedApp?.let { app ->
            Spacer(Modifier.height(theme.dimensions.spacing.double))
            QRWarningBanner(stringResource(R.string.pstk_scan_to_pay_open_failed, app.displayName))
        }
        Spacer(Modifier.height(theme.dimensions.spacing.double))
        ScanToPayApp.values().toList().chunked(ColumnCount).forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(theme.dimensions.spacing.double),
            ) {
                row.forEach { app ->
                    AppCell(
                        app = app,
                        // A success clears the banner; a failure names the tapped app.
                        onTap = { failedApp = if (openScanToPayApp(context, app, prefillQrString)) null else app },
                        modifier = Modifier.weight(1f),
                    )
                }
                // A short last row keeps its cells the same width.
                repeat(ColumnCount - row.size) { Spacer(Modifier.weight(1f)) }
            }
            Spacer(Modifier.height(theme.dimensions.spacing.double))
        }
        SecondaryButton(
            text = stringResource(R.string.pstk_scan_to_pay_back),
            onClick = onBack,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/** One grid cell: the app's icon and name, the whole cell calling [onTap]. */
@Composable
private fun AppCell(app: ScanToPayApp, onTap: () -> Unit, modifier: Modifier = Modifier) {
    val theme = PaystackTheme
    Column(modifier = modifier.clickable(onClick = onTap), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painter = painterResource(app.iconRes),
            contentDescription = null,
            modifier = Modifier.size(IconSize).clip(RoundedCornerShape(theme.dimensions.borderRadius.large)),
        )
        Spacer(Modifier.height(theme.dimensions.spacing.single))
        Text(
            text = app.displayName,
            style = theme.typography.body.body14R,
            color = theme.colors.primaryColors.navy01,
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/** False when the deeplink could not be built or no activity could open it. */
private fun openScanToPayApp(context: Context, app: ScanToPayApp, prefillQrString: String): Boolean =
    try {
        // ACTION_VIEW lets whichever installed app claims this URI handle it.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(app.deeplink(prefillQrString))))
        true
    } catch (e: Throwable) {
        false
    }
