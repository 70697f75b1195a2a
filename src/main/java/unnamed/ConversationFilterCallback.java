package unnamed;

import com.valdera.zero.view.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Once the User screen's conversations are loaded again (for the filter dialog, or on going back to
 * the conversations), the list shows only those of the chosen filter.
 */
public final class ConversationFilterCallback implements Function1 {
    public final User user;
    public final String filter;

    public ConversationFilterCallback(User user, String filter) {
        this.user = user;
        this.filter = filter;
    }

    @Override
    public final Object invoke(Object conversations) {
        ConversationAdapter adapter = this.user.conversationsAdapter;
        if (adapter != null) {
            adapter.filterByType(this.filter);
        }
        return Unit.INSTANCE;
    }
}
