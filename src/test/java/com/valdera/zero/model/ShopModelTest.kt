/*
 * Runs ShopModel end to end against the server that Hosts.start brings up for each test. A store
 * is saved, then read back both by its owner and from the full list. An aisle item is saved and
 * read back by store and by owner, and then one checkout is processed. The checkout is checked in
 * two places: as an order listed for the store, and as the store's revenue. So the store and its
 * item must exist before processCheckoutDualWrite runs.
 */
package com.valdera.zero.model

import com.valdera.zero.Hosts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zero.server.ZeroServer

/** Shop and markets (jobs 17 and 18): the seller's store and aisle item, the buyer's checkout, the seller's orders and revenue. */
@RunWith(RobolectricTestRunner::class)
class ShopModelTest {
    /**
     * Set in startServers and stopped in stopServers, so each test method gets its own server with
     * no rows left over from another test.
     */
    private lateinit var server: ZeroServer

    @Before
    fun startServers() {
        server = Hosts.start()
    }

    @After
    fun stopServers() = server.stop()

    @Test
    fun storeItemAndCheckout() = withMainLooper {
        val shop = ShopModel(RuntimeEnvironment.getApplication())
        // One timestamp is shared by the store, the aisle item and the order, so all three carry
        // the same time.
        val now = System.currentTimeMillis()
        // The map the Shop screen saves (Shop.kt, "Save store").
        val store = mapOf("storeOwnerID" to "o1", "storeID" to "st1", "storeProfileImage" to "", "storeName" to "Corner",
            "storeBio" to "Fresh", "storeGeoAreaCoordinates" to "-26.2, 28.0", "availability" to "Online", "categoryType" to "Local",
            "billboard" to "", "rating" to 0.0, "totalVoters" to 0.0, "timestamp" to now, "revenue" to 0.0, "currency" to "ZAR")
        assertTrue(shop.syncStoreDualWrite("st1", store).isSuccess)
        // The store is looked up by its owner id "o1", not by its store id "st1". The !! fails the
        // test with an exception if no store comes back.
        assertEquals("Corner", shop.fetchStoreDualRead("o1")!!.storeName)
        assertTrue(shop.fetchAllStoresDualRead().any { it.storeID == "st1" })

        val apple = FirebaseAisleItem(storeOwnerID = "o1", storeID = "st1", storeIsle = "Fruit", itemID = "i1", itemName = "Apple",
            itemPrice = "10.00", commission = 0.5, amountPurchased = 2, availableStock = 5, timestamp = now)
        assertTrue(shop.syncAisleItemDualWrite(apple).isSuccess)
        // The same item is read back two ways: here by store id "st1", and on the next line by
        // owner id "o1". Both lists must hold exactly this one item.
        assertEquals(listOf("Apple"), shop.fetchAisleItemsByStoreDualRead("st1").map { it.itemName })
        assertEquals(listOf("i1"), shop.fetchAisleItemsDualRead("o1").map { it.itemID })

        // The order the Markets screen checks out (MarketsCallback): 2 x 10.00 less 2 x 0.50 commission.
        val order = mapOf("orderKey" to "k1", "customerID" to "c1", "storeID" to "st1", "customerName" to "Bo", "customerSurname" to "Ng",
            "customerEmail" to "bo@zero.test", "customerPhoneNumber" to "0820000003", "customerGPSCoordinates" to "-26.2, 28.0",
            "orderNumber" to "#0123456789", "orderedItems" to listOf(mapOf("itemID" to "i1", "itemName" to "Apple", "itemAmount" to 2,
                "itemPrice" to "10.00", "itemChecked" to false, "itemCommission" to 1.0, "orderTime" to now)),
            "purchaseDate" to now, "orderStatus" to "Pending")
        // The 19.0 total is 2 × 10.00 = 20.00 less the order's itemCommission of 1.0 (2 × the
        // item's 0.5). The apple item is passed along with the order for the checkout.
        assertTrue(shop.processCheckoutDualWrite("k1", order, "st1", 19.0, listOf(apple)).isSuccess)

        val orders = shop.fetchOrdersDualRead("st1")
        // Listed orders carry their items as one text, orderedItemsString, so the item's name is
        // searched inside that text instead of in a list.
        assertTrue(orders.any { it.getString("orderKey") == "k1" && it.getString("orderedItemsString").contains("Apple") })
        // The store was saved with revenue 0.0 and now reads back as 19.0, the amount passed to
        // the checkout. The 0.001 tolerance absorbs double rounding.
        assertEquals(19.0, shop.fetchStoreDualRead("o1")!!.revenue, 0.001)
    }
}
