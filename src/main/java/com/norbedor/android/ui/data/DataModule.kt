/*
 * Supplies the UI layer's transaction repository, built from the injected client's transactions,
 * cards and mobile-money APIs.
 */
package com.norbedor.android.ui.data

import com.norbedor.android.core.Paystack
import com.norbedor.android.core.api.cards
import com.norbedor.android.core.api.mobileMoney
import com.norbedor.android.core.api.transactions
import com.norbedor.android.ui.data.transaction.TransactionRepository
import com.norbedor.android.ui.data.transaction.TransactionRepositoryImpl

internal class DataModule(private val paystack: Paystack) : DataComponent {

    override val transactionRepository: TransactionRepository
        get() {
            // The getter builds a new repository on every read, so two reads return separate
            // instances.
            return TransactionRepositoryImpl(
                paystack.transactions,
                paystack.cards,
                paystack.mobileMoney
            )
        }
}
