/*
 * Handles clicks on one conversation row. Each click flips the binding's expanded flag, cancels
 * the binding's job, and redraws the text through bindTextContent with the stored broadcast flag,
 * key, items and index. It reports the conversation only when the row ends up collapsed.
 */
package unnamed;

import android.view.View;

import com.valdera.zero.model.FirebaseUserConversation;

import java.util.List;

public final class ConversationClickListener implements View.OnClickListener {
    public final ChatBinding position;
    public final ConversationAdapter callbacks;
    public final FirebaseUserConversation conversation;
    public final boolean flag;
    public final String key;
    public final List items;
    public final int state;

    public ConversationClickListener(ChatBinding chatBinding, ConversationAdapter adapter, FirebaseUserConversation conversation2, boolean isBroadcast, String text, List list, int index) {
        this.position = chatBinding;
        this.callbacks = adapter;
        this.conversation = conversation2;
        this.flag = isBroadcast;
        this.key = text;
        this.items = list;
        this.state = index;
    }

    @Override
    public final void onClick(View v) {
        ChatBinding binding = this.position;
        // XOR with true toggles the flag, so two clicks bring it back to its starting value.
        binding.expanded ^= true;
        // The binding's previous job is cancelled before bindTextContent redraws the row.
        binding.job.cancel(null);
        ConversationAdapter.bindTextContent(this.flag, binding, this.key, this.items, this.state);
        // The report callback fires only on collapse; for example, a second click takes expanded
        // from true to false and triggers it.
        if (!binding.expanded) {
            this.callbacks.onReportClick.invoke(this.conversation);
        }
    }
}
