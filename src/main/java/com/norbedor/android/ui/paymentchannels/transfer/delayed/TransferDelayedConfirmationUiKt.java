/*
 * Draws the delayed-transfer confirmation screen as a Compose column. The column holds a title, a
 * body string formatted with the support email, and a numbered list built from a string array. A
 * close button and a keep-waiting text button follow. Each callback goes straight to its button,
 * and its change flag is moved into the button's own flag slot. The body is skipped when the
 * composer finds every argument unchanged, and the restart scope receives an invoker built from
 * the same arguments.
 */
package com.norbedor.android.ui.paymentchannels.transfer.delayed;

import com.norbedor.android.ui.R;
import com.norbedor.android.ui.components.buttons.SecondaryButtonKt;
import com.norbedor.android.ui.components.buttons.StackTextButtonKt;
import com.norbedor.android.ui.theme.PaystackTheme;

import unnamed.ActionCallable;
import androidx.compose.runtime.Composer;
import unnamed.ArrangementCompanion;
import unnamed.ArrangementSpec;
import unnamed.Arrangements;
import unnamed.AuthScreenInvoker;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import unnamed.ColorConstant;
import unnamed.ColumnMeasurePolicy;
import unnamed.ComposeApplier;
import unnamed.ComposeInitializer;
import androidx.compose.runtime.Composer;
import unnamed.ComposerSetters;
import unnamed.CompositionLocals;
import unnamed.DefaultValues;
import unnamed.HorizontalAlignment;
import unnamed.MathUtils;
import androidx.compose.ui.Modifier;
import unnamed.NodeUpdates;
import unnamed.PaddingModifiers;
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
import unnamed.ViewPropertySetter;

