/*
 * Provides typed fields for the item_video layout, a CardView root with four ShapeableImageViews,
 * two TextViews and two LinearLayouts. inflate builds the tree and delegates to bind. bind
 * resolves eight children by ID and creates the binding through the private constructor only if
 * every one is present; the first absent ID ends in a NullPointerException. Apart from field names
 * and IDs, it follows the same steps as ItemSongBinding.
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

public final class ItemVideoBinding implements ViewBinding {
  /**
   * Root card; videoCard holds this same reference, since bind casts rootView for both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView videoAlbumArt;

  @NonNull
  public final CardView videoCard;

  @NonNull
  public final TextView videoDescription;

  @NonNull
  public final ShapeableImageView videoDownloadButton;

  @NonNull
  public final ShapeableImageView videoLikeButton;

  @NonNull
  public final ShapeableImageView videoPlayButton;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final LinearLayout videoVideoControls;

  @NonNull
  public final LinearLayout videoWrapper;

  /**
   * Private so instances only come from bind once all lookups succeed; the fields are final.
   */
  private ItemVideoBinding(@NonNull CardView rootView, @NonNull ShapeableImageView videoAlbumArt,
      @NonNull CardView videoCard, @NonNull TextView videoDescription,
      @NonNull ShapeableImageView videoDownloadButton, @NonNull ShapeableImageView videoLikeButton,
      @NonNull ShapeableImageView videoPlayButton, @NonNull TextView videoTitle,
      @NonNull LinearLayout videoVideoControls, @NonNull LinearLayout videoWrapper) {
    this.rootView = rootView;
    this.videoAlbumArt = videoAlbumArt;
    this.videoCard = videoCard;
    this.videoDescription = videoDescription;
    this.videoDownloadButton = videoDownloadButton;
    this.videoLikeButton = videoLikeButton;
    this.videoPlayButton = videoPlayButton;
    this.videoTitle = videoTitle;
    this.videoVideoControls = videoVideoControls;
    this.videoWrapper = videoWrapper;
  }

  /**
   * Typed as CardView so callers can use it as a card without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater produces no layout params for the root, so its layout_
    // attributes apply only once it is added with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the item_video root rather than the parent, which bind needs;
    // parent is used only to build layout params.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the CardView root of item_video; children are searched below rootView, and a different
   * root type makes the casts throw ClassCastException.
   */
  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its ID can be reported below.
    int id;
    // id follows each lookup, so a break reports only the first missing view: with video_title and
    // video_wrapper both absent, the message names video_title.
    missingId: {
      id = R.id.video_album_art;
      ShapeableImageView videoAlbumArt = ViewBindings.findChildViewById(rootView, id);
      if (videoAlbumArt == null) {
        break missingId;
      }

      // The root itself, not a child lookup, so id is left as is and no break can occur here.
      CardView videoCard = (CardView) rootView;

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

      // Only reached once all eight lookups found a view; the root is passed as both rootView and
      // videoCard.
      return new ItemVideoBinding((CardView) rootView, videoAlbumArt, videoCard, videoDescription,
          videoDownloadButton, videoLikeButton, videoPlayButton, videoTitle, videoVideoControls,
          videoWrapper);
    }
    // Maps the numeric ID to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
