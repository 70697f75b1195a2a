/*
 * Runs market, chat and job-application scenarios end to end under Robolectric. Before each test a
 * ZeroServer and a PayServer tied to it are started, Wi-Fi is marked validated, and a GPS fix is
 * simulated. The buyer's login is recorded, and two stores and two aisle items are written through
 * ShopModel's dual-write calls. Tests drive Markets through stores, aisle, filter, cart and
 * invoice, then run the payment sheet it starts and feed the sheet's result back. Orders, revenue,
 * ratings, pushes and e-mails are read back from ShopModel and the server. Teardown clears the
 * paid answer and stops both servers.
 */
package com.valdera.zero.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.norbedor.android.core.api.models.PaymentChannel
import com.norbedor.android.ui.PaymentSheetViewModel
import com.norbedor.android.ui.SheetDestination
import com.norbedor.android.ui.paymentchannels.card.CardStep
import com.valdera.zero.Hosts
import com.valdera.zero.model.waitFor
import com.valdera.zero.R
import com.valdera.zero.model.FirebaseAisleItem
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.PublicationsModel
import com.valdera.zero.model.ShopModel
import com.valdera.zero.model.eventually
import com.valdera.zero.model.withMainLooper
import com.valdera.zero.utils.LoginLogsRepository
import com.valdera.zero.utils.OfflineNotificationService
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import zero.pay.PayServer
import zero.server.ZeroServer

/** Job 17, Markets: a buyer lists the stores by distance, filters an aisle, fills a cart, pays and checks out, rates. */
@RunWith(RobolectricTestRunner::class)
class MarketJobsTest {
    private lateinit var server: ZeroServer
    private lateinit var pay: PayServer
    /**
     * A getter, so each use asks RuntimeEnvironment again. shop is lazy and is built on first use,
     * once the application exists.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val shop by lazy { ShopModel(app) }
    /**
     * The id "buyer-1" is also the receiverID and part of the chat room in the message test.
     */
    private val buyer = LoginData("buyer-1", "", "Bo", "Ng", "bo", "Male", "bo@zero.test", "+27820000003", "hash", isLoggedIn = true)

    @Before
    fun startServers() {
        server = Hosts.start()
        pay = Hosts.startPay(server)
        Hosts.bindPlaybackServices()
        Hosts.onValidatedWifi()
        // These equal store st1's coordinates in decimal: 33 + 55/60 + 29.64/3600 = 33.9249 south,
        // and 18 + 25/60 + 26.76/3600 = 18.4241 east. That is why the near store shows "0.0 km".
        here(-33.9249, 18.4241)
        LoginLogsRepository(app).insertLogin(buyer)
        // The mail key and sender of the order receipts (the app info).
        server.backend().putAppInfo("zeptoPublicKey", "zk_test")
        server.backend().putAppInfo("emailGeneral", "shop@zero.test")
        withMainLooper {
            // Cape Town is where the buyer stands (Markets' default position); Johannesburg is ~1260 km away.
            store("st1", "o-st1", "Corner", "33° 55' 29.64\" S, 18° 25' 26.76\" E")
            // In decimal, 26 + 12/60 + 14.76/3600 = 26.2041 south and 28 + 2/60 + 50.28/3600 =
            // 28.0473 east.
            store("st2", "o-st2", "Harbour Deli", "26° 12' 14.76\" S, 28° 2' 50.28\" E")
            // Both items go into st1's "Fresh" aisle, owned by o-st1, because item() fixes those
            // fields. The apple is female with stock 5; the shirt is male with stock 1.
            item("i1", "Apple", "10.00", "Female", 5)
            item("i2", "Shirt", "25.00", "Male", 1)
        }
    }

    @After
    fun stopServers() {
        // answerPaid is set on the PayServer class, not on the instance, and a test switches it to
        // true. Resetting it here keeps the next test starting with declined cards.
        PayServer.answerPaid(false)
        pay.stop()
        server.stop()
    }

    /**
     * check throws IllegalStateException when the dual write does not succeed, so setup fails
     * before any screen opens. The rating and voter count start at 0.0, and the currency "ZAR" is
     * what the invoice total shows.
     */
    private suspend fun store(id: String, owner: String, name: String, gps: String) = check(shop.syncStoreDualWrite(id, mapOf(
        "storeOwnerID" to owner, "storeID" to id, "storeProfileImage" to "", "storeName" to name, "storeBio" to "Fresh",
        "storeGeoAreaCoordinates" to gps, "availability" to "Online", "categoryType" to "Local", "billboard" to "Bread, Eggs",
        "rating" to 0.0, "totalVoters" to 0.0, "timestamp" to System.currentTimeMillis(), "revenue" to 0.0, "currency" to "ZAR")).isSuccess)

