package com.norbedor.android.ui.utilities

import android.content.Context

/**
 * Each call builds a new module, so no instance is shared between callers.
 */
fun utilitiesComponent(context: Context): UtilitiesModule = UtilitiesModule(context)

/**
 * The sheet's utilities: its string provider.
 */
interface UtilitiesComponent {
    val stringProvider: StringProvider
}
