package unnamed;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valdera.zero.view.Videos;

/**
 * A step of the Videos screen run on the UI thread, picked by kind. Kinds 4 to 7 end a failed
 * video download (TaggedHolder kind 19): 4 an unsuccessful response, 5 a body too small to be a
 * video, 6 a failed write and 7 a failed call. Each hides the loading spinner, which the finished
 * download (SwitchRunnable2 kind 22) hides as well, and says that the download failed.
 */
public final class VideosUiTask implements Runnable {
    public final Videos videos;
    public final byte kind;

    public VideosUiTask(Videos videos, byte kind) {
        this.videos = videos;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
            case 5:
            case 6:
            case 7:
                // 8 is View.GONE.
                this.videos.spinner.setVisibility(8);
                new MaterialAlertDialogBuilder(this.videos)
                        .setTitle("Confirmation")
                        .setMessage("Download failed.")
                        .setNeutralButton("Ok", null)
                        .show();
                return;
            default:
                return;
        }
    }
}
