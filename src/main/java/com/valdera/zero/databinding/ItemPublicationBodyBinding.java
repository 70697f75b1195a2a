/*
 * Holds typed references to the views of the item_publication_body layout so callers can reach
 * them without repeated lookups. inflate builds the view tree from the layout and hands its root
 * to bind. bind finds each required child by ID, wraps the included typing layout in its own
 * LayoutTypingBinding, and passes everything to the private constructor. Instances are made only
 * through bind, so each final field is set exactly once. If a child is missing, bind throws
 * instead of returning a partly filled object.
 */
package com.valdera.zero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdera.zero.R;

public final class ItemPublicationBodyBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts it to ConstraintLayout, and getRoot hands back this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audioArtist;

  @NonNull
  public final CardView audioCard;

  @NonNull
  public final TextView audioTitle;

  @NonNull
  public final CardView commentsCard;

  @NonNull
  public final FrameLayout doubleTapEffectContainer;

  @NonNull
  public final ProgressBar feedsLoadingProgressbar;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final ImageView layoutPostAlbumart;

  @NonNull
  public final LinearLayout layoutPostAudioDataLayout;

  @NonNull
  public final LinearLayout layoutPostAudioEmptyLayout;

  @NonNull
  public final LinearLayout layoutPostAudioWrapper;

  /**
   * Binding of the included typing layout rather than a plain view, so that layout's own children
   * are reached through this object.
   */
  @NonNull
  public final LayoutTypingBinding layoutTyping;

  @NonNull
  public final ImageView postImage;

  @NonNull
  public final ImageView postImageBg;

  @NonNull
  public final TextView postText;

  @NonNull
  public final VideoView postVideo;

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
  public final CardView textCard;

  @NonNull
  public final CardView videoCard;

  @NonNull
  public final ImageView videoPlayButton;

  /**
   * Private, so bind, which has already checked every argument for null, is the only way to create
   * an instance. Several parameters share a type, such as five CardViews and four ImageViews, so a
   * swapped argument would still compile; the call at the end of bind must follow this exact
   * order.
   */
  private ItemPublicationBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioArtist, @NonNull CardView audioCard, @NonNull TextView audioTitle,
      @NonNull CardView commentsCard, @NonNull FrameLayout doubleTapEffectContainer,
      @NonNull ProgressBar feedsLoadingProgressbar, @NonNull CardView imageCard,
      @NonNull ImageView layoutPostAlbumart, @NonNull LinearLayout layoutPostAudioDataLayout,
      @NonNull LinearLayout layoutPostAudioEmptyLayout,
      @NonNull LinearLayout layoutPostAudioWrapper, @NonNull LayoutTypingBinding layoutTyping,
      @NonNull ImageView postImage, @NonNull ImageView postImageBg, @NonNull TextView postText,
      @NonNull VideoView postVideo, @NonNull RecyclerView recyclerViewComments,
      @NonNull RecyclerView recyclerViewShares, @NonNull SearchView searchView,
      @NonNull SeekBar seekBar, @NonNull CardView sharesCard, @NonNull LinearLayout sharesWrapper,
      @NonNull CardView textCard, @NonNull CardView videoCard, @NonNull ImageView videoPlayButton) {
    this.rootView = rootView;
    this.audioArtist = audioArtist;
    this.audioCard = audioCard;
    this.audioTitle = audioTitle;
    this.commentsCard = commentsCard;
    this.doubleTapEffectContainer = doubleTapEffectContainer;
    this.feedsLoadingProgressbar = feedsLoadingProgressbar;
    this.imageCard = imageCard;
    this.layoutPostAlbumart = layoutPostAlbumart;
    this.layoutPostAudioDataLayout = layoutPostAudioDataLayout;
    this.layoutPostAudioEmptyLayout = layoutPostAudioEmptyLayout;
    this.layoutPostAudioWrapper = layoutPostAudioWrapper;
    this.layoutTyping = layoutTyping;
    this.postImage = postImage;
    this.postImageBg = postImageBg;
    this.postText = postText;
    this.postVideo = postVideo;
    this.recyclerViewComments = recyclerViewComments;
    this.recyclerViewShares = recyclerViewShares;
    this.searchView = searchView;
    this.seekBar = seekBar;
    this.sharesCard = sharesCard;
    this.sharesWrapper = sharesWrapper;
    this.textCard = textCard;
    this.videoCard = videoCard;
    this.videoPlayButton = videoPlayButton;
  }

  /**
   * Satisfies ViewBinding with a narrower ConstraintLayout return type, which holds because bind
   * casts the root to that type before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params,
   * and the caller must attach the view itself.
   */
  @NonNull
  public static ItemPublicationBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublicationBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // while still returning this layout's root. With true, the inflater would return the parent
    // instead, and bind would be handed the wrong view.
    View root = inflater.inflate(R.layout.item_publication_body, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree with this layout's structure, including one inflated elsewhere. It
   * throws NullPointerException if a required child is absent, and ClassCastException if all
   * children are found but rootView is not a ConstraintLayout.
   */
  @NonNull
  public static ItemPublicationBodyBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when a lookup fails it still holds the ID that
      // failed. For example, if audio_artist is found but audio_card is not, the break leaves id
      // as R.id.audio_card and every lookup after it is skipped.
      id = R.id.audio_artist;
      // findChildViewById searches below rootView and returns null when no view has the ID; each
      // null check below relies on that.
      TextView audioArtist = ViewBindings.findChildViewById(rootView, id);
      if (audioArtist == null) {
        break missingId;
      }

      id = R.id.audio_card;
      CardView audioCard = ViewBindings.findChildViewById(rootView, id);
      if (audioCard == null) {
        break missingId;
      }

      id = R.id.audio_title;
      TextView audioTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioTitle == null) {
        break missingId;
      }

      id = R.id.comments_card;
      CardView commentsCard = ViewBindings.findChildViewById(rootView, id);
      if (commentsCard == null) {
        break missingId;
      }

      id = R.id.double_tap_effect_container;
      FrameLayout doubleTapEffectContainer = ViewBindings.findChildViewById(rootView, id);
      if (doubleTapEffectContainer == null) {
        break missingId;
      }

      id = R.id.feeds_loading_progressbar;
      ProgressBar feedsLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (feedsLoadingProgressbar == null) {
        break missingId;
      }

      id = R.id.image_card;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.layout_post_albumart;
      ImageView layoutPostAlbumart = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostAlbumart == null) {
        break missingId;
      }

      id = R.id.layout_post_audio_data_layout;
      LinearLayout layoutPostAudioDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostAudioDataLayout == null) {
        break missingId;
      }

      id = R.id.layout_post_audio_empty_layout;
      LinearLayout layoutPostAudioEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostAudioEmptyLayout == null) {
        break missingId;
      }

      id = R.id.layout_post_audio_wrapper;
      LinearLayout layoutPostAudioWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostAudioWrapper == null) {
        break missingId;
      }

      // The included typing layout is fetched as a plain View, since only its root is needed to
      // create the nested binding.
      id = R.id.layout_typing;
      View layoutTyping = ViewBindings.findChildViewById(rootView, id);
      if (layoutTyping == null) {
        break missingId;
      }
      // Because the nested binding is created at this point, its lookups run before the remaining
      // views of this layout are checked.
      LayoutTypingBinding binding_layoutTyping = LayoutTypingBinding.bind(layoutTyping);

      id = R.id.post_image;
      ImageView postImage = ViewBindings.findChildViewById(rootView, id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.post_image_bg;
      ImageView postImageBg = ViewBindings.findChildViewById(rootView, id);
      if (postImageBg == null) {
        break missingId;
      }

      id = R.id.post_text;
      TextView postText = ViewBindings.findChildViewById(rootView, id);
      if (postText == null) {
        break missingId;
      }

      id = R.id.post_video;
      VideoView postVideo = ViewBindings.findChildViewById(rootView, id);
      if (postVideo == null) {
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

      id = R.id.text_card;
      CardView textCard = ViewBindings.findChildViewById(rootView, id);
      if (textCard == null) {
        break missingId;
      }

      id = R.id.video_card;
      CardView videoCard = ViewBindings.findChildViewById(rootView, id);
      if (videoCard == null) {
        break missingId;
      }

      id = R.id.video_play_button;
      ImageView videoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayButton == null) {
        break missingId;
      }

      // Every lookup succeeded, so rootView is cast only here. A root of the wrong type therefore
      // fails with ClassCastException rather than with a missing-view error.
      return new ItemPublicationBodyBinding((ConstraintLayout) rootView, audioArtist, audioCard,
          audioTitle, commentsCard, doubleTapEffectContainer, feedsLoadingProgressbar, imageCard,
          layoutPostAlbumart, layoutPostAudioDataLayout, layoutPostAudioEmptyLayout,
          layoutPostAudioWrapper, binding_layoutTyping, postImage, postImageBg, postText, postVideo,
          recyclerViewComments, recyclerViewShares, searchView, seekBar, sharesCard, sharesWrapper,
          textCard, videoCard, videoPlayButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the lookups after it never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
