package unnamed;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valdera.zero.controller.PublicationsAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The User screen's publication list after a paid promotion was stored (kind 25): the owner is told
 * that the campaign now runs.
 */
public final class AdapterCallback implements Function1 {
    public final byte kind;
    public final PublicationsAdapter adapter;

    public AdapterCallback(PublicationsAdapter adapter, byte kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object result) {
        new MaterialAlertDialogBuilder(this.adapter.user)
                .setTitle("Confirmation")
                .setMessage("Successfully updated publication's information. \nYour campaign is now sponsored.")
                .setNeutralButton("Ok", null)
                .show();
        return Unit.INSTANCE;
    }
}
