/*
 * Holds the views of one post row in a RecyclerView, each looked up once by id in the constructor
 * so later code can reach them without searching again. The post content cards, the interaction
 * counters, the comment typing bar, and the promotion and stats panels are all reached through
 * these final fields. Public non-final fields hold per-row state, such as playback flags, the
 * pending comment's text, type and media, the promotion rate and duration cap, and a search query,
 * for code outside the holder to set. The constructor also hides the inline video views and makes
 * them unfocusable.
 */
package unnamed;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.ListenerRegistration;
import com.valdera.zero.R;

import java.io.File;
import java.util.LinkedHashMap;
import com.valdera.zero.utils.KeyboardInputs;

public final class PostViewHolder extends RecyclerView.ViewHolder {

    /**
     * Plain int that starts at 0; nothing in this class updates it.
     */
    public int adapterPosition;
    /**
     * Built in the constructor from the typing layout, its send-message card and the typing edit
     * text.
     */
    public final KeyboardInputs typingController;
    /**
     * Starts as an empty string, and messageType starts as "text", so a new holder begins with a
     * text-type message that has no content.
     */
    public String messageText;
    public String messageType;

    /**
     * All four flags start false by default; this class never changes them.
     */
    public boolean isPlaying, isPrepared, isMuted, isVideoPrepared;
    /**
     * Firestore listener handle, null until assigned; calling remove() on it stops the listener it
     * belongs to.
     */
    public ListenerRegistration commentsListener;


    public CommentAdapter adapter;
    /**
     * Null until another part of the program creates a player for this row.
     */
    public MediaPlayer mediaPlayer;
    public TaskRunner5 mediaController;
    public TaskRunner2 playerState;
    /*
    public FlingJob uploadState;
    */
    // another version's field: its type has no file and nothing reads it
    public ValidatingTextWatcher linkState;
    /*
    public CommentsState commentsState, shareState;
    */
    // another version's fields: their type has no file and nothing reads them
    public File mediaFile;
    /**
     * Set to Uri.EMPTY in the constructor rather than left null.
     */
    public Uri mediaUri;
    public FriendsAdapter viewModel;
    public final MaterialCardView moreCard;
    public final MaterialCardView promotionCard;
    public final ShapeableImageView promoteCloseCard;
    public final MaterialButton promotionButton;
    public final MaterialButton confirmPromotionButton;
    public final MaterialCardView statsCard;
    public final ShapeableImageView statsCloseCard;
    public final MaterialButton statsButton;
    public final MaterialButton confirmClaimButton;
    public final TextInputEditText durationInput;
    public final Slider budgetSlider;
    public final Slider reactionsSlider;
    public final TextInputEditText targetCountryInput;
    public final MaterialTextView targetUrlLabel;
    public final TextInputLayout targetUrlLayout;
    public final TextInputEditText targetUrlInput;
    public final MaterialTextView dailyBudgetLabel;
    public final MaterialTextView reactionsAmountText;
    /**
     * Starts at 0.05 in the constructor; it is non-final, so each row can be given a different
     * value.
     */
    public double rate;
    /**
     * Starts at 5000 in the constructor and, like rate, can be changed per row.
     */
    public int maxDuration;
    public final MaterialTextView dateText;

    public final MaterialCardView imageCard;
    public final ImageView postImage;
    public final ImageView postImageBg;

    public final MaterialCardView textCard;
    public final ScrollView textScrollView;
    public final MaterialTextView postText;

    public final MaterialCardView videoCard;
    public final VideoView postVideo;
    public final ShapeableImageView videoThumbnail;
    public final ImageView videoPlayButton;
    public final View videoControlsContainer;
    public final MaterialTextView videoStartTimer;
    public final Slider videoSeekBar;
    public final MaterialTextView videoEndTimer;

    public final MaterialCardView audioCard;
    public final ImageView albumArt;
    public final MaterialTextView audioTitle, audioArtist;
    /**
     * Slider for the audio card, separate from videoSeekBar, which belongs to the video card.
     */
    public final Slider seekBar;

    public final MaterialCardView commentsCard;
    public final RecyclerView commentsRecycler;

    /**
     * Icon and counter pairs for likes, dislikes, comments and shares; each is looked up by its
     * own interactions_ id.
     */
    public final ShapeableImageView likesImage;
    public final MaterialTextView likesCount;
    public final ShapeableImageView dislikesImage;
    public final MaterialTextView dislikesCount;
    public final ShapeableImageView commentsImage;
    public final MaterialTextView commentsCount;
    public final ShapeableImageView shareImage;
    public final MaterialTextView shareCount;

    public final MaterialCardView sharesCard;
    public final SearchView searchView;
    public final RecyclerView sharesRecycler;

