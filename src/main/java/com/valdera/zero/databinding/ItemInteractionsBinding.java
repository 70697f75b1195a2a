/*
 * Holds direct references to the views of the item_interactions layout, all under a CardView root.
 * The layout has TextViews and images for comments, dislikes, likes and share, each inside its own
 * LinearLayout wrapper. Both inflate methods end in bind, which checks thirteen child ids in a
 * fixed order and takes the card from the root itself. It constructs the object only after every
 * lookup succeeds. The first missing id stops the walk and is reported through a
 * NullPointerException carrying its resource name. Every field is final and assigned once, so a
 * returned binding never holds a null view.
 */
package com.valdera.zero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.R;

public final class ItemInteractionsBinding implements ViewBinding {
  /**
   * Same CardView as layoutPostCard, and the value getRoot returns.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView commentsCount;

  @NonNull
  public final ShapeableImageView commentsImage;

  @NonNull
  public final TextView dislikesCount;

  @NonNull
  public final ShapeableImageView dislikesImage;

  /**
   * Not a child view: bind fills this with the root itself.
   */
  @NonNull
  public final CardView layoutPostCard;

  @NonNull
  public final LinearLayout layoutPostCommentsWrapper;

  @NonNull
  public final LinearLayout layoutPostDislikesWrapper;

  @NonNull
  public final LinearLayout layoutPostLikesWrapper;

  @NonNull
  public final LinearLayout layoutPostShareWrapper;

  @NonNull
  public final LinearLayout layoutPostWrapper;

  @NonNull
  public final TextView likesCount;

  @NonNull
  public final ShapeableImageView likesImage;

  @NonNull
  public final TextView shareCount;

  @NonNull
  public final ShapeableImageView shareImage;

  /**
   * Only bind calls this, and only after all thirteen lookups have returned views.
   */
  private ItemInteractionsBinding(@NonNull CardView rootView, @NonNull TextView commentsCount,
      @NonNull ShapeableImageView commentsImage, @NonNull TextView dislikesCount,
      @NonNull ShapeableImageView dislikesImage, @NonNull CardView layoutPostCard,
      @NonNull LinearLayout layoutPostCommentsWrapper,
      @NonNull LinearLayout layoutPostDislikesWrapper,
      @NonNull LinearLayout layoutPostLikesWrapper,
      @NonNull LinearLayout layoutPostShareWrapper, @NonNull LinearLayout layoutPostWrapper,
      @NonNull TextView likesCount, @NonNull ShapeableImageView likesImage,
      @NonNull TextView shareCount, @NonNull ShapeableImageView shareImage) {
    this.rootView = rootView;
    this.commentsCount = commentsCount;
    this.commentsImage = commentsImage;
    this.dislikesCount = dislikesCount;
    this.dislikesImage = dislikesImage;
    this.layoutPostCard = layoutPostCard;
    this.layoutPostCommentsWrapper = layoutPostCommentsWrapper;
    this.layoutPostDislikesWrapper = layoutPostDislikesWrapper;
    this.layoutPostLikesWrapper = layoutPostLikesWrapper;
    this.layoutPostShareWrapper = layoutPostShareWrapper;
    this.layoutPostWrapper = layoutPostWrapper;
    this.likesCount = likesCount;
    this.likesImage = likesImage;
    this.shareCount = shareCount;
    this.shareImage = shareImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only supplies layout parameters, and the
    // addView below performs the single attach.
    View root = inflater.inflate(R.layout.item_interactions, parent, false);
    // When the flag is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractionsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    // Ids are checked in the order written; with dislikes_count and share_image both absent,
    // dislikes_count is the one reported.
    missingId: {
      id = R.id.comments_count;
      TextView commentsCount = ViewBindings.findChildViewById(rootView, id);
      if (commentsCount == null) {
        break missingId;
      }

      id = R.id.comments_image;
      ShapeableImageView commentsImage = ViewBindings.findChildViewById(rootView, id);
      if (commentsImage == null) {
        break missingId;
      }

      id = R.id.dislikes_count;
      TextView dislikesCount = ViewBindings.findChildViewById(rootView, id);
      if (dislikesCount == null) {
        break missingId;
      }

      id = R.id.dislikes_image;
      ShapeableImageView dislikesImage = ViewBindings.findChildViewById(rootView, id);
      if (dislikesImage == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after the four lookups above
      // it have passed.
      CardView layoutPostCard = (CardView) rootView;

      id = R.id.layout_post_comments_wrapper;
      LinearLayout layoutPostCommentsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostCommentsWrapper == null) {
        break missingId;
      }

      id = R.id.layout_post_dislikes_wrapper;
      LinearLayout layoutPostDislikesWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostDislikesWrapper == null) {
        break missingId;
      }

      id = R.id.layout_post_likes_wrapper;
      LinearLayout layoutPostLikesWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostLikesWrapper == null) {
        break missingId;
      }

      id = R.id.layout_post_share_wrapper;
      LinearLayout layoutPostShareWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostShareWrapper == null) {
        break missingId;
      }

      id = R.id.layout_post_wrapper;
      LinearLayout layoutPostWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostWrapper == null) {
        break missingId;
      }

      id = R.id.likes_count;
      TextView likesCount = ViewBindings.findChildViewById(rootView, id);
      if (likesCount == null) {
        break missingId;
      }

      id = R.id.likes_image;
      ShapeableImageView likesImage = ViewBindings.findChildViewById(rootView, id);
      if (likesImage == null) {
        break missingId;
      }

      id = R.id.share_count;
      TextView shareCount = ViewBindings.findChildViewById(rootView, id);
      if (shareCount == null) {
        break missingId;
      }

      id = R.id.share_image;
      ShapeableImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      // The root is cast again for the private root field, so that field and layoutPostCard are
      // the same object.
      return new ItemInteractionsBinding((CardView) rootView, commentsCount, commentsImage,
          dislikesCount, dislikesImage, layoutPostCard, layoutPostCommentsWrapper,
          layoutPostDislikesWrapper, layoutPostLikesWrapper, layoutPostShareWrapper,
          layoutPostWrapper, likesCount, likesImage, shareCount, shareImage);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
