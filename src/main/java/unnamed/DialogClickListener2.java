package unnamed;

import android.content.DialogInterface;

/**
 * Button listener of the app's plain notice and cancel dialogs: every kind only dismisses the
 * dialog it belongs to.
 */
public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final byte kind;

    public DialogClickListener2(byte kind) {
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
