package com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.offline;

import com.norbedor.android.ui.R;
import com.norbedor.android.ui.components.PaystackPreviewScaffoldKt;
import com.norbedor.android.ui.components.buttons.PrimaryButtonKt;
import com.norbedor.android.ui.components.buttons.SecondaryButtonKt;
import com.norbedor.android.ui.theme.PaystackTheme;

import unnamed.AlignmentValues;
import unnamed.Arrangements;
import unnamed.CacheHolder;
import unnamed.ChangedFlags;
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
import unnamed.ComposerEmptyKey;
import unnamed.ComposerEmptyMarker;
import unnamed.CompositionLocals;
import unnamed.CopyValueLambda;
import unnamed.FillModifier;
import unnamed.HorizontalAlignment;
import unnamed.InteractionTracker;
import unnamed.LocalsMap;
import unnamed.ModifierCompanion;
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
import unnamed.RestartScope;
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
import unnamed.UiComposer;
import unnamed.UiComposerImpl;
import unnamed.UiModifier;
import unnamed.UnitValue;
import unnamed.VerticalAlignment;

/**
 * Composable screen for M-Pesa offline (paybill) payment. Every composable here follows the same
 * pattern: open a restart group, skip the body when no input changed, and register a restart
 * lambda that re-enters the function with the caller's original flags.
 */
