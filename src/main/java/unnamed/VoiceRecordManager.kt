package unnamed

import android.app.Activity
import android.media.MediaRecorder
import com.google.firebase.storage.StorageReference
import com.valdera.zero.model.LoginData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The SOS alert's voice recording (built once by TaggedLambda kind 21 and kept by the top-bar
 * menu): the screen, the logged-in user, the "voiceRecords" storage folder, a background scope
 * with a supervisor job, the download addresses of the clips recorded so far, and, while it
 * records, the recording job (LambdaWrapper kind 22) and its recorder.
 */
class VoiceRecordManager(@JvmField val kind: Byte) {
    @JvmField
    var activity: Activity? = null
    @JvmField
    var loginData: LoginData? = null
    @JvmField
    var storageReference: StorageReference? = null
    @JvmField
    var scope: CoroutineScope? = null
    @JvmField
    var records: ArrayList<Any?>? = null
    @JvmField
    var job: Job? = null
    @JvmField
    var recorder: MediaRecorder? = null
}
