package unnamed;

import com.valdera.zero.controller.PublicationsAdapter;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.valdera.zero.R;
import com.valdera.zero.model.FirebaseComment;
import com.valdera.zero.model.FirebaseUserConversation;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.text.StringsKt;

/**
 * Click handler shared by several adapters; kind picks the branch, and item, holder and url hold
 * different types per kind (for kind 1, holder is the duration string).
 */
public final class AudioClickListener implements View.OnClickListener {
    public final byte kind;
    public final RecyclerView.Adapter owner;
    public final Object item;
    public final Object holder;
    public final Object url;

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        Object holderObject = this.holder;
        Object itemObject = this.item;
        RecyclerView.Adapter owner = this.owner;
        Object urlObject = this.url;
        switch (kind) {
            case 0:
                /*
                CommentAdapter commentAdapter = (CommentAdapter) owner;
                FirebaseComment comment = (FirebaseComment) itemObject;
                CommentViewHolder commentViewHolder = (CommentViewHolder) holderObject;
                TextView audioLabel = commentViewHolder.audioLabel;
                AppCompatImageView audioPlayButton = commentViewHolder.audioPlayButton;
                String audioUrl = (String) urlObject;
                // A second tap on the comment that already owns the player toggles pause and
                // resume instead of loading the audio again.
                if (Intrinsics.areEqual(commentAdapter.playingCommentId, comment.getCommentID())) {
                    MediaPlayer player = commentAdapter.player;
                    if (player != null) {
                        try {
                            if (player.isPlaying()) {
                                player.pause();
                                audioPlayButton.setImageResource(R.drawable.baseline_play_circle_24);
                            } else {
                                player.start();
                                audioPlayButton.setImageResource(R.drawable.baseline_pause_circle_24);
                                String commentID = comment.getCommentID();
                                // Pending callbacks are cleared before posting the progress task,
                                // so only one copy runs after a resume.
                                commentAdapter.mainHandler.removeCallbacksAndMessages(null);
                                commentAdapter.mainHandler.post(new MultiTask(commentAdapter, commentID, commentViewHolder, (byte) 0));
                            }
                            return;
                        } catch (Exception ignored) {
                            // On any player failure the player is released, so the next tap goes
                            // through the fresh-load path below.
                            commentAdapter.releasePlayer();
                            return;
                        }
                    }
                }
                // Any other comment's playback is stopped first, so at most one comment player
                // exists in this adapter.
                commentAdapter.releasePlayer();
                audioLabel.setText("Loading...");
                try {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
                    mediaPlayer.setDataSource(commentAdapter.context, Uri.parse(audioUrl));
                    mediaPlayer.setOnPreparedListener(new AudioPreparedListener(commentAdapter, comment, commentViewHolder, (byte) 0));
                    mediaPlayer.setOnCompletionListener(new AudioCompletionListener(commentViewHolder, commentAdapter, (byte) 0));
                    mediaPlayer.setOnErrorListener(new AudioErrorListener(commentViewHolder, commentAdapter, (byte) 0));
                    mediaPlayer.prepareAsync();
                    // The player and comment id are stored only after prepareAsync returned
                    // without throwing, so a later tap on the same comment takes the toggle path.
                    commentAdapter.player = mediaPlayer;
                    commentAdapter.playingCommentId = comment.getCommentID();
                    return;
                } catch (Exception ignored) {
                    // Restores the idle label replacing "Loading..." when the player could not be
                    // set up.
                    audioLabel.setText("\ud83c\udfb5 Audio");
                    commentAdapter.releasePlayer();
                    return;
                }
                */
                throw new UnsupportedOperationException(); // another version's branch (CommentAdapter.kt plays comment audio itself); nothing constructs kind 0
            case 1:
                // Does no playback itself; it forwards the message, URL and duration to the
                // adapter's callback.
                ConversationAdapter conversationAdapter = (ConversationAdapter) owner;
                FirebaseUserConversation message = (FirebaseUserConversation) itemObject;
                String audioUrl2 = (String) urlObject;
                String audioDuration = (String) holderObject;
                conversationAdapter.onOptionsClick.invoke(message, audioUrl2, audioDuration);
                return;
            case 2:
                /*
                TrackListAdapter trackListAdapter = (TrackListAdapter) owner;
                PlaybackHandle playbackHandle = (PlaybackHandle) itemObject;
                TrackGroupInfo group = (TrackGroupInfo) holderObject;
                TrackItem trackItem = (TrackItem) urlObject;
                PlaybackEngine engine = (PlaybackEngine) playbackHandle;
                // When the engine does not allow this command, the click changes nothing and the
                // popup stays open.
                if (!engine.isCommandAvailable(29)) {
                    return;
                }
                TrackParameters parameters = engine.getTrackParameters();
                TrackParametersBuilder parametersBuilder = new TrackParametersBuilder(parameters);
                TrackOverride override = new TrackOverride(group, ListFactory.of(trackItem.position));
                TrackGroupInfo overrideGroup = override.group;
                // Existing overrides of the same track type are cleared, so the chosen track is
                // the only override for that type.
                parametersBuilder.clearOverridesOfType(overrideGroup.type);
                parametersBuilder.overrides.put(overrideGroup, override);
                // Enables the track type in case it was disabled, otherwise the override would
                // have no effect.
                parametersBuilder.enableTrackType(trackItem.entry.trackGroup.type);
                engine.setTrackParameters(new TrackParameters(parametersBuilder));
                String label = trackItem.label;
                switch (trackListAdapter.variant) {
                    case 0:
                        // Only variant 0 writes the chosen label into summary slot 1; other
                        // variants leave the menu text unchanged.
                        trackListAdapter.controller.menuAdapter.summaries[1] = label;
                        break;
                    default:
                        break;
                }
                trackListAdapter.host.popup.dismiss();
                return;
                */
                throw new UnsupportedOperationException(); // media3 internals, not on the class path; nothing constructs kind 2
            default:
                /*
                PublicationsAdapter publicationsAdapter = (PublicationsAdapter) owner;
                PostViewHolder postViewHolder = (PostViewHolder) itemObject;
                TaskRunner2 taskRunner2 = (TaskRunner2) holderObject;
                String audioUrl3 = (String) urlObject;
                // A blank URL shows a toast and creates no player.
                if (StringsKt.isBlank(audioUrl3)) {
                    publicationsAdapter.showToast("Audio unavailable");
                    return;
                }
                MediaPlayer mediaPlayer2 = postViewHolder.mediaPlayer;
                View view = postViewHolder.loadingIndicator;
                View view2 = postViewHolder.seekBar;
                // An existing player marked as playing is toggled; pausing also removes the
                // progress runnable from the seek bar, and resuming posts it again.
                if (mediaPlayer2 != null && postViewHolder.isPlaying) {
                    if (mediaPlayer2.isPlaying()) {
                        mediaPlayer2.pause();
                        view2.removeCallbacks(taskRunner2);
                        return;
                    }
                    try {
                        mediaPlayer2.start();
                        publicationsAdapter.onShareClick.invoke(mediaPlayer2);
                        view2.post(taskRunner2);
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                // The flag is set before preparing, so repeated taps while a load is pending do
                // not start a second one; it is reset on failure.
                if (postViewHolder.isPrepared) {
                    return;
                }
                postViewHolder.isPrepared = true;
                // 0 is View.VISIBLE; the indicator stays visible while preparing.
                view.setVisibility(0);
                try {
                    MediaPlayer mediaPlayer3 = postViewHolder.mediaPlayer;
                    if (mediaPlayer3 != null) {
                        // The previous player is released before being replaced, so its resources
                        // are not left held.
                        mediaPlayer3.release();
                    }
                    MediaPlayer mediaPlayer4 = new MediaPlayer();
                    postViewHolder.mediaPlayer = mediaPlayer4;
                    mediaPlayer4.setOnPreparedListener(new AudioPreparedListener(postViewHolder, publicationsAdapter, taskRunner2, (byte) 2));
                    mediaPlayer4.setOnCompletionListener(new AudioCompletionListener(postViewHolder, taskRunner2, (byte) 3));
                    mediaPlayer4.setOnErrorListener(new MediaErrorHandler(postViewHolder));
                    mediaPlayer4.setDataSource(publicationsAdapter.user, Uri.parse(audioUrl3));
                    mediaPlayer4.prepareAsync();
                    return;
                } catch (Exception ignored) {
                    postViewHolder.isPrepared = false;
                    postViewHolder.isPlaying = false;
                    // 8 is View.GONE; hides the indicator when setup throws.
                    view.setVisibility(8);
                    return;
                }
                */
                throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 3
        }
    }

    /**
     * Kind 3 reaches the default branch of onClick.
     */
    public AudioClickListener(String url, PublicationsAdapter publicationsAdapter, PostViewHolder postViewHolder, TaskRunner2 taskRunner2) {
        this.kind = (byte) 3;
        this.owner = publicationsAdapter;
        this.item = postViewHolder;
        this.holder = taskRunner2;
        this.url = url;
    }

    public AudioClickListener(RecyclerView.Adapter recyclerAdapter, Object item, Object holder, Object url, byte kind) {
        this.kind = kind;
        this.owner = recyclerAdapter;
        this.item = item;
        this.holder = holder;
        this.url = url;
    }

    public AudioClickListener(ConversationAdapter conversationAdapter, FirebaseUserConversation firebaseUserConversation, String url, String holder) {
        this.kind = (byte) 1;
        this.owner = conversationAdapter;
        this.item = firebaseUserConversation;
        this.url = url;
        this.holder = holder;
    }
}