    /**
     * The commission of 0.5 is what the revenue check later subtracts from the sale, and the "R"
     * symbol is what aisle rows print before a price.
     */
    private suspend fun item(id: String, name: String, price: String, gender: String, stock: Int) = check(shop.syncAisleItemDualWrite(
        FirebaseAisleItem(storeOwnerID = "o-st1", storeID = "st1", storeIsle = "Fresh", itemID = id, itemName = name, itemPrice = price,
            itemCurrencySymbol = "R", commission = 0.5, availableStock = stock, itemCategoryGender = gender, itemCategoryAge = "Adult",
            timestamp = System.currentTimeMillis())).isSuccess)

    @Test
    fun buyerFillsCartPaysAndTheOrderReachesTheSeller() {
        val markets = Robolectric.buildActivity(Markets::class.java).setup().get()
        val stores = markets.findViewById<RecyclerView>(R.id.recycler_view_store)
        // The first lambda builds the failure message; here it reports how many rows the store
        // list had.
        waitFor({ "stores ${stores.adapter?.itemCount}" }) { stores.adapter!!.itemCount == 2 }
        // Maps each store's name to its distance text, read from both rows, so the assertions do
        // not depend on row order.
        val distances = (0..1).associate { row(stores, it).let { row -> row.text(R.id.store_name) to row.text(R.id.store_distance_from_customer_text) } }
        assertEquals("0.0 km", distances["Corner"])
        // Only the leading "12" of the far store's distance is checked.
        assertTrue(distances["Harbour Deli"]!!, distances["Harbour Deli"]!!.startsWith("12"))

        // Open the near store: its aisle is listed.
        (0..1).map { row(stores, it) }.first { it.text(R.id.store_name) == "Corner" }.performClick()
        val aisle = markets.findViewById<RecyclerView>(R.id.recycler_view_isles)
        waitFor({ "aisle ${aisle.adapter?.itemCount}" }) { aisle.adapter!!.itemCount == 2 }
        // Opening a store swaps the pages: the aisle page is shown and the store list hidden.
        assertEquals(View.VISIBLE, markets.islesPage.visibility)
        assertEquals(View.GONE, markets.storePage.visibility)

        // Filter the aisle to women's items: only the apple is left.
        markets.aisleProductsFilterButton.performClick()
        markets.findViewById<CheckBox>(R.id.filter_option_gender_female).performClick()
        // The filter button is pressed both before and after ticking the female box. Only after
        // the second press and an idle does the list drop to the single female item.
        markets.aisleProductsFilterButton.performClick()
        idle()
        assertEquals(1, aisle.adapter!!.itemCount)
        assertEquals("Apple", row(aisle, 0).text(R.id.item_name))

        // Tick the apple into the cart and open the invoice.
        row(aisle, 0).findViewById<CheckBox>(R.id.item_is_selected).performClick()
        // With one apple ticked, the invoice total is 1 × 10.00.
        markets.islesViewCartButton.performClick()
        idle()
        assertEquals(View.VISIBLE, markets.invoicePage.visibility)
        // The invoice prefixes the store's currency code, not the item's symbol.
        assertEquals("ZAR10.00", markets.invoiceGrandPrice.text.toString())

        // Pay: the gateway hands out an access code and the payment sheet opens on it; the card is declined (unpaid).
        markets.invoiceProceedPayButton.performClick()
        // The intent is popped here so that receiveResult can later be matched against it.
        val sheetIntent = waitForSheet(markets)
        // On failure, the message lists the sheet intent and every path the pay server received.
        assertTrue("$sheetIntent " + pay.requests().toString(), pay.requests().any { it.endsWith("/transaction/initialize") })
        val sheet = sheet(sheetIntent)
        payByCard(sheet)
        // With the answer still unpaid the card step ends in CardStep.Error, and the empty order
        // list shows nothing was stored for st1.
        waitFor({ "card step ${cardSession(sheet).state.value}" }) { cardSession(sheet).state.value is CardStep.Error }
        assertTrue(shop.blocking { fetchOrdersDualRead("st1") }.isEmpty())

        // The gateway is told to answer paid: the retried card succeeds, the sheet closes with the result.
        PayServer.answerPaid(true)
        // The session is restarted before the second card attempt, now that the gateway answers
        // paid.
        cardSession(sheet).restartCardPayment()
        payByCard(sheet)
        waitFor({ "sheet ${sheet.isFinishing} ${model(sheet).destination.value}" }) { sheet.isFinishing }
        val result = shadowOf(sheet)
        // The sheet and Markets are built separately, so the sheet's result code and data are
        // handed to Markets by hand, matched to the intent that started the sheet.
        shadowOf(markets).receiveResult(sheetIntent, result.resultCode, result.resultIntent)
        waitFor({ "markets finishing ${markets.isFinishing}" }) { markets.isFinishing }

        // The order is stored and reaches the seller's order list; the store's revenue holds 10.00 less 0.50 commission.
        val orders = shop.blocking { fetchOrdersDualRead("st1") }
        // Exactly one order exists, so the declined attempt left no order behind.
        assertEquals(1, orders.size)
        assertTrue(orders[0].getString("orderedItemsString").contains("Apple"))
        assertEquals(9.5, shop.blocking { fetchStoreDualRead("o-st1") }!!.revenue, 0.001)
        // The push's resource_id must equal the text after "Order " in its body, tying the notice
        // to the order it names. A missing body makes the !! throw inside the condition.
        withMainLooper { eventually { server.sentNotifications().any { it["type"] == "new_order" && it["user_id"] == "o-st1" && it["resource_id"] == it["body"]!!.substringAfter("Order ") } } }
        // The receipt is e-mailed to the buyer.
        withMainLooper { eventually { server.sentEmails().any { it["to"] == "bo@zero.test" && it["subject"]!!.startsWith("Your Order Receipt") } } }
        // The rating card appears only after the paid checkout.
        assertEquals(View.VISIBLE, markets.ratingCard.visibility)

        // The buyer rates the store from the rating card: he is told, and the rating and the review are stored.
        markets.storeRatingBar.rating = 4f
        markets.storeRatingText.setText("Fresh apples")
        // The rating bar is set to 4 and a review typed before this submit.
        markets.submitStoreRatingButton.performClick()
        // The store's confirmation appears as a dialog whose standard message view holds the text.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == "Rating added successfully" }
        // totalVoters goes from the seeded 0.0 to 1.0, and with one vote the stored rating is
        // exactly the 4.0 given.
        withMainLooper { eventually { shop.firestoreRepo.fetchStoreByOwner("o-st1").getOrNull()?.totalVoters == 1.0 } }
        assertEquals(4.0, shop.blocking { firestoreRepo.fetchStoreByOwner("o-st1").getOrNull()!!.rating }, 0.001)
    }

