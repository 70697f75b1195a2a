package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Made by Markets for each of its lists inside the root layout; it only keeps the pair (the
 * callers read nothing back).
 */
class LayoutConstraints(val root: ConstraintLayout, val view: View)
