package unnamed

import com.valdera.zero.utils.CameraPermissionHandler
import com.valdera.zero.utils.VideoRecorderPermissionHandler
import com.valdera.zero.utils.VoiceRecorderPermissionHandler

// The Videos screen names these helpers differently from the classes that do the work; one thing,
// one class, under both names.

/** The saved logins of the device (kind 2: the login logs), as the other screens use it. */
typealias LoginRepositoryHolder = TypedHolder3

/** The clip callbacks of the Videos screen, by kind. */
typealias VideosCallback = VideoClipHandler

/** Play/pause and select-and-play of a short clip with its row's views. */
typealias ShortVideoCallback = VideoActionHandler

/** A tap, long tap or menu on a video row, by kind. */
typealias VideoItemCallback = VideoClipCallback

/** A file picked for a comment and waiting to be sent. */
typealias PendingAttachment = PendingVideoCommentAttachment

/** The microphone permission of a recorded voice comment. */
typealias AudioPicker = VoiceRecorderPermissionHandler

/** The storage permission of a document picked for a comment. */
typealias DocumentPicker = CameraPermissionHandler

/** The camera permission of the live studio. */
typealias ViewHelper = VideoRecorderPermissionHandler

/** Turns the full-screen video with the device while the long video fills the screen. */
typealias FullScreenOrientationListener = VideoOrientationListener

/** The search results list of the Videos screen. */
typealias SearchAdapterHolder = com.valdera.zero.controller.VideoSearchResultsAdapter

/** The stored comments of a video, merged into its open comments panel (ScopedInvoker's comment kind). */
typealias CommentSnapshotObserver = ScopedInvoker
