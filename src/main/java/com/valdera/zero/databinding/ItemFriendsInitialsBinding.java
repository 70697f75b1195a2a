/*
 * Holds direct references to the views of the item_friends_initials layout, so callers can reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or hand an already inflated view to bind directly. bind
 * looks up each required child by id in a fixed order and fails on the first one that is absent.
 * Only when all are found does it pass every view to the private constructor, so each public field
 * of a returned object is set once and never changes. getRoot and layoutInitialsCard hand back the
 * same CardView.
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

public final class ItemFriendsInitialsBinding implements ViewBinding {
  /**
   * Same object as layoutInitialsCard, and the value getRoot returns.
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
  public final CardView messageCounterCard;

  @NonNull
  public final TextView messageCounterText;

  @NonNull
  public final ShapeableImageView moreOptions;

  @NonNull
  public final TextView name;

  @NonNull
  public final ShapeableImageView profileImage;

  /**
   * Only bind calls this, after every view has been found, so no argument arrives null.
   */
  private ItemFriendsInitialsBinding(@NonNull CardView rootView, @NonNull TextView accountType,
      @NonNull ShapeableImageView accountTypeTag, @NonNull SwitchCompat followSwitch,
      @NonNull CardView layoutInitialsCard, @NonNull LinearLayout layoutInitialsNames,
      @NonNull LinearLayout layoutInitialsWrapper, @NonNull CardView messageCounterCard,
      @NonNull TextView messageCounterText, @NonNull ShapeableImageView moreOptions,
      @NonNull TextView name, @NonNull ShapeableImageView profileImage) {
    this.rootView = rootView;
    this.accountType = accountType;
    this.accountTypeTag = accountTypeTag;
    this.followSwitch = followSwitch;
    this.layoutInitialsCard = layoutInitialsCard;
    this.layoutInitialsNames = layoutInitialsNames;
    this.layoutInitialsWrapper = layoutInitialsWrapper;
    this.messageCounterCard = messageCounterCard;
    this.messageCounterText = messageCounterText;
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
  public static ItemFriendsInitialsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendsInitialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here; a non-null parent only supplies layout
    // parameters, and the addView below does the one attach.
    View root = inflater.inflate(R.layout.item_friends_initials, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CardView because it is cast to one; otherwise a ClassCastException is
   * raised once the first three lookups succeed.
   */
  @NonNull
  public static ItemFriendsInitialsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in the order written, so when several ids are absent the first is the one
    // reported; with account_type and name both missing, account_type is named.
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

      // This field is the root itself rather than a looked-up child, so no id check applies to it.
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

      id = R.id.message_counter_card;
      CardView messageCounterCard = ViewBindings.findChildViewById(rootView, id);
      if (messageCounterCard == null) {
        break missingId;
      }

      id = R.id.message_counter_text;
      TextView messageCounterText = ViewBindings.findChildViewById(rootView, id);
      if (messageCounterText == null) {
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

      return new ItemFriendsInitialsBinding((CardView) rootView, accountType, accountTypeTag,
          followSwitch, layoutInitialsCard, layoutInitialsNames, layoutInitialsWrapper,
          messageCounterCard, messageCounterText, moreOptions, name, profileImage);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the error names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
