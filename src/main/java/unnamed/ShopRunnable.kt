package unnamed

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.valdera.zero.view.Login
import com.valdera.zero.view.Shop

/**
 * Shop screen tasks for the main thread. Kind 0 hides the loading overlay and spinner. Kind 1 is
 * posted 12 hours after the last user interaction: the session ends and, when logged in and
 * online, Login opens.
 */
class ShopRunnable(private val shop: Shop, private val kind: Byte) : Runnable {
    override fun run() {
        if (kind.toInt() == 0) {
            shop.loadingCard?.visibility = View.GONE
            shop.loadingProgressbar.visibility = View.GONE
            return
        }
        Toast.makeText(shop, "Logging out...", Toast.LENGTH_SHORT).show()
        if (shop.loginData.isLoggedIn && shop.loginRepositoryLocal.isNetworkAvailable()) {
            val intent = Intent(shop, Login::class.java)
            intent.putExtra("Login", shop.loginData)
            intent.putExtra("Data", shop.activityData)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            shop.startActivity(intent)
        }
    }
}
