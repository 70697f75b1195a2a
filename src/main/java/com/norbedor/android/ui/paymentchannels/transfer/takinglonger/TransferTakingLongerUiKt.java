/*
 * Shows the transfer-taking-longer state through a shared transfer status scaffold. It fills the
 * scaffold with a title string, the back and close callbacks, and a content lambda that draws one
 * get-help primary button. This function only forwards arguments and their change flags, remapped
 * to the scaffold's parameter order. The content is wrapped by composableLambda under a fixed key.
 */
package com.norbedor.android.ui.paymentchannels.transfer.takinglonger;

import com.norbedor.android.ui.R;
import com.norbedor.android.ui.components.buttons.PrimaryButtonKt;
import com.norbedor.android.ui.paymentchannels.transfer.components.TransferStatusScaffoldKt;

import unnamed.ActionCallable;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import unnamed.ComposableLambdaFactory;
import unnamed.ComposeState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.Section;
import unnamed.TaggedInvoker;
import unnamed.TakingLongerInvoker;
import kotlin.Unit;

public final class TransferTakingLongerUiKt {
    /**
     * Four parameters take slots at bits 1-3, 4-6, 7-9 and 10-12. Bit value 8 of defaults means
     * modifier was omitted.
     */
    public static final void TransferTakingLongerUi(ActionCallable onGetHelp, ActionCallable onBack, ActionCallable onClose, Modifier modifier, Composer composer, final int changed, final int defaults) {
        Composer activeComposer = (Composer) composer;
        activeComposer.startRestartGroup(1802956431);
        // Change-tracking flags for each parameter
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (activeComposer.changedInstance(onGetHelp) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= activeComposer.changedInstance(onBack) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= activeComposer.changedInstance(onClose) ? 256 : 128;
        }
        final int modifierDefault = defaults & 8;
        Modifier currentModifier = modifier;
        if (modifierDefault != 0) {
            // 3072 marks an omitted modifier as static in slot 3.
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= activeComposer.changed(modifier) ? 2048 : 1024;
        }
        // Mask 1171 covers the force bit and the low bit of all four slots. Equality with 1170
        // means every slot is same or static and nothing forces a rerun, so the scaffold call is
        // skipped.
        if (activeComposer.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            String title = Section.stringResource(activeComposer, R.string.pstk_transfer_taking_longer);
            ComposeState content = ComposableLambdaFactory.composableLambda(1715602804, new TaggedInvoker(onGetHelp, (byte) 0), activeComposer);
            // Shifting by 3 moves each slot one place right to match the scaffold, whose slot 1 is
            // the literal false: onBack lands in mask 896, onClose in 7168 and modifier in 57344.
            // 196656 adds static marks for slot 1 and for the content lambda in slot 5. The title
            // slot stays undecided, so the scaffold compares it itself.
            int shifted = dirty << 3;
            TransferStatusScaffoldKt.TransferStatusScaffold(title, false, onBack, onClose, currentModifier, content, activeComposer,
                    (shifted & 896) | 196656 | (shifted & 7168) | (shifted & 57344), 0);
        } else {
            activeComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateRecord = activeComposer.endRestartGroup();
        if (scopeUpdateRecord != null) {
            scopeUpdateRecord.updateScope(new TakingLongerInvoker(onGetHelp, onBack, onClose, currentModifier, changed, defaults, (byte) 4));
        }
    }

    private static final Unit TransferTakingLongerUi$lambda$0(ActionCallable onGetHelp, Composer composer, int changed) {
        // The lambda skips only when its flags equal 2, meaning unchanged and not forced.
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        Composer activeComposer = (Composer) composer;
        if (activeComposer.shouldExecute(shouldRender, forceFlag)) {
            // 3072 marks the literal true as static, and defaults 20 leaves the modifier and the
            // last flag at their defaults.
            PrimaryButtonKt.PrimaryButton(Section.stringResource(activeComposer, R.string.pstk_transfer_get_help), onGetHelp, null, true, false, activeComposer, 3072, 20);
        } else {
            activeComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit TransferTakingLongerUi$lambda$1(ActionCallable onGetHelp, ActionCallable onBack, ActionCallable onClose, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        // Reruns the screen with the force bit set, so the body executes.
        TransferTakingLongerUi(onGetHelp, onBack, onClose, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Public wrapper around the get-help content body.
     */
    public static Unit invokeContentLambda(ActionCallable onGetHelp, Composer composer, int changed) {
        return TransferTakingLongerUi$lambda$0(onGetHelp, composer, changed);
    }

    public static Unit invokeRestartLambda(ActionCallable onGetHelp, ActionCallable onBack, ActionCallable onClose, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        return TransferTakingLongerUi$lambda$1(onGetHelp, onBack, onClose, modifier, changed, defaults, composer, force);
    }
}
