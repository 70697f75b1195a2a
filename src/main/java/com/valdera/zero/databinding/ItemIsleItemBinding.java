/*
 * Wraps one inflated item_isle_item layout, a CardView holding text fields, amount buttons, a
 * selection checkbox, slideshow arrows and image views, and exposes each child as a final field.
 * Callers either inflate the layout through one of the two inflate overloads or pass an existing
 * view to bind. Both routes end in bind, which looks up every required child by id and then either
 * builds the binding through the private constructor or throws, naming the first id it could not
 * find. Fields are set once and never reassigned, so a binding stays tied to the views it was
 * built from.
 */
package com.valdera.zero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.R;

/**
 * Holds view references only and keeps no other state, so one instance belongs to exactly one
 * inflated card and should not be reused for another view.
 */
public final class ItemIsleItemBinding implements ViewBinding {
  /**
   * Same object as layoutStoreIslesCard, because bind fills both from the one rootView it
   * receives.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ShapeableImageView decreaseAmountButton;

  @NonNull
  public final ShapeableImageView increaseAmountButton;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ConstraintLayout itemImageWrapper;

  @NonNull
  public final CheckBox itemIsSelected;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final LinearLayout itemsWrapper;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it always equals
   * getRoot().
   */
  @NonNull
  public final CardView layoutStoreIslesCard;

  @NonNull
  public final ShapeableImageView manualSlideShowImageGoLeft;

  @NonNull
  public final ShapeableImageView manualSlideShowImageGoRight;

  @NonNull
  public final TextView metricUnits;

  @NonNull
  public final TextView outOfStock;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView shopItemImageGif;

  @NonNull
  public final ShapeableImageView shopItemImageGifClose;

  /**
   * Private, so bind is the only caller. That guarantees every argument is a non-null view found
   * under the root.
   */
  private ItemIsleItemBinding(@NonNull CardView rootView, @NonNull TextView amount,
      @NonNull TextView categoryName, @NonNull ShapeableImageView decreaseAmountButton,
      @NonNull ShapeableImageView increaseAmountButton, @NonNull TextView itemDescription,
      @NonNull ImageView itemImage, @NonNull ConstraintLayout itemImageWrapper,
      @NonNull CheckBox itemIsSelected, @NonNull TextView itemName,
      @NonNull LinearLayout itemsWrapper, @NonNull CardView layoutStoreIslesCard,
      @NonNull ShapeableImageView manualSlideShowImageGoLeft,
      @NonNull ShapeableImageView manualSlideShowImageGoRight, @NonNull TextView metricUnits,
      @NonNull TextView outOfStock, @NonNull TextView price, @NonNull ImageView shopItemImageGif,
      @NonNull ShapeableImageView shopItemImageGifClose) {
    this.rootView = rootView;
    this.amount = amount;
    this.categoryName = categoryName;
    this.decreaseAmountButton = decreaseAmountButton;
    this.increaseAmountButton = increaseAmountButton;
    this.itemDescription = itemDescription;
    this.itemImage = itemImage;
    this.itemImageWrapper = itemImageWrapper;
    this.itemIsSelected = itemIsSelected;
    this.itemName = itemName;
    this.itemsWrapper = itemsWrapper;
    this.layoutStoreIslesCard = layoutStoreIslesCard;
    this.manualSlideShowImageGoLeft = manualSlideShowImageGoLeft;
    this.manualSlideShowImageGoRight = manualSlideShowImageGoRight;
    this.metricUnits = metricUnits;
    this.outOfStock = outOfStock;
    this.price = price;
    this.shopItemImageGif = shopItemImageGif;
    this.shopItemImageGifClose = shopItemImageGifClose;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIsleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is harmless here because attachToParent is false, so the parent is never used
    // to add the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIsleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false. A given parent only supplies layout params, and attaching
    // is done by hand below, so the returned root is the card itself rather than the parent.
    View root = inflater.inflate(R.layout.item_isle_item, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws, the incomplete card is already a
      // child of parent.
      parent.addView(root);
    }
    // All view checking happens in bind. Inflate adds no checks of its own.
    return bind(root);
  }

  @NonNull
  public static ItemIsleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the lookup in progress. Every failed check breaks out of this labeled block with id
    // still set to the missing view's id, which the lines after the block turn into the message.
    // Checks run in the listed order, so only the first missing view is reported.
    missingId: {
      id = R.id.amount;
      // findChildViewById searches the views beneath rootView and returns null when none of them
      // carries the id. That null is what triggers the break.
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.decrease_amount_button;
      ShapeableImageView decreaseAmountButton = ViewBindings.findChildViewById(rootView, id);
      if (decreaseAmountButton == null) {
        break missingId;
      }

      id = R.id.increase_amount_button;
      ShapeableImageView increaseAmountButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseAmountButton == null) {
        break missingId;
      }

      id = R.id.item_description;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_image_wrapper;
      ConstraintLayout itemImageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (itemImageWrapper == null) {
        break missingId;
      }

      id = R.id.item_is_selected;
      CheckBox itemIsSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemIsSelected == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.items_wrapper;
      LinearLayout itemsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (itemsWrapper == null) {
        break missingId;
      }

      // The root itself fills this field, so it needs no lookup or null check. A root that is not
      // a CardView fails here with ClassCastException, but only if the ten lookups before it
      // succeeded.
      CardView layoutStoreIslesCard = (CardView) rootView;

      id = R.id.manual_slide_show_image_go_left;
      ShapeableImageView manualSlideShowImageGoLeft = ViewBindings.findChildViewById(rootView, id);
      if (manualSlideShowImageGoLeft == null) {
        break missingId;
      }

      id = R.id.manual_slide_show_image_go_right;
      ShapeableImageView manualSlideShowImageGoRight = ViewBindings.findChildViewById(rootView, id);
      if (manualSlideShowImageGoRight == null) {
        break missingId;
      }

      id = R.id.metric_units;
      TextView metricUnits = ViewBindings.findChildViewById(rootView, id);
      if (metricUnits == null) {
        break missingId;
      }

      id = R.id.out_of_stock;
      TextView outOfStock = ViewBindings.findChildViewById(rootView, id);
      if (outOfStock == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.shop_item_image_gif;
      ImageView shopItemImageGif = ViewBindings.findChildViewById(rootView, id);
      if (shopItemImageGif == null) {
        break missingId;
      }

      id = R.id.shop_item_image_gif_close;
      ShapeableImageView shopItemImageGifClose = ViewBindings.findChildViewById(rootView, id);
      if (shopItemImageGifClose == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded, so every argument is non-null. rootView
      // is cast again to fill the private root field.
      return new ItemIsleItemBinding((CardView) rootView, amount, categoryName,
          decreaseAmountButton, increaseAmountButton, itemDescription, itemImage, itemImageWrapper,
          itemIsSelected, itemName, itemsWrapper, layoutStoreIslesCard, manualSlideShowImageGoLeft,
          manualSlideShowImageGoRight, metricUnits, outOfStock, price, shopItemImageGif,
          shopItemImageGifClose);
    }
    // getResourceName returns the full name in the form package:id/entry. For example, a missing
    // price view yields a name ending in id/price.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound item. The
    // message reads "Missing required view with ID: " followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
