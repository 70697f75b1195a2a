/*
 * Shows a QR image that is fetched asynchronously, choosing between the bitmap, a spinner and a
 * retry panel from three pieces of remembered state. A LaunchedEffect keyed on the loader, qrData
 * and retryCount clears that state, runs one image request and writes back either the bitmap or
 * the failed flag, and the Box below reads that state on each recomposition. QrImageError only
 * raises the retry counter, which restarts the effect. The image loader's lifetime follows the
 * composition through a DisposableEffect.
 */
package com.norbedor.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.core.graphics.drawable.toBitmap
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.progressbars.LoadingIndicator
import com.norbedor.android.ui.theme.PaystackTheme
import com.norbedor.android.ui.theme.qrImageSize

/**
 * The QR code at [qrData] (a URL or data the image loader reads), loaded through its own image
 * loader, with a spinner while loading and an error panel with a retry button when it fails.
 * Each retry asks again under a new cache key ("data#n"), so a failed answer is never reused.
 * (QrImageKt.java holds the same composable in compiled form and stays out of the build.)
 */
@Composable
fun QrImage(
    qrData: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    imageSize: Dp = PaystackTheme.dimensions.qrImageSize,
) {
    val context = LocalContext.current
    // The loader is bound to the application context and shut down when it leaves composition.
    val imageLoader = remember(context) { ImageLoader.Builder(context.applicationContext).build() }
    // Because the effect is keyed on the loader, a changed context that builds a new loader also
    // shuts down the previous one.
    DisposableEffect(imageLoader) {
        onDispose { imageLoader.shutdown() }
    }
    // A new qrData starts a fresh retry counter.
    var retryCount by remember(qrData) { mutableIntStateOf(0) }
    // Null until a load succeeds, and reset to null at the start of every load so that the spinner
    // shows again.
    var image by remember(qrData) { mutableStateOf<ImageBitmap?>(null) }
    var failed by remember(qrData) { mutableStateOf(false) }
    // A change in any key cancels the running load and starts a new one, so a result for an old
    // qrData is not written into the new state.
    LaunchedEffect(imageLoader, qrData, retryCount) {
        failed = false
        image = null
        // With qrData abc, the first load uses the key abc#0 and the second retry uses abc#2, so
        // each retry misses the memory cache entries of earlier attempts. allowHardware(false)
        // asks Coil for a software bitmap, which toBitmap and asImageBitmap below then use.
        val request = ImageRequest.Builder(context)
            .data(qrData)
            .memoryCacheKey("$qrData#$retryCount")
            .allowHardware(false)
            .build()
        // Any result that is not a SuccessResult, such as Coil's ErrorResult, sets failed.
        val result = imageLoader.execute(request)
        if (result is SuccessResult) {
            image = result.drawable.toBitmap().asImageBitmap()
        } else {
            failed = true
        }
    }
    Box(modifier = modifier.size(imageSize), contentAlignment = Alignment.Center) {
        // The value is copied to a local val so that the smart cast to non-null holds for the
        // Image call.
        val loaded = image
        // The order matters here: a loaded image wins, then a failure, and otherwise the load is
        // still running.
        when {
            loaded != null -> Box(
                Modifier
                    .fillMaxSize()
                    .background(
                        PaystackTheme.colors.neutralColors.white,
                        RoundedCornerShape(PaystackTheme.dimensions.borderRadius.medium),
                    )
                    .padding(PaystackTheme.dimensions.spacing.single),
            ) {
                Image(
                    bitmap = loaded,
                    contentDescription = contentDescription,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            }
            // Retry only increments retryCount; the LaunchedEffect keyed on it then clears failed
            // and loads again.
            failed -> QrImageError(onRetry = { retryCount++ }, modifier = Modifier.fillMaxSize())
            else -> LoadingIndicator()
        }
    }
}

/** Warning icon, the failure message and an outlined retry button, in a bordered column. */
@Composable
private fun QrImageError(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = PaystackTheme
    val shape = RoundedCornerShape(theme.dimensions.borderRadius.medium)
    // The background is drawn before the border and the padding comes last, so the content is
    // inset inside the bordered, navy06-filled shape.
    Column(
        modifier = modifier
            .background(theme.colors.primaryColors.navy06, shape)
            .border(theme.dimensions.spacing.hairline, theme.colors.neutralColors.silver, shape)
            .padding(theme.dimensions.spacing.double),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.pstk_ic_warning),
            contentDescription = null,
            tint = theme.colors.feedbackColors.warning02,
        )
        Spacer(Modifier.height(theme.dimensions.spacing.single))
        Text(
            text = stringResource(R.string.pstk_qr_image_failed),
            style = theme.typography.body.body14R,
            color = theme.colors.primaryColors.navy01,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(theme.dimensions.spacing.single))
        // The border and padding set here replace OutlinedButton's defaults and match the panel's
        // hairline silver outline.
        OutlinedButton(
            onClick = onRetry,
            border = BorderStroke(theme.dimensions.spacing.hairline, theme.colors.neutralColors.silver),
            contentPadding = PaddingValues(
                horizontal = theme.dimensions.spacing.double,
                vertical = theme.dimensions.spacing.single,
            ),
        ) {
            Text(
                text = stringResource(R.string.pstk_qr_image_retry),
                style = theme.typography.body.body14M,
                color = theme.colors.primaryColors.navy01,
            )
        }
    }
}
