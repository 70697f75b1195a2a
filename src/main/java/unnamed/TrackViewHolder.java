/*
 * Holds a track row's title and check views.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.valdera.zero.R;
import androidx.recyclerview.widget.RecyclerView;

public final class TrackViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final View checkView;

    public TrackViewHolder(View itemView) {
        super(itemView);
        // Below SDK 26 the row is made focusable explicitly; newer versions keep whatever the
        // layout sets.
        if (BuildInfo.sdkInt < 26) {
            itemView.setFocusable(true);
        }
        titleView = itemView.findViewById(R.id.exo_text);
        checkView = itemView.findViewById(R.id.exo_check);
    }

}
