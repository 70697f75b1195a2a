package com.norbedor.android.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.norbedor.android.ui.paymentsheet.PaymentSheetActivity
import com.valdera.zero.Hosts
import com.valdera.zero.controller.PublicationsAdapter
import com.valdera.zero.domain.User as Account
import com.valdera.zero.model.AppInfo
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.PublicationsModel
import com.valdera.zero.model.SignupModel
import com.valdera.zero.model.firestoreCreateUserWithTimeout
import com.valdera.zero.model.sqlCreateUser
import com.valdera.zero.model.withMainLooper
import com.valdera.zero.utils.LoginLogsRepository
import com.valdera.zero.utils.payment.PaymentOutcome
import com.valdera.zero.utils.payment.PaymentRequest
import com.valdera.zero.utils.payment.ZeroPaymentManager
import com.valdera.zero.view.Feeds
import com.valdera.zero.view.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import zero.pay.PayServer
import zero.server.ZeroServer
import java.time.Duration

/** The payment sheet (job 31) opened the way PaystackGateway opens it, and the paid promotion of job 9. */
@RunWith(RobolectricTestRunner::class)
class PaymentSheetJobTest {
    private lateinit var server: ZeroServer
    private lateinit var pay: PayServer

    @Before
    fun startServers() {
        server = Hosts.start()
        pay = Hosts.startPay(server)
    }

