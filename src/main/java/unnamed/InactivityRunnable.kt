package unnamed

import android.content.Intent
import android.widget.Toast
import com.valdera.zero.view.Login
import com.valdera.zero.view.Markets

/**
 * Posted by Markets one hour after the last user interaction: the session ends and, when logged
 * in and online, Login opens (the same steps as the Feeds session timeout).
 */
class InactivityRunnable(val markets: Markets, val kind: Byte) : Runnable {
    override fun run() {
        Toast.makeText(markets, "Logging out...", Toast.LENGTH_SHORT).show()
        if (markets.loginData.isLoggedIn && markets.networkMonitor.isNetworkAvailable()) {
            val intent = Intent(markets, Login::class.java)
            intent.putExtra("Login", markets.loginData)
            intent.putExtra("Data", markets.activityData)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            markets.startActivity(intent)
        }
    }
}
