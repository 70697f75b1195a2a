/*
 * The two constructors differ only in argument order, and that order alone sets the mode.
 * (adapter, vacancy, holder) gives mode 0, and (adapter, holder, vacancy) gives mode 1.
 */
package unnamed;

import android.view.View;

import com.valdera.zero.R;
import com.valdera.zero.model.FirebaseJobVacanciesData;
import androidx.appcompat.widget.PopupMenu;

/**
 * Click listener for a vacancy item: runs the adapter's callback or shows the item's popup menu.
 */
public final class VacancyClickListener implements View.OnClickListener {
    public final JobVacanciesAdapter adapter;
    public final FirebaseJobVacanciesData vacancy;
    public final JobVacancyViewHolder holder;
    public final byte mode; // 0 = invoke the adapter callback, 1 = show the popup menu

    public VacancyClickListener(JobVacanciesAdapter adapter, FirebaseJobVacanciesData vacancy, JobVacancyViewHolder holder) {
        this.adapter = adapter;
        this.vacancy = vacancy;
        this.holder = holder;
        this.mode = 0;
    }

    public VacancyClickListener(JobVacanciesAdapter adapter, JobVacancyViewHolder holder, FirebaseJobVacanciesData vacancy) {
        this.adapter = adapter;
        this.holder = holder;
        this.vacancy = vacancy;
        this.mode = 1;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            // Passes the vacancy and the holder's actionView to the adapter's helper.
            adapter.helper.invoke(vacancy, holder.actionView);
        } else {
            // adapter.publications serves as the popup's Context, and the popup is anchored to the
            // holder's menuAnchor view.
            PopupMenu popup = new PopupMenu(adapter.publications, holder.menuAnchor);
            popup.inflate(R.menu.vacancies_more_popup_item);

            // Menu item clicks go to an EventStoreTask built from the same holder, adapter and
            // vacancy with kind 5. A new popup and a new task are created on every click.
            EventStoreTask task = new EventStoreTask(holder, adapter, vacancy, (byte) 5);
            popup.setOnMenuItemClickListener(task);

            popup.show();
        }
    }
}
