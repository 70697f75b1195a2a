package unnamed

import android.util.Log

/**
 * Kind 16: told by the SOS voice recording (SuspendTask kind 19) when a clip could not be
 * recorded or uploaded; the error is logged and the recording goes on with the next clip.
 */
class SelectorLambda(@JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? {
        Log.e("ActivityMenuController", "SOS voice record failed: " + (error as Throwable?)?.message)
        return Unit
    }
}
