/*
 * Builds string providers from the Android context it holds.
 */
package com.norbedor.android.ui.utilities

import android.content.Context

class UtilitiesModule(
    private val context: Context
) : UtilitiesComponent {
    /**
     * Each read creates a new provider.
     */
    override val stringProvider: StringProvider
        get() = StringProviderImpl(context)
}
