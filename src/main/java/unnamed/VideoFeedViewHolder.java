/*
 * RecyclerView holder for one video feed item. The constructor looks up the thumbnail, texts,
 * action buttons and the comments and shares panels by id. It then changes the visibility and
 * focus of the optional media views and wires touch handling for both panels through
 * setupScrollSection. The video field starts null.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.valdera.zero.R;
import com.valdera.zero.model.FirebaseVideoClip;

import java.util.Iterator;
import kotlin.collections.CollectionsKt;

public final class VideoFeedViewHolder extends RecyclerView.ViewHolder {
   public final VideoListAdapter adapter;
   public final ShapeableImageView thumbnail;
   public final MaterialTextView title;
   public final MaterialTextView description;
   public final ShapeableImageView likeButton;
   public final ShapeableImageView playButton;
   public final ShapeableImageView commentsButton;
   public final ShapeableImageView shareButton;
   public final ShapeableImageView downloadButton;
   public final MaterialCardView commentsCard;
   public final RecyclerView commentsRecycler;
   public final ImageButton sendButton;
   public final EditText messageInput;
   public final MaterialCardView sharesCard;
   public final TextInputEditText searchInput;
   public final RecyclerView sharesRecycler;
   public final ShapeableImageView closeCommentsButton;
   public final ShapeableImageView closeSharesButton;
   /**
    * Null after construction; the constructor never assigns it.
    */
   public FirebaseVideoClip video;

   public VideoFeedViewHolder(final VideoListAdapter adapter, final View view) {
      super(view);
      this.adapter = adapter;
      // The casts do no null checks, so an id missing from the layout leaves its field null.
      this.thumbnail = (ShapeableImageView)view.findViewById(R.id.long_video_feeds_thumbnail);
      this.title = (MaterialTextView)view.findViewById(R.id.long_video_feeds_title);
      this.description = (MaterialTextView)view.findViewById(R.id.long_video_feeds_description);
      this.likeButton = (ShapeableImageView)view.findViewById(R.id.video_like_button);
      this.playButton = (ShapeableImageView)view.findViewById(R.id.video_play_button);
      this.commentsButton = (ShapeableImageView)view.findViewById(R.id.video_comments_button);
      this.shareButton = (ShapeableImageView)view.findViewById(R.id.video_share_button);
      this.downloadButton = (ShapeableImageView)view.findViewById(R.id.video_download_button);
      this.commentsCard = (MaterialCardView)view.findViewById(R.id.comments_card);
      this.commentsRecycler = (RecyclerView)view.findViewById(R.id.recycler_view_comments);
      this.sendButton = (ImageButton)view.findViewById(R.id.layout_typing_send_message_button);
      this.messageInput = (EditText)view.findViewById(R.id.layout_typing_editText);
      this.sharesCard = (MaterialCardView)view.findViewById(R.id.shares_card);
      this.searchInput = (TextInputEditText)view.findViewById(R.id.search_edit_text);
      this.sharesRecycler = (RecyclerView)view.findViewById(R.id.recycler_view_shares);
      this.closeCommentsButton = (ShapeableImageView)view.findViewById(R.id.close_comments_button);
      this.closeSharesButton = (ShapeableImageView)view.findViewById(R.id.close_shares_button);
      // The media scroll view and the three media views below are optional: each is changed only
      // if the layout contains it.
      View mediaScrollView = view.findViewById(R.id.layout_media_scroll_view);
      if (mediaScrollView != null) {
         mediaScrollView.setVisibility(8);
      }

      Iterator ids = CollectionsKt.listOf(new Integer[]{R.id.layout_media_video_view_player, R.id.remote_video_surface_view, R.id.local_video_surface_view}).iterator();
      while (ids.hasNext()) {
         View mediaView = view.findViewById(((Number) ids.next()).intValue());
         if (mediaView != null) {
            // Focus is turned off in both normal and touch mode, so these views cannot take focus.
            mediaView.setVisibility(8);
            mediaView.setFocusable(false);
            mediaView.setFocusableInTouchMode(false);
         }
      }

      // Both panels need their recycler and card in the layout, since setupScrollSection calls
      // methods on them without null checks.
      this.setupScrollSection(this.commentsRecycler, (View)this.commentsCard);
      this.setupScrollSection(this.sharesRecycler, (View)this.sharesCard);
   }

   /**
    * Enables nested scrolling on the recycler and installs three touch handlers: an item-touch
    * relay and a plain touch relay, both given the card and this holder with tag 0, and a
    * TouchBlocker on the card with tag 1.
    */
   public final void setupScrollSection(RecyclerView recycler, View card) {
      recycler.setNestedScrollingEnabled(true);
      ItemTouchRelay listener = new ItemTouchRelay(card, this, (byte)0);
      recycler.addOnItemTouchListener(listener);
      // setOnTouchListener replaces any earlier listener, while addOnItemTouchListener adds
      // another, so a second call for the same recycler keeps two item relays but only the newest
      // touch relay.
      recycler.setOnTouchListener(new TouchRelay(card, this, (byte)0));
      card.setOnTouchListener(new TouchBlocker(this, (byte)1));
   }
}
