package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows the keyboard when a comment input gains the focus and hides it when it loses it. */
class CommentFocusListener : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        if (hasFocus) manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT) else manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