    public final FrameLayout doubleTapContainer;

    public final EditText typingEditText;
    public final TextView typingMessageText;
    /**
     * These views are looked up inside the typing layout, not across the whole row.
     */
    public final View
            mediaScrollView, closeMediaImageView,
            mediaVideoClipView, mediaAudioView;
    public final ImageView
            mediaImageView, mediaImageBg;
    public final TextView videoClipName, audioName;
    public final ShapeableImageView attachFileButton, sendMessageButton;
    public final CircularProgressIndicator loadingIndicator;
    /**
     * Starts as an empty string, not null.
     */
    public String searchQuery;
    /**
     * Raw-typed map that keeps insertion order; it starts empty.
     */
    public final LinkedHashMap pendingRequests;

    public PostViewHolder(final View itemView) {
        super(itemView);

        // findViewById returns null for an id not present in the row, and casting null succeeds,
        // so a missing view shows up later as a NullPointerException where it is used, not here.
        moreCard = (MaterialCardView) itemView.findViewById(R.id.more_card);
        dateText = (MaterialTextView) itemView.findViewById(R.id.date_text);

        imageCard = (MaterialCardView) itemView.findViewById(R.id.image_card);
        textCard = (MaterialCardView) itemView.findViewById(R.id.text_card);
        videoCard = (MaterialCardView) itemView.findViewById(R.id.video_card);
        audioCard = (MaterialCardView) itemView.findViewById(R.id.audio_card);

        textScrollView = (ScrollView) itemView.findViewById(R.id.text_scroll_view);
        postText = (MaterialTextView) itemView.findViewById(R.id.post_text);

        postImage = (ImageView) itemView.findViewById(R.id.post_image);
        postImageBg = (ImageView) itemView.findViewById(R.id.post_image_bg);

        postVideo = (VideoView) itemView.findViewById(R.id.post_video);
        videoThumbnail = (ShapeableImageView) itemView.findViewById(R.id.video_thumbnail);
        videoPlayButton = (ImageView) itemView.findViewById(R.id.video_play_button);
        videoControlsContainer = itemView.findViewById(R.id.video_controls_container);
        videoStartTimer = (MaterialTextView) itemView.findViewById(R.id.video_start_timer);
        videoSeekBar = (Slider) itemView.findViewById(R.id.video_seek_bar);
        videoEndTimer = (MaterialTextView) itemView.findViewById(R.id.video_end_timer);

        albumArt = (ImageView) itemView.findViewById(R.id.layout_post_albumart);
        audioTitle = (MaterialTextView) itemView.findViewById(R.id.audio_title);
        audioArtist = (MaterialTextView) itemView.findViewById(R.id.audio_artist);
        seekBar = (Slider) itemView.findViewById(R.id.seek_bar);

        commentsCard = (MaterialCardView) itemView.findViewById(R.id.comments_card);
        commentsRecycler = (RecyclerView) itemView.findViewById(R.id.recycler_view_comments);

        likesImage = (ShapeableImageView) itemView.findViewById(R.id.interactions_likes_image);
        likesCount = (MaterialTextView) itemView.findViewById(R.id.interactions_likes_count);
        dislikesImage = (ShapeableImageView) itemView.findViewById(R.id.interactions_dislikes_image);
        dislikesCount = (MaterialTextView) itemView.findViewById(R.id.interactions_dislikes_count);
        shareImage = (ShapeableImageView) itemView.findViewById(R.id.interactions_share_image);
        shareCount = (MaterialTextView) itemView.findViewById(R.id.interactions_share_count);
        commentsImage = (ShapeableImageView) itemView.findViewById(R.id.interactions_comments_image);
        commentsCount = (MaterialTextView) itemView.findViewById(R.id.interactions_comments_count);
        sharesCard = (MaterialCardView) itemView.findViewById(R.id.shares_card);
        searchView = (SearchView) itemView.findViewById(R.id.searchView);
        sharesRecycler = (RecyclerView) itemView.findViewById(R.id.recycler_view_shares);

        doubleTapContainer = (FrameLayout) itemView.findViewById(R.id.double_tap_effect_container);

        MaterialCardView sendMessageCard;
        // If the row has no comments_layout_typing view, layout is null and the
        // layout.findViewById calls below throw NullPointerException.
        ConstraintLayout layout = (ConstraintLayout) itemView.findViewById(R.id.comments_layout_typing);
        // The send card and the edit text are searched in the whole row, while the other
        // typing-bar views are searched only under layout.
        sendMessageCard = (MaterialCardView) itemView.findViewById(R.id.layout_typing_send_message_card);
        typingEditText = (EditText) itemView.findViewById(R.id.layout_typing_editText);
        typingMessageText = (TextView) layout.findViewById(R.id.layout_typing_message_id);
        mediaScrollView = layout.findViewById(R.id.layout_media_scroll_view);
        mediaImageView = (ImageView) layout.findViewById(R.id.layout_media_image_view);
        mediaImageBg = (ImageView) layout.findViewById(R.id.layout_media_image_bg);
        mediaVideoClipView = layout.findViewById(R.id.layout_media_video_clip_view);
        videoClipName = (TextView) layout.findViewById(R.id.video_clip_name);
        mediaAudioView = layout.findViewById(R.id.layout_media_audio_view);
        audioName = (TextView) layout.findViewById(R.id.audio_name);
        closeMediaImageView = layout.findViewById(R.id.layout_close_media_image_view);
        // typingEditText is passed in, so it must be assigned before this line.
        typingController = new KeyboardInputs(layout, sendMessageCard, typingEditText);
        attachFileButton = (ShapeableImageView) layout.findViewById(R.id.layout_attach_file_button);
        sendMessageButton = (ShapeableImageView) layout.findViewById(R.id.layout_typing_send_message_button);
        // These three defaults set an empty media Uri and a text message with no content.
        mediaUri = Uri.EMPTY;
        messageType = "text";
        messageText = "";


        // These lookups use findViewById's generic return type in place of explicit casts; a view
        // of the wrong type still fails with ClassCastException at the assignment.
        promotionCard = itemView.findViewById(R.id.promotion_card);
        promoteCloseCard = itemView.findViewById(R.id.promote_close_card);
        promotionButton = itemView.findViewById(R.id.promotion_button);
        durationInput = itemView.findViewById(R.id.duration_size_input_edit_text);
        targetCountryInput = itemView.findViewById(R.id.target_country_edit_text);
        targetUrlLabel = itemView.findViewById(R.id.target_website_url_label);
        targetUrlLayout = itemView.findViewById(R.id.target_website_url_layout);
        targetUrlInput = itemView.findViewById(R.id.target_website_url_edit_text);
        dailyBudgetLabel = itemView.findViewById(R.id.daily_budget_label);
        budgetSlider = itemView.findViewById(R.id.budget_slider);
        confirmPromotionButton = itemView.findViewById(R.id.confirm_promotion_button);
        statsCard = itemView.findViewById(R.id.stats_card);
        statsCloseCard = itemView.findViewById(R.id.stats_close_card);
        statsButton = itemView.findViewById(R.id.stats_button);
        reactionsAmountText = itemView.findViewById(R.id.reactions_amount_text);
        reactionsSlider = itemView.findViewById(R.id.reactions_slider);
        confirmClaimButton = itemView.findViewById(R.id.confirm_claim_button);
        // Default rate and duration cap; the numbers are set here and nowhere else in this class.
        rate = 0.05;
        maxDuration = 5000;
        // The returned instance is discarded; the call only obtains the default database instance,
        // creating it on first use.
        FirebaseDatabase.getInstance();
        pendingRequests = new LinkedHashMap<>();
        loadingIndicator = (CircularProgressIndicator) itemView.findViewById(R.id.publications_loading_progressbar);
        searchQuery = "";


        // postVideo has no null check, unlike the three optional views below, so a row without
        // post_video fails here; GONE also removes the view from layout spacing.
        postVideo.setVisibility(View.GONE);
        // Turning off both kinds of focus keeps the hidden video view out of focus traversal.
        postVideo.setFocusable(false);
        postVideo.setFocusableInTouchMode(false);

        
        // These three views may be absent from the typing layout, so each is hidden and made
        // unfocusable only if it was found.
        View videoViewPlayer = layout.findViewById(R.id.layout_media_video_view_player);
        if (videoViewPlayer != null) {
            videoViewPlayer.setVisibility(View.GONE);
            videoViewPlayer.setFocusable(false);
            videoViewPlayer.setFocusableInTouchMode(false);
        }

        View remoteVideoSurfaceView = layout.findViewById(R.id.remote_video_surface_view);
        if (remoteVideoSurfaceView != null) {
            remoteVideoSurfaceView.setVisibility(View.GONE);
            remoteVideoSurfaceView.setFocusable(false);
            remoteVideoSurfaceView.setFocusableInTouchMode(false);
        }
        
        // Same treatment as the two views above: hidden, taking no space, and unable to take
        // focus.
        View localVideoSurfaceView = layout.findViewById(R.id.local_video_surface_view);
        if (localVideoSurfaceView != null) {
            localVideoSurfaceView.setVisibility(View.GONE);
            localVideoSurfaceView.setFocusable(false);
            localVideoSurfaceView.setFocusableInTouchMode(false);
        }
    }
}
