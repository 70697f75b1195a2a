/*
 * Draws the refund-initiated screen for a transfer as a top-aligned, horizontally centered Compose
 * column. The column shows a warning image, a heading and the caller's message in a navy body
 * style with horizontal padding. A primary button at the bottom runs onChooseAnotherMethod. The
 * message is compared by value through changed, while the callback is compared by instance. The
 * body is skipped when no argument changed, and the restart scope receives an invoker built from
 * the same arguments.
 */
package com.norbedor.android.ui.paymentchannels.transfer.refund;

import com.norbedor.android.ui.R;
import com.norbedor.android.ui.components.buttons.PrimaryButtonKt;
import com.norbedor.android.ui.theme.PaystackTheme;

import unnamed.ActionCallable;
import androidx.compose.runtime.Composer;
import unnamed.ArrangementCompanion;
import unnamed.ArrangementSpec;
import unnamed.Arrangements;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import unnamed.ColumnMeasurePolicy;
import unnamed.ComposeApplier;
import androidx.compose.runtime.Composer;
import unnamed.ComposerSetters;
import unnamed.CompositionLocals;
import unnamed.DefaultValues;
import unnamed.HorizontalAlignment;
import unnamed.MathUtils;
import androidx.compose.ui.Modifier;
import unnamed.NodeOwner;
import unnamed.PaddingModifiers;
import unnamed.RefundScreenInvoker;
import unnamed.RowColumnLayout;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.Section;
import unnamed.SizeModifiers;
import unnamed.StringFormat;
import unnamed.StringFormat2;
import unnamed.TextColorConfig;
import unnamed.TextLayout;
import unnamed.TextStyle;
import kotlin.Unit;

