/*
 * Runs a dialog click action chosen by a mode byte. Mode 0 takes target as a URL and argument as a
 * Feeds screen, opens a non-blank URL with a view intent, and dismisses the dialog. Every other
 * mode takes target as a Shop and argument as a Kotlin ObjectRef. It returns the shop's
 * geographical-area editor to a disabled state with an edit icon, restores its text from
 * detectedLocation, copies that text into the ref and dismisses the dialog. The fields are
 * untyped, so a mode paired with the wrong objects fails with a ClassCastException.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import com.google.android.material.textfield.TextInputEditText;
import kotlin.text.StringsKt;

import com.valdera.zero.R;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Shop;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Handles dialog button clicks.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Cast in onClick to a URL String for mode 0 and to a Shop otherwise. It receives the
     * constructor's instance argument.
     */
    public final Object target;
    public final byte mode;
    /**
     * Cast in onClick to a Feeds for mode 0 and to a Ref.ObjectRef otherwise. It receives the
     * constructor's authority argument.
     */
    public final Object argument;


    public DialogClickHandler(final Object instance, final Object authority, final byte mode) {
        super();
        this.mode = mode;
        this.target = instance;
        this.argument = authority;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The which index is not read, so every dialog button runs the same action.
        switch (this.mode) {
            case 0: {
                final String url = (String) this.target;
                final Feeds schedule = (Feeds) this.argument;
                // A null or blank URL, such as one made only of spaces, skips the launch but still
                // reaches the dismiss below.
                if (url != null) {
                    if (!StringsKt.isBlank(url)) {
                        final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        try {
                            schedule.startActivity(intent);
                        } catch (final ActivityNotFoundException e) {
                            // No app handles the URL; the link is ignored.
                        }
                    }
                }
                dialog.dismiss();
                break;
            }
            default: {
                final Shop self = (Shop) this.target;
                final Ref.ObjectRef ref = (Ref.ObjectRef) this.argument;
                TextInputEditText appCompatEditText = self.geographicalAreaText;
                // Each read of a view field is checked again, and an unset field is reported
                // through Intrinsics under the property name given.
                if (appCompatEditText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopGeographicalArea");
                    throw null;
                }
                appCompatEditText.clearFocus();
                // Clearing focus, marking the area as not saved and disabling the field together
                // leave the editor in its non-editing state.
                self.isShopGeoSaved = false;
                appCompatEditText = self.geographicalAreaText;
                if (appCompatEditText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopGeographicalArea");
                    throw null;
                }
                appCompatEditText.setEnabled(false);
                ImageView saveGeographicalAreaButton = self.saveGeographicalAreaButton;
                if (saveGeographicalAreaButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editGeographicalArea");
                    throw null;
                }
                saveGeographicalAreaButton.setImageResource(R.drawable.baseline_edit_24);

                saveGeographicalAreaButton = self.saveGeographicalAreaButton;
                if (saveGeographicalAreaButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editGeographicalArea");
                    throw null;
                }
                // The Shop instance serves as the Context that resolves the tint colour.
                saveGeographicalAreaButton.setColorFilter(ContextCompat.getColor(self, R.color.green_dark));

                appCompatEditText = self.geographicalAreaText;
                if (appCompatEditText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopGeographicalArea");
                    throw null;
                }
                // The text is restored to detectedLocation before ref copies it, so ref receives
                // the restored text.
                appCompatEditText.setText(self.detectedLocation);

                appCompatEditText = self.geographicalAreaText;
                if (appCompatEditText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopGeographicalArea");
                    throw null;
                }
                // String.valueOf turns a null Editable into the text null rather than a null
                // reference. Any code holding this same ObjectRef sees the stored value.
                ref.element = String.valueOf(appCompatEditText.getText());
                dialog.dismiss();
            }
        }
    }
}
