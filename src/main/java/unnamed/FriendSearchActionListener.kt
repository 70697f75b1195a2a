package unnamed

import android.view.KeyEvent
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Ref

/** The search key of a share list's search field filters the friends by the typed text. */
class FriendSearchActionListener(
    private val adapterRef: Ref.ObjectRef<FriendsAdapter>,
    private val input: TextInputEditText
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        adapterRef.element?.filter(input.text?.toString() ?: "")
        return true
    }
}
