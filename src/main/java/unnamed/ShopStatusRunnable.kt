package unnamed

import android.view.View
import com.valdera.zero.view.Shop

/**
 * Shows a status message in the Shop screen's floating loading card (kind 0 for store work,
 * kind 1 for item saves); hideLoading takes it away again.
 */
class ShopStatusRunnable(private val shop: Shop, private val message: String, private val kind: Byte) : Runnable {
    override fun run() {
        shop.loadingText?.text = message
        shop.loadingCard?.visibility = View.VISIBLE
    }
}
