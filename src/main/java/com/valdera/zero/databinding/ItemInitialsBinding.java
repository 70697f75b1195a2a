/*
 * Holds direct references to the views of the item_initials layout, a CardView-rooted item that
 * includes a publicationTime TextView. Both inflate methods funnel into bind, which walks the
 * required ids in a fixed order. It returns a filled object only when every child exists;
 * otherwise it throws a NullPointerException naming the first id that is absent.
 * layoutInitialsCard and the private root field are the same CardView, so getRoot and that field
 * hand back one object. All fields are final and set once by the private constructor.
 */
package com.valdera.zero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.R;

public final class ItemInitialsBinding implements ViewBinding {
  /**
   * Shared with layoutInitialsCard, and the value getRoot returns.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView accountType;

  @NonNull
  public final ShapeableImageView accountTypeTag;

  @NonNull
  public final SwitchCompat followSwitch;

  @NonNull
  public final CardView layoutInitialsCard;

  @NonNull
  public final LinearLayout layoutInitialsNames;

  @NonNull
  public final LinearLayout layoutInitialsWrapper;

  @NonNull
  public final ShapeableImageView moreOptions;

  @NonNull
  public final TextView name;

  @NonNull
  public final ShapeableImageView profileImage;

  @NonNull
  public final TextView publicationTime;

  /**
   * Called only from bind, with every view already checked for null.
   */
  private ItemInitialsBinding(@NonNull CardView rootView, @NonNull TextView accountType,
      @NonNull ShapeableImageView accountTypeTag, @NonNull SwitchCompat followSwitch,
      @NonNull CardView layoutInitialsCard, @NonNull LinearLayout layoutInitialsNames,
      @NonNull LinearLayout layoutInitialsWrapper, @NonNull ShapeableImageView moreOptions,
      @NonNull TextView name, @NonNull ShapeableImageView profileImage,
      @NonNull TextView publicationTime) {
    this.rootView = rootView;
    this.accountType = accountType;
    this.accountTypeTag = accountTypeTag;
    this.followSwitch = followSwitch;
    this.layoutInitialsCard = layoutInitialsCard;
    this.layoutInitialsNames = layoutInitialsNames;
    this.layoutInitialsWrapper = layoutInitialsWrapper;
    this.moreOptions = moreOptions;
    this.name = name;
    this.profileImage = profileImage;
    this.publicationTime = publicationTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInitialsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root is inflated on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInitialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only lends layout parameters; attaching is done once,
    // below.
    View root = inflater.inflate(R.layout.item_initials, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInitialsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    // Order matters for the report: if follow_switch and publication_time are both absent,
    // follow_switch is the one named.
    missingId: {
      id = R.id.account_type;
      TextView accountType = ViewBindings.findChildViewById(rootView, id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.account_type_tag;
      ShapeableImageView accountTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeTag == null) {
        break missingId;
      }

      id = R.id.follow_switch;
      SwitchCompat followSwitch = ViewBindings.findChildViewById(rootView, id);
      if (followSwitch == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup; a root that is not a CardView throws
      // ClassCastException here, after the first three lookups.
      CardView layoutInitialsCard = (CardView) rootView;

      id = R.id.layout_initials_names;
      LinearLayout layoutInitialsNames = ViewBindings.findChildViewById(rootView, id);
      if (layoutInitialsNames == null) {
        break missingId;
      }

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

      id = R.id.publication_time;
      TextView publicationTime = ViewBindings.findChildViewById(rootView, id);
      if (publicationTime == null) {
        break missingId;
      }

      return new ItemInitialsBinding((CardView) rootView, accountType, accountTypeTag, followSwitch,
          layoutInitialsCard, layoutInitialsNames, layoutInitialsWrapper, moreOptions, name,
          profileImage, publicationTime);
    }
    // id still holds the value of the failed lookup when control reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
