/*
 * Holds direct references to the views of the item_group layout, whose root is a LinearLayout.
 * Both inflate methods end in bind, which finds each of the seven required children by id in a
 * fixed order and builds the object only when all are present. A missing child ends in a
 * NullPointerException that names it. Every field is final and set once in the private
 * constructor, so a returned object always holds all its views.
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

public final class ItemGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView groupCard;

  @NonNull
  public final LinearLayout groupCardWrapper;

  @NonNull
  public final TextView groupHandler;

  @NonNull
  public final ShapeableImageView groupMoreImage;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final LinearLayout groupNameWrapper;

  @NonNull
  public final ShapeableImageView groupProfileImage;

  /**
   * Reached only from bind, once every lookup has succeeded.
   */
  private ItemGroupBinding(@NonNull LinearLayout rootView, @NonNull CardView groupCard,
      @NonNull LinearLayout groupCardWrapper, @NonNull TextView groupHandler,
      @NonNull ShapeableImageView groupMoreImage, @NonNull TextView groupName,
      @NonNull LinearLayout groupNameWrapper, @NonNull ShapeableImageView groupProfileImage) {
    this.rootView = rootView;
    this.groupCard = groupCard;
    this.groupCardWrapper = groupCardWrapper;
    this.groupHandler = groupHandler;
    this.groupMoreImage = groupMoreImage;
    this.groupName = groupName;
    this.groupNameWrapper = groupNameWrapper;
    this.groupProfileImage = groupProfileImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only shapes layout parameters; the explicit
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    // Each lookup searches the root's descendants, and the first id not found, in the order
    // written, is the one reported.
    missingId: {
      id = R.id.group_card;
      CardView groupCard = ViewBindings.findChildViewById(rootView, id);
      if (groupCard == null) {
        break missingId;
      }

      id = R.id.group_card_wrapper;
      LinearLayout groupCardWrapper = ViewBindings.findChildViewById(rootView, id);
      if (groupCardWrapper == null) {
        break missingId;
      }

      id = R.id.group_handler;
      TextView groupHandler = ViewBindings.findChildViewById(rootView, id);
      if (groupHandler == null) {
        break missingId;
      }

      id = R.id.group_more_image;
      ShapeableImageView groupMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (groupMoreImage == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_name_wrapper;
      LinearLayout groupNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (groupNameWrapper == null) {
        break missingId;
      }

      id = R.id.group_profile_image;
      ShapeableImageView groupProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (groupProfileImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all the
      // lookups have passed.
      return new ItemGroupBinding((LinearLayout) rootView, groupCard, groupCardWrapper, groupHandler,
          groupMoreImage, groupName, groupNameWrapper, groupProfileImage);
    }
    // getResourceName gives the readable name of the id that failed, for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
