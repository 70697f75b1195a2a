/*
 * Holds the content used by the picker preview: one cached content object whose body renders the
 * picker with a fixed sample payload and a remembered back callback. The picker file's preview
 * function fetches this object through the getter and passes it to the preview scaffold.
 */
package com.norbedor.android.ui.paymentchannels.qr.awaitingscan;

import unnamed.ActionCallable;
import unnamed.ClickCallback;
import unnamed.ComposableContent;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import unnamed.ComposeState;
import androidx.compose.runtime.Composer;
import unnamed.PickerContentFunction;
import kotlin.Unit;

/**
 * ComposableSingletons for the QR picker preview.
 */
public final class ComposableSingletons$ScanToPayAppPickerUiKt {
    /**
     * Created once at class load and shared by every caller of the getter, so the preview content
     * is not rebuilt on each composition.
     */
    private static ComposableContent pickerContentLambda = new ComposeState(
            -2047557890,
            false,
            new PickerContentFunction((byte) 2));

    public static final ComposableSingletons$ScanToPayAppPickerUiKt INSTANCE =
            new ComposableSingletons$ScanToPayAppPickerUiKt();

    private static final Unit pickerContentLambda$lambda$0(Composer $composer, int $changed) {
        // The body is skipped only when the low two bits of $changed equal 2 and the composer
        // allows skipping; any other value runs it.
        boolean shouldRun = ($changed & 3) != 2;
        Composer composer = (Composer) $composer;
        if (composer.shouldExecute(shouldRun, $changed & 1)) {
            Object onBack = composer.rememberedValue();
            // The callback is created on the first composition only and read back from the
            // remembered slot after that.
            if (onBack == Composer.Companion.getEmpty()) {
                onBack = new ActionCallable((byte) 5);
                composer.updateRememberedValue(onBack);
            }
            // $default 4 makes the picker use its default modifier in place of the null. $changed
            // 54 sets the bits that tell the picker not to compare its first two arguments.
            ScanToPayAppPickerUiKt.ScanToPayAppPickerUi("1490884538", (ClickCallback) onBack, null, composer, 54, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit pickerContentLambda$lambda$0$0(Composer composer, int i) {
        return pickerContentLambda$lambda$0(composer, i);
    }

    private static final Unit emptyContent$lambda$0() {
        return Unit.INSTANCE;
    }

    public static Unit emptyContent$lambda$0$0() {
        return emptyContent$lambda$0();
    }

    public final ComposableContent getLambda$_2047557890$paystack_ui_release() {
        return pickerContentLambda;
    }
}
