/*
 * Drives the Shop screen under Robolectric as a logged-in seller, against a local server started
 * before each test and stopped after it. The tests cover creating a store, adding, editing and
 * deleting aisle items, reading an order, withdrawing revenue, the plan and billboard rules,
 * notifications and re-creation. Each test opens the screen with the seller in its Intent, clicks
 * and types into its views, and then polls the model's dual reads, the server's stored rows or the
 * screen's views until the expected state appears. Pickers are answered through the activity's
 * shadow and dialogs through Robolectric's latest dialog. The main looper is advanced in short
 * steps so that the screen's posted work runs.
 */
package com.valdera.zero.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.valdera.zero.Hosts
import com.valdera.zero.model.waitFor
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.ShopModel
import com.valdera.zero.model.eventually
import com.valdera.zero.model.withMainLooper
import com.valdera.zero.utils.LoginLogsRepository
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zero.server.ZeroServer

/** Job 18, Shop: a seller creates a store within the plan's limits and adds an aisle item with an image. */
@RunWith(RobolectricTestRunner::class)
class ShopJobsTest {
    /**
     * Set in startServers and stopped in stopServers. Tests also use it to query the backend's
     * stored rows, such as the withdrawals table.
     */
    private lateinit var server: ZeroServer
    /**
     * A getter rather than a stored value, so each access reads the application Robolectric set up
     * for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the model is built on first use inside a test body, which runs after startServers.
     */
    private val model by lazy { ShopModel(app) }
    /**
     * The account type "pro" lets National visibility through. planLimitsRefuseAWiderVisibility
     * copies this login with "basic" to see National refused.
     */
    private val seller = LoginData("seller-1", "", "Sam", "Ade", "sam", "Male", "sam@zero.test", "+27820000004", "hash",
        isLoggedIn = true, accountType = "pro")

    @Before
    fun startServers() {
        // The returned server is kept so that stopServers can stop it and the tests can read its
        // backend.
        server = Hosts.start()
        Hosts.bindPlaybackServices()
        Hosts.onValidatedWifi()
        // Records the seller in the login log before any screen opens. The plan test adds a second
        // seller the same way.
        LoginLogsRepository(app).insertLogin(seller)
    }

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    fun stopServers() = server.stop()

    /**
     * setup() takes the activity through create, start and resume, with the seller under the
     * "Login" extra. The 50 ms idle lets work posted during startup run before the test touches
     * the views.
     */
    private fun open(): Shop = Robolectric.buildActivity(Shop::class.java,
        Intent(app, Shop::class.java).putExtra("Login", seller)).setup().get().also { idle() }

    /** The store form as the seller fills it in (the shop menu's "Shop" page). */
    private fun fillStore(shop: Shop, category: String) {
        // Switches to the store page first, so the fields typed into next belong to the form the
        // create button submits.
        shop.mainMenuShopButton.performClick()
        shop.shopName.setText("Corner Store")
        shop.shopBio.setText("Long Street, Cape Town, South Africa")
        shop.shopGeographicalArea.setText("33° 55' 29.64\" S, 18° 25' 26.76\" E")
        shop.shopAvailabilityStatus.setText("Offline")
        shop.shopCategoryType.setText(category)
        shop.shopBillboard.setText("Bread, Eggs")
        // Typed in lower case. The first test expects "ZAR" in the saved store, so the
        // upper-casing happens between the form and the write.
        shop.shopCurrency.setText("zar")
        idle()
    }

