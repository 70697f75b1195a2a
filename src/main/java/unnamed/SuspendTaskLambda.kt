package unnamed

import com.google.android.material.textview.MaterialTextView
import com.valdera.zero.view.Videos
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation

/**
 * A suspend task picked by kind; first, second and third are cast to what the kind expects.
 * Kind 15 is the live status ticker of a stream's host (LiveStreamStarter): first is the Videos
 * screen and second the live studio's status text, which shows the time on air once a second
 * while the screen hosts the stream.
 */
class SuspendTaskLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Byte) :
        this(first, second, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 15) {
            tickLiveStatus(scope, first as Videos, second as MaterialTextView)
        }
    }

    private suspend fun tickLiveStatus(scope: CoroutineScope, videos: Videos, status: MaterialTextView) {
        val startedAt = System.currentTimeMillis()
        while (scope.isActive && videos.isLiveHost) {
            val seconds = (System.currentTimeMillis() - startedAt) / 1000
            status.text = String.format(
                Locale.ROOT, "\uD83D\uDD34 LIVE \u2022 %02d:%02d",
                seconds / 60, seconds % 60
            )
            delay(1000)
        }
    }
}
