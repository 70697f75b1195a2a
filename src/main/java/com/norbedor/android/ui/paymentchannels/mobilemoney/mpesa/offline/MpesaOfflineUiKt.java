/*
 * Builds the offline paybill payment screen as Jetpack Compose UI. The screen holds an instruction
 * text, a clickable Lipa instruction line, a card showing the amount, business number and account
 * number, a completed-payment button and a button to switch to the express flow. MpesaOfflineUi
 * lays out the outer column and remembers two clipboard-copy actions, then hands them to
 * MpesaPaybillDetails. MpesaPaybillDetails wraps paybillDetailsContent in a surface, and that
 * content shows a copy icon or CopyToClipboardConfirmMessage for each number depending on its
 * flag. Every composable opens and closes a restart group and registers a restart callback, so the
 * runtime can rerun it with the same arguments. The public static helpers at the end only forward
 * to the private bodies.
 */
package com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.offline;

import com.norbedor.android.ui.R;
import com.norbedor.android.ui.components.PaystackPreviewScaffoldKt;
import com.norbedor.android.ui.components.buttons.PrimaryButtonKt;
import com.norbedor.android.ui.components.buttons.SecondaryButtonKt;
import com.norbedor.android.ui.theme.PaystackTheme;

import unnamed.AlignmentValues;
import unnamed.Arrangements;
import unnamed.CacheHolder;
import androidx.compose.runtime.RecomposeScopeImplKt;
import unnamed.ClickLambda;
import unnamed.ClickModifiers;
import unnamed.ClipboardAccess;
import unnamed.ClipboardCopyLambda;
import unnamed.ColorTokens;
import unnamed.ColumnArrangement;
import unnamed.ColumnPolicies;
import unnamed.ColumnPolicy;
import unnamed.ComposableLambdaFactory;
import unnamed.ComposeHelpers;
import androidx.compose.runtime.Composer;
import java.lang.Object;
import unnamed.CompositionLocals;
import unnamed.CopyValueLambda;
import unnamed.FillModifier;
import unnamed.HorizontalAlignment;
import unnamed.InteractionTracker;
import unnamed.LocalsMap;
import androidx.compose.ui.Modifier;
import unnamed.ModifierOps;
import unnamed.NoArgAction;
import unnamed.NodeCheck;
import unnamed.NodeFactory;
import unnamed.NodeProperties;
import unnamed.NodeProperty;
import unnamed.NodeUpdater;
import unnamed.NodeUpdates;
import unnamed.OneArgAction;
import unnamed.PlatformClipboard;
import unnamed.RestartLambda;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.RowArrangement;
import unnamed.RowModifiers;
import unnamed.RowPolicies;
import unnamed.RowPolicy;
import unnamed.SizeModifiers;
import unnamed.Spacers;
import unnamed.StringFormat;
import unnamed.StringFormat2;
import unnamed.StyledText;
import unnamed.SurfaceShape;
import unnamed.SurfaceWidget;
import unnamed.TextAlignOption;
import unnamed.TextStyling;
import unnamed.TextWidget;
import unnamed.TwoArgAction;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import unnamed.VerticalAlignment;

/**
 * Has no fields. All remembered values (click and copy actions, the interaction holder) live in
 * the composer's slot table, keyed by call position, so the order of rememberedValue calls in each
 * body must not change.
 */
