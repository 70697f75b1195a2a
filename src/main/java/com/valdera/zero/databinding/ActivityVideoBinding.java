/*
 * Gives typed access to every view in the activity_video layout through final fields, so callers
 * never need their own ID lookups. Callers either call inflate, which inflates the layout and then
 * binds it, or call bind on a root that has already been inflated. bind looks up each required
 * child by ID in a fixed order and stops at the first one that is missing, throwing a
 * NullPointerException that names that ID. The root view must be a ConstraintLayout, and the
 * layout_fab_menu child is wrapped in its own nested LayoutMenuBinding rather than stored as a
 * plain View.
 */
package com.valdera.zero.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

/**
 * Classe de liaison de données pour la [activity_video]。
 */
public final class ActivityVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same rootView object for both this field and main, so the
   * two always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the view found under layout_fab_menu, not that view itself,
   * so the menu's own widgets are reached through this object.
   */
  @NonNull
  public final LayoutMenuBinding layoutFabMenu;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so main == getRoot() for
   * every instance.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar videoLoadingProgressbar;

  @NonNull
  public final TextView videosArtist;

  @NonNull
  public final ShapeableImageView videosBackwardButton;

  @NonNull
  public final LinearLayout videosCanvasFooter;

  @NonNull
  public final TextView videosEndTimer;

  @NonNull
  public final ShapeableImageView videosForwardButton;

  @NonNull
  public final ShapeableImageView videosFullScreenFullScreenExit;

  @NonNull
  public final ShapeableImageView videosGoBackButton;

  @NonNull
  public final ShapeableImageView videosGoToShortVideosButton;

  @NonNull
  public final LinearLayout videosInfoControls;

  @NonNull
  public final RecyclerView videosListRecyclerview;

  @NonNull
  public final LinearLayout videosLongVideoLinearLayout;

  @NonNull
  public final TextureView videosLongVideoTextureView;

  @NonNull
  public final ShapeableImageView videosLoopButton;

  @NonNull
  public final ShapeableImageView videosPlayPauseButton;

  /**
   * The type is LinearLayout. It is a separate view from the ProgressBar in
   * videoLoadingProgressbar and from the SeekBar in videosSeekBar.
   */
  @NonNull
  public final LinearLayout videosProgressBar;

  @NonNull
  public final LinearLayout videosSearchBar;

  @NonNull
  public final LinearLayout videosSearchBarFirstRow;

  @NonNull
  public final LinearLayout videosSearchBarSecondRow;

  @NonNull
  public final RecyclerView videosSearchResultsListRecyclerview;

  @NonNull
  public final SearchView videosSearchStringText;

  @NonNull
  public final SeekBar videosSeekBar;

  @NonNull
  public final RecyclerView videosShortVideosListRecyclerview;

  @NonNull
  public final TextView videosStartTimer;

  @NonNull
  public final CardView videosSubtitles;

  @NonNull
  public final LinearLayout videosSubtitlesControls;

  @NonNull
  public final TextView videosSubtitlesText;

  @NonNull
  public final ImageView videosThumbnail;

  @NonNull
  public final ShapeableImageView videosToggleOnlineOfflineButton;

  @NonNull
  public final ShapeableImageView videosToggleSubtitlesVisibilityButton;

  @NonNull
  public final TextView videosVideoTitle;

  @NonNull
  public final ShapeableImageView videosZoomInButton;

  @NonNull
  public final ShapeableImageView videosZoomOutButton;

  /**
   * Only bind calls this constructor, and it passes each view after that view's null check has
   * passed, so every field is non-null. Many parameters share a type, such as the fourteen
   * ShapeableImageView and nine LinearLayout arguments. If two of them were swapped here or at the
   * call in bind, the code would still compile but the fields would point at the wrong widgets.
   */
  private ActivityVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutMenuBinding layoutFabMenu, @NonNull ConstraintLayout main,
      @NonNull ProgressBar videoLoadingProgressbar, @NonNull TextView videosArtist,
      @NonNull ShapeableImageView videosBackwardButton,
      @NonNull LinearLayout videosCanvasFooter, @NonNull TextView videosEndTimer,
      @NonNull ShapeableImageView videosForwardButton,
      @NonNull ShapeableImageView videosFullScreenFullScreenExit,
      @NonNull ShapeableImageView videosGoBackButton,
      @NonNull ShapeableImageView videosGoToShortVideosButton,
      @NonNull LinearLayout videosInfoControls, @NonNull RecyclerView videosListRecyclerview,
      @NonNull LinearLayout videosLongVideoLinearLayout,
      @NonNull TextureView videosLongVideoTextureView,
      @NonNull ShapeableImageView videosLoopButton,
      @NonNull ShapeableImageView videosPlayPauseButton,
      @NonNull LinearLayout videosProgressBar, @NonNull LinearLayout videosSearchBar,
      @NonNull LinearLayout videosSearchBarFirstRow,
      @NonNull LinearLayout videosSearchBarSecondRow,
      @NonNull RecyclerView videosSearchResultsListRecyclerview,
      @NonNull SearchView videosSearchStringText, @NonNull SeekBar videosSeekBar,
      @NonNull RecyclerView videosShortVideosListRecyclerview,
      @NonNull TextView videosStartTimer, @NonNull CardView videosSubtitles,
      @NonNull LinearLayout videosSubtitlesControls, @NonNull TextView videosSubtitlesText,
      @NonNull ImageView videosThumbnail,
      @NonNull ShapeableImageView videosToggleOnlineOfflineButton,
      @NonNull ShapeableImageView videosToggleSubtitlesVisibilityButton,
      @NonNull TextView videosVideoTitle, @NonNull ShapeableImageView videosZoomInButton,
      @NonNull ShapeableImageView videosZoomOutButton) {
    this.rootView = rootView;
    this.layoutFabMenu = layoutFabMenu;
    this.main = main;
    this.videoLoadingProgressbar = videoLoadingProgressbar;
    this.videosArtist = videosArtist;
    this.videosBackwardButton = videosBackwardButton;
    this.videosCanvasFooter = videosCanvasFooter;
    this.videosEndTimer = videosEndTimer;
    this.videosForwardButton = videosForwardButton;
    this.videosFullScreenFullScreenExit = videosFullScreenFullScreenExit;
    this.videosGoBackButton = videosGoBackButton;
    this.videosGoToShortVideosButton = videosGoToShortVideosButton;
    this.videosInfoControls = videosInfoControls;
    this.videosListRecyclerview = videosListRecyclerview;
    this.videosLongVideoLinearLayout = videosLongVideoLinearLayout;
    this.videosLongVideoTextureView = videosLongVideoTextureView;
    this.videosLoopButton = videosLoopButton;
    this.videosPlayPauseButton = videosPlayPauseButton;
    this.videosProgressBar = videosProgressBar;
    this.videosSearchBar = videosSearchBar;
    this.videosSearchBarFirstRow = videosSearchBarFirstRow;
    this.videosSearchBarSecondRow = videosSearchBarSecondRow;
    this.videosSearchResultsListRecyclerview = videosSearchResultsListRecyclerview;
    this.videosSearchStringText = videosSearchStringText;
    this.videosSeekBar = videosSeekBar;
    this.videosShortVideosListRecyclerview = videosShortVideosListRecyclerview;
    this.videosStartTimer = videosStartTimer;
    this.videosSubtitles = videosSubtitles;
    this.videosSubtitlesControls = videosSubtitlesControls;
    this.videosSubtitlesText = videosSubtitlesText;
    this.videosThumbnail = videosThumbnail;
    this.videosToggleOnlineOfflineButton = videosToggleOnlineOfflineButton;
    this.videosToggleSubtitlesVisibilityButton = videosToggleSubtitlesVisibilityButton;
    this.videosVideoTitle = videosVideoTitle;
    this.videosZoomInButton = videosZoomInButton;
    this.videosZoomOutButton = videosZoomOutButton;
  }

  /**
   * Meets the ViewBinding contract by returning the root that was handed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater cannot turn the
   * root's layout_ attributes into LayoutParams, so the caller (for example setContentView) must
   * supply them.
   */
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is dereferenced by addView. If
   * parent is given but attachToParent is false, the parent only supplies the LayoutParams for the
   * inflated root.
   */
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than parent. bind
    // needs that root, both to cast it to ConstraintLayout and to search beneath it.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    // Adding the view by hand after inflating gives the same result as attaching during inflation,
    // while keeping the root reference that bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in declaration order, and the first absent view ends the method. No partial
   * binding is ever returned.
   */
  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Always set to the ID of the lookup in progress before that lookup runs, so after a break it
    // names exactly the view that was not found.
    int id;
    // A labeled block instead of an early null return. Every failed lookup uses break to skip past
    // the constructor call and land on the single throw statement below.
    missingId: {
      id = R.id.layout_fab_menu;
      // Searches beneath rootView for the included menu layout. A null result breaks out with id
      // still set to layout_fab_menu.
      View layoutFabMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutFabMenu == null) {
        break missingId;
      }
      // Binds the nested menu layout's own children from the view that was found. Any failure in
      // that call surfaces from here, before the remaining lookups run.
      LayoutMenuBinding binding_layoutFabMenu = LayoutMenuBinding.bind(layoutFabMenu);

      // The cast comes right after the menu lookup. A root that is not a ConstraintLayout fails
      // here with a ClassCastException, not the NullPointerException below, unless the menu lookup
      // has already broken out.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Each remaining step repeats one pattern: assign id, look up the view, break if it is null.
      // The generic findChildViewById infers its return type from the local variable's type. A
      // view in the XML with the right ID but a different class therefore fails with a
      // ClassCastException, not a break.
      id = R.id.video_loading_progressbar;
      ProgressBar videoLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (videoLoadingProgressbar == null) {
        break missingId;
      }

      id = R.id.videos_artist;
      TextView videosArtist = ViewBindings.findChildViewById(rootView, id);
      if (videosArtist == null) {
        break missingId;
      }

      id = R.id.videos_backward_button;
      ShapeableImageView videosBackwardButton = ViewBindings.findChildViewById(rootView, id);
      if (videosBackwardButton == null) {
        break missingId;
      }

      id = R.id.videos_canvas_footer;
      LinearLayout videosCanvasFooter = ViewBindings.findChildViewById(rootView, id);
      if (videosCanvasFooter == null) {
        break missingId;
      }

      id = R.id.videos_end_timer;
      TextView videosEndTimer = ViewBindings.findChildViewById(rootView, id);
      if (videosEndTimer == null) {
        break missingId;
      }

      id = R.id.videos_forward_button;
      ShapeableImageView videosForwardButton = ViewBindings.findChildViewById(rootView, id);
      if (videosForwardButton == null) {
        break missingId;
      }

      id = R.id.videos_full_screen_full_screen_exit;
      ShapeableImageView videosFullScreenFullScreenExit = ViewBindings.findChildViewById(rootView, id);
      if (videosFullScreenFullScreenExit == null) {
        break missingId;
      }

      id = R.id.videos_go_back_button;
      ShapeableImageView videosGoBackButton = ViewBindings.findChildViewById(rootView, id);
      if (videosGoBackButton == null) {
        break missingId;
      }

      id = R.id.videos_go_to_short_videos_button;
      ShapeableImageView videosGoToShortVideosButton = ViewBindings.findChildViewById(rootView, id);
      if (videosGoToShortVideosButton == null) {
        break missingId;
      }

      id = R.id.videos_info_controls;
      LinearLayout videosInfoControls = ViewBindings.findChildViewById(rootView, id);
      if (videosInfoControls == null) {
        break missingId;
      }

      id = R.id.videos_list_recyclerview;
      RecyclerView videosListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (videosListRecyclerview == null) {
        break missingId;
      }

      id = R.id.videos_long_video_linear_layout;
      LinearLayout videosLongVideoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (videosLongVideoLinearLayout == null) {
        break missingId;
      }

      id = R.id.videos_long_video_texture_view;
      TextureView videosLongVideoTextureView = ViewBindings.findChildViewById(rootView, id);
      if (videosLongVideoTextureView == null) {
        break missingId;
      }

      id = R.id.videos_loop_button;
      ShapeableImageView videosLoopButton = ViewBindings.findChildViewById(rootView, id);
      if (videosLoopButton == null) {
        break missingId;
      }

      id = R.id.videos_play_pause_button;
      ShapeableImageView videosPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (videosPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.videos_progress_bar;
      LinearLayout videosProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videosProgressBar == null) {
        break missingId;
      }

      id = R.id.videos_search_bar;
      LinearLayout videosSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (videosSearchBar == null) {
        break missingId;
      }

      id = R.id.videos_search_bar_first_row;
      LinearLayout videosSearchBarFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (videosSearchBarFirstRow == null) {
        break missingId;
      }

      id = R.id.videos_search_bar_second_row;
      LinearLayout videosSearchBarSecondRow = ViewBindings.findChildViewById(rootView, id);
      if (videosSearchBarSecondRow == null) {
        break missingId;
      }

      id = R.id.videos_search_results_list_recyclerview;
      RecyclerView videosSearchResultsListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (videosSearchResultsListRecyclerview == null) {
        break missingId;
      }

      id = R.id.videos_search_string_text;
      SearchView videosSearchStringText = ViewBindings.findChildViewById(rootView, id);
      if (videosSearchStringText == null) {
        break missingId;
      }

      id = R.id.videos_seek_bar;
      SeekBar videosSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videosSeekBar == null) {
        break missingId;
      }

      id = R.id.videos_short_videos_list_recyclerview;
      RecyclerView videosShortVideosListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (videosShortVideosListRecyclerview == null) {
        break missingId;
      }

      id = R.id.videos_start_timer;
      TextView videosStartTimer = ViewBindings.findChildViewById(rootView, id);
      if (videosStartTimer == null) {
        break missingId;
      }

      id = R.id.videos_subtitles;
      CardView videosSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (videosSubtitles == null) {
        break missingId;
      }

      id = R.id.videos_subtitles_controls;
      LinearLayout videosSubtitlesControls = ViewBindings.findChildViewById(rootView, id);
      if (videosSubtitlesControls == null) {
        break missingId;
      }

      id = R.id.videos_subtitles_text;
      TextView videosSubtitlesText = ViewBindings.findChildViewById(rootView, id);
      if (videosSubtitlesText == null) {
        break missingId;
      }

      id = R.id.videos_thumbnail;
      ImageView videosThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videosThumbnail == null) {
        break missingId;
      }

      id = R.id.videos_toggle_online_offline_button;
      ShapeableImageView videosToggleOnlineOfflineButton = ViewBindings.findChildViewById(rootView, id);
      if (videosToggleOnlineOfflineButton == null) {
        break missingId;
      }

      id = R.id.videos_toggle_subtitles_visibility_button;
      ShapeableImageView videosToggleSubtitlesVisibilityButton = ViewBindings.findChildViewById(rootView, id);
      if (videosToggleSubtitlesVisibilityButton == null) {
        break missingId;
      }

      id = R.id.videos_video_title;
      TextView videosVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videosVideoTitle == null) {
        break missingId;
      }

      id = R.id.videos_zoom_in_button;
      ShapeableImageView videosZoomInButton = ViewBindings.findChildViewById(rootView, id);
      if (videosZoomInButton == null) {
        break missingId;
      }

      id = R.id.videos_zoom_out_button;
      ShapeableImageView videosZoomOutButton = ViewBindings.findChildViewById(rootView, id);
      if (videosZoomOutButton == null) {
        break missingId;
      }

      // rootView is cast again for the root field, and this cannot fail because the same cast
      // already succeeded for main. The arguments follow the constructor's parameter order one for
      // one.
      return new ActivityVideoBinding((ConstraintLayout) rootView, binding_layoutFabMenu, main,
          videoLoadingProgressbar, videosArtist, videosBackwardButton, videosCanvasFooter,
          videosEndTimer, videosForwardButton, videosFullScreenFullScreenExit, videosGoBackButton,
          videosGoToShortVideosButton, videosInfoControls, videosListRecyclerview,
          videosLongVideoLinearLayout, videosLongVideoTextureView, videosLoopButton,
          videosPlayPauseButton, videosProgressBar, videosSearchBar, videosSearchBarFirstRow,
          videosSearchBarSecondRow, videosSearchResultsListRecyclerview, videosSearchStringText,
          videosSeekBar, videosShortVideosListRecyclerview, videosStartTimer, videosSubtitles,
          videosSubtitlesControls, videosSubtitlesText, videosThumbnail,
          videosToggleOnlineOfflineButton, videosToggleSubtitlesVisibilityButton, videosVideoTitle,
          videosZoomInButton, videosZoomOutButton);
    }
    // Reached only through a break. getResourceName converts the int ID into its full resource
    // name. For example, a layout without the seek bar sets id to R.id.videos_seek_bar and yields
    // a message ending in "id/videos_seek_bar".
    String missingId = rootView.getResources().getResourceName(id);
    // Because the message is built with concat, it contains only the fixed prefix and the resource
    // name, with no view hierarchy details.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
