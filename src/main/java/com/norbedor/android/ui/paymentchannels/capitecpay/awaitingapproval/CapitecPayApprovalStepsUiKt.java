/*
 * Builds the block of approval instructions: it reads two string arrays from resources, one
 * holding the steps and one holding, at the same index, a phrase to show in bold. The public
 * composable draws a full-width surface with a navy background and hands both arrays to a content
 * lambda. approvalStepsBody lays them out as a padded column of rows, each a green square marker
 * followed by the text built by emphasise. Each composable wraps its work in a restart group and,
 * on exit, registers a lambda that calls it again with the same arguments so it can be recomposed
 * on its own. The public invoke methods only forward to the private bodies and restart functions
 * so those lambdas can reach them.
 */
package com.norbedor.android.ui.paymentchannels.capitecpay.awaitingapproval;

import com.norbedor.android.ui.R;
import com.norbedor.android.ui.theme.PaystackTheme;
import com.norbedor.android.ui.theme.ThemeKt;

import unnamed.AnnotatedString;
import unnamed.AnnotatedStringBuilder;
import unnamed.ApprovalStepsContent;
import unnamed.ApprovalStepsPreviewLambda;
import unnamed.ArrangementCompanion;
import unnamed.ArrangementLambdas;
import unnamed.ArrayCopies;
import unnamed.BackgroundColor;
import unnamed.BoxLayout;
import androidx.compose.runtime.RecomposeScopeImplKt;
import unnamed.Check;
import unnamed.ColorTokens;
import unnamed.ColumnMeasurePolicy;
import unnamed.ComposableLambdaFactory;
import androidx.compose.runtime.Composer;
import unnamed.ComposeNodeCompanion;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import unnamed.ComposerSetters;
import unnamed.CompositionLocals;
import unnamed.ContentColorDefaults;
import unnamed.Divider;
import unnamed.DurationUtils;
import unnamed.FontWeight;
import unnamed.ListUtils;
import androidx.compose.ui.Modifier;
import unnamed.NodeFactory;
import unnamed.PaddingModifiers;
import unnamed.PreviewLambda;
import unnamed.ResourceHelpers;
import unnamed.RowColumnLayout;
import unnamed.RowMeasurePolicy;
import unnamed.ScaffoldLayout;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.SizeModifiers;
import unnamed.SpacingConfig;
import unnamed.SpanStyleConfig;
import unnamed.StringUtils;
import unnamed.TextLayout;
import unnamed.TextStyle;
import kotlin.Unit;
import unnamed.VerticalAlignment;

