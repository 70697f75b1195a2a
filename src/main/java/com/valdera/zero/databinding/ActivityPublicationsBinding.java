/*
 * Holds typed references to the views of the activity_publications layout, so callers reach each
 * view through a field instead of looking it up. A caller can get a binding in two ways: inflate
 * the layout through one of the two inflate methods, or pass an already inflated root to bind.
 * Both paths end in bind, which finds every required id under the root and wraps three included
 * sub-layouts in their own binding classes. It then passes all of these to the private
 * constructor. Every field is final and set once, so a binding is tied to one view tree and keeps
 * no other state. If any required view is absent, bind throws instead of returning a partly filled
 * binding.
 */
package com.valdera.zero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valdera.zero.R;

/**
 * Implements ViewBinding through getRoot, which returns the private root field, while each child
 * view is a public final field set once by the constructor.
 */
public final class ActivityPublicationsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot. bind casts it to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView addJobButton;

  @NonNull
  public final Button addJobCancelButton;

  @NonNull
  public final TextView addJobGrandTotal;

  @NonNull
  public final Button addJobPublishButton;

  @NonNull
  public final ImageView campaignBanner;

  @NonNull
  public final NestedScrollView employerJobRequirementsForm;

  @NonNull
  public final RecyclerView followersList;

  @NonNull
  public final SearchView followersSearchBar;

  /**
   * Binding for an included layout, not a raw view. bind runs that binding's own bind on the view
   * it finds under item_friends_groups.
   */
  @NonNull
  public final ItemAddChannelFormBinding itemFriendsGroups;

  /**
   * Included-layout binding, built from the view found under layout_fab_menu.
   */
  @NonNull
  public final LayoutMenuBinding layoutFabMenu;

  @NonNull
  public final CardView layoutFollowersList;

  /**
   * Included-layout binding, built from the view found under layout_typing.
   */
  @NonNull
  public final LayoutTypingBinding layoutTyping;

  @NonNull
  public final ProgressBar loadingProgressbar;

  /**
   * Same object as rootView. bind sets it by casting the root instead of looking up an id, so this
   * field has no missing-view check.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView messagesFriendsList;

  @NonNull
  public final TextView refundsAndPaymentsPolicy;

  @NonNull
  public final TextInputEditText textInputEditTextApplicantsThreshold;

  @NonNull
  public final TextInputEditText textInputEditTextCampaignDuration;

  @NonNull
  public final TextInputEditText textInputEditTextJobDescription;

  @NonNull
  public final TextInputEditText textInputEditTextJobTitle;

  @NonNull
  public final TextInputEditText textInputEditTextJobType;

  @NonNull
  public final TextInputEditText textInputEditTextLocationCoordinates;

  @NonNull
  public final TextInputEditText textInputEditTextTargetEmployee;

  @NonNull
  public final TextInputLayout textInputLayoutApplicantsThreshold;

  @NonNull
  public final TextInputLayout textInputLayoutCampaignDuration;

  @NonNull
  public final TextInputLayout textInputLayoutJobDescription;

  @NonNull
  public final TextInputLayout textInputLayoutJobTitle;

  @NonNull
  public final TextInputLayout textInputLayoutJobType;

  @NonNull
  public final TextInputLayout textInputLayoutLocationCoordinates;

  @NonNull
  public final TextInputLayout textInputLayoutTargetEmployee;

  @NonNull
  public final RecyclerView vacanciesList;

  /**
   * Called only from bind, after every lookup has succeeded, so each argument is already known to
   * be non-null. The constructor does no checks of its own.
   */
  private ActivityPublicationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView addJobButton, @NonNull Button addJobCancelButton,
      @NonNull TextView addJobGrandTotal, @NonNull Button addJobPublishButton,
      @NonNull ImageView campaignBanner, @NonNull NestedScrollView employerJobRequirementsForm,
      @NonNull RecyclerView followersList, @NonNull SearchView followersSearchBar,
      @NonNull ItemAddChannelFormBinding itemFriendsGroups, @NonNull LayoutMenuBinding layoutFabMenu,
      @NonNull CardView layoutFollowersList, @NonNull LayoutTypingBinding layoutTyping,
      @NonNull ProgressBar loadingProgressbar, @NonNull ConstraintLayout main,
      @NonNull RecyclerView messagesFriendsList, @NonNull TextView refundsAndPaymentsPolicy,
      @NonNull TextInputEditText textInputEditTextApplicantsThreshold,
      @NonNull TextInputEditText textInputEditTextCampaignDuration,
      @NonNull TextInputEditText textInputEditTextJobDescription,
      @NonNull TextInputEditText textInputEditTextJobTitle,
      @NonNull TextInputEditText textInputEditTextJobType,
      @NonNull TextInputEditText textInputEditTextLocationCoordinates,
      @NonNull TextInputEditText textInputEditTextTargetEmployee,
      @NonNull TextInputLayout textInputLayoutApplicantsThreshold,
      @NonNull TextInputLayout textInputLayoutCampaignDuration,
      @NonNull TextInputLayout textInputLayoutJobDescription,
      @NonNull TextInputLayout textInputLayoutJobTitle,
      @NonNull TextInputLayout textInputLayoutJobType,
      @NonNull TextInputLayout textInputLayoutLocationCoordinates,
      @NonNull TextInputLayout textInputLayoutTargetEmployee,
      @NonNull RecyclerView vacanciesList) {
    // Plain field copies. Argument order must match the call in bind, where many parameters of the
    // same type sit side by side; a swap there would still compile but would wire the wrong view
    // to a field.
    this.rootView = rootView;
    this.addJobButton = addJobButton;
    this.addJobCancelButton = addJobCancelButton;
    this.addJobGrandTotal = addJobGrandTotal;
    this.addJobPublishButton = addJobPublishButton;
    this.campaignBanner = campaignBanner;
    this.employerJobRequirementsForm = employerJobRequirementsForm;
    this.followersList = followersList;
    this.followersSearchBar = followersSearchBar;
    this.itemFriendsGroups = itemFriendsGroups;
    this.layoutFabMenu = layoutFabMenu;
    this.layoutFollowersList = layoutFollowersList;
    this.layoutTyping = layoutTyping;
    this.loadingProgressbar = loadingProgressbar;
    this.main = main;
    this.messagesFriendsList = messagesFriendsList;
    this.refundsAndPaymentsPolicy = refundsAndPaymentsPolicy;
    // These are seven TextInputEditText parameters in a row, followed by seven TextInputLayout
    // ones, so ordering mistakes among them cannot be caught by type.
    this.textInputEditTextApplicantsThreshold = textInputEditTextApplicantsThreshold;
    this.textInputEditTextCampaignDuration = textInputEditTextCampaignDuration;
    this.textInputEditTextJobDescription = textInputEditTextJobDescription;
    this.textInputEditTextJobTitle = textInputEditTextJobTitle;
    this.textInputEditTextJobType = textInputEditTextJobType;
    this.textInputEditTextLocationCoordinates = textInputEditTextLocationCoordinates;
    this.textInputEditTextTargetEmployee = textInputEditTextTargetEmployee;
    this.textInputLayoutApplicantsThreshold = textInputLayoutApplicantsThreshold;
    this.textInputLayoutCampaignDuration = textInputLayoutCampaignDuration;
    this.textInputLayoutJobDescription = textInputLayoutJobDescription;
    this.textInputLayoutJobTitle = textInputLayoutJobTitle;
    this.textInputLayoutJobType = textInputLayoutJobType;
    this.textInputLayoutLocationCoordinates = textInputLayoutLocationCoordinates;
    this.textInputLayoutTargetEmployee = textInputLayoutTargetEmployee;
    this.vacanciesList = vacanciesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, which is the whole inflated tree.
    return rootView;
  }

  @NonNull
  public static ActivityPublicationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached, so the root gets no layout params from a
    // container. The caller must place getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from parent for the new root without adding it yet. The add happens below only when asked.
    View root = inflater.inflate(R.layout.activity_publications, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing a required id fails the same way whether it
    // was inflated here or elsewhere.
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and stops at the first one that is absent, so when several are
   * missing the error names only the earliest. For example, with both followers_list and
   * vacancies_list absent, the message names followers_list because its check runs first.
   */
  @NonNull
  public static ActivityPublicationsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.add_job_button;
      // findChildViewById returns null when no view below rootView has this id. The assignment to
      // the declared type also means a view of another class fails with ClassCastException rather
      // than producing null.
      ShapeableImageView addJobButton = ViewBindings.findChildViewById(rootView, id);
      if (addJobButton == null) {
        break missingId;
      }

      id = R.id.add_job_cancel_button;
      Button addJobCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (addJobCancelButton == null) {
        break missingId;
      }

      id = R.id.add_job_grand_total;
      TextView addJobGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (addJobGrandTotal == null) {
        break missingId;
      }

      id = R.id.add_job_publish_button;
      Button addJobPublishButton = ViewBindings.findChildViewById(rootView, id);
      if (addJobPublishButton == null) {
        break missingId;
      }

      id = R.id.campaign_banner;
      ImageView campaignBanner = ViewBindings.findChildViewById(rootView, id);
      if (campaignBanner == null) {
        break missingId;
      }

      id = R.id.employer_job_requirements_form;
      NestedScrollView employerJobRequirementsForm = ViewBindings.findChildViewById(rootView, id);
      if (employerJobRequirementsForm == null) {
        break missingId;
      }

      id = R.id.followers_list;
      RecyclerView followersList = ViewBindings.findChildViewById(rootView, id);
      if (followersList == null) {
        break missingId;
      }

      id = R.id.followers_search_bar;
      SearchView followersSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (followersSearchBar == null) {
        break missingId;
      }

      id = R.id.item_friends_groups;
      // Included layouts are found as plain View and then given to their own binding class's bind,
      // which resolves that layout's children relative to the included root.
      View itemFriendsGroups = ViewBindings.findChildViewById(rootView, id);
      if (itemFriendsGroups == null) {
        break missingId;
      }
      // Runs before the remaining ids are checked, so an exception thrown inside the included
      // binding surfaces before any missing view further down the list.
      ItemAddChannelFormBinding binditemFriendsGroups = ItemAddChannelFormBinding.bind(itemFriendsGroups);

      id = R.id.layout_fab_menu;
      View layoutFabMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutFabMenu == null) {
        break missingId;
      }
      // The local name differs from the field, but this value goes into the layoutFabMenu slot of
      // the constructor.
      LayoutMenuBinding binditemMenu = LayoutMenuBinding.bind(layoutFabMenu);
      id = R.id.layout_followers_list;
      CardView layoutFollowersList = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowersList == null) {
        break missingId;
      }

      id = R.id.layout_typing;
      View layoutTyping = ViewBindings.findChildViewById(rootView, id);
      if (layoutTyping == null) {
        break missingId;
      }
      // Goes into the layoutTyping slot of the constructor.
      LayoutTypingBinding binditemTyping = LayoutTypingBinding.bind(layoutTyping);
      id = R.id.loading_progressbar;
      ProgressBar loadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before the later
      // lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.messages_friends_list;
      RecyclerView messagesFriendsList = ViewBindings.findChildViewById(rootView, id);
      if (messagesFriendsList == null) {
        break missingId;
      }

      id = R.id.refunds_and_payments_policy;
      TextView refundsAndPaymentsPolicy = ViewBindings.findChildViewById(rootView, id);
      if (refundsAndPaymentsPolicy == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_applicants_threshold;
      TextInputEditText textInputEditTextApplicantsThreshold = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextApplicantsThreshold == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_campaign_duration;
      TextInputEditText textInputEditTextCampaignDuration = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextCampaignDuration == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_job_description;
      TextInputEditText textInputEditTextJobDescription = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextJobDescription == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_job_title;
      TextInputEditText textInputEditTextJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextJobTitle == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_job_type;
      TextInputEditText textInputEditTextJobType = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextJobType == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_location_coordinates;
      TextInputEditText textInputEditTextLocationCoordinates = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextLocationCoordinates == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_target_employee;
      TextInputEditText textInputEditTextTargetEmployee = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextTargetEmployee == null) {
        break missingId;
      }

      id = R.id.text_input_layout_applicants_threshold;
      TextInputLayout textInputLayoutApplicantsThreshold = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutApplicantsThreshold == null) {
        break missingId;
      }

      id = R.id.text_input_layout_campaign_duration;
      TextInputLayout textInputLayoutCampaignDuration = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCampaignDuration == null) {
        break missingId;
      }

      id = R.id.text_input_layout_job_description;
      TextInputLayout textInputLayoutJobDescription = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutJobDescription == null) {
        break missingId;
      }

      id = R.id.text_input_layout_job_title;
      TextInputLayout textInputLayoutJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutJobTitle == null) {
        break missingId;
      }

      id = R.id.text_input_layout_job_type;
      TextInputLayout textInputLayoutJobType = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutJobType == null) {
        break missingId;
      }

      id = R.id.text_input_layout_location_coordinates;
      TextInputLayout textInputLayoutLocationCoordinates = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutLocationCoordinates == null) {
        break missingId;
      }

      id = R.id.text_input_layout_target_employee;
      TextInputLayout textInputLayoutTargetEmployee = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTargetEmployee == null) {
        break missingId;
      }

      id = R.id.vacancies_list;
      RecyclerView vacanciesList = ViewBindings.findChildViewById(rootView, id);
      if (vacanciesList == null) {
        break missingId;
      }

      // Reached only when no break was taken, so every argument is non-null. The root is cast
      // again for the private rootView field, so rootView and main hold the same object.
      return new ActivityPublicationsBinding((ConstraintLayout) rootView, addJobButton,
          addJobCancelButton, addJobGrandTotal, addJobPublishButton, campaignBanner,
          employerJobRequirementsForm, followersList, followersSearchBar, binditemFriendsGroups,
          binditemMenu, layoutFollowersList, binditemTyping, loadingProgressbar, main,
          messagesFriendsList, refundsAndPaymentsPolicy, textInputEditTextApplicantsThreshold,
          textInputEditTextCampaignDuration, textInputEditTextJobDescription,
          textInputEditTextJobTitle, textInputEditTextJobType, textInputEditTextLocationCoordinates,
          textInputEditTextTargetEmployee, textInputLayoutApplicantsThreshold,
          textInputLayoutCampaignDuration, textInputLayoutJobDescription, textInputLayoutJobTitle,
          textInputLayoutJobType, textInputLayoutLocationCoordinates, textInputLayoutTargetEmployee,
          vacanciesList);
    }
    // Turns the id of the first missing view into its full resource name, e.g.
    // "com.valdera.zero:id/vacancies_list". An id that is not in the app's resources makes this
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The block's only normal exit is the return above, so reaching this line always means a break
    // happened and id holds the id of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
