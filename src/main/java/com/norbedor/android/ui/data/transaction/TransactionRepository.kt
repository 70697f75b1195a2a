/*
 * Declares the gateway operations the sheet calls, as an internal interface with no logic of its
 * own. Suspending methods return a Result holding either the value or a failure. The observe
 * methods are plain functions that return a Flow of events for a caller-given channel name.
 * getByAccessCode yields the AccessCodeData that chargeCard and chargeWithGooglePay take, while
 * the other calls are keyed by access code, reference or numeric id.
 */
package com.norbedor.android.ui.data.transaction

import com.norbedor.android.core.api.models.AccessCodeData
import com.norbedor.android.core.api.models.AddressState
import com.norbedor.android.core.api.models.CapitecPayIdentifier
import com.norbedor.android.core.api.models.CardParams
import com.norbedor.android.core.api.models.PaymentChannel
import com.norbedor.android.core.api.models.RedirectAuthResponse
import com.norbedor.android.core.api.models.TransactionEvent
import com.norbedor.android.core.api.models.TransactionStatus
import com.norbedor.android.core.api.models.TransferEvent
import com.norbedor.android.ui.models.CapitecCharge
import com.norbedor.android.ui.models.CapitecPayDetails
import com.norbedor.android.ui.models.Charge
import com.norbedor.android.ui.models.MobileMoneyCharge
import com.norbedor.android.ui.models.QRDetails
import com.norbedor.android.ui.models.TransferDetails
import com.norbedor.android.ui.models.ZapDetails
import kotlinx.coroutines.flow.Flow

/**
 * The sheet's access to the gateway: loading a transaction by its access code, and charging it
 * through each channel.
 */
internal interface TransactionRepository {
    /** The channels this build can take a payment through, in menu order. */
    val supportedPaymentChannels: List<PaymentChannel>

    suspend fun getByAccessCode(accessCode: String): Result<AccessCodeData>

    suspend fun checkPendingCharge(reference: String): Result<Charge>

    suspend fun chargeCard(transactionAccessData: AccessCodeData, card: CardParams): Result<Charge>

    /**
     * Takes an encryptionKey next to the PIN, as authenticateCapitecPay does for its identifier.
     */
    suspend fun authenticateWithPin(accessCode: String, pin: String, encryptionKey: String): Result<Charge>

    suspend fun authenticateWithOtp(accessCode: String, otp: String): Result<Charge>

    suspend fun authenticateWithPhone(accessCode: String, phone: String): Result<Charge>

    /**
     * state is a plain String here, while getAddressStateList returns AddressState values for a
     * country code.
     */
    suspend fun authenticateWithAddress(
        accessCode: String,
        address: String,
        city: String,
        state: String,
        zipCode: String,
    ): Result<Charge>

    suspend fun getAddressStateList(countryCode: String): Result<List<AddressState>>

    /**
     * Keyed by the numeric transaction id, and returns a TransactionStatus rather than a Charge.
     */
    suspend fun await3dsResult(transactionId: Long): Result<TransactionStatus>

    suspend fun chargeWithGooglePay(transactionAccessData: AccessCodeData, paymentDataJson: String): Result<Charge>

    /**
     * providerKey and phone may be null, and the result is a MobileMoneyCharge rather than a
     * Charge.
     */
    suspend fun chargeMobileMoney(transactionId: Long, providerKey: String?, phone: String?): Result<MobileMoneyCharge>

    /**
     * Unlike the observe methods, this takes a nullable channel name and suspends for one
     * TransactionEvent instead of returning a Flow.
     */
    suspend fun awaitTransactionEvent(channelName: String?): Result<TransactionEvent>

    suspend fun chargeWithTransfer(
        transactionId: Long,
        fulfilLateNotification: Boolean,
        preferredProvider: String?,
    ): Result<TransferDetails>

    fun observeTransferEvents(channelName: String): Flow<TransferEvent>

    suspend fun chargeWithZap(bankId: Int, transactionId: Long, walletId: String): Result<ZapDetails>

    /**
     * Zap events share the TransferEvent type with observeTransferEvents.
     */
    fun observeZapEvents(channelName: String): Flow<TransferEvent>

    suspend fun generateQr(transactionId: Long, channel: String, supportsAppDeeplinks: Boolean): Result<QRDetails>

    /**
     * The QR and Capitec Pay streams both emit RedirectAuthResponse.
     */
    fun observeQrEvents(channelName: String): Flow<RedirectAuthResponse>

    suspend fun authenticateCapitecPay(
        identifierType: CapitecPayIdentifier,
        identifierValue: String,
        chargeId: Long,
        encryptionKey: String,
    ): Result<CapitecPayDetails>

    suspend fun requeryCapitecPay(reference: String): Result<CapitecCharge>

    fun observeCapitecPayEvents(channelName: String): Flow<RedirectAuthResponse>
}
