/*
 * Wraps one inflated item_isle_new_item layout, whose CardView root holds an item's name,
 * description, price with currency symbol, size, units, stock text, delete and info icons, and
 * slideshow and gif images. Instances come only from bind, either directly on an existing view or
 * through the inflate overloads that inflate the layout first. bind resolves every child by id in
 * a fixed order and stops at the first one missing, throwing with that id's resource name. A
 * returned binding therefore always has every field non-null and pointing into the same card.
 */
package com.valdera.zero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Carries no state beyond the views it references. getRoot and layoutStoreIslesCard return the
 * same card object.
 */
public final class ItemIsleNewItemBinding implements ViewBinding {
  /**
   * Filled from the rootView given to bind, which must be a CardView for the casts in bind to
   * succeed.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout itemImageWrapper;

  @NonNull
  public final ShapeableImageView itemMoreInfoImage;

  @NonNull
  public final TextView itemName;

  /**
   * The root card itself rather than a child found by id, so it is never null and always equals
   * getRoot().
   */
  @NonNull
  public final CardView layoutStoreIslesCard;

  @NonNull
  public final ShapeableImageView manualSlideShowImageGoLeft;

  @NonNull
  public final ShapeableImageView manualSlideShowImageGoRight;

  @NonNull
  public final TextView shopAddItemStockText;

  @NonNull
  public final ShapeableImageView shopItemDeleteImage;

  @NonNull
  public final TextView shopItemDescription;

  @NonNull
  public final ImageView shopItemImage;

  @NonNull
  public final ImageView shopItemImageGif;

  @NonNull
  public final ShapeableImageView shopItemImageGifClose;

  @NonNull
  public final TextView shopItemPrice;

  @NonNull
  public final TextView shopItemPriceCurrencySymbol;

  @NonNull
  public final TextView shopItemSizeText;

  @NonNull
  public final TextView shopItemUnitsOfMeasure;

  private ItemIsleNewItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout itemImageWrapper,
      @NonNull ShapeableImageView itemMoreInfoImage, @NonNull TextView itemName,
      @NonNull CardView layoutStoreIslesCard,
      @NonNull ShapeableImageView manualSlideShowImageGoLeft,
      @NonNull ShapeableImageView manualSlideShowImageGoRight,
      @NonNull TextView shopAddItemStockText,
      @NonNull ShapeableImageView shopItemDeleteImage,
      @NonNull TextView shopItemDescription, @NonNull ImageView shopItemImage,
      @NonNull ImageView shopItemImageGif,
      @NonNull ShapeableImageView shopItemImageGifClose, @NonNull TextView shopItemPrice,
      @NonNull TextView shopItemPriceCurrencySymbol, @NonNull TextView shopItemSizeText,
      @NonNull TextView shopItemUnitsOfMeasure) {
    this.rootView = rootView;
    this.itemImageWrapper = itemImageWrapper;
    this.itemMoreInfoImage = itemMoreInfoImage;
    this.itemName = itemName;
    this.layoutStoreIslesCard = layoutStoreIslesCard;
    this.manualSlideShowImageGoLeft = manualSlideShowImageGoLeft;
    this.manualSlideShowImageGoRight = manualSlideShowImageGoRight;
    this.shopAddItemStockText = shopAddItemStockText;
    this.shopItemDeleteImage = shopItemDeleteImage;
    this.shopItemDescription = shopItemDescription;
    this.shopItemImage = shopItemImage;
    this.shopItemImageGif = shopItemImageGif;
    this.shopItemImageGifClose = shopItemImageGifClose;
    this.shopItemPrice = shopItemPrice;
    this.shopItemPriceCurrencySymbol = shopItemPriceCurrencySymbol;
    this.shopItemSizeText = shopItemSizeText;
    this.shopItemUnitsOfMeasure = shopItemUnitsOfMeasure;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIsleNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent. The card gets no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIsleNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params while keeping
    // the card as the returned root. Attaching then happens on the next lines.
    View root = inflater.inflate(R.layout.item_isle_new_item, parent, false);
    if (attachToParent) {
      // Happens before bind, so a missing-view exception leaves the card already inside parent.
      parent.addView(root);
    }
    // Any failure from a missing child surfaces here as the exception thrown by bind.
    return bind(root);
  }

  @NonNull
  public static ItemIsleNewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id. A null result breaks out of this block with that id
    // intact, and the code after the block reports it. Fifteen views are looked up this way, and
    // whichever one is missing first in this order is the one named.
    missingId: {
      id = R.id.item_image_wrapper;
      // Returns null rather than throwing when no descendant of rootView has this id. The check
      // below turns that null into a jump to the error path.
      ConstraintLayout itemImageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (itemImageWrapper == null) {
        break missingId;
      }

      id = R.id.item_more_info_image;
      ShapeableImageView itemMoreInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreInfoImage == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // A cast rather than a lookup. A non-CardView root reaches it only after the first three
      // lookups pass, so an earlier missing view is reported instead of a ClassCastException.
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

      id = R.id.shop_add_item_stock_text;
      TextView shopAddItemStockText = ViewBindings.findChildViewById(rootView, id);
      if (shopAddItemStockText == null) {
        break missingId;
      }

      id = R.id.shop_item_delete_image;
      ShapeableImageView shopItemDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (shopItemDeleteImage == null) {
        break missingId;
      }

      id = R.id.shop_item_description;
      TextView shopItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (shopItemDescription == null) {
        break missingId;
      }

      id = R.id.shop_item_image;
      ImageView shopItemImage = ViewBindings.findChildViewById(rootView, id);
      if (shopItemImage == null) {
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

      id = R.id.shop_item_price;
      TextView shopItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (shopItemPrice == null) {
        break missingId;
      }

      id = R.id.shop_item_price_currency_symbol;
      TextView shopItemPriceCurrencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (shopItemPriceCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.shop_item_size_text;
      TextView shopItemSizeText = ViewBindings.findChildViewById(rootView, id);
      if (shopItemSizeText == null) {
        break missingId;
      }

      id = R.id.shop_item_units_of_measure;
      TextView shopItemUnitsOfMeasure = ViewBindings.findChildViewById(rootView, id);
      if (shopItemUnitsOfMeasure == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. rootView is cast a second time to serve as
      // the private root field.
      return new ItemIsleNewItemBinding((CardView) rootView, itemImageWrapper, itemMoreInfoImage,
          itemName, layoutStoreIslesCard, manualSlideShowImageGoLeft, manualSlideShowImageGoRight,
          shopAddItemStockText, shopItemDeleteImage, shopItemDescription, shopItemImage,
          shopItemImageGif, shopItemImageGifClose, shopItemPrice, shopItemPriceCurrencySymbol,
          shopItemSizeText, shopItemUnitsOfMeasure);
    }
    // Resolves the saved id to its name in the form package:id/entry. For example, when
    // shop_item_price is missing, the name ends in id/shop_item_price.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is raised instead of returning null, so a caller cannot end up with a binding that
    // has empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