public final class MpesaOfflineUiKt {
    /**
     * Shown in place of a copy icon when copying a field is not allowed. Draws one localized
     * message using the theme's body12M style and navy02 color.
     */
    private static final void CopyToClipboardConfirmMessage(Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-1681157929);
        // The function takes no parameters, so any nonzero flag, such as the force bit set by the
        // restart path, means run. Callers pass 0, which lets the composer skip straight to the
        // group end.
        if (composerImpl.shouldExecute(changed != 0, changed & 1)) {
            String message = ComposeHelpers.resolveString(composerImpl, R.string.pstk_clipboard_copy_message);
            PaystackTheme theme = PaystackTheme.INSTANCE;
            TextStyling body12M = theme.getTypography(composerImpl, 6).getBody().getBody12M();
            TextWidget.text(message, null, theme.getColors(composerImpl, 6).getPrimaryColors().getNavy02_0d7_KjU(), 0L, 0L,
                    null, 0L, 0, false, 0, 0, body12M, composerImpl, 0, 0, 131066);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup gives null when nothing read inside the group can invalidate it.
        // Otherwise the lambda registered here lets the runtime recompose just this message,
        // carrying the original flags.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RestartLambda(changed, (byte) 17));
        }
    }

    /**
     * Restart body: ORs in bit 0, the force bit, so the rerun executes rather than skipping.
     */
    private static final Unit CopyToClipboardConfirmMessage$lambda$0(int changed, Composer composer, int callFlags) {
        CopyToClipboardConfirmMessage(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * changed packs three bits per argument for the first ten arguments, starting at bit 1, with
     * bit 0 as the force bit. changed1 holds the same kind of slot for modifier. Bit 0x400 of
     * defaults says the caller omitted modifier.
     */
    public static final void MpesaOfflineUi(String amount, String businessNumber, String accountNumber,
            boolean canCopyBusinessNumber, boolean canCopyAccountNumber, NoArgAction onLipaInstructionClick,
            NoArgAction onCompletedPaymentClick, NoArgAction onSwitchToMpesaExpressClick,
            NoArgAction onInstructionCopiedCallback, NoArgAction onLipaInstructionCopiedCallback, Modifier modifier,
            Composer composer, int changed, int changed1, int defaults) {
        // dirty starts from the caller's flags and gains a same-or-different mark for each slot
        // the caller left at zero (uncertain).
        int dirty = changed;
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-1420751527);
        // Record which parameters changed since the last composition.
        if ((changed & 6) == 0) {
            // Slot 0 uses bits 1–2: 4 means amount differs from the remembered value and 2 means
            // it is equal. For example, a new amount string on recomposition gives dirty = changed
            // | 4.
            dirty = (composerImpl.changed(amount) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(businessNumber) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(accountNumber) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(canCopyBusinessNumber) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(canCopyAccountNumber) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            // Callbacks are compared by instance, not equals, so a caller that builds a fresh
            // lambda each time marks this slot different (0x20000).
            dirty |= composerImpl.changedInstance(onLipaInstructionClick) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onCompletedPaymentClick) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onSwitchToMpesaExpressClick) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composerImpl.changedInstance(onInstructionCopiedCallback) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composerImpl.changedInstance(onLipaInstructionCopiedCallback) ? 536870912 : 268435456;
        }
        // 0x400 is bit 10, the position of modifier, the eleventh argument, in the defaults mask.
        int modifierDefaulted = defaults & 0x400;
        int dirty1;
        Modifier currentModifier;
        if (modifierDefaulted != 0) {
            // A defaulted modifier gets the static mark 6 in its slot, so it never counts as
            // changed.
            dirty1 = changed1 | 6;
            currentModifier = modifier;
        } else {
            currentModifier = modifier;
            // An explicit modifier is compared only when the caller left its slot uncertain.
            dirty1 = (changed1 & 6) == 0 ? changed1 | (composerImpl.changed(modifier) ? 4 : 2) : changed1;
        }
        // 0x12492493 keeps bit 0 plus the low bit of each of the ten slots. The result equals
        // 0x12492492 (306783378) only when every slot reads same or static and the force bit is
        // clear, and the modifier slot must also read 2. Any changed argument therefore reruns the
        // body. Example: a new businessNumber sets 32 instead of 16, so bit 4 drops and the test
        // fails.
        if (composerImpl.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 3) != 2, dirty & 1)) {
            Modifier.Companion emptyModifier = Modifier.Companion;
            Modifier defaultModifier = emptyModifier;
            if (modifierDefaulted != 0) {
                // The default is resolved only when the body runs. When it is skipped,
                // currentModifier keeps the passed value, and the restart lambda resends defaults,
                // so the default is resolved again on restart.
                currentModifier = defaultModifier;
            }
            // The clipboard comes from a composition local. A different clipboard instance makes
            // both copy actions below be rebuilt.
            ClipboardAccess clipboard = (ClipboardAccess) composerImpl.consume(CompositionLocals.clipboardManager);
            // On first composition the slot holds the Composer empty sentinel, so a CacheHolder is
            // created and stored. Later passes get the same object back, so the clickable Lipa
            // text keeps one interaction tracker across recompositions.
            Object remembered = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = new CacheHolder();
                composerImpl.updateRememberedValue(remembered);
            }
            InteractionTracker interactionTracker = (InteractionTracker) remembered;
            HorizontalAlignment centerHorizontally = AlignmentValues.centerHorizontally;
            // The outer column stacks children from the top and centers them horizontally.
            ColumnPolicy columnPolicy = ColumnPolicies.create(Arrangements.top, centerHorizontally, composerImpl, 48);
            // The compound key hash identifies this call position. It is pushed to the node below.
            int compositeHash = Long.hashCode(composerImpl.getCompoundKeyHash());
            LocalsMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierOps.materialize(composerImpl, currentModifier);
            NodeFactory factory = NodeProperties.factory;
            // Emits the layout node: a new node on first insertion, otherwise the existing one at
            // this slot. It must be closed by the endNode before the else branch.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            // Properties are pushed in a fixed order: measuring policy, composition locals, key
            // hash, a node check, and then the materialized modifier.
            NodeUpdater.set(composerImpl, NodeProperties.policySetter, columnPolicy);
            NodeUpdater.set(composerImpl, NodeProperties.localsSetter, locals);
            Integer compositeHashValue = compositeHash;
            NodeUpdater.set(composerImpl, NodeProperties.keyHashSetter, compositeHashValue);
            NodeUpdater.apply(composerImpl, NodeProperties.nodeCheck);
            NodeUpdater.set(composerImpl, NodeProperties.modifierSetter, materialized);
            String instruction = ComposeHelpers.resolveString(composerImpl, R.string.pstk_mpesa_offline_instruction);
            PaystackTheme theme = PaystackTheme.INSTANCE;
            TextStyling instructionStyle = StringFormat.getTextStyle(theme, composerImpl, 6);
            FillModifier fillWidth = SizeModifiers.fillWidth;
            // The instruction text fills the width with the theme's default horizontal padding on
            // both sides, in the style from StringFormat.getTextStyle.
            TextWidget.text(instruction,
                    ModifierOps.paddingWithDefaults(fillWidth, StringFormat2.defaultHorizontalPadding(theme, composerImpl, 6),
                            0.0F, 2),
                    0L, 0L, 0L, new TextAlignOption(3), 0L, 0, false, 0, 0, instructionStyle, composerImpl, 0, 0, 130044);
            // One single-spacing gap separates the plain instruction from the clickable Lipa line.
            Spacers.place(composerImpl,
                    SizeModifiers.withSize(emptyModifier, theme.getDimensions(composerImpl, 6).getSpacing().getSingle_D9Ej5fM()));
            String lipaInstruction = ComposeHelpers.resolveString(composerImpl,
                    R.string.pstk_mpesa_offline_with_lipa_instruction);
            TextStyling body14M = theme.getTypography(composerImpl, 6).getBody().getBody14M();
            long information02_0d7_KjU = theme.getColors(composerImpl, 6).getFeedbackColors().getInformation02_0d7_KjU();
            Modifier lipaModifier = ModifierOps.paddingWithDefaults(fillWidth,
                    StringFormat2.defaultHorizontalPadding(theme, composerImpl, 6), 0.0F, 2);
            // Slot 5 (bits 16–18) holds onLipaInstructionClick, and 0x20000 (131072) marks it
            // different. The click lambda is rebuilt only then, or on first composition. Otherwise
            // the remembered instance is reused, so clickable sees the same action object.
            int lipaClickChanged = (dirty & 0x70000) == 131072 ? 1 : 0;
            Object lipaClick = composerImpl.rememberedValue();
            if (lipaClickChanged != 0 || lipaClick == empty) {
                lipaClick = new ClickLambda(onLipaInstructionClick, (byte) 2);
                composerImpl.updateRememberedValue(lipaClick);
            }
            // The Lipa line is drawn in the information02 feedback color with body14M and is made
            // clickable using the remembered tracker and click action.
            TextWidget.text(lipaInstruction,
                    ClickModifiers.clickable(lipaModifier, interactionTracker, null, false, null, (NoArgAction) lipaClick, 28),
                    information02_0d7_KjU, 0L, 0L, new TextAlignOption(3), 0L, 0, false, 0, 0, body14M, composerImpl, 0, 0,
                    130040);
            // A divider separates the instruction block from the paybill details card.
            StringFormat.Divider(theme, composerImpl, 6, emptyModifier, composerImpl);
            // The non-short-circuit | makes changedInstance run on every pass, keeping slot reads
            // in step. Slot 8 (bits 25–27) equal to 0x4000000 means onInstructionCopiedCallback
            // changed.
            boolean instructionCopyChanged = composerImpl.changedInstance(clipboard)
                    | (dirty & 0xe000000) == 67108864;
            Object instructionCopy = composerImpl.rememberedValue();
            if (instructionCopyChanged || instructionCopy == empty) {
                instructionCopy = new ClipboardCopyLambda(clipboard, onInstructionCopiedCallback, (byte) 0);
                composerImpl.updateRememberedValue(instructionCopy);
            }
            // The action built from onInstructionCopiedCallback becomes the business-number copy
            // action, and the one built from onLipaInstructionCopiedCallback below becomes the
            // account-number copy action.
            OneArgAction onBusinessNumberCopied = (OneArgAction) instructionCopy;
            // Slot 9 (bits 28–30) equal to 0x20000000 means onLipaInstructionCopiedCallback
            // changed. The clipboard check again runs on every pass.
            boolean lipaCopyChanged = composerImpl.changedInstance(clipboard) | (dirty & 0x70000000) == 536870912;
            Object lipaCopy = composerImpl.rememberedValue();
            if (lipaCopyChanged || lipaCopy == empty) {
                lipaCopy = new ClipboardCopyLambda(clipboard, onLipaInstructionCopiedCallback, (byte) 1);
                composerImpl.updateRememberedValue(lipaCopy);
            }
            // dirty & 0xfffe forwards the marks for the first five arguments (bits 1–15) unchanged
            // and clears the force bit. Slots 5 and 6 arrive as zero, so MpesaPaybillDetails
            // compares the two copy actions itself.
            MpesaPaybillDetails(amount, businessNumber, accountNumber, canCopyBusinessNumber, canCopyAccountNumber,
                    onBusinessNumberCopied, (OneArgAction) lipaCopy, composerImpl, dirty & 0xfffe);
            StringFormat.Divider(theme, composerImpl, 6, emptyModifier, composerImpl);
            // onCompletedPaymentClick sits in slot 6 (bits 19–21). Shifting by 15 moves it to bits
            // 4–6, the slot of PrimaryButton's second argument. 0xc00 marks the literal true in
            // slot 3 as static.
            PrimaryButtonKt.PrimaryButton(
                    ComposeHelpers.resolveString(composerImpl, R.string.pstk_mpesa_offline_completed_payment_button_text),
                    onCompletedPaymentClick, null, true, false, composerImpl, dirty >> 15 & 0x70 | 0xc00, 20);
            Spacers.place(composerImpl,
                    SizeModifiers.withSize(emptyModifier, theme.getDimensions(composerImpl, 6).getSpacing().getSingle_D9Ej5fM()));
            // onSwitchToMpesaExpressClick sits in slot 7 (bits 22–24). Shifting by 18 puts it in
            // bits 4–6, the button's second slot. 0x6180 marks the fillWidth and false literals in
            // slots 2 and 4 as static. The text uses the navy01 color.
            SecondaryButtonKt.SecondaryButton_WMdw5o4(
                    ComposeHelpers.resolveString(composerImpl, R.string.pstk_switch_to_mpesa_express),
                    onSwitchToMpesaExpressClick, fillWidth, false, false, 0L,
                    theme.getColors(composerImpl, 6).getPrimaryColors().getNavy01_0d7_KjU(), composerImpl,
                    dirty >> 18 & 0x70 | 0x6180, 40);
            // Closes the outer column node started above. Every startReusableNode needs exactly
            // one endNode.
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            Modifier restartModifier = currentModifier;
            // The restart lambda captures the caller's original changed flags, not dirty, plus the
            // modifier in effect, and reenters through restartMpesaOfflineUi.
            scope.onRestart = (composerArg, flagsArg) -> restartMpesaOfflineUi(amount, businessNumber, accountNumber,
                    canCopyBusinessNumber, canCopyAccountNumber, onLipaInstructionClick, onCompletedPaymentClick,
                    onSwitchToMpesaExpressClick, onInstructionCopiedCallback, onLipaInstructionCopiedCallback,
                    restartModifier, changed, changed1, defaults, (Composer) composerArg, (Integer) flagsArg);
        }
    }

    /**
     * Click body: calls the caller's Lipa instruction callback with no argument.
     */
    private static final Unit MpesaOfflineUi$lambda$1$0$0(NoArgAction onLipaInstructionClick) {
        onLipaInstructionClick.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Wraps the text in StyledText and puts it on the platform clipboard before notifying. The
     * callback therefore runs after the copy has been made.
     */
    private static final Unit MpesaOfflineUi$lambda$1$1$0(ClipboardAccess clipboard,
            NoArgAction onInstructionCopiedCallback, String text) {
        StyledText styledText = new StyledText(text);
        ((PlatformClipboard) clipboard).putText(styledText);
        onInstructionCopiedCallback.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Same sequence as the instruction copy, but it notifies onLipaInstructionCopiedCallback.
     * MpesaOfflineUi uses it as the account-number copy action.
     */
    private static final Unit MpesaOfflineUi$lambda$1$2$0(ClipboardAccess clipboard,
            NoArgAction onLipaInstructionCopiedCallback, String text) {
        StyledText styledText = new StyledText(text);
        ((PlatformClipboard) clipboard).putText(styledText);
        onLipaInstructionCopiedCallback.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Restart body: sets the force bit in changed, passes changed1 through updateChangedFlags, and
     * resends defaults so the default modifier is resolved again.
     */
    private static final Unit MpesaOfflineUi$lambda$2(String amount, String businessNumber, String accountNumber,
            boolean canCopyBusinessNumber, boolean canCopyAccountNumber, NoArgAction onLipaInstructionClick,
            NoArgAction onCompletedPaymentClick, NoArgAction onSwitchToMpesaExpressClick,
            NoArgAction onInstructionCopiedCallback, NoArgAction onLipaInstructionCopiedCallback, Modifier modifier,
            int changed, int changed1, int defaults, Composer composer, int callFlags) {
        MpesaOfflineUi(amount, businessNumber, accountNumber, canCopyBusinessNumber, canCopyAccountNumber,
                onLipaInstructionClick, onCompletedPaymentClick, onSwitchToMpesaExpressClick,
                onInstructionCopiedCallback, onLipaInstructionCopiedCallback, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Design-time preview that places a prebuilt singleton content lambda inside the preview
     * scaffold with 16.0F passed as its padding-like argument. Its restart path works like
     * CopyToClipboardConfirmMessage.
     */
    private static final void MpesaOfflineUiPreview(Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(586251971);
        if (composerImpl.shouldExecute(changed != 0, changed & 1)) {
            PaystackPreviewScaffoldKt.PaystackPreviewScaffold_942rkJo(null, false, 16.0F,
                    ComposableSingletons$MpesaOfflineUiKt.INSTANCE.getLambda$1505083443$paystack_ui_release(),
                    composerImpl, 3456, 3);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RestartLambda(changed, (byte) 16));
        }
    }

    /**
     * Preview restart body: forces execution by setting bit 0.
     */
    private static final Unit MpesaOfflineUiPreview$lambda$0(int changed, Composer composer, int callFlags) {
        MpesaOfflineUiPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws the details card. The seven arguments use the same three-bit slot layout as
     * MpesaOfflineUi. The two copy actions take the number to copy as their argument.
     */
    private static final void MpesaPaybillDetails(String amount, String businessNumber, String accountNumber,
            boolean canCopyBusinessNumber, boolean canCopyAccountNumber, OneArgAction onBusinessNumberCopied,
            OneArgAction onAccountNumberCopied, Composer composer, int changed) {
        // dirty is completed slot by slot exactly as in MpesaOfflineUi. Only slots the caller left
        // at zero are compared.
        int dirty = changed;
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1049164676);
        // Record which parameters changed since the last composition.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(amount) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(businessNumber) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(accountNumber) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(canCopyBusinessNumber) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(canCopyAccountNumber) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onBusinessNumberCopied) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onAccountNumberCopied) ? 1048576 : 524288;
        }
        // 0x92493 keeps bit 0 and the low bit of all seven slots. Equality with 0x92492 (599186)
        // means every argument is same or static and nothing is forced, so the card can be
        // skipped.
        if (composerImpl.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            long navy06_0d7_KjU = PaystackTheme.INSTANCE.getColors(composerImpl, 6).getPrimaryColors().getNavy06_0d7_KjU();
            SurfaceShape shape = ColorTokens.surfaceShape;
            // The surface fills the width, uses the shared surface shape and a navy06 background.
            // Its content is a composable lambda that calls paybillDetailsContent with the
            // captured arguments.
            SurfaceWidget.surface(SizeModifiers.fillWidth, shape, navy06_0d7_KjU,
                    ComposableLambdaFactory.create(-1782288695,
                    (TwoArgAction) (composerArg, flagsArg) -> paybillDetailsContent(amount, businessNumber,
                            canCopyBusinessNumber, onBusinessNumberCopied, accountNumber, canCopyAccountNumber,
                            onAccountNumberCopied, (Composer) composerArg, (Integer) flagsArg),
                    composerImpl), composerImpl, 12582918, 120);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Restart reenters through restartPaybillDetails with the caller's original flags.
            scope.onRestart = (composerArg, flagsArg) -> restartPaybillDetails(amount, businessNumber, accountNumber,
                    canCopyBusinessNumber, canCopyAccountNumber, onBusinessNumberCopied, onAccountNumberCopied, changed,
                    (Composer) composerArg, (Integer) flagsArg);
        }
    }

    /**
     * Content of the card: a padded column with an amount row, a business-number row and an
     * account-number row, separated by double spacing.
     */
    private static final Unit MpesaPaybillDetails$lambda$0(String amount, String businessNumber,
            boolean canCopyBusinessNumber, OneArgAction onBusinessNumberCopied, String accountNumber,
            boolean canCopyAccountNumber, OneArgAction onAccountNumberCopied, Composer composer, int changed) {
        // A content lambda's flags carry only the force bit and a same bit. The value 2 means
        // unchanged and not forced, the one case where skipping is allowed.
        boolean shouldRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        Composer composerImpl = (Composer) composer;
        if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
            PaystackTheme theme = PaystackTheme.INSTANCE;
            float horizontalPadding = StringFormat2.defaultHorizontalPadding(theme, composerImpl, 6);
            float double_D9Ej5fM = theme.getDimensions(composerImpl, 6).getSpacing().getDouble_D9Ej5fM();
            Modifier.Companion emptyModifier = Modifier.Companion;
            // The column is padded using the theme's double spacing together with the default
            // horizontal padding.
            Modifier paddedModifier = ModifierOps.padding(emptyModifier, double_D9Ej5fM, horizontalPadding);
            ColumnArrangement top = Arrangements.top;
            HorizontalAlignment start = AlignmentValues.start;
            // The outer column is top-arranged and start-aligned. Its node stays open until the
            // final endNode of this method.
            ColumnPolicy columnPolicy = ColumnPolicies.create(top, start, composerImpl, 0);
            int compositeHash = Long.hashCode(composerImpl.getCompoundKeyHash());
            LocalsMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierOps.materialize(composerImpl, paddedModifier);
            NodeFactory factory = NodeProperties.factory;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeProperty policySetter = NodeProperties.policySetter;
            NodeUpdater.set(composerImpl, policySetter, columnPolicy);
            NodeProperty localsSetter = NodeProperties.localsSetter;
            NodeUpdater.set(composerImpl, localsSetter, locals);
            Integer compositeHashValue = compositeHash;
            NodeProperty keyHashSetter = NodeProperties.keyHashSetter;
            NodeUpdater.set(composerImpl, keyHashSetter, compositeHashValue);
            NodeCheck nodeCheck = NodeProperties.nodeCheck;
            NodeUpdater.apply(composerImpl, nodeCheck);
            NodeProperty modifierSetter = NodeProperties.modifierSetter;
            NodeUpdater.set(composerImpl, modifierSetter, materialized);
            VerticalAlignment centerVertically = AlignmentValues.centerVertically;
            // All three rows share start arrangement and vertical centering, so labels and copy
            // controls line up on one axis.
            RowArrangement startArrangement = Arrangements.start;

            // Amount row.
            RowPolicy amountRowPolicy = RowPolicies.create(startArrangement, centerVertically, composerImpl, 48);
            // Each nested row or column repeats the same node steps as the outer column: key hash,
            // locals, materialized modifier, create-or-reuse.
            int amountRowHash = Long.hashCode(composerImpl.getCompoundKeyHash());
            LocalsMap amountRowLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier amountRowModifier = ModifierOps.materialize(composerImpl, emptyModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, policySetter, amountRowPolicy);
            NodeUpdater.set(composerImpl, localsSetter, amountRowLocals);
            // The key hash push and node check happen through one helper call here instead of the
            // separate steps used for the outer column.
            NodeUpdates.setKeyHash(amountRowHash, composerImpl, keyHashSetter, composerImpl, nodeCheck);
            NodeUpdater.set(composerImpl, modifierSetter, amountRowModifier);
            ColumnPolicy amountColumnPolicy = ColumnPolicies.create(top, start, composerImpl, 0);
            int amountColumnHash = Long.hashCode(composerImpl.getCompoundKeyHash());
            LocalsMap amountColumnLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier amountColumnModifier = ModifierOps.materialize(composerImpl, emptyModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, policySetter, amountColumnPolicy);
            NodeUpdater.set(composerImpl, localsSetter, amountColumnLocals);
            NodeUpdates.setKeyHash(amountColumnHash, composerImpl, keyHashSetter, composerImpl, nodeCheck);
            NodeUpdater.set(composerImpl, modifierSetter, amountColumnModifier);
            // Each field is drawn as a label in body12R and navy02 over its value in body14M and
            // navy01, with half spacing between them.
            String amountLabel = ComposeHelpers.resolveString(composerImpl, R.string.pstk_mpesa_offline_amount_label);
            TextStyling body12R = theme.getTypography(composerImpl, 6).getBody().getBody12R();
            TextWidget.text(amountLabel, null, theme.getColors(composerImpl, 6).getPrimaryColors().getNavy02_0d7_KjU(), 0L,
                    0L, null, 0L, 0, false, 0, 0, body12R, composerImpl, 0, 0, 131066);
            Spacers.place(composerImpl,
                    SizeModifiers.withSize(emptyModifier, theme.getDimensions(composerImpl, 6).getSpacing().getHalf_D9Ej5fM()));
            TextStyling body14M = theme.getTypography(composerImpl, 6).getBody().getBody14M();
            TextWidget.text(amount, null, theme.getColors(composerImpl, 6).getPrimaryColors().getNavy01_0d7_KjU(), 0L, 0L,
                    null, 0L, 0, false, 0, 0, body14M, composerImpl, 0, 0, 131066);
            // These two endNode calls close the amount column and then the amount row, in reverse
            // of their starts.
            composerImpl.endNode();
            composerImpl.endNode();
            Spacers.place(composerImpl,
                    SizeModifiers.withSize(emptyModifier, theme.getDimensions(composerImpl, 6).getSpacing().getDouble_D9Ej5fM()));

            // Business number row with its copy action.
            RowPolicy businessRowPolicy = RowPolicies.create(startArrangement, centerVertically, composerImpl, 48);
            int businessRowHash = Long.hashCode(composerImpl.getCompoundKeyHash());
            LocalsMap businessRowLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier businessRowModifier = ModifierOps.materialize(composerImpl, emptyModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, policySetter, businessRowPolicy);
            NodeUpdater.set(composerImpl, localsSetter, businessRowLocals);
            NodeUpdates.setKeyHash(businessRowHash, composerImpl, keyHashSetter, composerImpl, nodeCheck);
            NodeUpdater.set(composerImpl, modifierSetter, businessRowModifier);
            ColumnPolicy businessColumnPolicy = ColumnPolicies.create(top, start, composerImpl, 0);
            int businessColumnHash = Long.hashCode(composerImpl.getCompoundKeyHash());
            LocalsMap businessColumnLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier businessColumnModifier = ModifierOps.materialize(composerImpl, emptyModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, policySetter, businessColumnPolicy);
            NodeUpdater.set(composerImpl, localsSetter, businessColumnLocals);
            NodeUpdates.setKeyHash(businessColumnHash, composerImpl, keyHashSetter, composerImpl, nodeCheck);
            NodeUpdater.set(composerImpl, modifierSetter, businessColumnModifier);
            String businessLabel = ComposeHelpers.resolveString(composerImpl, R.string.pstk_paybill_business_number);
            TextStyling businessLabelStyle = theme.getTypography(composerImpl, 6).getBody().getBody12R();
            TextWidget.text(businessLabel, null, theme.getColors(composerImpl, 6).getPrimaryColors().getNavy02_0d7_KjU(),
                    0L, 0L, null, 0L, 0, false, 0, 0, businessLabelStyle, composerImpl, 0, 0, 131066);
            Spacers.place(composerImpl,
                    SizeModifiers.withSize(emptyModifier, theme.getDimensions(composerImpl, 6).getSpacing().getHalf_D9Ej5fM()));
            TextStyling businessValueStyle = theme.getTypography(composerImpl, 6).getBody().getBody14M();
            TextWidget.text(businessNumber, null,
                    theme.getColors(composerImpl, 6).getPrimaryColors().getNavy01_0d7_KjU(), 0L, 0L, null, 0L, 0, false,
                    0, 0, businessValueStyle, composerImpl, 0, 0, 131066);
            composerImpl.endNode();
            // The weighted column takes the row width left after the label column and end-aligns
            // its child, so the copy control sits at the far edge.
            Modifier businessCopyWeight = RowModifiers.weighted();
            HorizontalAlignment end = AlignmentValues.end;
            ColumnPolicy businessCopyPolicy = ColumnPolicies.create(top, end, composerImpl, 48);
            int businessCopyHash = Long.hashCode(composerImpl.getCompoundKeyHash());
            LocalsMap businessCopyLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier businessCopyModifier = ModifierOps.materialize(composerImpl, businessCopyWeight);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, policySetter, businessCopyPolicy);
            NodeUpdater.set(composerImpl, localsSetter, businessCopyLocals);
            NodeUpdates.setKeyHash(businessCopyHash, composerImpl, keyHashSetter, composerImpl, nodeCheck);
            NodeUpdater.set(composerImpl, modifierSetter, businessCopyModifier);
            // Sentinel for the remember checks in both copy branches below.
            Object empty = Composer.Companion.getEmpty();
            // The two branches use different replace-group keys, so toggling canCopyBusinessNumber
            // swaps the group's contents instead of reusing slots from the other branch.
            if (!canCopyBusinessNumber) {
                composerImpl.startReplaceGroup(-1982007828);
                CopyToClipboardConfirmMessage(composerImpl, 0);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1981911728);
                // Both changed calls always run because of the non-short-circuit |, so the slot
                // sequence stays the same whichever value changed.
                boolean copyChanged = composerImpl.changed(onBusinessNumberCopied) | composerImpl.changed(businessNumber);
                Object copyAction = composerImpl.rememberedValue();
                if (copyChanged || copyAction == empty) {
                    // The action holds both the callback and the current businessNumber. It is
                    // rebuilt when either changes, so a new number is not copied under the old
                    // value.
                    copyAction = new CopyValueLambda((byte) 0, onBusinessNumberCopied, businessNumber);
                    composerImpl.updateRememberedValue(copyAction);
                }
                // The icon content is a prebuilt singleton lambda. 1572864 marks that argument's
                // slot static.
                ComposeHelpers.iconButton((NoArgAction) copyAction, null, false, null, null,
                        ComposableSingletons$MpesaOfflineUiKt.INSTANCE.getLambda$_1667919543$paystack_ui_release(),
                        composerImpl, 1572864, 62);
                composerImpl.endReplaceGroup();
            }
            // Closes the copy column and then the business row.
            composerImpl.endNode();
            composerImpl.endNode();
            Spacers.place(composerImpl,
                    SizeModifiers.withSize(emptyModifier, theme.getDimensions(composerImpl, 6).getSpacing().getDouble_D9Ej5fM()));

            // Account number row with its copy action.
            RowPolicy accountRowPolicy = RowPolicies.create(startArrangement, centerVertically, composerImpl, 48);
            int accountRowHash = Long.hashCode(composerImpl.getCompoundKeyHash());
            LocalsMap accountRowLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier accountRowModifier = ModifierOps.materialize(composerImpl, emptyModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, policySetter, accountRowPolicy);
            NodeUpdater.set(composerImpl, localsSetter, accountRowLocals);
            NodeUpdates.setKeyHash(accountRowHash, composerImpl, keyHashSetter, composerImpl, nodeCheck);
            NodeUpdater.set(composerImpl, modifierSetter, accountRowModifier);
            ColumnPolicy accountColumnPolicy = ColumnPolicies.create(top, start, composerImpl, 0);
            int accountColumnHash = Long.hashCode(composerImpl.getCompoundKeyHash());
            LocalsMap accountColumnLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier accountColumnModifier = ModifierOps.materialize(composerImpl, emptyModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, policySetter, accountColumnPolicy);
            NodeUpdater.set(composerImpl, localsSetter, accountColumnLocals);
            NodeUpdates.setKeyHash(accountColumnHash, composerImpl, keyHashSetter, composerImpl, nodeCheck);
            NodeUpdater.set(composerImpl, modifierSetter, accountColumnModifier);
            String accountLabel = ComposeHelpers.resolveString(composerImpl, R.string.pstk_paybill_account_number);
            TextStyling accountLabelStyle = theme.getTypography(composerImpl, 6).getBody().getBody12R();
            TextWidget.text(accountLabel, null, theme.getColors(composerImpl, 6).getPrimaryColors().getNavy02_0d7_KjU(),
                    0L, 0L, null, 0L, 0, false, 0, 0, accountLabelStyle, composerImpl, 0, 0, 131066);
            Spacers.place(composerImpl,
                    SizeModifiers.withSize(emptyModifier, theme.getDimensions(composerImpl, 6).getSpacing().getHalf_D9Ej5fM()));
            TextStyling accountValueStyle = theme.getTypography(composerImpl, 6).getBody().getBody14M();
            TextWidget.text(accountNumber, null,
                    theme.getColors(composerImpl, 6).getPrimaryColors().getNavy01_0d7_KjU(), 0L, 0L, null, 0L, 0, false,
                    0, 0, accountValueStyle, composerImpl, 0, 0, 131066);
            composerImpl.endNode();
            Modifier accountCopyWeight = RowModifiers.weighted();
            ColumnPolicy accountCopyPolicy = ColumnPolicies.create(top, end, composerImpl, 48);
            int accountCopyHash = Long.hashCode(composerImpl.getCompoundKeyHash());
            LocalsMap accountCopyLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier accountCopyModifier = ModifierOps.materialize(composerImpl, accountCopyWeight);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, policySetter, accountCopyPolicy);
            NodeUpdater.set(composerImpl, localsSetter, accountCopyLocals);
            NodeUpdates.setKeyHash(accountCopyHash, composerImpl, keyHashSetter, composerImpl, nodeCheck);
            NodeUpdater.set(composerImpl, modifierSetter, accountCopyModifier);
            // Same branch logic as the business row, with its own replace-group keys and the
            // account number and callback.
            if (!canCopyAccountNumber) {
                composerImpl.startReplaceGroup(-780866485);
                CopyToClipboardConfirmMessage(composerImpl, 0);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-780770385);
                boolean copyChanged = composerImpl.changed(onAccountNumberCopied) | composerImpl.changed(accountNumber);
                Object copyAction = composerImpl.rememberedValue();
                if (copyChanged || copyAction == empty) {
                    copyAction = new CopyValueLambda((byte) 1, onAccountNumberCopied, accountNumber);
                    composerImpl.updateRememberedValue(copyAction);
                }
                ComposeHelpers.iconButton((NoArgAction) copyAction, null, false, null, null,
                        ComposableSingletons$MpesaOfflineUiKt.INSTANCE.getLambda$_570601654$paystack_ui_release(),
                        composerImpl, 1572864, 62);
                composerImpl.endReplaceGroup();
            }
            // The three endNode calls close the copy column, the account row and finally the outer
            // padded column.
            composerImpl.endNode();
            composerImpl.endNode();
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Passes the business number to the copy action. In MpesaOfflineUi that action puts the number
     * on the clipboard and calls onInstructionCopiedCallback.
     */
    private static final Unit MpesaPaybillDetails$lambda$0$0$1$1$0$0(OneArgAction onBusinessNumberCopied,
            String businessNumber) {
        onBusinessNumberCopied.invoke(businessNumber);
        return Unit.INSTANCE;
    }

    /**
     * Passes the account number to the copy action. In MpesaOfflineUi that action puts the number
     * on the clipboard and calls onLipaInstructionCopiedCallback.
     */
    private static final Unit MpesaPaybillDetails$lambda$0$0$2$1$0$0(OneArgAction onAccountNumberCopied,
            String accountNumber) {
        onAccountNumberCopied.invoke(accountNumber);
        return Unit.INSTANCE;
    }

    /**
     * Restart body for the card: sets the force bit and recomposes it with the captured arguments.
     */
    private static final Unit MpesaPaybillDetails$lambda$1(String amount, String businessNumber,
            String accountNumber, boolean canCopyBusinessNumber, boolean canCopyAccountNumber,
            OneArgAction onBusinessNumberCopied, OneArgAction onAccountNumberCopied, int changed, Composer composer,
            int callFlags) {
        MpesaPaybillDetails(amount, businessNumber, accountNumber, canCopyBusinessNumber, canCopyAccountNumber,
                onBusinessNumberCopied, onAccountNumberCopied, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Forwarder to the account-number copy body, used by the copy action objects.
     */
    public static Unit copyAccountNumber(OneArgAction onAccountNumberCopied, String accountNumber) {
        return MpesaPaybillDetails$lambda$0$0$2$1$0$0(onAccountNumberCopied, accountNumber);
    }

    /**
     * Target of the restart lambda registered by MpesaOfflineUi. It keeps the argument order that
     * the restart body expects.
     */
    public static Unit restartMpesaOfflineUi(String amount, String businessNumber, String accountNumber,
            boolean canCopyBusinessNumber, boolean canCopyAccountNumber, NoArgAction onLipaInstructionClick,
            NoArgAction onCompletedPaymentClick, NoArgAction onSwitchToMpesaExpressClick,
            NoArgAction onInstructionCopiedCallback, NoArgAction onLipaInstructionCopiedCallback, Modifier modifier,
            int changed, int changed1, int defaults, Composer composer, int callFlags) {
        return MpesaOfflineUi$lambda$2(amount, businessNumber, accountNumber, canCopyBusinessNumber,
                canCopyAccountNumber, onLipaInstructionClick, onCompletedPaymentClick, onSwitchToMpesaExpressClick,
                onInstructionCopiedCallback, onLipaInstructionCopiedCallback, modifier, changed, changed1, defaults,
                composer, callFlags);
    }

    /**
     * Forwarder to the preview restart body.
     */
    public static Unit restartPreview(int changed, Composer composer, int callFlags) {
        return MpesaOfflineUiPreview$lambda$0(changed, composer, callFlags);
    }

    /**
     * Target of the surface content lambda. It forwards to the card content body with the composer
     * and content flags.
     */
    public static Unit paybillDetailsContent(String amount, String businessNumber, boolean canCopyBusinessNumber,
            OneArgAction onBusinessNumberCopied, String accountNumber, boolean canCopyAccountNumber,
            OneArgAction onAccountNumberCopied, Composer composer, int changed) {
        return MpesaPaybillDetails$lambda$0(amount, businessNumber, canCopyBusinessNumber, onBusinessNumberCopied,
                accountNumber, canCopyAccountNumber, onAccountNumberCopied, composer, changed);
    }

    /**
     * Target of the restart lambda registered by MpesaPaybillDetails.
     */
    public static Unit restartPaybillDetails(String amount, String businessNumber, String accountNumber,
            boolean canCopyBusinessNumber, boolean canCopyAccountNumber, OneArgAction onBusinessNumberCopied,
            OneArgAction onAccountNumberCopied, int changed, Composer composer, int callFlags) {
        return MpesaPaybillDetails$lambda$1(amount, businessNumber, accountNumber, canCopyBusinessNumber,
                canCopyAccountNumber, onBusinessNumberCopied, onAccountNumberCopied, changed, composer, callFlags);
    }

    /**
     * Forwarder to the clipboard-copy body that notifies onInstructionCopiedCallback.
     */
    public static Unit copyAndNotifyInstruction(ClipboardAccess clipboard, NoArgAction onInstructionCopiedCallback,
            String text) {
        return MpesaOfflineUi$lambda$1$1$0(clipboard, onInstructionCopiedCallback, text);
    }

    /**
     * Forwarder to the confirmation message restart body.
     */
    public static Unit restartCopyConfirmMessage(int changed, Composer composer, int callFlags) {
        return CopyToClipboardConfirmMessage$lambda$0(changed, composer, callFlags);
    }

    /**
     * Forwarder to the business-number copy body.
     */
    public static Unit copyBusinessNumber(OneArgAction onBusinessNumberCopied, String businessNumber) {
        return MpesaPaybillDetails$lambda$0$0$1$1$0$0(onBusinessNumberCopied, businessNumber);
    }

    /**
     * Forwarder to the Lipa instruction click body.
     */
    public static Unit invokeLipaInstructionClick(NoArgAction onLipaInstructionClick) {
        return MpesaOfflineUi$lambda$1$0$0(onLipaInstructionClick);
    }

    /**
     * Forwarder to the clipboard-copy body that notifies onLipaInstructionCopiedCallback.
     */
    public static Unit copyAndNotifyLipaInstruction(ClipboardAccess clipboard,
            NoArgAction onLipaInstructionCopiedCallback, String text) {
        return MpesaOfflineUi$lambda$1$2$0(clipboard, onLipaInstructionCopiedCallback, text);
    }
}
