/*
 * Robolectric tests of the payment sheet and its channel sessions. Each test starts the app's
 * hosts and a fresh PayServer, and the shared static answers are reset before and after each test
 * so that one test's setting never reaches the next. The first four tests drive the sheet through
 * SheetDriver. They then check what the user saw, the requests the PayServer recorded and the
 * outcomes the app received. The last two tests build a ZapSession or TransferSession directly on
 * the main looper, over a gateway that fails any call the test does not override.
 */
package com.norbedor.android.ui

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.norbedor.android.core.api.models.AccessCodeData
import com.norbedor.android.core.api.models.SupportedBank
import com.norbedor.android.core.api.models.TransferEvent
import com.norbedor.android.ui.data.transaction.TransactionRepository
import com.norbedor.android.ui.models.Charge
import com.norbedor.android.ui.models.TransferDetails
import com.norbedor.android.ui.models.ZapDetails
import com.norbedor.android.ui.paymentchannels.transfer.TransferSession
import com.norbedor.android.ui.paymentchannels.zap.ZapPaymentState
import com.norbedor.android.ui.paymentchannels.zap.ZapSession
import com.norbedor.android.ui.utilities.StringProviderImpl
import com.valdera.zero.Hosts
import com.valdera.zero.model.AppInfo
import com.valdera.zero.utils.payment.PaymentOutcome
import com.valdera.zero.utils.payment.PaymentRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zero.pay.GooglePayStandIn
import zero.pay.PayServer
import zero.server.ZeroServer
import java.io.IOException
import java.lang.reflect.Proxy

/** The sheet's channels, the card's other bank steps, Google Pay, and the gateway's setup failures. */
@RunWith(RobolectricTestRunner::class)
class PaymentRulesTest {
    private lateinit var server: ZeroServer
    private lateinit var pay: PayServer
    /**
     * The amount is in minor units: 15000 is shown as "ZAR 150.00" in the tests below.
     */
    private val order = PaymentRequest.MarketplaceOrder(15000, "ada@zero.test")

    @Before
    fun startServers() {
        server = Hosts.start()
        // Static setting shared by every PayServer: nothing counts as paid unless a test says so.
        // This is why charges end in "Declined".
        PayServer.answerPaid(false)
        GooglePayStandIn.answerReady(false, null)
        pay = PayServer().start()
    }

    @After
    fun stopServers() {
        GooglePayStandIn.answerReady(false, null)
        pay.stop()
        server.stop()
    }

