package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.valdera.zero.databinding.ItemConversationBinding;

import kotlinx.coroutines.Job;

/**
 * One chat row of the User screen (R.layout.item_conversation), held by ConversationAdapter. The
 * row's views come from the view binding; the mutable fields are the row's own state: the status
 * the traffic lights show, whether a long text is expanded, the job that fills the text, and the
 * labels of the row's options dialog.
 */
public final class ChatBinding extends RecyclerView.ViewHolder {
    public final ItemConversationBinding views;
    /** The lock of the "convert to publication" card: closed while the chat is private. */
    public final ImageView lockIcon;
    /** The quoted message's preview; its tag is the quoted message id it was filled for. */
    public final TextView preview;
    public final TextView messageText;
    public final PlayerView playerView;
    public final ImageView playButton;
    /** The audio seek bar, which also shows the playback progress. */
    public final ProgressBar progressBar;
    /** The audio label, which shows "position / duration" while the audio plays. */
    public final TextView timeText;
    /** The row's loading bar, under the name the chat image listener hides it by. */
    public final ProgressBar loadingProgressbar;
    /** The quoted message's preview (the same view as preview), as QuotedMessageListener names it. */
    public final TextView quotedMessageID;

    public String status;
    public boolean expanded;
    public Job job;
    public String[] options;

    public ChatBinding(ItemConversationBinding views) {
        super(views.getRoot());
        this.views = views;
        this.lockIcon = views.convertToPublicationImage;
        this.preview = views.quotedConversation;
        this.messageText = views.messageTypeText;
        this.playerView = views.videoView;
        this.playButton = views.videoPlayButton;
        this.progressBar = views.audioSeekBar;
        this.timeText = views.audioName;
        this.loadingProgressbar = views.userLoadingProgressbar;
        this.quotedMessageID = views.quotedConversation;
        this.status = "";
        this.options = new String[0];
    }
}