    @Test
    fun aisleRowStepsTheAmountOfACheckedItem() {
        val markets = Robolectric.buildActivity(Markets::class.java).setup().get()
        val stores = markets.findViewById<RecyclerView>(R.id.recycler_view_store)
        waitFor({ "stores ${stores.adapter?.itemCount}" }) { stores.adapter!!.itemCount == 2 }
        (0..1).map { row(stores, it) }.first { it.text(R.id.store_name) == "Corner" }.performClick()
        val aisle = markets.findViewById<RecyclerView>(R.id.recycler_view_isles)
        waitFor({ "aisle ${aisle.adapter?.itemCount}" }) { aisle.adapter!!.itemCount == 2 }
        // The apple's row is found by name, since the two items' order in the aisle is not fixed.
        val apple = (0..1).map { row(aisle, it) }.first { it.text(R.id.item_name) == "Apple" }
        val check = apple.findViewById<CheckBox>(R.id.item_is_selected)
        val more = apple.findViewById<View>(R.id.increase_amount_button)

        // Two steps up show three apples; unticked, the row is back at one; ticked again, one step up: two in the cart.
        check.performClick(); more.performClick(); more.performClick()
        // Two steps from one give three apples at 3 × 10.00 = 30.00, printed with the item's "R"
        // symbol.
        assertEquals("3 R30.00", apple.text(R.id.amount) + " " + apple.text(R.id.price))
        check.performClick()
        // Unticking resets the row to one apple at its single price.
        assertEquals("1 R10.00", apple.text(R.id.amount) + " " + apple.text(R.id.price))
        check.performClick(); more.performClick()
        markets.islesViewCartButton.performClick()
        idle()
        // Ticked again and stepped once, two apples at 10.00 make 20.00 in the cart.
        assertEquals("ZAR20.00", markets.invoiceGrandPrice.text.toString())
    }

