package unnamed

import android.content.DialogInterface
import android.net.Uri
import android.view.View
import com.valdera.zero.R
import com.valdera.zero.view.Shop

/**
 * Positive buttons of the Shop screen's store dialogs. Kind 0 ("Add Product") opens the add-item
 * form; kind 1 ("Browse") picks the store profile image. The store profile image dialog
 * (ShopClickListener's default action) uses kind 2 ("Change"), which picks a new one like kind 1,
 * and kind 3 ("Delete"), which drops the chosen and the hosted image and shows the placeholder.
 */
class StoreDialogListener(private val shop: Shop, private val kind: Byte) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind.toInt() == 3) {
            shop.storeProfileUri = Uri.EMPTY
            shop.storeProfileUrl = ""
            shop.shopPickStoreProfileImage.setImageResource(R.drawable.baseline_storefront_24)
            return
        }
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
