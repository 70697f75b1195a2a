package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.valdera.zero.view.Markets

/**
 * The scroll listener Markets adds to its store list; the list loads whole, so scrolling asks for
 * nothing more.
 */
class StoresScrollListener(val markets: Markets) : RecyclerView.OnScrollListener()
