package unnamed

import android.view.MotionEvent
import android.view.View
import com.valdera.zero.view.Shop

/**
 * Touch on the Shop screen's item description: while a finger is on the field, the add-item
 * scroll view does not take the gesture, so the text scrolls inside the field. The touch itself
 * is left to the field.
 */
class DescriptionTouchListener(private val shop: Shop, private val kind: Byte) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val action = event.actionMasked
        shop.addItemScrollView.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL)
        return false
    }
}
