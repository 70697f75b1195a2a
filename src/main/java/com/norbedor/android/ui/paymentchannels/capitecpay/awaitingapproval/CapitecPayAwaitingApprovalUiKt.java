/*
 * Composes the screen shown while a payment awaits approval: a title, the steps block from the
 * other file, then either a spinner with a confirming message or a countdown, followed by an
 * approved button and a change-payment-method footer. The caller supplies the seconds left, a
 * confirming flag and two callbacks, which the button and footer receive unchanged. The countdown
 * is the remaining seconds converted to milliseconds, and its colour turns to a warning colour
 * once sixty or fewer seconds remain. Three previews, at 95 s, at 42 s and in the confirming state
 * at 0 s, pass through a scaffold that wraps the screen in the theme and a surface, with callbacks
 * remembered across recompositions. Every composable registers a restart lambda with its
 * arguments, and the public invoke methods forward to the private functions those lambdas call.
 */
package com.norbedor.android.ui.paymentchannels.capitecpay.awaitingapproval;

import com.norbedor.android.ui.R;
import com.norbedor.android.ui.components.buttons.SecondaryButtonKt;
import com.norbedor.android.ui.components.views.text.CountdownTextKt;
import com.norbedor.android.ui.paymentchannels.transfer.components.ChangePaymentMethodFooterKt;
import com.norbedor.android.ui.theme.PaystackTheme;
import com.norbedor.android.ui.theme.ThemeKt;

import unnamed.AnimationSpecBuilder;
import unnamed.ApprovalUiLambda;
import unnamed.ArrangementCompanion;
import unnamed.BackgroundColor;
import androidx.compose.runtime.RecomposeScopeImplKt;
import unnamed.ClickCallback;
import unnamed.ColumnMeasurePolicy;
import unnamed.ComposableLambdaFactory;
import androidx.compose.runtime.Composer;
import unnamed.ComposeNodeCompanion;
import unnamed.ComposeScaffold;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import java.lang.Object;
import androidx.compose.runtime.Composer;
import unnamed.ComposerSetters;
import unnamed.CompositionLocals;
import unnamed.FileNameUtils;
import unnamed.FillModifier;
import unnamed.HorizontalAlignment;
import unnamed.ListUtils;
import androidx.compose.ui.Modifier;
import unnamed.NodeFactory;
import unnamed.PaddingModifiers;
import unnamed.PreviewLambda;
import unnamed.ProgressIndicator;
import unnamed.ResourceHelpers;
import unnamed.RowColumnLayout;
import unnamed.ScaffoldContentLambda;
import unnamed.ScaffoldLayout;
import unnamed.ScaffoldPreviewLambda;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.SizeModifiers;
import unnamed.SurfaceColors;
import unnamed.TextColorConfig;
import unnamed.TextLayout;
import unnamed.TextStyle;
import kotlin.Unit;

public final class CapitecPayAwaitingApprovalUiKt {
    private static final long MillisPerSecond = 1000L;
    /**
     * The countdown uses the warning colour when remainingSeconds is at or below this value: 60
     * gives warning, 61 gives green.
     */
    private static final int UrgentThresholdSeconds = 60;

    /**
     * Shared preview wrapper that puts the scaffold body inside the theme for a given number of
     * seconds and confirming flag.
     */
    private static final void AwaitingApprovalPreviewScaffold(final int remainingSeconds, final boolean showConfirming, Composer $composer, final int $changed) {
        Composer $composer2 = (Composer) $composer;
        $composer2.startRestartGroup(819204142);
        int mask;
        if ((6 & $changed) == 0) {
            // remainingSeconds uses slot bits 4 and 2 and showConfirming uses 32 and 16; each
            // comparison runs only when the caller left that slot's bits clear.
            mask = ($composer2.changed(remainingSeconds) ? 4 : 2) | $changed;
        } else {
            mask = $changed;
        }
        if ((48 & $changed) == 0) {
            mask |= $composer2.changed(showConfirming) ? 32 : 16;
        }
        // 19 covers the force bit plus the low bit of each slot, and 18 is the pattern for both
        // unchanged; previews pass 54, which skips both comparisons and gives 54 & 19 = 18, so the
        // composer may skip.
        if ($composer2.shouldExecute((mask & 19) != 18, mask & 1)) {
            // The theme's content is a composable lambda that captures both arguments.
            ThemeKt.PaystackTheme(false, ComposableLambdaFactory.composableLambda(1741410283, new ScaffoldContentLambda(remainingSeconds, showConfirming, (byte) 1), $composer2), $composer2, 48, 1);
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda keeps the seconds, the flag and the change bits so the wrapper
            // can run on its own.
            endRestartGroup.updateScope(new ScaffoldPreviewLambda(remainingSeconds, $changed, showConfirming));
        }
    }