    @After
    fun stopServers() {
        PayServer.answerPaid(false)
        pay.stop()
        server.stop()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun job31_aCardChargeGoesThroughPinAndOtpToTheUnpaidAnswerAndPaysOnceTheGatewaySaysPaid() {
        val driver = SheetDriver.onHost(pay, PaymentRequest.MarketplaceOrder(15000, "ada@zero.test"))
        driver.click("Card")
        // The card form is laid out and drawn as on a screen.
        driver.waitText("Card number")
        driver.draw()

        // A number that fails the check and a past expiry are refused with their messages; Pay stays off.
        driver.type("Card number", "4084084084084082")
        driver.type("Expiry", "0120")
        driver.type("CVV", "408")
        driver.waitText("Enter a valid card number")
        driver.waitText("Enter a valid expiry date")
        assertTrue(driver.node("Pay ZAR 150.00").config.contains(SemanticsProperties.Disabled))

        driver.type("Card number", "4084084084084081")
        driver.type("Expiry", "1230")
        driver.payByCardFromPin()
        driver.waitText("Declined")
        driver.click("Try another card")

        // The gateway is made to answer paid by this test's own call: the card goes through and the app hears so.
        PayServer.answerPaid(true)
        driver.type("Card number", "4084084084084081")
        driver.type("Expiry", "1230")
        driver.payByCardFromPin()
        driver.waitText("Payment successful")
        assertTrue(driver.deliverResult().single() is PaymentOutcome.Completed)
        assertEquals(listOf("POST /transaction/initialize"), pay.requests().take(1))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun job31_mPesaShowsThePaybillDetailsOfflineAndWaitsForTheApprovalOnThePhoneOnline() {
        val driver = SheetDriver.onHost(pay, PaymentRequest.MarketplaceOrder(15000, "ada@zero.test"))
        driver.click("Mobile money")
        driver.click("Use M-Pesa Paybill")
        driver.waitText("247247")
        driver.waitText("Business number")
        driver.draw()
        // Unpaid, the gateway finds no payment yet; the buyer goes back to pay from the phone.
        driver.click("I have completed the payment")
        driver.waitText("Declined")
        driver.click("Use M-Pesa Express")
        driver.type("", "0712345678")
        driver.click("Pay ZAR 150.00")
        driver.waitText("Approve the payment on your phone")
        driver.waitText("Time left")
        assertEquals(2, pay.requests().count { it == "POST /checkout/mobile_money/charge" })
    }

    @Test
    fun job31_theAddressStepSendsThePickedStateAndTheChargeMovesOn() {
        paceFrames()
        val driver = SheetDriver.onHost(pay, PaymentRequest.MarketplaceOrder(15000, "ada@zero.test"))
        driver.click("Card")
        driver.click("Use a test card")
        driver.click("Address")
        driver.click("Pay ZAR 150.00")
        driver.waitText("Enter your billing address")
        driver.type("Street", "1 Long Street")
        driver.type("City", "Cape Town")
        driver.type("Zip code", "8001")
        driver.pick("State", "Western Cape")
        driver.click("Authorize payment")
        // The address goes to the gateway, whose unpaid answer declines the charge.
        driver.waitText("Declined")
        driver.waitText("Try another card")
        assertTrue(pay.requests().contains("POST /checkout/card/submit_address"))
    }

    @Test
    fun job31_a3dsCardOpensTheBankPageAndTheChargeIsVerifiedAfterwards() {
        paceFrames()
        val driver = SheetDriver.onHost(pay, PaymentRequest.MarketplaceOrder(15000, "ada@zero.test"))
        driver.click("Card")
        driver.type("Card number", "4084080000000409")
        driver.type("Expiry", "1230")
        driver.type("CVV", "408")
        driver.click("Pay ZAR 150.00")
        driver.waitText("Your bank needs to confirm this payment")
        driver.click("Authenticate")

        // The bank's page opens in a browser tab over the sheet.
        val tab = waitFor { shadowOf(driver.sheet.get()).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, tab.action)
        val page = tab.data!!
        assertEquals("https", page.scheme)
        driver.sheet.pause().stop()

        // The buyer confirms on the bank's page (the test is the browser; the stand-in serves it over plain http).
        val bank = pay.baseUrl() + page.path!!.removePrefix("/")
        assertTrue(browse("GET", bank).contains("\"amount\":15000"))
        browse("POST", bank)
        val confirmed = pay.requests().size
        waitFor { pay.requests().drop(confirmed).firstOrNull { it.matches(Regex("GET /checkout/events/3DS_\\d+/response")) } }

        // The sheet has fetched the bank's answer; the buyer comes back to it. The charge is then verified with
        // the gateway: unpaid, so declined.
        driver.sheet.restart().resume()
        driver.waitText("Declined")
        assertTrue(pay.requests().any { it.startsWith("GET /checkout/requery/") })
    }

    @Test
    fun job31_theBirthdayStepTakesAFullDateAndCallsNoServer() {
        paceFrames()
        val driver = SheetDriver.onHost(pay, PaymentRequest.MarketplaceOrder(15000, "ada@zero.test"))
        driver.click("Card")
        driver.click("Use a test card")
        driver.click("Birthday")
        driver.click("Pay ZAR 150.00")
        driver.waitText("Enter your date of birth")
        driver.pick("Month", "July")
        driver.type("Year", "1990")
        // Only lengths are checked: a one-digit day leaves Authorize off.
        driver.type("Day", "7")
        assertTrue(driver.node("Authorize payment").config.contains(SemanticsProperties.Disabled))
        driver.type("Day", "07")
        val before = pay.requests()
        driver.click("Authorize payment")
        // The first commit's step only waits (its demo delay) and sends the date nowhere; the form comes back.
        pump(4000)
        driver.waitText("Authorize payment")
        assertEquals(before, pay.requests().filterNot { it.startsWith("GET /checkout/events/") })

        // The buyer leaves the sheet: asked first, then the app hears the payment was cancelled.
        driver.sheet.get().onBackPressedDispatcher.onBackPressed()
        driver.click("Yes, cancel")
        assertEquals(listOf(PaymentOutcome.Cancelled), driver.deliverResult())
    }

    @Test
    fun job9_aPaidPromotionMakesThePublicationSponsored() {
        Hosts.bindPlaybackServices()
        val app = RuntimeEnvironment.getApplication()
        val ada = LoginData("u9", "", "Ada", "Lovelace", "ada", "Female", "ada@zero.test", "+27700000009", "hash", isLoggedIn = true, country = "South Africa", preferredLanguage = "English")
        val account = Account("u9", "", "Ada", "Lovelace", "ada", 36, "female", ada.email, ada.country, ada.phoneNumber, "English", "hash")
        withMainLooper { SignupModel(app).firestoreCreateUserWithTimeout(account).getOrThrow(); SignupModel(app).sqlCreateUser(account).getOrThrow() }
        val post = mapOf("publicationID" to "p9", "authorID" to "u9", "accountHandler" to "ada", "name" to "Ada", "surname" to "Lovelace",
            "sex" to "female", "profileImage" to "", "accountType" to "basic", "likesCount" to 0, "dislikesCount" to 0, "sharesCount" to 0,
            "commentsCount" to 0, "publicationType" to "text", "content" to "Promote me", "category" to "", "title" to "", "description" to "",
            "thumbnail" to "", "subtitles" to "", "songAlbumArt" to "", "artistName" to "", "songGenre" to "", "songLyrics" to "",
            "timestamp" to System.currentTimeMillis(), "dailyBudget" to 0.0, "campaignDurationStarts" to "", "campaignDurationEnds" to "",
            "targetGeographicalArea" to "ZA", "sponsored" to false, "views" to 0, "link" to "")
        assertTrue(withMainLooper { PublicationsModel(app).publishFeedDualWrite("p9", post) }.isSuccess)
        LoginLogsRepository(app).insertLogin(ada)
        Hosts.onValidatedWifi()

        // Ada opens her own profile, opens the row's promotion card and asks for 3 days at ZAR 25 a day (the
        // budget slider starts at its least, ZAR 10, and moves a rand a step).
        val intent = Intent(app, User::class.java).putExtra("Login", ada).putExtra("receiverID", ada.id)
        val screen = Robolectric.buildActivity(User::class.java, intent).setup().get()
        waitFor { screen.publicationItems.takeIf { it.isNotEmpty() } }
        // The list gets no height in this host's window, so its row is made and bound by its adapter as the list would.
        val adapter = screen.userPublicationsAdapter!!
        val row = adapter.createViewHolder(screen.publicationsRecyclerView, adapter.getItemViewType(0)) as PublicationsAdapter.PublicationViewHolder
        adapter.bindViewHolder(row, 0)
        row.promotionButton.performClick()
        assertEquals(View.VISIBLE, row.promotionCard.visibility)
        repeat(15) { row.dailyBudgetSlider.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)) }
        row.durationDays.setText("3")
        row.targetGeoArea.setText("South Africa")
        row.proceedToPayButton.performClick()

        // The sheet opens for ZAR 75.00; the gateway is made to answer paid by this test's own call.
        val driver = SheetDriver.from(screen)
        PayServer.answerPaid(true)
        driver.click("Card")
        driver.type("Card number", "4084084084084081")
        driver.type("Expiry", "1230")
        driver.waitText("Pay ZAR 75.00")
        driver.payByCardFromPin()
        driver.waitText("Payment successful")
        driver.deliverResult()

        assertEquals(View.GONE, row.promotionCard.visibility)

        // Once the promotion is stored Ada is told so; her feed then lists the post as sponsored, as stored.
        waitFor { ShadowDialog.getShownDialogs().firstOrNull { it.findViewById<TextView>(android.R.id.message)?.text?.contains("now sponsored") == true } }
        val feeds = Robolectric.buildActivity(Feeds::class.java, Intent(app, Feeds::class.java).putExtra("Login", ada)).setup().get()
        val listed = waitFor { (feeds.sponsoredPool + feeds.displayedPublications).firstOrNull { it.publicationID == "p9" && it.sponsored } }
        assertEquals(25.0, listed.dailyBudget, 0.0)
        assertEquals("South Africa", listed.targetGeographicalArea)
    }
}

