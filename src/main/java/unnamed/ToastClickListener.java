/*
 * Click handler for a chat item. It shows a short toast only when the holder's status matches the
 * text that its kind selects: kind 0 needs "Unread", kind 1 needs "Read" and any other kind needs
 * "Sending".
 */
package unnamed;

import android.view.View;
import android.widget.Toast;
import kotlin.jvm.internal.Intrinsics;

public final class ToastClickListener implements View.OnClickListener {
    public final byte kind;
    public final ChatBinding holder;

    public ToastClickListener(ChatBinding holder, byte kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        ChatBinding holder = this.holder;

        switch (kind) {
            case 0:
                // Intrinsics.areEqual accepts null, so a null status shows no toast and does not
                // throw.
                if (Intrinsics.areEqual(holder.status, "Unread")) {
                    // The duration 0 is Toast.LENGTH_SHORT, and the item view's own context shows
                    // the toast. For an unread item the text shown is "Submitted!".
                    Toast.makeText(holder.itemView.getContext(), "Submitted!", 0).show();
                }

                break;
            case 1:
                if (Intrinsics.areEqual(holder.status, "Read")) {
                    Toast.makeText(holder.itemView.getContext(), "Read!", 0).show();
                }

                break;
            default:
                if (Intrinsics.areEqual(holder.status, "Sending")) {
                    Toast.makeText(holder.itemView.getContext(), "Sending...", 0).show();
                }

                break;
        }
    }
}
