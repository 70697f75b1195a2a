/*
 * Binds the item_order layout, an order line card with name, price, amount, counter, size-and-unit
 * text, an image and a packed checkbox. inflate creates the card from the layout and passes it to
 * bind. bind casts the root, looks up each child in order, and either builds the instance or
 * throws naming the first absent id.
 */
package com.valdera.zero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdera.zero.R;

/**
 * Only bind creates instances, so every field is a view that was found under this root.
 */
public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The root card itself, the same object getRoot returns, obtained by a cast rather than an id
   * lookup.
   */
  @NonNull
  public final CardView invoiceCard;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView shopItemAmount;

  /**
   * A CheckBox rather than a TextView; the view with this id in the layout must be a CheckBox, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CheckBox shopItemIsPacked;

  @NonNull
  public final TextView shopItemName;

  @NonNull
  public final TextView shopItemOrderCounter;

  @NonNull
  public final TextView shopItemOrderSizeAndUnitOfMeasure;

  @NonNull
  public final TextView shopItemPrice;

  /**
   * Private, so bind's null checks are the only guard on these arguments.
   */
  private ItemOrderBinding(@NonNull CardView rootView, @NonNull CardView invoiceCard,
      @NonNull TextView itemDescription, @NonNull ImageView itemImage,
      @NonNull TextView shopItemAmount, @NonNull CheckBox shopItemIsPacked,
      @NonNull TextView shopItemName, @NonNull TextView shopItemOrderCounter,
      @NonNull TextView shopItemOrderSizeAndUnitOfMeasure, @NonNull TextView shopItemPrice) {
    this.rootView = rootView;
    this.invoiceCard = invoiceCard;
    this.itemDescription = itemDescription;
    this.itemImage = itemImage;
    this.shopItemAmount = shopItemAmount;
    this.shopItemIsPacked = shopItemIsPacked;
    this.shopItemName = shopItemName;
    this.shopItemOrderCounter = shopItemOrderCounter;
    this.shopItemOrderSizeAndUnitOfMeasure = shopItemOrderSizeAndUnitOfMeasure;
    this.shopItemPrice = shopItemPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly; otherwise parent is used only to build layout params for the root.
   */
  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast runs before any lookup, so a root that is not a CardView fails at once. A
   * missing child leaves id set to that child's id for the message below.
   */
  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      CardView invoiceCard = (CardView) rootView;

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

      id = R.id.shop_item_amount;
      TextView shopItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (shopItemAmount == null) {
        break missingId;
      }

      id = R.id.shop_item_is_packed;
      CheckBox shopItemIsPacked = ViewBindings.findChildViewById(rootView, id);
      if (shopItemIsPacked == null) {
        break missingId;
      }

      id = R.id.shop_item_name;
      TextView shopItemName = ViewBindings.findChildViewById(rootView, id);
      if (shopItemName == null) {
        break missingId;
      }

      id = R.id.shop_item_order_counter;
      TextView shopItemOrderCounter = ViewBindings.findChildViewById(rootView, id);
      if (shopItemOrderCounter == null) {
        break missingId;
      }

      id = R.id.shop_item_order_size_and_unit_of_measure;
      TextView shopItemOrderSizeAndUnitOfMeasure = ViewBindings.findChildViewById(rootView, id);
      if (shopItemOrderSizeAndUnitOfMeasure == null) {
        break missingId;
      }

      id = R.id.shop_item_price;
      TextView shopItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (shopItemPrice == null) {
        break missingId;
      }

      // Reached only when all eight lookups return non-null views.
      return new ItemOrderBinding((CardView) rootView, invoiceCard, itemDescription, itemImage,
          shopItemAmount, shopItemIsPacked, shopItemName, shopItemOrderCounter,
          shopItemOrderSizeAndUnitOfMeasure, shopItemPrice);
    }
    // Resolves the failing id into its resource name, e.g. ending in id/shop_item_price when that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
