/*
 * Gives typed access to the views of item_sos_alerts, whose root is a CardView holding two
 * Buttons, three TextViews, a ShapeableImageView and four LinearLayout containers. inflate builds
 * the tree and hands its root to bind. bind finds the ten children by ID in a fixed order and
 * stops at the first absent one, naming it in a NullPointerException. Only a complete set of views
 * reaches the private constructor, so every public field of a returned binding is non-null and
 * refers into the one tree it was built from.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.R;

public final class ItemSosAlertsBinding implements ViewBinding {
  /**
   * The root card; layoutSosBroadcastCard is the same object, since bind casts rootView for both.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Uses the same ID name, layout_initials_names, as ItemSubdomainsInitialsBinding; each lookup is
   * scoped to its own rootView, so the two layouts do not clash.
   */
  @NonNull
  public final LinearLayout layoutInitialsNames;

  @NonNull
  public final CardView layoutSosBroadcastCard;

  @NonNull
  public final LinearLayout sosButtonsWrapper;

  @NonNull
  public final Button sosDeclineButton;

  @NonNull
  public final TextView sosDistressedIndividualAccountHandler;

  @NonNull
  public final TextView sosDistressedIndividualName;

  @NonNull
  public final Button sosHelpButton;

  @NonNull
  public final LinearLayout sosInitialsWrapper;

  @NonNull
  public final LinearLayout sosMainWrapper;

  @NonNull
  public final TextView sosMessage;

  @NonNull
  public final ShapeableImageView sosProfileImage;

  /**
   * Private so that only bind, after every lookup has found a view, can create an instance; all
   * twelve references are final.
   */
  private ItemSosAlertsBinding(@NonNull CardView rootView,
      @NonNull LinearLayout layoutInitialsNames, @NonNull CardView layoutSosBroadcastCard,
      @NonNull LinearLayout sosButtonsWrapper, @NonNull Button sosDeclineButton,
      @NonNull TextView sosDistressedIndividualAccountHandler,
      @NonNull TextView sosDistressedIndividualName, @NonNull Button sosHelpButton,
      @NonNull LinearLayout sosInitialsWrapper, @NonNull LinearLayout sosMainWrapper,
      @NonNull TextView sosMessage, @NonNull ShapeableImageView sosProfileImage) {
    this.rootView = rootView;
    this.layoutInitialsNames = layoutInitialsNames;
    this.layoutSosBroadcastCard = layoutSosBroadcastCard;
    this.sosButtonsWrapper = sosButtonsWrapper;
    this.sosDeclineButton = sosDeclineButton;
    this.sosDistressedIndividualAccountHandler = sosDistressedIndividualAccountHandler;
    this.sosDistressedIndividualName = sosDistressedIndividualName;
    this.sosHelpButton = sosHelpButton;
    this.sosInitialsWrapper = sosInitialsWrapper;
    this.sosMainWrapper = sosMainWrapper;
    this.sosMessage = sosMessage;
    this.sosProfileImage = sosProfileImage;
  }

  /**
   * Returns the CardView type so callers need no cast to use card methods on the root.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSosAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent no layout params are built for the root, so the root layout_ attributes of
    // item_sos_alerts take effect only once the view is added with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSosAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater only uses parent for layout params and
    // returns the layout's own root; returning the parent instead would make bind cast the wrong
    // view.
    View root = inflater.inflate(R.layout.item_sos_alerts, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent makes this call throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, but it must be the CardView of item_sos_alerts: children
   * are searched below rootView, and both casts fail with ClassCastException otherwise.
   */
  @NonNull
  public static ItemSosAlertsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its ID can be reported below.
    int id;
    // Ten lookups run in this order and id tracks the current one; with sos_help_button and
    // sos_message both missing, the break happens at sos_help_button and only that name reaches
    // the message.
    missingId: {
      id = R.id.layout_initials_names;
      LinearLayout layoutInitialsNames = ViewBindings.findChildViewById(rootView, id);
      if (layoutInitialsNames == null) {
        break missingId;
      }

      // No lookup: the broadcast card is the root, so id keeps its previous value and this step
      // cannot break out.
      CardView layoutSosBroadcastCard = (CardView) rootView;

      id = R.id.sos_buttons_wrapper;
      LinearLayout sosButtonsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sosButtonsWrapper == null) {
        break missingId;
      }

      id = R.id.sos_decline_button;
      Button sosDeclineButton = ViewBindings.findChildViewById(rootView, id);
      if (sosDeclineButton == null) {
        break missingId;
      }

      id = R.id.sos_distressed_individual_account_handler;
      TextView sosDistressedIndividualAccountHandler = ViewBindings.findChildViewById(rootView, id);
      if (sosDistressedIndividualAccountHandler == null) {
        break missingId;
      }

      id = R.id.sos_distressed_individual_name;
      TextView sosDistressedIndividualName = ViewBindings.findChildViewById(rootView, id);
      if (sosDistressedIndividualName == null) {
        break missingId;
      }

      id = R.id.sos_help_button;
      Button sosHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (sosHelpButton == null) {
        break missingId;
      }

      id = R.id.sos_initials_wrapper;
      LinearLayout sosInitialsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sosInitialsWrapper == null) {
        break missingId;
      }

      id = R.id.sos_main_wrapper;
      LinearLayout sosMainWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sosMainWrapper == null) {
        break missingId;
      }

      id = R.id.sos_message;
      TextView sosMessage = ViewBindings.findChildViewById(rootView, id);
      if (sosMessage == null) {
        break missingId;
      }

      id = R.id.sos_profile_image;
      ShapeableImageView sosProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (sosProfileImage == null) {
        break missingId;
      }

      // Runs only when none of the ten lookups returned null; rootView is passed twice, as the
      // root and as layoutSosBroadcastCard.
      return new ItemSosAlertsBinding((CardView) rootView, layoutInitialsNames,
          layoutSosBroadcastCard, sosButtonsWrapper, sosDeclineButton,
          sosDistressedIndividualAccountHandler, sosDistressedIndividualName, sosHelpButton,
          sosInitialsWrapper, sosMainWrapper, sosMessage, sosProfileImage);
    }
    // Turns the numeric ID left in id into its resource name, so the exception text points to the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a binding with a null field is never returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
