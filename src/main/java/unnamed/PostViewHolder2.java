/*
 * Holds the views of one publication row in a RecyclerView, found once by id when the row is
 * built, together with the mutable per-row state that playback, comments, shares and the message
 * box keep. The constructor looks up every view, builds the typing controller around the message
 * box, and sets message defaults. It hides and unfocuses the video surfaces and gives the comments
 * and shares lists their layout managers. It then copies several references into second fields, so
 * the same view can be read under either name. Fields that are not final start as null, false or
 * "" until code outside the constructor sets them.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.ListenerRegistration;
import com.valdera.zero.R;
import com.valdera.zero.model.ActivityData;
import com.valdera.zero.view.Feeds;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import kotlinx.coroutines.Job;
import com.valdera.zero.utils.KeyboardInputs;

public final class PostViewHolder2 extends RecyclerView.ViewHolder {
    public final MaterialCardView commentsCard;
    public final RecyclerView commentsRecyclerView;
    public final MaterialTextView commentsCountText;
    /**
     * Not set in the constructor, so it stays null until a caller attaches an adapter to the
     * comments list.
     */
    public CommentAdapter commentsAdapter;
    public final ShapeableImageView postImage;
    public final ShapeableImageView postImageBackground;
    public final MaterialTextView publicationTimeText;
    public final ShapeableImageView accountTypeTagImage;
    public final SearchView searchView;
    /**
     * Starts as an empty string rather than null, so string calls on it work before any search has
     * been typed.
     */
    public String searchText = "";

    public final ShapeableImageView profileImage;
    public final MaterialTextView nameText;
    public final MaterialTextView accountTypeText;
    public final MaterialTextView likesCountText;
    public final ShapeableImageView videoPlayButton;
    public final VideoView postVideo;
    public final ShapeableImageView videoThumbnail;
    public final View videoControlsContainer;
    public final MaterialTextView videoStartTimer;
    public final Slider videoSeekBar;
    public final MaterialTextView videoEndTimer;
    public final MaterialCardView textCard;
    public final MaterialTextView postText;
    public final MaterialCardView imageCard;
    public final MaterialCardView videoCard;
    public final MaterialSwitch followSwitch;
    public final ShapeableImageView moreOptionsButton;
    /**
     * Null until a Firestore listener is registered; calling remove() on the registration stops
     * its updates.
     */
    public ListenerRegistration commentsListener;
    public final ShapeableImageView postAlbumArt;
    public final MaterialCardView audioCard;
    public final MaterialTextView audioTitle;
    public final MaterialTextView audioArtist;
    public final Slider audioSeekBar;
    /**
     * Null and false by default; the constructor touches neither, so audio state exists only once
     * playback code sets it.
     */
    public MediaPlayer mediaPlayer;
    public boolean isAudioPlaying;
    public final ShapeableImageView likesImage;
    public final ShapeableImageView dislikesImage;
    public final ShapeableImageView commentsImage;
    public final ShapeableImageView sharesImage;
    public final MaterialTextView dislikesCountText;
    public final MaterialTextView sharesCountText;
    public final RecyclerView sharesRecyclerView;
    public final MaterialCardView sharesCard;
    /**
     * Created empty in the constructor; it is a raw list, so the compiler does not check what is
     * put into it.
     */
    public final ArrayList pendingItems;
    public final FrameLayout doubleTapEffectContainer;
    public final ActivityData feedActivityData;
    public final EditText messageEditText;
    public final TextView messageIdText;
    public final View mediaScrollView;
    public final ImageView mediaImageView;
    public final ImageView mediaImageBackground;
    public final View mediaVideoClipView;
    public final TextView videoClipNameText;
    public final View mediaAudioView;
    public final TextView audioNameText;
    public final View closeMediaImageView;
    public final KeyboardInputs typingController;
    public final ImageView attachFileButton;
    public final ImageView sendMessageButton;
    /**
     * mediaUri, messageType and mediaCaption get their defaults in the constructor: Uri.EMPTY,
     * "text" and "", so a fresh row describes a plain text message with no attachment.
     */
    public Uri mediaUri;
    public String messageType;
    public String mediaCaption;
    public final View mediaVideoPlayerView;
    /**
     * Read and written through getVideoPlaying and setVideoPlaying as well as directly, since the
     * field is public.
     */
    public boolean isVideoPlaying;
    public final View remoteVideoSurfaceView;
    public final View localVideoSurfaceView;
    /*
    public ProfileDataHolder profileDataHolder;
    */
    public final LinkedHashMap pendingUploads;
    /**
     * Also returned by getVideoProgressRunnable; it is typed HideRunnable2, which is why the
     * matching setter casts.
     */
    public HideRunnable2 hideRunnable;
    public final CircularProgressIndicator feedsLoadingIndicator;
    /*
    public FlingJob flingJob;
    */
    public DispatchRunnable playbackController;
    /**
     * Not assigned in the constructor, so it is null until a caller sets it.
     */
    public File cacheFile;


    // PublicationAdapter's names for views and state this holder already has (set in the
    // constructor), and the row state only the Kotlin adapter keeps.
    public final ShapeableImageView postImageOverlay;
    /**
     * These alias fields hold the same objects as the fields they copy; overlayView, popupView and
     * menuView are null whenever their source view is missing from the layout.
     */
    public final View overlayView;
    public final View popupView;
    public final View menuView;
    public final View focusContainer;
    public final FrameLayout reactionAnimationLayout;
    /**
     * sharesAdapter and mediaLoader start null, videoUrl starts empty and videoPrepared starts
     * false; none is set in the constructor.
     */
    public RecyclerView.Adapter sharesAdapter;
    public String videoUrl = "";
    public Job mediaLoader;
    public boolean videoPrepared;
    // The reaction shown on each publication in this row: 1 like, -1 dislike.
    public final LinkedHashMap<String, Integer> reactionStates = new LinkedHashMap<>();

    /**
     * Plain accessors over isVideoPlaying; they do no work beyond reading or writing the flag.
     */
    public final boolean getVideoPlaying() { return this.isVideoPlaying; }
    public final void setVideoPlaying(boolean playing) { this.isVideoPlaying = playing; }
    // The audio progress loop (DispatchRunnable kind 11) posted on audioCard.
    public final DispatchRunnable getAudioProgressRunnable() { return this.playbackController; }
    public final void setAudioProgressRunnable(DispatchRunnable runnable) { this.playbackController = runnable; }
    // The video progress loop posted on videoCard.
    public final Runnable getVideoProgressRunnable() { return this.hideRunnable; }
    /**
     * The argument must really be a HideRunnable2: any other Runnable makes the cast throw
     * ClassCastException, while null is stored as is.
     */
    public final void setVideoProgressRunnable(Runnable runnable) { this.hideRunnable = (HideRunnable2) runnable; }

    /**
     * The row layout must contain post_video, the two RecyclerViews, layout_typing and
     * layout_typing_editText, because they are used without null checks below; the three other
     * video surfaces may be absent.
     */
    public PostViewHolder2(View view) {
        super(view);

        // findViewById returns null when the id is missing, and casting null succeeds, so a
        // missing view surfaces only when it is first used; a view of the wrong type throws
        // ClassCastException right here.
        View found = view.findViewById(R.id.name);
        this.nameText = (MaterialTextView) found;
        found = view.findViewById(R.id.account_type);
        this.accountTypeText = (MaterialTextView) found;
        found = view.findViewById(R.id.publication_time);
        this.publicationTimeText = (MaterialTextView) found;
        found = view.findViewById(R.id.interactions_likes_count);
        this.likesCountText = (MaterialTextView) found;
        found = view.findViewById(R.id.interactions_dislikes_count);
        this.dislikesCountText = (MaterialTextView) found;
        found = view.findViewById(R.id.interactions_share_count);
        this.sharesCountText = (MaterialTextView) found;
        found = view.findViewById(R.id.interactions_comments_count);
        this.commentsCountText = (MaterialTextView) found;
        found = view.findViewById(R.id.profile_image);
        this.profileImage = (ShapeableImageView) found;
        found = view.findViewById(R.id.account_type_tag);
        this.accountTypeTagImage = (ShapeableImageView) found;
        found = view.findViewById(R.id.follow_switch);
        this.followSwitch = (MaterialSwitch) found;
        found = view.findViewById(R.id.more_options);
        this.moreOptionsButton = (ShapeableImageView) found;
        found = view.findViewById(R.id.interactions_likes_image);
        this.likesImage = (ShapeableImageView) found;
        found = view.findViewById(R.id.interactions_dislikes_image);
        this.dislikesImage = (ShapeableImageView) found;
        found = view.findViewById(R.id.interactions_share_image);
        this.sharesImage = (ShapeableImageView) found;
        found = view.findViewById(R.id.interactions_comments_image);
        this.commentsImage = (ShapeableImageView) found;
        found = view.findViewById(R.id.video_play_button);
        this.videoPlayButton = (ShapeableImageView) found;
        found = view.findViewById(R.id.text_card);
        this.textCard = (MaterialCardView) found;
        found = view.findViewById(R.id.image_card);
        this.imageCard = (MaterialCardView) found;
        found = view.findViewById(R.id.video_card);
        this.videoCard = (MaterialCardView) found;
        found = view.findViewById(R.id.audio_card);
        this.audioCard = (MaterialCardView) found;
        found = view.findViewById(R.id.comments_card);
        this.commentsCard = (MaterialCardView) found;
        found = view.findViewById(R.id.shares_card);
        this.sharesCard = (MaterialCardView) found;
        found = view.findViewById(R.id.post_text);
        this.postText = (MaterialTextView) found;
        found = view.findViewById(R.id.post_image);
        this.postImage = (ShapeableImageView) found;
        found = view.findViewById(R.id.post_image_bg);
        this.postImageBackground = (ShapeableImageView) found;
        found = view.findViewById(R.id.post_video);
        this.postVideo = (VideoView) found;
        this.videoThumbnail = (ShapeableImageView) view.findViewById(R.id.video_thumbnail);
        this.videoControlsContainer = view.findViewById(R.id.video_controls_container);
        this.videoStartTimer = (MaterialTextView) view.findViewById(R.id.video_start_timer);
        this.videoSeekBar = (Slider) view.findViewById(R.id.video_seek_bar);
        this.videoEndTimer = (MaterialTextView) view.findViewById(R.id.video_end_timer);
        found = view.findViewById(R.id.layout_post_albumart);
        this.postAlbumArt = (ShapeableImageView) found;
        found = view.findViewById(R.id.audio_title);
        this.audioTitle = (MaterialTextView) found;
        found = view.findViewById(R.id.audio_artist);
        this.audioArtist = (MaterialTextView) found;
        found = view.findViewById(R.id.seek_bar);
        this.audioSeekBar = (Slider) found;
        // Each holder builds its own ActivityData pointing at the Feeds screen, labelled "Feeds".
        this.feedActivityData = new ActivityData(Feeds.class, "Feeds");

        found = view.findViewById(R.id.recycler_view_comments);
        this.commentsRecyclerView = (RecyclerView) found;
        found = view.findViewById(R.id.searchView);
        this.searchView = (SearchView) found;
        found = view.findViewById(R.id.recycler_view_shares);
        this.sharesRecyclerView = (RecyclerView) found;
        this.pendingItems = new ArrayList();

        found = view.findViewById(R.id.double_tap_effect_container);
        this.doubleTapEffectContainer = (FrameLayout) found;
        found = view.findViewById(R.id.layout_typing);
        // Kept only as a local; the following child lookups search inside this layout, so a row
        // without layout_typing throws NullPointerException at the first such lookup.
        ConstraintLayout typingLayout = (ConstraintLayout) found;

        found = view.findViewById(R.id.layout_typing_send_message_card);
        CardView sendMessageCard = (CardView) found;
        found = view.findViewById(R.id.layout_typing_editText);
        // Found on the whole row rather than inside typingLayout; the same EditText is later
        // handed to KeyboardInputs and aliased as focusContainer.
        this.messageEditText = (EditText) found;
        this.messageIdText = (TextView) typingLayout.findViewById(R.id.layout_typing_message_id);
        this.mediaScrollView = typingLayout.findViewById(R.id.layout_media_scroll_view);
        this.mediaImageView = (ImageView) typingLayout.findViewById(R.id.layout_media_image_view);
        this.mediaImageBackground = (ImageView) typingLayout.findViewById(R.id.layout_media_image_bg);
        this.mediaVideoClipView = typingLayout.findViewById(R.id.layout_media_video_clip_view);
        this.videoClipNameText = (TextView) typingLayout.findViewById(R.id.video_clip_name);
        this.mediaAudioView = typingLayout.findViewById(R.id.layout_media_audio_view);
        this.audioNameText = (TextView) typingLayout.findViewById(R.id.audio_name);
        this.closeMediaImageView = typingLayout.findViewById(R.id.layout_close_media_image_view);

        // Must come after messageEditText and sendMessageCard are found, since KeyboardInputs
        // receives both together with the typing layout.
        KeyboardInputs ringerValue = new KeyboardInputs(typingLayout, sendMessageCard, this.messageEditText);
        this.typingController = ringerValue;

        found = typingLayout.findViewById(R.id.layout_attach_file_button);
        this.attachFileButton = (ImageView) found;
        found = typingLayout.findViewById(R.id.layout_typing_send_message_button);
        this.sendMessageButton = (ImageView) found;
        Uri uriValue = Uri.EMPTY;
        this.mediaUri = uriValue;
        this.messageType = "text";
        this.mediaCaption = "";
        // These three surfaces are looked up on the whole row and may be null, which is why each
        // gets its own null check before it is hidden.
        this.mediaVideoPlayerView = view.findViewById(R.id.layout_media_video_view_player);
        this.remoteVideoSurfaceView = view.findViewById(R.id.remote_video_surface_view);
        this.localVideoSurfaceView = view.findViewById(R.id.local_video_surface_view);
        this.pendingUploads = new LinkedHashMap();

        found = view.findViewById(R.id.feeds_loading_progressbar);
        this.feedsLoadingIndicator = (CircularProgressIndicator) found;

        // Video surfaces start hidden and cannot take focus
        this.postVideo.setVisibility(View.GONE);
        this.postVideo.setFocusable(false);
        this.postVideo.setFocusableInTouchMode(false);
        if (this.mediaVideoPlayerView != null) {
            this.mediaVideoPlayerView.setVisibility(View.GONE);
            this.mediaVideoPlayerView.setFocusable(false);
            this.mediaVideoPlayerView.setFocusableInTouchMode(false);
        }

        if (this.remoteVideoSurfaceView != null) {
            this.remoteVideoSurfaceView.setVisibility(View.GONE);
            this.remoteVideoSurfaceView.setFocusable(false);
            this.remoteVideoSurfaceView.setFocusableInTouchMode(false);
        }

        if (this.localVideoSurfaceView != null) {
            this.localVideoSurfaceView.setVisibility(View.GONE);
            this.localVideoSurfaceView.setFocusable(false);
            this.localVideoSurfaceView.setFocusableInTouchMode(false);
        }

        // Set explicitly so the message box can take focus, including from a tap in touch mode,
        // while every video surface above is made unfocusable.
        this.messageEditText.setFocusable(true);
        this.messageEditText.setFocusableInTouchMode(true);
        // Each list gets a separate LinearLayoutManager, vertical by default, because one
        // LayoutManager cannot be attached to two RecyclerViews at once.
        RecyclerView recyclerViewValue = this.commentsRecyclerView;
        Context contextValue = view.getContext();
        LinearLayoutManager layoutManagerValue = new LinearLayoutManager(contextValue);
        recyclerViewValue.setLayoutManager(layoutManagerValue);

        RecyclerView recyclerViewValue2 = this.sharesRecyclerView;
        Context contextValue2 = view.getContext();
        LinearLayoutManager layoutManagerValue2 = new LinearLayoutManager(contextValue2);
        recyclerViewValue2.setLayoutManager(layoutManagerValue2);

        // The same views under the names PublicationAdapter reads them by: the image behind the
        // post image, the three video surfaces hidden above, the message box that keeps focus and
        // the double-tap reaction container.
        this.postImageOverlay = this.postImageBackground;
        // Each alias is copied after its source field is assigned above, so moving these lines
        // earlier would leave them null.
        this.overlayView = this.mediaVideoPlayerView;
        this.popupView = this.remoteVideoSurfaceView;
        this.menuView = this.localVideoSurfaceView;
        this.focusContainer = this.messageEditText;
        this.reactionAnimationLayout = this.doubleTapEffectContainer;
    }
}
