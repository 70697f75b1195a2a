package unnamed

import android.view.View

/** The comments panel that is open on the Videos screen, and the video its comments belong to. */
class CommentTarget(val container: View, val videoId: String)
