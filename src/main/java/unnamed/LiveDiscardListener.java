package unnamed;

import android.content.DialogInterface;

import com.valdera.zero.view.Videos;

/** "Discard" of the end-of-stream dialog (kind 1): the stream and its recording are deleted. */
public final class LiveDiscardListener implements DialogInterface.OnClickListener {
    public final Videos videos;
    public final byte kind;

    public LiveDiscardListener(Videos videos, byte kind) {
        this.videos = videos;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.videos.endLiveStream(true);
    }
}
