/*
 * Binds one short-video list item. The constructor looks up every control in the item view and
 * fails fast if any is missing or has a different type. It then hides and defocuses optional media
 * views that may be present in the layout, and wires touch handling on the comments and shares
 * panels. The holder keeps a reference to its adapter and, in clip, the item currently bound. The
 * touch relays get this holder, so the wiring runs last, after every field is assigned.
 */
package unnamed;

import android.view.TextureView;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.valdera.zero.model.FirebaseVideoClip;
import kotlin.collections.CollectionsKt;

public final class ShortVideoViewHolder extends RecyclerView.ViewHolder {
    /**
     * The owning adapter is stored so that touch relays and other callbacks given this holder can
     * reach it.
     */
    public final ShortVideoAdapter adapter;
    public final TextureView textureView;
    public final MaterialButton goToLongVideosButton;
    public final FloatingActionButton playButton;
    public final MaterialButton likeButton;
    public final MaterialButton dislikeButton;
    public final MaterialButton commentButton;
    public final MaterialButton closeCommentsButton;
    public final MaterialButton shareButton;
    public final MaterialButton closeSharesButton;
    public final ShapeableImageView thumbnail;
    public final MaterialCardView bottomControlsCard;
    public final MaterialTextView startTimerText;
    public final MaterialTextView endTimerText;
    public final Slider seekBar;
    public final MaterialTextView feedTitle;
    public final MaterialTextView artistText;
    public final MaterialCardView commentsCard;
    public final RecyclerView commentsList;
    public final MaterialCardView sharesCard;
    public final TextInputEditText searchField;
    public final RecyclerView sharesList;
    public final ShapeableImageView sendButton;
    public final EditText messageInput;
    /**
     * clip stays null after construction; nothing in the constructor sets it.
     */
    public FirebaseVideoClip clip;

