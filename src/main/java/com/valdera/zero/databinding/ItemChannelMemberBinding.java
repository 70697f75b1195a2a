/*
 * Holds typed references to the views of the channel member item layout: account type and name
 * texts, the initials layouts, and the profile and more-options images. Either inflate overload
 * inflates the layout and passes its root to bind. bind looks up six children by id in order and
 * throws with the first missing id's resource name. The root must be a CardView, and it is stored
 * twice: as the root and as layoutInitialsCard. Fields are final, so each binding stays tied to
 * the one tree it was built from.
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

public final class ItemChannelMemberBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView accountType;

  @NonNull
  public final LinearLayout layoutInitials;

  @NonNull
  public final CardView layoutInitialsCard;

  @NonNull
  public final LinearLayout layoutInitialsWrapper;

  @NonNull
  public final ShapeableImageView moreOptions;

  @NonNull
  public final TextView name;

  @NonNull
  public final ShapeableImageView profileImage;

  /**
   * Private; bind is the only caller, and it passes the same CardView as rootView and
   * layoutInitialsCard.
   */
  private ItemChannelMemberBinding(@NonNull CardView rootView, @NonNull TextView accountType,
      @NonNull LinearLayout layoutInitials, @NonNull CardView layoutInitialsCard,
      @NonNull LinearLayout layoutInitialsWrapper, @NonNull ShapeableImageView moreOptions,
      @NonNull TextView name, @NonNull ShapeableImageView profileImage) {
    this.rootView = rootView;
    this.accountType = accountType;
    this.layoutInitials = layoutInitials;
    this.layoutInitialsCard = layoutInitialsCard;
    this.layoutInitialsWrapper = layoutInitialsWrapper;
    this.moreOptions = moreOptions;
    this.name = name;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation; the view is attached by hand below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_channel_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it names the view that was missing, and the
    // lookup order decides which id is reported when several are absent.
    missingId: {
      id = R.id.account_type;
      TextView accountType = ViewBindings.findChildViewById(rootView, id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.layout_initials;
      LinearLayout layoutInitials = ViewBindings.findChildViewById(rootView, id);
      if (layoutInitials == null) {
        break missingId;
      }

      // The root doubles as layoutInitialsCard, so there is no lookup here and id is not changed.
      // A non-CardView root fails this cast with ClassCastException after account_type and
      // layout_initials have been found, before any later lookup.
      CardView layoutInitialsCard = (CardView) rootView;

      id = R.id.layout_initials_wrapper;
      LinearLayout layoutInitialsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutInitialsWrapper == null) {
        break missingId;
      }

      id = R.id.more_options;
      ShapeableImageView moreOptions = ViewBindings.findChildViewById(rootView, id);
      if (moreOptions == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ShapeableImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      return new ItemChannelMemberBinding((CardView) rootView, accountType, layoutInitials,
          layoutInitialsCard, layoutInitialsWrapper, moreOptions, name, profileImage);
    }
    // For example, if name is absent but the four views searched before it exist, id equals
    // R.id.name here; profile_image is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
