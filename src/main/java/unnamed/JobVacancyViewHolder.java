/*
 * Holds the views of one job vacancy row, each looked up once by id when the holder is built, so
 * binding a recycled row needs no search of the view tree. Whoever binds rows reads these public
 * fields directly.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One vacancy row (R.layout.item_job_vacancies). The "more options" image is both the save button
 * and the popup menu's anchor; the apply label is what the apply callback receives.
 */
public final class JobVacancyViewHolder extends RecyclerView.ViewHolder {
	public final ShapeableImageView bannerView;
	public final ShapeableImageView saveView;
	public final ShapeableImageView menuAnchor;
	public final TextView dateView;
	public final TextView titleView;
	public final TextView descriptionView;
	public final TextView typeView;
	public final TextView locationView;
	public final CardView detailsView;
	public final TextView actionView;
	public final TextView applyView;

	/**
	 * Each cast assumes the layout's view class, so a view of another class makes construction
	 * throw ClassCastException.
	 */
	public JobVacancyViewHolder(final View view) {
		super(view);
		bannerView = (ShapeableImageView) view.findViewById(R.id.Job_vacancy_banner_image);
		saveView = (ShapeableImageView) view.findViewById(R.id.Job_vacancy_more_options);
		// saveView and menuAnchor are one and the same more-options image, so a click listener set
		// through either name replaces one set through the other.
		menuAnchor = saveView;
		dateView = (TextView) view.findViewById(R.id.Job_vacancy_date_text);
		titleView = (TextView) view.findViewById(R.id.job_vacancy_title);
		descriptionView = (TextView) view.findViewById(R.id.job_vacancy_description);
		typeView = (TextView) view.findViewById(R.id.job_vacancy_type);
		locationView = (TextView) view.findViewById(R.id.job_vacancy_location);
		// The details card is the layout's initials card.
		detailsView = (CardView) view.findViewById(R.id.layout_initials_card);
		// actionView is the job_vacancy_apply label, while applyView is the upload-and-send-CV
		// label.
		actionView = (TextView) view.findViewById(R.id.job_vacancy_apply);
		applyView = (TextView) view.findViewById(R.id.job_vacancy_upload_send_cv);
	}
}
