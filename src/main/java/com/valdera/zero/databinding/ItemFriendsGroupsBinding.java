/*
 * Wraps the inflated item_friends_groups layout and holds a typed field for each named view, with
 * the root exposed as a ConstraintLayout. inflate builds the tree and hands it to bind, which
 * looks up each required child id in a fixed order, stops at the first one missing, and throws
 * with that view's resource name. The root itself is taken as the main field instead of being
 * looked up. Instances only hold view references and have no further calls or state to manage.
 */
package com.valdera.zero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valdera.zero.R;

/**
 * All fields are final and filled only through bind, so any instance holds a complete set of
 * non-null views.
 */
public final class ItemFriendsGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView channelAddButton;

  @NonNull
  public final ShapeableImageView channelCloseButton;

  @NonNull
  public final TextInputEditText channelNameInputEditText;

  @NonNull
  public final TextInputLayout channelNameInputLayout;

  @NonNull
  public final LinearLayout channelNameLayout;

  @NonNull
  public final LinearLayout channelNameWrapper;

  @NonNull
  public final RecyclerView channelNamesList;

  @NonNull
  public final TextInputEditText channelPasswordInputEditText;

  @NonNull
  public final TextInputLayout channelPasswordInputLayout;

  @NonNull
  public final ShapeableImageView channelProfileImage;

  @NonNull
  public final CardView layoutAddGroupCard;

  @NonNull
  public final LinearLayout layoutInitialsNames;

  /**
   * Not a lookup: bind assigns the root here, so main and getRoot() are the same object.
   */
  @NonNull
  public final ConstraintLayout main;

  private ItemFriendsGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView channelAddButton,
      @NonNull ShapeableImageView channelCloseButton,
      @NonNull TextInputEditText channelNameInputEditText,
      @NonNull TextInputLayout channelNameInputLayout, @NonNull LinearLayout channelNameLayout,
      @NonNull LinearLayout channelNameWrapper, @NonNull RecyclerView channelNamesList,
      @NonNull TextInputEditText channelPasswordInputEditText,
      @NonNull TextInputLayout channelPasswordInputLayout,
      @NonNull ShapeableImageView channelProfileImage, @NonNull CardView layoutAddGroupCard,
      @NonNull LinearLayout layoutInitialsNames, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.channelAddButton = channelAddButton;
    this.channelCloseButton = channelCloseButton;
    this.channelNameInputEditText = channelNameInputEditText;
    this.channelNameInputLayout = channelNameInputLayout;
    this.channelNameLayout = channelNameLayout;
    this.channelNameWrapper = channelNameWrapper;
    this.channelNamesList = channelNamesList;
    this.channelPasswordInputEditText = channelPasswordInputEditText;
    this.channelPasswordInputLayout = channelPasswordInputLayout;
    this.channelProfileImage = channelProfileImage;
    this.layoutAddGroupCard = layoutAddGroupCard;
    this.layoutInitialsNames = layoutInitialsNames;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendsGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendsGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root rather than the parent; any attaching is done by
    // the addView below.
    View root = inflater.inflate(R.layout.item_friends_groups, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendsGroupsBinding bind(@NonNull View rootView) {
    int id;
    // A miss at any step jumps past the return to the throw, with id still naming the view that
    // was not found.
    missingId: {
      // Order decides which id is reported: with channel_add_button present and
      // channel_close_button absent, the exception names channel_close_button.
      id = R.id.channel_add_button;
      ShapeableImageView channelAddButton = ViewBindings.findChildViewById(rootView, id);
      if (channelAddButton == null) {
        break missingId;
      }

      id = R.id.channel_close_button;
      ShapeableImageView channelCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (channelCloseButton == null) {
        break missingId;
      }

      id = R.id.channel_name_input_edit_text;
      // Each edit text and its input layout are checked as two separate ids; bind confirms only
      // that both exist under the root, not that one contains the other.
      TextInputEditText channelNameInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (channelNameInputEditText == null) {
        break missingId;
      }

      id = R.id.channel_name_input_layout;
      TextInputLayout channelNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelNameInputLayout == null) {
        break missingId;
      }

      id = R.id.channel_name_layout;
      LinearLayout channelNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelNameLayout == null) {
        break missingId;
      }

      id = R.id.channel_name_wrapper;
      LinearLayout channelNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (channelNameWrapper == null) {
        break missingId;
      }

      id = R.id.channel_names_list;
      RecyclerView channelNamesList = ViewBindings.findChildViewById(rootView, id);
      if (channelNamesList == null) {
        break missingId;
      }

      id = R.id.channel_password_input_edit_text;
      TextInputEditText channelPasswordInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (channelPasswordInputEditText == null) {
        break missingId;
      }

      id = R.id.channel_password_input_layout;
      TextInputLayout channelPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.channel_profile_image;
      ShapeableImageView channelProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (channelProfileImage == null) {
        break missingId;
      }

      id = R.id.layout_add_group_card;
      CardView layoutAddGroupCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddGroupCard == null) {
        break missingId;
      }

      id = R.id.layout_initials_names;
      LinearLayout layoutInitialsNames = ViewBindings.findChildViewById(rootView, id);
      if (layoutInitialsNames == null) {
        break missingId;
      }

      // The cast comes after all twelve lookups, so a root of another class that has every child
      // still gets past them and then fails here with a ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The root is cast a second time for rootView, so rootView and main end up as one object.
      return new ItemFriendsGroupsBinding((ConstraintLayout) rootView, channelAddButton,
          channelCloseButton, channelNameInputEditText, channelNameInputLayout, channelNameLayout,
          channelNameWrapper, channelNamesList, channelPasswordInputEditText,
          channelPasswordInputLayout, channelProfileImage, layoutAddGroupCard, layoutInitialsNames,
          main);
    }
    // Reached only by a break. The message carries the full resource name, for example
    // "com.valdera.zero:id/channel_add_button".
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix is joined to the full resource name, so the message identifies the failing view
    // even though only its numeric id was kept.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
