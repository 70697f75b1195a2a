/*
 * Routes the Markets screen's callbacks through one class: each instance is built with a type
 * code, and call switches on it to cast its argument and act on the screen's shared fields and
 * views. Store taps (0) record the chosen store's IDs and currency, which later branches read when
 * building the order (8) and the HTML row (10). The cart branches (3–5) keep markets.cartItems in
 * step with the aisle adapter's check flags. The location branches (1, 7) fill latitude and
 * longitude, which the store-list branches (2, 9) and the order then read. Only type 10 returns a
 * value.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import coil.load
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.valdera.zero.R
import com.valdera.zero.model.FirebaseAisleItem
import com.valdera.zero.model.FirebaseStores
import com.valdera.zero.model.FirebaseUserConversation
import com.valdera.zero.utils.payment.PaymentOutcome
import com.valdera.zero.view.Markets

import java.util.Locale

import kotlinx.coroutines.launch
import java.util.UUID
import androidx.appcompat.app.AlertDialog

// Callbacks of the Markets screen; [type] selects which one this instance runs.
class MarketsCallback(private val markets: Markets, private val type: Byte): Function1<Any?, Unit> {

    // The callers take it as a (T) -> Unit; call keeps the row that type 10 returns.
    override fun invoke(p1: Any?) {
        call(p1)
    }

    /**
     * Returns the HTML row string for type 10 and Unit for every other type; invoke drops the
     * result, so code that needs the row must call this directly and cast it. Each branch casts p1
     * unchecked to the type it expects, so a wrong argument throws ClassCastException.
     */
    fun call(p1: Any?): Any? {
        when (type) {
            0.toByte() -> {
                val storeItemModel = p1 as FirebaseStores
                // Hides the store list and the add button and shows the aisle page with its filter
                // controls, switching the screen from store view to aisle view.
                markets.aisleFilterOptionsCard.visibility = View.VISIBLE
                markets.storePage.visibility = View.GONE
                markets.islesPage.visibility = View.VISIBLE
                markets.addStoreButton.visibility = View.GONE
                markets.aisleProductsFilterButton.visibility = View.VISIBLE
                markets.aisleShopImage.load(storeItemModel.storeProfileImage) {
                    crossfade(true)
                    placeholder(R.drawable.baseline_shopping_bag_24)
                }
                // These four fields hold the selection for later branches: storeID goes into the
                // order map built on payment, and currency prefixes each price in the HTML row.
                markets.clickedStore = storeItemModel
                markets.storeID = storeItemModel.storeID
                markets.storeOwnerID = storeItemModel.storeOwnerID
                markets.currency = storeItemModel.currency
                // Launched in the screen's lifecycle scope, so the payment load is cancelled if
                // the screen is destroyed before it finishes.
                markets.lifecycleScope.launch {
                    markets.loadUserPayment(storeItemModel, markets.loginData)
                }
            }
            1.toByte() -> {
                val hasLocationPermission = p1 as Boolean
                if (hasLocationPermission) {
                    // Asks for the last known position at once with a type 7 callback, so
                    // coordinates can be set before periodic updates arrive.
                    markets.gpsCoordinates.getLastKnownLocation(MarketsCallback(markets, 7))
                    markets.fusedLocationClient = LocationServices.getFusedLocationProviderClient(markets)
                    // High-accuracy updates are asked for every 3000 ms but accepted as often as
                    // every 2000 ms.
                    markets.locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 3000L)
                        .setMinUpdateIntervalMillis(2000L)
                        .build()
                    markets.locationCallback = LocationUpdateCallback(markets)
                    // The client, the request and the callback are all assigned above, before this
                    // call.
                    markets.startLocationUpdates()
                } else {
                    markets.errorNotification.showResultNotification("@drawable/baseline_error_24", "Error!", "No location permission granted! Please grant location permission and try again!", Markets::class.java)
                    // Without permission, opens this app's own details page in system settings,
                    // identified by a package: URI holding the app's package name, so the user can
                    // grant it there.
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.fromParts("package", markets.packageName, null)
                    }
                    markets.startActivity(intent)
                }
            }
            2.toByte() -> {
                markets.storeAdapter.apply {
                    // Replaces the adapter's list; the user's coordinates are set after the first
                    // notify, so the second notify is the one that redraws the rows with them.
                    stores = p1 as List<FirebaseStores>
                    notifyDataSetChanged()
                    userLatitude = markets.latitude
                    userLongitude = markets.longitude
                }
                markets.storeAdapter.notifyDataSetChanged()
            }
            3.toByte() -> {
                val storeItemModel = p1 as FirebaseAisleItem
                // remove matches by equals on the whole item, while type 5 matches only on itemID.
                markets.cartItems.remove(storeItemModel)
                markets.updateCart()
                // Clears every check flag in the aisle list after the removal, so no item stays
                // shown as selected.
                markets.marketsIslesAdapter.items.forEach {
                    val storeItemModel1 = it as FirebaseAisleItem
                    storeItemModel1.isItemChecked = false
                }
                markets.marketsIslesAdapter.notifyDataSetChanged()
            }
            4.toByte() -> {
                val storeItemModel = p1 as FirebaseAisleItem
                // Shows the cart button only if some aisle item is flagged checked at call time;
                // this branch never hides it.
                if (markets.marketsIslesAdapter.items.any { item -> (item as FirebaseAisleItem).isItemChecked }) {
                    markets.islesViewCartButton.visibility = View.VISIBLE
                    markets.islesViewCartButton.isEnabled = true
                }
                // Adds the item only when no cart entry has the same itemID, so a repeated check
                // adds no duplicate; the cart holds a copy with amountPurchased set to 1, and the
                // aisle item is left unchanged.
                markets.cartItems.find { it.itemID == storeItemModel.itemID }
                    ?:run { markets.cartItems.add(storeItemModel.copy(amountPurchased = 1)) }
                markets.updateCart()
            }
            5.toByte() -> {
                val storeItemModel = p1 as FirebaseAisleItem
                // Hides and disables the cart button once no aisle item is flagged checked.
                if (!markets.marketsIslesAdapter.items.any { item -> (item as FirebaseAisleItem).isItemChecked }) {
                    markets.islesViewCartButton.visibility = View.GONE
                    markets.islesViewCartButton.isEnabled = false
                }
                // Drops every cart entry with this itemID, so a duplicate entry, if any, is
                // removed too.
                markets.cartItems.removeAll { it.itemID == storeItemModel.itemID }
                markets.updateCart()
            }
            6.toByte() -> {
                val storeChat = p1 as FirebaseUserConversation
                val authorID = storeChat.authorID
                // An empty authorID is ignored with no message.
                if (authorID.isNotEmpty()) {
                    markets.lifecycleScope.launch {
                        markets.openConversation(authorID, storeChat)
                    }
                }
            }
            7.toByte() -> {
                val location = p1 as Location?
                if (location != null) {
                    markets.latitude = location.latitude
                    markets.longitude = location.longitude
                } else {
                    // Fall back to the most accurate last known location of any enabled provider
                    val locationManager = markets.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    // getProviders(true) lists only enabled providers; a SecurityException from
                    // these calls leaves latitude and longitude at their old values.
                    try {
                        val providers = locationManager.getProviders(true)
                        var bestLocation = null as Location?
                        for (provider in providers) {
                            // Providers with no stored fix are skipped; among the rest the
                            // smallest accuracy radius wins, e.g. a fix at 12 m beats one at 40 m.
                            val l = locationManager.getLastKnownLocation(provider) ?: continue
                            if (bestLocation == null || l.accuracy < bestLocation.accuracy) {
                                bestLocation = l
                            }
                        }
                        // If no provider has a fix, the coordinates stay as they were.
                        if (bestLocation != null) {
                            markets.latitude = bestLocation.latitude
                            markets.longitude = bestLocation.longitude
                        }
                    } catch (e: SecurityException) {
                        // Permission denied or revoked
                    }
                }
            }
            8.toByte() -> {
                when (val outcome = p1 as PaymentOutcome) {
                    PaymentOutcome.Cancelled -> AlertDialog.Builder(markets).setTitle("Confirmation").apply {
                        setMessage("Payment cancelled!")
                        setPositiveButton("Ok", null)
                        show()
                    }
                    is PaymentOutcome.Failed -> {
                        // Relabels the pay button for a retry; the failure is reported three ways:
                        // notification, toast and dialog.
                        markets.invoiceProceedPayButton.text = "Try Again"
                        markets.errorNotification.showResultNotification("@drawable/baseline_error_24", "Error!", "Payment failed! Please try again.", Markets::class.java)
                        Toast.makeText(markets, "Payment error!", Toast.LENGTH_LONG).show()
                        AlertDialog.Builder(markets).setTitle("Confirmation").apply {
                            // A blank failure message falls back to a fixed text.
                            setMessage(outcome.message.ifBlank { "Payment failed!" })
                            setPositiveButton("Ok", null)
                            show()
                        }
                    }
                    is PaymentOutcome.Completed -> {
                        // Snapshot of the cart taken before the coroutine is launched, so later
                        // cart changes don't alter the order being checked out.
                        val itemsList = ArrayList(markets.cartItems)
                        markets.generalNotification.showGeneralNotification("@drawable/baseline_check_24", "Success!", "Payment successful! You have successfully purchased your items.", Markets::class.java, null)
                        // Random UUID used as the order's key, both inside the order map and as
                        // the first checkout argument.
                        val key = UUID.randomUUID().toString()

                        // Ten random digits shown to the customer as the order number
                        val idNum = (1..10)
                            .map { ('0'..'9').random() }
                            .joinToString("")

                        val items = ArrayList<Any>()
                        // Reset before summing, so commission from an earlier order is not carried
                        // over.
                        markets.totalCommission = 0.0

                        // Each cart item becomes a map whose itemCommission is the per-unit
                        // commission times the quantity, e.g. 2.5 × 3 = 7.5, and the same product
                        // is added to totalCommission.
                        itemsList.forEach { item ->
                            items.add(
                                mapOf(
                                    "itemID" to item.itemID,
                                    "storeName" to item.itemName,
                                    "itemName" to item.itemName,
                                    "itemAmount" to item.amountPurchased,
                                    "itemPrice" to item.itemPrice,
                                    "itemChecked" to false,
                                    "itemCommission" to item.commission * item.amountPurchased,
                                    "orderTime" to System.currentTimeMillis(),
                                    "orderSize" to item.itemSize,
                                    "orderUnitOfMeasure" to item.unitOfMeasure,
                                    "orderDescription" to item.itemDescription,
                                )
                            )
                            markets.totalCommission += item.commission * item.amountPurchased
                        }

                        // One timestamp for the whole order, separate from each item's orderTime.
                        val time = System.currentTimeMillis()
                        val grandTotal = String.format(Locale.US, "%.2f",
                            (markets.orderTotal - markets.totalCommission)
                                .let { if (it < 0.0) 0.0 else it }
                        ).toDouble()

                        // Order record passed to checkout: customer details from loginData,
                        // coordinates as one "lat, lon" string, the order number prefixed with #,
                        // the item maps and the status Pending.
                        val public = mapOf(
                            "orderKey" to key,
                            "customerID" to markets.loginData.id,
                            "storeID" to markets.storeID,
                            "customerName" to markets.loginData.name,
                            "customerSurname" to markets.loginData.surname,
                            "customerEmail" to markets.loginData.email,
                            "customerPhoneNumber" to markets.loginData.phoneNumber,
                            "customerGPSCoordinates" to "${markets.latitude}, ${markets.longitude}",
                            "orderNumber" to "#$idNum",
                            "orderedItems" to items,
                            "purchaseDate" to time,
                            "orderStatus" to "Pending"
                        )

                        // The store name is read from the aisle header's text view.
                        val storeName = markets.isleStoreName.text.toString()
                        // Checkout runs in the background; the rating card and the success dialog
                        // are shown at once, without waiting for it.
                        markets.lifecycleScope.launch { markets.checkoutOrderCoroutine(key, public, grandTotal, itemsList, storeName, idNum) }
                        markets.ratingCard.visibility = View.VISIBLE
                        AlertDialog.Builder(markets).setTitle("Confirmation").apply {
                            setMessage("Payment successful!")
                            setPositiveButton("Ok", null)
                            show()
                        }
                    }
                }
            }
            9.toByte() -> {
                markets.storeAdapter.apply {
                    // Same steps as type 2: the list is replaced, the coordinates are set, then
                    // the adapter is notified again.
                    stores = p1 as List<FirebaseStores>
                    notifyDataSetChanged()
                    userLatitude = markets.latitude
                    userLongitude = markets.longitude
                }
                markets.storeAdapter.notifyDataSetChanged()
            }
            10.toByte() -> {
                val storeItemModel = p1 as FirebaseAisleItem
                // Price text may use a comma as the decimal mark, e.g. "12,50" becomes 12.5;
                // unparsable text counts as 0.0.
                val price = storeItemModel.itemPrice.replace(",", ".").toDoubleOrNull() ?: 0.0
                // A quantity below 1 is shown and priced as 1.
                val amount = storeItemModel.amountPurchased.coerceAtLeast(1)
                // One HTML table row holding the escaped name, the quantity as e.g. x2, and the
                // currency with the line total formatted in the device locale, e.g. 12.5 × 2 gives
                // 25.00, or 25,00 where the comma is the decimal mark.
                return """
                                <tr>
                                    <td style="border-bottom: 1px solid #eee; padding: 10px;">${htmlText(storeItemModel.itemName)}</td>
                                    <td style="border-bottom: 1px solid #eee; padding: 10px;">x$amount</td>
                                    <td style="border-bottom: 1px solid #eee; padding: 10px; text-align: right;">${htmlText(markets.currency)} ${String.format(Locale.getDefault(), "%.2f", price * amount)}</td>
                                </tr>
                            """
            }
            else -> {
/*
                // Profile indexing runs in the background while the aisle items are shown at once.
                p1 as List<String>
                markets.lifecycleScope.launch {
                    markets.indexProfileData(p1, markets)
                }
                markets.showAisleItems(p1, markets.clickedStore)
*/
                throw UnsupportedOperationException() // another version's branch; nothing constructs type 11 or above
            }
        }
        // Reached by every branch except type 10, which returns early, and the else branch, which
        // throws.
        return Unit
    }

    /**
     * Escapes HTML special characters so a name or currency can't break the row's markup; a null
     * value becomes the text null.
     */
    private fun htmlText(value: Any?): String = TextUtils.htmlEncode(value.toString())
}
