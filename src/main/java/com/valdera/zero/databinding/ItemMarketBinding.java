/*
 * Binds the item_market layout, a store card, to typed fields for its name, bio, rating,
 * availability, distance, billboard and image views. inflate creates the tree from the item_market
 * layout and passes it to bind. bind casts the root to CardView and then looks up every other
 * required view beneath it in a fixed order. The first absent id ends the lookups with an
 * exception; if none is absent, the private constructor stores each reference once. The root
 * appears both as the private root field and as the public layoutStoreCard field.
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

/**
 * Can only be built by bind, so a caller holding an instance can use every field without null
 * checks.
 */
public final class ItemMarketBinding implements ViewBinding {
  /**
   * Root of the item_market tree, returned by getRoot; layoutStoreCard refers to this same object.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The root card itself, not a child looked up by id; writes through this field change the whole
   * item's root.
   */
  @NonNull
  public final CardView layoutStoreCard;

  @NonNull
  public final LinearLayout storeAccessibility;

  @NonNull
  public final ShapeableImageView storeAvailabilityStatusIcon;

  @NonNull
  public final TextView storeAvailabilityStatusText;

  /**
   * Container for the four billboard text fields below. Each of those is looked up separately by
   * its own id, so all four must exist in the layout even if this container is present.
   */
  @NonNull
  public final LinearLayout storeBillboard;

  @NonNull
  public final TextView storeBillboardItemFour;

  @NonNull
  public final TextView storeBillboardItemOne;

  @NonNull
  public final TextView storeBillboardItemThree;

  @NonNull
  public final TextView storeBillboardItemTwo;

  @NonNull
  public final TextView storeBio;

  @NonNull
  public final LinearLayout storeDescriptionDetails;

  @NonNull
  public final LinearLayout storeDescriptionWrapper;

  @NonNull
  public final LinearLayout storeDetailsWrapper;

  @NonNull
  public final ShapeableImageView storeDistanceFromCustomerIcon;

  @NonNull
  public final TextView storeDistanceFromCustomerText;

  @NonNull
  public final ShapeableImageView storeGpsDirectionIcon;

  @NonNull
  public final ShapeableImageView storeMoreImage;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final ShapeableImageView storeProfileImage;

  @NonNull
  public final ShapeableImageView storeRateIcon;

  @NonNull
  public final TextView storeRateText;

  /**
   * Private, so every instance goes through bind's checks; the constructor only copies references
   * and validates nothing itself.
   */
  private ItemMarketBinding(@NonNull CardView rootView, @NonNull CardView layoutStoreCard,
      @NonNull LinearLayout storeAccessibility,
      @NonNull ShapeableImageView storeAvailabilityStatusIcon,
      @NonNull TextView storeAvailabilityStatusText, @NonNull LinearLayout storeBillboard,
      @NonNull TextView storeBillboardItemFour, @NonNull TextView storeBillboardItemOne,
      @NonNull TextView storeBillboardItemThree, @NonNull TextView storeBillboardItemTwo,
      @NonNull TextView storeBio, @NonNull LinearLayout storeDescriptionDetails,
      @NonNull LinearLayout storeDescriptionWrapper, @NonNull LinearLayout storeDetailsWrapper,
      @NonNull ShapeableImageView storeDistanceFromCustomerIcon,
      @NonNull TextView storeDistanceFromCustomerText,
      @NonNull ShapeableImageView storeGpsDirectionIcon,
      @NonNull ShapeableImageView storeMoreImage, @NonNull TextView storeName,
      @NonNull ShapeableImageView storeProfileImage, @NonNull ShapeableImageView storeRateIcon,
      @NonNull TextView storeRateText) {
    this.rootView = rootView;
    this.layoutStoreCard = layoutStoreCard;
    this.storeAccessibility = storeAccessibility;
    this.storeAvailabilityStatusIcon = storeAvailabilityStatusIcon;
    this.storeAvailabilityStatusText = storeAvailabilityStatusText;
    this.storeBillboard = storeBillboard;
    this.storeBillboardItemFour = storeBillboardItemFour;
    this.storeBillboardItemOne = storeBillboardItemOne;
    this.storeBillboardItemThree = storeBillboardItemThree;
    this.storeBillboardItemTwo = storeBillboardItemTwo;
    this.storeBio = storeBio;
    this.storeDescriptionDetails = storeDescriptionDetails;
    this.storeDescriptionWrapper = storeDescriptionWrapper;
    this.storeDetailsWrapper = storeDetailsWrapper;
    this.storeDistanceFromCustomerIcon = storeDistanceFromCustomerIcon;
    this.storeDistanceFromCustomerText = storeDistanceFromCustomerText;
    this.storeGpsDirectionIcon = storeGpsDirectionIcon;
    this.storeMoreImage = storeMoreImage;
    this.storeName = storeName;
    this.storeProfileImage = storeProfileImage;
    this.storeRateIcon = storeRateIcon;
    this.storeRateText = storeRateText;
  }