    @Test
    fun sellerCreatesStoreAndAddsAnItem() {
        val shop = open()
        fillStore(shop, "National")
        shop.shopCreateOrUpdateStore.performClick()
        // Lets the dialog shown by the create button appear before latestDialog() reads it.
        idle()
        // No profile image yet: the seller browses for one, and the store is saved once it is uploaded.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Answers the picker opened by the dialog's positive button with one of the app's raw
        // resources.
        pick(shop, Uri.parse("android.resource://${app.packageName}/raw/icon_192"))
        // Saving waits for the upload, so the store is polled until it is readable rather than
        // read once.
        withMainLooper { eventually { model.fetchStoreDualRead(seller.id)?.storeName == "Corner Store" } }
        // Read again after the wait; the loop above has already seen it non-null.
        val store = withMainLooper { model.fetchStoreDualRead(seller.id)!! }
        assertEquals("National", store.categoryType)
        assertEquals("ZAR", store.currency)
        // Passing the URL as the assertion message shows it on failure. A value starting with
        // "http" shows that a remote address replaced the picked android.resource URI.
        assertTrue(store.storeProfileImage, store.storeProfileImage.startsWith("http"))

        // An aisle item with an image.
        addItem(shop, "Apple", gif = false)
        withMainLooper { eventually { model.fetchAisleItemsDualRead(seller.id).any { it.itemName == "Apple" } } }
        // single() also asserts that exactly one item exists.
        val apple = withMainLooper { model.fetchAisleItemsDualRead(seller.id).single() }
        // The item must carry the id of the store saved above.
        assertEquals(store.storeID, apple.storeID)
        assertTrue(apple.itemImages.toString(), apple.itemImages.single().startsWith("http"))

        // The seller taps the item's row, changes its price and updates it, then deletes it with the row's delete icon.
        val list = shop.shopIsleItemsRecyclerView
        // The first lambda only builds the failure message. The wait lasts until row 0 has a
        // laid-out view holder, because clicking needs its itemView.
        waitFor({ "rows ${list.adapter?.itemCount}" }) { list.findViewHolderForAdapterPosition(0) != null }
        // Tapping a row loads that item into the add form, which turns the button into "Update
        // Item".
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("Update Item", shop.shopAddOrUpdateNewItemButton.text.toString())
        shop.shopAddItemPriceText.setText("12.00")
        shop.shopAddOrUpdateNewItemButton.performClick()
        // singleOrNull means an update saved as a second row never matches, so the wait would fail
        // instead of passing.
        withMainLooper { eventually { model.fetchAisleItemsDualRead(seller.id).singleOrNull()?.itemPrice == "12.00" } }
        // The screen ends the update after both stores answer (the form back at "Add"); the delete comes after it.
        waitFor({ "button ${shop.shopAddOrUpdateNewItemButton.text}" }) { shop.shopAddOrUpdateNewItemButton.text.toString() == "Add" }
        // The view holder is looked up again rather than reused, since the list can be rebound
        // after the update.
        waitFor({ "rows ${list.adapter?.itemCount}" }) { list.findViewHolderForAdapterPosition(0) != null }
        (list.findViewHolderForAdapterPosition(0) as unnamed.ShopItemViewHolder).deleteImage.performClick()
        // The delete is confirmed three ways in turn: gone from the store, gone from the adapter,
        // and the toast text.
        withMainLooper { eventually { model.fetchAisleItemsDualRead(seller.id).isEmpty() } }
        waitFor({ "rows ${list.adapter?.itemCount}" }) { list.adapter!!.itemCount == 0 }
        assertEquals("Item deleted!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun planLimitsRefuseAWiderVisibility() {
        // A Basic seller may only be seen locally: National is refused with the plan's message and nothing is saved.
        LoginLogsRepository(app).insertLogin(seller.copy(id = "seller-2", accountType = "basic"))
        // Opened after the basic login for seller-2 has been inserted.
        val shop = open()
        fillStore(shop, "National")
        shop.shopCreateOrUpdateStore.performClick()
        idle()
        // Reads the dialog's message from the platform's standard android.R.id.message view.
        val message = latestDialog().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        assertEquals("You are on a Basic plan. Upgrade to Pro or Enterprise for National visibility.", message)
        // The same refusal text is also set as the error on the category field.
        assertEquals(message, shop.shopCategoryType.error.toString())
        // Nothing was written under seller-2.
        assertNull(withMainLooper { model.fetchStoreDualRead("seller-2") })
    }

    @Test
    fun sellerSeesTheOrderAndWithdrawsRevenue() {
        // A buyer's order of 100.00 (95.00 to the store once commission is taken) reached the seller's store.
        withMainLooper {
            // Seeds the store with revenue 0.0. check() throws if any seeding write fails, so the
            // test stops at the seed rather than later.
            check(model.syncStoreDualWrite("st1", mapOf("storeOwnerID" to seller.id, "storeID" to "st1", "storeProfileImage" to "",
                "storeName" to "Corner", "storeBio" to "Fresh", "storeGeoAreaCoordinates" to "-26.2, 28.0", "availability" to "Online",
                "categoryType" to "Local", "billboard" to "", "rating" to 0.0, "totalVoters" to 0.0, "timestamp" to 1L,
                "revenue" to 0.0, "currency" to "ZAR")).isSuccess)
            val apple = com.valdera.zero.model.FirebaseAisleItem(storeOwnerID = seller.id, storeID = "st1", storeIsle = "Fresh",
                itemID = "i1", itemName = "Apple", itemPrice = "10.00", commission = 0.5, amountPurchased = 10, availableStock = 20, timestamp = 1L)
            check(model.syncAisleItemDualWrite(apple).isSuccess)
            // One line item of 10 at "10.00", which is the 100.00 in the comment above.
            val order = mapOf("orderKey" to "k1", "customerID" to "c1", "storeID" to "st1", "customerName" to "Bo", "customerSurname" to "Ng",
                "customerEmail" to "bo@zero.test", "customerPhoneNumber" to "0820000003", "customerGPSCoordinates" to "-26.2, 28.0",
                "orderNumber" to "#0123456789", "orderedItems" to listOf(mapOf("itemID" to "i1", "itemName" to "Apple", "itemAmount" to 10,
                    "itemPrice" to "10.00", "itemChecked" to false, "itemCommission" to 5.0, "orderTime" to 1L)),
                "purchaseDate" to 1L, "orderStatus" to "Pending")
            // Credits 95.0 to store st1, so revenue goes from 0.0 to 95.0.
            check(model.processCheckoutDualWrite("k1", order, "st1", 95.0, listOf(apple)).isSuccess)
        }
        val shop = open()
        // The balance is the currency followed by the revenue as a Double: "ZAR" and 95.0 give
        // "ZAR 95.0".
        waitFor({ "balance ${shop.shopOwnerCurrentBalance.text}" }) { shop.shopOwnerCurrentBalance.text == "ZAR 95.0" }

        // Orders page: the order is shown with its number and customer.
        shop.mainMenuOrdersButton.performClick()
        // Waits on the order number, and puts the counter in the failure message.
        waitFor({ "order ${shop.shopOrderOrdersCounter.text}" }) { shop.shopOrderNumberTextView.text == "#0123456789" }
        assertEquals("1 of 1", shop.shopOrderOrdersCounter.text.toString())
        assertEquals("Bo Ng", shop.shopCustomerNamesTextView.text.toString())

        // Payments page: withdraw 60 of the 95.
        shop.mainMenuMoneyButton.performClick()
        // All four withdrawal fields and the confirm checkbox are filled before the button's
        // enabled state is checked.
        shop.shopWithdrawalAmountText.setText("60")
        shop.shopAccountNumberText.setText("12345678")
        shop.shopWithdrawalBankNameText.setText("Acme Bank")
        shop.shopWithdrawalBankAccountHolderNameText.setText("Sam Ade")
        shop.shopConfirmAccountNumberCheckbox.isChecked = true
        idle()
        assertTrue(shop.shopWithdrawalConfirmButton.isEnabled)
        shop.shopWithdrawalConfirmButton.performClick()
        // After withdrawing 60 of 95 the revenue is 95 - 60 = 35. The wait also needs exactly one
        // withdrawal row on the server.
        waitFor({ "revenue ${shop.revenue}" }) { shop.revenue == 35.0 && server.backend().rows("withdrawals").size == 1 }
        val stored = server.backend().rows("withdrawals").single()
        // The amount is stored as the string typed, "60", not as a number.
        assertEquals("60", stored.get("withdrawalAmount").asString)
        assertEquals("Acme Bank", stored.get("bankName").asString)
        // The reduced revenue is persisted to the store, not only shown on the screen.
        assertEquals(35.0, withMainLooper { model.fetchStoreDualRead(seller.id)!!.revenue }, 0.001)
        // After the withdrawal the checkbox is cleared and the confirm button is disabled again.
        assertTrue(!shop.shopConfirmAccountNumberCheckbox.isChecked && !shop.shopWithdrawalConfirmButton.isEnabled)
    }

    @Test
    fun aBillboardOfMoreThanFourItemsIsRefused() {
        val shop = open()
        fillStore(shop, "Local")
        // The four-item billboard from fillStore raises no error.
        assertNull(shop.shopBillboard.error)
        shop.shopBillboard.setText("Bread, Eggs, Milk, Tea, Rice")
        // No idle runs between setText and this read, so the five-item error is set synchronously
        // by the text change.
        assertEquals("Enter 1 to 4 items separated by commas.", shop.shopBillboard.error?.toString())
    }

    @Test
    fun aMessageArrivingAfterTheShopWasPausedAndResumedIsNotified() {
        // Posting notifications needs this permission granted first.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        Robolectric.buildActivity(Shop::class.java, Intent(app, Shop::class.java).putExtra("Login", seller)).setup().pause().resume()
        // Stamped one second after now, in the format shown, so the message is dated after the
        // pause and resume above.
        val stamp = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", java.util.Locale.getDefault()).format(java.util.Date(System.currentTimeMillis() + 1000))
        val message = mapOf("conversationID" to "m-sh-1", "chatRoomID" to "buyer-1_seller-1", "authorID" to "buyer-1", "authorName" to "Bo",
            "authorHandler" to "bo", "receiverID" to seller.id, "message" to "Is the bread fresh?", "status" to "Sending", "type" to "text", "timestamp" to stamp)
        assertTrue(withMainLooper { com.valdera.zero.model.UserModel(app).syncConversationDualWrite("m-sh-1", message) }.isSuccess)
        // The shadow of the notification manager lists every notification the app has posted.
        val posted = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        waitFor({ "posted ${posted.allNotifications.map { it.extras.getString(android.app.Notification.EXTRA_TEXT) }}" }) {
            posted.allNotifications.any { it.extras.getString(android.app.Notification.EXTRA_TEXT) == "Is the bread fresh?" } }
    }

    @Test
    fun recreatedShopShowsTheStoreAgain() {
        // The seller's store and its item come back when the system re-creates the screen (a rotation).
        withMainLooper {
            // Seeds a store with only a few fields, and one item below it.
            check(model.syncStoreDualWrite("st1", mapOf("storeOwnerID" to seller.id, "storeID" to "st1", "storeName" to "Corner",
                "storeProfileImage" to "", "currency" to "ZAR", "timestamp" to 1L)).isSuccess)
            check(model.syncAisleItemDualWrite(com.valdera.zero.model.FirebaseAisleItem(storeOwnerID = seller.id, storeID = "st1",
                storeIsle = "Fresh", itemID = "i1", itemName = "Apple", itemPrice = "10.00", timestamp = 1L)).isSuccess)
        }
        val controller = Robolectric.buildActivity(Shop::class.java, Intent(app, Shop::class.java).putExtra("Login", seller)).setup()
        // Waits until the first instance shows the store before it is re-created.
        waitFor({ "store ${controller.get().shopName.text}" }) { controller.get().shopName.text.toString() == "Corner" }
        // On a device a failure on the main thread ends the app; here it would only be printed.
        val crashes = ArrayList<Throwable>()
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        // The previous handler is kept so it can be put back. Meanwhile any throwable reaching the
        // main thread is collected.
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        // The finally block restores the handler even if the wait inside fails.
        val shop = try {
            controller.recreate().get().also { waitFor({ "rows ${it.isleItems.size}" }) { it.shopIsleItemsRecyclerView.findViewHolderForAdapterPosition(0) != null } }
        } finally { main.uncaughtExceptionHandler = handler }
        // Comparing with an empty list prints any collected throwables when the assertion fails.
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals("Corner", shop.shopName.text.toString())
        // isleItems holds one item after re-creation, so the load does not add the item twice.
        assertEquals("Apple", shop.isleItems.single().itemName)
    }

    @Test
    fun anItemsGifIsStoredKeptWhenTheItemIsEditedRemovedByItsCloseAndNotInheritedByTheNext() {
        withMainLooper {
            // Seeds a store so the screen opens with one, and the item form can be used at once.
            check(model.syncStoreDualWrite("st1", mapOf("storeOwnerID" to seller.id, "storeID" to "st1", "storeName" to "Corner",
                "storeProfileImage" to "", "currency" to "ZAR", "timestamp" to 1L)).isSuccess)
        }
        val shop = open()
        waitFor({ "store ${shop.shopName.text}" }) { shop.shopName.text.toString() == "Corner" }
        // An item with an image and a GIF (the form's GIF image opens a picker of GIFs).
        addItem(shop, "Apple", gif = true)
        withMainLooper { eventually { model.fetchAisleItemsDualRead(seller.id).any { it.itemName == "Apple" } } }
        // The GIF URL is kept so that later edits can be compared with it.
        val gif = withMainLooper { model.fetchAisleItemsDualRead(seller.id).single().itemImageGif }
        assertTrue(gif, gif.startsWith("http"))

        // Opened for editing and updated with a new price: the item keeps its GIF.
        val list = shop.shopIsleItemsRecyclerView
        // The form must be back at "Add" before a row is tapped for editing.
        waitFor({ "button ${shop.shopAddOrUpdateNewItemButton.text}" }) { shop.shopAddOrUpdateNewItemButton.text.toString() == "Add" }
        waitFor({ "rows ${list.adapter?.itemCount}" }) { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shop.shopAddItemPriceText.setText("12.00")
        shop.shopAddOrUpdateNewItemButton.performClick()
        withMainLooper { eventually { model.fetchAisleItemsDualRead(seller.id).singleOrNull()?.itemPrice == "12.00" } }
        // Editing only the price leaves the stored GIF URL unchanged.
        assertEquals(gif, withMainLooper { model.fetchAisleItemsDualRead(seller.id).single().itemImageGif })

        // Opened again, its GIF closed and the item updated: the item has no GIF.
        waitFor({ "button ${shop.shopAddOrUpdateNewItemButton.text}" }) { shop.shopAddOrUpdateNewItemButton.text.toString() == "Add" }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Closing the GIF on the form clears it. The update then stores an empty string.
        shop.itemImageGifClose.performClick()
        shop.shopAddItemPriceText.setText("11.00")
        shop.shopAddOrUpdateNewItemButton.performClick()
        withMainLooper { eventually { model.fetchAisleItemsDualRead(seller.id).singleOrNull()?.itemPrice == "11.00" } }
        assertEquals("", withMainLooper { model.fetchAisleItemsDualRead(seller.id).single().itemImageGif })

        // The next item, with no GIF of its own, has none.
        waitFor({ "button ${shop.shopAddOrUpdateNewItemButton.text}" }) { shop.shopAddOrUpdateNewItemButton.text.toString() == "Add" }
        // Added through the same form after the GIF was closed.
        addItem(shop, "Pear", gif = false)
        withMainLooper { eventually { model.fetchAisleItemsDualRead(seller.id).any { it.itemName == "Pear" } } }
        // Pear's GIF is empty, so nothing carried over from Apple's form.
        assertEquals("", withMainLooper { model.fetchAisleItemsDualRead(seller.id).single { it.itemName == "Pear" }.itemImageGif })
    }

    /** The seller fills in the add-item form with an image (and a GIF) and adds the item. */
    private fun addItem(shop: Shop, name: String, gif: Boolean) {
        // Opens the add-item page before its fields are filled.
        shop.mainMenuItemButton.performClick()
        shop.isleNameText.setText("Fresh")
        shop.itemNameText.setText(name)
        shop.itemSizeText.setText("1")
        shop.shopAddItemUnitOfMeasureText.setText("kg")
        shop.shopAddItemPriceText.setText("10.00")
        shop.shopAddItemCurrencySymbolText.setText("R")
        shop.stockText.setText("5")
        shop.shopAddItemDescriptionText.setText("Fresh fruit")
        shop.shopPickProductImage.performClick()
        // The image's file name follows the item's name, for example "Apple.png".
        pick(shop, image("$name.png"))
        if (gif) {
            shop.itemImageGif.performClick()
            pick(shop, image("$name.gif"))
        }
        // Submits without waiting. Callers poll the model for the item afterwards.
        shop.shopAddOrUpdateNewItemButton.performClick()
    }

    // ---------------------------------------------------------------- helpers

    /** A picture in the device's storage (Robolectric reads its file descriptors only with java.io opened to it). */
    private fun image(name: String): Uri {
        // Written to the app's cache directory and overwritten if it already exists.
        val file = java.io.File(app.cacheDir, name)
        // The same raw resource bytes are written whatever the extension, so "Apple.gif" and
        // "Apple.png" hold identical content.
        app.resources.openRawResource(com.valdera.zero.R.raw.icon_192).use { input -> file.outputStream().use { input.copyTo(it) } }
        return Uri.fromFile(file)
    }

    /** The picker the screen opened answers with [uri]. */
    private fun pick(activity: Activity, uri: Uri) {
        var picker: Intent? = null
        // Each pass takes the next started-for-result activity off the shadow's queue. A
        // permission request is taken off and skipped, and a null keeps the wait going.
        waitFor({ "no picker opened" }) {
            picker = shadowOf(activity).nextStartedActivityForResult?.intent
            picker != null && picker!!.action != "android.content.pm.action.REQUEST_PERMISSIONS"
        }
        // Answers the picker that was found with RESULT_OK and the URI as its data.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        idle()
    }

    /**
     * The cast throws ClassCastException if the latest dialog is not an AlertDialog.
     */
    private fun latestDialog(): AlertDialog =
        org.robolectric.shadows.ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Moves the main looper's clock forward 50 ms, running every task that falls due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
}
