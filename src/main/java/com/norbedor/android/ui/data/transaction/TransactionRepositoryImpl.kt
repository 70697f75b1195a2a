/*
 * Wraps seven gateway services behind TransactionRepository and turns their raw responses into the
 * sheet's models, such as Charge, MobileMoneyCharge, TransferDetails, ZapDetails, QRDetails and
 * the Capitec Pay types. The suspend calls run the blocking execute() inside runCatching, so an
 * exception from a request or from mapping comes back as a failed Result. The card-style calls
 * share the private charge helper and toCharge. The other channels map their own responses and
 * throw PaystackError when a response reports failure. A charge's event channel is later passed to
 * the observe and await methods, which either return the service's Flow as it is or suspend until
 * one event arrives.
 */
package com.norbedor.android.ui.data.transaction

import com.norbedor.android.core.api.models.AccessCodeData
import com.norbedor.android.core.api.models.AddressState
import com.norbedor.android.core.api.models.CapitecPayAuthRequest
import com.norbedor.android.core.api.models.CapitecPayIdentifier
import com.norbedor.android.core.api.models.CardParams
import com.norbedor.android.core.api.models.ChargeResponse
import com.norbedor.android.core.api.models.GooglePayChargeStatus
import com.norbedor.android.core.api.models.PaymentChannel
import com.norbedor.android.core.api.models.PaystackError
import com.norbedor.android.core.api.models.QRGenerateRequest
import com.norbedor.android.core.api.models.RedirectAuthResponse
import com.norbedor.android.core.api.models.TransactionEvent
import com.norbedor.android.core.api.models.TransactionStatus
import com.norbedor.android.core.api.models.TransferEvent
import com.norbedor.android.core.api.services.capitecpay.CapitecPayService
import com.norbedor.android.core.api.services.cards.CardPaymentsService
import com.norbedor.android.core.api.services.cards.RedirectAuthResultListener
import com.norbedor.android.core.api.services.mobilemoney.MobileMoneyService
import com.norbedor.android.core.api.services.qr.QRService
import com.norbedor.android.core.api.services.transactions.PaystackTransactionService
import com.norbedor.android.core.api.services.transfer.TransferService
import com.norbedor.android.core.api.services.zap.ZapService
import com.norbedor.android.ui.models.CapitecCharge
import com.norbedor.android.ui.models.CapitecPayDetails
import com.norbedor.android.ui.models.Charge
import com.norbedor.android.ui.models.MobileMoneyCharge
import com.norbedor.android.ui.models.QRDetails
import com.norbedor.android.ui.models.TransferDetails
import com.norbedor.android.ui.models.ZapDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The repository over the gateway's services. Every call answers a [Result]: a refused or failed
 * call is a failure, never a thrown exception.
 */
