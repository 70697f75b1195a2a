/*
 * Draws the awaiting-payment view for a Zap session as one column. The title, QR, instructions,
 * countdown, optional open-app button and footer are stacked in order. The display audience is
 * read from a composition local each time, and it alone decides the copy and whether the QR and
 * button groups are emitted. Remaining seconds become a millisecond countdown whose colour turns
 * to warning near expiry. Tapping the button hands the session's payment URL to the system through
 * a VIEW intent. The preview functions supply fixed sample details and a chosen audience, and
 * every composable registers a restart lambda that re-invokes it with the same arguments.
 */
package com.norbedor.android.ui.paymentchannels.zap.awaitingpayment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norbedor.android.core.DisplayAudience;
import com.norbedor.android.ui.R;
import com.norbedor.android.ui.components.PaystackPreviewScaffoldKt;
import com.norbedor.android.ui.components.QrImageKt;
import com.norbedor.android.ui.components.buttons.PrimaryButtonKt;
import com.norbedor.android.ui.components.views.text.CountdownTextKt;
import com.norbedor.android.ui.displayaudience.AudienceGatedElement;
import com.norbedor.android.ui.displayaudience.DisplayAudienceRulesKt;
import com.norbedor.android.ui.models.ZapDetails;
import com.norbedor.android.ui.paymentchannels.transfer.components.ChangePaymentMethodFooterKt;
import com.norbedor.android.ui.theme.PaystackTheme;

import unnamed.Alignments;
import unnamed.ArrangementCompanion;
import androidx.compose.runtime.RecomposeScopeImplKt;
import unnamed.ClickCallback;
import unnamed.ColumnMeasurePolicy;
import unnamed.ComposableLambdaFactory;
import androidx.compose.runtime.Composer;
import unnamed.ComposeNodeCompanion;
import unnamed.ComposeScaffold;
import androidx.compose.ui.Modifier;
import unnamed.ComposeValueHolder;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import unnamed.ComposerSetters;
import unnamed.CompositionLocals;
import unnamed.ContentColorDefaults;
import unnamed.FileNameUtils;
import unnamed.FillModifier;
import unnamed.HorizontalAlignment;
import unnamed.IntTaggedInvoker;
import unnamed.LocalValueMap;
import unnamed.LongHelper;
import androidx.compose.ui.Modifier;
import unnamed.NoArgTaggedInvoker;
import unnamed.NodeFactory;
import unnamed.PaddingModifiers;
import unnamed.PairTaggedInvoker;
import unnamed.RowColumnLayout;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.SizeModifiers;
import unnamed.TextAlignment;
import unnamed.TextLayout;
import unnamed.TextStyle;
import kotlin.Unit;

/**
 * Renders a Zap payment surface: title, QR code, instructions, countdown timer, "Open Zap App"
 * button, and a change-payment-method footer link.
 *
 * The display audience drives the title and instruction copy and whether the QR code and the
 * open-app button are shown.
 */
public final class ZapQrUiKt {
    /**
     * Multiplier that turns the remaining-seconds argument into the milliseconds CountdownText
     * expects.
     */
    private static final long MillisPerSecond = 1000L;
    /**
     * At or below this many remaining seconds the countdown uses the warning colour; exactly 60
     * already counts as urgent.
     */
    private static final int UrgentThresholdSeconds = 60;

