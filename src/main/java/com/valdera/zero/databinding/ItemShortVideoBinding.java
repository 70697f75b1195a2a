/*
 * Collects typed references to the views of the item_short_video layout: playback surface,
 * thumbnail, timers, seek bar, action buttons, and the comments and shares panels. inflate turns
 * the layout into a view tree and hands its root to bind. bind looks up each required child by ID
 * in a fixed order, wraps the included typing layout in a LayoutTypingBinding, and passes the
 * results to the private constructor. The root is exposed twice, through getRoot and through the
 * main field, and both refer to the same ConstraintLayout. bind either returns a complete instance
 * or throws on the first child it cannot find.
 */
package com.valdera.zero.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.R;

public final class ItemShortVideoBinding implements ViewBinding {
  /**
   * Same object as main; both come from casting the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final ShapeableImageView closeCommentsButton;

  @NonNull
  public final ShapeableImageView closeSharesButton;

  @NonNull
  public final CardView commentsCard;

  @NonNull
  public final TextView endTimer;

  @NonNull
  public final LinearLayout infoControls;

  /**
   * Nested binding for the included typing layout. Reach its children through this object rather
   * than by searching the root.
   */
  @NonNull
  public final LayoutTypingBinding layoutTyping;

  /**
   * Not looked up by ID: bind assigns the root itself here, so it needs no null check and can
   * never be the cause of a missing-view error.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Typed as LinearLayout, so ProgressBar methods are not available on it without a cast.
   */
  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final RecyclerView recyclerViewComments;

  @NonNull
  public final RecyclerView recyclerViewShares;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final CardView sharesCard;

  @NonNull
  public final LinearLayout sharesWrapper;

  @NonNull
  public final ShapeableImageView shortGoToLongVideosButton;

  @NonNull
  public final ShapeableImageView shortVideoCommentButton;

  @NonNull
  public final ShapeableImageView shortVideoDislikeButton;

  @NonNull
  public final ShapeableImageView shortVideoLikeButton;

  @NonNull
  public final ShapeableImageView shortVideoPlayButton;

  @NonNull
  public final CardView shortVideoPlayButtonCard;

  @NonNull
  public final ShapeableImageView shortVideoShareButton;

  /**
   * A TextureView, so whatever is drawn into it can be moved, scaled or layered like any other
   * view inside the ConstraintLayout.
   */
  @NonNull
  public final TextureView shortVideoTexture;

  @NonNull
  public final ImageView shortVideoThumbnail;

  @NonNull
  public final TextView startTimer;

  @NonNull
  public final TextView videoTitle;

