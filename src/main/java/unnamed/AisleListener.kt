package unnamed

import android.net.Uri
import android.view.View
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.valdera.zero.model.FirebaseAisleItem
import com.valdera.zero.view.Shop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Row callbacks of the Shop screen's aisle list, called with the item and its position. Kind 0
 * (the delete icon) deletes the item; kind 1 (the row) opens it in the add-item form for editing.
 */
class AisleListener(private val shop: Shop, private val kind: Byte) : (FirebaseAisleItem, Int) -> Unit {
    override fun invoke(item: FirebaseAisleItem, position: Int) {
        if (kind.toInt() == 0) {
            // ShopItemCoroutine takes the row out and tells the outcome ("Deleted locally!" when
            // neither store took the delete).
            shop.lifecycleScope.launch {
                val result = shop.shopModel.deleteAisleItemDualWrite(item.itemID)
                withContext(Dispatchers.Main, ShopItemCoroutine(shop, position, result.javaValue(), item, null) as suspend CoroutineScope.() -> Unit)
            }
            return
        }
        // clickedItemIndex switches the form to update mode; saveItem hands it to the save.
        shop.selectedAisleItem = item
        shop.clickedItemIndex = position
        shop.isleNameText.setText(item.storeIsle)
        shop.itemNameText.setText(item.itemName)
        shop.itemSizeText.setText(item.itemSize)
        shop.shopAddItemUnitOfMeasureText.setText(item.unitOfMeasure)
        shop.shopAddItemPriceText.setText(item.itemPrice)
        shop.shopAddItemCurrencySymbolText.setText(item.itemCurrencySymbol)
        shop.shopAddItemDescriptionText.setText(item.itemDescription)
        shop.stockText.setText(item.availableStock.toString())
        shop.shopAddItemCategoryGender.setText(item.itemCategoryGender)
        shop.shopAddItemCategoryAge.setText(item.itemCategoryAge)
        shop.selectedImageUris.clear()
        shop.selectedImageUris.addAll(item.itemImages.map { it.toUri() })
        shop.currentImageIndex = 0
        shop.itemGifUri = if (item.itemImageGif.isBlank()) Uri.EMPTY else item.itemImageGif.toUri()
        shop.itemImageName = item.itemImageGif
        shop.shopAddOrUpdateNewItemButton.text = "Update Item"
        shop.shopInformationCard.visibility = View.GONE
        shop.shopIsleItemsRecyclerView.visibility = View.GONE
        shop.shopAddItemFormCard.visibility = View.VISIBLE
        shop.highlightMenuButton(shop.mainMenuItemButton, "Item")
        shop.updateImageNavigationButtons()
    }
}
