package com.norbedor.android.ui.utilities

import androidx.annotation.StringRes

/**
 * Texts from the sheet's resources, for code that has no Context.
 */
interface StringProvider {
    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String
}
