/*
 * Draws a small warning badge: the text, upper-cased, inside a box with a thin warning-coloured
 * border, a warning background and padding, all taken from the app theme. WarningBadge emits the
 * box node and the text directly. It registers a restart action so the badge can be recomposed on
 * its own, and recomposeLambda is the public rerun entry.
 */
package com.norbedor.android.ui.components;

import com.norbedor.android.ui.theme.DimensionsKt;
import com.norbedor.android.ui.theme.PaystackTheme;
import com.norbedor.android.ui.theme.ShapeKt;

import java.util.Locale;

import unnamed.ArrangementCompanion;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import unnamed.ComposeNodeFactories;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import unnamed.ComposerSetters;
import unnamed.CompositionLocalMap;
import unnamed.Divider;
import unnamed.DurationUtils;
import unnamed.MeasurePolicy;
import androidx.compose.ui.Modifier;
import unnamed.NodeFactory;
import unnamed.PaddingModifiers;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.SharedUtils;
import unnamed.TextLayout;
import kotlin.Unit;
import unnamed.WarningCallback;

public final class WarningBadgeKt {
    /**
     * Border thickness passed to the border modifier; it is fixed, not taken from the theme.
     */
    private static final float BorderThickness = 1.0F;

    /**
     * text owns changed bits 1-3 and modifier owns bits 4-6. Bit 2 of i marks modifier as
     * defaulted, in which case its slot is set to fixed (0x30) and never compared.
     */
    public static final void WarningBadge(String text, Modifier modifier_172, Composer composer, int changed, int i) {
        Composer $composer2 = (Composer) composer;
        $composer2.startRestartGroup(-1438521924);
        int $dirty;
        if ((changed & 6) == 0) {
            $dirty = changed | ($composer2.changed(text) ? 4 : 2);
        } else {
            $dirty = changed;
        }
        int modifierDefault = i & 2;
        Modifier modifier2;
        if (modifierDefault != 0) {
            $dirty |= 0x30;
            modifier2 = modifier_172;
        } else if ((changed & 0x30) == 0) {
            modifier2 = modifier_172;
            $dirty |= $composer2.changed(modifier_172) ? 32 : 16;
        } else {
            modifier2 = modifier_172;
        }
        // 0x13 keeps the force bit and both slots' low bits. 18 (2+16) means text and modifier are
        // both same with no force, the only case that skips the body.
        if ($composer2.shouldExecute(($dirty & 0x13) != 18, $dirty & 1)) {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            float $this$WarningBadge_u24lambda_u244_u240_u240_u240 = BorderThickness;
            PaystackTheme paystackTheme = PaystackTheme.INSTANCE;
            // Modifier order: the border comes first, then the background in the same badge shape,
            // then symmetric padding inside both. The padding is the badge horizontal padding
            // across and half spacing vertically.
            Modifier $this$kt_lambda_u2424910 = PaddingModifiers.paddingSymmetric(DurationUtils.background(SharedUtils.border(modifier2, $this$WarningBadge_u24lambda_u244_u240_u240_u240,
                    paystackTheme.getColors($composer2, 6).getFeedbackColors().getWarning04_0d7_KjU(),
                    ShapeKt.getShapes(paystackTheme, $composer2, 6).getBadge()),
                    paystackTheme.getColors($composer2, 6).getFeedbackColors().getWarning05_0d7_KjU(),
                    ShapeKt.getShapes(paystackTheme, $composer2, 6).getBadge()),
                    DimensionsKt.getBadgeHorizontalPadding(paystackTheme.getDimensions($composer2, 6)),
                    paystackTheme.getDimensions($composer2, 6).getSpacing().getHalf_D9Ej5fM());
            // The box centres its text child.
            MeasurePolicy measurePolicy = Divider.boxMeasurePolicy(ArrangementCompanion.center, false);
            int hashCode = Long.hashCode($composer2.getCompoundKeyHash());
            CompositionLocalMap currentCompositionLocalMap$iv = $composer2.getCurrentCompositionLocalMap();
            Modifier modifier3 = PaddingModifiers.materialize($composer2, $this$kt_lambda_u2424910);
            NodeFactory factory$iv$iv = ComposeNodeFactories.constructor;
            // The node is created on first composition and reused afterwards. Its measure policy,
            // locals, key hash and modifier are then written into it.
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory$iv$iv);
            } else {
                $composer2.useNode();
            }
            ComposerSetters.set($composer2, ComposeNodeFactories.setMeasurePolicy, measurePolicy);
            ComposerSetters.set($composer2, ComposeNodeFactories.setLocalMap, currentCompositionLocalMap$iv);
            Integer keyHash = hashCode;
            ComposerSetters.set($composer2, ComposeNodeFactories.setKeyHash, keyHash);
            ComposerSetters.reconcile($composer2, ComposeNodeFactories.onDeactivatedCheck);
            ComposerSetters.set($composer2, ComposeNodeFactories.setModifier, modifier3);
            // Locale.ROOT keeps the upper-casing the same on every device. A default locale such
            // as Turkish would map "i" to a dotted capital.
            String upper = text.toUpperCase(Locale.ROOT);
            TextLayout.text(upper, null, paystackTheme.getColors($composer2, 6).getFeedbackColors().getWarning01_0d7_KjU(), 0L, 0L, null, 0L, 0,
                    false, 0, 0, paystackTheme.getTypography($composer2, 6).getBody().getSmallTextM(), $composer2, 0, 0, 131066);
            $composer2.endNode();
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart action captures the resolved modifier and the original flags for a
            // rerun.
            endRestartGroup.updateScope(new WarningCallback(text, modifier2, changed, i, (byte) 4));
        }
    }

    /**
     * Rerun entry: sets the force bit so the badge body runs even when both arguments are same.
     */
    private static final Unit WarningBadge$lambda$1(String text, Modifier modifier, int changed, int i, Composer composer, int force) {
        WarningBadge(text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), i);
        return Unit.INSTANCE;
    }

    /**
     * Public bridge; it takes modifier before text and swaps them back when forwarding.
     */
    public static Unit recomposeLambda(Modifier modifier, String text, int changed, int i, Composer composer, int force) {
        return WarningBadge$lambda$1(text, modifier, changed, i, composer, force);
    }
}
