/*
 * Holds three composable lambdas for the card-number text field: a hint, a placeholder and a
 * label. Each one draws a fixed literal string as plain text. They are built once in the static
 * initialiser as ComposeState objects wrapping StackTextLambda instances with tags 4, 5 and 6. The
 * getters hand out those shared instances. Every body applies the same skip rule and differs only
 * in the string it draws.
 */
package com.norbedor.android.ui.components.views.inputs.textfield;

import unnamed.ComposeState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import unnamed.Function2;
import unnamed.StackTextLambda;
import unnamed.TextLayout;
import kotlin.Unit;

public final class ComposableSingletons$StackTextFieldKt {

    public static final ComposableSingletons$StackTextFieldKt INSTANCE = new ComposableSingletons$StackTextFieldKt();
    private static Function2 cardNumberHintLambda;
    private static Function2 cardNumberPlaceholderLambda;
    private static Function2 cardNumberLabelLambda;

    static {
        StackTextLambda hintBlock = new StackTextLambda((byte) 4);
        // The keys -968498977, 263632318 and 1207023728 also appear in the names of the getters
        // that return these lambdas.
        cardNumberHintLambda = new ComposeState(-968498977, false, hintBlock);
        StackTextLambda placeholderBlock = new StackTextLambda((byte) 5);
        cardNumberPlaceholderLambda = new ComposeState(263632318, false, placeholderBlock);
        StackTextLambda labelBlock = new StackTextLambda((byte) 6);
        cardNumberLabelLambda = new ComposeState(1207023728, false, labelBlock);
    }

    public static Unit invokePlaceholderBody(Composer composer, int changed) {
        return CardNumberPlaceholderBody(composer, changed);
    }

    public static Unit invokeLabelBody(Composer composer, int changed) {
        return CardNumberLabelBody(composer, changed);
    }

    public static Unit invokeHintBody(Composer composer, int changed) {
        return CardNumberHintBody(composer, changed);
    }

    private static final Unit CardNumberLabelBody(Composer $composer, int $changed) {
        // The body is skipped only when the flags say "unchanged" (2) and bit 0 does not force a
        // run.
        boolean paramsChanged = ($changed & 3) != 2;
        int forceFlag = $changed & 1;
        Composer composer = (Composer) $composer;
        if (composer.shouldExecute(paramsChanged, forceFlag)) {
            // The label and the hint render the same literal "Card number". Neither text is read
            // from resources, so neither follows the device locale.
            TextLayout.text("Card number", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit CardNumberPlaceholderBody(Composer $composer, int $changed) {
        boolean paramsChanged = ($changed & 3) != 2;
        int forceFlag = $changed & 1;
        Composer composer = (Composer) $composer;
        if (composer.shouldExecute(paramsChanged, forceFlag)) {
            // The placeholder shows four groups of four zeros, separated by spaces.
            TextLayout.text("0000 0000 0000 0000", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                    262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit CardNumberHintBody(Composer $composer, int $changed) {
        boolean paramsChanged = ($changed & 3) != 2;
        int forceFlag = $changed & 1;
        Composer composer = (Composer) $composer;
        if (composer.shouldExecute(paramsChanged, forceFlag)) {
            TextLayout.text("Card number", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The underscore in the name stands for the minus sign of key -968498977, which belongs to the
     * hint lambda.
     */
    public final Function2 getLambda$_968498977$paystack_ui_release() {
        return cardNumberHintLambda;
    }

    public final Function2 getLambda$1207023728$paystack_ui_release() {
        return cardNumberLabelLambda;
    }

    public final Function2 getLambda$263632318$paystack_ui_release() {
        return cardNumberPlaceholderLambda;
    }
}
