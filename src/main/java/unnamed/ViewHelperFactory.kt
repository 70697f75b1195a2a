package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valdera.zero.utils.ToggleMenuVisibility

/** The Videos screen hides its main views while the list scrolls, as the other screens do. */
fun ViewHelper(mainView: View, recyclerView: RecyclerView): ToggleMenuVisibility = ToggleMenuVisibility(mainView, recyclerView)
