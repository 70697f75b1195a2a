/*
 * Adds a revenue amount to a number in a Firebase transaction. On commit it updates the post's row
 * to show the views left after the claim, stores that count on the publication and sends it
 * through trackPublication. On failure it only shows a toast with the error message.
 */
package unnamed;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.valdera.zero.model.BasePublication;
import com.valdera.zero.model.SongPublication;
import com.valdera.zero.model.VideoPublication;

import java.util.Collections;
import java.util.Map;
import com.valdera.zero.controller.PublicationsAdapter;

public final class RevenueClaimTransaction implements Transaction.Handler {
    public final double revenue;
    public final int viewCount;
    public final PublicationsAdapter presenter;
    public final int claimedViews;
    public final PostViewHolder viewHolder;
    public final BasePublication publication;

    public RevenueClaimTransaction(double d, int i, int i2, PostViewHolder viewHolder, PublicationsAdapter presenter2, BasePublication publication2) {
        this.revenue = d;
        this.viewCount = i;
        this.claimedViews = i2;
        this.viewHolder = viewHolder;
        this.presenter = presenter2;
        this.publication = publication2;
    }

    @Override
    public final Transaction.Result doTransaction(MutableData mutableData) {
        mutableData.getClass();
        Double d = (Double) mutableData.getValue(Double.TYPE);
        // A missing value counts as 0.0, so a first claim of 2.5 stores 2.5.
        double current = d != null ? d.doubleValue() : 0.0d;
        mutableData.setValue(Double.valueOf(current + this.revenue));
        Transaction.Result result = Transaction.success(mutableData);
        result.getClass();
        return result;
    }

    @Override
    public final void onComplete(DatabaseError databaseError, boolean z, DataSnapshot dataSnapshot) {
        String message = null;
        PublicationsAdapter presenter = this.presenter;
        if (z) {
            // Views left are viewCount minus claimedViews, for example 1000 - 400 = 600.
            int i = this.viewCount - this.claimedViews;
            PostViewHolder holder = this.viewHolder;
            holder.reactionsAmountText.setText(presenter.formatCount(String.valueOf(i)));
            holder.adapterPosition = 0;
            // The slider goes back to 0 once the claim is done.
            holder.reactionsSlider.setValue(0.0f);
            // The publication keeps the views left, so the claimed ones cannot be claimed again.
            if (this.publication instanceof VideoPublication) {
                ((VideoPublication) this.publication).setViews(i);
            } else if (this.publication instanceof SongPublication) {
                ((SongPublication) this.publication).setViews(i);
            }
            presenter.showToast("Success! Revenue updated.");
            Map map = Collections.singletonMap("views", Integer.valueOf(i));
            // Sends only the views field, carrying the new count.
            PublicationsAdapter.trackPublication(presenter, this.publication, map, null, 12);
            return;
        }
        StringBuilder sb = new StringBuilder("Failed to claim: ");
        // With no error object, the text appended after the prefix is null.
        if (databaseError != null) {
            message = databaseError.getMessage();
        }
        sb.append(message);
        presenter.showToast(sb.toString());
    }
}
