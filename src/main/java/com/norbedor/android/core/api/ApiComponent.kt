package com.norbedor.android.core.api

import com.norbedor.android.core.api.core.encryption.EncryptionManager
import com.norbedor.android.core.api.services.transactions.TransactionApi

/**
 * What the gateway's services are built from: the HTTP API and the encryption of card data.
 */
internal interface ApiComponent {
    val transactionApi: TransactionApi
    val encryptionManager: EncryptionManager
}