  /**
   * Returns CardView instead of the interface's View, relying on the cast done in bind.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The no-parent form: the root gets no layout params from a container, and its layout_
   * attributes are not applied until it is added somewhere.
   */
  @NonNull
  public static ItemMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to create layout params that fit it; adding to it happens after
   * inflation and only when asked. When attachToParent is true, parent must be non-null, since
   * addView is called on it without a check.
   */
  @NonNull
  public static ItemMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as the third argument keeps the inflater from attaching, so root is the card
    // itself and can go straight to bind.
    View root = inflater.inflate(R.layout.item_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to CardView comes first, so a root of the wrong type fails with ClassCastException
   * before any id lookup. After that, ids are checked in a fixed order, and the first missing one
   * is reported. For example, if both store_bio and store_name are absent, the message names
   * store_bio, because it is checked earlier.
   */
  @NonNull
  public static ItemMarketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labelled block by break bypasses the return and goes to the throw below; id
    // then still holds the id that failed.
    missingId: {
      CardView layoutStoreCard = (CardView) rootView;

      id = R.id.store_accessibility;
      // Searches below the root for the id and yields null if no descendant has it. A view found
      // with this id but of another class fails with ClassCastException on assignment.
      LinearLayout storeAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (storeAccessibility == null) {
        break missingId;
      }

      id = R.id.store_availability_status_icon;
      ShapeableImageView storeAvailabilityStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeAvailabilityStatusIcon == null) {
        break missingId;
      }

      id = R.id.store_availability_status_text;
      TextView storeAvailabilityStatusText = ViewBindings.findChildViewById(rootView, id);
      if (storeAvailabilityStatusText == null) {
        break missingId;
      }

      id = R.id.store_billboard;
      LinearLayout storeBillboard = ViewBindings.findChildViewById(rootView, id);
      if (storeBillboard == null) {
        break missingId;
      }

      // The billboard items are checked in the order four, one, three, two, so a layout missing
      // several of them reports item four first.
      id = R.id.store_billboard_item_four;
      TextView storeBillboardItemFour = ViewBindings.findChildViewById(rootView, id);
      if (storeBillboardItemFour == null) {
        break missingId;
      }

      id = R.id.store_billboard_item_one;
      TextView storeBillboardItemOne = ViewBindings.findChildViewById(rootView, id);
      if (storeBillboardItemOne == null) {
        break missingId;
      }

      id = R.id.store_billboard_item_three;
      TextView storeBillboardItemThree = ViewBindings.findChildViewById(rootView, id);
      if (storeBillboardItemThree == null) {
        break missingId;
      }

      id = R.id.store_billboard_item_two;
      TextView storeBillboardItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (storeBillboardItemTwo == null) {
        break missingId;
      }

      id = R.id.store_bio;
      TextView storeBio = ViewBindings.findChildViewById(rootView, id);
      if (storeBio == null) {
        break missingId;
      }

      id = R.id.store_description_details;
      LinearLayout storeDescriptionDetails = ViewBindings.findChildViewById(rootView, id);
      if (storeDescriptionDetails == null) {
        break missingId;
      }

      id = R.id.store_description_wrapper;
      LinearLayout storeDescriptionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (storeDescriptionWrapper == null) {
        break missingId;
      }

      id = R.id.store_details_wrapper;
      LinearLayout storeDetailsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailsWrapper == null) {
        break missingId;
      }

      id = R.id.store_distance_from_customer_icon;
      ShapeableImageView storeDistanceFromCustomerIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeDistanceFromCustomerIcon == null) {
        break missingId;
      }

      id = R.id.store_distance_from_customer_text;
      TextView storeDistanceFromCustomerText = ViewBindings.findChildViewById(rootView, id);
      if (storeDistanceFromCustomerText == null) {
        break missingId;
      }

      id = R.id.store_gps_direction_icon;
      ShapeableImageView storeGpsDirectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeGpsDirectionIcon == null) {
        break missingId;
      }

      id = R.id.store_more_image;
      ShapeableImageView storeMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (storeMoreImage == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.store_profile_image;
      ShapeableImageView storeProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (storeProfileImage == null) {
        break missingId;
      }

      id = R.id.store_rate_icon;
      ShapeableImageView storeRateIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeRateIcon == null) {
        break missingId;
      }

      id = R.id.store_rate_text;
      TextView storeRateText = ViewBindings.findChildViewById(rootView, id);
      if (storeRateText == null) {
        break missingId;
      }

      // All required views are non-null here. The root is cast again for the private root field,
      // so layoutStoreCard and the root are the same object.
      return new ItemMarketBinding((CardView) rootView, layoutStoreCard, storeAccessibility,
          storeAvailabilityStatusIcon, storeAvailabilityStatusText, storeBillboard,
          storeBillboardItemFour, storeBillboardItemOne, storeBillboardItemThree,
          storeBillboardItemTwo, storeBio, storeDescriptionDetails, storeDescriptionWrapper,
          storeDetailsWrapper, storeDistanceFromCustomerIcon, storeDistanceFromCustomerText,
          storeGpsDirectionIcon, storeMoreImage, storeName, storeProfileImage, storeRateIcon,
          storeRateText);
    }
    // Converts the numeric id into a readable resource name in package:id/entry form, e.g. ending
    // in id/store_rate_text when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is a fatal mismatch between layout and binding, so an exception is thrown
    // instead of returning a partial object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
