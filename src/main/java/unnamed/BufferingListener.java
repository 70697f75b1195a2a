/*
 * Turns MediaPlayer info events into UI updates for one of three targets chosen by kind. Kinds 0
 * and 1 treat binding as one of two post view holders and toggle a loading indicator and a
 * thumbnail. Any other kind treats binding as a video player controller and forwards buffering
 * start and end to its optional callbacks. The kind must match the binding's real type, because
 * onInfo casts without checking.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

public final class BufferingListener implements MediaPlayer.OnInfoListener {
    public final byte kind;
    public final Object binding;

    public BufferingListener(Object binding, byte kind) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (this.kind) {
            case 0:
                return handleOnInfo((PostViewHolder) binding, what);

            case 1:
                return handleOnInfo((PostViewHolder2) binding, what);

            default:
                return handleOnInfo((VideoPlayerController) binding, what);
        }
    }

    /**
     * Buffering start runs tertiaryCallback and buffering end runs quaternaryCallback, each only
     * when set; every info code, handled or not, returns true, so the player treats it as handled.
     */
    private boolean handleOnInfo(VideoPlayerController controller, int whatInfo) {
        VideoControlTask callback;

        switch (whatInfo) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                callback = controller.tertiaryCallback;
                if (callback != null) {
                    callback.invoke();
                }
                break;

            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                callback = controller.quaternaryCallback;
                if (callback != null) {
                    callback.invoke();
                }
                break;
        }

        return true;
    }

    private boolean handleOnInfo(PostViewHolder binding, int whatInfo) {
        PostViewHolder binding1 = binding;

        View loadingIndicator = binding1.loadingIndicator;

        View thumbnail = binding1.videoThumbnail;
        switch (whatInfo) {
            // Code 3 hides the thumbnail, which may be absent, and the indicator; 701 shows the
            // indicator and 702 hides it, matching the buffering start and end constants used
            // above.
            case 3:
                if (thumbnail != null) {
                    thumbnail.setVisibility(View.GONE);
                }
                loadingIndicator.setVisibility(View.GONE);
                break;
            case 701:
                loadingIndicator.setVisibility(View.VISIBLE);
                break;
            case 702:
                loadingIndicator.setVisibility(View.GONE);
                break;
            // Any other code returns false, telling MediaPlayer the event was not handled here;
            // the second holder below follows the same rules using feedsLoadingIndicator.
            default:
                return false;
        }
        return true;
    }

    private boolean handleOnInfo(PostViewHolder2 binding, int whatInfo) {
        PostViewHolder2 binding1 = binding;

        View loadingIndicator = binding1.feedsLoadingIndicator;
        View thumbnail = binding1.videoThumbnail;
        switch (whatInfo) {
            case 3:
                if (thumbnail != null) {
                    thumbnail.setVisibility(View.GONE);
                }
                loadingIndicator.setVisibility(View.GONE);
                break;
            case 701:
                loadingIndicator.setVisibility(View.VISIBLE);
                break;
            case 702:
                loadingIndicator.setVisibility(View.GONE);
                break;
            default:
                return false;
        }
        return true;
    }
}
