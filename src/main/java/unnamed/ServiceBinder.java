package unnamed;

import android.os.Binder;

import com.valdera.zero.utils.VideoService;

/**
 * The binder VideoService hands to bound activities; it gives them the service itself.
 */
public final class ServiceBinder extends Binder {
    public final VideoService service;

    public ServiceBinder(VideoService service) {
        this.service = service;
    }
}
