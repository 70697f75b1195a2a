package unnamed;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;
import com.valdera.zero.view.Publications;

import kotlin.jvm.internal.Intrinsics;

/**
 * The two answers of the job form's "Use Current Location?" prompt. Kind 1 (Yes) puts the
 * current location back into the GPS field and takes the focus off it; any other kind (No) leaves
 * the typed text. Both close the dialog.
 */
public final class PublicationsDialogListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Publications publications;

    public PublicationsDialogListener(Publications publications, byte kind) {
        this.kind = kind;
        this.publications = publications;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.kind == 1) {
            TextInputEditText gpsField = this.publications.addJobEditTextGps;
            if (gpsField == null) {
                Intrinsics.throwUninitializedPropertyAccessException("addJobEditTextGps");
                throw null;
            }
            gpsField.clearFocus();
            gpsField.setText(this.publications.coordinatesText);
        }
        dialog.dismiss();
    }
}
