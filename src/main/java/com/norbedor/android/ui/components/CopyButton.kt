/*
 * Copies text on tap and confirms it with a short toast.
 */
package com.norbedor.android.ui.components

import android.widget.Toast
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.norbedor.android.ui.R
import com.norbedor.android.ui.theme.PaystackTheme

/** An icon button that copies [text] to the clipboard and says so in a toast. */
@Composable
fun CopyButton(
    text: String,
    modifier: Modifier = Modifier,
) {
    val clipboard = LocalClipboardManager.current
    val context = LocalContext.current
    // Read here because the composition locals and stringResource can only be called during
    // composition, not inside the onClick lambda.
    val copied = stringResource(R.string.pstk_clipboard_copy_message)
    IconButton(
        onClick = {
            clipboard.setText(AnnotatedString(text))
            Toast.makeText(context, copied, Toast.LENGTH_SHORT).show()
        },
        modifier = modifier,
    ) {
        Icon(
            painter = painterResource(R.drawable.pstk_ic_copy),
            contentDescription = stringResource(R.string.pstk_icon_copy),
            tint = PaystackTheme.colors.secondaryColors.stackGreen,
        )
    }
}
