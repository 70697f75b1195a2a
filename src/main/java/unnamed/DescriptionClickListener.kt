package unnamed

import android.view.View

/**
 * Click on the Shop screen's item description: the field takes the focus, so the keyboard and
 * the scroll guard of its focus listener follow.
 */
class DescriptionClickListener(private val kind: Byte) : View.OnClickListener {
    override fun onClick(view: View) {
        view.requestFocus()
    }
}
