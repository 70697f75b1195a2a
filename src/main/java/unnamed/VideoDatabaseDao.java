package unnamed;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.valdera.zero.view.Music;

/**
 * Watches a live radio's live_radios/<id> entry while the Music screen listens to it (kind 13,
 * the only kind used). Once the entry is gone, ENDED or past its hour, the radio leaves the song
 * list and the listener's playback stops (LyricsTask kind 0 tells the user).
 */
public final class VideoDatabaseDao implements ValueEventListener {
    public final Object owner;
    public final String radioId;
    public final byte kind;

    public VideoDatabaseDao(Object owner, String radioId, byte kind) {
        this.owner = owner;
        this.radioId = radioId;
        this.kind = kind;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        Music music = (Music) this.owner;
        if (!snapshot.exists() || !music.isLiveRadioActive(snapshot)) {
            String id = this.radioId;
            music.runOnUiThread(() -> music.removeLiveRadio(id));
            music.runOnUiThread(new LyricsTask(music, id, (byte) 0));
        }
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
