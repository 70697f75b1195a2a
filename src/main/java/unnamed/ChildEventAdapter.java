package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.valdera.zero.view.Music;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The listener side of a live radio's microphone layer. The host (AudioRecorder) pushes each chunk
 * under live_radios/<id>/mic_live_chunks as "data" (base64 16-bit mono PCM at half the recording
 * rate) and "ts" (when it was recorded). Each new chunk is written to the listener's AudioTrack
 * (ActionCoroutine kind 22); a chunk not newer than the last one played is dropped.
 */
public final class ChildEventAdapter implements ChildEventListener {
    public final Object music;

    public ChildEventAdapter(Object music) {
        this.music = music;
    }

    @Override
    public final void onChildAdded(DataSnapshot snapshot, String previousChildName) {
        Music music = (Music) this.music;
        String data = snapshot.child("data").getValue(String.class);
        if (data == null || data.isEmpty()) {
            return;
        }
        Object tsValue = snapshot.child("ts").getValue();
        long ts = tsValue instanceof Number ? ((Number) tsValue).longValue() : System.currentTimeMillis();
        if (ts <= music.lastChunkTimestamp) {
            return;
        }
        music.lastChunkTimestamp = ts;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(music), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ActionCoroutine(data, music, null, (byte) 22));
    }

    @Override
    public final void onChildChanged(DataSnapshot snapshot, String previousChildName) {
    }

    @Override
    public final void onChildRemoved(DataSnapshot snapshot) {
    }

    @Override
    public final void onChildMoved(DataSnapshot snapshot, String previousChildName) {
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
