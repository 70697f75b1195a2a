package unnamed

import android.content.DialogInterface
import android.view.View
import com.valdera.zero.view.Shop

/**
 * Positive buttons of the Shop screen's store dialogs. Kind 0 ("Add Product") opens the add-item
 * form; kind 1 ("Browse") picks the store profile image.
 */
class StoreDialogListener(private val shop: Shop, private val kind: Byte) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind.toInt() == 0) {
            shop.shopInformationCard.visibility = View.GONE
            shop.shopIsleItemsRecyclerView.visibility = View.GONE
            shop.shopAddItemFormCard.visibility = View.VISIBLE
            shop.highlightMenuButton(shop.mainMenuItemButton, "Item")
            return
        }
        shop.profileImagePicker.launch(arrayOf("image/*"))
    }
}
