/*
 * Holds typed references to the views of the channel item layout: a card, its wrappers, name and
 * handler texts, and profile and more-options images. Either inflate overload inflates the layout
 * and passes its root to bind, which finds each of the seven children by id in a fixed order. It
 * stops at the first one missing and throws with that id's resource name. Only when all seven are
 * found does it cast the root to LinearLayout and build the instance. The fields are final, so a
 * binding always points at the one view tree it was made from.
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

public final class ItemChannelBinding implements ViewBinding {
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
   * Private, so every instance comes from bind with all eight references already checked as
   * present.
   */
  private ItemChannelBinding(@NonNull LinearLayout rootView, @NonNull CardView groupCard,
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
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can make layout parameters for the root. Attaching
    // happens by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes id before its lookup, so a break leaves id naming exactly the view that
    // failed. The checks run in the order below, which sets which id is reported when several are
    // absent.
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

      // The root is cast only after all seven lookups succeed, so a missing child is reported
      // before a wrong root type; a root that is not a LinearLayout then fails with
      // ClassCastException.
      return new ItemChannelBinding((LinearLayout) rootView, groupCard, groupCardWrapper,
          groupHandler, groupMoreImage, groupName, groupNameWrapper, groupProfileImage);
    }
    // For example, if group_card and group_card_wrapper are found but group_handler is not, id
    // equals R.id.group_handler here and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
