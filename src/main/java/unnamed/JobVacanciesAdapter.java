package unnamed;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valdera.zero.R;
import com.valdera.zero.model.FirebaseJobVacanciesData;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.view.Publications;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import androidx.recyclerview.widget.RecyclerView;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * An adapter for displaying a list of job vacancies.
 * It binds the job details and the banner image to each item and
 * wires the click listeners of the item's views.
 */
public final class JobVacanciesAdapter extends RecyclerView.Adapter {

    public final LoginData loginData; // User data of the current session.
    public final Publications publications; // The view hosting this list.
    public final Function2 helper;
    public final Function1 listener;
    public final Lazy differ;
    /**
     * Starts as the shared empty list, so the item count is zero until real data is assigned.
     */
    public List<FirebaseJobVacanciesData> jobVacancies = EmptyList.INSTANCE; // List of job vacancies to display.

    /**
     * Constructor for JobVacanciesAdapter.
     *
     * @param publications The Publications view hosting this list.
     * @param loginData The LoginData instance of the current user; must not be null.
     * @param listener The VacancyListener.
     * @param helper The ListHelper.
     */
    public JobVacanciesAdapter(@NonNull Publications publications,
                               @NonNull LoginData loginData,
                               @NonNull Function1 listener,
                               @NonNull Function2 helper) {

        this.publications = publications;
        // A null login throws NullPointerException here, while the other arguments are stored
        // without a check.
        this.loginData = Objects.requireNonNull(loginData);
        this.listener = listener;
        this.helper = helper;

        differ = LazyKt.lazy(new DefaultLocalProvider((byte) 9));
    }

    @Override
    public int getItemCount() {

        return jobVacancies.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false, so the parent supplies the layout params but the view
        // is not added to it here.
        JobVacancyViewHolder viewHolder =
                new JobVacancyViewHolder(Objects.requireNonNull(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_job_vacancies, parent, false)));

        return viewHolder;
    }

    /**
     * Binds data to a JobVacancyViewHolder at the specified position.
     * @param holder The ViewHolder to bind data to.
     * @param position The position of the item in the data set.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Retrieve the job vacancy data at the given position.
        FirebaseJobVacanciesData list = jobVacancies.get(position);
        // The cast holds because onCreateViewHolder only ever creates JobVacancyViewHolder
        // instances.
        JobVacancyViewHolder viewHolder = (JobVacancyViewHolder) holder;

        // region Job Basic Information Display
        // Set job title with null-safety check.
        viewHolder.titleView.setText(Objects.nonNull(list.getJobTitle())
                ? list.getJobTitle()
                : "Unknown");
        // Set job description with null-safety check.
        viewHolder.descriptionView.setText(Objects.nonNull(list.getJobDescription())
                ? list.getJobDescription()
                : "No description");
        // Set job type with null-safety check.
        viewHolder.typeView.setText("Type: " + (Objects.nonNull(list.getJobType())
                ? list.getJobType()
                : "N/A"));
        // Set job location with null-safety check.
        viewHolder.locationView.setText("GPS: " + (Objects.nonNull(list.getJobLocation())
                ? list.getJobLocation()
                : "Unknown"));
        // endregion

        // region Image Loading
        // Load the campaign banner image into the ImageView.
        ImageLoader imageLoader = Coil.imageLoader(viewHolder.bannerView.getContext());
        // A new request is built on every bind, so a recycled holder's banner is always retargeted
        // to the current item.
        ImageRequest.Builder request = new ImageRequest.Builder(viewHolder.bannerView.getContext());
        request.data(list.getCampaignBanner());
        request.target(viewHolder.bannerView); // Load the image directly into the viewHolder.bannerView.
        request.allowHardware(true);
        // Error and placeholder share one icon, so a banner that is loading, missing or failed
        // looks the same.
        request.error(R.drawable.ic_action_user_icon);
        request.placeholder(R.drawable.ic_action_user_icon);
        imageLoader.enqueue(request.build());
        // endregion

        // region Date Formatting and Display
        // Format and display the publish date if available.
        if (Objects.nonNull(list.getPublishDate())) {
            // Date reads this value as milliseconds since the epoch; a value in seconds would
            // format as a time shortly after 1970.
            final long millis = list.getPublishDate().longValue(); // Get timestamp.

            @SuppressLint("SimpleDateFormat")
            final String formattedDate = new SimpleDateFormat(
                    "HH:mm dd/MM/yy", // Desired date pattern.
                    Locale.getDefault()
            ).format(new Date(millis));

            // Update the dateView with the formatted date
            viewHolder.dateView.setText(formattedDate);
        } else {
            viewHolder.dateView.setText("");
        }
        // endregion

        // region Click Listeners
        // Set click listener for the "View Details" button.
        viewHolder.detailsView.setOnClickListener(
                new VacancyDetailsClickListener(this, list));
        // Set click listener for the location view.
        viewHolder.locationView.setOnClickListener(
                new VacancyDetailsClickListener(list, this));
        // Set click listener for the "Apply" button.
        viewHolder.applyView.setOnClickListener(
                new VacancyClickListener(this, list, viewHolder));
        // Set click listener for the "Save" button.
        viewHolder.saveView.setOnClickListener(
                new VacancyClickListener(this, viewHolder, list));
        // endregion
    }
}