public final class TransferDelayedConfirmationUiKt {
    /**
     * Flags use the Compose layout of a force bit followed by three bits per parameter: onClose at
     * bits 1-3, onKeepWaiting at 4-6 and modifier at 7-9. Within a slot, 01 means same, 10 means
     * different and 11 means static. Bit value 4 of defaults means the caller omitted modifier.
     */
    public static final void TransferDelayedConfirmationUi(ActionCallable onClose, ActionCallable onKeepWaiting, Modifier modifier, Composer composer, final int changed, final int defaults) {
        Composer activeComposer = (Composer) composer;
        activeComposer.startRestartGroup(-283555838);
        // Change-tracking flags for each parameter
        int dirty;
        // The composer is asked about onClose only when the caller left its slot undecided;
        // otherwise the caller's flags are kept as they are.
        if ((changed & 6) == 0) {
            dirty = (activeComposer.changedInstance(onClose) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= activeComposer.changedInstance(onKeepWaiting) ? 32 : 16;
        }
        final int modifierDefault = defaults & 4;
        Modifier currentModifier = modifier;
        // An omitted modifier is recorded as static (384 is 0b11 in the modifier slot), so it
        // never counts as a change.
        if (modifierDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= activeComposer.changed(modifier) ? 256 : 128;
        }
        // Mask 147 picks the force bit plus the low bit of each slot. The result equals 146 only
        // when all three slots read same or static and force is clear, the one case where the body
        // may be skipped. Example: a changed onClose sets bit 2 instead of bit 1, so dirty & 147
        // is 16 + 128 = 144 and the body runs.
        if (activeComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The default is substituted only after the flags are settled, so the restart call
            // below passes Modifier.Companion while defaults still marks modifier as omitted.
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
            // On first composition the column node is created; on later passes the existing node
            // is reused. The setters below then push the measure policy, composition locals, key
            // hash and materialized modifier onto it. The node stays open until the endNode after
            // the keep-waiting button.
            activeComposer.startReusableNode();
            if (activeComposer.getInserting()) {
                activeComposer.createNode(composeApplier);
            } else {
                activeComposer.useNode();
            }
            ViewPropertySetter viewPropertySetter = DefaultValues.tertiaryColors;
            ComposerSetters.set(activeComposer, viewPropertySetter, columnMeasurePolicy);
            ViewPropertySetter viewPropertySetter2 = DefaultValues.secondaryColors;
            ComposerSetters.set(activeComposer, viewPropertySetter2, compositionLocals);
            ViewPropertySetter viewPropertySetter3 = DefaultValues.surfaceColors;
            ComposerSetters.set(activeComposer, viewPropertySetter3, Integer.valueOf(groupId));
            ComposeInitializer composeInitializer = DefaultValues.shapes;
            ComposerSetters.apply(activeComposer, composeInitializer);
            ViewPropertySetter viewPropertySetter4 = DefaultValues.primaryColors;
            ComposerSetters.set(activeComposer, viewPropertySetter4, materializedModifier);
            String title = Section.stringResource(activeComposer, R.string.pstk_transfer_delayed_title);
            PaystackTheme paystackTheme = PaystackTheme.INSTANCE;
            TextStyle titleStyle = StringFormat.titleStyle(paystackTheme, activeComposer, 6);
            long textColor = StringFormat.textColor(paystackTheme, activeComposer, 6);
            ColorConstant fillWidth = SizeModifiers.fillWidth;
            TextColorConfig config = new TextColorConfig(3);
            // The title fills the width. The literal 48 marks the fillWidth slot as static, and
            // 130040 flags the arguments left at their defaults.
            TextLayout.text(title, fillWidth, textColor, 0L, 0L, config, 0L, 0, false, 0, 0, titleStyle, activeComposer, 48, 0, 130040);
            StringFormat2.themedGap(paystackTheme, activeComposer, 6, modifierCompanion, activeComposer);
            int bodyRes = R.string.pstk_transfer_delayed_body;
            // The support email string is the only format argument for the body resource.
            Object[] objArr = {Section.stringResource(activeComposer, R.string.pstk_transfer_support_email)};
            String stringResource = Section.formattedStringResource(bodyRes, objArr, activeComposer);
            TextStyle body14R = paystackTheme.getTypography(activeComposer, 6).getBody().getBody14R();
            TextLayout.text(stringResource, fillWidth, StringFormat.textColor(paystackTheme, activeComposer, 6), 0L, 0L, new TextColorConfig(3), 0L, 0, false, 0, 0, body14R, activeComposer, 48, 0, 130040);
            StringFormat2.themedGap(paystackTheme, activeComposer, 6, modifierCompanion, activeComposer);
            // The detail lines sit in a nested, start-aligned, full-width column, built with the
            // same create-or-reuse and setter steps as the outer one.
            String[] stringArray = Section.stringArrayResource(R.array.pstk_transfer_delayed_details, activeComposer);
            ColumnMeasurePolicy detailsMeasurePolicy = RowColumnLayout.columnMeasurePolicy(spec, ArrangementCompanion.start, activeComposer, 0);
            int detailsGroupId = Long.hashCode(activeComposer.getCompoundKeyHash());
            CompositionLocals detailsLocals = activeComposer.getCurrentCompositionLocalMap();
            Modifier detailsModifier = PaddingModifiers.materializeModifier(activeComposer, fillWidth);
            activeComposer.startReusableNode();
            if (activeComposer.getInserting()) {
                activeComposer.createNode(composeApplier);
            } else {
                activeComposer.useNode();
            }
            ComposerSetters.set(activeComposer, viewPropertySetter, detailsMeasurePolicy);
            ComposerSetters.set(activeComposer, viewPropertySetter2, detailsLocals);
            NodeUpdates.updateKeyHash(detailsGroupId, activeComposer, viewPropertySetter3, activeComposer, composeInitializer);
            ComposerSetters.set(activeComposer, viewPropertySetter4, detailsModifier);
            // The loop emits a varying number of children, so it is wrapped in its own replace
            // group to keep the slot table consistent when the array length differs between
            // passes.
            activeComposer.startReplaceGroup(512260669);
            int index = 0;
            for (String str : stringArray) {
                index++;
                // index is incremented before use, so numbering starts at one: an array of two
                // entries renders "1. " plus the first entry and "2. " plus the second. An empty
                // array emits nothing inside the group.
                String numbered = index + ". " + str;
                PaystackTheme paystackTheme2 = PaystackTheme.INSTANCE;
                TextStyle body14R2 = paystackTheme2.getTypography(activeComposer, 6).getBody().getBody14R();
                TextLayout.text(numbered, null, StringFormat.textColor(paystackTheme2, activeComposer, 6), 0L, 0L, null, 0L, 0, false, 0, 0, body14R2, activeComposer, 0, 0, 131066);
                // A half-spacing spacer follows every line, including the last one.
                MathUtils.spacer(activeComposer, SizeModifiers.height(modifierCompanion, paystackTheme2.getDimensions(activeComposer, 6).getSpacing().getHalf_D9Ej5fM()));
            }
            activeComposer.endReplaceGroup();
            // Closes the nested details column; the spacer and buttons that follow belong to the
            // outer column.
            activeComposer.endNode();
            PaystackTheme paystackTheme3 = PaystackTheme.INSTANCE;
            StringFormat.themedSpacer(paystackTheme3, activeComposer, 6, modifierCompanion, activeComposer);
            // Shifting dirty left by 3 moves onClose's slot (bits 1-3) to the button's onClick
            // slot (bits 4-6), kept by mask 112. The 384 marks the fillWidth modifier slot as
            // static.
            SecondaryButtonKt.SecondaryButton_WMdw5o4(Section.stringResource(activeComposer, R.string.pstk_transfer_close), onClose, SizeModifiers.fillWidth, false, false, 0L, 0L, activeComposer, ((dirty << 3) & 112) | 384, 120);
            MathUtils.spacer(activeComposer, SizeModifiers.height(modifierCompanion, paystackTheme3.getDimensions(activeComposer, 6).getSpacing().getSingle_D9Ej5fM()));
            // onKeepWaiting already sits in bits 4-6, which match the text button's onClick slot,
            // so dirty & 112 is passed unshifted. Defaults 4 leaves the button's modifier unset.
            StackTextButtonKt.StackTextButton(Section.stringResource(activeComposer, R.string.pstk_transfer_keep_waiting), onKeepWaiting, null, activeComposer, dirty & 112, 4);
            activeComposer.endNode();
        } else {
            activeComposer.skipToGroupEnd();
        }
        // endRestartGroup returns null when the body read nothing that can invalidate it.
        // Otherwise the scope gets an invoker built from the same arguments and the original
        // flags.
        ScopeUpdateScope scopeUpdateRecord = activeComposer.endRestartGroup();
        if (scopeUpdateRecord != null) {
            scopeUpdateRecord.updateScope(new AuthScreenInvoker(onClose, onKeepWaiting, currentModifier, changed, defaults, (byte) 1));
        }
    }

    private static final Unit TransferDelayedConfirmationUi$lambda$1(ActionCallable onClose, ActionCallable onKeepWaiting, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        // Setting bit 0 with updateChangedFlags forces the rerun to execute its body instead of
        // skipping it.
        TransferDelayedConfirmationUi(onClose, onKeepWaiting, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Public wrapper around the restart lambda; force is passed along but never read.
     */
    public static Unit invokeRestartLambda(ActionCallable onClose, ActionCallable onKeepWaiting, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        return TransferDelayedConfirmationUi$lambda$1(onClose, onKeepWaiting, modifier, changed, defaults, composer, force);
    }
}