    /**
     * Puts the preview content on a surface in the surface colour, again as a lambda capturing
     * both arguments.
     */
    private static final Unit awaitingApprovalScaffoldBody(final int remainingSeconds, final boolean showConfirming, Composer $composer, final int $changed) {
        boolean shouldRun = ($changed & 3) != 2;
        Composer $composer2 = (Composer) $composer;
        if ($composer2.shouldExecute(shouldRun, $changed & 1)) {
            ScaffoldLayout.Surface((Modifier) null, (BackgroundColor) null, SurfaceColors.surface, ComposableLambdaFactory.composableLambda(-629539728, new ScaffoldContentLambda(remainingSeconds, showConfirming, (byte) 0), $composer2), $composer2, 12583296, 123);
        } else {
            $composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit awaitingApprovalPreviewContent(final int remainingSeconds, final boolean showConfirming, Composer $composer, final int $changed) {
        boolean shouldRun = ($changed & 3) != 2;
        Composer $composer2 = (Composer) $composer;
        if ($composer2.shouldExecute(shouldRun, $changed & 1)) {
            // The preview fills all available space with padding of 16 on every side.
            Modifier padding = PaddingModifiers.padding(SizeModifiers.fillBoth, 16.0f);
            ColumnMeasurePolicy columnMeasurePolicy = RowColumnLayout.measurePolicy(ListUtils.Start, ArrangementCompanion.Start, $composer2, 0);
            int compositeKeyHash = Long.hashCode($composer2.getCompoundKeyHash());
            CompositionLocals localMap = $composer2.getCurrentCompositionLocalMap();
            Modifier materializeModifier = PaddingModifiers.materialize($composer2, padding);
            NodeFactory constructor = ComposeNodeCompanion.Constructor;
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(constructor);
            } else {
                $composer2.useNode();
            }
            ComposerSetters.set($composer2, ComposeNodeCompanion.SetMeasurePolicy, columnMeasurePolicy);
            ComposerSetters.set($composer2, ComposeNodeCompanion.SetCompositionLocalMap, localMap);
            Integer keyHash = compositeKeyHash;
            ComposerSetters.set($composer2, ComposeNodeCompanion.SetCompositeKeyHash, keyHash);
            ComposerSetters.update($composer2, ComposeNodeCompanion.UpdateNode);
            ComposerSetters.set($composer2, ComposeNodeCompanion.SetModifier, materializeModifier);
            // Composer.Companion.getEmpty() marks a slot not yet written, so each callback object
            // is created on first composition and the same instance is read back afterwards;
            // changedInstance in the screen then sees no change.
            Object value = $composer2.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (value == empty) {
                value = new AnimationSpecBuilder((byte) 8);
                $composer2.updateRememberedValue(value);
            }
            ClickCallback onApproved = (ClickCallback) value;
            Object value2 = $composer2.rememberedValue();
            if (value2 == empty) {
                value2 = new AnimationSpecBuilder((byte) 9);
                $composer2.updateRememberedValue(value2);
            }
            // 3456 is 384 plus 3072, setting both slot bits of the two callbacks so the screen
            // does not compare them, while remainingSeconds and showConfirming stay clear and get
            // checked; $default 16 marks the modifier as omitted.
            CapitecPayAwaitingApprovalUi(remainingSeconds, showConfirming, onApproved, (ClickCallback) value2, (Modifier) null, $composer2, 3456, 16);
            $composer2.endNode();
        } else {
            $composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * No-op callback bodies that only return Unit.INSTANCE.
     */
    private static final Unit emptyApprovedAction() {
        return Unit.INSTANCE;
    }

    private static final Unit emptyChangeAction() {
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the wrapper; bit 0 of $changed forces its body.
     */
    private static final Unit awaitingApprovalScaffoldRestart(final int remainingSeconds, final boolean showConfirming, final int $changed, Composer $composer, final int unused) {
        AwaitingApprovalPreviewScaffold(remainingSeconds, showConfirming, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Preview with 95 seconds left and not confirming: above the threshold, so the countdown is
     * green and starts at 95000 ms.
     */
    private static final void CapitecPayAwaitingApprovalPreview(Composer $composer, final int $changed) {
        Composer $composer2 = (Composer) $composer;
        $composer2.startRestartGroup(696403124);
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            // 54 sets the slot bits of both arguments, so neither is compared.
            AwaitingApprovalPreviewScaffold(95, false, $composer2, 54);
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewLambda($changed, (byte) 3));
        }
    }

    private static final Unit awaitingApprovalPreviewRestart(final int $changed, Composer $composer, final int unused) {
        CapitecPayAwaitingApprovalPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Emits one centred column for the screen. Change bits are 4/2 for remainingSeconds, 32/16 for
     * showConfirming, 256/128 for onApproved, 2048/1024 for onChangePaymentMethod and 16384/8192
     * for modifier; the callbacks are compared by instance.
     */
    public static final void CapitecPayAwaitingApprovalUi(int remainingSeconds, boolean showConfirming, ClickCallback onApproved, ClickCallback onChangePaymentMethod, Modifier modifier, Composer composer, final int $changed, final int $default) {
        int mask;
        Modifier modifier2;
        Composer $composer2 = (Composer) composer;
        $composer2.startRestartGroup(988536084);
        if ((6 & $changed) == 0) {
            mask = ($composer2.changed(remainingSeconds) ? 4 : 2) | $changed;
        } else {
            mask = $changed;
        }
        if ((48 & $changed) == 0) {
            mask |= $composer2.changed(showConfirming) ? 32 : 16;
        }
        if ((384 & $changed) == 0) {
            mask |= $composer2.changedInstance(onApproved) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            mask |= $composer2.changedInstance(onChangePaymentMethod) ? 2048 : 1024;
        }
        // Bit 16 of $default means no modifier was given; Modifier.Companion is substituted inside
        // the executing branch.
        int useDefaultModifier = $default & 16;
        if (useDefaultModifier != 0) {
            // 24576 is 16384 plus 8192, marking the modifier slot as known so it is never
            // compared.
            mask |= 24576;
            modifier2 = modifier;
        } else if (($changed & 24576) == 0) {
            modifier2 = modifier;
            mask |= $composer2.changed(modifier) ? 16384 : 8192;
        } else {
            modifier2 = modifier;
        }
        // 9363 holds the force bit and the low bit of every slot, and 9362 means all five slots
        // are unchanged with no force; any other pattern runs the body. If only showConfirming
        // changed, it adds 32 instead of 16, mask & 9363 becomes 9346 and the body runs.
        if ($composer2.shouldExecute((mask & 9363) != 9362, mask & 1)) {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            if (useDefaultModifier != 0) {
                modifier2 = modifierCompanion;
            }
            HorizontalAlignment centerHorizontally = ArrangementCompanion.CenterHorizontally;
            // The column's children are centred horizontally.
            ColumnMeasurePolicy columnMeasurePolicy = RowColumnLayout.measurePolicy(ListUtils.Start, centerHorizontally, $composer2, 48);
            int compositeKeyHash = Long.hashCode($composer2.getCompoundKeyHash());
            CompositionLocals localMap = $composer2.getCurrentCompositionLocalMap();
            Modifier materializeModifier = PaddingModifiers.materialize($composer2, modifier2);
            NodeFactory constructor = ComposeNodeCompanion.Constructor;
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(constructor);
            } else {
                $composer2.useNode();
            }
            ComposerSetters.set($composer2, ComposeNodeCompanion.SetMeasurePolicy, columnMeasurePolicy);
            ComposerSetters.set($composer2, ComposeNodeCompanion.SetCompositionLocalMap, localMap);
            Integer keyHash = compositeKeyHash;
            ComposerSetters.set($composer2, ComposeNodeCompanion.SetCompositeKeyHash, keyHash);
            ComposerSetters.update($composer2, ComposeNodeCompanion.UpdateNode);
            ComposerSetters.set($composer2, ComposeNodeCompanion.SetModifier, materializeModifier);
            String title = ResourceHelpers.stringResource($composer2, R.string.pstk_capitec_pay_complete_title);
            PaystackTheme theme = PaystackTheme.INSTANCE;
            TextStyle heading2 = theme.getTypography($composer2, 6).getHeading().getHeading2();
            FillModifier fillWidth = SizeModifiers.fillWidth;
            // The title spans the full width, padded by the value from
            // FileNameUtils.horizontalPadding.
            TextLayout.Text(title, PaddingModifiers.paddingHv(fillWidth, FileNameUtils.horizontalPadding(theme, $composer2, 6), 0.0f, 2), 0L, 0L, 0L, new TextColorConfig(3), 0L, 0, false, 0, 0, heading2, $composer2, 0, 0, 130044);
            FileNameUtils.spacer(theme, $composer2, 6, modifierCompanion, $composer2);
            // The steps block gets its default modifier because $default 1 is passed.
            CapitecPayApprovalStepsUiKt.CapitecPayApprovalSteps((Modifier) null, $composer2, 0, 1);
            FileNameUtils.spacer(theme, $composer2, 6, modifierCompanion, $composer2);
            // Each branch has its own replace group, so switching between confirming and countdown
            // replaces one branch's slots with the other's.
            if (showConfirming) {
                $composer2.startReplaceGroup(-605172847);
                // Progress indicator in the green secondary colour, followed by single spacing and
                // the confirming text.
                ProgressIndicator.indicator((Modifier) null, theme.getColors($composer2, 6).getSecondaryColors().getStackGreen_0d7_KjU(), 0.0f, 0L, 0, 0.0f, $composer2, 0, 61);
                ComposeScaffold.spacer($composer2, SizeModifiers.height(modifierCompanion, theme.getDimensions($composer2, 6).getSpacing().getSingle_D9Ej5fM()));
                String confirming = ResourceHelpers.stringResource($composer2, R.string.pstk_capitec_pay_confirming);
                TextStyle body14R = theme.getTypography($composer2, 6).getBody().getBody14R();
                TextLayout.Text(confirming, (Modifier) null, theme.getColors($composer2, 6).getPrimaryColors().getNavy01_0d7_KjU(), 0L, 0L, null, 0L, 0, false, 0, 0, body14R, $composer2, 0, 0, 131066);
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(-604712404);
                // Negative seconds are clamped to 0 before conversion, and the long cast keeps the
                // multiplication in 64 bits: 95 gives 95000 and -5 gives 0.
                long countdownMillis = ((long) (remainingSeconds < 0 ? 0 : remainingSeconds)) * 1000;
                String approveWithin = ResourceHelpers.stringResource($composer2, R.string.pstk_capitec_pay_approve_within);
                long progressColor;
                // Compares the unclamped value, so 0 and negative counts also get the warning
                // colour.
                if (remainingSeconds <= UrgentThresholdSeconds) {
                    // Each colour read sits in its own replace group, one per branch.
                    $composer2.startReplaceGroup(-604449245);
                    progressColor = theme.getColors($composer2, 6).getFeedbackColors().getWarning02_0d7_KjU();
                    $composer2.endReplaceGroup();
                } else {
                    $composer2.startReplaceGroup(-604358911);
                    progressColor = theme.getColors($composer2, 6).getSecondaryColors().getStackGreen_0d7_KjU();
                    $composer2.endReplaceGroup();
                }
                // The countdown receives its start in milliseconds, the label, the progress colour
                // and a navy text colour.
                CountdownTextKt.CountdownText_eaDK9VM(countdownMillis, approveWithin, progressColor, theme.getColors($composer2, 6).getPrimaryColors().getNavy01_0d7_KjU(), $composer2, 0, 0);
                $composer2.endReplaceGroup();
            }
            FileNameUtils.spacer(theme, $composer2, 6, modifierCompanion, $composer2);
            // (mask >> 3) & 112 moves the onApproved bits from 128/256 down to 16/32, the button's
            // second slot, and 384 marks its third argument, fillWidth, as known; a changed
            // callback gives 256 >> 3 = 32, and 32 | 384 = 416.
            SecondaryButtonKt.SecondaryButton_WMdw5o4(ResourceHelpers.stringResource($composer2, R.string.pstk_capitec_pay_approved), onApproved, fillWidth, false, false, 0L, 0L, $composer2, (mask >> 3) & 112 | 384, 120);
            // (mask >> 9) & 14 moves the onChangePaymentMethod bits from 1024/2048 down to 2/4,
            // the footer's first slot; for example 2048 >> 9 = 4.
            ChangePaymentMethodFooterKt.ChangePaymentMethodFooter(onChangePaymentMethod, (Modifier) null, $composer2, (mask >> 9) & 14, 2);
            // Closes the column node opened before the title.
            $composer2.endNode();
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Captures modifier2, which holds the substituted default when the body ran, together
            // with the original flags.
            endRestartGroup.updateScope(new ApprovalUiLambda(remainingSeconds, showConfirming, onApproved, onChangePaymentMethod, modifier2, $changed, $default));
        }
    }

    /**
     * Restart entry for the screen; bit 0 of $changed forces its body.
     */
    private static final Unit capitecPayAwaitingApprovalUiRestart(int remainingSeconds, boolean showConfirming, ClickCallback onApproved, ClickCallback onChangePaymentMethod, Modifier modifier, final int $changed, final int $default, Composer $composer, int unused) {
        CapitecPayAwaitingApprovalUi(remainingSeconds, showConfirming, onApproved, onChangePaymentMethod, modifier, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * 42 seconds is at or below the threshold, so this preview shows the warning colour with a
     * 42000 ms countdown.
     */
    private static final void CapitecPayAwaitingApprovalUrgentPreview(Composer $composer, final int $changed) {
        Composer $composer2 = (Composer) $composer;
        $composer2.startRestartGroup(-1524428459);
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            AwaitingApprovalPreviewScaffold(42, false, $composer2, 54);
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewLambda($changed, (byte) 2));
        }
    }

    private static final Unit urgentPreviewRestart(final int $changed, Composer $composer, final int unused) {
        CapitecPayAwaitingApprovalUrgentPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * With showConfirming true the spinner branch is taken, so the value of 0 seconds is never
     * turned into a countdown.
     */
    private static final void CapitecPayRequeryingPreview(Composer $composer, final int $changed) {
        Composer $composer2 = (Composer) $composer;
        $composer2.startRestartGroup(-1902824558);
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            AwaitingApprovalPreviewScaffold(0, true, $composer2, 54);
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewLambda($changed, (byte) 1));
        }
    }

    /**
     * Restart entry for the confirming preview, forcing its body.
     */
    private static final Unit requeryingPreviewRestart(final int $changed, Composer $composer, final int unused) {
        CapitecPayRequeryingPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * The public forwarders below hand their arguments unchanged to the private functions and
     * return their Unit result.
     */
    public static Unit invokePreviewRestart(int $changed, Composer $composer, int unused) {
        return awaitingApprovalPreviewRestart($changed, $composer, unused);
    }

    public static Unit invokePreviewContent(int remainingSeconds, boolean showConfirming, Composer $composer, int $changed) {
        return awaitingApprovalPreviewContent(remainingSeconds, showConfirming, $composer, $changed);
    }

    public static Unit invokeUiRestart(int remainingSeconds, boolean showConfirming, ClickCallback onApproved, ClickCallback onChangePaymentMethod, Modifier modifier, int $changed, int $default, Composer $composer, int unused) {
        return capitecPayAwaitingApprovalUiRestart(remainingSeconds, showConfirming, onApproved, onChangePaymentMethod, modifier, $changed, $default, $composer, unused);
    }

    public static Unit invokeScaffoldRestart(int remainingSeconds, boolean showConfirming, int $changed, Composer $composer, int unused) {
        return awaitingApprovalScaffoldRestart(remainingSeconds, showConfirming, $changed, $composer, unused);
    }

    public static Unit invokeRequeryingPreviewRestart(int $changed, Composer $composer, int unused) {
        return requeryingPreviewRestart($changed, $composer, unused);
    }

    public static Unit invokeScaffoldBody(int remainingSeconds, boolean showConfirming, Composer $composer, int $changed) {
        return awaitingApprovalScaffoldBody(remainingSeconds, showConfirming, $composer, $changed);
    }

    /**
     * Exposes the no-op approved action.
     */
    public static Unit invokeEmptyApprovedAction() {
        return emptyApprovedAction();
    }

    public static Unit invokeUrgentPreviewRestart(int $changed, Composer $composer, int unused) {
        return urgentPreviewRestart($changed, $composer, unused);
    }

    /**
     * Exposes the no-op change action.
     */
    public static Unit invokeEmptyChangeAction() {
        return emptyChangeAction();
    }
}