/** Drives the payment sheet as a buyer does: through what the screen shows (its semantics), clicks and typing. */
internal class SheetDriver private constructor(
    val host: Activity,
    private val started: Intent,
    /** What the app's payment manager reported, where the test collects it. */
    val outcomes: List<PaymentOutcome>,
) {
    val sheet: ActivityController<PaymentSheetActivity> = Robolectric.buildActivity(PaymentSheetActivity::class.java, started).setup()

    companion object {
        /** The sheet [host] asked for (its ZeroPaymentManager started a payment); other requests (e.g. the
         *  location permission the logged-in User screen asks for on start) are passed over. */
        fun from(host: Activity, outcomes: List<PaymentOutcome> = emptyList()) =
            SheetDriver(host, waitFor {
                shadowOf(host).nextStartedActivityForResult?.intent
                    ?.takeIf { it.component?.className == PaymentSheetActivity::class.java.name }
            }, outcomes)

        /** The app's payment manager on a plain host screen starts [request] with the app info that points at [pay]. */
        fun onHost(pay: PayServer, request: PaymentRequest): SheetDriver {
            val (host, outcomes) = startOnHost(request, AppInfo(paystackPk = "pk_test_zero", paystackSkZar = pay.initializeUrl()))
            return from(host, outcomes).also { it.waitText("Choose a payment method") }
        }

        /** A plain host screen whose payment manager starts [request]; the outcomes it reports. */
        fun startOnHost(request: PaymentRequest, info: AppInfo): Pair<Activity, List<PaymentOutcome>> {
            val outcomes = mutableListOf<PaymentOutcome>()
            val host = Robolectric.buildActivity(ComponentActivity::class.java).create()
            val manager = ZeroPaymentManager(host.get()) { outcomes += it }
            host.start().resume()
            manager.startPayment(request, info)
            return host.get() to outcomes
        }
    }

    /** The card's PIN and OTP steps after Pay, with the CVV typed here. */
    fun payByCardFromPin() {
        type("CVV", "408")
        click("Pay ZAR")
        waitText("Enter your card PIN")
        type("", "1234")
        waitText("Enter the OTP sent to your phone")
        type("000000", "123456")
        click("Authorize payment")
    }

    /** Lays out and draws the sheet's window at the screen's size, as the display does (under @GraphicsMode(NATIVE)). */
    fun draw(): Bitmap {
        val root = sheet.get().window.decorView
        val screen = root.resources.displayMetrics
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        return Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
    }

    /** Opens the drop-down [field] and taps [item] in its menu (frames paced, see [paceFrames]). */
    fun pick(field: String, item: String) {
        click(field)
        click(item)
    }

    /** Hands the finished sheet's result back to the host, as the system does; the outcomes the test collects. */
    fun deliverResult(): List<PaymentOutcome> {
        waitFor { sheet.get().isFinishing.takeIf { it } }
        shadowOf(host).receiveResult(started, shadowOf(sheet.get()).resultCode, shadowOf(sheet.get()).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        return outcomes
    }

    private fun roots(): List<RootForTest> {
        fun find(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // Every window on screen, newest first: the sheet's, and a dialog's or a drop-down's over it.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val windows = global.javaClass.getMethod("getWindowViews").invoke(global) as List<View>
        return windows.filter { it.isShown }.reversed().mapNotNull(::find)
    }

    fun nodes(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach(::walk)
        }
        roots().forEach { walk(it.semanticsOwner.rootSemanticsNode) }
        return all
    }

    fun text(node: SemanticsNode): String = listOfNotNull(
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
        node.config.getOrNull(SemanticsProperties.EditableText)?.text,
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
    ).joinToString(" | ")

    fun shown(): String = nodes().joinToString("\n") { text(it) }

    fun node(label: String, action: Any? = null): SemanticsNode =
        nodes().firstOrNull { n -> text(n).contains(label) && (action == null || n.config.any { it.key == action }) }
            ?: error("no node \"$label\" in:\n${shown()}")

    fun waitText(label: String) {
        val deadline = System.currentTimeMillis() + 20_000
        while (nodes().none { text(it).contains(label) }) {
            check(System.currentTimeMillis() < deadline) { "\"$label\" not shown in:\n${shown()}" }
            pump(50)
        }
    }

    fun click(label: String) {
        waitText(label)
        val target = node(label, SemanticsActions.OnClick)
        check(!target.config.contains(SemanticsProperties.Disabled)) { "\"$label\" is disabled" }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        pump(300)
    }

    /** Types [value] into the field labelled [label] ("" for an unlabelled one). */
    fun type(label: String, value: String) {
        waitText(label)
        node(label, SemanticsActions.SetText).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        pump(300)
    }
}

/**
 * Frames come with the looper's clock, 16 ms apart, as a display's do. By default Robolectric runs a requested
 * frame at once, advancing its clock, so a screen that asks for a frame on every frame (a drop-down's popup
 * following its anchor, a spinner's endless animation) kept the looper from ever going idle.
 */
internal fun paceFrames() {
    ShadowChoreographer.setPaused(true)
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
}

/** A browser's request to [url]; the page's text. */
internal fun browse(method: String, url: String): String {
    val connection = java.net.URL(url).openConnection() as java.net.HttpURLConnection
    connection.requestMethod = method
    connection.connectTimeout = 10_000
    connection.readTimeout = 10_000
    if (method == "POST") {
        connection.doOutput = true
        connection.outputStream.close()
    }
    return connection.inputStream.use { it.readBytes().decodeToString() }
}

internal fun <T> waitFor(timeoutMs: Long = 30_000, get: () -> T?): T {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        get()?.let { return it }
        check(System.currentTimeMillis() < deadline) { "not reached in $timeoutMs ms" }
        Thread.sleep(10)
    }
}

/** Turns the main looper and its frames for [ms] of real time. */
internal fun pump(ms: Long) {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(5)
    }
}
