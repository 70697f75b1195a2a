/*
 * Completes a paid order for the Markets screen. It records the checkout through the shop model,
 * and on failure it shows an error on the main dispatcher and stops. On success it lowers each
 * purchased item's stock in place, and alerts the owner of any item that runs low. It then builds
 * a plain-text receipt, posted as a conversation message, and an HTML receipt, emailed through the
 * receipt mailer URL. Both sends are launched on the lifecycle scope without waiting, and the
 * function ends by showing a success notice and finishing the screen on the main dispatcher.
 */
package unnamed

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.valdera.zero.model.FirebaseAisleItem
import com.valdera.zero.view.Markets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

suspend fun Markets.checkoutOrderCoroutine(
    checkoutId: String,
    checkoutParams: Map<String, Any>,
    totalAmount: Double,
    items: ArrayList<FirebaseAisleItem>,
    vendorName: String,
    orderNumber: String
) {
    // The returned result is only checked for failure and its value is not used. A failure skips
    // every later step, so no stock changes, receipts or emails happen for a checkout that was not
    // recorded.
    val checkoutResult = shopModel.processCheckoutDualWrite(
        checkoutId,
        checkoutParams,
        shopId,
        totalAmount,
        items
    )

    if (checkoutResult.isFailure) {
        // The error display runs on the main dispatcher, as the final success notice does.
        withContext(Dispatchers.Main) { techSystemError() }
        return
    }

    items.forEach { item ->
        val updatedStock = (item.availableStock - item.amountPurchased).coerceAtLeast(0)
        item.availableStock = updatedStock
        // The items in the caller's list are changed in place, so the receipt steps below and any
        // later use of the list see these reset values.
        item.amountPurchased = 1
        item.itemChecked = false

        // An alert fires only once per item. It needs the stock to drop to 1 or 0 (a result of 2
        // sends nothing) and the owner must not already be flagged as notified.
        if (!item.storeOwnerNotified && updatedStock <= 1) {
            val messageId = UUID.randomUUID().toString()
            val message = """
                                    Hi $vendorName,
                                    
                                    ${item.itemName} is out of stock! Only $updatedStock unit(s) left.
                                    
                                    Please restock as soon as possible.
                                    
                                    Regards, 
                                    automated message on behalf of 
                                    ${loginData.name} ${loginData.subDomain}
                                """.trimIndent()

            // Send system alert message
            sendFirebaseMsg(message, messageId, item.storeOwnerID)
            
            // Send notification
            sendOutOfStockNotification(item.storeOwnerID, updatedStock, item.itemName, item.itemID)
            
            // The flag is set before the sync so that the stored copy carries it and later
            // checkouts skip this item.
            item.storeOwnerNotified = true

            // Only items that trigger an alert are synced here; the other items' lowered stock is
            // changed only on the local objects.
            shopModel.syncAisleItemDualWrite(item)
        }
    }

    // Format receipt
    val conversationId = UUID.randomUUID().toString()
    // The pattern is fixed, but the default locale still decides how digits are rendered.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    val paymentTime = dateFormat.format(Date())

    val receiptText = buildString {
        append(
            """
                        --------------------------------
                        $vendorName
                        --------------------------------
                        
                        ORDER NUMBER 
                        #$orderNumber
                        
                        DATE 
                        $paymentTime
                        
                        CUSTOMER
                        ${loginData.name} ${loginData.surname}
                        
                        YOUR LOCATION
                        $latitude, $longitude

                        STORE STATUS
                        $storeStatus
                        
                        STORE LOCATION
                        $storeLocation

                        ITEMS PURCHASED
                        """.trimIndent()
        )
        // Each item takes one line with a fixed "(x1)" and its price. The "\n" prefix puts the
        // first item below the header, and an empty list adds only that newline.
        append(items.joinToString(prefix = "\n", separator = "\n") { "(x1) ${it.itemName} ____\t _ ${it.itemPrice}" })
        append("\n")
        // The grand total shown comes from grandTotal, not from the totalAmount argument, and is
        // formatted to two decimals, so 12.5 prints as 12.50.
        append(
            """
                        
                        GRAND TOTAL ____ ${String.format(Locale.getDefault(), "%.2f", grandTotal)} ____
                        
                        PAYMENT STATUS
                        Complete
                        
                        --------------------------------
                        Thank you for shopping with us!

                        Receipt sent by Nimbus (Pty) LTD
                        Contact sales.department@brightline.example or chat with @Nimbus_sales here on the Nimbus app.
                        --------------------------------
                        """.trimIndent()
        )
    }

    // The chat room ID is the user's ID joined to itself, for example "abc_abc". The buyer is both
    // author and receiver, so the receipt lands in a conversation with themselves.
    val farumid = listOf(loginData.id, loginData.id).joinToString("_")
    val mMessage: Map<String, String> = mapOf(
        "conversationID" to conversationId,
        "chatRoomID" to farumid,
        "authorID" to loginData.id,
        "authorName" to loginData.name,
        "authorSurname" to loginData.surname,
        "authorHandler" to loginData.subDomain,
        "receiverID" to loginData.id,
        "receiverName" to loginData.name,
        "receiverSurname" to loginData.surname,
        "receiverHandler" to loginData.subDomain,
        "message" to receiptText,
        "action" to "Question",
        "status" to "Sending",
        "type" to "text",
        "mediaDescription" to "Auto-generated receipt!",
        "questionID" to "",
        "timestamp" to System.currentTimeMillis().toString()
    )

    // This launch is not awaited, so the email is built and sent without waiting for the
    // conversation sync.
    lifecycleScope.launch {
        syncConversationCoroutine(conversationId, mMessage)
    }

    // Send email receipt
    val orderDescription = items.joinToString("") { 
        "<li>(x1) ${TextUtils.htmlEncode(it.itemName.toString())} ____ ${TextUtils.htmlEncode("${currency}${it.itemPrice}")}</li>" 
    }
    // The vendor, customer and order values are escaped with htmlEncode before going into the HTML
    // template, as the item names and prices are in the list above.
    val htmlVendorName = TextUtils.htmlEncode(vendorName)
    val htmlCustomerName = TextUtils.htmlEncode("${loginData.name} ${loginData.surname}")
    val htmlOrderNumber = TextUtils.htmlEncode(orderNumber)
    // The order time and the year each take their own Date(), in the default locale.
    val orderTime = SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault()).format(Date())
    val currentYear = SimpleDateFormat("yyyy", Locale.getDefault()).format(Date())

    val emailContent = """
        <div style="font-family: Arial, sans-serif; color: #333; line-height: 1.6; max-width: 600px; margin: 0 auto; border: 1px solid #ddd; border-top: 4px solid #28a745; border-radius: 8px; overflow: hidden;">
            <div style="background-color: #f9f9f9; padding: 20px; text-align: center; border-bottom: 1px solid #eee;">
                <h1 style="margin: 0; color: #28a745;">Brightline</h1>
                <h3 style="margin: 5px 0 0 0; color: #555;">NIMBUS Markets</h3>
            </div>
            <div style="padding: 30px;">
                <p>Hello $htmlCustomerName,</p>
                <p>Your payment of <strong>${currency} ${String.format(Locale.getDefault(), "%.2f", grandTotal)}</strong> has been successfully processed.</p>
                <p><strong>Date & Time:</strong> $orderTime</p>
                <h3 style="border-bottom: 2px solid #28a745; padding-bottom: 5px; display: inline-block;">Order Summary (#$htmlOrderNumber)</h3>
                <table style="width: 100%; border-collapse: collapse; margin-top: 20px;">
                    <thead>
                        <tr>
                            <th style="border-bottom: 2px solid #ddd; padding: 10px; text-align: left; background-color: #f8f9fa;">Item</th>
                            <th style="border-bottom: 2px solid #ddd; padding: 10px; text-align: left; background-color: #f8f9fa;">Qty</th>
                            <th style="border-bottom: 2px solid #ddd; padding: 10px; text-align: right; background-color: #f8f9fa;">Total</th>
                        </tr>
                    </thead>
                    <tbody>
                        $orderDescription
                    </tbody>
                    <tfoot>
                        <tr>
                            <td colspan="2" style="border-bottom: 1px solid #eee; padding: 10px; font-weight: bold; text-align: right;">Grand Total:</td>
                            <td style="border-bottom: 1px solid #eee; padding: 10px; font-weight: bold; color: #28a745; text-align: right;">$currency ${String.format(Locale.getDefault(), "%.2f", grandTotal)}</td>
                        </tr>
                    </tfoot>
                </table>
                <p style="font-size: 11px; color: #999; margin-top: 30px; border-top: 1px solid #eee; padding-top: 10px;"><strong>Disclaimer:</strong> Brightline NIMBUS serves solely as a decentralized matching engine and ledger. All items, quality assurances, and delivery logistics are the sole responsibility of the respective vendor ($htmlVendorName). Please contact the vendor directly via the Mesh network for disputes or returns.</p>
            </div>
            <div style="background-color: #f1f1f1; padding: 15px; text-align: center; font-size: 0.85em; color: #777;">&copy; $currentYear Brightline. All rights reserved.</div>
        </div>
        """.trimIndent()
    // These values are read into locals before the launch, so the launched call gets the values as
    // they are at this point.
    val mailerUrl = receiptMailerUrl
    val customerEmail = loginData.email
    lifecycleScope.launch {
        sendEmailCoroutine(mailerUrl, orderNumber, customerEmail, emailContent, vendorName)
    }

    // The success notice and finishing run whether or not the launched message and email jobs have
    // finished.
    withContext(Dispatchers.Main) {
        notification("Payment successful! Receipt sent to email & Firebase.")
        launchActivity { finish() }
    }
}

// The checked flag of an aisle item under the name the checkout uses.
private var FirebaseAisleItem.itemChecked: Boolean
    get() = isItemChecked
    set(value) {
        isItemChecked = value
    }
