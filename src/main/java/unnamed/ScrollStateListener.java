/*
 * Retries ConversationAdapter.flashHighlight for one stored position whenever the RecyclerView
 * comes to rest, sharing a BooleanHolder with each attempt.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ScrollStateListener extends RecyclerView.OnScrollListener
{
    public final int position;
    public final BooleanHolder state;
    public final RecyclerView recyclerView;

    public final ConversationAdapter owner;

    public ScrollStateListener(BooleanHolder holder, RecyclerView rv, int pos, ConversationAdapter adp)
    {
        state = holder; recyclerView = rv; position = pos; owner = adp;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState)
    {
        if (newState == RecyclerView.SCROLL_STATE_IDLE)
        {
            // Uses the stored RecyclerView for the highlight and the callback's one for removal.
            if (ConversationAdapter.flashHighlight(state, recyclerView, position, owner))
            {
                // Detaches once flashHighlight returns true; while it returns false, the listener
                // stays and tries again at the next idle state.
                rv.removeOnScrollListener(this);
            }
        }
    }
}
