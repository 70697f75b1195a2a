/*
 * Wraps one inflated item_job_vacancies layout: a CardView root containing a banner image, a date
 * card with its text, a more-options icon, title, type, location, description and apply texts, a
 * send button and an initials wrapper. The two inflate overloads create the view and delegate to
 * bind, which can also be called on an existing view. bind checks eleven children by id in order
 * and either passes them, plus the root card, to the private constructor or throws naming the
 * first missing id.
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

/**
 * Keeps only view references, all resolved once in bind, with no behaviour beyond getRoot.
 */
public final class ItemJobVacanciesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView JobVacancyBannerImage;

  /**
   * A separate card found by id inside the root, not the root card itself.
   */
  @NonNull
  public final CardView JobVacancyDateCard;

  @NonNull
  public final TextView JobVacancyDateText;

  @NonNull
  public final ShapeableImageView JobVacancyMoreOptions;

  @NonNull
  public final TextView jobVacancyApply;

  @NonNull
  public final TextView jobVacancyDescription;

  @NonNull
  public final TextView jobVacancyLocation;

  @NonNull
  public final TextView jobVacancyTitle;

  @NonNull
  public final TextView jobVacancyType;

  @NonNull
  public final Button jobVacancyUploadSendCv;

  /**
   * This field is the root card itself, cast in bind, so it always matches getRoot().
   */
  @NonNull
  public final CardView layoutInitialsCard;

  @NonNull
  public final LinearLayout layoutInitialsWrapper;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ItemJobVacanciesBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView JobVacancyBannerImage, @NonNull CardView JobVacancyDateCard,
      @NonNull TextView JobVacancyDateText, @NonNull ShapeableImageView JobVacancyMoreOptions,
      @NonNull TextView jobVacancyApply, @NonNull TextView jobVacancyDescription,
      @NonNull TextView jobVacancyLocation, @NonNull TextView jobVacancyTitle,
      @NonNull TextView jobVacancyType, @NonNull Button jobVacancyUploadSendCv,
      @NonNull CardView layoutInitialsCard, @NonNull LinearLayout layoutInitialsWrapper) {
    this.rootView = rootView;
    this.JobVacancyBannerImage = JobVacancyBannerImage;
    this.JobVacancyDateCard = JobVacancyDateCard;
    this.JobVacancyDateText = JobVacancyDateText;
    this.JobVacancyMoreOptions = JobVacancyMoreOptions;
    this.jobVacancyApply = jobVacancyApply;
    this.jobVacancyDescription = jobVacancyDescription;
    this.jobVacancyLocation = jobVacancyLocation;
    this.jobVacancyTitle = jobVacancyTitle;
    this.jobVacancyType = jobVacancyType;
    this.jobVacancyUploadSendCv = jobVacancyUploadSendCv;
    this.layoutInitialsCard = layoutInitialsCard;
    this.layoutInitialsWrapper = layoutInitialsWrapper;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJobVacanciesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the card is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobVacanciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the card as the returned view. A given parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_job_vacancies, parent, false);
    if (attachToParent) {
      // Added to parent before bind checks the children, so a later exception leaves the card
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJobVacanciesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup being tried. A null result breaks out of this block,
    // and the lines after it report that id. Because the checks are ordered, only the first
    // missing child is named.
    missingId: {
      id = R.id.Job_vacancy_banner_image;
      // Searches the views under rootView for this id and yields null when none is found.
      ShapeableImageView JobVacancyBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (JobVacancyBannerImage == null) {
        break missingId;
      }

      id = R.id.Job_vacancy_date_card;
      CardView JobVacancyDateCard = ViewBindings.findChildViewById(rootView, id);
      if (JobVacancyDateCard == null) {
        break missingId;
      }

      id = R.id.Job_vacancy_date_text;
      TextView JobVacancyDateText = ViewBindings.findChildViewById(rootView, id);
      if (JobVacancyDateText == null) {
        break missingId;
      }

      id = R.id.Job_vacancy_more_options;
      ShapeableImageView JobVacancyMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (JobVacancyMoreOptions == null) {
        break missingId;
      }

      id = R.id.job_vacancy_apply;
      TextView jobVacancyApply = ViewBindings.findChildViewById(rootView, id);
      if (jobVacancyApply == null) {
        break missingId;
      }

      id = R.id.job_vacancy_description;
      TextView jobVacancyDescription = ViewBindings.findChildViewById(rootView, id);
      if (jobVacancyDescription == null) {
        break missingId;
      }

      id = R.id.job_vacancy_location;
      TextView jobVacancyLocation = ViewBindings.findChildViewById(rootView, id);
      if (jobVacancyLocation == null) {
        break missingId;
      }

      id = R.id.job_vacancy_title;
      TextView jobVacancyTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobVacancyTitle == null) {
        break missingId;
      }

      id = R.id.job_vacancy_type;
      TextView jobVacancyType = ViewBindings.findChildViewById(rootView, id);
      if (jobVacancyType == null) {
        break missingId;
      }

      id = R.id.job_vacancy_upload_send_cv;
      Button jobVacancyUploadSendCv = ViewBindings.findChildViewById(rootView, id);
      if (jobVacancyUploadSendCv == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup. If the ten lookups above pass and the root is
      // not a CardView, this throws ClassCastException.
      CardView layoutInitialsCard = (CardView) rootView;

      id = R.id.layout_initials_wrapper;
      LinearLayout layoutInitialsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutInitialsWrapper == null) {
        break missingId;
      }

      // Runs only when all eleven lookups returned views, so each argument is non-null. rootView
      // is cast once more for the private root field.
      return new ItemJobVacanciesBinding((CardView) rootView, JobVacancyBannerImage,
          JobVacancyDateCard, JobVacancyDateText, JobVacancyMoreOptions, jobVacancyApply,
          jobVacancyDescription, jobVacancyLocation, jobVacancyTitle, jobVacancyType,
          jobVacancyUploadSendCv, layoutInitialsCard, layoutInitialsWrapper);
    }
    // Turns the saved id into its full name, such as one ending in id/job_vacancy_title when that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null keeps callers from getting a binding with unset
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
