/*
 * Shows a payment dialog with a title and two labelled buttons. PaymentDialog opens the dialog
 * through AlertDialogHost and hands it DialogContentLambda instances that close over the title,
 * both labels and both click handlers. The private bodies hold the layout: a themed Surface, then
 * a padded column holding the title text, a spacer and a full-width row of two buttons. Button
 * text is drawn in the theme's Body14M style. The public invoke* methods give outside callers a
 * route into the private bodies, and PaymentDialogUpdateBody re-enters PaymentDialog when Compose
 * recomposes the scope.
 */
package com.norbedor.android.ui.components.views.dialog;

import com.norbedor.android.ui.theme.PaystackTheme;

import unnamed.AlertDialogHost;
import unnamed.AttachCallback;
import unnamed.BoxLayout;
import unnamed.ButtonContentScope;
import unnamed.ButtonTextLambda;
import unnamed.Buttons;
import unnamed.ColumnMeasurePolicy;
import unnamed.ComposableLambdaFactory;
import unnamed.ComposeApplier;
import unnamed.ComposeNodeCompanion;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import unnamed.ComposerSetters;
import unnamed.CompositionLocals;
import unnamed.DialogContentLambda;
import unnamed.DialogOptions;
import unnamed.DialogUpdateLambda;
import unnamed.Dispatcher2;
import unnamed.FillSizeModifier;
import unnamed.Function0;
import unnamed.ImageLoaders;
import unnamed.KeyHashSetter;
import androidx.compose.ui.Modifier;
import unnamed.NodeOps;
import unnamed.NodeSetter;
import unnamed.PaddingModifiers;
import unnamed.RowColumnLayout;
import unnamed.RowPolicy;
import unnamed.ScaffoldLayout;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.Section;
import unnamed.ShapeLocals;
import unnamed.SizeModifiers;
import unnamed.StringFormat;
import unnamed.StringFormat2;
import unnamed.TextLayout;
import unnamed.TextStyle;
import unnamed.ThemeShapes;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

