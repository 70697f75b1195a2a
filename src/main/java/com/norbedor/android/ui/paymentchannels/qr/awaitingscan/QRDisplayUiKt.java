/*
 * Renders a QR payment screen with Compose. QRDisplayUi keeps a saveable boolean for whether the
 * scan-to-pay app picker is open and animates between that picker and QRPaymentDetails; the picker
 * can only appear when the QR details carry a reference. QRPaymentDetails builds a scrolling
 * column with a logo, an instruction, the amount, action buttons and a change-method footer. The
 * QR image, the copyable reference row and the apps button depend on the reference and on the
 * display audience supplied as a composition local, and QRWarningBanner appears only for a
 * non-null message. The composables that open restart groups record which arguments changed in bit
 * slots, skip when nothing changed, and register a restart that calls back in with bit 0 forced.
 * Previews wrap QRDisplayUi in an audience provider, the theme, a surface and a padded column with
 * sample data, and the public static helpers at the end forward to the private bodies.
 */
package com.norbedor.android.ui.paymentchannels.qr.awaitingscan;

import com.norbedor.android.core.DisplayAudience;
import com.norbedor.android.ui.R;
import com.norbedor.android.ui.components.CopyButtonKt;
import com.norbedor.android.ui.components.QrImageKt;
import com.norbedor.android.ui.components.buttons.PrimaryButtonKt;
import com.norbedor.android.ui.components.buttons.SecondaryButtonKt;
import com.norbedor.android.ui.displayaudience.AudienceGatedElement;
import com.norbedor.android.ui.displayaudience.DisplayAudienceRulesKt;
import com.norbedor.android.ui.models.QRDetails;
import com.norbedor.android.ui.paymentchannels.qr.QRVariant;
import com.norbedor.android.ui.paymentchannels.transfer.components.ChangePaymentMethodFooterKt;
import com.norbedor.android.ui.theme.PaystackTheme;
import com.norbedor.android.ui.theme.ThemeKt;

import java.util.Map;

import unnamed.PreviewRecomposer;
import unnamed.AnimationConfig;
import unnamed.PreviewLambda;
import unnamed.MapDefaults;
import unnamed.SaveableStateSupport;
import unnamed.AnimationConverter;
import unnamed.ViewPropertySetter;
import unnamed.IndexOffsetMapper;
import unnamed.VisibilityLambda;
import unnamed.ClockOffset;
import unnamed.SurfaceColors;
import unnamed.TextColorConfig;
import unnamed.ClickCallback;
import kotlin.jvm.functions.Function0;
import unnamed.ComposeNodeFactories;
import unnamed.LayoutDirection;
import unnamed.ClickAction;
import unnamed.Callback2;
import unnamed.ColorConstant;
import unnamed.LongHelper;
import unnamed.DisplayUiRecomposer;
import unnamed.IntPair;
import unnamed.AnimationFactory;
import unnamed.ComposeScaffold;
import unnamed.ContentColorDefaults;
import unnamed.ComposableLambdaFactory;
import unnamed.ModifierFactory;
import unnamed.OffsetAxis;
import unnamed.TextStyle;
import androidx.compose.runtime.RecomposeScopeImplKt;
import unnamed.Dispatcher3;
import unnamed.AnimationFunction;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import unnamed.EasingDefaults;
import unnamed.TransitionCallback;
import unnamed.ColorDefaults;
import unnamed.ScaffoldLayout;
import unnamed.Painter;
import androidx.compose.runtime.Composer;
import unnamed.PaddingModifiers;
import unnamed.ColorTokens;
import unnamed.OffsetAnimationHolder;
import unnamed.TextLayout;
import unnamed.BackgroundColor;
import unnamed.FieldDescriptors;
import unnamed.WarningBannerRecomposer;
import unnamed.ComposerSetters;
import unnamed.ScaffoldDefaults;
import java.lang.Object;
import unnamed.AnimationSpecHolder;
import unnamed.VerticalAlignment;
import unnamed.CompositionLocals;
import unnamed.SlideOffsetSpec;
import unnamed.ObservableState;
import androidx.compose.runtime.Composer;
import unnamed.RowColumnLayout;
import unnamed.ComposeApplier;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.BoxLayout;
import unnamed.TransitionContentScope;
import unnamed.MeasurePolicy;
import unnamed.LayoutState;
import unnamed.SlideAlphaSpec;
import androidx.compose.ui.Modifier;
import unnamed.NodeAccess;
import unnamed.OffsetHolder;
import unnamed.ListUtils;
import unnamed.ArrangementCompanion;
import unnamed.Function4;
import unnamed.WarningTextLambda;
import unnamed.FileNameUtils;
import androidx.compose.ui.Modifier;
import unnamed.PreviewContentLambda;

