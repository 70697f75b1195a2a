/*
 * Holds typed references to the views of the comment item layout: a card, the comment text and
 * time, the commentator's handler, name, follow switch and images, and three nested layouts.
 * Either inflate overload inflates the layout and passes its root to bind. bind finds all eleven
 * children by id in a fixed order, stops at the first one missing and throws with its resource
 * name. Only when all are found does it cast the root to LinearLayout and build the instance. The
 * fields are final, so a binding keeps pointing at the tree it was created from.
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

/**
 * Callers reach the comment item's views through these final fields instead of calling
 * findViewById on each bind of the row.
 */
public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView commentCard;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final TextView commentatorAccountHandler;

  @NonNull
  public final SwitchCompat commentatorFollowSwitch;

  @NonNull
  public final ShapeableImageView commentatorMoreOptions;

  @NonNull
  public final TextView commentatorName;

  @NonNull
  public final ShapeableImageView commentatorProfileImage;

  @NonNull
  public final LinearLayout layoutCommentatorBody;

  @NonNull
  public final LinearLayout layoutCommentatorNames;

  @NonNull
  public final LinearLayout layoutCommentatorWrapper;

  /**
   * Private, so every instance comes from bind with all twelve references checked as present. The
   * twelve are the root plus eleven looked-up children.
   */
  private ItemCommentBinding(@NonNull LinearLayout rootView, @NonNull CardView commentCard,
      @NonNull TextView commentText, @NonNull TextView commentTime,
      @NonNull TextView commentatorAccountHandler, @NonNull SwitchCompat commentatorFollowSwitch,
      @NonNull ShapeableImageView commentatorMoreOptions, @NonNull TextView commentatorName,
      @NonNull ShapeableImageView commentatorProfileImage,
      @NonNull LinearLayout layoutCommentatorBody,
      @NonNull LinearLayout layoutCommentatorNames,
      @NonNull LinearLayout layoutCommentatorWrapper) {
    this.rootView = rootView;
    this.commentCard = commentCard;
    this.commentText = commentText;
    this.commentTime = commentTime;
    this.commentatorAccountHandler = commentatorAccountHandler;
    this.commentatorFollowSwitch = commentatorFollowSwitch;
    this.commentatorMoreOptions = commentatorMoreOptions;
    this.commentatorName = commentatorName;
    this.commentatorProfileImage = commentatorProfileImage;
    this.layoutCommentatorBody = layoutCommentatorBody;
    this.layoutCommentatorNames = layoutCommentatorNames;
    this.layoutCommentatorWrapper = layoutCommentatorWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without container layout parameters until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used so the inflater can make layout parameters for the root. The real attach
    // happens by hand below, so attachToParent true needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every step writes id before its lookup, so after a break id names exactly the view that was
    // missing. The order below therefore decides which id is reported when several views are
    // absent at once.
    missingId: {
      id = R.id.comment_card;
      CardView commentCard = ViewBindings.findChildViewById(rootView, id);
      if (commentCard == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.comment_time;
      TextView commentTime = ViewBindings.findChildViewById(rootView, id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.commentator_account_handler;
      TextView commentatorAccountHandler = ViewBindings.findChildViewById(rootView, id);
      if (commentatorAccountHandler == null) {
        break missingId;
      }

      id = R.id.commentator_follow_switch;
      // Typed as SwitchCompat, so the view found under this id must be that class or a subclass,
      // or the assignment fails with ClassCastException instead of the missing-view error.
      SwitchCompat commentatorFollowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (commentatorFollowSwitch == null) {
        break missingId;
      }

      id = R.id.commentator_more_options;
      ShapeableImageView commentatorMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (commentatorMoreOptions == null) {
        break missingId;
      }

      id = R.id.commentator_name;
      TextView commentatorName = ViewBindings.findChildViewById(rootView, id);
      if (commentatorName == null) {
        break missingId;
      }

      id = R.id.commentator_profile_image;
      ShapeableImageView commentatorProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (commentatorProfileImage == null) {
        break missingId;
      }

      id = R.id.layout_commentator_body;
      LinearLayout layoutCommentatorBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentatorBody == null) {
        break missingId;
      }

      id = R.id.layout_commentator_names;
      LinearLayout layoutCommentatorNames = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentatorNames == null) {
        break missingId;
      }

      id = R.id.layout_commentator_wrapper;
      LinearLayout layoutCommentatorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentatorWrapper == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so missing children are reported
      // first; a root that is not a LinearLayout then fails with ClassCastException.
      return new ItemCommentBinding((LinearLayout) rootView, commentCard, commentText, commentTime,
          commentatorAccountHandler, commentatorFollowSwitch, commentatorMoreOptions,
          commentatorName, commentatorProfileImage, layoutCommentatorBody, layoutCommentatorNames,
          layoutCommentatorWrapper);
    }
    // For example, if everything through commentator_profile_image is found but
    // layout_commentator_body is not, id equals R.id.layout_commentator_body. The names and
    // wrapper layouts are never searched, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
