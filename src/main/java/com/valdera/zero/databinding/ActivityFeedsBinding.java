/*
 * Holds the views of the activity_feeds layout, with two included sub-layouts wrapped in their own
 * binding objects instead of being kept as plain views. inflate builds the tree and delegates to
 * bind, which checks ids in field order and converts each included root with its binding class's
 * bind. bind then either constructs the holder or throws naming the first missing id. main and
 * getRoot share the same ConstraintLayout.
 */
package com.valdera.zero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdera.zero.R;

public final class ActivityFeedsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding object built by LayoutMenuBinding.bind from the view found under layout_fab_menu,
   * not that view itself.
   */
  @NonNull
  public final LayoutMenuBinding layoutFabMenu;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar publicationLoadingProgressbar;

  @NonNull
  public final RecyclerView recyclerViewPosts;

  @NonNull
  public final ItemSosAlertsBinding viewSosCard;

  private ActivityFeedsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutMenuBinding layoutFabMenu, @NonNull ConstraintLayout main,
      @NonNull ProgressBar publicationLoadingProgressbar, @NonNull RecyclerView recyclerViewPosts,
      @NonNull ItemSosAlertsBinding viewSosCard) {
    this.rootView = rootView;
    this.layoutFabMenu = layoutFabMenu;
    this.main = main;
    this.publicationLoadingProgressbar = publicationLoadingProgressbar;
    this.recyclerViewPosts = recyclerViewPosts;
    this.viewSosCard = viewSosCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root, not parent, and parent
    // only contributes layout params. parent must be non-null when attachToParent is true, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_feeds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_fab_menu;
      View layoutFabMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutFabMenu == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so the nested bind only ever receives a found
      // view.
      LayoutMenuBinding binding_layoutFabMenu = LayoutMenuBinding.bind(layoutFabMenu);

      // main is taken from the root between lookups because the checks follow field order. A root
      // that is not a ConstraintLayout fails here with ClassCastException before the remaining ids
      // are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.publication_loading_progressbar;
      ProgressBar publicationLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (publicationLoadingProgressbar == null) {
        break missingId;
      }

      id = R.id.recycler_view_posts;
      RecyclerView recyclerViewPosts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPosts == null) {
        break missingId;
      }

      id = R.id.view_sos_card;
      View viewSosCard = ViewBindings.findChildViewById(rootView, id);
      if (viewSosCard == null) {
        break missingId;
      }
      ItemSosAlertsBinding binding_viewSosCard = ItemSosAlertsBinding.bind(viewSosCard);

      return new ActivityFeedsBinding((ConstraintLayout) rootView, binding_layoutFabMenu, main,
          publicationLoadingProgressbar, recyclerViewPosts, binding_viewSosCard);
    }
    // Only reached by a break, with id holding the first missing view's id. For example, a layout
    // lacking recycler_view_posts reports that name even if view_sos_card is also absent, because
    // recycler_view_posts is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