    public ShortVideoViewHolder(ShortVideoAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Each lookup is followed by getClass so that a missing id fails here with a
        // NullPointerException instead of later. The cast then fails with a ClassCastException if
        // the layout holds a different view type under that id.
        View found = view.findViewById(com.valdera.zero.R.id.short_video_texture);
        found.getClass();
        this.textureView = (TextureView)found;
        found = view.findViewById(com.valdera.zero.R.id.short_go_to_long_videos_button);
        found.getClass();
        this.goToLongVideosButton = (MaterialButton)found;
        found = view.findViewById(com.valdera.zero.R.id.short_video_play_button);
        found.getClass();
        this.playButton = (FloatingActionButton)found;
        found = view.findViewById(com.valdera.zero.R.id.short_video_like_button);
        found.getClass();
        this.likeButton = (MaterialButton)found;
        found = view.findViewById(com.valdera.zero.R.id.short_video_dislike_button);
        found.getClass();
        this.dislikeButton = (MaterialButton)found;
        found = view.findViewById(com.valdera.zero.R.id.short_video_comment_button);
        found.getClass();
        this.commentButton = (MaterialButton)found;
        found = view.findViewById(com.valdera.zero.R.id.close_comments_button);
        found.getClass();
        this.closeCommentsButton = (MaterialButton)found;
        found = view.findViewById(com.valdera.zero.R.id.short_video_share_button);
        found.getClass();
        this.shareButton = (MaterialButton)found;
        found = view.findViewById(com.valdera.zero.R.id.close_shares_button);
        found.getClass();
        this.closeSharesButton = (MaterialButton)found;
        found = view.findViewById(com.valdera.zero.R.id.short_video_thumbnail);
        found.getClass();
        this.thumbnail = (ShapeableImageView)found;
        found = view.findViewById(com.valdera.zero.R.id.bottom_controls_card);
        found.getClass();
        this.bottomControlsCard = (MaterialCardView)found;
        found = view.findViewById(com.valdera.zero.R.id.start_timer);
        found.getClass();
        this.startTimerText = (MaterialTextView)found;
        found = view.findViewById(com.valdera.zero.R.id.end_timer);
        found.getClass();
        this.endTimerText = (MaterialTextView)found;
        found = view.findViewById(com.valdera.zero.R.id.seek_bar);
        found.getClass();
        this.seekBar = (Slider)found;
        // The feed title field is read from the long_video_feeds_title id, so layouts for this
        // holder must include that id.
        found = view.findViewById(com.valdera.zero.R.id.long_video_feeds_title);
        found.getClass();
        this.feedTitle = (MaterialTextView)found;
        found = view.findViewById(com.valdera.zero.R.id.artist);
        found.getClass();
        this.artistText = (MaterialTextView)found;
        found = view.findViewById(com.valdera.zero.R.id.comments_card);
        found.getClass();
        this.commentsCard = (MaterialCardView)found;
        found = view.findViewById(com.valdera.zero.R.id.recycler_view_comments);
        found.getClass();
        this.commentsList = (RecyclerView)found;
        found = view.findViewById(com.valdera.zero.R.id.shares_card);
        found.getClass();
        this.sharesCard = (MaterialCardView)found;
        found = view.findViewById(com.valdera.zero.R.id.search_edit_text);
        found.getClass();
        this.searchField = (TextInputEditText)found;
        found = view.findViewById(com.valdera.zero.R.id.recycler_view_shares);
        found.getClass();
        this.sharesList = (RecyclerView)found;
        found = view.findViewById(com.valdera.zero.R.id.layout_typing_send_message_button);
        found.getClass();
        this.sendButton = (ShapeableImageView)found;
        // The message input is cast only to EditText, so any EditText subclass in the layout is
        // accepted here, unlike searchField, which must be a TextInputEditText.
        found = view.findViewById(com.valdera.zero.R.id.layout_typing_editText);
        found.getClass();
        this.messageInput = (EditText)found;
        // The scroll view is optional: when it is absent, the lookup returns null and is skipped
        // instead of failing. The value 8 is View.GONE, so the view takes no space in the layout.
        View scrollView = view.findViewById(com.valdera.zero.R.id.layout_media_scroll_view);
        if(scrollView != null) {
            scrollView.setVisibility(8);
        }
        // These three ids are optional too. Each one found is set to GONE and made non-focusable,
        // in both normal and touch mode, so it cannot take focus while hidden.
        for(Object id: CollectionsKt.listOf(new Integer[]{com.valdera.zero.R.id.layout_media_video_view_player, com.valdera.zero.R.id.remote_video_surface_view, com.valdera.zero.R.id.local_video_surface_view})) {
            View hidden = view.findViewById(((Number)id).intValue());
            if(hidden != null) {
                hidden.setVisibility(8);
                hidden.setFocusable(false);
                hidden.setFocusableInTouchMode(false);
            }
        }
        // Both panels get the same wiring. Each call passes the list together with the card that
        // contains it.
        this.setupNestedScrolling(this.commentsList, this.commentsCard);
        this.setupNestedScrolling(this.sharesList, this.sharesCard);
    }

    /**
     * Enables nested scrolling on the list and installs three handlers built with this holder. An
     * item-touch relay and a touch relay for the list are both tied to the card, and a touch
     * blocker is set on the card.
     */
    public final void setupNestedScrolling(RecyclerView list, View card) {
        list.setNestedScrollingEnabled(true);
        ItemTouchRelay relay = new ItemTouchRelay(card, this, (byte)1);
        // addOnItemTouchListener adds to the list's listeners, while the two setOnTouchListener
        // calls replace any earlier listener. Calling this twice on one list therefore stacks two
        // item relays but keeps only one touch listener.
        list.addOnItemTouchListener(relay);
        list.setOnTouchListener(new TouchRelay(card, this, (byte)1));
        card.setOnTouchListener(new TouchBlocker(this, (byte)3));
    }
}
