package unnamed;

import com.valdera.zero.utils.VideoService;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The four player callbacks that VideoService hands to its VideoPlayerController, chosen by kind:
 * 0 prepared, 1 completed, 2 buffering started and 3 buffering ended. Like MusicServiceTask for
 * the song player, a prepared clip refreshes the notification and tells the listener, and a
 * finished clip moves on to the next one.
 */
public final class VideoControlTask implements Function0 {
    public final VideoService service;
    public final byte kind;

    public VideoControlTask(VideoService service, byte kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        VideoService service = this.service;
        switch (this.kind) {
            case 0: {
                service.updateNotification();
                // The listener is optional; when null only the notification is updated.
                if (service.playerCallback != null) {
                    service.playerCallback.invoke();
                }
                return unit;
            }
            case 1:
                service.playNext();
                return unit;
            default: {
                // Buffering start and end change no player state here; the listener re-reads it.
                if (service.playerCallback != null) {
                    service.playerCallback.invoke();
                }
                return unit;
            }
        }
    }
}
