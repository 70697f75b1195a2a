/*
 * Runs UI error reporting for the Videos screen as a coroutine body, with two modes chosen by the
 * byte. Mode 0 hides the spinner, shows a long toast about a failed live publish and clears the
 * live-publishing state. The other mode shows a long toast about a fetch failure and logs the
 * exception. create copies the screen, error and mode into a fresh instance, and invoke runs that
 * instance at once.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.valdera.zero.view.Videos;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class VideosErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte mode;
    public final Videos videos;
    public final Exception error;

    public VideosErrorHandler(Videos videos, Exception exc, Continuation continuation, byte mode) {
        super(2, continuation);
        this.mode = mode;
        this.videos = videos;
        this.error = exc;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        byte mode = this.mode;
        Exception exc = this.error;
        Videos videos = this.videos;
        switch (mode) {
            case 0:
                return new VideosErrorHandler(videos, exc, continuation, (byte) 0);
            default:
                return new VideosErrorHandler(videos, exc, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                ((VideosErrorHandler) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(unit);
                // Mode 0 discards invokeSuspend's result and returns Unit; the other mode returns
                // that result, which is the boxed Log.e value.
                return unit;
            default:
                return ((VideosErrorHandler) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte mode = this.mode;
        switch (mode) {
            case 0:
                // Rethrows if the resumed result holds a failure, before any UI work happens.
                ResultKt.throwOnFailure(result);
                Videos videos = this.videos;
                View spinner = videos.spinner;
                if (spinner != null) {
                    // 8 is View.GONE, so the spinner also gives up its layout space; the 1 passed
                    // to the toast is Toast.LENGTH_LONG.
                    spinner.setVisibility(8);
                    Toast.makeText(videos, "Failed to publish live video: " + this.error.getMessage(), 1).show();
                    videos.setLivePublishing(false);
                    return Unit.INSTANCE;
                }
                // Reached only when the spinner property is unset; this throws, and no toast is
                // shown.
                Intrinsics.throwUninitializedPropertyAccessException("spinner");
                throw null;
            default:
                ResultKt.throwOnFailure(result);
                Videos fetchVideos = this.videos;
                Throwable th = this.error;
                String message = th.getMessage();
                // Shows a long toast built from the exception message, which may print as null
                // when the exception has none.
                Toast.makeText(fetchVideos, "CRASH during fetch: " + message, 1).show();
                // Log.e returns the number of bytes written, and that count is boxed as this
                // mode's result.
                return new Integer(Log.e("VideosFetch", "Fetch Crash", th));
        }
    }
}