    /**
     * i is the remaining seconds. i2 holds changed-flags for the five parameters in 3-bit slots at
     * bits 1, 4, 7, 10 and 13. In i3, bit 16 marks modifier as omitted.
     */
    public static final void ZapQrUi(final ZapDetails details, final String amount, final int i, final ClickCallback onChangePaymentMethod, Modifier modifier, Composer composer, final int i2, final int i3) {
        Modifier composeTheme2;
        int i4;
        Composer startRestartGroup = (Composer) composer;
        startRestartGroup.startRestartGroup(-1676849293);
        int i5 = i2;
        if ((i5 & 6) == 0) {
            i4 = i5 | (startRestartGroup.changed(details) ? 4 : 2);
        } else {
            i4 = i5;
        }
        // Each slot is compared only when the caller left it 0. A result of the higher value (32,
        // 256, 2048, 16384) means changed, the lower one means unchanged.
        if ((i5 & 48) == 0) {
            i4 |= startRestartGroup.changed(amount) ? 32 : 16;
        }
        if ((i5 & 384) == 0) {
            i4 |= startRestartGroup.changed(i) ? 256 : 128;
        }
        if ((i5 & 3072) == 0) {
            i4 |= startRestartGroup.changedInstance(onChangePaymentMethod) ? 2048 : 1024;
        }
        if ((i3 & 16) != 0) {
            i4 |= 24576;
        } else if ((i5 & 24576) == 0) {
            i4 |= startRestartGroup.changed(modifier) ? 16384 : 8192;
        }
        // 9363 selects bit 0 plus the low bit pair of each of the five slots. 9362 is every slot
        // reading "unchanged" (2+16+128+1024+8192), which is the only pattern that allows a skip.
        if (startRestartGroup.shouldExecute(i4 & 1, (i4 & 9363) != 9362)) {
            Modifier.Companion companion = Modifier.Companion;
            composeTheme2 = (i3 & 16) != 0 ? companion : modifier;
            // The context is only used by the open-app click, which needs it to start an activity.
            Context context = (Context) startRestartGroup.consume(CompositionLocals.localContext);
            // The audience comes from the composition local, so callers and previews choose the
            // copy by providing it.
            DisplayAudience displayAudience = (DisplayAudience) startRestartGroup.consume(DisplayAudienceRulesKt.getLocalDisplayAudience());
            // Column layout node holding all of the content below.
            HorizontalAlignment horizontalAlignment = Alignments.horizontal;
            ColumnMeasurePolicy measurePolicy = RowColumnLayout.columnMeasurePolicy(ArrangementCompanion.columnArrangement, horizontalAlignment, startRestartGroup, 48);
            // The compound key hash is stored on the node below so the layout node can be matched
            // to this composition position.
            int hashCode = Long.hashCode(startRestartGroup.compoundKeyHash);
            LocalValueMap localValues = startRestartGroup.currentCompositionLocalMap();
            Modifier materializedModifier = PaddingModifiers.materializeModifier(startRestartGroup, composeTheme2);
            NodeFactory nodeFactory = ComposeNodeCompanion.constructor;
            startRestartGroup.startReusableNode();
            // A new layout node is created on first insertion; on later passes the existing node
            // is reused and only its properties are reset.
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(nodeFactory);
            } else {
                startRestartGroup.useNode();
            }
            ComposerSetters.set(startRestartGroup, ComposeNodeCompanion.setMeasurePolicy, measurePolicy);
            ComposerSetters.set(startRestartGroup, ComposeNodeCompanion.setLocalValues, localValues);
            Integer keyHash = hashCode;
            ComposerSetters.set(startRestartGroup, ComposeNodeCompanion.setCompositeKeyHash, keyHash);
            ComposerSetters.update(startRestartGroup, ComposeNodeCompanion.nodeUpdate);
            ComposerSetters.set(startRestartGroup, ComposeNodeCompanion.setModifier, materializedModifier);
            // The title resource depends on the audience, and the amount string is substituted
            // into it as the single format argument.
            String string = LongHelper.formatString(DisplayAudienceRulesKt.getZapTitleRes(displayAudience), new Object[]{amount}, startRestartGroup);
            PaystackTheme paystackTheme = PaystackTheme.INSTANCE;
            TextStyle heading3 = paystackTheme.getTypography(startRestartGroup, 6).getHeading().getHeading3();
            long titleColor = ContentColorDefaults.textColor(paystackTheme, startRestartGroup, 6);
            FillModifier textModifier = SizeModifiers.textModifier;
            TextLayout.text(string, textModifier, titleColor, 0L, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, heading3, startRestartGroup, 48, 0, 130040);
            ContentColorDefaults.addSpacing(paystackTheme, startRestartGroup, 6, companion, startRestartGroup);
            // The QR image and the spacer after it are gated together. When hidden, an empty
            // replaceable group is still emitted so both branches keep the group structure in
            // place.
            if (DisplayAudienceRulesKt.shows(displayAudience, AudienceGatedElement.ZAP_QR_CODE)) {
                startRestartGroup.startReplaceableGroup(-513902121);
                QrImageKt.QrImage__jt2gSs(details.getQrImage(), LongHelper.getString(startRestartGroup, R.string.pstk_zap_qr_content_description), null, 0.0f, startRestartGroup, 0, 12);
                FileNameUtils.addSpacing(paystackTheme, startRestartGroup, 6, companion, startRestartGroup);
                startRestartGroup.endReplaceableGroup(false);
            } else {
                startRestartGroup.startReplaceableGroup(-513654183);
                startRestartGroup.endReplaceableGroup(false);
            }
            // The instruction copy is chosen by audience, like the title.
            String instruction = LongHelper.getString(startRestartGroup, DisplayAudienceRulesKt.getZapInstructionRes(displayAudience));
            TextStyle body14R = paystackTheme.getTypography(startRestartGroup, 6).getBody().getBody14R();
            TextLayout.text(instruction, textModifier, paystackTheme.getColors(startRestartGroup, 6).getPrimaryColors().getNavy03_0d7_KjU(), 0L, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, body14R, startRestartGroup, 48, 0, 130040);
            FileNameUtils.addSpacing(paystackTheme, startRestartGroup, 6, companion, startRestartGroup);
            // Negative seconds are clamped to zero before scaling. For example, 42 gives 42000 ms,
            // while -5 gives 0 so the countdown never starts below zero.
            long millis = MillisPerSecond * (i >= 0 ? i : 0);
            String expiresIn = LongHelper.getString(startRestartGroup, R.string.pstk_zap_expires_in);
            long countdownColor;
            // Both colour branches use separate replaceable groups because each reads theme
            // colours through the composer.
            if (i <= UrgentThresholdSeconds) {
                startRestartGroup.startReplaceableGroup(-513030804);
                countdownColor = paystackTheme.getColors(startRestartGroup, 6).getFeedbackColors().getWarning02_0d7_KjU();
                startRestartGroup.endReplaceableGroup(false);
            } else {
                startRestartGroup.startReplaceableGroup(-512948406);
                countdownColor = paystackTheme.getColors(startRestartGroup, 6).getSecondaryColors().getStackGreen_0d7_KjU();
                startRestartGroup.endReplaceableGroup(false);
            }
            CountdownTextKt.CountdownText_eaDK9VM(millis, expiresIn, countdownColor, paystackTheme.getColors(startRestartGroup, 6).getPrimaryColors().getNavy03_0d7_KjU(), startRestartGroup, 0, 0);
            ContentColorDefaults.addSpacing(paystackTheme, startRestartGroup, 6, companion, startRestartGroup);
            if (DisplayAudienceRulesKt.shows(displayAudience, AudienceGatedElement.ZAP_OPEN_APP_BUTTON)) {
                startRestartGroup.startReplaceableGroup(-512638623);
                String string2 = LongHelper.getString(startRestartGroup, R.string.pstk_zap_open_app);
                // (i4 & 14) == 4 is true only when the details slot was flagged as changed.
                // Together with an identity change of the context, this decides whether the stored
                // click object is rebuilt.
                boolean changed = startRestartGroup.changedInstance(context) | ((i4 & 14) == 4);
                Object rememberedValue = startRestartGroup.rememberedValue();
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    // The stored click object captures this context and these details.
                    // openZapAppClicked is the entry that opens the details' payment URL with that
                    // context.
                    rememberedValue = new PairTaggedInvoker(context, details, (byte) 28);
                    startRestartGroup.updateRememberedValue(rememberedValue);
                }
                PrimaryButtonKt.PrimaryButton(string2, (ClickCallback) rememberedValue, null, true, false, startRestartGroup, 3072, 0x14);
                // The fixed spacer under the button exists only when the button is shown.
                ComposeScaffold.layout(startRestartGroup, SizeModifiers.withSize(companion, paystackTheme.getDimensions(startRestartGroup, 6).getSpacing().getSingle_D9Ej5fM()));
                startRestartGroup.endReplaceableGroup(false);
            } else {
                startRestartGroup.startReplaceableGroup(-512338791);
                startRestartGroup.endReplaceableGroup(false);
            }
            // The footer is always drawn. (i4 >> 9) & 14 moves the callback's flags from bits
            // 10-12 down to the first slot, where the footer takes the callback.
            ChangePaymentMethodFooterKt.ChangePaymentMethodFooter(onChangePaymentMethod, null, startRestartGroup, (i4 >> 9) & 14, 2);
            startRestartGroup.endReplaceableGroup(true);
        } else {
            startRestartGroup.skipToGroupEnd();
            // On a skip the raw modifier argument is kept, so the restart lambda passes back
            // exactly what it received.
            composeTheme2 = modifier;
        }
        ScopeUpdateScope tv = startRestartGroup.endRestartGroup();
        if (tv != null) {
            Modifier composeTheme3 = composeTheme2;
            // The restart block re-invokes ZapQrUi through restartZapQrUi with every original
            // argument and mask.
            tv.block = (given0, given1) -> restartZapQrUi(details, amount, i, onChangePaymentMethod, composeTheme3, i2, i3, (Composer) given0, (Integer) given1);
        }
    }

    /**
     * Opens the payment URL held in the details; the open-app button's click leads here.
     */
    private static final Unit ZapQrUi$lambda$0$0$0(Context context, ZapDetails zapDetails) {
        openZapCheckout(context, zapDetails.getPaymentUrl());
        return Unit.INSTANCE;
    }

    private static final Unit ZapQrUi$lambda$1(ZapDetails details, String amount, int i, ClickCallback onChangePaymentMethod, Modifier modifier, int i1, int i2, Composer composeComposer, int i3) {
        // OR-ing 1 into the stored changed-flags forces the restarted call to run its body.
        ZapQrUi(details, amount, i, onChangePaymentMethod, modifier, composeComposer, RecomposeScopeImplKt.updateChangedFlags(i1 | 1), i2);
        return Unit.INSTANCE;
    }

    private static final void ZapQrUiCustomerFacingPreview(Composer composeComposer, final int i) {
        Composer startRestartGroup = (Composer) composeComposer;
        startRestartGroup.startRestartGroup(714998803);
        // Both audience previews pass default mask 2, so the remaining seconds fall back to the
        // default in ZapQrUiPreviewContent.
        if (startRestartGroup.shouldExecute(i & 1, i != 0)) {
            ZapQrUiPreviewContent(DisplayAudience.CUSTOMER_FACING, 0, startRestartGroup, 6, 2);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope tv = startRestartGroup.endRestartGroup();
        if (tv != null) {
            tv.updateScope(new IntTaggedInvoker(i, (byte) 6));
        }
    }

    private static final Unit ZapQrUiCustomerFacingPreview$lambda$0(int i, Composer composeComposer, int i2) {
        ZapQrUiCustomerFacingPreview(composeComposer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    private static final void ZapQrUiMerchantFacingPreview(Composer composeComposer, final int i) {
        Composer startRestartGroup = (Composer) composeComposer;
        startRestartGroup.startRestartGroup(1751183849);
        if (startRestartGroup.shouldExecute(i & 1, i != 0)) {
            ZapQrUiPreviewContent(DisplayAudience.MERCHANT_FACING, 0, startRestartGroup, 6, 2);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope tv = startRestartGroup.endRestartGroup();
        if (tv != null) {
            tv.updateScope(new IntTaggedInvoker(i, (byte) 9));
        }
    }

    private static final Unit ZapQrUiMerchantFacingPreview$lambda$0(int i, Composer composeComposer, int i2) {
        ZapQrUiMerchantFacingPreview(composeComposer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Provides the given audience to the composition local that ZapQrUi reads, then composes the
     * preview scaffold with i as the remaining seconds.
     */
    private static final void ZapQrUiPreviewContent(final DisplayAudience displayAudience, int i, Composer composeComposer, final int i2, final int i3) {
        int i5;
        Composer startRestartGroup = (Composer) composeComposer;
        startRestartGroup.startRestartGroup(1966849369);
        if ((i2 & 6) == 0) {
            // The audience is compared by its ordinal, an int, not by the enum instance.
            i5 = (startRestartGroup.changed(displayAudience.ordinal()) ? 4 : 2) | i2;
        } else {
            i5 = i2;
        }
        // Bit 2 of i3 marks i as omitted; its slot is set to 48 and no comparison is made.
        if ((i3 & 2) != 0) {
            i5 |= 48;
        } else if ((i2 & 48) == 0) {
            i5 |= startRestartGroup.changed(i) ? 32 : 16;
        }
        if (startRestartGroup.shouldExecute(i5 & 1, (i5 & 19) != 18)) {
            if ((i3 & 2) != 0) {
                // The default of 254 seconds is above the 60-second threshold, so default previews
                // show the green countdown and a 254000 ms timer.
                i = 254;
            }
            // The lambda built here carries i into the provided scope, so ZapQrUi composes with
            // the audience just provided.
            ComposeValueHolder.provide(DisplayAudienceRulesKt.getLocalDisplayAudience().provides(displayAudience), ComposableLambdaFactory.composableLambda(1693589657, new IntTaggedInvoker(i, (byte) 8), startRestartGroup), startRestartGroup, 56);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope tv = startRestartGroup.endRestartGroup();
        if (tv != null) {
            int i6 = i;
            tv.block = (given0, given1) -> restartZapQrUiPreviewContent(displayAudience, i6, i2, i3, (Composer) given0, (Integer) given1);
        }
    }

    /**
     * Wraps the preview in PaystackPreviewScaffold and passes i on through another composable
     * lambda.
     */
    private static final Unit ZapQrUiPreviewContent$lambda$0(int i, Composer composeComposer, int i2) {
        boolean z = (i2 & 3) != 2;
        int i3 = i2 & 1;
        Composer composerImpl = (Composer) composeComposer;
        if (composerImpl.shouldExecute(z, i3)) {
            PaystackPreviewScaffoldKt.PaystackPreviewScaffold_942rkJo(null, false, 16.0f, ComposableLambdaFactory.composableLambda(485679625, new IntTaggedInvoker(i, (byte) 7), composerImpl), composerImpl, 3456, 3);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit ZapQrUiPreviewContent$lambda$0$0(int i, Composer composeComposer, int i2) {
        boolean z = (i2 & 3) != 2;
        int i3 = i2 & 1;
        Composer composerImpl = (Composer) composeComposer;
        if (composerImpl.shouldExecute(z, i3)) {
            // Fixed sample details and amount, so the preview renders without a live session.
            ZapDetails zapDetails = new ZapDetails("https://checkout.example/pay/abc123", "https://checkout.example/qr/abc123.png", "zap");
            Object rememberedValue = composerImpl.rememberedValue();
            // This click object has no key, so it is created once and reused on every
            // recomposition.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new NoArgTaggedInvoker((byte) 15);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            // Flags 3120 set both bits of the amount (48) and callback (3072) slots, so ZapQrUi
            // skips comparing them. Default mask 16 makes the modifier fall back to
            // Modifier.Companion.
            ZapQrUi(zapDetails, "NGN 5,000.00", i, (ClickCallback) rememberedValue, null, composerImpl, 3120, 16);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * No-op change-payment-method action for the preview.
     */
    private static final Unit ZapQrUiPreviewContent$lambda$0$0$0$0() {
        return Unit.INSTANCE;
    }

    private static final Unit ZapQrUiPreviewContent$lambda$1(DisplayAudience displayAudience, int i, int i1, int i2, Composer composeComposer, int i3) {
        ZapQrUiPreviewContent(displayAudience, i, composeComposer, RecomposeScopeImplKt.updateChangedFlags(i1 | 1), i2);
        return Unit.INSTANCE;
    }

    private static final void ZapQrUiUrgentCountdownPreview(Composer composeComposer, final int i) {
        Composer startRestartGroup = (Composer) composeComposer;
        startRestartGroup.startRestartGroup(367861403);
        if (startRestartGroup.shouldExecute(i & 1, i != 0)) {
            // 42 seconds is at or below the 60-second threshold, so this preview shows the warning
            // colour with a 42000 ms countdown. Mask 0 means both arguments are used as given.
            ZapQrUiPreviewContent(DisplayAudience.MERCHANT_FACING, 42, startRestartGroup, 54, 0);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope tv = startRestartGroup.endRestartGroup();
        if (tv != null) {
            tv.updateScope(new IntTaggedInvoker(i, (byte) 10));
        }
    }

    private static final Unit ZapQrUiUrgentCountdownPreview$lambda$0(int i, Composer composeComposer, int i2) {
        ZapQrUiUrgentCountdownPreview(composeComposer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * The public methods below are the only entry points to the private lambdas; each forwards its
     * arguments unchanged.
     */
    public static Unit restartCustomerFacingPreview(int i, Composer composeComposer, int i2) {
        return ZapQrUiCustomerFacingPreview$lambda$0(i, composeComposer, i2);
    }

    public static Unit previewZapQrUiContent(int i, Composer composeComposer, int i2) {
        return ZapQrUiPreviewContent$lambda$0$0(i, composeComposer, i2);
    }

    public static Unit previewScaffoldContent(int i, Composer composeComposer, int i2) {
        return ZapQrUiPreviewContent$lambda$0(i, composeComposer, i2);
    }

    public static Unit ignoreChangePaymentMethod() {
        return ZapQrUiPreviewContent$lambda$0$0$0$0();
    }

    public static Unit restartUrgentCountdownPreview(int i, Composer composeComposer, int i2) {
        return ZapQrUiUrgentCountdownPreview$lambda$0(i, composeComposer, i2);
    }

    public static Unit restartZapQrUi(ZapDetails details, String amount, int i, ClickCallback onChangePaymentMethod, Modifier modifier, int i1, int i2, Composer composeComposer, int i3) {
        return ZapQrUi$lambda$1(details, amount, i, onChangePaymentMethod, modifier, i1, i2, composeComposer, i3);
    }

    public static Unit restartZapQrUiPreviewContent(DisplayAudience displayAudience, int i, int i1, int i2, Composer composeComposer, int i3) {
        return ZapQrUiPreviewContent$lambda$1(displayAudience, i, i1, i2, composeComposer, i3);
    }

    /**
     * Entry for the open-app click: opens the details' payment URL using the given context.
     */
    public static Unit openZapAppClicked(Context context, ZapDetails zapDetails) {
        return ZapQrUi$lambda$0$0$0(context, zapDetails);
    }

    public static Unit restartMerchantFacingPreview(int i, Composer composeComposer, int i2) {
        return ZapQrUiMerchantFacingPreview$lambda$0(i, composeComposer, i2);
    }

    /**
     * Uri.parse does not validate its input, so a malformed URL reaches startActivity. Any
     * exception from it, including having no handler for the URL, is swallowed by the catch.
     */
    private static final void openZapCheckout(Context context, String str) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        } catch (Throwable th) {
            // Failures to open the URL are ignored.
        }
    }
}
