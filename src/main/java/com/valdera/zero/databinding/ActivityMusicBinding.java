/*
 * Gives typed access to the views of the activity_music layout. A caller either inflates the
 * layout through one of the inflate overloads or passes an already inflated root to bind. Both
 * routes end in bind, which finds each required child by id, wraps the included menu view in a
 * LayoutMenuBinding and passes the results to the private constructor. The resulting object holds
 * only final references, so it reflects the view tree as it was when bind ran and never looks
 * views up again. A missing view aborts binding with a NullPointerException that names its id.
 */
package com.valdera.zero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
 * Instances come only from bind, because the constructor is private, and each instance ties its
 * view references to a single inflated tree.
 */
public final class ActivityMusicBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts it to ConstraintLayout, so a layout whose root is another
   * type fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding, not a View. It is built from the view with id layout_fab_menu, and
   * callers reach the menu's children through it.
   */
  @NonNull
  public final LayoutMenuBinding layoutFabMenu;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Holds the same object as rootView, because bind assigns it from the cast root rather than from
   * an id lookup. main and getRoot() therefore always return one view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ShapeableImageView musicGenreFilterButton;

  @NonNull
  public final RecyclerView musicListRecyclerview;

  @NonNull
  public final LinearLayout musicSearchBar;

  @NonNull
  public final SearchView musicSearchString;

  @NonNull
  public final ShapeableImageView musicToggleOnlineOfflineButton;

  @NonNull
  public final WebView musicWebViewAds;

  @NonNull
  public final TextView songArtistName;

  @NonNull
  public final ShapeableImageView songBackwardButton;

  @NonNull
  public final ImageView songCanvasImage;

  @NonNull
  public final ImageView songCanvasImageBg;

  @NonNull
  public final TextView songEndTimer;

  @NonNull
  public final ShapeableImageView songForwardButton;

  @NonNull
  public final CardView songLyrics;

  @NonNull
  public final LinearLayout songLyricsControls;

  @NonNull
  public final ScrollView songLyricsScrollview;

  @NonNull
  public final TextView songLyricsText;

  @NonNull
  public final ShapeableImageView songPlayPauseButton;

  @NonNull
  public final ShapeableImageView songRepeatButton;

  @NonNull
  public final SeekBar songSeekBar;

  @NonNull
  public final ShapeableImageView songShuffleButton;

  @NonNull
  public final LinearLayout songSongControls;

  @NonNull
  public final TextView songStartTimer;

  @NonNull
  public final TextView songTitle;

  @NonNull
  public final ShapeableImageView songToggleCanvasVisibilityButton;

  @NonNull
  public final ShapeableImageView songToggleLyricsVisibilityButton;

  @NonNull
  public final ConstraintLayout songsCanvas;

  @NonNull
  public final LinearLayout songsLists;

  /**
   * Only stores references and makes no checks of its own, because bind has already rejected every
   * null lookup before calling it.
   */
  private ActivityMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutMenuBinding layoutFabMenu, @NonNull LinearLayout linearLayout,
      @NonNull ConstraintLayout main, @NonNull ShapeableImageView musicGenreFilterButton,
      @NonNull RecyclerView musicListRecyclerview, @NonNull LinearLayout musicSearchBar,
      @NonNull SearchView musicSearchString,
      @NonNull ShapeableImageView musicToggleOnlineOfflineButton, @NonNull WebView musicWebViewAds,
      @NonNull TextView songArtistName, @NonNull ShapeableImageView songBackwardButton,
      @NonNull ImageView songCanvasImage, @NonNull ImageView songCanvasImageBg,
      @NonNull TextView songEndTimer, @NonNull ShapeableImageView songForwardButton,
      @NonNull CardView songLyrics, @NonNull LinearLayout songLyricsControls,
      @NonNull ScrollView songLyricsScrollview, @NonNull TextView songLyricsText,
      @NonNull ShapeableImageView songPlayPauseButton,
      @NonNull ShapeableImageView songRepeatButton, @NonNull SeekBar songSeekBar,
      @NonNull ShapeableImageView songShuffleButton, @NonNull LinearLayout songSongControls,
      @NonNull TextView songStartTimer, @NonNull TextView songTitle,
      @NonNull ShapeableImageView songToggleCanvasVisibilityButton,
      @NonNull ShapeableImageView songToggleLyricsVisibilityButton,
      @NonNull ConstraintLayout songsCanvas, @NonNull LinearLayout songsLists) {
    this.rootView = rootView;
    this.layoutFabMenu = layoutFabMenu;
    this.linearLayout = linearLayout;
    this.main = main;
    this.musicGenreFilterButton = musicGenreFilterButton;
    this.musicListRecyclerview = musicListRecyclerview;
    this.musicSearchBar = musicSearchBar;
    this.musicSearchString = musicSearchString;
    this.musicToggleOnlineOfflineButton = musicToggleOnlineOfflineButton;
    this.musicWebViewAds = musicWebViewAds;
    this.songArtistName = songArtistName;
    this.songBackwardButton = songBackwardButton;
    this.songCanvasImage = songCanvasImage;
    this.songCanvasImageBg = songCanvasImageBg;
    this.songEndTimer = songEndTimer;
    this.songForwardButton = songForwardButton;
    this.songLyrics = songLyrics;
    this.songLyricsControls = songLyricsControls;
    this.songLyricsScrollview = songLyricsScrollview;
    this.songLyricsText = songLyricsText;
    this.songPlayPauseButton = songPlayPauseButton;
    this.songRepeatButton = songRepeatButton;
    this.songSeekBar = songSeekBar;
    this.songShuffleButton = songShuffleButton;
    this.songSongControls = songSongControls;
    this.songStartTimer = songStartTimer;
    this.songTitle = songTitle;
    this.songToggleCanvasVisibilityButton = songToggleCanvasVisibilityButton;
    this.songToggleLyricsVisibilityButton = songToggleLyricsVisibilityButton;
    this.songsCanvas = songsCanvas;
    this.songsLists = songsLists;
  }

  /**
   * Returns the root exactly as it was given to bind and already cast, so no further lookup or
   * cast happens here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. LayoutParams are not built from the layout
   * attributes on the root element, so the returned root has none until it is added somewhere.
   */
  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent; with a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent here only supplies LayoutParams
    // for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_music, parent, false);
    // Attaching happens before bind. If a required view is missing, the root is already inside
    // parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout, including one inflated elsewhere. rootView must
   * be a ConstraintLayout and must contain every id looked up below.
   */
  @NonNull
  public static ActivityMusicBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Leaving this labeled block by break skips the constructor call. The success path leaves by
    // return, so the code after the block runs only on failure.
    missingId: {
      // id is reassigned before every lookup, so at any break it names exactly the view that was
      // not found. For example, if music_search_bar is absent, the four lookups before it have
      // succeeded, id holds R.id.music_search_bar, and none of the lookups after it run.
      id = R.id.layout_fab_menu;
      View layoutFabMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutFabMenu == null) {
        break missingId;
      }
      // The nested binding is created immediately, before linearLayout is looked up, so any
      // exception from LayoutMenuBinding.bind propagates ahead of all the lookups that follow.
      LayoutMenuBinding binding_layoutFabMenu = LayoutMenuBinding.bind(layoutFabMenu);

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // main is not looked up by id; it is the root itself. This cast runs only after the first
      // two lookups succeed, so a root of the wrong type fails here with ClassCastException rather
      // than with the missing-view message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.music_genre_filter_button;
      ShapeableImageView musicGenreFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (musicGenreFilterButton == null) {
        break missingId;
      }

      id = R.id.music_list_recyclerview;
      RecyclerView musicListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (musicListRecyclerview == null) {
        break missingId;
      }

      id = R.id.music_search_bar;
      LinearLayout musicSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (musicSearchBar == null) {
        break missingId;
      }

      id = R.id.music_search_string;
      SearchView musicSearchString = ViewBindings.findChildViewById(rootView, id);
      if (musicSearchString == null) {
        break missingId;
      }

      id = R.id.music_toggle_online_offline_button;
      ShapeableImageView musicToggleOnlineOfflineButton = ViewBindings.findChildViewById(rootView, id);
      if (musicToggleOnlineOfflineButton == null) {
        break missingId;
      }

      // The WebView is required like every other view here, so a layout that lacks this id cannot
      // be bound at all.
      id = R.id.music_web_view_ads;
      WebView musicWebViewAds = ViewBindings.findChildViewById(rootView, id);
      if (musicWebViewAds == null) {
        break missingId;
      }

      id = R.id.song_artist_name;
      TextView songArtistName = ViewBindings.findChildViewById(rootView, id);
      if (songArtistName == null) {
        break missingId;
      }

      id = R.id.song_backward_button;
      ShapeableImageView songBackwardButton = ViewBindings.findChildViewById(rootView, id);
      if (songBackwardButton == null) {
        break missingId;
      }

      id = R.id.song_canvas_image;
      ImageView songCanvasImage = ViewBindings.findChildViewById(rootView, id);
      if (songCanvasImage == null) {
        break missingId;
      }

      id = R.id.song_canvas_image_bg;
      ImageView songCanvasImageBg = ViewBindings.findChildViewById(rootView, id);
      if (songCanvasImageBg == null) {
        break missingId;
      }

      id = R.id.song_end_timer;
      TextView songEndTimer = ViewBindings.findChildViewById(rootView, id);
      if (songEndTimer == null) {
        break missingId;
      }

      id = R.id.song_forward_button;
      ShapeableImageView songForwardButton = ViewBindings.findChildViewById(rootView, id);
      if (songForwardButton == null) {
        break missingId;
      }

      id = R.id.song_lyrics;
      CardView songLyrics = ViewBindings.findChildViewById(rootView, id);
      if (songLyrics == null) {
        break missingId;
      }

      id = R.id.song_lyrics_controls;
      LinearLayout songLyricsControls = ViewBindings.findChildViewById(rootView, id);
      if (songLyricsControls == null) {
        break missingId;
      }

      id = R.id.song_lyrics_scrollview;
      ScrollView songLyricsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (songLyricsScrollview == null) {
        break missingId;
      }

      id = R.id.song_lyrics_text;
      TextView songLyricsText = ViewBindings.findChildViewById(rootView, id);
      if (songLyricsText == null) {
        break missingId;
      }

      id = R.id.song_play_pause_button;
      ShapeableImageView songPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (songPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.song_repeat_button;
      ShapeableImageView songRepeatButton = ViewBindings.findChildViewById(rootView, id);
      if (songRepeatButton == null) {
        break missingId;
      }

      id = R.id.song_seekBar;
      SeekBar songSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (songSeekBar == null) {
        break missingId;
      }

      id = R.id.song_shuffle_button;
      ShapeableImageView songShuffleButton = ViewBindings.findChildViewById(rootView, id);
      if (songShuffleButton == null) {
        break missingId;
      }

      id = R.id.song_song_controls;
      LinearLayout songSongControls = ViewBindings.findChildViewById(rootView, id);
      if (songSongControls == null) {
        break missingId;
      }

      id = R.id.song_start_timer;
      TextView songStartTimer = ViewBindings.findChildViewById(rootView, id);
      if (songStartTimer == null) {
        break missingId;
      }

      id = R.id.song_title;
      TextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      id = R.id.song_toggle_canvas_visibility_button;
      ShapeableImageView songToggleCanvasVisibilityButton = ViewBindings.findChildViewById(rootView, id);
      if (songToggleCanvasVisibilityButton == null) {
        break missingId;
      }

      id = R.id.song_toggle_lyrics_visibility_button;
      ShapeableImageView songToggleLyricsVisibilityButton = ViewBindings.findChildViewById(rootView, id);
      if (songToggleLyricsVisibilityButton == null) {
        break missingId;
      }

      id = R.id.songs_canvas;
      ConstraintLayout songsCanvas = ViewBindings.findChildViewById(rootView, id);
      if (songsCanvas == null) {
        break missingId;
      }

      id = R.id.songs_lists;
      LinearLayout songsLists = ViewBindings.findChildViewById(rootView, id);
      if (songsLists == null) {
        break missingId;
      }

      // The root is cast again for the constructor argument. It is the same object that was cast
      // into main above, so the two fields match.
      return new ActivityMusicBinding((ConstraintLayout) rootView, binding_layoutFabMenu,
          linearLayout, main, musicGenreFilterButton, musicListRecyclerview, musicSearchBar,
          musicSearchString, musicToggleOnlineOfflineButton, musicWebViewAds, songArtistName,
          songBackwardButton, songCanvasImage, songCanvasImageBg, songEndTimer, songForwardButton,
          songLyrics, songLyricsControls, songLyricsScrollview, songLyricsText, songPlayPauseButton,
          songRepeatButton, songSeekBar, songShuffleButton, songSongControls, songStartTimer,
          songTitle, songToggleCanvasVisibilityButton, songToggleLyricsVisibilityButton,
          songsCanvas, songsLists);
    }
    // Reached only through a break, with id holding the first lookup that failed. getResourceName
    // returns the full "package:type/entry" form, for example "com.valdera.zero:id/song_title".
    // Only the first absent view in lookup order is reported, even if later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though no null was dereferenced, so code
    // that catches binding failures must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
