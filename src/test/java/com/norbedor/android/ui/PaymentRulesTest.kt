package com.norbedor.android.ui

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zero.pay.GooglePayStandIn
import zero.pay.PayServer
import zero.server.ZeroServer

/** The sheet's channels, the card's other bank steps, Google Pay, and the gateway's setup failures. */
@RunWith(RobolectricTestRunner::class)
class PaymentRulesTest {
    private lateinit var server: ZeroServer
    private lateinit var pay: PayServer
    private val order = PaymentRequest.MarketplaceOrder(15000, "ada@zero.test")

    @Before
    fun startServers() {
        server = Hosts.start()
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
        pump(500)
        assertFalse(unready.shown().contains("Google Pay"))

        GooglePayStandIn.answerReady(true, """{"apiVersion":2,"paymentMethodData":{"type":"CARD","tokenizationData":{"type":"PAYMENT_GATEWAY","token":"tok_zero"}}}""")
        val ready = SheetDriver.onHost(pay, order)
        ready.click("Card")
        ready.click("Google Pay")
        ready.waitText("Declined")
        assertTrue(pay.requests().any { it.startsWith("POST /checkout/google_pay/charge") })
    }

    @Test
    fun setupFailuresAreReportedAsFailedOutcomesAndOpenNoSheet() {
        // No public key in the app info.
        val (noKey, noKeyOutcomes) = SheetDriver.startOnHost(order, AppInfo(paystackSkZar = pay.initializeUrl()))
        assertEquals(listOf(PaymentOutcome.Failed("Payment gateway is not configured yet. Please try again.")), noKeyOutcomes)
        // No gateway for the order's currency.
        val (noUsd, noUsdOutcomes) = SheetDriver.startOnHost(order.copy(currency = "USD"), AppInfo(paystackPk = "pk_test_zero", paystackSkZar = pay.initializeUrl()))
        assertEquals(listOf(PaymentOutcome.Failed("Payment gateway unavailable.")), noUsdOutcomes)
        // The gateway refuses the initialisation.
        val (refused, refusedOutcomes) = SheetDriver.startOnHost(order, AppInfo(paystackPk = "pk_test_zero", paystackSkZar = pay.baseUrl() + "nowhere"))
        val failed = waitFor { refusedOutcomes.firstOrNull() } as PaymentOutcome.Failed
        assertEquals("Connection error (HTTP 404)", failed.message)
        for (host in listOf(noKey, noUsd, refused)) {
            assertNull(shadowOf(host).nextStartedActivity)
        }
        assertTrue(pay.requests().none { it.contains("verify_access_code") })
    }
}
