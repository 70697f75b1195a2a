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

/**
 * Starts a live stream: publishes a feed post, writes the live_streams entry, restarts the session
 * and capture jobs, then wires the comment views.
 */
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
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, so landscape streams are filed as
        // "long" and portrait or undefined ones as "short".
        String category = this.videos.getResources().getConfiguration().orientation == 2 ? "long" : "short";
        // one timestamp is shared by the publication and the live stream entry
        long timestamp = System.currentTimeMillis();

        this.videos.startLiveAudio(liveStreamId, true);

        // The post reuses the live stream id as its publication id and marks its content with
        // "LIVE_STREAM:" plus that id. Counters start at 0 and campaign fields stay empty. Only
        // this title gets a prefix; the live_streams entry keeps the plain title.
        LinkedHashMap<String, Object> postData = th3.p1(new qa4[]{
            new qa4("publicationID", liveStreamId),
            new qa4("authorID", this.videos.currentLogin.getId()),
            new qa4("accountHandler", this.videos.currentLogin.getSubDomain()),
            new qa4("name", this.videos.currentLogin.getName()),
            new qa4("surname", this.videos.currentLogin.getSurname()),
            new qa4("sex", this.videos.currentLogin.getSex()),
            new qa4("profileImage", this.videos.currentLogin.getProfileImage()),
            new qa4("accountType", this.videos.currentLogin.getAccountType()),
            new qa4("likesCount", 0),
            new qa4("dislikesCount", 0),
            new qa4("sharesCount", 0),
            new qa4("commentsCount", 0),
            new qa4("publicationType", "video"),
            new qa4("content", "LIVE_STREAM:" + liveStreamId),
            new qa4("category", category),
            new qa4("title", "\uD83D\uDD34 LIVE: ".concat(this.liveStreamTitle)),
            new qa4("description", this.liveStreamDescription),
            new qa4("thumbnail", this.videos.currentLogin.getProfileImage()),
            new qa4("subtitles", ""),
            new qa4("songAlbumArt", ""),
            new qa4("artistName", ""),
            new qa4("songGenre", ""),
            new qa4("songLyrics", ""),
            new qa4("timestamp", Long.valueOf(timestamp)),
            new qa4("dailyBudget", Double.valueOf(0.0d)),
            new qa4("campaignDurationStarts", ""),
            new qa4("campaignDurationEnds", ""),
            new qa4("targetGeographicalArea", this.videos.currentLogin.getCountry()),
            new qa4("sponsored", false),
            new qa4("views", 0),
            new qa4("link", "")
        });

        // The post and the live_streams entry share id, author, category and timestamp, so the two
        // records can be matched.
        w31.T(ld5.q(this.videos), null,
            new ShareCoroutine(this.videos, this.liveStreamTitle, liveStreamId, category, postData, null), 3);

        // The entry lives at live_streams/<id>, and setValue replaces whatever that node held,
        // including an entry from an earlier stream with the same id.
        DatabaseReference liveRef = FirebaseDatabase.getInstance().getReference("live_streams").child(liveStreamId);
        Map<String, Object> liveData = th3.o1(new qa4[]{
            new qa4("publicationID", liveStreamId),
            new qa4("authorID", this.videos.currentLogin.getId()),
            new qa4("artist", this.videos.currentLogin.getSubDomain()),
            new qa4("name", this.videos.currentLogin.getName()),
            new qa4("surname", this.videos.currentLogin.getSurname()),
            new qa4("profileImage", this.videos.currentLogin.getProfileImage()),
            new qa4("title", this.liveStreamTitle),
            new qa4("description", this.liveStreamDescription),
            new qa4("category", category),
            new qa4("status", "LIVE"),
            new qa4("timestamp", Long.valueOf(timestamp))
        });
        liveRef.setValue(liveData);

        // Before each job is replaced, any job still stored in that field is cancelled, so a
        // restart leaves only the new one in the field.
        this.videos.lastBufferedPosition = 0;
        mw2 asyncResult = this.videos.liveSessionJob;
        if (asyncResult != null) {
            asyncResult.cancel(null);
        }
        this.videos.liveSessionJob = w31.T(ld5.q(this.videos),
            null, new SuspendTaskLambda(this.videos, this.currentLiveStreamDescriptionTextView, null, (byte) 15), 3);

        mw2 asyncResult2 = this.videos.liveCaptureJob;
        if (asyncResult2 != null) {
            asyncResult2.cancel(null);
        }
        Videos videos = this.videos;
        // The capture job gets liveRef and category, so whatever it records goes to the same entry
        // written above.
        this.videos.liveCaptureJob = w31.T(ld5.q(videos),
            be1.a, new CoroutineTask(videos, liveRef, category, null), 2);

        // Comments are wired last, after the live entry has been written.
        this.videos.setupLiveStreamComments(liveStreamId, this.commentsRecyclerView, this.editTextWriteMessage, this.sendMessageButton);
    }
}
