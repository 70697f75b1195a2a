/*
 * Exposes the views of item_subdomains_initials through typed fields: a CardView root with a
 * SwitchCompat, three TextViews, three ShapeableImageViews and two LinearLayouts. The inflate
 * overloads create the tree and call bind. bind resolves nine children by ID in a fixed order and
 * throws on the first one absent, so the private constructor sees only found views. A binding
 * holds these final references and nothing else, so reading a field costs no lookup.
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

public final class ItemSubdomainsInitialsBinding implements ViewBinding {
  /**
   * Root card; layoutInitialsCard refers to this same object because bind casts rootView for both.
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

  /**
   * Same ID name as in ItemSosAlertsBinding; the lookup only searches below this binding's
   * rootView, so each layout resolves its own view.
   */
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

  private ItemSubdomainsInitialsBinding(@NonNull CardView rootView, @NonNull TextView accountType,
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

  /**
   * Narrowed to CardView so callers can use the root as a card without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubdomainsInitialsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root, so the layout's root
    // layout_ attributes are ignored until the view is added with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubdomainsInitialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so the inflater returns the CardView root, which bind
    // needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_subdomains_initials, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the CardView root of this layout, not a parent: children are searched below
   * it, and the casts throw ClassCastException on another type.
   */
  @NonNull
  public static ItemSubdomainsInitialsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its ID can be reported below.
    int id;
    // id is set before each lookup; if follow_switch is the first missing view, the break leaves
    // id equal to R.id.follow_switch and the later lookups never run.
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

      // The card is the root, so there is no lookup, id is not changed and no break is possible at
      // this step.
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

      // Reached only when all nine lookups succeeded; the root appears twice, as rootView and as
      // layoutInitialsCard.
      return new ItemSubdomainsInitialsBinding((CardView) rootView, accountType, accountTypeTag,
          followSwitch, layoutInitialsCard, layoutInitialsNames, layoutInitialsWrapper, moreOptions,
          name, profileImage, publicationTime);
    }
    // Looks up the resource name for the ID stored in id, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, which would break the @NonNull fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