public final class PaymentDialogKt {
    public static final void PaymentDialog(String title, String btnLabel1, String btnLabel2, Function0 onBtnClick1,
            Function0 onBtnClick2, Composer $composer, int $changed) {
        Composer composer = (Composer) $composer;
        // This group is closed by endRestartGroup below on both the execute and the skip path, so
        // a return between them would leave the group unbalanced.
        composer.startRestartGroup(1225157693);
        // Each parameter takes two bits: "changed" or "unchanged" unless the caller already knows.
        int $dirty;
        // The title's slot is bits 1–2 (mask 6). It is probed only when the caller left the slot
        // as zero. For example, an equal title gives 2, so $dirty = 2 | $changed.
        if (($changed & 6) == 0) {
            $dirty = (composer.changed(title) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer.changed(btnLabel1) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composer.changed(btnLabel2) ? 256 : 128;
        }
        // The click handlers are compared with changedInstance rather than changed. A new lambda
        // object therefore counts as a change even if it behaves the same way.
        if (($changed & 0xc00) == 0) {
            $dirty |= composer.changedInstance(onBtnClick1) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= composer.changedInstance(onBtnClick2) ? 16384 : 8192;
        }
        // The mask 0x2493 keeps bit 0 and the low bit of each of the five slots. With every
        // parameter reported unchanged, 2|16|128|1024|8192 = 9362 matches and the body may be
        // skipped. If the title changed, the sum is 9364, masking gives 9360, and the dialog is
        // emitted again.
        if (composer.shouldExecute(($dirty & 0x2493) != 9362, $dirty & 1)) {
            // onBtnClick1 is also the host's first argument. Its slot, bits 10–11, is shifted
            // right by 9 and masked with 0xe to land in the host's first slot. 0x1b0 sets both
            // bits of the host's second and third slots.
            AlertDialogHost.show(onBtnClick1, new DialogOptions(4),
                    ComposableLambdaFactory.composableLambda(991025236,
                            new DialogContentLambda(title, onBtnClick1, onBtnClick2, btnLabel1, btnLabel2, (byte) 0),
                            composer),
                    composer, $dirty >> 9 & 0xe | 0x1b0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        // The scope is null when nothing can trigger recomposition of this group, so there is then
        // no need to register the restart lambda.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The caller's original $changed is stored here, not $dirty, so a restart probes every
            // parameter again.
            endRestartGroup.updateScope(new DialogUpdateLambda(title, btnLabel1, btnLabel2, onBtnClick1, onBtnClick2,
                    $changed, (byte) 1));
        }
    }

    private static final Unit PaymentDialogSurfaceBody(String $title, Function0 $onBtnClick1, Function0 $onBtnClick2,
            String $btnLabel1, String $btnLabel2, Composer $composer, int $changed) {
        // The body runs unless the low slot reports exactly "unchanged" (2) and the force bit (bit
        // 0) is clear.
        boolean paramsChanged = ($changed & 3) != 2;
        int forceFlag = $changed & 1;
        Composer composer = (Composer) $composer;
        if (composer.shouldExecute(paramsChanged, forceFlag)) {
            // The Surface takes its shape from the theme's large shapes, read through the
            // LocalShapes composition local. Its inner content is a second DialogContentLambda
            // over the same five values.
            ScaffoldLayout.Surface(SizeModifiers.verticalAlign(SizeModifiers.horizontalAlign()),
                    ((ThemeShapes) composer.consume(ShapeLocals.LocalShapes)).large, 0L,
                    ComposableLambdaFactory.composableLambda(1453877359,
                            new DialogContentLambda($title, $onBtnClick1, $onBtnClick2, $btnLabel1, $btnLabel2,
                                    (byte) 1),
                            composer),
                    composer, 12607494, 108);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit PaymentDialogContentBody(String $title, Function0 $onBtnClick1, Function0 $onBtnClick2,
            String $btnLabel1, String $btnLabel2, Composer $composer, int $changed) {
        boolean paramsChanged = ($changed & 3) != 2;
        int forceFlag = $changed & 1;
        Composer composer = (Composer) $composer;
        if (composer.shouldExecute(paramsChanged, forceFlag)) {
            PaystackTheme theme = PaystackTheme.INSTANCE;
            // The theme's spacing is read once here and used again as padding on the title text,
            // so the title sits one spacing step further in than the column edge.
            float spacing = theme.getDimensions(composer, 6).getSpacing().getDouble_D9Ej5fM();
            Modifier.Companion modifier = Modifier.Companion;
            Modifier paddedModifier = PaddingModifiers.padding(modifier, spacing);
            // The column stacks its children from the top and aligns them to the start edge.
            ColumnMeasurePolicy columnMeasurePolicy = RowColumnLayout.columnMeasurePolicy(Section.top,
                    ImageLoaders.start, composer, 0);
            // The key hash, the locals and the materialised modifier are captured before the node
            // starts, because the setters below write them into the node just opened.
            int keyHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocals locals = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = PaddingModifiers.materializeModifier(composer, paddedModifier);
            ComposeNodeCompanion.COMPANION.getClass();
            ComposeApplier composeNodeFactory43 = NodeOps.constructor;
            // Column node: create it on first composition, reuse it afterwards.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory43);
            } else {
                composer.useNode();
            }
            // Every node receives its measure policy, locals, key hash, attach callback and
            // modifier in this order, and the button row repeats the same sequence.
            NodeSetter setMeasurePolicy = NodeOps.setMeasurePolicy;
            ComposerSetters.set(composer, setMeasurePolicy, columnMeasurePolicy);
            NodeSetter setLocals = NodeOps.setLocals;
            ComposerSetters.set(composer, setLocals, locals);
            Integer keyHashValue = keyHash;
            NodeSetter setCompositeKeyHash = NodeOps.setCompositeKeyHash;
            ComposerSetters.set(composer, setCompositeKeyHash, keyHashValue);
            AttachCallback applyOnAttach = NodeOps.applyOnAttach;
            ComposerSetters.applyAttach(composer, applyOnAttach);
            NodeSetter setModifier = NodeOps.setModifier;
            ComposerSetters.set(composer, setModifier, materializedModifier);
            TextLayout.text($title,
                    PaddingModifiers.padding(modifier, theme.getDimensions(composer, 6).getSpacing().getDouble_D9Ej5fM()),
                    0L, 0L, 0L, null, 0L, 0, false, 0, 0, theme.getTypography(composer, 6).getBody().getBody14R(),
                    composer, 0, 0, 131068);
            // The spacer separates the title from the button row.
            StringFormat2.spacer(theme, composer, 6, modifier, composer);
            FillSizeModifier fillWidth = SizeModifiers.fillWidth;
            // The button row uses a start/top policy with a fill-width modifier, so the two
            // buttons sit side by side from the start edge.
            RowPolicy buttonRowPolicy = BoxLayout.measurePolicy(Section.start, ImageLoaders.top, composer, 6);
            int buttonRowKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocals buttonRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier buttonRowModifier = PaddingModifiers.materializeModifier(composer, fillWidth);
            // Button row node.
            composer.startReusableNode();
            if (composer.getInserting()) {
                // The row node is built with the same node factory as the column. Only the measure
                // policy and modifier make it lay out differently.
                composer.createNode(composeNodeFactory43);
            } else {
                composer.useNode();
            }
            ComposerSetters.set(composer, setMeasurePolicy, buttonRowPolicy);
            ComposerSetters.set(composer, setLocals, buttonRowLocals);
            // This one call sets the row's key hash and applies the attach callback that the
            // column set with two separate calls.
            KeyHashSetter.setKeyHash(buttonRowKeyHash, composer, setCompositeKeyHash, composer, applyOnAttach);
            ComposerSetters.set(composer, setModifier, buttonRowModifier);
            // Each button's label is drawn by a ButtonTextLambda over its own label string, and a
            // tap invokes the matching handler.
            Buttons.button($onBtnClick1, null, false, null, null, null, null, null, null,
                    ComposableLambdaFactory.composableLambda(-627684360, new ButtonTextLambda($btnLabel1, (byte) 0),
                            composer),
                    composer, 805306368, 510);
            Buttons.button($onBtnClick2, null, false, null, null, null, null, null, null,
                    ComposableLambdaFactory.composableLambda(-21875935, new ButtonTextLambda($btnLabel2, (byte) 1),
                            composer),
                    composer, 805306368, 510);
            // The first endNode closes the button row and the second closes the column. They must
            // follow the start order in reverse, or later emissions attach to the wrong parent.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit PaymentDialogCaptionBody(String $text, ButtonContentScope $this$PaymentDialogCaption,
            Composer $composer, int $changed) {
        // The mask 0x11 checks the force bit and bit 4. The body is skipped only when bit 4 is set
        // and bit 0 is clear (value 16).
        boolean paramsChanged = ($changed & 0x11) != 16;
        int forceFlag = $changed & 1;
        Composer composer = (Composer) $composer;
        if (composer.shouldExecute(paramsChanged, forceFlag)) {
            PaystackTheme theme = PaystackTheme.INSTANCE;
            TextStyle textStyle = theme.getTypography(composer, 6).getBody().getBody14M();
            TextLayout.text($text, null, StringFormat.textColor(theme, composer, 6), 0L, 0L, null, 0L, 0, false, 0,
                    0, textStyle, composer, 0, 0, 131066);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same as PaymentDialogCaptionBody: the text is drawn in Body14M using the theme's text
     * colour.
     */
    private static final Unit PaymentDialogHintBody(String $text, ButtonContentScope $this$PaymentDialogHint,
            Composer $composer, int $changed) {
        boolean paramsChanged = ($changed & 0x11) != 16;
        int forceFlag = $changed & 1;
        Composer composer = (Composer) $composer;
        if (composer.shouldExecute(paramsChanged, forceFlag)) {
            PaystackTheme theme = PaystackTheme.INSTANCE;
            TextStyle textStyle = theme.getTypography(composer, 6).getBody().getBody14M();
            TextLayout.text($text, null, StringFormat.textColor(theme, composer, 6), 0L, 0L, null, 0L, 0, false, 0,
                    0, textStyle, composer, 0, 0, 131066);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit PaymentDialogUpdateBody(String $title, String $btnLabel1, String $btnLabel2,
            Function0 $onBtnClick1, Function0 $onBtnClick2, int $changed, Composer $composer, int $changed$1) {
        // Bit 0 is OR'd in before the flags are passed on, which forces PaymentDialog to run its
        // body on restart instead of skipping.
        PaymentDialog($title, $btnLabel1, $btnLabel2, $onBtnClick1, $onBtnClick2, $composer,
                Dispatcher2.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * These public bridges forward their arguments, unchanged and in the same order, to the
     * matching private bodies.
     */
    public static Unit invokeSurfaceBody(String title, Function0 onBtnClick1, Function0 onBtnClick2, String btnLabel1,
            String btnLabel2, Composer composer, int changed) {
        return PaymentDialogSurfaceBody(title, onBtnClick1, onBtnClick2, btnLabel1, btnLabel2, composer, changed);
    }

    public static Unit invokeUpdateBody(String title, String btnLabel1, String btnLabel2, Function0 onBtnClick1,
            Function0 onBtnClick2, int changed, Composer composer, int changed1) {
        return PaymentDialogUpdateBody(title, btnLabel1, btnLabel2, onBtnClick1, onBtnClick2, changed, composer,
                changed1);
    }

    public static Unit invokeHintBody(String text, ButtonContentScope scope, Composer composer, int changed) {
        return PaymentDialogHintBody(text, scope, composer, changed);
    }

    public static Unit invokeCaptionBody(String text, ButtonContentScope scope, Composer composer, int changed) {
        return PaymentDialogCaptionBody(text, scope, composer, changed);
    }

    public static Unit invokeContentBody(String title, Function0 onBtnClick1, Function0 onBtnClick2, String btnLabel1,
            String btnLabel2, Composer composer, int changed) {
        return PaymentDialogContentBody(title, onBtnClick1, onBtnClick2, btnLabel1, btnLabel2, composer, changed);
    }
}
