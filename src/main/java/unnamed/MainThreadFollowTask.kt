package unnamed

import android.widget.Toast
import com.valdera.zero.view.User

/**
 * The User screen's step on the main thread after a follow. Kind 2 follows a friend request
 * (FriendRequestNotifier) and tells the user that the request went to the handle.
 */
class MainThreadFollowTask(private val user: User, private val handle: String, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2) {
            Toast.makeText(user, "Friend request sent to $handle", Toast.LENGTH_SHORT).show()
        }
    }
}