public final class CapitecPayApprovalStepsUiKt {
    /**
     * Bit 0 of $default set means the caller gave no modifier, and Modifier.Companion is used in
     * its place.
     */
    public static final void CapitecPayApprovalSteps(Modifier modifier, Composer composer, final int $changed, final int $default) {
        int mask;

        Composer $composer2 = (Composer) composer;
        // Every path through the method reaches endRestartGroup below, which must pair with this
        // call even when the body is skipped.
        $composer2.startRestartGroup(-244490349);
        int useDefaultModifier = $default & 1;
        if (useDefaultModifier != 0) {
            // With the default modifier both slot bits are set, so the modifier is never compared;
            // for $changed 0 the mask becomes 6.
            mask = $changed | 6;
        } else if (($changed & 6) == 0) {
            // 4 records a changed modifier and 2 an unchanged one.
            mask = ($composer2.changed(modifier) ? 4 : 2) | $changed;
        } else {
            mask = $changed;
        }
        // The body may be skipped only when mask & 3 equals 2, meaning the modifier is unchanged
        // and force bit 0 is clear; mask 6 or 2 gives 2 and allows a skip, mask 4 gives 0 and mask
        // 3 gives 3, and both run the body.
        if ($composer2.shouldExecute((mask & 3) != 2, mask & 1)) {
            if (useDefaultModifier != 0) {
                modifier = Modifier.Companion;
            }
            // The two arrays are paired by position: emphasis entry i is the phrase bolded in step
            // i.
            final String[] steps = ResourceHelpers.stringArrayResource(R.array.pstk_capitec_pay_steps, $composer2);
            final String[] emphasis = ResourceHelpers.stringArrayResource(R.array.pstk_capitec_pay_step_emphasis, $composer2);
            // Navy background colour for the surface, read from the theme's primary colours.
            long navy06 = PaystackTheme.INSTANCE.getColors($composer2, 6).getPrimaryColors().getNavy06_0d7_KjU();
            BackgroundColor shape = ColorTokens.background;
            // The surface is stretched to full width on top of whatever modifier was given, and
            // the content lambda captures both arrays.
            ScaffoldLayout.Surface(modifier.and(SizeModifiers.fillWidth), shape, navy06, ComposableLambdaFactory.composableLambda(-759922450, new ApprovalStepsContent(steps, emphasis, (byte) 3), $composer2), $composer2, 12582912, 120);
        } else {
            $composer2.skipToGroupEnd();
        }
        // A null scope means there is nothing to restart, so no lambda is registered.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Passes the original $changed and $default, so a restart repeats the same default
            // handling.
            endRestartGroup.updateScope(new ApprovalStepsPreviewLambda(modifier, $changed, $default, (byte) 0));
        }
    }

    /**
     * Lays out the steps as a column with double spacing around it and single spacing between
     * rows, emitting one row node per entry of steps.
     */
    private static final Unit approvalStepsBody(final String[] steps, final String[] emphasis, Composer $composer, final int $changed) {
        // Same skip rule as the public composable: only when $changed & 3 equals 2 may the
        // composer skip.
        boolean shouldRun = ($changed & 3) != 2;
        Composer $composer2 = (Composer) $composer;
        if ($composer2.shouldExecute(shouldRun, $changed & 1)) {
            PaystackTheme theme = PaystackTheme.INSTANCE;
            float single = theme.getDimensions($composer2, 6).getSpacing().getSingle_D9Ej5fM();
            // Arrangement that places single spacing between the column's children.
            SpacingConfig spacing = new SpacingConfig(single, new ArrangementLambdas((byte) 14));
            float doubleSpacing = theme.getDimensions($composer2, 6).getSpacing().getDouble_D9Ej5fM();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier padded = PaddingModifiers.padding(modifierCompanion, doubleSpacing);
            ColumnMeasurePolicy columnPolicy = RowColumnLayout.measurePolicy(spacing, ArrangementCompanion.Start, $composer2, 0);
            int compositeKeyHash = Long.hashCode($composer2.getCompoundKeyHash());
            CompositionLocals localMap = $composer2.getCurrentCompositionLocalMap();
            Modifier materializeModifier = PaddingModifiers.materialize($composer2, padded);
            NodeFactory constructor = ComposeNodeCompanion.Constructor;
            // Node emission keeps a fixed order: start the reusable node, create it on first
            // insertion or reuse the existing one, set the measure policy, composition locals, key
            // hash and modifier, then emit the children and close with endNode.
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(constructor);
            } else {
                $composer2.useNode();
            }
            ComposerSetters.set($composer2, ComposeNodeCompanion.SetMeasurePolicy, columnPolicy);
            ComposerSetters.set($composer2, ComposeNodeCompanion.SetCompositionLocalMap, localMap);
            Integer keyHash = compositeKeyHash;
            ComposerSetters.set($composer2, ComposeNodeCompanion.SetCompositeKeyHash, keyHash);
            ComposerSetters.update($composer2, ComposeNodeCompanion.UpdateNode);
            ComposerSetters.set($composer2, ComposeNodeCompanion.SetModifier, materializeModifier);
            // The loop sits in a replace group, so a change in the number of steps replaces the
            // whole group's contents.
            $composer2.startReplaceGroup(365493323);
            // stepIndex follows the loop so each step can look up its phrase; for three steps it
            // takes 0, 1 and 2.
            int stepIndex = 0;
            for (String step : steps) {
                int nextIndex = stepIndex + 1;
                VerticalAlignment centerVertically = ArrangementCompanion.CenterVertically;
                PaystackTheme stepTheme = PaystackTheme.INSTANCE;
                Modifier paddingEdges = PaddingModifiers.paddingEdges(modifierCompanion, 0.0F, 0.0F, 0.0F, stepTheme.getDimensions($composer2, 6).getSpacing().getSingle_D9Ej5fM(), 7);
                // Items in the row are centred vertically, so the marker lines up with the middle
                // of the text.
                RowMeasurePolicy rowPolicy = BoxLayout.measurePolicy(ListUtils.TopStart, centerVertically, $composer2, 48);
                int rowKeyHash = Long.hashCode($composer2.getCompoundKeyHash());
                CompositionLocals rowLocalMap = $composer2.getCurrentCompositionLocalMap();
                Modifier materializeModifier2 = PaddingModifiers.materialize($composer2, paddingEdges);
                NodeFactory rowConstructor = ComposeNodeCompanion.Constructor;
                // Each row repeats the node protocol of the column and is closed by endNode at the
                // end of its iteration.
                $composer2.startReusableNode();
                if ($composer2.getInserting()) {
                    $composer2.createNode(rowConstructor);
                } else {
                    $composer2.useNode();
                }
                ComposerSetters.set($composer2, ComposeNodeCompanion.SetMeasurePolicy, rowPolicy);
                ComposerSetters.set($composer2, ComposeNodeCompanion.SetCompositionLocalMap, rowLocalMap);
                Integer rowHash = rowKeyHash;
                ComposerSetters.set($composer2, ComposeNodeCompanion.SetCompositeKeyHash, rowHash);
                ComposerSetters.update($composer2, ComposeNodeCompanion.UpdateNode);
                ComposerSetters.set($composer2, ComposeNodeCompanion.SetModifier, materializeModifier2);
                // Bullet marker in front of each step
                Divider.draw(DurationUtils.background(SizeModifiers.paddingAll(PaddingModifiers.paddingEdges(modifierCompanion, 0.0F, 0.0F, stepTheme.getDimensions($composer2, 6).getSpacing().getSingle_D9Ej5fM(), 0.0F, 11), stepTheme.getDimensions($composer2, 6).getSpacing().getHalf_D9Ej5fM()), stepTheme.getColors($composer2, 6).getSecondaryColors().getStackGreen_0d7_KjU(), Check.rectangleShape), $composer2, 0);
                // Step i is paired with emphasis entry i; a null phrase leaves the step plain.
                AnnotatedString stepText = emphasise(step, (String) ArrayCopies.get(stepIndex, emphasis));
                TextStyle body14R = stepTheme.getTypography($composer2, 6).getBody().getBody14R();
                // Colour comes from the theme's default text colour and style from its body
                // typography.
                TextLayout.Text(stepText, null, ContentColorDefaults.textColor(stepTheme, $composer2, 6), 0L, 0L, 0L, 0, false, 0, 0, null, null, body14R, $composer2, 0, 262138);
                // Closes this row's node before the next step opens its own, so the node tree
                // stays nested correctly.
                $composer2.endNode();
                stepIndex = nextIndex;
            }
            $composer2.endReplaceGroup();
            // Closes the column node opened before the loop, after the replace group has ended.
            $composer2.endNode();
        } else {
            $composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Calls the public composable again with bit 0 of $changed set, so shouldExecute is forced and
     * the body runs instead of being skipped.
     */
    private static final Unit approvalStepsRestart(Modifier modifier, final int $changed, final int $default, Composer $composer, final int unused) {
        CapitecPayApprovalSteps(modifier, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Preview that shows the block inside the theme, taking its content from a shared singleton
     * lambda.
     */
    private static final void CapitecPayApprovalStepsPreview(Composer $composer, final int $changed) {
        Composer $composer2 = (Composer) $composer;
        $composer2.startRestartGroup(330782496);
        // Any non-zero $changed lets the body run; zero allows a skip.
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            ThemeKt.PaystackTheme(false, ComposableSingletons$CapitecPayApprovalStepsUiKt.INSTANCE.getLambda$863089923$paystack_ui_release(), $composer2, 48, 1);
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewLambda($changed, (byte) 0));
        }
    }

    /**
     * Restart entry for the preview, again setting bit 0 of $changed to force the body.
     */
    private static final Unit previewRestart(final int $changed, Composer $composer, final int unused) {
        CapitecPayApprovalStepsPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Public forwarders: each returns what its private function returns and adds no logic of its
     * own.
     */
    public static Unit invokePreviewRestart(int $changed, Composer $composer, int unused) {
        return previewRestart($changed, $composer, unused);
    }

    public static Unit invokeStepsRestart(Modifier modifier, int $changed, int $default, Composer $composer, int unused) {
        return approvalStepsRestart(modifier, $changed, $default, $composer, unused);
    }

    public static Unit invokeStepsBody(String[] steps, String[] emphasis, Composer $composer, int $changed) {
        return approvalStepsBody(steps, emphasis, $composer, $changed);
    }

    // Renders the step with its first occurrence of the highlight in bold.
    private static final AnnotatedString emphasise(String step, String highlight) {
        // index stays -1 when there is no phrase, so a null phrase and a missing phrase both end
        // in the plain branch.
        int index;
        AnnotatedStringBuilder builder = new AnnotatedStringBuilder();
        if (highlight != null) {
            // The search starts at 0, so only the first occurrence is bolded; a negative result
            // means the phrase is absent.
            index = StringUtils.indexOf(step, highlight, 0, false, 6);
        } else {
            index = -1;
        }
        if (highlight == null || index < 0) {
            builder.append(step);
        } else {
            // Example: step "Tap Approve now" with phrase "Approve" gives index 4, so "Tap " is
            // plain, "Approve" bold, and the rest from 4 + 7 = 11, " now", plain again.
            builder.append(step.substring(0, index));
            int pushStyle = builder.pushStyle(new SpanStyleConfig(0L, 0L, FontWeight.BOLD, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531));
            // The finally block pops the bold style even if appending throws, so the builder's
            // style stack stays balanced.
            try {
                builder.append(highlight);
            } finally {
                builder.pop(pushStyle);
            }
            // The suffix starts right after the match, at index plus the phrase length.
            builder.append(step.substring(highlight.length() + index));
        }
        return builder.toAnnotatedString();
    }
}
