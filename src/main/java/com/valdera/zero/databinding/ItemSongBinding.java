/*
 * Binds the item_song layout to typed fields: a CardView root holding four ShapeableImageViews,
 * two TextViews and two LinearLayouts. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each child by ID and reaches the private constructor only when all
 * of them are found. A returned binding keeps just these final references, so it stays tied to the
 * one tree it was built from and its fields can be read without further lookups.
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

public final class ItemSongBinding implements ViewBinding {
  /**
   * The inflated root; songCard points at this same object because bind casts rootView for both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView songAlbumArt;

  @NonNull
  public final TextView songArtistName;

  @NonNull
  public final CardView songCard;

  @NonNull
  public final ShapeableImageView songDownloadButton;

  @NonNull
  public final ShapeableImageView songLikeButton;

  @NonNull
  public final ShapeableImageView songPlayButton;

  @NonNull
  public final LinearLayout songSongControls;

  @NonNull
  public final TextView songTitle;

  @NonNull
  public final LinearLayout songWrapper;

  /**
   * Private, so instances come only from bind, which passes nothing it has not found; the
   * references are final and never change afterwards.
   */
  private ItemSongBinding(@NonNull CardView rootView, @NonNull ShapeableImageView songAlbumArt,
      @NonNull TextView songArtistName, @NonNull CardView songCard,
      @NonNull ShapeableImageView songDownloadButton, @NonNull ShapeableImageView songLikeButton,
      @NonNull ShapeableImageView songPlayButton, @NonNull LinearLayout songSongControls,
      @NonNull TextView songTitle, @NonNull LinearLayout songWrapper) {
    this.rootView = rootView;
    this.songAlbumArt = songAlbumArt;
    this.songArtistName = songArtistName;
    this.songCard = songCard;
    this.songDownloadButton = songDownloadButton;
    this.songLikeButton = songLikeButton;
    this.songPlayButton = songPlayButton;
    this.songSongControls = songSongControls;
    this.songTitle = songTitle;
    this.songWrapper = songWrapper;
  }

  /**
   * Typed as CardView rather than View, so callers can use card methods on the root without a
   * cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater builds no layout params for the root, so the root's layout_
   * attributes in item_song are not applied until it is added with params of its own.
   */
  @NonNull
  public static ItemSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from it while the addView
    // below does the attaching; the returned root is then always the item_song CardView, never the
    // parent, which bind requires.
    View root = inflater.inflate(R.layout.item_song, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the item_song CardView itself: lookups search below it, and the casts throw
   * ClassCastException for any other root type.
   */
  @NonNull
  public static ItemSongBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its ID can be reported below.
    int id;
    // id always holds the ID being looked up, so after a break it names the first missing view in
    // this order; if song_artist_name and song_title were both absent, only song_artist_name is
    // reported.
    missingId: {
      id = R.id.song_album_art;
      ShapeableImageView songAlbumArt = ViewBindings.findChildViewById(rootView, id);
      if (songAlbumArt == null) {
        break missingId;
      }

      id = R.id.song_artist_name;
      TextView songArtistName = ViewBindings.findChildViewById(rootView, id);
      if (songArtistName == null) {
        break missingId;
      }

      // The card is the root itself, so no lookup happens, id is left unchanged and this step can
      // never trigger the break.
      CardView songCard = (CardView) rootView;

      id = R.id.song_download_button;
      ShapeableImageView songDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (songDownloadButton == null) {
        break missingId;
      }

      id = R.id.song_like_button;
      ShapeableImageView songLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (songLikeButton == null) {
        break missingId;
      }

      id = R.id.song_play_button;
      ShapeableImageView songPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (songPlayButton == null) {
        break missingId;
      }

      id = R.id.song_song_controls;
      LinearLayout songSongControls = ViewBindings.findChildViewById(rootView, id);
      if (songSongControls == null) {
        break missingId;
      }

      id = R.id.song_title;
      TextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      id = R.id.song_wrapper;
      LinearLayout songWrapper = ViewBindings.findChildViewById(rootView, id);
      if (songWrapper == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the same root object is passed as both
      // rootView and songCard.
      return new ItemSongBinding((CardView) rootView, songAlbumArt, songArtistName, songCard,
          songDownloadButton, songLikeButton, songPlayButton, songSongControls, songTitle,
          songWrapper);
    }
    // Converts the numeric ID into its resource name so the message names the missing view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required ID therefore fails here, at bind time, instead of handing
    // out a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