    @Test
    fun aMessageArrivingAfterMarketsWasPausedAndResumedIsNotified() {
        // Granting POST_NOTIFICATIONS lets the app post on platform levels that require that
        // permission.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // The screen goes through pause and resume before the message is written.
        Robolectric.buildActivity(Markets::class.java).setup().pause().resume()
        // The stamp lies one second in the future, in the "yyyy-MM-dd HH:mm:ss.SSS" form and the
        // default locale, so it falls after the resume.
        val stamp = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", java.util.Locale.getDefault()).format(java.util.Date(System.currentTimeMillis() + 1000))
        val message = mapOf("conversationID" to "m-mk-1", "chatRoomID" to "buyer-1_o-st1", "authorID" to "o-st1", "authorName" to "Ola",
            "authorHandler" to "ola", "receiverID" to "buyer-1", "message" to "Your order is packed", "status" to "Sending", "type" to "text", "timestamp" to stamp)
        // The message is written as sent by the store owner o-st1 to buyer-1; the write must
        // succeed.
        assertTrue(withMainLooper { com.valdera.zero.model.UserModel(app).syncConversationDualWrite("m-mk-1", message) }.isSuccess)
        val posted = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        // On failure, the message lists the texts of all posted notifications.
        waitFor({ "posted ${posted.allNotifications.map { it.extras.getString(android.app.Notification.EXTRA_TEXT) }}" }) {
            posted.allNotifications.any { it.extras.getString(android.app.Notification.EXTRA_TEXT) == "Your order is packed" } }
    }

    // ---------------------------------------------------------------- the payment sheet, driven as its card form is

    @Test
    fun anApplicationsNoticeTappedOverAnOpenChatOpensTheApplicantsChat() {
        val ada = LoginData("pa", "", "Ada", "Lovelace", "@ada", "female", "ada@zero.test", "+27820000001", "hash", isLoggedIn = true, country = "ZA")
        val bo = LoginData("pb", "", "Bo", "Ng", "@bo", "male", "bo@zero.test", "+27820000002", "hash", isLoggedIn = true, country = "ZA")
        withMainLooper {
            account("pa", "Ada", "Lovelace", "@ada"); account("pb", "Bo", "Ng", "@bo"); account("pc", "Cy", "Ek", "@cy")
            // Vacancy v1 is owned by account pa, so pa receives the application push.
            check(PublicationsModel(app).publishJobVacancy("v1", mapOf("id" to "v1", "employer_id" to "pa", "employer_sub_domain" to "@ada",
                "employer_account_type" to "enterprise", "employer_email" to "ada@zero.test", "job_title" to "Barista", "job_threshold" to "10")).isSuccess)
        }
        // Bo applies from the vacancy's row with a PDF CV.
        LoginLogsRepository(app).insertLogin(bo)
        // Publications opens as the applicant pb, whose login was just recorded.
        val applying = Robolectric.buildActivity(Publications::class.java, Intent(app, Publications::class.java).putExtra("Login", bo)).setup()
        val list = applying.get().vacanciesListRecyclerView
        // Each pass measures and lays the list out again until exactly one row is bound. The raw
        // ints carry no mode bits, so they act as UNSPECIFIED measure specs of those sizes.
        waitFor { list.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.job_vacancy_upload_send_cv).performClick()
        // Pops started intents until the content picker appears; first() throws if none is left.
        val picker = generateSequence { shadowOf(applying.get()).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
        // The CV file starts with a PDF header line followed by text.
        val cv = java.io.File(app.cacheDir, "cv.pdf").apply { writeText("%PDF-1.4 Bo's CV") }
        shadowOf(applying.get()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(cv)))
        idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The confirm dialog's positive button sends the application, which the server records as
        // a job_application push.
        waitFor { server.sentNotifications().any { it["type"] == "job_application" } }
        // The applicant's screen is torn down before the employer logs in on the same device.
        applying.pause().stop().destroy()

        // Its push reaches Ada's phone, the app in the background: the notice is posted.
        LoginLogsRepository(app).insertLogin(ada)
        // The app's own process is reported at IMPORTANCE_CACHED, so the app counts as in the
        // background when the push arrives.
        shadowOf(app.getSystemService(android.app.ActivityManager::class.java)).setProcesses(listOf(android.app.ActivityManager.RunningAppProcessInfo()
            .apply { processName = app.packageName; importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }))
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // Only the listed five keys go into the message data; other keys on the recorded entry are
        // dropped.
        val push = server.sentNotifications().single { it["type"] == "job_application" }.filterKeys { it in setOf("type", "title", "body", "activity", "resource_id") }
        Robolectric.setupService(OfflineNotificationService::class.java).onMessageReceived(RemoteMessage.Builder("zero@fcm").setData(push).build())
        val notice = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications
            .single { it.extras.getString("notification_type") == "job_application" }

        // Ada has Cy's chat open and taps the notice: the open screen takes it, and Bo's chat opens with his CV.
        val open = Robolectric.buildActivity(User::class.java, Intent(app, User::class.java).putExtra("Login", ada).putExtra("receiverID", "pc")).setup()
        // newIntent delivers the notice's saved intent to the screen already open, rather than
        // building a new one.
        open.newIntent(shadowOf(notice.contentIntent).savedIntent)
        // Skips started intents until one targets User, which is the chat the notice leads to.
        val tapped = generateSequence { shadowOf(open.get()).nextStartedActivity }.first { it.component?.className == User::class.java.name }
        val chat = Robolectric.buildActivity(User::class.java, tapped).setup().get()
        // The chat opened from the notice is with the applicant pb, not the pc chat that was open.
        assertEquals("pb", chat.receiverId)
        // A conversation of type "pdf" is the CV sent with the application.
        waitFor { chat.conversationsAdapter.conversations.any { (it as com.valdera.zero.model.FirebaseUserConversation).type == "pdf" } }
    }