    /**
     * Finds an image by its content description, for screens such as the QR codes that show no
     * text to wait for.
     */
    private fun SheetDriver.image(description: String) =
        nodes().any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }

    @Test
    fun eachOtherChannelShowsItsFirstScreenForTheTransactionAndLeadsBackToTheMenu() {
        val driver = SheetDriver.onHost(pay, order)
        driver.click("Bank transfer")
        driver.waitText("0123456789")
        driver.waitText("Test Bank")
        driver.waitText("ZAR 150.00")
        driver.click("Change payment method")

        driver.click("Scan to pay")
        // takeIf turns a false check into null, the same not-yet value that firstOrNull gives the
        // wait further down.
        waitFor { driver.image("QR code").takeIf { it } }
        assertFalse(driver.shown().contains("could not be shown"))
        driver.click("Change payment method")

        driver.click("Capitec Pay")
        driver.waitText("Enter your cellphone number")
        driver.click("Change payment method")

        driver.click("Zap")
        waitFor { driver.image("Zap QR code").takeIf { it } }
        driver.click("Change payment method")

        driver.click("Mobile money")
        driver.waitText("Enter your M-Pesa phone number")
        assertTrue(driver.node("Pay ZAR 150.00").config.contains(SemanticsProperties.Disabled))

        // Only these channels post a charge as soon as they open. Capitec Pay and mobile money
        // still wait for a phone number.
        for (call in listOf("bank_transfer/charge", "qr/generate", "zap/mandate")) {
            assertTrue(call, pay.requests().contains("POST /checkout/$call"))
        }
        // Nothing was paid, so the app has heard nothing.
        assertTrue(driver.outcomes.isEmpty())
    }

    @Test
    fun testCardsLeadToThePhoneAndAddressStepsAndADeclineCanBeRetried() {
        val driver = SheetDriver.onHost(pay, order)
        driver.click("Card")
        driver.click("Use a test card")

        driver.click("Phone")
        driver.click("Pay ZAR 150.00")
        driver.waitText("Enter your phone number")
        driver.type("Phone number", "0821234567")
        driver.click("Authorize payment")
        driver.waitText("Declined")
        driver.click("Try another card")

        driver.click("Use a test card")
        driver.click("Address")
        driver.click("Pay ZAR 150.00")
        driver.waitText("Enter your billing address")
        driver.type("Street", "1 Long Street")
        driver.type("City", "Cape Town")
        driver.type("Zip code", "8001")
        // The state is still to be picked from the gateway's list, so the address can't be sent yet.
        assertTrue(driver.node("Authorize payment").config.contains(SemanticsProperties.Disabled))
        assertTrue(pay.requests().contains("POST /checkout/card/submit_phone"))
        assertTrue(pay.requests().any { it.startsWith("GET /checkout/address_states") })
    }

    @Test
    fun googlePayIsOfferedOnlyWhenTheWalletCanPayAndItsChargeIsDeclinedWhileUnpaid() {
        val unready = SheetDriver.onHost(pay, order)
        unready.click("Card")
        unready.waitText("Card number")
        // Gives the sheet time to hear the wallet's readiness answer, so the missing button is
        // checked only after that answer could have arrived.
        pump(500)
        assertFalse(unready.shown().contains("Google Pay"))

        // The wallet now reports ready with a gateway token. The PayServer still answers unpaid,
        // so the Google Pay charge is declined.
        GooglePayStandIn.answerReady(true, """{"apiVersion":2,"paymentMethodData":{"type":"CARD","tokenizationData":{"type":"PAYMENT_GATEWAY","token":"tok_zero"}}}""")
        val ready = SheetDriver.onHost(pay, order)
        ready.click("Card")
        ready.click("Google Pay")
        ready.waitText("Declined")
        assertTrue(pay.requests().any { it.startsWith("POST /checkout/google_pay/charge") })
    }

    /**
     * Three setups that fail in different ways. Each must end in a Failed outcome, start no
     * activity and never reach the access-code check.
     */
    @Test
    fun setupFailuresAreReportedAsFailedOutcomesAndOpenNoSheet() {
        // No public key in the app info.
        val (noKey, noKeyOutcomes) = SheetDriver.startOnHost(order, AppInfo(paystackSkZar = pay.initializeUrl()))
        // This outcome is checked at once, without a wait. The missing public key is reported
        // before any request is made.
        assertEquals(listOf(PaymentOutcome.Failed("Payment gateway is not configured yet. Please try again.")), noKeyOutcomes)
        // No gateway for the order's currency.
        val (noUsd, noUsdOutcomes) = SheetDriver.startOnHost(order.copy(currency = "USD"), AppInfo(paystackPk = "pk_test_zero", paystackSkZar = pay.initializeUrl()))
        assertEquals(listOf(PaymentOutcome.Failed("Payment gateway unavailable.")), noUsdOutcomes)
        // The gateway refuses the initialisation.
        val (refused, refusedOutcomes) = SheetDriver.startOnHost(order, AppInfo(paystackPk = "pk_test_zero", paystackSkZar = pay.baseUrl() + "nowhere"))
        // The refused initialisation is a network answer, so its outcome comes later and is waited
        // for. A 404 comes from the unknown "nowhere" path.
        val failed = waitFor { refusedOutcomes.firstOrNull() } as PaymentOutcome.Failed
        assertEquals("Connection error (HTTP 404)", failed.message)
        for (host in listOf(noKey, noUsd, refused)) {
            assertNull(shadowOf(host).nextStartedActivity)
        }
        assertTrue(pay.requests().none { it.contains("verify_access_code") })
    }

    /** A channel session on the main looper, over a gateway whose answers the test gives; the errors its host hears. */
    private val errors = mutableListOf<Throwable>()
    /**
     * A host that only records the errors sessions report, so each test can check exactly which
     * errors arose.
     */
    private val host = object : PaymentSessionHost {
        override fun onChangeChannel() {}
        override fun onCharged(charge: Charge) {}
        override fun onSessionError(error: Throwable) { errors += error }
    }
    /**
     * One supported bank, Zap, so the Zap session has a bank to charge with.
     */
    private val transaction = AccessCodeData(1001, "ref_1", "ac_1", 15000, "ZAR", "ada@zero.test", emptyList(),
        merchantName = "Zero", supportedBanks = listOf(SupportedBank(2, "Zap", "zap")))
    /**
     * Every call that a test's object does not override ends here and throws, naming the method.
     * An unexpected gateway call therefore fails the test.
     */
    private fun gateway() = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TransactionRepository::class.java)) { _, call, _ ->
        error("unexpected call ${call.name}")
    } as TransactionRepository

    @Test
    fun zapShowsAnErrorWhenTheCheckAfterAReportedPaymentFails() {
        // Delegation: only the three overridden calls answer. The charge succeeds, the event
        // stream reports "success", and the follow-up pending-charge check fails.
        val gateway = object : TransactionRepository by gateway() {
            override suspend fun chargeWithZap(bankId: Int, transactionId: Long, walletId: String) =
                Result.success(ZapDetails("https://zap.test/pay", "https://zap.test/qr.png", "zap_1"))
            override fun observeZapEvents(channelName: String) = flowOf(TransferEvent("success"))
            override suspend fun checkPendingCharge(reference: String) = Result.failure<Charge>(IOException("Network is unreachable"))
        }
        val session = ZapSession(transaction, gateway, StringProviderImpl(RuntimeEnvironment.getApplication()), host, CoroutineScope(Dispatchers.Main))
        // Runs all the work queued on the main looper, so the session reaches its state after the
        // failed check before it is asserted.
        shadowOf(Looper.getMainLooper()).idle()
        // The expiry timer stopped at the reported payment, so without an error the screen would wait for ever.
        assertTrue(session.state.value is ZapPaymentState.Error)
        assertEquals(listOf("Network is unreachable"), errors.map { it.message })
    }

    @Test
    fun aTransferShowsTheAccountOfTheBankPickedLastWhicheverAnswersFirst() {
        // One deferred answer per preferred provider, made on first request. The test then decides
        // the order in which the banks answer.
        val answers = mutableMapOf<String?, CompletableDeferred<TransferDetails>>()
        val gateway = object : TransactionRepository by gateway() {
            override suspend fun chargeWithTransfer(transactionId: Long, fulfilLateNotification: Boolean, preferredProvider: String?) =
                runCatching { answers.getOrPut(preferredProvider) { CompletableDeferred() }.await() }
            override fun observeTransferEvents(channelName: String) = emptyFlow<TransferEvent>()
        }
        val session = TransferSession(transaction, gateway, StringProviderImpl(RuntimeEnvironment.getApplication()), host, CoroutineScope(Dispatchers.Main))
        val looper = shadowOf(Looper.getMainLooper())
        // Each selection is idled so that its request is made, and its deferred exists, before the
        // next selection.
        session.userSelectedBank("first-bank")
        looper.idle()
        session.userSelectedBank("second-bank")
        looper.idle()
        // The bank picked last answers first, then the earlier bank answers late. The late answer
        // must not replace the second bank or raise an error.
        for (bank in listOf("second-bank", "first-bank")) {
            answers.getValue(bank).complete(TransferDetails("Zero Checkout", "0123456789", bank, bank, null, "transfer_$bank"))
            looper.idle()
        }
        assertEquals("second-bank", session.getCurrentBankSlug())
        assertTrue(errors.isEmpty())
    }
}
