/*
 * Runnable that hands its song list to the music view's refreshComments. Mode 0 and every other
 * mode make the same call, so the mode does not change behavior.
 */
package unnamed;

import com.valdera.zero.view.Music;

import java.util.ArrayList;

public final class MusicListRunnable implements Runnable {
    public final Music music;
    public final ArrayList songs;
    public final byte mode;

    public MusicListRunnable(Music music, ArrayList songs, byte mode) {
        this.mode = mode;
        this.music = music;
        this.songs = songs;
    }

    @Override
    public final void run() {
        // Mode 0 returns from inside the switch; any other mode falls through to the identical
        // call below.
        switch (this.mode) {
            case 0: {
                Music target = this.music;
                ArrayList list = this.songs;
                target.refreshComments(list);
                return;
            }
            default: {
            }
        }
        Music target = this.music;
        ArrayList list = this.songs;
        target.refreshComments(list);
    }
}
