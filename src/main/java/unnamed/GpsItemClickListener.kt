package unnamed

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import com.valdera.zero.view.Markets
import kotlinx.coroutines.launch

/**
 * A town picked from the Markets GPS suggestions is resolved to coordinates (CoroutineTask4 kind 7).
 */
class GpsItemClickListener(val markets: Markets) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val town = parent.getItemAtPosition(position)?.toString() ?: return
        markets.lifecycleScope.launch { CoroutineTask4(markets, town, 7.toByte()).invoke(this) }
    }
}
