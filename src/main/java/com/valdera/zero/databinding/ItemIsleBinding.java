/*
 * Holds direct references to the views of the item_isle layout, whose root is a ConstraintLayout.
 * Its children include the islesStoreName TextView, a Button, image views, LinearLayout wrappers
 * and a RecyclerView. Both inflate methods end in bind, which finds each required child by id in a
 * fixed order and takes main from the root itself. It builds the object only once every lookup
 * succeeds. A missing child stops bind with a NullPointerException that names the id. getRoot and
 * main return the same ConstraintLayout.
 */
package com.valdera.zero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.R;

public final class ItemIsleBinding implements ViewBinding {
  /**
   * Same object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView aisleShopImage;

  @NonNull
  public final ShapeableImageView islesGoBackArrow;

  @NonNull
  public final LinearLayout islesPage;

  @NonNull
  public final TextView islesStoreName;

  @NonNull
  public final Button islesViewCartButton;

  @NonNull
  public final LinearLayout islesWrapper;

  /**
   * Filled with the root view itself rather than a child lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerViewIsles;

  /**
   * Only bind calls this, with every view already found.
   */
  private ItemIsleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView aisleShopImage, @NonNull ShapeableImageView islesGoBackArrow,
      @NonNull LinearLayout islesPage, @NonNull TextView islesStoreName,
      @NonNull Button islesViewCartButton, @NonNull LinearLayout islesWrapper,
      @NonNull ConstraintLayout main, @NonNull RecyclerView recyclerViewIsles) {
    this.rootView = rootView;
    this.aisleShopImage = aisleShopImage;
    this.islesGoBackArrow = islesGoBackArrow;
    this.islesPage = islesPage;
    this.islesStoreName = islesStoreName;
    this.islesViewCartButton = islesViewCartButton;
    this.islesWrapper = islesWrapper;
    this.main = main;
    this.recyclerViewIsles = recyclerViewIsles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIsleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIsleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Since attachToRoot is false, a parent only supplies layout parameters; the addView below
    // attaches, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_isle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIsleBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    // If isles_page and recycler_view_isles are both absent, isles_page is the id reported because
    // it is checked first.
    missingId: {
      id = R.id.aisle_shop_image;
      ShapeableImageView aisleShopImage = ViewBindings.findChildViewById(rootView, id);
      if (aisleShopImage == null) {
        break missingId;
      }

      id = R.id.isles_go_back_arrow;
      ShapeableImageView islesGoBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (islesGoBackArrow == null) {
        break missingId;
      }

      id = R.id.isles_page;
      LinearLayout islesPage = ViewBindings.findChildViewById(rootView, id);
      if (islesPage == null) {
        break missingId;
      }

      id = R.id.isles_store_name;
      TextView islesStoreName = ViewBindings.findChildViewById(rootView, id);
      if (islesStoreName == null) {
        break missingId;
      }

      id = R.id.isles_view_cart_button;
      Button islesViewCartButton = ViewBindings.findChildViewById(rootView, id);
      if (islesViewCartButton == null) {
        break missingId;
      }

      id = R.id.isles_wrapper;
      LinearLayout islesWrapper = ViewBindings.findChildViewById(rootView, id);
      if (islesWrapper == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the six
      // lookups above have passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recycler_view_isles;
      RecyclerView recyclerViewIsles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewIsles == null) {
        break missingId;
      }

      return new ItemIsleBinding((ConstraintLayout) rootView, aisleShopImage, islesGoBackArrow,
          islesPage, islesStoreName, islesViewCartButton, islesWrapper, main, recyclerViewIsles);
    }
    // id holds the last, failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