public final class QRDisplayUiKt {
    /**
     * Preview host: runs the preview layers with the given audience provided to the
     * display-audience composition local. Bit 2 of defaults (value 4) means the audience argument
     * was omitted. The customer-facing, banner and SnapScan previews pass 4 with a null audience,
     * so it resolves to CUSTOMER_FACING. The merchant preview passes defaults 0 with
     * MERCHANT_FACING.
     */
    private static final void QRDisplayPreviewScaffold(QRVariant variant, String subtitle, DisplayAudience audience,
            Composer composer, int changed, int defaults) {
        Composer composerImpl = (Composer) composer;
        // startRestartGroup must pair with the endRestartGroup near the end of the method on every
        // path, whether the body runs or skips. The literal key lets the runtime match this group
        // across passes.
        composerImpl.startRestartGroup(-135833227);
        // Bit flags recording which parameters changed since the last composition.
        int dirty;
        // Parameter slots sit three bits apart starting at bit 1, so variant uses mask 6. If the
        // caller left the slot empty, the enum ordinal is compared with the remembered one and 4
        // (changed) or 2 (same) is written. A caller that already knows the answer, like a preview
        // passing 54, fills these bits and the compare is skipped.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(variant.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(subtitle) ? 32 : 16;
        }
        // When the audience is defaulted, its slot (0x180) is marked with both bits, so the null
        // placeholder is never compared. An explicit null audience is compared as ordinal -1.
        int audienceDefault = defaults & 4;
        if (audienceDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(audience == null ? -1 : audience.ordinal()) ? 256 : 128;
        }
        // The mask 0x93 keeps bit 0 (force) and the low "same" bit of the three slots. 146 (0x92)
        // is the pattern where all three are unchanged and nothing is forced, and it is the only
        // value that lets the body skip. Example: dirty 0x94 (variant changed) masks to 0x90, so
        // the body runs.
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // The default is resolved only inside the executing branch, so a skipped pass keeps
            // the argument as passed. The restart below still receives the original defaults and
            // resolves it again.
            if (audienceDefault != 0) {
                audience = DisplayAudience.CUSTOMER_FACING;
            }
            AnimationFactory.provideLocal(DisplayAudienceRulesKt.getLocalDisplayAudience().provides(audience),
                    ComposableLambdaFactory.rememberLambda(-1762706251,
                    new PreviewContentLambda(variant, subtitle, (byte) 1), composerImpl), composerImpl, 56);
        } else {
            composerImpl.skipToGroupEnd();
        }
        DisplayAudience finalAudience = audience;
        // endRestartGroup returns null when there is no scope to restart. In that case no restart
        // lambda is registered.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PreviewRecomposer(variant, subtitle, finalAudience, changed, defaults, (byte) 9));
        }
    }

    /**
     * Theme layer of the preview: calls the app theme with false as its first argument around the
     * nested surface content. (changed & 3) == 2 means this lambda's inputs are unchanged, so the
     * body may skip.
     */
    private static final Unit QRDisplayPreviewScaffold$lambda$0(QRVariant variant, String subtitle, Composer composer,
            int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int forceBit = changed & 1;
        Composer composerImpl = (Composer) composer;
        if (composerImpl.shouldExecute(shouldRun, forceBit)) {
            ThemeKt.PaystackTheme(false, ComposableLambdaFactory.rememberLambda(-1765807912,
                    new PreviewContentLambda(variant, subtitle, (byte) 2), composerImpl), composerImpl, 48, 1);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Surface layer: fills with the theme's background surface color and hosts the padded column
     * content.
     */
    private static final Unit QRDisplayPreviewScaffold$lambda$0$0(QRVariant variant, String subtitle,
            Composer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int forceBit = changed & 1;
        Composer composerImpl = (Composer) composer;
        if (composerImpl.shouldExecute(shouldRun, forceBit)) {
            ScaffoldLayout.surface(null, null, SurfaceColors.BACKGROUND, ComposableLambdaFactory.rememberLambda(1782643507,
                    new PreviewContentLambda(variant, subtitle, (byte) 0), composerImpl), composerImpl, 12583296, 123);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Innermost preview layer: builds a full-size column padded by the theme's double spacing and
     * places QRDisplayUi in it with sample details and amount.
     */
    private static final Unit QRDisplayPreviewScaffold$lambda$0$0$0(QRVariant variant, String subtitle,
            Composer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int forceBit = changed & 1;
        Composer composerImpl = (Composer) composer;
        if (composerImpl.shouldExecute(shouldRun, forceBit)) {
            Modifier columnModifier = PaddingModifiers.padding(ModifierFactory.FILL_MAX_SIZE,
                    PaystackTheme.INSTANCE.getDimensions(composerImpl, 6).getSpacing().getDouble_D9Ej5fM());
            LayoutState columnPolicy = RowColumnLayout.columnMeasurePolicy(ListUtils.VERTICAL_TOP,
                    ArrangementCompanion.START, composerImpl, 0);
            // The compound key hash, the current composition locals and the materialized modifier
            // are gathered before the node opens and are then written into it by the setters.
            // endNode at the end of this branch closes the node.
            int keyHash = Long.hashCode(composerImpl.getCompoundKeyHash());
            CompositionLocals locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = PaddingModifiers.materializeModifier(composerImpl, columnModifier);
            ComposeApplier constructor = ComposeNodeFactories.CONSTRUCTOR;
            composerImpl.startReusableNode();
            // getInserting is true on the first composition at this position, so a new layout node
            // is created. On later passes the existing node is reused and only the setters update
            // it.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposerSetters.set(composerImpl, ComposeNodeFactories.SET_MEASURE_POLICY, columnPolicy);
            ComposerSetters.set(composerImpl, ComposeNodeFactories.SET_COMPOSITION_LOCALS, locals);
            Integer keyHashValue = keyHash;
            ComposerSetters.set(composerImpl, ComposeNodeFactories.SET_COMPOSITE_KEY_HASH, keyHashValue);
            ComposerSetters.initNode(composerImpl, ComposeNodeFactories.NODE_INITIALIZER);
            ComposerSetters.set(composerImpl, ComposeNodeFactories.SET_MODIFIER, materialized);
            // The sample reference is set only when the variant supports app deeplinks. Otherwise
            // it is null, and QRPaymentDetails then uses the variant's own instruction, shows the
            // QR image, shows no apps button, and QRDisplayUi never switches to the app picker.
            String deeplinkReference = variant.getSupportsAppDeeplinks() ? "1490884538" : null;
            QRDetails details = new QRDetails("https://example.com/qr.png", deeplinkReference, "api_mpass_olti_qr_1");
            // On first pass rememberedValue returns the empty sentinel, so the callback is created
            // and stored. Later passes reuse it, which lets QRDisplayUi's changedInstance checks
            // report both callbacks as unchanged.
            Object completedAction = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (completedAction == empty) {
                completedAction = new ClickAction((byte) 19);
                composerImpl.updateRememberedValue(completedAction);
            }
            ClickCallback onCompletedPayment = (ClickCallback) completedAction;
            Object changeMethodAction = composerImpl.rememberedValue();
            if (changeMethodAction == empty) {
                changeMethodAction = new ClickAction((byte) 20);
                composerImpl.updateRememberedValue(changeMethodAction);
            }
            // defaults 64 is bit 0x40, which QRDisplayUi reads as "modifier omitted", so the null
            // modifier resolves to Modifier.Companion. The amount is fixed sample text.
            QRDisplayUi(variant, details, "R 45.00", subtitle, onCompletedPayment, (ClickCallback) changeMethodAction,
                    null, composerImpl, 221568, 64);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * No-op body: returns Unit and changes nothing.
     */
    private static final Unit QRDisplayPreviewScaffold$lambda$0$0$0$0$1$0() {
        return Unit.INSTANCE;
    }

    private static final Unit QRDisplayPreviewScaffold$lambda$0$0$0$0$2$0() {
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the preview host. It ORs in bit 0 so the re-run is forced rather than
     * skipped, and passes defaults unchanged so omitted arguments are resolved again.
     */
    private static final Unit QRDisplayPreviewScaffold$lambda$1(QRVariant variant, String subtitle,
            DisplayAudience audience, int changed, int defaults, Composer composer, int restartChanged) {
        QRDisplayPreviewScaffold(variant, subtitle, audience, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Public screen composable that switches between the payment details and the scan-to-pay app
     * picker and animates the switch. warningMessage may be null, which means no banner. Change
     * slots: variant 0x6, qrDetails 0x30, amount 0x180, warningMessage 0xc00, onCompletedPayment
     * 0x6000, onChangePaymentMethod 0x30000, modifier 0x180000.
     */
    public static final void QRDisplayUi(QRVariant variant, QRDetails qrDetails, String amount, String warningMessage,
            ClickCallback onCompletedPayment, ClickCallback onChangePaymentMethod, Modifier modifier,
            Composer composer, int changed, int defaults) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-1614997134);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(variant.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(qrDetails) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(amount) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(warningMessage) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            // Callbacks are compared by instance rather than by equals, so passing a new lambda
            // object on each pass counts as a change and prevents skipping.
            dirty |= composerImpl.changedInstance(onCompletedPayment) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onChangePaymentMethod) ? 131072 : 65536;
        }
        // Bit 6 of defaults (0x40) means the modifier was omitted. It resolves to
        // Modifier.Companion only inside the executing branch, so a skipped pass keeps the
        // value passed in.
        int modifierDefault = defaults & 0x40;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180000;
            resolvedModifier = modifier;
        } else if ((0x180000 & changed) == 0) {
            resolvedModifier = modifier;
            dirty |= composerImpl.changed(modifier) ? 1048576 : 524288;
        } else {
            resolvedModifier = modifier;
        }
        boolean hidden = false;
        // 0x92493 keeps bit 0 and the "same" bit of all seven slots, and 599186 (0x92492) is the
        // all-unchanged pattern. Example: if only amount changed, bit 8 (256) is set instead of
        // bit 7 (128), so the masked value is 0x92412 and the body runs.
        if (composerImpl.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            resolvedModifier = modifierDefault != 0 ? Modifier.Companion : resolvedModifier;
            // With an empty inputs array, rememberSaveable keys the flag only by position. Changes
            // to the arguments therefore never reset whether the picker is open.
            Object[] inputs = new Object[0];
            Object stateFactory = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (stateFactory == empty) {
                stateFactory = new ClickAction((byte) 21);
                composerImpl.updateRememberedValue(stateFactory);
            }
            ObservableState appPickerVisible = (ObservableState) SaveableStateSupport.rememberSaveable(inputs,
                    (ClickCallback) stateFactory, composerImpl);
            // The reference is read once per pass and captured by the content lambda, so the
            // target state and the branch check inside the lambda use the same value.
            String reference = qrDetails.getReference();
            // True only when the saved flag is set and the details carry a reference. With a null
            // reference the flag may still be true, but the details view is shown.
            Boolean showAppPicker = QRDisplayUi$lambda$1(appPickerVisible) && reference != null ? true : hidden;
            // The transition spec is cached in the slot table, so animatedContent receives the
            // same instance on every pass.
            Object transitionSpec = composerImpl.rememberedValue();
            if (transitionSpec == empty) {
                transitionSpec = new TransitionCallback((byte) 21);
                composerImpl.updateRememberedValue(transitionSpec);
            }
            // Animates between false (details) and true (app picker) under the given label. The
            // term dirty >> 15 & 0x70 moves the modifier slot (bits 19–20) into the
            // second-argument slot (bits 4–5). Example: a changed modifier, 0x100000, becomes
            // 0x20.
            AnimationFactory.animatedContent(showAppPicker, resolvedModifier, (Callback2) transitionSpec, null,
                    "ScanToPayAppPickerTransition", null,
                    ComposableLambdaFactory.rememberLambda(498215669,
                    (Function4) (contentScope, visible, contentComposer, contentChanged) -> animatedQRContent(reference,
                    appPickerVisible, variant, qrDetails, amount, warningMessage, onCompletedPayment,
                    onChangePaymentMethod, (TransitionContentScope) contentScope, (Boolean) visible,
                    (Composer) contentComposer, (Integer) contentChanged), composerImpl), composerImpl,
                    dirty >> 15 & 0x70 | 0x186180, 40);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart gets the original changed and defaults, so a defaulted modifier is
            // resolved again on the re-run.
            scope.updateScope(new DisplayUiRecomposer(variant, qrDetails, amount, warningMessage, onCompletedPayment,
                    onChangePaymentMethod, resolvedModifier, changed, defaults));
        }
    }

    /**
     * Creates observable state holding false, the closed-picker value.
     */
    private static final ObservableState QRDisplayUi$lambda$0$0() {
        return ChangedFlagUtils.mutableStateOf(Boolean.FALSE);
    }

    /**
     * Reading the flag during composition subscribes the reader, so a later write to it recomposes
     * QRDisplayUi and retargets the animated switch.
     */
    private static final boolean QRDisplayUi$lambda$1(ObservableState appPickerVisible) {
        return (Boolean) appPickerVisible.getValue();
    }

    /**
     * Writes the picker flag. The write only has a visible effect when the details carry a
     * reference.
     */
    private static final void QRDisplayUi$lambda$2(ObservableState appPickerVisible, boolean visible) {
        appPickerVisible.setValue(visible);
    }

    /**
     * Content transform for the picker switch. The direction code is 4 when the target is the
     * picker and 5 when returning to the details. The two codes are then combined with the layout
     * direction to choose the offset variants.
     */
    private static final OffsetAnimationHolder QRDisplayUi$lambda$3$0(OffsetHolder transitionScope) {
        ClockOffset scopeImpl = (ClockOffset) transitionScope;
        // Slides up when the app picker appears and down when it goes away.
        int direction;
        if ((Boolean) scopeImpl.getTargetState()) {
            direction = 4;
        } else {
            direction = 5;
        }
        Map emptyMap = MapDefaults.EMPTY_MAP;
        // Enter and exit build their springs from identical arguments, so both halves of the
        // transition use the same spring.
        Dispatcher3 enterSpring = AnimationFactory.spring(0.0F, 0.0F, new IntPair(4294967297L), 3);
        OffsetAxis enterOffset = OffsetAxis.ENTER_OFFSET;
        LayoutDirection rtl = LayoutDirection.Rtl;
        LayoutDirection ltr = LayoutDirection.Ltr;
        SlideOffsetSpec enter;
        // Direction 4 in left-to-right and direction 5 in right-to-left share enter variant 0, and
        // the two mirrored cases share variant 1, so the slide flips with layout direction.
        // Example: opening the picker in Rtl takes variant 1. Any other layout direction gets no
        // enter slide.
        if (direction == 4 && scopeImpl.layoutDirection == ltr || direction == 5 && scopeImpl.layoutDirection == rtl) {
            IndexOffsetMapper offsetMapper = new IndexOffsetMapper(enterOffset, scopeImpl, (byte) 0);
            AnimationConverter converter = EasingDefaults.DEFAULT;
            AnimationFunction slideOffset = new AnimationFunction(offsetMapper, (byte) 2);
            enter = new SlideOffsetSpec(new AnimationConfig(null, new AnimationSpecHolder(slideOffset, enterSpring), null,
                    null, null, 125));
        } else if (direction == 4 && scopeImpl.layoutDirection == rtl
                || direction == 5 && scopeImpl.layoutDirection == ltr) {
            IndexOffsetMapper offsetMapper = new IndexOffsetMapper(enterOffset, scopeImpl, (byte) 1);
            AnimationConverter converter = EasingDefaults.DEFAULT;
            AnimationFunction slideOffset = new AnimationFunction(offsetMapper, (byte) 2);
            enter = new SlideOffsetSpec(new AnimationConfig(null, new AnimationSpecHolder(slideOffset, enterSpring), null,
                    null, null, 125));
        } else {
            enter = SlideOffsetSpec.NONE;
        }
        Dispatcher3 exitSpring = AnimationFactory.spring(0.0F, 0.0F, new IntPair(4294967297L), 3);
        OffsetAxis exitOffset = OffsetAxis.EXIT_OFFSET;
        SlideAlphaSpec exit;
        // Exit follows the same case split as enter but uses exit variants 2 and 3. A layout
        // direction matching neither case gets no exit slide.
        if (direction == 4 && scopeImpl.layoutDirection == ltr || direction == 5 && scopeImpl.layoutDirection == rtl) {
            IndexOffsetMapper offsetMapper = new IndexOffsetMapper(scopeImpl, exitOffset, (byte) 2);
            AnimationConverter converter = EasingDefaults.DEFAULT;
            AnimationFunction slideOffset = new AnimationFunction(offsetMapper, (byte) 4);
            exit = new SlideAlphaSpec(new AnimationConfig(null, new AnimationSpecHolder(slideOffset, exitSpring), null,
                    null, null, 125));
        } else if (direction == 4 && scopeImpl.layoutDirection == rtl
                || direction == 5 && scopeImpl.layoutDirection == ltr) {
            IndexOffsetMapper offsetMapper = new IndexOffsetMapper(scopeImpl, exitOffset, (byte) 3);
            AnimationConverter converter = EasingDefaults.DEFAULT;
            AnimationFunction slideOffset = new AnimationFunction(offsetMapper, (byte) 4);
            exit = new SlideAlphaSpec(new AnimationConfig(null, new AnimationSpecHolder(slideOffset, exitSpring), null,
                    null, null, 125));
        } else {
            exit = SlideAlphaSpec.NONE;
        }
        // Pairs the chosen enter with the chosen exit for the content transform.
        return new OffsetAnimationHolder(enter, exit);
    }

    /**
     * Animated content body. Each branch opens a replace group with its own key, so switching
     * branches discards the other subtree's slots. Each remembered callback is rebuilt on first
     * pass or when the state object itself changes.
     */
    private static final Unit QRDisplayUi$lambda$4(String reference, ObservableState appPickerVisible, QRVariant variant,
            QRDetails qrDetails, String amount, String warningMessage, ClickCallback onCompletedPayment,
            ClickCallback onChangePaymentMethod, TransitionContentScope contentScope, boolean showAppPicker,
            Composer composer, int changed) {
        Object empty = Composer.Companion.getEmpty();
        if (showAppPicker && reference != null) {
            Composer composerImpl = (Composer) composer;
            composerImpl.startReplaceGroup(-1063915780);
            boolean stateChanged = composerImpl.changed(appPickerVisible);
            Object onBack = composerImpl.rememberedValue();
            if (stateChanged || onBack == empty) {
                onBack = new VisibilityLambda(appPickerVisible, (byte) 13);
                composerImpl.updateRememberedValue(onBack);
            }
            // The picker receives the non-null reference and a back callback built over the same
            // saved state.
            ScanToPayAppPickerUiKt.ScanToPayAppPickerUi(reference, (ClickCallback) onBack, null, composerImpl, 0, 4);
            composerImpl.endReplaceGroup();
        } else {
            Composer composerImpl = (Composer) composer;
            composerImpl.startReplaceGroup(-1063758517);
            boolean stateChanged = composerImpl.changed(appPickerVisible);
            Object onSeePaymentApps = composerImpl.rememberedValue();
            if (stateChanged || onSeePaymentApps == empty) {
                onSeePaymentApps = new VisibilityLambda(appPickerVisible, (byte) 14);
                composerImpl.updateRememberedValue(onSeePaymentApps);
            }
            // defaults 128 is bit 0x80, which QRPaymentDetails reads as "modifier omitted", so the
            // null modifier becomes Modifier.Companion. changed 0 makes QRPaymentDetails compare
            // every argument itself.
            QRPaymentDetails(variant, qrDetails, amount, warningMessage, (ClickCallback) onSeePaymentApps,
                    onCompletedPayment, onChangePaymentMethod, null, composerImpl, 0, 128);
            composerImpl.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }

    /**
     * Closes the app picker by clearing the saved flag.
     */
    private static final Unit QRDisplayUi$lambda$4$0$0(ObservableState appPickerVisible) {
        QRDisplayUi$lambda$2(appPickerVisible, false);
        return Unit.INSTANCE;
    }

    /**
     * Opens the app picker by setting the saved flag. QRDisplayUi shows the picker only if the
     * details also carry a reference.
     */
    private static final Unit QRDisplayUi$lambda$4$1$0(ObservableState appPickerVisible) {
        QRDisplayUi$lambda$2(appPickerVisible, true);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry: forces bit 0 and passes the original defaults back into QRDisplayUi.
     */
    private static final Unit QRDisplayUi$lambda$5(QRVariant variant, QRDetails qrDetails, String amount,
            String warningMessage, ClickCallback onCompletedPayment, ClickCallback onChangePaymentMethod,
            Modifier modifier, int changed, int defaults, Composer composer, int restartChanged) {
        QRDisplayUi(variant, qrDetails, amount, warningMessage, onCompletedPayment, onChangePaymentMethod, modifier,
                composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Scrolling, horizontally centered column holding the payment content. Change slots: variant
     * 0x6, qrDetails 0x30, amount 0x180, warningMessage 0xc00, onSeePaymentApps 0x6000,
     * onCompletedPayment 0x30000, onChangePaymentMethod 0x180000, modifier 0xc00000. Bit 0x80 of
     * defaults means the modifier was omitted.
     */
    private static final void QRPaymentDetails(QRVariant variant, QRDetails qrDetails, String amount,
            String warningMessage, ClickCallback onSeePaymentApps, ClickCallback onCompletedPayment,
            ClickCallback onChangePaymentMethod, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-937359390);
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(variant.ordinal()) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(qrDetails) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(amount) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(warningMessage) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changedInstance(onSeePaymentApps) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onCompletedPayment) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onChangePaymentMethod) ? 1048576 : 524288;
        }
        int modifierDefault = defaults & 0x80;
        Modifier givenModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00000;
            givenModifier = modifier;
        } else if ((0xc00000 & changed) == 0) {
            givenModifier = modifier;
            dirty |= composerImpl.changed(modifier) ? 8388608 : 4194304;
        } else {
            givenModifier = modifier;
        }
        Modifier resolvedModifier;
        // 0x492493 keeps bit 0 plus the "same" bit of all eight slots. 4793490 (0x492492) is the
        // all-unchanged pattern, the only case where the body may skip.
        if (composerImpl.shouldExecute((0x492493 & dirty) != 4793490, dirty & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            resolvedModifier = companion;
            if (modifierDefault == 0) {
                resolvedModifier = givenModifier;
            }
            // Reads the audience provided higher up in the tree. Because it is read here, this
            // group recomposes when the provided audience changes.
            DisplayAudience audience = (DisplayAudience) composerImpl.consume(
                    DisplayAudienceRulesKt.getLocalDisplayAudience());
            String reference = qrDetails.getReference();
            // With a reference, the instruction text comes from the audience rules; without one,
            // it comes from the variant.
            int instructionRes = reference != null ? DisplayAudienceRulesKt.getScanToPayInstructionRes(audience)
                    : variant.getInstructionRes();
            // The QR image is hidden only when a reference exists and the audience rules hide the
            // code, so with no reference it shows regardless of audience. Example: a null
            // reference gives showQrCode 1, shownReference null and showAppsButton 0.
            int showQrCode = reference != null
                    && !DisplayAudienceRulesKt.shows(audience, AudienceGatedElement.SCAN_TO_PAY_QR_CODE) ? 0 : 1;
            String shownReference;
            if (reference != null && DisplayAudienceRulesKt.shows(audience, AudienceGatedElement.SCAN_TO_PAY_QR_NUMBER)) {
                shownReference = reference;
            } else {
                shownReference = null;
            }
            // The apps button needs both a reference and audience permission. When it is 0, the
            // completed-payment action becomes the sole primary button.
            int showAppsButton = reference != null
                    && DisplayAudienceRulesKt.shows(audience, AudienceGatedElement.SCAN_TO_PAY_APPS_BUTTON) ? 1 : 0;
            // The scroll state is remembered, so the scroll position persists across
            // recompositions.
            Modifier scrollModifier = ComposableLambdaFactory.verticalScroll(resolvedModifier,
                    ComposableLambdaFactory.rememberScrollState(composerImpl));
            ScaffoldDefaults centerHorizontally = ArrangementCompanion.CENTER_HORIZONTALLY;
            LayoutState columnPolicy = RowColumnLayout.columnMeasurePolicy(ListUtils.VERTICAL_TOP, centerHorizontally,
                    composerImpl, 48);
            int keyHash = Long.hashCode(composerImpl.getCompoundKeyHash());
            CompositionLocals locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = PaddingModifiers.materializeModifier(composerImpl, scrollModifier);
            ComposeApplier constructor = ComposeNodeFactories.CONSTRUCTOR;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ViewPropertySetter setMeasurePolicy = ComposeNodeFactories.SET_MEASURE_POLICY;
            ComposerSetters.set(composerImpl, setMeasurePolicy, columnPolicy);
            ViewPropertySetter setLocals = ComposeNodeFactories.SET_COMPOSITION_LOCALS;
            ComposerSetters.set(composerImpl, setLocals, locals);
            Integer keyHashValue = keyHash;
            ViewPropertySetter setKeyHash = ComposeNodeFactories.SET_COMPOSITE_KEY_HASH;
            ComposerSetters.set(composerImpl, setKeyHash, keyHashValue);
            OffsetAxis nodeInitializer = ComposeNodeFactories.NODE_INITIALIZER;
            ComposerSetters.initNode(composerImpl, nodeInitializer);
            ViewPropertySetter setModifier = ComposeNodeFactories.SET_MODIFIER;
            ComposerSetters.set(composerImpl, setModifier, materialized);
            // The logo uses the variant's title string as its content description, spans the full
            // width, and takes the theme's quad spacing as its height.
            Painter logo = ComposeScaffold.painterResource(composerImpl, variant.getLogoRes());
            String title = LongHelper.stringResource(composerImpl, variant.getTitleRes());
            ColorConstant fillMaxWidth = ModifierFactory.FILL_MAX_WIDTH;
            PaystackTheme theme = PaystackTheme.INSTANCE;
            NodeAccess.image(logo, title, ModifierFactory.height(fillMaxWidth,
                    theme.getDimensions(composerImpl, 6).getSpacing().getQuad_D9Ej5fM()), null,
                    ColorDefaults.DEFAULT_SCALE, 0.0F, composerImpl, 24584, 104);
            FileNameUtils.themedSpacer(theme, composerImpl, 6, companion, composerImpl);
            // The instruction text spans the width with the theme's horizontal padding, using the
            // body style and text color.
            String instruction = LongHelper.stringResource(composerImpl, instructionRes);
            TextStyle instructionStyle = ContentColorDefaults.bodyStyle(theme, composerImpl, 6);
            long instructionColor = ContentColorDefaults.textColor(theme, composerImpl, 6);
            TextLayout.text(instruction, PaddingModifiers.paddingHorizontal(fillMaxWidth,
                    FileNameUtils.horizontalPadding(theme, composerImpl, 6), 0.0F, 2), instructionColor, 0L, 0L,
                    new TextColorConfig(3), 0L, 0, false, 0, 0, instructionStyle, composerImpl, 0, 0, 130040);
            FileNameUtils.themedSpacer(theme, composerImpl, 6, companion, composerImpl);
            // Each branch opens its own replace group, even the empty one, so toggling the QR
            // image keeps the slots of later content aligned.
            if (showQrCode != 0) {
                composerImpl.startReplaceGroup(-1228110441);
                QrImageKt.QrImage__jt2gSs(qrDetails.getImageUrl(),
                        LongHelper.stringResource(composerImpl, R.string.pstk_qr_content_description), null, 0.0F,
                        composerImpl, 0, 12);
                FileNameUtils.themedSpacer(theme, composerImpl, 6, companion, composerImpl);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1227865386);
                composerImpl.endReplaceGroup();
            }
            TextStyle amountStyle = ContentColorDefaults.bodyStyle(theme, composerImpl, 6);
            // dirty >> 6 & 0xe moves amount's slot (bits 7–8) to the text call's first-argument
            // slot (bits 1–2). Example: a changed amount, 256, becomes 4.
            TextLayout.text(amount, null, ContentColorDefaults.textColor(theme, composerImpl, 6), 0L, 0L, null, 0L, 0,
                    false, 0, 0, amountStyle, composerImpl, dirty >> 6 & 0xe, 0, 131066);
            // The reference row is a second layout node opened inside the column. It holds the
            // reference text and a copy button for the same string, and its endNode closes only
            // the row.
            if (shownReference != null) {
                composerImpl.startReplaceGroup(-1227642961);
                VerticalAlignment centerVertically = ArrangementCompanion.CENTER_VERTICALLY;
                MeasurePolicy rowPolicy = BoxLayout.rowMeasurePolicy(ListUtils.HORIZONTAL_START, centerVertically,
                        composerImpl, 48);
                int rowKeyHash = Long.hashCode(composerImpl.getCompoundKeyHash());
                CompositionLocals rowLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier rowModifier = PaddingModifiers.materializeModifier(composerImpl, companion);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ComposerSetters.set(composerImpl, setMeasurePolicy, rowPolicy);
                ComposerSetters.set(composerImpl, setLocals, rowLocals);
                FieldDescriptors.setCompositeKeyHash(rowKeyHash, composerImpl, setKeyHash, composerImpl,
                        nodeInitializer);
                ComposerSetters.set(composerImpl, setModifier, rowModifier);
                TextStyle referenceStyle = ContentColorDefaults.bodyStyle(theme, composerImpl, 6);
                TextLayout.text(shownReference, null, ContentColorDefaults.textColor(theme, composerImpl, 6), 0L, 0L,
                        null, 0L, 0, false, 0, 0, referenceStyle, composerImpl, 0, 0, 131066);
                CopyButtonKt.CopyButton(shownReference, null, composerImpl, 0, 2);
                composerImpl.endNode();
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1227297962);
                composerImpl.endReplaceGroup();
            }
            // The banner appears only for a non-null message and is preceded by double spacing.
            // dirty >> 9 & 0xe passes warningMessage's slot (bits 10–11) as the banner's first
            // argument, and defaults 2 leaves the banner's modifier to its default.
            if (warningMessage != null) {
                composerImpl.startReplaceGroup(-1227257972);
                ComposeScaffold.spacer(composerImpl, ModifierFactory.height(companion,
                        theme.getDimensions(composerImpl, 6).getSpacing().getDouble_D9Ej5fM()));
                QRWarningBanner(warningMessage, null, composerImpl, dirty >> 9 & 0xe, 2);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1227125354);
                composerImpl.endReplaceGroup();
            }
            FileNameUtils.themedSpacer(theme, composerImpl, 6, companion, composerImpl);
            // With the apps button, see-apps is the primary button and completed-payment is a
            // full-width secondary one below single spacing; otherwise completed-payment is the
            // primary. dirty >> 9 & 0x70 moves onSeePaymentApps (bits 13–14) to bits 4–5, and
            // dirty >> 12 & 0x70 does the same for onCompletedPayment (bits 16–17). Example:
            // 0x4000 becomes 0x20.
            if (showAppsButton != 0) {
                composerImpl.startReplaceGroup(-1227005725);
                PrimaryButtonKt.PrimaryButton(LongHelper.stringResource(composerImpl, R.string.pstk_scan_to_pay_see_apps),
                        onSeePaymentApps, null, true, false, composerImpl, dirty >> 9 & 0x70 | 0xc00, 20);
                ComposeScaffold.spacer(composerImpl, ModifierFactory.height(companion,
                        theme.getDimensions(composerImpl, 6).getSpacing().getSingle_D9Ej5fM()));
                SecondaryButtonKt.SecondaryButton_WMdw5o4(
                        LongHelper.stringResource(composerImpl, R.string.pstk_qr_completed_payment), onCompletedPayment,
                        fillMaxWidth, false, false, 0L, 0L, composerImpl, dirty >> 12 & 0x70 | 0x180, 120);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1226513631);
                PrimaryButtonKt.PrimaryButton(LongHelper.stringResource(composerImpl, R.string.pstk_qr_completed_payment),
                        onCompletedPayment, null, true, false, composerImpl, dirty >> 12 & 0x70 | 0xc00, 20);
                composerImpl.endReplaceGroup();
            }
            // dirty >> 18 & 0xe passes onChangePaymentMethod's slot (bits 19–20) as the footer's
            // first argument.
            ChangePaymentMethodFooterKt.ChangePaymentMethodFooter(onChangePaymentMethod, null, composerImpl,
                    dirty >> 18 & 0xe, 2);
            // Closes the column node. The row node was already closed inside its own branch.
            composerImpl.endNode();
        } else {
            // On skip, the modifier stays as passed, so the restart lambda receives the caller's
            // value together with the unchanged defaults.
            composerImpl.skipToGroupEnd();
            resolvedModifier = givenModifier;
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = resolvedModifier;
            // The restart lambda captures the original changed and defaults rather than dirty. The
            // restart helper adds the force bit.
            scope.updateScope((restartComposer, restartChanged) -> restartQRPaymentDetails(variant, qrDetails, amount,
                    warningMessage, onSeePaymentApps, onCompletedPayment, onChangePaymentMethod, finalModifier, changed,
                    defaults, (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    private static final Unit QRPaymentDetails$lambda$2(QRVariant variant, QRDetails qrDetails, String amount,
            String warningMessage, ClickCallback onSeePaymentApps, ClickCallback onCompletedPayment,
            ClickCallback onChangePaymentMethod, Modifier modifier, int changed, int defaults, Composer composer,
            int restartChanged) {
        QRPaymentDetails(variant, qrDetails, amount, warningMessage, onSeePaymentApps, onCompletedPayment,
                onChangePaymentMethod, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Full-width surface in the theme's warning background color with the message as its content.
     * Slots: message 0x6 and modifier 0x30; bit 2 of defaults means the modifier was omitted. Mask
     * 0x13 keeps bit 0 and both "same" bits, and 18 (0x12) is the all-unchanged pattern.
     */
    public static final void QRWarningBanner(String message, Modifier modifier, Composer composer, int changed,
            int defaults) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(335941378);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(message) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        Modifier resolvedModifier;
        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
            } else {
                resolvedModifier = modifier;
            }
            long backgroundColor = PaystackTheme.INSTANCE.getColors(composerImpl, 6).getFeedbackColors()
                    .getWarning05_0d7_KjU();
            BackgroundColor shape = ColorTokens.DEFAULT_SHAPE;
            // then appends fill-max-width after the caller's modifier, so the caller's modifier is
            // applied first and the banner still spans the width.
            ScaffoldLayout.surface(resolvedModifier.then(ModifierFactory.FILL_MAX_WIDTH), shape, backgroundColor,
                    ComposableLambdaFactory.rememberLambda(-179576185, new WarningTextLambda(message, (byte) 4),
                    composerImpl), composerImpl, 12582912, 120);
        } else {
            composerImpl.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new WarningBannerRecomposer(message, resolvedModifier, changed, defaults, (byte) 3));
        }
    }

    /**
     * Banner text: message in the body style from getBody14M and the warning feedback text color,
     * padded on all sides by the theme's double spacing.
     */
    private static final Unit QRWarningBanner$lambda$0(String message, Composer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int forceBit = changed & 1;
        Composer composerImpl = (Composer) composer;
        if (composerImpl.shouldExecute(shouldRun, forceBit)) {
            PaystackTheme theme = PaystackTheme.INSTANCE;
            TextStyle body14M = theme.getTypography(composerImpl, 6).getBody().getBody14M();
            long textColor = theme.getColors(composerImpl, 6).getFeedbackColors().getWarning02_0d7_KjU();
            float padding = theme.getDimensions(composerImpl, 6).getSpacing().getDouble_D9Ej5fM();
            TextLayout.text(message, PaddingModifiers.padding(Modifier.Companion, padding), textColor, 0L, 0L,
                    new TextColorConfig(3), 0L, 0, false, 0, 0, body14M, composerImpl, 0, 0, 130040);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit QRWarningBanner$lambda$1(String message, Modifier modifier, int changed, int defaults,
            Composer composer, int restartChanged) {
        QRWarningBanner(message, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * The preview has no parameters, so it runs whenever changed is nonzero, which the restart
     * path guarantees by adding bit 0.
     */
    private static final void ScanToPayCustomerFacingPreview(Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(224918795);
        if (composerImpl.shouldExecute(changed != 0, changed & 1)) {
            // changed 54 fills the variant and subtitle slots (0x6 and 0x30), so the host skips
            // comparing them. defaults 4 with a null audience makes the host use CUSTOMER_FACING.
            QRDisplayPreviewScaffold(QRVariant.SCAN_TO_PAY, null, null, composerImpl, 54, 4);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PreviewLambda(changed, (byte) 28));
        }
    }

    private static final Unit ScanToPayCustomerFacingPreview$lambda$0(int changed, Composer composer,
            int restartChanged) {
        ScanToPayCustomerFacingPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    private static final void ScanToPayMerchantFacingPreview(Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1261103841);
        if (composerImpl.shouldExecute(changed != 0, changed & 1)) {
            // 438 (0x1b6) also fills the audience slot 0x180, and defaults 0 keeps the explicit
            // MERCHANT_FACING value.
            QRDisplayPreviewScaffold(QRVariant.SCAN_TO_PAY, null, DisplayAudience.MERCHANT_FACING, composerImpl, 438, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PreviewLambda(changed, (byte) 27));
        }
    }

    private static final Unit ScanToPayMerchantFacingPreview$lambda$0(int changed, Composer composer,
            int restartChanged) {
        ScanToPayMerchantFacingPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    private static final void ScanToPayWithBannerPreview(Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-1601504239);
        if (composerImpl.shouldExecute(changed != 0, changed & 1)) {
            // The non-null subtitle reaches QRDisplayUi as warningMessage, so this preview shows
            // the warning banner below the amount.
            QRDisplayPreviewScaffold(QRVariant.SCAN_TO_PAY,
                    "We couldn't confirm your payment yet \u2014 please try again in a moment", null, composerImpl, 54,
                    4);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PreviewLambda(changed, (byte) 26));
        }
    }

    private static final Unit ScanToPayWithBannerPreview$lambda$0(int changed, Composer composer, int restartChanged) {
        ScanToPayWithBannerPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    private static final void SnapScanPreview(Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1707358096);
        if (composerImpl.shouldExecute(changed != 0, changed & 1)) {
            // SNAP_SCAN variant with no subtitle and the defaulted CUSTOMER_FACING audience.
            QRDisplayPreviewScaffold(QRVariant.SNAP_SCAN, null, null, composerImpl, 54, 4);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PreviewLambda(changed, (byte) 29));
        }
    }

    private static final Unit SnapScanPreview$lambda$0(int changed, Composer composer, int restartChanged) {
        SnapScanPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Each public helper from here on only calls the matching private body with the same
     * arguments. The restart ones lead to a forced re-run of their composable.
     */
    public static Unit restartScanToPayWithBannerPreview(int changed, Composer composer, int restartChanged) {
        return ScanToPayWithBannerPreview$lambda$0(changed, composer, restartChanged);
    }

    public static Unit restartQRPaymentDetails(QRVariant variant, QRDetails qrDetails, String amount,
            String warningMessage, ClickCallback onSeePaymentApps, ClickCallback onCompletedPayment,
            ClickCallback onChangePaymentMethod, Modifier modifier, int changed, int defaults, Composer composer,
            int restartChanged) {
        // Re-enters QRPaymentDetails with bit 0 forced and the original defaults.
        return QRPaymentDetails$lambda$2(variant, qrDetails, amount, warningMessage, onSeePaymentApps,
                onCompletedPayment, onChangePaymentMethod, modifier, changed, defaults, composer, restartChanged);
    }

    public static Unit previewThemeContent(QRVariant variant, String subtitle, Composer composer, int changed) {
        return QRDisplayPreviewScaffold$lambda$0(variant, subtitle, composer, changed);
    }

    /**
     * The lambda passed to animatedContent in QRDisplayUi calls this to draw the details or the
     * picker.
     */
    public static Unit animatedQRContent(String reference, ObservableState appPickerVisible, QRVariant variant,
            QRDetails qrDetails, String amount, String warningMessage, ClickCallback onCompletedPayment,
            ClickCallback onChangePaymentMethod, TransitionContentScope contentScope, boolean showAppPicker,
            Composer composer, int changed) {
        return QRDisplayUi$lambda$4(reference, appPickerVisible, variant, qrDetails, amount, warningMessage,
                onCompletedPayment, onChangePaymentMethod, contentScope, showAppPicker, composer, changed);
    }

    public static Unit restartScanToPayMerchantFacingPreview(int changed, Composer composer, int restartChanged) {
        return ScanToPayMerchantFacingPreview$lambda$0(changed, composer, restartChanged);
    }

    /**
     * Clears the picker flag, returning the screen to the payment details.
     */
    public static Unit hideAppPicker(ObservableState appPickerVisible) {
        return QRDisplayUi$lambda$4$0$0(appPickerVisible);
    }

    public static Unit previewSurfaceContent(QRVariant variant, String subtitle, Composer composer, int changed) {
        return QRDisplayPreviewScaffold$lambda$0$0(variant, subtitle, composer, changed);
    }

    public static Unit restartSnapScanPreview(int changed, Composer composer, int restartChanged) {
        return SnapScanPreview$lambda$0(changed, composer, restartChanged);
    }

    public static Unit previewColumnContent(QRVariant variant, String subtitle, Composer composer, int changed) {
        return QRDisplayPreviewScaffold$lambda$0$0$0(variant, subtitle, composer, changed);
    }

    public static Unit restartScanToPayCustomerFacingPreview(int changed, Composer composer, int restartChanged) {
        return ScanToPayCustomerFacingPreview$lambda$0(changed, composer, restartChanged);
    }

    public static Unit restartQRDisplayPreviewScaffold(QRVariant variant, String subtitle, DisplayAudience audience,
            int changed, int defaults, Composer composer, int restartChanged) {
        return QRDisplayPreviewScaffold$lambda$1(variant, subtitle, audience, changed, defaults, composer,
                restartChanged);
    }

    public static Unit previewChangePaymentMethodAction() {
        return QRDisplayPreviewScaffold$lambda$0$0$0$0$2$0();
    }

    /**
     * Builds the enter and exit pair for the picker transition from the given transition scope.
     */
    public static OffsetAnimationHolder appPickerTransition(OffsetHolder transitionScope) {
        return QRDisplayUi$lambda$3$0(transitionScope);
    }

    public static Unit previewCompletedPaymentAction() {
        return QRDisplayPreviewScaffold$lambda$0$0$0$0$1$0();
    }

    /**
     * The modifier comes before the message here, and the forward call passes them in the order
     * the banner's restart body expects.
     */
    public static Unit restartQRWarningBanner(Modifier modifier, String message, int changed, int defaults,
            Composer composer, int restartChanged) {
        return QRWarningBanner$lambda$1(message, modifier, changed, defaults, composer, restartChanged);
    }

    /**
     * Returns a new flag state that starts closed (false).
     */
    public static ObservableState newAppPickerVisibleState() {
        return QRDisplayUi$lambda$0$0();
    }

    /**
     * Re-enters QRDisplayUi with bit 0 forced and the original defaults.
     */
    public static Unit restartQRDisplayUi(QRVariant variant, QRDetails qrDetails, String amount, String warningMessage,
            ClickCallback onCompletedPayment, ClickCallback onChangePaymentMethod, Modifier modifier, int changed,
            int defaults, Composer composer, int restartChanged) {
        return QRDisplayUi$lambda$5(variant, qrDetails, amount, warningMessage, onCompletedPayment,
                onChangePaymentMethod, modifier, changed, defaults, composer, restartChanged);
    }

    /**
     * Draws the banner's padded warning text for the given message.
     */
    public static Unit warningBannerContent(String message, Composer composer, int changed) {
        return QRWarningBanner$lambda$0(message, composer, changed);
    }

    /**
     * Sets the picker flag. The switch to the picker happens only when the details carry a
     * reference.
     */
    public static Unit showAppPicker(ObservableState appPickerVisible) {
        return QRDisplayUi$lambda$4$1$0(appPickerVisible);
    }
}