  /**
   * Reachable only from bind. Eight parameters are ShapeableImageView, so a reordered argument
   * would still compile and store one button in another's field. The call in bind must follow this
   * exact order.
   */
  private ItemShortVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView artist,
      @NonNull ShapeableImageView closeCommentsButton,
      @NonNull ShapeableImageView closeSharesButton, @NonNull CardView commentsCard,
      @NonNull TextView endTimer, @NonNull LinearLayout infoControls,
      @NonNull LayoutTypingBinding layoutTyping, @NonNull ConstraintLayout main,
      @NonNull LinearLayout progressBar, @NonNull RecyclerView recyclerViewComments,
      @NonNull RecyclerView recyclerViewShares, @NonNull SearchView searchView,
      @NonNull SeekBar seekBar, @NonNull CardView sharesCard, @NonNull LinearLayout sharesWrapper,
      @NonNull ShapeableImageView shortGoToLongVideosButton,
      @NonNull ShapeableImageView shortVideoCommentButton,
      @NonNull ShapeableImageView shortVideoDislikeButton,
      @NonNull ShapeableImageView shortVideoLikeButton,
      @NonNull ShapeableImageView shortVideoPlayButton,
      @NonNull CardView shortVideoPlayButtonCard,
      @NonNull ShapeableImageView shortVideoShareButton,
      @NonNull TextureView shortVideoTexture, @NonNull ImageView shortVideoThumbnail,
      @NonNull TextView startTimer, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.artist = artist;
    this.closeCommentsButton = closeCommentsButton;
    this.closeSharesButton = closeSharesButton;
    this.commentsCard = commentsCard;
    this.endTimer = endTimer;
    this.infoControls = infoControls;
    this.layoutTyping = layoutTyping;
    this.main = main;
    this.progressBar = progressBar;
    this.recyclerViewComments = recyclerViewComments;
    this.recyclerViewShares = recyclerViewShares;
    this.searchView = searchView;
    this.seekBar = seekBar;
    this.sharesCard = sharesCard;
    this.sharesWrapper = sharesWrapper;
    this.shortGoToLongVideosButton = shortGoToLongVideosButton;
    this.shortVideoCommentButton = shortVideoCommentButton;
    this.shortVideoDislikeButton = shortVideoDislikeButton;
    this.shortVideoLikeButton = shortVideoLikeButton;
    this.shortVideoPlayButton = shortVideoPlayButton;
    this.shortVideoPlayButtonCard = shortVideoPlayButtonCard;
    this.shortVideoShareButton = shortVideoShareButton;
    this.shortVideoTexture = shortVideoTexture;
    this.shortVideoThumbnail = shortVideoThumbnail;
    this.startTimer = startTimer;
    this.videoTitle = videoTitle;
  }

  /**
   * Returns the same reference as main. The narrower ConstraintLayout return type holds because
   * bind casts the root before constructing.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached: with no parent, the root's layout_ attributes are not turned into layout
   * params, and the caller attaches the view itself.
   */
  @NonNull
  public static ItemShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns this layout's root rather than
    // the parent. The parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.item_short_video, parent, false);
    // parent must be non-null here, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks IDs in a fixed order and stops at the first one that is absent. rootView must be a
   * ConstraintLayout, since it is cast both for main and for the final constructor call.
   */
  @NonNull
  public static ItemShortVideoBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Each lookup first records its ID in id. If close_comments_button were the first absent
      // view, the break would leave id equal to R.id.close_comments_button, and comments_card and
      // everything after it would never be looked up.
      id = R.id.artist;
      TextView artist = ViewBindings.findChildViewById(rootView, id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.close_comments_button;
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

      id = R.id.end_timer;
      TextView endTimer = ViewBindings.findChildViewById(rootView, id);
      if (endTimer == null) {
        break missingId;
      }

      id = R.id.info_controls;
      LinearLayout infoControls = ViewBindings.findChildViewById(rootView, id);
      if (infoControls == null) {
        break missingId;
      }

      // Only the included layout's root is fetched here; LayoutTypingBinding.bind then resolves
      // that layout's own children.
      id = R.id.layout_typing;
      View layoutTyping = ViewBindings.findChildViewById(rootView, id);
      if (layoutTyping == null) {
        break missingId;
      }
      LayoutTypingBinding binding_layoutTyping = LayoutTypingBinding.bind(layoutTyping);

      // The cast happens after the typing layout is bound and before the remaining lookups. A root
      // of the wrong type therefore fails with ClassCastException here, before progress_bar and
      // the later IDs are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progress_bar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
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

      id = R.id.short_go_to_long_videos_button;
      ShapeableImageView shortGoToLongVideosButton = ViewBindings.findChildViewById(rootView, id);
      if (shortGoToLongVideosButton == null) {
        break missingId;
      }

      id = R.id.short_video_comment_button;
      ShapeableImageView shortVideoCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoCommentButton == null) {
        break missingId;
      }

      id = R.id.short_video_dislike_button;
      ShapeableImageView shortVideoDislikeButton = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoDislikeButton == null) {
        break missingId;
      }

      id = R.id.short_video_like_button;
      ShapeableImageView shortVideoLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoLikeButton == null) {
        break missingId;
      }

      id = R.id.short_video_play_button;
      ShapeableImageView shortVideoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoPlayButton == null) {
        break missingId;
      }

      id = R.id.short_video_play_button_card;
      CardView shortVideoPlayButtonCard = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoPlayButtonCard == null) {
        break missingId;
      }

      id = R.id.short_video_share_button;
      ShapeableImageView shortVideoShareButton = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoShareButton == null) {
        break missingId;
      }

      id = R.id.short_video_texture;
      TextureView shortVideoTexture = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoTexture == null) {
        break missingId;
      }

      id = R.id.short_video_thumbnail;
      ImageView shortVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.start_timer;
      TextView startTimer = ViewBindings.findChildViewById(rootView, id);
      if (startTimer == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object already stored as main.
      return new ItemShortVideoBinding((ConstraintLayout) rootView, artist, closeCommentsButton,
          closeSharesButton, commentsCard, endTimer, infoControls, binding_layoutTyping, main,
          progressBar, recyclerViewComments, recyclerViewShares, searchView, seekBar, sharesCard,
          sharesWrapper, shortGoToLongVideosButton, shortVideoCommentButton, shortVideoDislikeButton,
          shortVideoLikeButton, shortVideoPlayButton, shortVideoPlayButtonCard,
          shortVideoShareButton, shortVideoTexture, shortVideoThumbnail, startTimer, videoTitle);
    }
    // Converts the integer held in id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is named, so one error never lists several missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
