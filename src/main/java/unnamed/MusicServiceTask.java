/*
 * Function0 that acts on a MusicService chosen by mode. Mode 0 refreshes the notification and then
 * runs the optional state listener. Any other mode advances with playNext. Every path returns
 * Unit.
 */
package unnamed;

import com.valdera.zero.utils.MusicService;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MusicServiceTask implements Function0 {
    public final MusicService service;
    public final byte mode;

    public MusicServiceTask(MusicService service, byte mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        MusicService service = this.service;
        switch (mode) {
            case 0: {
                int flags = MusicService.defaultFlags;
                service.updateNotification();
                Function0 listener = service.stateListener;
                // The listener field may be null. In that case only the notification is refreshed.
                if (listener != null) {
                    listener.invoke();
                }
                return unit;
            }
            default: {
            }
        }
        int flags = MusicService.defaultFlags;
        service.playNext();
        return unit;
    }
}
