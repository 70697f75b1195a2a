/*
 * Starts a live broadcast from the Videos screen. It starts live audio, publishes a feed entry
 * through ShareCoroutine, and writes a live_streams record to Firebase Realtime Database. It then
 * restarts the status and upload jobs tracked on Videos and wires up comments. Every step uses the
 * same liveStreamId and one orientation-derived category, so the publication and the live entry
 * agree. All coroutines run in the Videos lifecycle scope, and only the upload job uses the IO
 * dispatcher.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.valdera.zero.view.Videos;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Pair;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function2;

public final class LiveStreamStarter implements Runnable {
    public final RecyclerView commentsRecyclerView;
    public final MaterialTextView currentLiveStreamDescriptionTextView;
    public final TextInputEditText editTextWriteMessage;
    public final String liveStreamDescription;
    public final String liveStreamTitle;
    public final MaterialButton sendMessageButton;
    public final Videos videos;

    public LiveStreamStarter(Videos videos, String liveStreamTitle, String liveStreamDescription, MaterialTextView currentLiveStreamDescriptionTextView, RecyclerView commentsRecyclerView, TextInputEditText editTextWriteMessage, MaterialButton sendMessageButton) {
        this.videos = videos;
        this.liveStreamTitle = liveStreamTitle;
        this.liveStreamDescription = liveStreamDescription;
        this.currentLiveStreamDescriptionTextView = currentLiveStreamDescriptionTextView;
        this.commentsRecyclerView = commentsRecyclerView;
        this.editTextWriteMessage = editTextWriteMessage;
        this.sendMessageButton = sendMessageButton;
    }

    @Override
    public final void run() {
        String liveStreamId = this.videos.currentLiveStreamId;
        // Configuration orientation 2 is landscape, which tags the stream as long. Any other value
        // gives short.
        String category = this.videos.getResources().getConfiguration().orientation == 2 ? "long" : "short";
        // one timestamp is shared by the publication and the live stream entry
        long timestamp = System.currentTimeMillis();

        // Audio starts before any record is written, using the same id as both records.
        this.videos.startLiveAudio(liveStreamId, true);

        // LinkedHashMap keeps this insertion order. The entry starts with zero counters, empty
        // music and campaign fields, and sponsored false. It reuses the author's profile image as
        // the thumbnail. content carries the LIVE_STREAM: prefix plus the id, and the title gets a
        // fixed prefix the live entry's title lacks.
        LinkedHashMap<String, Object> postData = MapsKt.linkedMapOf(new Pair[]{
            new Pair("publicationID", liveStreamId),
            new Pair("authorID", this.videos.currentLogin.getId()),
            new Pair("accountHandler", this.videos.currentLogin.getSubDomain()),
            new Pair("name", this.videos.currentLogin.getName()),
            new Pair("surname", this.videos.currentLogin.getSurname()),
            new Pair("sex", this.videos.currentLogin.getSex()),
            new Pair("profileImage", this.videos.currentLogin.getProfileImage()),
            new Pair("accountType", this.videos.currentLogin.getAccountType()),
            new Pair("likesCount", 0),
            new Pair("dislikesCount", 0),
            new Pair("sharesCount", 0),
            new Pair("commentsCount", 0),
            new Pair("publicationType", "video"),
            new Pair("content", "LIVE_STREAM:" + liveStreamId),
            new Pair("category", category),
            new Pair("title", "\uD83D\uDD34 LIVE: ".concat(this.liveStreamTitle)),
            new Pair("description", this.liveStreamDescription),
            new Pair("thumbnail", this.videos.currentLogin.getProfileImage()),
            new Pair("subtitles", ""),
            new Pair("songAlbumArt", ""),
            new Pair("artistName", ""),
            new Pair("songGenre", ""),
            new Pair("songLyrics", ""),
            new Pair("timestamp", Long.valueOf(timestamp)),
            new Pair("dailyBudget", Double.valueOf(0.0d)),
            new Pair("campaignDurationStarts", ""),
            new Pair("campaignDurationEnds", ""),
            new Pair("targetGeographicalArea", this.videos.currentLogin.getCountry()),
            new Pair("sponsored", false),
            new Pair("views", 0),
            new Pair("link", "")
        });

        // The publication is handed to ShareCoroutine without waiting, so the steps below run
        // before it finishes.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.videos), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            (Function2) new ShareCoroutine(this.videos, this.liveStreamTitle, liveStreamId, category, postData, null));

        // setValue replaces whatever is stored at live_streams/<id> with this map. The call's
        // result is not observed here.
        DatabaseReference liveRef = FirebaseDatabase.getInstance().getReference("live_streams").child(liveStreamId);
        Map<String, Object> liveData = MapsKt.mapOf(new Pair[]{
            new Pair("publicationID", liveStreamId),
            new Pair("authorID", this.videos.currentLogin.getId()),
            new Pair("artist", this.videos.currentLogin.getSubDomain()),
            new Pair("name", this.videos.currentLogin.getName()),
            new Pair("surname", this.videos.currentLogin.getSurname()),
            new Pair("profileImage", this.videos.currentLogin.getProfileImage()),
            new Pair("title", this.liveStreamTitle),
            new Pair("description", this.liveStreamDescription),
            new Pair("category", category),
            new Pair("status", "LIVE"),
            new Pair("timestamp", Long.valueOf(timestamp))
        });
        liveRef.setValue(liveData);

        // Reset before the status and upload jobs are started.
        this.videos.lastBufferedPosition = 0;
        // Any earlier status job is cancelled before it is replaced, so only the newest is
        // tracked. The upload job below follows the same pattern.
        Job asyncResult = this.videos.liveStatusJob;
        if (asyncResult != null) {
            asyncResult.cancel(null);
        }
        this.videos.liveStatusJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.videos),
            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTaskLambda(this.videos, this.currentLiveStreamDescriptionTextView, null, (byte) 15));

        Job asyncResult2 = this.videos.liveUploadJob;
        if (asyncResult2 != null) {
            asyncResult2.cancel(null);
        }
        Videos videos = this.videos;
        // The upload job runs on the IO dispatcher with the same database reference and category.
        this.videos.liveUploadJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(videos),
            Dispatchers.getIO(), CoroutineStart.DEFAULT, new CoroutineTask(videos, liveRef, category, null));

        // Comment wiring comes last and uses the same id as the records above.
        this.videos.setupLiveStreamComments(liveStreamId, this.commentsRecyclerView, this.editTextWriteMessage, this.sendMessageButton);
    }
}