internal class TransactionRepositoryImpl(
    private val transactions: PaystackTransactionService,
    private val cards: CardPaymentsService,
    private val mobileMoney: MobileMoneyService,
    private val transfer: TransferService,
    private val zap: ZapService,
    private val qr: QRService,
    private val capitecPay: CapitecPayService,
) : TransactionRepository {
    /**
     * This is a custom getter with no backing field, so it reads the transaction service's list
     * again on every access.
     */
    override val supportedPaymentChannels: List<PaymentChannel>
        get() = transactions.supportedPaymentChannels

    /**
     * Any exception thrown by execute() becomes a failed Result here instead of reaching the
     * caller.
     */
    override suspend fun getByAccessCode(accessCode: String): Result<AccessCodeData> =
        runCatching { transactions.verifyAccessCode(accessCode).execute() }

    /**
     * A pending charge is mapped through the same toCharge as a fresh card charge, so callers can
     * treat a polled result and a first answer alike.
     */
    override suspend fun checkPendingCharge(reference: String): Result<Charge> =
        charge { transactions.checkPendingCharge(reference).execute() }

    /**
     * The access code and encryption key both come from the AccessCodeData that getByAccessCode
     * returned, so that lookup must have succeeded before a card can be charged.
     */
    override suspend fun chargeCard(transactionAccessData: AccessCodeData, card: CardParams): Result<Charge> =
        charge { cards.charge(transactionAccessData.accessCode, card, transactionAccessData.encryptionKey).execute() }

    /**
     * The PIN step is the only authentication step that takes an encryption key; the OTP, phone
     * and address steps send their values with the access code alone.
     */
    override suspend fun authenticateWithPin(accessCode: String, pin: String, encryptionKey: String): Result<Charge> =
        charge { cards.authenticateWithPin(accessCode, pin, encryptionKey).execute() }

    override suspend fun authenticateWithOtp(accessCode: String, otp: String): Result<Charge> =
        charge { cards.authenticateWithOtp(accessCode, otp).execute() }

    override suspend fun authenticateWithPhone(accessCode: String, phone: String): Result<Charge> =
        charge { cards.authenticateWithPhone(accessCode, phone).execute() }

    override suspend fun authenticateWithAddress(
        accessCode: String,
        address: String,
        city: String,
        state: String,
        zipCode: String,
    ): Result<Charge> = charge { cards.authenticateWithAddress(accessCode, address, city, state, zipCode).execute() }

    override suspend fun getAddressStateList(countryCode: String): Result<List<AddressState>> =
        runCatching { cards.getAddressStateList(countryCode).execute() }

    /**
     * Turns the callback listener into a suspend call: the coroutine stays suspended until the
     * listener reports a result or an error. The id is sent as its decimal text, so 4096 goes as
     * "4096".
     */
    override suspend fun await3dsResult(transactionId: Long): Result<TransactionStatus> =
        suspendCancellableCoroutine { continuation ->
            cards.listenFor3dsResult(
                transactionId.toString(),
                object : RedirectAuthResultListener {
                    override fun onResult(result: RedirectAuthResponse) {
                        // The isActive check drops a callback that arrives after cancellation or
                        // after an earlier resume, because resuming a continuation twice throws
                        // IllegalStateException.
                        if (continuation.isActive) continuation.resume(Result.success(result.status))
                    }

                    override fun onError(error: Throwable) {
                        // An error is delivered as a failed Result rather than thrown, so it
                        // matches the repository's other calls.
                        if (continuation.isActive) continuation.resume(Result.failure(error))
                    }
                },
            )
        }

    override suspend fun chargeWithGooglePay(transactionAccessData: AccessCodeData, paymentDataJson: String): Result<Charge> =
        runCatching {
            val response = cards.chargeGooglePay(transactionAccessData.accessCode, paymentDataJson).execute()
            // The three Google Pay statuses map one to one onto TransactionStatus. The when has no
            // else, so a new GooglePayChargeStatus entry stops this line compiling until it is
            // mapped.
            val status =
                when (response.status) {
                    GooglePayChargeStatus.Success -> TransactionStatus.Success
                    GooglePayChargeStatus.Pending -> TransactionStatus.Pending
                    GooglePayChargeStatus.Failed -> TransactionStatus.Failed
                }
            // Amount and currency come from the access data, not from the response. The reference
            // falls back to the access data's reference when the response has none, and
            // displayText and countryCode stay null.
            Charge(
                status,
                transactionAccessData.amount,
                transactionAccessData.currency,
                response.data?.reference ?: transactionAccessData.reference,
                response.data?.redirectUrl,
                null,
                response.message,
                null,
            )
        }

    override suspend fun chargeMobileMoney(transactionId: Long, providerKey: String?, phone: String?): Result<MobileMoneyCharge> =
        runCatching {
            val response = mobileMoney.charge(transactionId, providerKey, phone).execute()
            // "send_number" and "failed" both ask for the number again, and "pay_offline" shows
            // the paybill details. Any other status, including an unknown one, shows an
            // instruction: displayText, else message, else "". The delay is converted from seconds
            // to milliseconds, so 5 becomes 5000.
            val action =
                when (response.status) {
                    "send_number", "failed" -> MobileMoneyCharge.Action.EnterNumber
                    "pay_offline" -> MobileMoneyCharge.Action.ShowOfflineDetails(response.paybillNumber, response.accountNumber)
                    else ->
                        MobileMoneyCharge.Action.ShowInstruction(
                            response.displayText ?: response.message.orEmpty(),
                            response.requeryDelaySeconds * 1000,
                        )
                }
            // The phone the gateway sends back wins; the number passed in is used only when the
            // response has none.
            MobileMoneyCharge(response.phone ?: phone, response.channelName, action)
        }

    override suspend fun awaitTransactionEvent(channelName: String?): Result<TransactionEvent> =
        runCatching {
            // requireNotNull throws IllegalArgumentException inside runCatching, so a null channel
            // gives a failed Result with this message and listening never starts.
            requireNotNull(channelName) { "No event channel for the charge" }
            // first() suspends until the flow emits and then returns only that first event. If the
            // flow ends without emitting, it throws NoSuchElementException, which becomes a
            // failure.
            mobileMoney.listenForTransactionEvents(channelName).first()
        }

    override suspend fun chargeWithTransfer(
        transactionId: Long,
        fulfilLateNotification: Boolean,
        preferredProvider: String?,
    ): Result<TransferDetails> =
        runCatching {
            val response = transfer.charge(transactionId, fulfilLateNotification, preferredProvider).execute()
            // When the response has no bank, the bank name is "" and the slug is null.
            TransferDetails(
                response.accountName,
                response.accountNumber,
                response.bank?.name.orEmpty(),
                response.bank?.slug,
                response.accountExpiresAt,
                response.eventChannel,
            )
        }

    /**
     * The flow is returned without a Result wrapper, so errors reach the collector through the
     * flow itself.
     */
    override fun observeTransferEvents(channelName: String): Flow<TransferEvent> = transfer.listenForTransferEvents(channelName)

    override suspend fun chargeWithZap(bankId: Int, transactionId: Long, walletId: String): Result<ZapDetails> =
        runCatching {
            val response = zap.charge(bankId, transactionId, walletId).execute()
            val data = response.data
            // A false status or missing data becomes a PaystackError carrying the gateway's
            // message or the fixed fallback, and runCatching turns that into a failed Result.
            if (!response.status || data == null) throw PaystackError(response.message ?: "Zap mandate failed")
            ZapDetails(data.paymentUrl, data.qrImage, data.eventChannel)
        }

    /**
     * filterNotNull drops null emissions, so collectors only ever see non-null events.
     */
    override fun observeZapEvents(channelName: String): Flow<TransferEvent> = zap.listenForZapEvents(channelName).filterNotNull()

    override suspend fun generateQr(transactionId: Long, channel: String, supportsAppDeeplinks: Boolean): Result<QRDetails> =
        runCatching {
            // The deeplink source is used when the device can open payment apps by deeplink;
            // otherwise the plain QR source is used.
            val source = if (supportsAppDeeplinks) "deeplink" else "qr"
            val response = qr.generate(QRGenerateRequest(source, transactionId.toString(), channel)).execute()
            val data = response.data
            // The comparison with true also fails a null status, not just a false one. A data
            // object that flags errors fails too.
            if (response.status != true || data == null || data.errors) {
                throw PaystackError(response.message ?: "Could not generate the QR code")
            }
            // The image falls back to the url and then to "". The url is also kept as the
            // reference and may be null.
            QRDetails(data.qrCode ?: data.url.orEmpty(), data.url, data.channel.orEmpty())
        }

    override fun observeQrEvents(channelName: String): Flow<RedirectAuthResponse> = qr.listenForQrEvents(channelName)

    override suspend fun authenticateCapitecPay(
        identifierType: CapitecPayIdentifier,
        identifierValue: String,
        chargeId: Long,
        encryptionKey: String,
    ): Result<CapitecPayDetails> =
        runCatching {
            // The identifier type is sent as its value string, together with the charge id and the
            // typed identifier.
            val response = capitecPay.authenticate(CapitecPayAuthRequest(chargeId, identifierType.value, identifierValue)).execute()
            CapitecPayDetails(response.timeToLive, response.eventChannel)
        }

    override suspend fun requeryCapitecPay(reference: String): Result<CapitecCharge> =
        runCatching {
            // The status is passed on as the raw string, with no mapping to an enum here.
            val response = capitecPay.requery(reference).execute()
            CapitecCharge(response.status, response.message)
        }

    override fun observeCapitecPayEvents(channelName: String): Flow<RedirectAuthResponse> = capitecPay.listenForEvents(channelName)

    /**
     * Because the function is inline, the block runs inside runCatching in the caller, so a
     * request failure or a mapping failure both come back as a failed Result.
     */
    private inline fun charge(block: () -> ChargeResponse): Result<Charge> = runCatching { block().toCharge() }

    /**
     * countryCode is read from the nested authorization and is null when the response has no
     * authorization.
     */
    private fun ChargeResponse.toCharge() =
        Charge(status, amount, currency, reference, authUrl, displayText, message, authorization?.countryCode)
}
