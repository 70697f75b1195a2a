package unnamed;

import com.valdera.zero.view.Videos;

/**
 * A change the video service reports, applied on the Videos screen's UI thread: kind 2 shows
 * whether the engine now plays on the play/pause button.
 */
public final class ActivityAction implements Runnable {
    public final Object owner;
    public final boolean flag;
    public final byte kind;

    public ActivityAction(Object owner, boolean flag, byte kind) {
        this.owner = owner;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Videos videos = (Videos) this.owner;
        videos.updatePlayPauseIcon(this.flag);
    }
}
