/*
 * Gives typed access to the views of the item_add_channel_form layout through final fields,
 * following the same inflate-then-bind flow as the other binding here. bind looks up each required
 * child by ID in a fixed order inside a labeled block, and the first missing one ends the method
 * with a NullPointerException naming that ID. Unlike the video binding, this one resolves main
 * last, after every child lookup, and it contains no nested bindings.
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
 * Classe de liaison de données pour la [item_add_channel_form]。
 */
public final class ItemAddChannelFormBinding implements ViewBinding {
  /**
   * The same object as main, because bind passes the cast root view for both.
   */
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

  @NonNull
  public final ConstraintLayout main;

  /**
   * Only bind calls this constructor, so every argument has already passed its null check. There
   * are two TextInputEditText, two TextInputLayout, three ShapeableImageView and three
   * LinearLayout parameters. Swapping two arguments of the same type would still compile but would
   * bind the fields to the wrong views.
   */
  private ItemAddChannelFormBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * With no parent, LayoutInflater leaves the root's layout_ attributes unresolved, so whoever
   * adds the view later must supply LayoutParams.
   */
  @NonNull
  public static ItemAddChannelFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced by addView.
   */
  @NonNull
  public static ItemAddChannelFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the form's own root instead of parent, which is the view
    // bind must receive.
    View root = inflater.inflate(R.layout.item_add_channel_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each ID in order and stops at the first null result, so at most one missing view is
   * reported per call.
   */
  @NonNull
  public static ItemAddChannelFormBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it identifies the view that was not
    // found.
    int id;
    // Every break from this block skips the constructor call and continues at the throw statement
    // after it.
    missingId: {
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

      // The root is cast only after all twelve child lookups succeed. A root of another type with
      // all its children present therefore fails here with a ClassCastException, not with the
      // missing-view exception.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The second cast of rootView cannot fail once main has been cast. The argument order must
      // stay aligned with the constructor's parameters.
      return new ItemAddChannelFormBinding((ConstraintLayout) rootView, channelAddButton,
          channelCloseButton, channelNameInputEditText, channelNameInputLayout, channelNameLayout,
          channelNameWrapper, channelNamesList, channelPasswordInputEditText,
          channelPasswordInputLayout, channelProfileImage, layoutAddGroupCard, layoutInitialsNames,
          main);
    }
    // Reached only through a break. For example, a missing password field leaves id at
    // R.id.channel_password_input_edit_text, and the message ends with
    // "id/channel_password_input_edit_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
