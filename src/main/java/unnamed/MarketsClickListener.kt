/*
 * Responds to clicks on the Markets screen, and each listener is fixed to one action by the kind
 * byte it is built with. Most actions show or hide page and filter views and keep the isles
 * adapter's isItemChecked flags in step: kind 0 reads these flags to decide whether the invoice
 * page opens, and kinds 1 and 2 clear them and refresh the adapter. Kinds 4 and 6 start work in
 * the screen's lifecycleScope, so that work is cancelled when the screen's lifecycle ends, and
 * both show their dialogs on the main thread.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valdera.zero.view.Markets
import com.valdera.zero.view.Shop
import com.valdera.zero.utils.payment.CurrencyOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog

/**
 * Holds the screen it acts on and the action code. Kind values 0 to 8 each select a branch of
 * onClick, and any other value falls to the branch that hides the GPS coordinates card.
 */
class MarketsClickListener(
    val markets: Markets,
    val kind: Byte
) : View.OnClickListener {

    /**
     * Converts kind to Int and runs exactly one branch. Nothing is returned, so every effect lands
     * on the views, adapters and repositories of markets, or on the activities it starts.
     */
    override fun onClick(view: View) {
        when (kind.toInt()) {
            0 -> {
                // When offline, only a notice is shown and no page changes, so the invoice page
                // cannot be opened without a connection.
                if (!markets.networkMonitor.isNetworkAvailable()) {

                    val marketAlert = AlertDialog.Builder(markets).setTitle("Confirmation")
                    marketAlert.setMessage("You are currently offline. You can still browse markets, but you won't be able to make purchases or complete checkouts until your connection returns.")
                    marketAlert.setPositiveButton("Understood", null)
                    marketAlert.show()
                } else {

                    val selectedItemsList = markets.marketsIslesAdapter.items

                    // any stops at the first checked item and is false for an empty list, so an
                    // aisle with no items takes the else branch.
                    val hasSelectedItems = selectedItemsList.any {
                        it.isItemChecked
                    }

                    if (hasSelectedItems) {

                        // Swaps the isles page for the invoice page and hides the filter result
                        // and filter button while the invoice is open.
                        markets.invoicePage.visibility = View.VISIBLE
                        markets.islesPage.visibility = View.GONE
                        markets.aisleFilterResultLayout.visibility =
                            View.GONE
                        markets.aisleProductsFilterButton.visibility =
                            View.GONE
                    } else {

                        // With nothing checked, the view cart button is both hidden and disabled,
                        // so it neither shows nor accepts taps.
                        markets.islesViewCartButton.visibility =
                            View.GONE
                        markets.islesViewCartButton.isEnabled = false
                    }
                }
            }
            1 -> {

                // Leaves the isles for the store page and hides every isles control, including the
                // cart button.
                markets.aisleFilterOptionsCard.visibility = View.GONE
                markets.islesPage.visibility = View.GONE
                markets.storePage.visibility = View.VISIBLE
                markets.addStoreButton.visibility = View.VISIBLE
                markets.aisleProductsFilterButton.visibility = View.GONE
                markets.aisleFilterResultLayout.visibility = View.GONE
                markets.islesViewCartButton.visibility = View.GONE
                markets.islesViewCartButton.isEnabled = false
                // clear selections
                for (item in markets.marketsIslesAdapter.items) {
                    item.isItemChecked = false
                }
                markets.marketsIslesAdapter.notifyDataChanged()
            }
            2 -> {

                // Goes back from the invoice to the isles page with the filter controls visible,
                // and resets the pay button's label to "Proceed to Pay".
                markets.aisleFilterOptionsCard.visibility = View.VISIBLE
                markets.invoicePage.visibility = View.GONE
                markets.islesPage.visibility = View.VISIBLE
                markets.aisleFilterResultLayout.visibility = View.VISIBLE
                markets.aisleProductsFilterButton.visibility = View.VISIBLE
                markets.invoiceProceedPayButton.setText("Proceed to Pay")
                markets.islesViewCartButton.visibility = View.GONE
                markets.islesViewCartButton.isEnabled = false

                for (item in markets.marketsIslesAdapter.items) {
                    item.isItemChecked = false
                }
                markets.marketsIslesAdapter.notifyDataChanged()

                // Empties the screen's selected-item list, then refreshes the invoice adapter.
                markets.selectedItems.clear()
                markets.invoiceAdapter.notifyDataChanged()


                // Replaces the adapter's list with a new ArrayList built from copy() of each
                // aisleItems entry. After this the adapter no longer holds its earlier list, and
                // the unchecking loop above acted on that earlier list.
                val freshItems = markets.aisleItems.map { it.copy() }
                markets.marketsIslesAdapter.items = ArrayList(freshItems)
                markets.marketsIslesAdapter.notifyDataChanged()
            }
            3 -> {

                // TextUtils.isEmpty is true for both a null and a zero-length storeUrl, so no
                // intent is started in either case.
                if (!TextUtils.isEmpty(markets.storeUrl)) {

                    // ACTION_VIEW with the parsed address lets the system choose an app to open
                    // it.
                    markets.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(markets.storeUrl)
                        )
                    )
                }
            }
            4 -> {

                // Amount and currency are read from the screen, and the currency code is passed to
                // the payment unchanged.
                val amountDouble = markets.amount

                val currencyCode = markets.currencyCode

                val foundCurrency = CurrencyOption.supportedCurrencies.find {
                    it.code.equals(currencyCode, ignoreCase = true)
                }

                // amount in minor units, rounded so that e.g. 19.99 gives 1999
                val amount = Math.round(amountDouble * 100).toInt()

                // Email, phone number and name come from the session repository and go to the
                // payment as they are.
                val email = markets.sessionRepository.email
                val phoneNumber = markets.sessionRepository.phoneNumber
                val username = markets.sessionRepository.name

                // Rejects amounts that round to zero or below. For example, 0.004 becomes
                // round(0.4) = 0, so the alert shows and no payment starts.
                if (amount <= 0) {
                    val marketAlert =
                        AlertDialog.Builder(markets).setTitle("Confirmation")
                    marketAlert.setMessage("Invalid amount!")
                    marketAlert.setPositiveButton("Ok", null)
                    marketAlert.show()
                } else {
                    markets.lifecycleScope.launch {

                        // The payment is built and executed inside withContext(Dispatchers.Main),
                        // so it runs on the main thread.
                        withContext(context = Dispatchers.Main) {
                            MarketplaceOrderPayment(
                                markets,
                                amount, email, phoneNumber, username, currencyCode
                            ).execute()
                        }
                    }
                }
            }
            5 -> {

                val filterOptionsItem = markets.aisleFilterOptionsLayout
                val visibility = filterOptionsItem.visibility
                // The current visibility of the options layout sets the direction. If it is
                // visible, the options close and the chosen filters show; if it is hidden, the
                // options reopen.
                if (visibility == View.VISIBLE) {
                    markets.aisleFilterOptionsLayout.visibility = View.GONE
                    markets.aisleFilterResultLayout.visibility = View.VISIBLE
                    // The first checked box in the order Unisex, Male, Female wins, so when two
                    // boxes are checked the earlier one is shown. With none checked, the label
                    // reads "None".
                    when {
                        markets.aisleFilterOptionsCategoryGenderUnisexCheckbox.isChecked -> {
                            markets.aisleFilterResulCategoryGenderText.text =
                                "Unisex"
                        }
                        markets.aisleFilterOptionsCategoryGenderMaleCheckbox.isChecked -> {
                            markets.aisleFilterResulCategoryGenderText.text =
                                "Male"
                        }
                        markets.aisleFilterOptionsCategoryGenderFemaleCheckbox.isChecked -> {
                            markets.aisleFilterResulCategoryGenderText.text =
                                "Female"
                        }
                        else -> {
                            markets.aisleFilterResulCategoryGenderText.text =
                                "None"
                        }
                    }
                    when {
                        // Age follows the same rule, in the order Adult, Teen, Kid, Baby, with
                        // "None" when no box is checked.
                        markets.aisleFilterOptionsCategoryAgeAdultCheckbox.isChecked -> {
                            markets.aisleFilterResulCategoryAgeText.text =
                                "Adult"
                        }
                        markets.aisleFilterCategoryAgeTeenCheckbox.isChecked -> {
                            markets.aisleFilterResulCategoryAgeText.text =
                                "Teen"
                        }
                        markets.aisleFilterCategoryAgeKidCheckbox.isChecked -> {
                            markets.aisleFilterResulCategoryAgeText.text =
                                "Kid"
                        }
                        markets.aisleFilterCategoryAgeBabyCheckbox.isChecked -> {
                            markets.aisleFilterResulCategoryAgeText.text =
                                "Baby"
                        }
                        else -> {
                            markets.aisleFilterResulCategoryAgeText.text =
                                "None"
                        }
                    }
                    // Runs only after both result labels have been written.
                    markets.refreshOnUiThread()
                    // Each close turns the filter button by 180 degrees and each open by -180, so
                    // after one close and one open the button is back where it started.
                    markets.aisleProductsFilterButton.animate()
                        .rotationBy(180f)
                        .setDuration(200)
                        .start()
                } else {
                    markets.aisleFilterOptionsLayout.visibility = View.VISIBLE
                    markets.aisleFilterResultLayout.visibility = View.GONE
                    markets.aisleProductsFilterButton.animate()
                        .rotationBy(-180f)
                        .setDuration(200)
                        .start()
                }
            }
            6 -> {

                val rate = markets.storeRatingBar.rating
                // Returns "" when the field holds no text, so the note is never null.
                val comment = textOf(markets.storeRatingText)

                // A rating of exactly 0 means no stars were chosen, so only a prompt shows and
                // nothing is saved.
                if (rate == 0f) {
                    val marketAlert =
                        AlertDialog.Builder(markets).setTitle("Confirmation")
                    marketAlert.setMessage("Please rate the store before submitting.")
                    marketAlert.setPositiveButton("Ok", null)
                    marketAlert.show()
                } else {
                    markets.lifecycleScope.launch {
                        // rate.toInt() drops the fraction, so a half-star rating of 3.5 is stored
                        // as 3 before the byte cast.
                        val rating = Store.Rating(
                            rate = rate.toInt().toByte(),
                            note = comment
                        )
                        // When isNetworkOn is true the rating goes to Firestore, otherwise to the
                        // SQL repository. Either call's result becomes the dialog message.
                        val response = when {
                            markets.isNetworkOn -> {
                                markets.firestoreRepository.addStoreRating(
                                    rating
                                )
                            }
                            else -> {
                                markets.sqlRepository.addStoreRating(rating)
                            }
                        }
                        withContext(context = Dispatchers.Main) {
                            val marketAlert =
                                AlertDialog.Builder(markets).setTitle("Confirmation")
                            marketAlert.setMessage(response!!)
                                .setOnDismissListener {
                                    // The screen finishes only when the dialog is dismissed with a
                                    // message containing "successful". Any other message leaves
                                    // the screen open so the user can try again.
                                    if (response.contains("successful") || response.contains(other = "added successfully")) {
                                        markets.finish()
                                    }
                                }
                                .setPositiveButton("Ok", null)
                                .show()
                        }
                    }
                }
            }
            7 -> {

                val shopIntent =
                    Intent(markets, Shop::class.java)
                // Opens the Shop screen with a "Data" extra that NavigationData.create builds from
                // the intent, the session repository and the Shop class.
                shopIntent.putExtra(
                    "Data", NavigationData.create(shopIntent, "Login", markets.sessionRepository, Shop::class.java, "Shop page.")
                )
                markets.startActivity(shopIntent)
            }
            8 -> {

                // Resets the labels, the two None boxes, the result layout and the adapter filter
                // together, so all of them agree on "None" for both gender and age.
                markets.aisleFilterResulCategoryAgeText.text = "None"
                markets.aisleFilterResulCategoryGenderText.text = "None"
                markets.aisleFilterOptionsGenderNoneCheckbox.isChecked = true
                markets.aisleFilterOptionsAgeNoneCheckbox.isChecked = true
                markets.aisleFilterResultLayout.visibility = View.GONE
                markets.marketsIslesAdapter.applyFilter("None", "None")
            }
            else -> {
                // Any kind other than 0 to 8 only hides the GPS coordinates card.
                markets.gpsCoordinatesCard.visibility = View.GONE
            }
        }
    }
}

/** The text of a rating field, or "" when it holds none. */
private fun textOf(view: android.widget.TextView): String = view.text?.toString() ?: ""
