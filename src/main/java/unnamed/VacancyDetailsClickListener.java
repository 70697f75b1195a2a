package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valdera.zero.model.FirebaseJobVacanciesData;

/**
 * Click listener for a vacancy item: hands the vacancy to the adapter's listener, or opens the
 * vacancy's GPS location in a map.
 */
public final class VacancyDetailsClickListener implements View.OnClickListener {
    public final JobVacanciesAdapter adapter;
    public final FirebaseJobVacanciesData vacancy;
    public final byte mode; // 0 = invoke the adapter listener, 1 = open the location

    /**
     * Adapter before vacancy gives mode 0, the details callback.
     */
    public VacancyDetailsClickListener(JobVacanciesAdapter adapter, FirebaseJobVacanciesData vacancy) {
        this.adapter = adapter;
        this.vacancy = vacancy;
        this.mode = 0;
    }

    /**
     * Vacancy before adapter gives mode 1, the map.
     */
    public VacancyDetailsClickListener(FirebaseJobVacanciesData vacancy, JobVacanciesAdapter adapter) {
        this.adapter = adapter;
        this.vacancy = vacancy;
        this.mode = 1;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            adapter.listener.invoke(vacancy);
            return;
        }
        String gps = vacancy.getJobLocation();
        if (gps != null && gps.length() > 0) {
            // Uri.encode escapes commas and spaces inside the geo query.
            String googleMapsUri = "geo:0,0?q=" + Uri.encode(gps);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(googleMapsUri));
            // Limited to the Maps app first; any app that handles geo URIs is the fallback.
            intent.setPackage("com.google.android.apps.maps");
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                try {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(googleMapsUri)));
                } catch (ActivityNotFoundException noMapApp) {
                    // No installed app handles geo URIs; there is nothing to open.
                }
            }
        } else {
            new MaterialAlertDialogBuilder(adapter.publications)
                    .setTitle("Confirmation")
                    .setMessage("Location not available.")
                    .setNeutralButton("Ok", null)
                    .show();
        }
    }
}
