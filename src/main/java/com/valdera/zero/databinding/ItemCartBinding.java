/*
 * Holds typed references to the views of the cart item layout, so callers reach them without
 * repeated id lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * looks up each required child by id and stops at the first missing one, throwing with its
 * resource name; otherwise it wraps them all in one instance whose fields never change. The root
 * must be a CardView, and that same card is exposed both as the root and as invoiceCard.
 */
package com.valdera.zero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.R;

public final class ItemCartBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView invoiceCard;

  @NonNull
  public final ShapeableImageView invoiceDeleteItemImage;

  @NonNull
  public final TextView invoiceItemAmount;

  @NonNull
  public final TextView invoiceItemName;

  @NonNull
  public final TextView invoiceItemPrice;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ItemCartBinding(@NonNull CardView rootView, @NonNull CardView invoiceCard,
      @NonNull ShapeableImageView invoiceDeleteItemImage, @NonNull TextView invoiceItemAmount,
      @NonNull TextView invoiceItemName, @NonNull TextView invoiceItemPrice) {
    this.rootView = rootView;
    this.invoiceCard = invoiceCard;
    this.invoiceDeleteItemImage = invoiceDeleteItemImage;
    this.invoiceItemAmount = invoiceItemAmount;
    this.invoiceItemName = invoiceItemName;
    this.invoiceItemPrice = invoiceItemPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never attaches here: the inflater uses parent only to build layout
    // parameters for the root, and attaching is done by hand below. With attachToParent true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root itself is used as invoiceCard, so it needs no lookup and never reaches the
      // missing-id path; a root that is not a CardView fails this cast with ClassCastException
      // instead.
      CardView invoiceCard = (CardView) rootView;

      id = R.id.invoice_delete_item_image;
      ShapeableImageView invoiceDeleteItemImage = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDeleteItemImage == null) {
        break missingId;
      }

      id = R.id.invoice_item_amount;
      TextView invoiceItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (invoiceItemAmount == null) {
        break missingId;
      }

      id = R.id.invoice_item_name;
      TextView invoiceItemName = ViewBindings.findChildViewById(rootView, id);
      if (invoiceItemName == null) {
        break missingId;
      }

      id = R.id.invoice_item_price;
      TextView invoiceItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (invoiceItemPrice == null) {
        break missingId;
      }

      return new ItemCartBinding((CardView) rootView, invoiceCard, invoiceDeleteItemImage,
          invoiceItemAmount, invoiceItemName, invoiceItemPrice);
    }
    // id still holds the last id assigned before the break. For example, if invoice_item_amount is
    // absent, the message names that view, and the name and price views are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