    /**
     * Loads the sheet's activity class by the name in the intent's component and builds it with
     * that intent. The sheet may open on its channel list or directly on the card form, and it is
     * brought to Card either way.
     */
    private fun sheet(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val sheet = Robolectric.buildActivity(type, intent).setup().get()
        // Waits until the sheet reaches either the card form or the channel list.
        waitFor({ "sheet ${model(sheet).destination.value}" }) { model(sheet).destination.value.let { it is SheetDestination.Card || it is SheetDestination.SelectChannel } }
        // The buyer picks the card from the sheet's channel menu.
        if (model(sheet).destination.value is SheetDestination.SelectChannel) model(sheet).onChannelSelected(PaymentChannel.CARD, "CARD")
        waitFor({ "sheet ${model(sheet).destination.value}" }) { model(sheet).destination.value is SheetDestination.Card }
        return sheet
    }

    /**
     * ViewModelProvider on the sheet returns the PaymentSheetViewModel held in that activity's
     * store, the same instance the sheet uses.
     */
    private fun model(sheet: Activity) = ViewModelProvider(sheet as androidx.activity.ComponentActivity)[PaymentSheetViewModel::class.java]

    /**
     * The cast throws ClassCastException unless the destination is Card; sheet() waits for Card
     * before returning, so callers can rely on it.
     */
    private fun cardSession(sheet: Activity) = (model(sheet).destination.value as SheetDestination.Card).session

    // ---------------------------------------------------------------- helpers

    /** The buyer lets Markets read the location, and the device's GPS last fixed [lat], [lon]. */
    private fun here(lat: Double, lon: Double) {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        // The fix is a fresh GPS reading with 5 m accuracy, timed now.
        val fix = android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon; accuracy = 5f; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(android.location.LocationManager::class.java)).simulateLocation(fix)
    }


    /**
     * Runs a suspend block with the ShopModel as receiver through withMainLooper and returns its
     * result.
     */
    private fun <T> ShopModel.blocking(block: suspend ShopModel.() -> T): T = withMainLooper { block() }

    /** The row at [position], scrolled into view as a user would. */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        // Scrolls first, then waits until the row is bound. On failure, the message reports the
        // list's size, child count and whether it is shown.
        waitFor({ "row $position of ${list.adapter?.itemCount}: ${list.width}x${list.height} children ${list.childCount} shown ${list.isShown}" }) { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The payment sheet the screen opened (permission requests and the like before it are passed over). */
    private fun waitForSheet(activity: Activity): Intent {
        // Each pass pops one started intent, passing over those whose class name does not end in
        // "PaymentSheetActivity". The !! at the end is reached only after a match has been stored.
        var started: Intent? = null
        waitFor({ "no payment sheet started" }) {
            started = shadowOf(activity).nextStartedActivity
            started?.component?.className?.endsWith("PaymentSheetActivity") == true
        }
        return started!!
    }

    /**
     * Advances the main looper's clock by 50 ms, running tasks due by then, including short
     * delayed posts that a plain idle would leave waiting.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
}
