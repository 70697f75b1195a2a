/*
 * Holds two composable lambdas for the card-expiry field, the label and the placeholder, each
 * drawing a string resource as plain text. Both are created once in the static initialiser as
 * ComposeState objects wrapping CardExpiryLambda instances with distinct tags. The getters return
 * those same objects every time. The public invoke methods route into the private bodies, which
 * skip work unless their inputs changed or a run is forced.
 */
package com.norbedor.android.ui.components.views.inputs;

import com.norbedor.android.ui.R;

import unnamed.CardExpiryLambda;
import unnamed.ComposeState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import unnamed.Function2;
import unnamed.StringResources;
import unnamed.TextLayout;
import kotlin.Unit;

public final class ComposableSingletons$CardExpiryInputFieldKt {

    public static final ComposableSingletons$CardExpiryInputFieldKt INSTANCE = new ComposableSingletons$CardExpiryInputFieldKt();
    private static Function2 cardExpiryLabelLambda;
    private static Function2 cardExpiryPlaceholderLambda;

    static {
        CardExpiryLambda labelBlock = new CardExpiryLambda((byte) 6);
        // Each lambda is given a distinct key: the label uses -2141114738 and the placeholder uses
        // -1886725331. The getter names below carry the same numbers, with an underscore in place
        // of the minus sign.
        cardExpiryLabelLambda = new ComposeState(-2141114738, false, labelBlock);
        CardExpiryLambda placeholderBlock = new CardExpiryLambda((byte) 7);
        cardExpiryPlaceholderLambda = new ComposeState(-1886725331, false, placeholderBlock);
    }

    public static Unit invokeLabelBody(Composer composer, int changed) {
        return CardExpiryLabelBody(composer, changed);
    }

    public static Unit invokePlaceholderBody(Composer composer, int changed) {
        return CardExpiryPlaceholderBody(composer, changed);
    }

    private static final Unit CardExpiryPlaceholderBody(Composer $composer, int $changed) {
        // The body runs unless the flags report exactly "unchanged" (2) with the force bit (bit 0)
        // clear.
        boolean paramsChanged = ($changed & 3) != 2;
        int forceFlag = $changed & 1;
        Composer composer = (Composer) $composer;
        if (composer.shouldExecute(paramsChanged, forceFlag)) {
            // The placeholder text is looked up from resources on every composition, so it follows
            // the current configuration's locale.
            TextLayout.text(
                    StringResources.stringResource(composer, R.string.pstk_card_payment_card_expiry_placeholder),
                    null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit CardExpiryLabelBody(Composer $composer, int $changed) {
        boolean paramsChanged = ($changed & 3) != 2;
        int forceFlag = $changed & 1;
        Composer composer = (Composer) $composer;
        if (composer.shouldExecute(paramsChanged, forceFlag)) {
            // The label shares the placeholder's text call and changes only the resource id.
            TextLayout.text(StringResources.stringResource(composer, R.string.pstk_card_payment_card_expiry_label),
                    null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * This getter returns the placeholder lambda, keyed -1886725331, and not the label lambda.
     */
    public final Function2 getLambda$_1886725331$paystack_ui_release() {
        return cardExpiryPlaceholderLambda;
    }

    public final Function2 getLambda$_2141114738$paystack_ui_release() {
        return cardExpiryLabelLambda;
    }
}