public final class TransferRefundInitiatedUiKt {
    /**
     * message takes flag bits 1-3, onChooseAnotherMethod bits 4-6 and modifier bits 7-9. Bit value
     * 4 of defaults means modifier was omitted.
     */
    public static final void TransferRefundInitiatedUi(String message, ActionCallable onChooseAnotherMethod, Modifier modifier, Composer composer, final int changed, final int defaults) {
        Composer activeComposer = (Composer) composer;
        activeComposer.startRestartGroup(742795927);
        // Change-tracking flags for each parameter
        int dirty;
        if ((changed & 6) == 0) {
            // changed compares the string by equality, so a new but equal string leaves the slot
            // marked same.
            dirty = (activeComposer.changed(message) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= activeComposer.changedInstance(onChooseAnotherMethod) ? 32 : 16;
        }
        final int modifierDefault = defaults & 4;
        Modifier currentModifier = modifier;
        if (modifierDefault != 0) {
            // An omitted modifier is marked static in its slot, so it never triggers a rerun.
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= activeComposer.changed(modifier) ? 256 : 128;
        }
        // Runs the body unless dirty & 147 equals 146, which means all three slots read same or
        // static and the force bit is clear.
        if (activeComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            if (modifierDefault != 0) {
                currentModifier = modifierCompanion;
            }
            HorizontalAlignment alignment = ArrangementCompanion.centerHorizontally;
            ArrangementSpec spec = Arrangements.top;
            ColumnMeasurePolicy columnMeasurePolicy = RowColumnLayout.columnMeasurePolicy(spec, alignment, activeComposer, 48);
            int groupId = Long.hashCode(activeComposer.getCompoundKeyHash());
            CompositionLocals compositionLocals = activeComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = PaddingModifiers.materializeModifier(activeComposer, currentModifier);
            ComposeApplier composeApplier = DefaultValues.textStyle;
            // Creates the column node on first composition or reuses it afterwards. It then sets
            // the measure policy, locals, key hash and modifier before any child is emitted.
            activeComposer.startReusableNode();
            if (activeComposer.getInserting()) {
                activeComposer.createNode(composeApplier);
            } else {
                activeComposer.useNode();
            }
            ComposerSetters.set(activeComposer, DefaultValues.tertiaryColors, columnMeasurePolicy);
            ComposerSetters.set(activeComposer, DefaultValues.secondaryColors, compositionLocals);
            ComposerSetters.set(activeComposer, DefaultValues.surfaceColors, Integer.valueOf(groupId));
            ComposerSetters.apply(activeComposer, DefaultValues.shapes);
            ComposerSetters.set(activeComposer, DefaultValues.primaryColors, materializedModifier);
            PaystackTheme paystackTheme = PaystackTheme.INSTANCE;
            StringFormat.themedSpacer(paystackTheme, activeComposer, 6, modifierCompanion, activeComposer);
            // The warning image takes the error string as its content description; 124 marks the
            // trailing arguments as defaults.
            NodeOwner.image(MathUtils.painterResource(activeComposer, R.drawable.pstk_ic_warning), Section.stringResource(activeComposer, R.string.pstk_error), null, null, null, 0.0f, activeComposer, 8, 124);
            StringFormat2.themedGap(paystackTheme, activeComposer, 6, modifierCompanion, activeComposer);
            String title = Section.stringResource(activeComposer, R.string.pstk_transfer_refund_title);
            TextStyle heading2 = paystackTheme.getTypography(activeComposer, 6).getHeading().getHeading2();
            TextLayout.text(title, null, StringFormat.textColor(paystackTheme, activeComposer, 6), 0L, 0L, new TextColorConfig(3), 0L, 0, false, 0, 0, heading2, activeComposer, 0, 0, 130042);
            // A single-spacing spacer separates the heading from the message.
            MathUtils.spacer(activeComposer, SizeModifiers.height(modifierCompanion, paystackTheme.getDimensions(activeComposer, 6).getSpacing().getSingle_D9Ej5fM()));
            TextStyle body14R = paystackTheme.getTypography(activeComposer, 6).getBody().getBody14R();
            long navy02 = paystackTheme.getColors(activeComposer, 6).getPrimaryColors().getNavy02_0d7_KjU();
            // Only horizontal padding is given; the vertical value is passed as zero.
            Modifier paddedModifier = PaddingModifiers.padding(modifierCompanion, StringFormat2.horizontalPadding(paystackTheme, activeComposer, 6), 0.0f, 2);
            // dirty & 14 hands message's own change slot to the text call, where message is also
            // the first argument, so an unchanged message can be skipped there too.
            TextLayout.text(message, paddedModifier, navy02, 0L, 0L, new TextColorConfig(3), 0L, 0, false, 0, 0, body14R, activeComposer, dirty & 14, 0, 130040);
            StringFormat.themedSpacer(paystackTheme, activeComposer, 6, modifierCompanion, activeComposer);
            // onChooseAnotherMethod stays in bits 4-6, the button's onClick slot. The 3072 marks
            // the literal true in slot 3 as static, and defaults 20 leaves slots 2 and 4 at their
            // defaults.
            PrimaryButtonKt.PrimaryButton(Section.stringResource(activeComposer, R.string.pstk_transfer_choose_another_method), onChooseAnotherMethod, null, true, false, activeComposer, (dirty & 112) | 3072, 20);
            activeComposer.endNode();
        } else {
            activeComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateRecord = activeComposer.endRestartGroup();
        // The invoker holds the substituted modifier together with the original flags, so a rerun
        // makes the same default choice.
        if (scopeUpdateRecord != null) {
            scopeUpdateRecord.updateScope(new RefundScreenInvoker(message, onChooseAnotherMethod, currentModifier, changed, defaults, (byte) 2));
        }
    }

    private static final Unit TransferRefundInitiatedUi$lambda$1(String message, ActionCallable onChooseAnotherMethod, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        // updateChangedFlags on changed | 1 sets the force bit, so the rerun does not skip its
        // body.
        TransferRefundInitiatedUi(message, onChooseAnotherMethod, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit invokeRestartLambda(String message, ActionCallable onChooseAnotherMethod, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        return TransferRefundInitiatedUi$lambda$1(message, onChooseAnotherMethod, modifier, changed, defaults, composer, force);
    }
}
