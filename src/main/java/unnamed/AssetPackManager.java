/*
 * Holds the storage, downloader, state repository and extractor factory for asset packs, and
 * toggles the paused flag on the shared SessionManager. setPaused records whether a session is
 * current, then sets the flag and calls update under the repository lock. When pausing with no
 * current session, it also queues a task on the extractor's executor.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class AssetPackManager {

    public static final HashParams LOGGER;

    public final StorageStore storage;
    public final Factory downloader;
    public final SessionManager stateRepository;
    public final Factory extractor;

    public AssetPackManager(
            StorageStore storage,
            Factory downloader,
            SessionManager stateRepository,
            Factory extractor) {
        new Handler(Looper.getMainLooper());
        this.storage = storage;
        this.downloader = downloader;
        this.stateRepository = stateRepository;
        this.extractor = extractor;
    }

    static {
        LOGGER = new HashParams("AssetPackManager");
    }

    public final void setPaused(boolean paused) {
        SessionManager stateRepository = this.stateRepository;
        boolean hadActiveTransaction;

        // hadActiveTransaction is captured in its own locked block before the flag changes, so the
        // decision below uses the state from before update ran.
        synchronized (stateRepository) {
            hadActiveTransaction = stateRepository.current != null;
        }

        synchronized (stateRepository) {
            stateRepository.paused = paused;
            stateRepository.update();
        }

        // Only pausing while no session was current queues the extractor task; resuming never
        // does.
        if (paused && !hadActiveTransaction) {
            ((Executor) extractor.get()).execute(new TaskRunner2(this, (byte) 10));
        }
    }
}
