/*
 * Wraps the view tree of the activity_channels layout so callers reach its twelve public view
 * fields without repeated id lookups. Either inflate overload builds the tree from
 * R.layout.activity_channels and hands the root to bind. bind looks up each required id under that
 * root in field order, then either builds the holder or throws naming the first id it could not
 * find. getRoot returns the outer ConstraintLayout, which is also exposed as main, so both refer
 * to the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.R;

public final class ActivityChannelsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout channelBodyLayout;

  @NonNull
  public final TextView channelHandler;

  @NonNull
  public final LinearLayout channelHeaderLayout;

  @NonNull
  public final RecyclerView channelMembersList;

  @NonNull
  public final ShapeableImageView channelMoreOptions;

  @NonNull
  public final LinearLayout channelNameSurnameLayout;

  @NonNull
  public final ShapeableImageView channelPreviousActivityButton;

  @NonNull
  public final CardView channelProfileCard;

  @NonNull
  public final ShapeableImageView channelProfileImage;

  @NonNull
  public final TextView channelUserName;

  @NonNull
  public final LinearLayout channelWrapperLayout;

  /**
   * This is the same ConstraintLayout as rootView, because bind passes the cast root for both, so
   * no id lookup happens for it.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Private so that instances come only from bind, which has null-checked every looked-up view
   * before calling here.
   */
  private ActivityChannelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout channelBodyLayout, @NonNull TextView channelHandler,
      @NonNull LinearLayout channelHeaderLayout, @NonNull RecyclerView channelMembersList,
      @NonNull ShapeableImageView channelMoreOptions,
      @NonNull LinearLayout channelNameSurnameLayout,
      @NonNull ShapeableImageView channelPreviousActivityButton,
      @NonNull CardView channelProfileCard, @NonNull ShapeableImageView channelProfileImage,
      @NonNull TextView channelUserName, @NonNull LinearLayout channelWrapperLayout,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.channelBodyLayout = channelBodyLayout;
    this.channelHandler = channelHandler;
    this.channelHeaderLayout = channelHeaderLayout;
    this.channelMembersList = channelMembersList;
    this.channelMoreOptions = channelMoreOptions;
    this.channelNameSurnameLayout = channelNameSurnameLayout;
    this.channelPreviousActivityButton = channelPreviousActivityButton;
    this.channelProfileCard = channelProfileCard;
    this.channelProfileImage = channelProfileImage;
    this.channelUserName = channelUserName;
    this.channelWrapperLayout = channelWrapperLayout;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere until the caller adds it.
   */
  @NonNull
  public static ActivityChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root for bind
    // rather than the parent, and parent only supplies layout params. The addView below does the
    // attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and each one stores its id before searching. If both
    // channel_handler and channel_user_name were absent, the block stops at channel_handler, the
    // second lookup, and the error names it.
    missingId: {
      id = R.id.channel_body_layout;
      LinearLayout channelBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelBodyLayout == null) {
        break missingId;
      }

      id = R.id.channel_handler;
      TextView channelHandler = ViewBindings.findChildViewById(rootView, id);
      if (channelHandler == null) {
        break missingId;
      }

      id = R.id.channel_header_layout;
      LinearLayout channelHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelHeaderLayout == null) {
        break missingId;
      }

      id = R.id.channel_members_list;
      RecyclerView channelMembersList = ViewBindings.findChildViewById(rootView, id);
      if (channelMembersList == null) {
        break missingId;
      }

      id = R.id.channel_more_options;
      ShapeableImageView channelMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (channelMoreOptions == null) {
        break missingId;
      }

      id = R.id.channel_name_surname_layout;
      LinearLayout channelNameSurnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelNameSurnameLayout == null) {
        break missingId;
      }

      id = R.id.channel_previous_activity_button;
      ShapeableImageView channelPreviousActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviousActivityButton == null) {
        break missingId;
      }

      id = R.id.channel_profile_card;
      CardView channelProfileCard = ViewBindings.findChildViewById(rootView, id);
      if (channelProfileCard == null) {
        break missingId;
      }

      id = R.id.channel_profile_image;
      ShapeableImageView channelProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (channelProfileImage == null) {
        break missingId;
      }

      id = R.id.channel_user_name;
      TextView channelUserName = ViewBindings.findChildViewById(rootView, id);
      if (channelUserName == null) {
        break missingId;
      }

      id = R.id.channel_wrapper_layout;
      LinearLayout channelWrapperLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelWrapperLayout == null) {
        break missingId;
      }

      // The root itself fills the main role. The cast throws ClassCastException if rootView is not
      // a ConstraintLayout, which the constructor call below also requires.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityChannelsBinding((ConstraintLayout) rootView, channelBodyLayout,
          channelHandler, channelHeaderLayout, channelMembersList, channelMoreOptions,
          channelNameSurnameLayout, channelPreviousActivityButton, channelProfileCard,
          channelProfileImage, channelUserName, channelWrapperLayout, main);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
