package unnamed;

import android.os.Binder;

import com.valdera.zero.utils.MusicService;

/**
 * The binder MusicService hands to bound activities; it gives them the service itself.
 */
public final class MusicBinder extends Binder {
    public final MusicService service;

    public MusicBinder(MusicService service) {
        this.service = service;
    }
}
