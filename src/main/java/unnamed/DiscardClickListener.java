package unnamed;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * A dialog button that runs an action when clicked; kind 0 (the Music screen's "Go Live" warning)
 * is the only kind used.
 */
public final class DiscardClickListener implements DialogInterface.OnClickListener {
    public final Function0 action;
    public final byte kind;

    public DiscardClickListener(Function0 action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.action.invoke();
    }
}
