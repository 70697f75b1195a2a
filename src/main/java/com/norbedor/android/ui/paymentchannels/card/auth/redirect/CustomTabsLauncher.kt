package com.norbedor.android.ui.paymentchannels.card.auth.redirect

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.norbedor.android.core.logging.Logger

/**
 * Walks up a [Context]'s [ContextWrapper] chain to the hosting [Activity],
 * or null when the chain ends without one.
 */
internal fun Context.findActivity(): Activity? {
    var current: Context = this
    // Stops at the first Activity; a chain ending in a plain Context returns null.
    while (current !is Activity) {
        if (current !is ContextWrapper) {
            return null
        }
        current = current.baseContext
    }
    return current as Activity
}

/**
 * Opens [authUrl] in a Custom Tab, optionally tinting its toolbar with
 * [toolbarColorArgb].
 *
 * @return false when the url is not https or when no browser can open it.
 */
@Suppress("ReturnCount")
internal fun launchAuthTab(
    context: Context,
    authUrl: String,
    toolbarColorArgb: Int? = null,
): Boolean {
    // Only https urls are opened.
    val authUri = Uri.parse(authUrl)
    // A url with no scheme gives a null scheme, which compares unequal, so it is refused too.
    if (!authUri.scheme.equals("https", ignoreCase = true)) {
        Logger.error("Refusing to open non-https 3DS auth url")
        return false
    }

    val builder = CustomTabsIntent.Builder().setShowTitle(true)
    toolbarColorArgb?.let {
        builder.setDefaultColorSchemeParams(
            CustomTabColorSchemeParams.Builder().setToolbarColor(it).build(),
        )
    }
    val customTabsIntent = builder.build()
    // launchUrl throws ActivityNotFoundException when nothing can handle the url; that becomes
    // false.
    return try {
        customTabsIntent.launchUrl(context, authUri)
        true
    } catch (e: ActivityNotFoundException) {
        Logger.error(e, "No browser available to launch 3DS auth url")
        false
    }
}

/**
 * Brings the Activity hosting [context] back to the front, reusing the
 * existing instance instead of starting a new one.
 */
internal fun reforegroundHost(context: Context) {
    // With no hosting Activity there is nothing to bring forward, so this returns silently.
    val activity = context.findActivity() ?: return
    val bringToTopIntent = Intent(activity, activity.javaClass).apply {
        // CLEAR_TOP with SINGLE_TOP finishes activities above the host and hands the intent to the
        // existing instance.
        addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP,
        )
    }
    activity.startActivity(bringToTopIntent)
}
