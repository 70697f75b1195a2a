/*
 * Binds the layout_menu layout, a ConstraintLayout root holding seven FloatingActionButtons and
 * two Guidelines, to typed fields. inflate creates the tree and calls bind. bind looks up the nine
 * children by ID in a fixed order and throws a NullPointerException naming the first one absent,
 * so the private constructor only ever receives found views. Unlike the card-based bindings, the
 * root here is a ConstraintLayout, exposed both through getRoot and through the public field main.
 */
package com.valdera.zero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valdera.zero.R;

public final class LayoutMenuBinding implements ViewBinding {
  /**
   * Root of the menu; main refers to the same object because bind casts rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton floatingActionButtonHome;

  @NonNull
  public final FloatingActionButton floatingActionButtonMessages;

  @NonNull
  public final FloatingActionButton floatingActionButtonMusic;

  @NonNull
  public final FloatingActionButton floatingActionButtonOpenCloseMenu;

  @NonNull
  public final FloatingActionButton floatingActionButtonSettings;

  @NonNull
  public final FloatingActionButton floatingActionButtonShopping;

  @NonNull
  public final FloatingActionButton floatingActionButtonVideo;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Guideline menuLayoutGuidelineH;

  @NonNull
  public final Guideline menuLayoutGuidelineV;

  /**
   * Private, so bind is the only caller and every reference it passes has already been checked for
   * null.
   */
  private LayoutMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton floatingActionButtonHome,
      @NonNull FloatingActionButton floatingActionButtonMessages,
      @NonNull FloatingActionButton floatingActionButtonMusic,
      @NonNull FloatingActionButton floatingActionButtonOpenCloseMenu,
      @NonNull FloatingActionButton floatingActionButtonSettings,
      @NonNull FloatingActionButton floatingActionButtonShopping,
      @NonNull FloatingActionButton floatingActionButtonVideo, @NonNull ConstraintLayout main,
      @NonNull Guideline menuLayoutGuidelineH, @NonNull Guideline menuLayoutGuidelineV) {
    this.rootView = rootView;
    this.floatingActionButtonHome = floatingActionButtonHome;
    this.floatingActionButtonMessages = floatingActionButtonMessages;
    this.floatingActionButtonMusic = floatingActionButtonMusic;
    this.floatingActionButtonOpenCloseMenu = floatingActionButtonOpenCloseMenu;
    this.floatingActionButtonSettings = floatingActionButtonSettings;
    this.floatingActionButtonShopping = floatingActionButtonShopping;
    this.floatingActionButtonVideo = floatingActionButtonVideo;
    this.main = main;
    this.menuLayoutGuidelineH = menuLayoutGuidelineH;
    this.menuLayoutGuidelineV = menuLayoutGuidelineV;
  }

  /**
   * Returns the ConstraintLayout type so callers can work with constraints on the root without a
   * cast; main returns the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the root's layout_
    // attributes in layout_menu are ignored until it is added with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the ConstraintLayout root, which the casts in bind
    // require; parent only supplies layout params, and the view is joined to it by the addView
    // below.
    View root = inflater.inflate(R.layout.layout_menu, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent makes this call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of layout_menu: children are searched below it, and
   * any other root type makes the casts throw ClassCastException.
   */
  @NonNull
  public static LayoutMenuBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its ID can be reported below.
    int id;
    // id is updated before every lookup, so the first missing view in this order is the one
    // reported; if floating_action_button_home is absent, the eight later lookups never run.
    missingId: {
      id = R.id.floating_action_button_home;
      FloatingActionButton floatingActionButtonHome = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonHome == null) {
        break missingId;
      }

      id = R.id.floating_action_button_messages;
      FloatingActionButton floatingActionButtonMessages = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonMessages == null) {
        break missingId;
      }

      id = R.id.floating_action_button_music;
      FloatingActionButton floatingActionButtonMusic = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonMusic == null) {
        break missingId;
      }

      id = R.id.floating_action_button_open_close_menu;
      FloatingActionButton floatingActionButtonOpenCloseMenu = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonOpenCloseMenu == null) {
        break missingId;
      }

      id = R.id.floating_action_button_settings;
      FloatingActionButton floatingActionButtonSettings = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonSettings == null) {
        break missingId;
      }

      id = R.id.floating_action_button_shopping;
      FloatingActionButton floatingActionButtonShopping = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonShopping == null) {
        break missingId;
      }

      id = R.id.floating_action_button_video;
      FloatingActionButton floatingActionButtonVideo = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonVideo == null) {
        break missingId;
      }

      // The root, not a lookup: id still holds the last button ID, but it cannot be reported
      // because this step never breaks out.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // A Guideline is an ordinary View child of the ConstraintLayout, so it is found by ID like
      // the buttons even though it draws nothing.
      id = R.id.menu_layout_guideline_h;
      Guideline menuLayoutGuidelineH = ViewBindings.findChildViewById(rootView, id);
      if (menuLayoutGuidelineH == null) {
        break missingId;
      }

      id = R.id.menu_layout_guideline_v;
      Guideline menuLayoutGuidelineV = ViewBindings.findChildViewById(rootView, id);
      if (menuLayoutGuidelineV == null) {
        break missingId;
      }

      // Only reached after all nine lookups succeed; the root is passed twice, as rootView and as
      // main.
      return new LayoutMenuBinding((ConstraintLayout) rootView, floatingActionButtonHome,
          floatingActionButtonMessages, floatingActionButtonMusic,
          floatingActionButtonOpenCloseMenu, floatingActionButtonSettings,
          floatingActionButtonShopping, floatingActionButtonVideo, main, menuLayoutGuidelineH,
          menuLayoutGuidelineV);
    }
    // Maps the ID left in id to its resource name, so the message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding whose @NonNull fields could be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
