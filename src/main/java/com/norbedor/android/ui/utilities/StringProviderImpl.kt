/*
 * Answers StringProvider lookups from the held Context's resources, using the formatting overload
 * only when arguments are given.
 */
package com.norbedor.android.ui.utilities

import android.content.Context

/**
 * Reads the texts through [context]'s resources.
 */
class StringProviderImpl(
    private val context: Context,
) : StringProvider {
    override fun getString(resId: Int, vararg formatArgs: Any): String =
        if (formatArgs.isEmpty()) context.getString(resId) else context.getString(resId, *formatArgs)
}