public final class MpesaOfflineUiKt {
    /**
     * Text shown in place of a copy button when copying is not offered for that value. It takes no
     * inputs, so the `changed` word holds only the force bit and nothing else.
     */
    private static final void CopyToClipboardConfirmMessage(UiComposer composer, int changed) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestart(-1681157929);
        // With no parameters, any nonzero `changed` (in practice the force bit) means the body
        // must run; zero lets the composer skip.
        if (composerImpl.shouldCompose(changed & 1, changed != 0)) {
            String message = ComposeHelpers.resolveString(composerImpl, R.string.pstk_clipboard_copy_message);
            PaystackTheme theme = PaystackTheme.INSTANCE;
            TextStyling body12M = theme.getTypography(composerImpl, 6).getBody().getBody12M();
            TextWidget.text(message, null, theme.getColors(composerImpl, 6).getPrimaryColors().getNavy02_0d7_KjU(), 0L, 0L,
                    null, 0L, 0, false, 0, 0, body12M, composerImpl, 0, 0, 131066);
        } else {
            composerImpl.skipToEnd();
        }
        // endRestart returns null when nothing in the body read observable state, so no restart
        // hook is needed.
        RestartScope scope = composerImpl.endRestart();
        if (scope != null) {
            scope.onRestart = new RestartLambda(changed, (byte) 17);
        }
    }

    private static final UnitValue CopyToClipboardConfirmMessage$lambda$0(int changed, UiComposer composer, int callFlags) {
        // OR-ing in bit 0 forces the body to run on restart rather than skip on unchanged inputs.
        CopyToClipboardConfirmMessage(composer, ChangedFlags.update(changed | 1));
        return UnitValue.INSTANCE;
    }

    /**
     * Lays out the instruction text, the clickable Lipa instruction, the paybill details card and
     * two action buttons in one centered column. `changed` packs ten parameter slots, `changed1`
     * the modifier's slot, and bit 10 of `defaults` says the modifier was omitted.
     */
    public static final void MpesaOfflineUi(String amount, String businessNumber, String accountNumber,
            boolean canCopyBusinessNumber, boolean canCopyAccountNumber, NoArgAction onLipaInstructionClick,
            NoArgAction onCompletedPaymentClick, NoArgAction onSwitchToMpesaExpressClick,
            NoArgAction onInstructionCopiedCallback, NoArgAction onLipaInstructionCopiedCallback, UiModifier modifier,
            UiComposer composer, int changed, int changed1, int defaults) {
        // Bit 0 is the force flag. Parameter i owns a 3-bit slot at bits 3i+1..3i+3. A low-bit
        // value (2, 16, 128...) means "same as last time", the next bit (4, 32, 256...) means
        // "changed". A slot the caller already filled is trusted and not rechecked.
        int dirty = changed;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestart(-1420751527);
        // Record which parameters changed since the last composition.
        if ((changed & 6) == 0) {
            // Slot 0, amount: 4 if changed, 2 if equal. The later slots repeat this shifted left
            // by 3 each time, e.g. slot 1 gives 32/16 and slot 9 gives 0x20000000/0x10000000.
            dirty = (composerImpl.changed(amount) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(businessNumber) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(accountNumber) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // Booleans use changedFlag and the callbacks use changedInstance, so lambdas are
            // compared by identity, not equality.
            dirty |= composerImpl.changedFlag(canCopyBusinessNumber) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changedFlag(canCopyAccountNumber) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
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
        // 0x400 is bit 10, the modifier's position among the parameters (zero-based index 10).
        int modifierDefaulted = defaults & 0x400;
        int dirty1;
        UiModifier currentModifier;
        if (modifierDefaulted != 0) {
            // An omitted modifier is the fixed default, so its slot is set to 6 and it never
            // counts as changed.
            dirty1 = changed1 | 6;
            currentModifier = modifier;
        } else {
            currentModifier = modifier;
            dirty1 = (changed1 & 6) == 0 ? changed1 | (composerImpl.changed(modifier) ? 4 : 2) : changed1;
        }
        // 0x12492493 keeps bit 0 plus the "same" bit of all ten slots, and 306783378 is
        // 0x12492492, i.e. every slot "same" and no force bit. The body is skipped only when that
        // holds and the modifier slot also reads 2. Any changed parameter or the force bit makes
        // it compose.
        if (composerImpl.shouldCompose(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 3) != 2)) {
            ModifierCompanion emptyModifier = ModifierCompanion.INSTANCE;
            UiModifier defaultModifier = emptyModifier;
            // The default is substituted only inside the composing branch. The restart lambda
            // still passes `defaults`, so the next run substitutes it again.
            if (modifierDefaulted != 0) {
                currentModifier = defaultModifier;
            }
            // The clipboard comes from the composition locals, so the copy lambdas below must be
            // rebuilt when a different instance is provided.
            ClipboardAccess clipboard = (ClipboardAccess) composerImpl.consume(CompositionLocals.clipboardManager);
            // Remembered values are read back by position. The order of every
            // rememberedValue/updateRememberedValue pair in this body must stay the same across
            // compositions, or each call receives another call's cached object.
            Object remembered = composerImpl.rememberedValue();
            ComposerEmptyMarker empty = ComposerEmptyKey.empty;
            if (remembered == empty) {
                remembered = new CacheHolder();
                composerImpl.updateRememberedValue(remembered);
            }
            InteractionTracker interactionTracker = (InteractionTracker) remembered;
            HorizontalAlignment centerHorizontally = AlignmentValues.centerHorizontally;
            ColumnPolicy columnPolicy = ColumnPolicies.create(Arrangements.top, centerHorizontally, composerImpl, 48);
            // The key hash, the current locals and the materialized modifier are taken before the
            // node is started, so they describe this position in the tree.
            int compositeHash = Long.hashCode(composerImpl.keyHash);
            LocalsMap locals = composerImpl.currentLocals();
            UiModifier materialized = ModifierOps.materialize(composerImpl, currentModifier);
            NodeFactory factory = NodeProperties.factory;
            // A new node is created only while inserting. On recomposition the existing node is
            // reused, and the setters below only push values that differ.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            // Setter order is policy, locals, key hash, node check, modifier. The nested rows and
            // columns in the paybill card repeat the same order.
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
            TextWidget.text(instruction,
                    ModifierOps.paddingWithDefaults(fillWidth, StringFormat2.defaultHorizontalPadding(theme, composerImpl, 6),
                            0.0F, 2),
                    0L, 0L, 0L, new TextAlignOption(3), 0L, 0, false, 0, 0, instructionStyle, composerImpl, 0, 0, 130044);
            Spacers.place(composerImpl,
                    SizeModifiers.withSize(emptyModifier, theme.getDimensions(composerImpl, 6).getSpacing().getSingle_D9Ej5fM()));
            String lipaInstruction = ComposeHelpers.resolveString(composerImpl,
                    R.string.pstk_mpesa_offline_with_lipa_instruction);
            TextStyling body14M = theme.getTypography(composerImpl, 6).getBody().getBody14M();
            long information02_0d7_KjU = theme.getColors(composerImpl, 6).getFeedbackColors().getInformation02_0d7_KjU();
            UiModifier lipaModifier = ModifierOps.paddingWithDefaults(fillWidth,
                    StringFormat2.defaultHorizontalPadding(theme, composerImpl, 6), 0.0F, 2);
            // 0x70000 isolates slot 5 (onLipaInstructionClick), and 131072 (0x20000) is its
            // "changed" value. Only a new callback instance rebuilds the click lambda.
            int lipaClickChanged = (dirty & 0x70000) == 131072 ? 1 : 0;
            Object lipaClick = composerImpl.rememberedValue();
            if (lipaClickChanged != 0 || lipaClick == empty) {
                lipaClick = new ClickLambda(onLipaInstructionClick, (byte) 2);
                composerImpl.updateRememberedValue(lipaClick);
            }
            // The shared interaction tracker is used only by this clickable text, so the press
            // state belongs to the Lipa instruction.
            TextWidget.text(lipaInstruction,
                    ClickModifiers.clickable(lipaModifier, interactionTracker, null, false, null, (NoArgAction) lipaClick, 28),
                    information02_0d7_KjU, 0L, 0L, new TextAlignOption(3), 0L, 0, false, 0, 0, body14M, composerImpl, 0, 0,
                    130040);
            StringFormat.Divider(theme, composerImpl, 6, emptyModifier, composerImpl);
            // The copy lambda is rebuilt when the clipboard instance changes or when slot 8
            // (onInstructionCopiedCallback, mask 0xe000000) reads "changed" (0x4000000). The
            // non-short-circuit `|` still evaluates changedInstance, which records the clipboard
            // for the next comparison.
            boolean instructionCopyChanged = composerImpl.changedInstance(clipboard)
                    | (dirty & 0xe000000) == 67108864;
            Object instructionCopy = composerImpl.rememberedValue();
            if (instructionCopyChanged || instructionCopy == empty) {
                instructionCopy = new ClipboardCopyLambda(clipboard, onInstructionCopiedCallback, (byte) 0);
                composerImpl.updateRememberedValue(instructionCopy);
            }
            OneArgAction onBusinessNumberCopied = (OneArgAction) instructionCopy;
            // Same rule for slot 9, onLipaInstructionCopiedCallback: mask 0x70000000, "changed"
            // value 0x20000000.
            boolean lipaCopyChanged = composerImpl.changedInstance(clipboard) | (dirty & 0x70000000) == 536870912;
            Object lipaCopy = composerImpl.rememberedValue();
            if (lipaCopyChanged || lipaCopy == empty) {
                lipaCopy = new ClipboardCopyLambda(clipboard, onLipaInstructionCopiedCallback, (byte) 1);
                composerImpl.updateRememberedValue(lipaCopy);
            }
            // 0xfffe keeps slots 0-4 (amount through canCopyAccountNumber), which sit in the same
            // positions in MpesaPaybillDetails, and drops the force bit. Slots 5 and 6 stay zero
            // because the callee's fifth and sixth arguments are the remembered copy lambdas, not
            // this function's callbacks, so the callee compares them itself. The account number
            // row receives the Lipa copy lambda, so copying it writes the text and then calls
            // onLipaInstructionCopiedCallback.
            MpesaPaybillDetails(amount, businessNumber, accountNumber, canCopyBusinessNumber, canCopyAccountNumber,
                    onBusinessNumberCopied, (OneArgAction) lipaCopy, composerImpl, dirty & 0xfffe);
            StringFormat.Divider(theme, composerImpl, 6, emptyModifier, composerImpl);
            // `dirty >> 15 & 0x70` moves slot 6 (onCompletedPaymentClick, bits 19-21) into the
            // callee's slot 1 (bits 4-6). 0xc00 fills the callee's slot 3 for the literal `true`
            // argument.
            PrimaryButtonKt.PrimaryButton(
                    ComposeHelpers.resolveString(composerImpl, R.string.pstk_mpesa_offline_completed_payment_button_text),
                    onCompletedPaymentClick, null, true, false, composerImpl, dirty >> 15 & 0x70 | 0xc00, 20);
            Spacers.place(composerImpl,
                    SizeModifiers.withSize(emptyModifier, theme.getDimensions(composerImpl, 6).getSpacing().getSingle_D9Ej5fM()));
            // `dirty >> 18 & 0x70` moves slot 7 (onSwitchToMpesaExpressClick, bits 22-24) into the
            // callee's slot 1. 0x6180 fills slots 2 and 4 for the constant fillWidth and `false`
            // arguments.
            SecondaryButtonKt.SecondaryButton_WMdw5o4(
                    ComposeHelpers.resolveString(composerImpl, R.string.pstk_switch_to_mpesa_express),
                    onSwitchToMpesaExpressClick, fillWidth, false, false, 0L,
                    theme.getColors(composerImpl, 6).getPrimaryColors().getNavy01_0d7_KjU(), composerImpl,
                    dirty >> 18 & 0x70 | 0x6180, 40);
            // Closes the column node opened by startReusableNode above. Every node start needs
            // exactly one end(true), or the following groups nest under the wrong parent.
            composerImpl.end(true);
        } else {
            composerImpl.skipToEnd();
        }
        RestartScope scope = composerImpl.endRestart();
        if (scope != null) {
            // The restart lambda captures the original `changed`, `changed1` and `defaults`, not
            // the dirty words. Each restart therefore re-compares every parameter against the slot
            // table.
            UiModifier restartModifier = currentModifier;
            scope.onRestart = (composerArg, flagsArg) -> restartMpesaOfflineUi(amount, businessNumber, accountNumber,
                    canCopyBusinessNumber, canCopyAccountNumber, onLipaInstructionClick, onCompletedPaymentClick,
                    onSwitchToMpesaExpressClick, onInstructionCopiedCallback, onLipaInstructionCopiedCallback,
                    restartModifier, changed, changed1, defaults, (UiComposer) composerArg, (Integer) flagsArg);
        }
    }

    private static final UnitValue MpesaOfflineUi$lambda$1$0$0(NoArgAction onLipaInstructionClick) {
        onLipaInstructionClick.invoke();
        return UnitValue.INSTANCE;
    }

    /**
     * Writes the text to the clipboard before notifying, so the callback can rely on the clipboard
     * already holding it.
     */
    private static final UnitValue MpesaOfflineUi$lambda$1$1$0(ClipboardAccess clipboard,
            NoArgAction onInstructionCopiedCallback, String text) {
        StyledText styledText = new StyledText(text);
        ((PlatformClipboard) clipboard).putText(styledText);
        onInstructionCopiedCallback.invoke();
        return UnitValue.INSTANCE;
    }

    private static final UnitValue MpesaOfflineUi$lambda$1$2$0(ClipboardAccess clipboard,
            NoArgAction onLipaInstructionCopiedCallback, String text) {
        StyledText styledText = new StyledText(text);
        ((PlatformClipboard) clipboard).putText(styledText);
        onLipaInstructionCopiedCallback.invoke();
        return UnitValue.INSTANCE;
    }

    private static final UnitValue MpesaOfflineUi$lambda$2(String amount, String businessNumber, String accountNumber,
            boolean canCopyBusinessNumber, boolean canCopyAccountNumber, NoArgAction onLipaInstructionClick,
            NoArgAction onCompletedPaymentClick, NoArgAction onSwitchToMpesaExpressClick,
            NoArgAction onInstructionCopiedCallback, NoArgAction onLipaInstructionCopiedCallback, UiModifier modifier,
            int changed, int changed1, int defaults, UiComposer composer, int callFlags) {
        // Only the first word gets the force bit. changed1 is passed through without it, since bit
        // 0 of the first word is the single force flag.
        MpesaOfflineUi(amount, businessNumber, accountNumber, canCopyBusinessNumber, canCopyAccountNumber,
                onLipaInstructionClick, onCompletedPaymentClick, onSwitchToMpesaExpressClick,
                onInstructionCopiedCallback, onLipaInstructionCopiedCallback, modifier, composer,
                ChangedFlags.update(changed | 1), ChangedFlags.update(changed1), defaults);
        return UnitValue.INSTANCE;
    }

    /**
     * Preview entry point. The content lambda comes from a shared singleton, so it is not
     * reallocated on each composition.
     */
    private static final void MpesaOfflineUiPreview(UiComposer composer, int changed) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestart(586251971);
        if (composerImpl.shouldCompose(changed & 1, changed != 0)) {
            PaystackPreviewScaffoldKt.PaystackPreviewScaffold_942rkJo(null, false, 16.0F,
                    ComposableSingletons$MpesaOfflineUiKt.INSTANCE.getLambda$1505083443$paystack_ui_release(),
                    composerImpl, 3456, 3);
        } else {
            composerImpl.skipToEnd();
        }
        RestartScope scope = composerImpl.endRestart();
        if (scope != null) {
            scope.onRestart = new RestartLambda(changed, (byte) 16);
        }
    }

    private static final UnitValue MpesaOfflineUiPreview$lambda$0(int changed, UiComposer composer, int callFlags) {
        MpesaOfflineUiPreview(composer, ChangedFlags.update(changed | 1));
        return UnitValue.INSTANCE;
    }

    /**
     * Card listing amount, business number and account number. Each number row ends with either a
     * copy button or the confirmation text, chosen by its canCopy flag. The copy callbacks receive
     * the value string being copied.
     */
    private static final void MpesaPaybillDetails(String amount, String businessNumber, String accountNumber,
            boolean canCopyBusinessNumber, boolean canCopyAccountNumber, OneArgAction onBusinessNumberCopied,
            OneArgAction onAccountNumberCopied, UiComposer composer, int changed) {
        int dirty = changed;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestart(1049164676);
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
            dirty |= composerImpl.changedFlag(canCopyBusinessNumber) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changedFlag(canCopyAccountNumber) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onBusinessNumberCopied) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onAccountNumberCopied) ? 1048576 : 524288;
        }
        // 0x92493 keeps the force bit and the "same" bit of the seven slots, and 599186 is
        // 0x92492. As in MpesaOfflineUi, the body is skipped only when all seven are unchanged and
        // nothing is forced.
        if (composerImpl.shouldCompose(dirty & 1, (0x92493 & dirty) != 599186)) {
            long navy06_0d7_KjU = PaystackTheme.INSTANCE.getColors(composerImpl, 6).getPrimaryColors().getNavy06_0d7_KjU();
            SurfaceShape shape = ColorTokens.surfaceShape;
            // The card content is a restartable lambda keyed by a fixed group key. It can
            // recompose alone with the captured values when only its own reads change.
            SurfaceWidget.surface(SizeModifiers.fillWidth, shape, navy06_0d7_KjU,
                    ComposableLambdaFactory.create(-1782288695,
                    (TwoArgAction) (composerArg, flagsArg) -> paybillDetailsContent(amount, businessNumber,
                            canCopyBusinessNumber, onBusinessNumberCopied, accountNumber, canCopyAccountNumber,
                            onAccountNumberCopied, (UiComposer) composerArg, (Integer) flagsArg),
                    composerImpl), composerImpl, 12582918, 120);
        } else {
            composerImpl.skipToEnd();
        }
        RestartScope scope = composerImpl.endRestart();
        if (scope != null) {
            scope.onRestart = (composerArg, flagsArg) -> restartPaybillDetails(amount, businessNumber, accountNumber,
                    canCopyBusinessNumber, canCopyAccountNumber, onBusinessNumberCopied, onAccountNumberCopied, changed,
                    (UiComposer) composerArg, (Integer) flagsArg);
        }
    }

    private static final UnitValue MpesaPaybillDetails$lambda$0(String amount, String businessNumber,
            boolean canCopyBusinessNumber, OneArgAction onBusinessNumberCopied, String accountNumber,
            boolean canCopyAccountNumber, OneArgAction onAccountNumberCopied, UiComposer composer, int changed) {
        // A lambda's `changed` has a single slot. A value of 2 in the low two bits means
        // "unchanged, may skip", and bit 0 forces composition.
        boolean shouldRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldCompose(forceFlag, shouldRun)) {
            PaystackTheme theme = PaystackTheme.INSTANCE;
            float horizontalPadding = StringFormat2.defaultHorizontalPadding(theme, composerImpl, 6);
            float double_D9Ej5fM = theme.getDimensions(composerImpl, 6).getSpacing().getDouble_D9Ej5fM();
            ModifierCompanion emptyModifier = ModifierCompanion.INSTANCE;
            // The vertical padding is the double spacing and the horizontal padding is the theme
            // default.
            UiModifier paddedModifier = ModifierOps.padding(emptyModifier, double_D9Ej5fM, horizontalPadding);
            ColumnArrangement top = Arrangements.top;
            HorizontalAlignment start = AlignmentValues.start;
            ColumnPolicy columnPolicy = ColumnPolicies.create(top, start, composerImpl, 0);
            int compositeHash = Long.hashCode(composerImpl.keyHash);
            LocalsMap locals = composerImpl.currentLocals();
            UiModifier materialized = ModifierOps.materialize(composerImpl, paddedModifier);
            NodeFactory factory = NodeProperties.factory;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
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
            RowArrangement startArrangement = Arrangements.start;

            // Amount row.
            RowPolicy amountRowPolicy = RowPolicies.create(startArrangement, centerVertically, composerImpl, 48);
            int amountRowHash = Long.hashCode(composerImpl.keyHash);
            LocalsMap amountRowLocals = composerImpl.currentLocals();
            UiModifier amountRowModifier = ModifierOps.materialize(composerImpl, emptyModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, policySetter, amountRowPolicy);
            NodeUpdater.set(composerImpl, localsSetter, amountRowLocals);
            // setKeyHash groups the key-hash setter and the node check that the outer column
            // performs as separate calls, keeping the same setter order.
            NodeUpdates.setKeyHash(amountRowHash, composerImpl, keyHashSetter, composerImpl, nodeCheck);
            NodeUpdater.set(composerImpl, modifierSetter, amountRowModifier);
            ColumnPolicy amountColumnPolicy = ColumnPolicies.create(top, start, composerImpl, 0);
            int amountColumnHash = Long.hashCode(composerImpl.keyHash);
            LocalsMap amountColumnLocals = composerImpl.currentLocals();
            UiModifier amountColumnModifier = ModifierOps.materialize(composerImpl, emptyModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, policySetter, amountColumnPolicy);
            NodeUpdater.set(composerImpl, localsSetter, amountColumnLocals);
            NodeUpdates.setKeyHash(amountColumnHash, composerImpl, keyHashSetter, composerImpl, nodeCheck);
            NodeUpdater.set(composerImpl, modifierSetter, amountColumnModifier);
            String amountLabel = ComposeHelpers.resolveString(composerImpl, R.string.pstk_mpesa_offline_amount_label);
            TextStyling body12R = theme.getTypography(composerImpl, 6).getBody().getBody12R();
            TextWidget.text(amountLabel, null, theme.getColors(composerImpl, 6).getPrimaryColors().getNavy02_0d7_KjU(), 0L,
                    0L, null, 0L, 0, false, 0, 0, body12R, composerImpl, 0, 0, 131066);
            Spacers.place(composerImpl,
                    SizeModifiers.withSize(emptyModifier, theme.getDimensions(composerImpl, 6).getSpacing().getHalf_D9Ej5fM()));
            TextStyling body14M = theme.getTypography(composerImpl, 6).getBody().getBody14M();
            TextWidget.text(amount, null, theme.getColors(composerImpl, 6).getPrimaryColors().getNavy01_0d7_KjU(), 0L, 0L,
                    null, 0L, 0, false, 0, 0, body14M, composerImpl, 0, 0, 131066);
            // The first end closes the amount column and the second closes the amount row. The
            // business row must start after both, or it nests inside the amount row.
            composerImpl.end(true);
            composerImpl.end(true);
            Spacers.place(composerImpl,
                    SizeModifiers.withSize(emptyModifier, theme.getDimensions(composerImpl, 6).getSpacing().getDouble_D9Ej5fM()));

            // Business number row with its copy action.
            RowPolicy businessRowPolicy = RowPolicies.create(startArrangement, centerVertically, composerImpl, 48);
            int businessRowHash = Long.hashCode(composerImpl.keyHash);
            LocalsMap businessRowLocals = composerImpl.currentLocals();
            UiModifier businessRowModifier = ModifierOps.materialize(composerImpl, emptyModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, policySetter, businessRowPolicy);
            NodeUpdater.set(composerImpl, localsSetter, businessRowLocals);
            NodeUpdates.setKeyHash(businessRowHash, composerImpl, keyHashSetter, composerImpl, nodeCheck);
            NodeUpdater.set(composerImpl, modifierSetter, businessRowModifier);
            ColumnPolicy businessColumnPolicy = ColumnPolicies.create(top, start, composerImpl, 0);
            int businessColumnHash = Long.hashCode(composerImpl.keyHash);
            LocalsMap businessColumnLocals = composerImpl.currentLocals();
            UiModifier businessColumnModifier = ModifierOps.materialize(composerImpl, emptyModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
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
            // Closes only the label/value column. The row stays open so the copy column below
            // becomes its second child.
            composerImpl.end(true);
            // The weighted copy column takes the leftover row width, and its end alignment pushes
            // the button or message to the right edge.
            UiModifier businessCopyWeight = RowModifiers.weighted();
            HorizontalAlignment end = AlignmentValues.end;
            ColumnPolicy businessCopyPolicy = ColumnPolicies.create(top, end, composerImpl, 48);
            int businessCopyHash = Long.hashCode(composerImpl.keyHash);
            LocalsMap businessCopyLocals = composerImpl.currentLocals();
            UiModifier businessCopyModifier = ModifierOps.materialize(composerImpl, businessCopyWeight);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, policySetter, businessCopyPolicy);
            NodeUpdater.set(composerImpl, localsSetter, businessCopyLocals);
            NodeUpdates.setKeyHash(businessCopyHash, composerImpl, keyHashSetter, composerImpl, nodeCheck);
            NodeUpdater.set(composerImpl, modifierSetter, businessCopyModifier);
            ComposerEmptyMarker empty = ComposerEmptyKey.empty;
            // The two branches use different replace-group keys. Toggling canCopyBusinessNumber
            // discards the other branch's nodes and remembered lambda instead of reusing its
            // slots.
            if (!canCopyBusinessNumber) {
                composerImpl.startReplace(-1982007828);
                // Passing 0 leaves the message free to skip when its own group is unchanged.
                CopyToClipboardConfirmMessage(composerImpl, 0);
                composerImpl.end(false);
            } else {
                composerImpl.startReplace(-1981911728);
                // The lambda captures both the callback and the number, so a change to either must
                // rebuild it. Otherwise a click would copy the old value.
                boolean copyChanged = composerImpl.changed(onBusinessNumberCopied) | composerImpl.changed(businessNumber);
                Object copyAction = composerImpl.rememberedValue();
                if (copyChanged || copyAction == empty) {
                    copyAction = new CopyValueLambda((byte) 0, onBusinessNumberCopied, businessNumber);
                    composerImpl.updateRememberedValue(copyAction);
                }
                ComposeHelpers.iconButton((NoArgAction) copyAction, null, false, null, null,
                        ComposableSingletons$MpesaOfflineUiKt.INSTANCE.getLambda$_1667919543$paystack_ui_release(),
                        composerImpl, 1572864, 62);
                composerImpl.end(false);
            }
            // Closes the copy column and then the business row, in that order.
            composerImpl.end(true);
            composerImpl.end(true);
            Spacers.place(composerImpl,
                    SizeModifiers.withSize(emptyModifier, theme.getDimensions(composerImpl, 6).getSpacing().getDouble_D9Ej5fM()));

            // Account number row with its copy action.
            RowPolicy accountRowPolicy = RowPolicies.create(startArrangement, centerVertically, composerImpl, 48);
            int accountRowHash = Long.hashCode(composerImpl.keyHash);
            LocalsMap accountRowLocals = composerImpl.currentLocals();
            UiModifier accountRowModifier = ModifierOps.materialize(composerImpl, emptyModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, policySetter, accountRowPolicy);
            NodeUpdater.set(composerImpl, localsSetter, accountRowLocals);
            NodeUpdates.setKeyHash(accountRowHash, composerImpl, keyHashSetter, composerImpl, nodeCheck);
            NodeUpdater.set(composerImpl, modifierSetter, accountRowModifier);
            ColumnPolicy accountColumnPolicy = ColumnPolicies.create(top, start, composerImpl, 0);
            int accountColumnHash = Long.hashCode(composerImpl.keyHash);
            LocalsMap accountColumnLocals = composerImpl.currentLocals();
            UiModifier accountColumnModifier = ModifierOps.materialize(composerImpl, emptyModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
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
            composerImpl.end(true);
            UiModifier accountCopyWeight = RowModifiers.weighted();
            ColumnPolicy accountCopyPolicy = ColumnPolicies.create(top, end, composerImpl, 48);
            int accountCopyHash = Long.hashCode(composerImpl.keyHash);
            LocalsMap accountCopyLocals = composerImpl.currentLocals();
            UiModifier accountCopyModifier = ModifierOps.materialize(composerImpl, accountCopyWeight);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, policySetter, accountCopyPolicy);
            NodeUpdater.set(composerImpl, localsSetter, accountCopyLocals);
            NodeUpdates.setKeyHash(accountCopyHash, composerImpl, keyHashSetter, composerImpl, nodeCheck);
            NodeUpdater.set(composerImpl, modifierSetter, accountCopyModifier);
            // Same branching as the business row. The keys differ from the business row's, so the
            // two rows' groups never match each other.
            if (!canCopyAccountNumber) {
                composerImpl.startReplace(-780866485);
                CopyToClipboardConfirmMessage(composerImpl, 0);
                composerImpl.end(false);
            } else {
                composerImpl.startReplace(-780770385);
                // Rebuilds when the callback or the account number changes, so the copied text
                // always matches what is displayed.
                boolean copyChanged = composerImpl.changed(onAccountNumberCopied) | composerImpl.changed(accountNumber);
                Object copyAction = composerImpl.rememberedValue();
                if (copyChanged || copyAction == empty) {
                    copyAction = new CopyValueLambda((byte) 1, onAccountNumberCopied, accountNumber);
                    composerImpl.updateRememberedValue(copyAction);
                }
                ComposeHelpers.iconButton((NoArgAction) copyAction, null, false, null, null,
                        ComposableSingletons$MpesaOfflineUiKt.INSTANCE.getLambda$_570601654$paystack_ui_release(),
                        composerImpl, 1572864, 62);
                composerImpl.end(false);
            }
            // Three ends close, in order, the copy column, the account row and the outer card
            // column opened at the top of this lambda.
            composerImpl.end(true);
            composerImpl.end(true);
            composerImpl.end(true);
        } else {
            composerImpl.skipToEnd();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Hands the displayed value to the copy callback, which in MpesaOfflineUi writes it to the
     * clipboard and then notifies.
     */
    private static final UnitValue MpesaPaybillDetails$lambda$0$0$1$1$0$0(OneArgAction onBusinessNumberCopied,
            String businessNumber) {
        onBusinessNumberCopied.invoke(businessNumber);
        return UnitValue.INSTANCE;
    }

    private static final UnitValue MpesaPaybillDetails$lambda$0$0$2$1$0$0(OneArgAction onAccountNumberCopied,
            String accountNumber) {
        onAccountNumberCopied.invoke(accountNumber);
        return UnitValue.INSTANCE;
    }

    /**
     * Re-enters with the original `changed` plus the force bit, so parameter comparison is redone
     * on restart.
     */
    private static final UnitValue MpesaPaybillDetails$lambda$1(String amount, String businessNumber,
            String accountNumber, boolean canCopyBusinessNumber, boolean canCopyAccountNumber,
            OneArgAction onBusinessNumberCopied, OneArgAction onAccountNumberCopied, int changed, UiComposer composer,
            int callFlags) {
        MpesaPaybillDetails(amount, businessNumber, accountNumber, canCopyBusinessNumber, canCopyAccountNumber,
                onBusinessNumberCopied, onAccountNumberCopied, composer, ChangedFlags.update(changed | 1));
        return UnitValue.INSTANCE;
    }

    /**
     * Public forwarder to the account-number copy body.
     */
    public static UnitValue copyAccountNumber(OneArgAction onAccountNumberCopied, String accountNumber) {
        return MpesaPaybillDetails$lambda$0$0$2$1$0$0(onAccountNumberCopied, accountNumber);
    }

    /**
     * Forwarder invoked by the restart lambda registered in MpesaOfflineUi. The argument order
     * must match MpesaOfflineUi$lambda$2 exactly.
     */
    public static UnitValue restartMpesaOfflineUi(String amount, String businessNumber, String accountNumber,
            boolean canCopyBusinessNumber, boolean canCopyAccountNumber, NoArgAction onLipaInstructionClick,
            NoArgAction onCompletedPaymentClick, NoArgAction onSwitchToMpesaExpressClick,
            NoArgAction onInstructionCopiedCallback, NoArgAction onLipaInstructionCopiedCallback, UiModifier modifier,
            int changed, int changed1, int defaults, UiComposer composer, int callFlags) {
        return MpesaOfflineUi$lambda$2(amount, businessNumber, accountNumber, canCopyBusinessNumber,
                canCopyAccountNumber, onLipaInstructionClick, onCompletedPaymentClick, onSwitchToMpesaExpressClick,
                onInstructionCopiedCallback, onLipaInstructionCopiedCallback, modifier, changed, changed1, defaults,
                composer, callFlags);
    }

    public static UnitValue restartPreview(int changed, UiComposer composer, int callFlags) {
        return MpesaOfflineUiPreview$lambda$0(changed, composer, callFlags);
    }

    /**
     * Forwarder invoked by the card's content lambda. Note that businessNumber and its flag and
     * callback come before accountNumber here, unlike in MpesaPaybillDetails.
     */
    public static UnitValue paybillDetailsContent(String amount, String businessNumber, boolean canCopyBusinessNumber,
            OneArgAction onBusinessNumberCopied, String accountNumber, boolean canCopyAccountNumber,
            OneArgAction onAccountNumberCopied, UiComposer composer, int changed) {
        return MpesaPaybillDetails$lambda$0(amount, businessNumber, canCopyBusinessNumber, onBusinessNumberCopied,
                accountNumber, canCopyAccountNumber, onAccountNumberCopied, composer, changed);
    }

    /**
     * Forwarder invoked by the restart lambda registered in MpesaPaybillDetails.
     */
    public static UnitValue restartPaybillDetails(String amount, String businessNumber, String accountNumber,
            boolean canCopyBusinessNumber, boolean canCopyAccountNumber, OneArgAction onBusinessNumberCopied,
            OneArgAction onAccountNumberCopied, int changed, UiComposer composer, int callFlags) {
        return MpesaPaybillDetails$lambda$1(amount, businessNumber, accountNumber, canCopyBusinessNumber,
                canCopyAccountNumber, onBusinessNumberCopied, onAccountNumberCopied, changed, composer, callFlags);
    }

    /**
     * Public forwarder for the instruction copy: clipboard first, then the callback.
     */
    public static UnitValue copyAndNotifyInstruction(ClipboardAccess clipboard, NoArgAction onInstructionCopiedCallback,
            String text) {
        return MpesaOfflineUi$lambda$1$1$0(clipboard, onInstructionCopiedCallback, text);
    }

    public static UnitValue restartCopyConfirmMessage(int changed, UiComposer composer, int callFlags) {
        return CopyToClipboardConfirmMessage$lambda$0(changed, composer, callFlags);
    }

    public static UnitValue copyBusinessNumber(OneArgAction onBusinessNumberCopied, String businessNumber) {
        return MpesaPaybillDetails$lambda$0$0$1$1$0$0(onBusinessNumberCopied, businessNumber);
    }

    public static UnitValue invokeLipaInstructionClick(NoArgAction onLipaInstructionClick) {
        return MpesaOfflineUi$lambda$1$0$0(onLipaInstructionClick);
    }

    /**
     * Public forwarder for the Lipa copy. This path serves the account number row, so the Lipa
     * callback fires on an account number copy.
     */
    public static UnitValue copyAndNotifyLipaInstruction(ClipboardAccess clipboard,
            NoArgAction onLipaInstructionCopiedCallback, String text) {
        return MpesaOfflineUi$lambda$1$2$0(clipboard, onLipaInstructionCopiedCallback, text);
    }
}
