package unnamed

import android.view.View
import com.valdera.zero.view.Videos

/**
 * The attach controls of a video's comments panel. Built with the panel (kind 0) the attach button
 * opens the file picker for that video; kind 1 (the attachment label) and kind 2 (the close
 * button) remove the picked file from the panel and delete it.
 */
class AttachmentClickListener(
    private val videos: Videos,
    private val panel: View,
    private val videoId: String,
    private val kind: Int
) : View.OnClickListener {

    constructor(videos: Videos, videoId: String, container: View) : this(videos, container, videoId, 0)

    override fun onClick(view: View?) {
        if (kind == 0) {
            videos.commentTarget = CommentTarget(panel, videoId)
            videos.attachmentPickerLauncher.launch("*/*")
            return
        }
        videos.clearAttachmentView(panel, videoId, true)
    }
}
