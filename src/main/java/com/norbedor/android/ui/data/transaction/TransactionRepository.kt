package com.norbedor.android.ui.data.transaction

import com.norbedor.android.core.api.models.AccessCodeData
import com.norbedor.android.core.api.models.PaymentChannel
import com.norbedor.android.ui.models.Charge

/**
 * The sheet's access to the gateway: loading a transaction by its access code, and charging it
 * through each channel.
 */
internal interface TransactionRepository {
    /** The channels this build can take a payment through, in menu order. */
    val supportedPaymentChannels: List<PaymentChannel>

    suspend fun getByAccessCode(accessCode: String): Result<AccessCodeData>

    suspend fun checkPendingCharge(reference: String): Result<Charge>

    suspend fun authenticateWithPin(accessCode: String, pin: String, encryptionKey: String): Result<Charge>

    suspend fun authenticateWithOtp(accessCode: String, otp: String): Result<Charge>

    suspend fun authenticateWithPhone(accessCode: String, phone: String): Result<Charge>
}
