/*
 * Binds the item_long_video layout to typed fields, so callers reach its views without repeated id
 * lookups. Either inflate overload builds the view tree and passes it to bind. bind looks up each
 * required child by id, stops at the first one that is absent, and otherwise builds one instance
 * through the private constructor. The root itself serves as videoCard, and the layout_typing
 * child is wrapped in its own LayoutTypingBinding. Every reference is final, so a holder of this
 * object always sees the same view objects that were found at bind time.
 */
package com.valdera.zero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.R;

/**
 * Instances come only from bind, so every public field refers to a view that was present under the
 * root when it was bound.
 */
public final class ItemLongVideoBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and videoCard holds this same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView closeCommentsButton;

  @NonNull
  public final ShapeableImageView closeSharesButton;

  @NonNull
  public final CardView commentsCard;

  /**
   * A nested binding rather than a plain view: the children of the included layout are reached
   * through layoutTyping's own fields.
   */
  @NonNull
  public final LayoutTypingBinding layoutTyping;

  @NonNull
  public final RecyclerView recyclerViewComments;

  @NonNull
  public final RecyclerView recyclerViewShares;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final CardView sharesCard;

  @NonNull
  public final LinearLayout sharesWrapper;

  @NonNull
  public final ShapeableImageView videoAlbumArt;

  /**
   * Same object as the root, not a descendant found by id.
   */
  @NonNull
  public final CardView videoCard;

  @NonNull
  public final ShapeableImageView videoCommentsButton;

  @NonNull
  public final TextView videoDescription;

  @NonNull
  public final ShapeableImageView videoDownloadButton;

  @NonNull
  public final ShapeableImageView videoLikeButton;

  @NonNull
  public final ShapeableImageView videoPlayButton;

  @NonNull
  public final ShapeableImageView videoShareButton;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final LinearLayout videoVideoControls;

  @NonNull
  public final LinearLayout videoWrapper;

  /**
   * Private, so the only way to get an instance is through bind, which checks every argument
   * first; the constructor itself checks nothing.
   */
  private ItemLongVideoBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView closeCommentsButton,
      @NonNull ShapeableImageView closeSharesButton, @NonNull CardView commentsCard,
      @NonNull LayoutTypingBinding layoutTyping, @NonNull RecyclerView recyclerViewComments,
      @NonNull RecyclerView recyclerViewShares, @NonNull SearchView searchView,
      @NonNull CardView sharesCard, @NonNull LinearLayout sharesWrapper,
      @NonNull ShapeableImageView videoAlbumArt, @NonNull CardView videoCard,
      @NonNull ShapeableImageView videoCommentsButton, @NonNull TextView videoDescription,
      @NonNull ShapeableImageView videoDownloadButton, @NonNull ShapeableImageView videoLikeButton,
      @NonNull ShapeableImageView videoPlayButton, @NonNull ShapeableImageView videoShareButton,
      @NonNull TextView videoTitle, @NonNull LinearLayout videoVideoControls,
      @NonNull LinearLayout videoWrapper) {
    this.rootView = rootView;
    this.closeCommentsButton = closeCommentsButton;
    this.closeSharesButton = closeSharesButton;
    this.commentsCard = commentsCard;
    this.layoutTyping = layoutTyping;
    this.recyclerViewComments = recyclerViewComments;
    this.recyclerViewShares = recyclerViewShares;
    this.searchView = searchView;
    this.sharesCard = sharesCard;
    this.sharesWrapper = sharesWrapper;
    this.videoAlbumArt = videoAlbumArt;
    this.videoCard = videoCard;
    this.videoCommentsButton = videoCommentsButton;
    this.videoDescription = videoDescription;
    this.videoDownloadButton = videoDownloadButton;
    this.videoLikeButton = videoLikeButton;
    this.videoPlayButton = videoPlayButton;
    this.videoShareButton = videoShareButton;
    this.videoTitle = videoTitle;
    this.videoVideoControls = videoVideoControls;
    this.videoWrapper = videoWrapper;
  }

  /**
   * Narrows the interface's View return type to CardView, which the cast in bind makes sure of.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root are not turned into layout
   * params; this suits a view that is used standalone or attached later.
   */
  @NonNull
  public static ItemLongVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so the root gets layout params that suit that container;
   * attaching is done separately. When attachToParent is true, parent must not be null, because
   * addView is called on it directly.
   */
  @NonNull
  public static ItemLongVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.item_long_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids in a fixed order. id always holds the id being checked, so a break
   * leaves it naming the first missing view. If every earlier lookup succeeds, a root that is not
   * a CardView fails with ClassCastException at the cast rather than with the exception below.
   */
  @NonNull
  public static ItemLongVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this labelled block skips the return and falls through to the exception, so
    // only a run that finds every view reaches the constructor.
    missingId: {
      id = R.id.close_comments_button;
      // findChildViewById searches the root's descendants and returns null when none has the id.
      // The result is cast to the local's type, so a view of another class carrying this id fails
      // with ClassCastException.
      ShapeableImageView closeCommentsButton = ViewBindings.findChildViewById(rootView, id);
      if (closeCommentsButton == null) {
        break missingId;
      }

      id = R.id.close_shares_button;
      ShapeableImageView closeSharesButton = ViewBindings.findChildViewById(rootView, id);
      if (closeSharesButton == null) {
        break missingId;
      }

      id = R.id.comments_card;
      CardView commentsCard = ViewBindings.findChildViewById(rootView, id);
      if (commentsCard == null) {
        break missingId;
      }

      id = R.id.layout_typing;
      View layoutTyping = ViewBindings.findChildViewById(rootView, id);
      if (layoutTyping == null) {
        break missingId;
      }
      // Runs only after the included root has been found, so the nested binding is built from a
      // non-null view.
      LayoutTypingBinding binding_layoutTyping = LayoutTypingBinding.bind(layoutTyping);

      id = R.id.recycler_view_comments;
      RecyclerView recyclerViewComments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewComments == null) {
        break missingId;
      }

      id = R.id.recycler_view_shares;
      RecyclerView recyclerViewShares = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewShares == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.shares_card;
      CardView sharesCard = ViewBindings.findChildViewById(rootView, id);
      if (sharesCard == null) {
        break missingId;
      }

      id = R.id.shares_wrapper;
      LinearLayout sharesWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sharesWrapper == null) {
        break missingId;
      }

      id = R.id.video_album_art;
      ShapeableImageView videoAlbumArt = ViewBindings.findChildViewById(rootView, id);
      if (videoAlbumArt == null) {
        break missingId;
      }

      // The root is the video card, so no lookup is needed. Because this cast comes after the
      // lookups above it, a missing view among those is reported before a wrong root type.
      CardView videoCard = (CardView) rootView;

      id = R.id.video_comments_button;
      ShapeableImageView videoCommentsButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCommentsButton == null) {
        break missingId;
      }

      id = R.id.video_description;
      TextView videoDescription = ViewBindings.findChildViewById(rootView, id);
      if (videoDescription == null) {
        break missingId;
      }

      id = R.id.video_download_button;
      ShapeableImageView videoDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (videoDownloadButton == null) {
        break missingId;
      }

      id = R.id.video_like_button;
      ShapeableImageView videoLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (videoLikeButton == null) {
        break missingId;
      }

      id = R.id.video_play_button;
      ShapeableImageView videoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayButton == null) {
        break missingId;
      }

      id = R.id.video_share_button;
      ShapeableImageView videoShareButton = ViewBindings.findChildViewById(rootView, id);
      if (videoShareButton == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.video_video_controls;
      LinearLayout videoVideoControls = ViewBindings.findChildViewById(rootView, id);
      if (videoVideoControls == null) {
        break missingId;
      }

      id = R.id.video_wrapper;
      LinearLayout videoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (videoWrapper == null) {
        break missingId;
      }

      // Every local is non-null at this point, so the new instance meets the constructor's
      // @NonNull contract.
      return new ItemLongVideoBinding((CardView) rootView, closeCommentsButton, closeSharesButton,
          commentsCard, binding_layoutTyping, recyclerViewComments, recyclerViewShares, searchView,
          sharesCard, sharesWrapper, videoAlbumArt, videoCard, videoCommentsButton, videoDescription,
          videoDownloadButton, videoLikeButton, videoPlayButton, videoShareButton, videoTitle,
          videoVideoControls, videoWrapper);
    }
    // Turns the numeric id into its resource name. For example, if video_title is absent, the
    // message ends with id/video_title, which points to the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
