/*
 * Shows a QR image loaded from a data string, with loading, error and retry states.
 * QrImage__jt2gSs remembers a private image loader for each context and ties its shutdown to a
 * disposable effect. It builds a request whose memory cache key joins the data with a refresh
 * counter. The async image's content slot watches the painter state: success draws the image on a
 * brand mark plate, error shows QrImageError, and any other state shows a spinner. retryLambda
 * raises the counter, which rebuilds the request under a new key, and a changed qrData resets the
 * counter to zero.
 */
package com.norbedor.android.ui.components;

import android.content.Context;

import com.norbedor.android.ui.R;
import com.norbedor.android.ui.components.buttons.SecondaryButtonKt;
import com.norbedor.android.ui.theme.DimensionsKt;
import com.norbedor.android.ui.theme.PaystackTheme;
import com.norbedor.android.ui.theme.ShapeKt;
import com.norbedor.android.ui.theme.colors.PaystackColors;
import com.norbedor.android.ui.theme.dimensions.PaystackDimensions;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlertSender;
import unnamed.ArrangementCompanion;
import unnamed.Arrangements;
import unnamed.AssetMapper;
import unnamed.AsyncImageParams;
import unnamed.AsyncImageRequestState;
import unnamed.BothAlignment;
import unnamed.BoxContentScope;
import unnamed.ButtonBorder;
import unnamed.ButtonColors;
import unnamed.ButtonDefaults;
import androidx.compose.runtime.RecomposeScopeImplKt;
import unnamed.ClassLookup;
import unnamed.ClassReference;
import unnamed.ClassRegistration;
import unnamed.ClickCallback;
import unnamed.ColumnMeasurePolicy;
import unnamed.ComposableLambdaFactory;
import androidx.compose.runtime.Composer;
import unnamed.ComposeNodeFactories;
import unnamed.ComposeScaffold;
import unnamed.ComposeState;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import java.lang.Object;
import androidx.compose.runtime.Composer;
import unnamed.ComposerSetters;
import unnamed.CompositionLocalMap;
import unnamed.CompositionLocals;
import unnamed.ContentScaleHolder;
import unnamed.ContentScope;
import unnamed.ContentScopeImpl;
import unnamed.CounterClickAction;
import unnamed.CounterState;
import unnamed.DeferredAction;
import unnamed.Disposable;
import unnamed.DisposableEffectLambda;
import unnamed.DisposableScope;
import unnamed.Divider;
import unnamed.DurationUtils;
import unnamed.Effects;
import unnamed.EmptyList;
import unnamed.ErrorRecomposeAction;
import unnamed.ErrorState;
import unnamed.ExecutorHolder;
import unnamed.FillModifier;
import unnamed.HeadersHolder;
import unnamed.HorizontalAlignment;
import unnamed.IconHolder;
import unnamed.ImageCompositionLocals;
import unnamed.ImageLoader;
import unnamed.ImageLoaderComponents;
import unnamed.ImageLoaderConfig;
import unnamed.ImageLoaderImpl;
import unnamed.ImageLoaderList;
import unnamed.ImageLoaderOptions;
import unnamed.ImageRequest;
import unnamed.ImageRequestBuilder;
import unnamed.ImageStateScope;
import unnamed.IntStateImpl;
import unnamed.LoadState;
import unnamed.LongHelper;
import unnamed.MeasurePolicy;
import unnamed.ModelEqualityDelegate;
import androidx.compose.ui.Modifier;
import unnamed.ModifierFactory;
import unnamed.MultiCaseFunction;
import unnamed.NetworkMarker;
import unnamed.NodeFactory;
import unnamed.PaddingModifiers;
import unnamed.PaddingValuesImpl;
import unnamed.ProducerFactory;
import unnamed.ProgressIndicator;
import unnamed.PublicationCallback;
import unnamed.RowColumnLayout;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.SharedUtils;
import unnamed.StateCollectors;
import unnamed.SuccessState;
import unnamed.TextAlignValue;
import unnamed.TextLayout;
import unnamed.TextStyle;
import unnamed.ThemeExtensions;
import unnamed.UnaryFunction;
import kotlin.Unit;

public final class QrImageKt {

    /**
     * Emits the QR image. Above bit 0, which is the force bit, each parameter owns a 3-bit slot of
     * changed and $dirty: qrData bits 1-3, action 4-6, modifier 7-9, imageSize 10-12. The values
     * 2/16/128/1024 mark a value as the same as last time and 4/32/256/2048 mark it as different.
     * Bits of i mark defaulted parameters: 4 for modifier, 8 for imageSize.
     */
    public static final void QrImage__jt2gSs(String qrData, String action, Modifier modifier, float imageSize, Composer composer, int changed, int i) {
        int $dirty = changed;
        float imageSize2 = imageSize;
        Composer $composer2 = (Composer) composer;
        $composer2.startRestartGroup(-2021787081);
        // A zero slot means the caller gave no verdict, so the composer compares the value itself.
        if ((changed & 6) == 0) {
            $dirty = ($composer2.changed(qrData) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            $dirty |= $composer2.changed(action) ? 32 : 16;
        }
        int modifierDefault = i & 4;
        Modifier modifier2;
        if (modifierDefault != 0) {
            // A defaulted modifier gets both bits of its slot (0x180), marking it fixed, so it is
            // never compared.
            $dirty |= 0x180;
            modifier2 = modifier;
        } else if ((changed & 0x180) == 0) {
            modifier2 = modifier;
            $dirty |= $composer2.changed(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        if ((changed & 0xc00) == 0) {
            int sizeBits;
            // A defaulted imageSize is never compared and counts as same, because its real value
            // is only known after the defaults block.
            if ((i & 8) == 0 && $composer2.changed(imageSize2)) {
                sizeBits = 2048;
            } else {
                sizeBits = 1024;
            }
            $dirty |= sizeBits;
        }
        // 0x493 keeps the force bit and the lowest bit of each slot. The result equals 1170
        // (2+16+128+1024) only when all four parameters are same and force is clear, and only then
        // is the body skipped. Example: a new qrData puts 4 in slot 0, bit 1 drops out, the masked
        // value becomes 1168 and the body runs.
        if ($composer2.shouldExecute(($dirty & 0x493) != 1170, $dirty & 1)) {
            $composer2.startDefaults();
            // On a forced rerun with valid defaults, the defaults computed earlier are kept, and
            // the imageSize slot is cleared because that value came from the theme, not from the
            // caller.
            if ((changed & 1) != 0 && !$composer2.getDefaultsInvalid()) {
                $composer2.skipToGroupEnd();
                if ((i & 8) != 0) {
                    $dirty &= ~0x1c00;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier2 = Modifier.Companion;
                }
                if ((i & 8) != 0) {
                    // The default size comes from the theme dimensions; its slot is cleared so it
                    // is left unknown rather than marked same.
                    imageSize2 = DimensionsKt.getQrImageSize(PaystackTheme.INSTANCE.getDimensions($composer2, 6));
                    $dirty &= ~0x1c00;
                }
            }
            $composer2.endDefaults();
            // The loader is remembered and rebuilt only when the current context changes, so
            // recompositions reuse one loader and its cache.
            Context context = (Context) $composer2.consume(CompositionLocals.localContext);
            boolean contextChanged = $composer2.changed(context);
            Object localQrImageLoader = $composer2.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (contextChanged || localQrImageLoader == empty) {
                localQrImageLoader = qrImageLoader(context);
                $composer2.updateRememberedValue(localQrImageLoader);
            }
            ImageLoader imageLoader = (ImageLoader) localQrImageLoader;
            // The effect below is keyed on the loader instance: when a new loader replaces it, or
            // the composable leaves, the previous effect is disposed before any new one starts.
            boolean loaderChanged = $composer2.changedInstance(imageLoader);
            Object disposeEffect = $composer2.rememberedValue();
            if (loaderChanged || disposeEffect == empty) {
                disposeEffect = new DisposableEffectLambda(imageLoader, (byte) 3);
                $composer2.updateRememberedValue(disposeEffect);
            }
            Effects.disposableEffect(imageLoader, (UnaryFunction) disposeEffect, $composer2);
            // A value of 4 means the caller flagged qrData as different. Only then is the refresh
            // counter recreated at 0, so a new QR string starts with no retries counted.
            int qrDataBits = $dirty & 0xe;
            boolean qrDataChanged = qrDataBits == 4;
            Object tokenValue = $composer2.rememberedValue();
            if (qrDataChanged || tokenValue == empty) {
                tokenValue = new IntStateImpl(0);
                $composer2.updateRememberedValue(tokenValue);
            }
            CounterState refreshToken = (CounterState) tokenValue;
            // The request is rebuilt when the counter value or qrData changes; otherwise the
            // remembered request object is reused, which keeps the async image from reloading on
            // every recomposition.
            int requestKey = QrImage__jt2gSs$lambda$3(refreshToken);
            boolean invalid$iv$iv = $composer2.changed(requestKey) | qrDataChanged;
            Object value$iv$iv3 = $composer2.rememberedValue();
            if (invalid$iv$iv || value$iv$iv3 == empty) {
                ImageRequestBuilder it = new ImageRequestBuilder(context);
                it.data = qrData;
                // Example: qrData "abc" with the counter at 2 yields the memory cache key "abc#2".
                int token = QrImage__jt2gSs$lambda$3(refreshToken);
                // The key changes with every retry so a new request is made
                it.memoryCacheKey = new StringBuilder(qrData).append("#").append(token).toString();
                value$iv$iv3 = it.build();
                $composer2.updateRememberedValue(value$iv$iv3);
            }
            ImageRequest imageRequest2 = (ImageRequest) value$iv$iv3;
            // The caller's modifier is kept, and the size from imageSize is appended after it.
            Modifier modifier_174 = ModifierFactory.size(modifier2, imageSize2);
            // The content slot is remembered under a fixed key and captures the refresh counter,
            // so the state branches inside it can read and raise the counter.
            ComposeState publication = ComposableLambdaFactory.rememberLambda(-900383143, new MultiCaseFunction(refreshToken, (byte) 4), $composer2);
            BothAlignment center = ArrangementCompanion.center;
            // Action's bits sit in the same slot (0x70) in this call as in QrImage, so they are
            // forwarded unchanged. The content is centred and scaled to fit.
            AsyncImageParams.asyncImage(new AsyncImageRequestState((ModelEqualityDelegate) $composer2.consume(ImageCompositionLocals.localEqualityDelegate), imageLoader, imageRequest2), action, modifier_174, ImageStateScope.defaultTransform, center, ContentScaleHolder.fit, publication, $composer2, $dirty & 0x70, 48);
        } else {
            $composer2.skipToGroupEnd();
        }
        // When a restart scope exists, it reruns this function with the same arguments, and the
        // rerun entry sets the force bit.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // The resolved modifier and size are captured, so a rerun passes these values rather
            // than recomputing them.
            Modifier composeTheme = modifier2;
            float f = imageSize2;
            endRestartGroup.updateScope((obj, obj2) -> recomposeLambda(qrData, action, composeTheme, f, changed, i, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * Shows the error card: a warning icon, the failure message and a retry button that calls
     * onRetry. onRetry owns slot bits 1-3 and modifier owns bits 4-6; bit 2 of i marks modifier as
     * defaulted.
     */
    private static final void QrImageError(ClickCallback onRetry, Modifier modifier_172, Composer composer, int changed, int i) {
        Composer $composer2 = (Composer) composer;
        $composer2.startRestartGroup(-705247319);
        int $dirty;
        if ((changed & 6) == 0) {
            $dirty = changed | ($composer2.changedInstance(onRetry) ? 4 : 2);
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
        // 0x13 keeps the force bit and the low bit of both slots. 18 (2+16) means both are same
        // with force clear, which is the only case where the body is skipped.
        if ($composer2.shouldExecute(($dirty & 0x13) != 18, $dirty & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            if (modifierDefault != 0) {
                modifier2 = companion;
            }
            PaystackTheme paystackTheme = PaystackTheme.INSTANCE;
            PaystackColors colors = paystackTheme.getColors($composer2, 6);
            PaystackDimensions dimensions = paystackTheme.getDimensions($composer2, 6);
            // Order matters: background and border share the medium shape, and the padding is
            // applied last so the content sits inside the border.
            Modifier modifier = PaddingModifiers.padding(SharedUtils.border(DurationUtils.background(modifier2, colors.getPrimaryColors().getNavy06_0d7_KjU(),
                    ShapeKt.getShapes(paystackTheme, $composer2, 6).getMedium()), dimensions.getSpacing().getHairline_D9Ej5fM(),
                    colors.getPrimaryColors().getNavy05_0d7_KjU(), ShapeKt.getShapes(paystackTheme, $composer2, 6).getMedium()),
                    dimensions.getSpacing().getDouble_D9Ej5fM());
            HorizontalAlignment centerHorizontally = ArrangementCompanion.centerHorizontally;
            // Items stack from the top and are centred across the column's width.
            ColumnMeasurePolicy columnMeasurePolicy = RowColumnLayout.columnMeasurePolicy(Arrangements.top, centerHorizontally, $composer2, 54);
            // Layout node emission: a node is created on first composition and reused afterwards.
            // Its measure policy, composition locals, key hash and materialized modifier are then
            // written into it.
            int hashCode = Long.hashCode($composer2.getCompoundKeyHash());
            CompositionLocalMap currentCompositionLocalMap$iv = $composer2.getCurrentCompositionLocalMap();
            Modifier modifier3 = PaddingModifiers.materialize($composer2, modifier);
            NodeFactory factory$iv$iv = ComposeNodeFactories.constructor;
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory$iv$iv);
            } else {
                $composer2.useNode();
            }
            ComposerSetters.set($composer2, ComposeNodeFactories.setMeasurePolicy, columnMeasurePolicy);
            ComposerSetters.set($composer2, ComposeNodeFactories.setLocalMap, currentCompositionLocalMap$iv);
            Integer keyHash = hashCode;
            ComposerSetters.set($composer2, ComposeNodeFactories.setKeyHash, keyHash);
            ComposerSetters.reconcile($composer2, ComposeNodeFactories.onDeactivatedCheck);
            ComposerSetters.set($composer2, ComposeNodeFactories.setModifier, modifier3);
            IconHolder.icon(ComposeScaffold.painterResource($composer2, R.drawable.pstk_ic_warning), null, null, colors.getFeedbackColors().getWarning02_0d7_KjU(),
                    $composer2, 56, 4);
            ComposeScaffold.spacer($composer2, ModifierFactory.height(companion, dimensions.getSpacing().getSingle_D9Ej5fM()));
            // The failure message comes from a string resource and is drawn in the body style.
            String h0 = LongHelper.stringResource($composer2, R.string.pstk_qr_image_failed);
            TextStyle textStyle = paystackTheme.getTypography($composer2, 6).getBody().getBody14M();
            TextLayout.text(h0, null, colors.getPrimaryColors().getNavy02_0d7_KjU(), 0L, 0L, new TextAlignValue(3), 0L, 0, false, 0, 0,
                    textStyle, $composer2, 0, 0, 130042);
            ComposeScaffold.spacer($composer2, ModifierFactory.height(companion, dimensions.getSpacing().getDouble_D9Ej5fM()));
            ButtonBorder buttonBorder = DurationUtils.borderStroke(dimensions.getSpacing().getHairline_D9Ej5fM(),
                    colors.getSecondaryColors().getGreen02_0d7_KjU());
            PaddingValuesImpl defaultContentPadding = ButtonDefaults.contentPadding;
            // The button uses outlined colors and a hairline green border. Its padding is double
            // spacing horizontally and single spacing vertically.
            ButtonColors buttonColors = ButtonDefaults.outlinedButtonColors(colors.getSecondaryColors().getGreen02_0d7_KjU(), $composer2);
            float double_D9Ej5fM = dimensions.getSpacing().getDouble_D9Ej5fM();
            float single_D9Ej5fM = dimensions.getSpacing().getSingle_D9Ej5fM();
            // Only onRetry's slot bits (0xe) are forwarded from $dirty. The button label comes
            // from a shared composable singleton lambda.
            SecondaryButtonKt.SecondaryButton(onRetry, buttonBorder, buttonColors, null, false, null, null,
                    new PaddingValuesImpl(double_D9Ej5fM, single_D9Ej5fM, double_D9Ej5fM, single_D9Ej5fM), null,
                    ComposableSingletons$QrImageKt.INSTANCE.getLambda$_133194967$paystack_ui_release(), $composer2,
                    $dirty & 0xe | 0x30000000, 376);
            $composer2.endNode();
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart action captures the resolved modifier and the original flags, so a rerun
            // rebuilds the same card.
            endRestartGroup.updateScope(new ErrorRecomposeAction(onRetry, modifier2, changed, i, (byte) 2));
        }
    }

    /**
     * Rerun entry: sets the force bit so the card body runs even when every argument is same.
     */
    private static final Unit QrImageError$lambda$1(ClickCallback onRetry, Modifier modifier, int changed, int i, Composer composer, int force) {
        QrImageError(onRetry, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), i);
        return Unit.INSTANCE;
    }

    /**
     * Wraps the loader in the Disposable that shuts the loader down when the effect ends.
     */
    private static final Disposable QrImage__jt2gSs$lambda$1$0(ImageLoader imageLoader, DisposableScope onDispose) {
        return new QrImageKt$QrImage__jt2gSs$lambda$1$0$$inlined$onDispose$1(imageLoader);
    }

    /**
     * Reads the retry counter from its int state holder.
     */
    private static final int QrImage__jt2gSs$lambda$3(CounterState refreshToken) {
        return ((IntStateImpl) refreshToken).getIntValue();
    }

    /**
     * Writes a new counter value into the same holder that QrImage reads.
     */
    private static final void QrImage__jt2gSs$lambda$4(CounterState refreshToken, int value) {
        ((IntStateImpl) refreshToken).setIntValue(value);
    }

    /**
     * Content slot of the async image. It collects the painter's load state and picks one of three
     * replace groups. Success shows the image on a brand mark plate with single spacing, error
     * shows QrImageError with a remembered retry action, and any other state shows a centred
     * circular progress indicator.
     */
    private static final Unit QrImage__jt2gSs$lambda$6(CounterState refreshToken, ContentScope scope, Composer composer, int changed) {
        if ((changed & 6) == 0) {
            changed |= ((Composer) composer).changed(scope) ? 4 : 2;
        }
        boolean shouldRun = (changed & 0x13) != 18;
        int force = changed & 1;
        Composer $composer2 = (Composer) composer;
        if ($composer2.shouldExecute(shouldRun, force)) {
            // collectAsState ties this slot to the painter state, so a change from loading to
            // success or error recomposes it.
            LoadState value = (LoadState) StateCollectors.collectAsState(((ContentScopeImpl) scope).painter.state, $composer2).getValue();
            if (value instanceof SuccessState) {
                // Each branch uses its own group key, so switching state replaces the previous
                // branch's slots instead of reusing them.
                $composer2.startReplaceGroup(-1979769487);
                BrandMarkPlateKt.BrandMarkPlate_uFdPcIQ(ModifierFactory.fillMaxSize,
                        PaystackTheme.INSTANCE.getDimensions($composer2, 6).getSpacing().getSingle_D9Ej5fM(),
                        ComposableLambdaFactory.rememberLambda(1657307897, new MultiCaseFunction(scope, (byte) 5), $composer2), $composer2, 390, 0);
                $composer2.endReplaceGroup();
            } else if (value instanceof ErrorState) {
                $composer2.startReplaceGroup(-1979760080);
                // The retry action is remembered and rebuilt only when the counter holder changes,
                // so the error card gets a stable callback.
                boolean tokenChanged = $composer2.changed(refreshToken);
                Object onRetry = $composer2.rememberedValue();
                if (tokenChanged || onRetry == Composer.Companion.getEmpty()) {
                    onRetry = new CounterClickAction(refreshToken, (byte) 3);
                    $composer2.updateRememberedValue(onRetry);
                }
                QrImageError((ClickCallback) onRetry, ModifierFactory.fillMaxSize, $composer2, 48, 0);
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(-1979755414);
                FillModifier fillMaxSize = ModifierFactory.fillMaxSize;
                // The box centres its single child, the spinner, over the full area.
                MeasurePolicy measurePolicy = Divider.boxMeasurePolicy(ArrangementCompanion.center, false);
                int hashCode = Long.hashCode($composer2.getCompoundKeyHash());
                CompositionLocalMap currentCompositionLocalMap$iv = $composer2.getCurrentCompositionLocalMap();
                Modifier modifier = PaddingModifiers.materialize($composer2, fillMaxSize);
                NodeFactory factory$iv$iv = ComposeNodeFactories.constructor;
                // The node is created on first composition and reused afterwards, then its policy,
                // locals, key hash and modifier are written.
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
                ComposerSetters.set($composer2, ComposeNodeFactories.setModifier, modifier);
                ProgressIndicator.circular(null, ThemeExtensions.loaderColor(PaystackTheme.INSTANCE, $composer2, 6), 0.0F, 0L, 0, 0.0F, $composer2, 0, 61);
                $composer2.endNode();
                $composer2.endReplaceGroup();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the loaded painter so it fills the plate. It is skipped when the composer reports
     * nothing changed and the force bit is clear.
     */
    private static final Unit QrImage__jt2gSs$lambda$6$0(ContentScope scope, BoxContentScope boxScope, Composer composer, int changed) {
        boolean shouldRun = (changed & 0x11) != 16;
        int force = changed & 1;
        Composer $composer2 = (Composer) composer;
        if ($composer2.shouldExecute(shouldRun, force)) {
            AsyncImageParams.imageContent(scope, ModifierFactory.fillMaxSize, null, null, null, null, 0.0F, false, $composer2, 48);
        } else {
            $composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Raises the counter by one, for example from 0 to 1. QrImage then rebuilds its request with
     * the cache key suffix "#1", so the request differs from the failed one.
     */
    private static final Unit QrImage__jt2gSs$lambda$6$1$0(CounterState refreshToken) {
        QrImage__jt2gSs$lambda$4(refreshToken, QrImage__jt2gSs$lambda$3(refreshToken) + 1);
        return Unit.INSTANCE;
    }

    /**
     * Rerun entry for the restart scope; the force bit is set so the body runs.
     */
    private static final Unit QrImage__jt2gSs$lambda$7(String qrData, String action, Modifier modifier, float imageSize, int changed, int i, Composer composer,
            int force) {
        QrImage__jt2gSs(qrData, action, modifier, imageSize, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), i);
        return Unit.INSTANCE;
    }

    /**
     * Public bridges that forward to the private lambda bodies with the same arguments.
     */
    public static Unit contentLambda(CounterState refreshToken, ContentScope scope, Composer composer, int changed) {
        return QrImage__jt2gSs$lambda$6(refreshToken, scope, composer, changed);
    }

    public static Disposable disposeEffectLambda(ImageLoader imageLoader, DisposableScope onDispose) {
        return QrImage__jt2gSs$lambda$1$0(imageLoader, onDispose);
    }

    public static Unit successContentLambda(ContentScope scope, BoxContentScope boxScope, Composer composer, int changed) {
        return QrImage__jt2gSs$lambda$6$0(scope, boxScope, composer, changed);
    }

    public static Unit retryLambda(CounterState refreshToken) {
        return QrImage__jt2gSs$lambda$6$1$0(refreshToken);
    }

    public static Unit recomposeLambda(String qrData, String action, Modifier modifier, float imageSize, int changed, int i, Composer composer, int force) {
        return QrImage__jt2gSs$lambda$7(qrData, action, modifier, imageSize, changed, i, composer, force);
    }

    public static Unit errorRecomposeLambda(ClickCallback onRetry, Modifier modifier, int changed, int i, Composer composer, int force) {
        return QrImageError$lambda$1(onRetry, modifier, changed, i, composer, force);
    }

    /**
     * Builds a new image loader for one context. It holds the application context rather than the
     * given one and starts from the default config. It registers one mapper, an AssetMapper keyed
     * to the NetworkMarker class, and leaves the interceptor, decoder, fetcher and extra lists
     * empty.
     */
    private static final ImageLoader qrImageLoader(Context context) {
        AlertSender alertSender = new AlertSender();
        alertSender.applicationContext = context.getApplicationContext();
        alertSender.defaults = ImageLoaderConfig.DEFAULT;
        alertSender.components = null;
        alertSender.extras = new HeadersHolder();
        ArrayList interceptors = new ArrayList<>();
        ArrayList decoders = new ArrayList<>();
        ArrayList fetchers = new ArrayList<>();
        ArrayList mappers = new ArrayList<>();
        ArrayList extraComponents = new ArrayList<>();
        ExecutorHolder executorHolder = new ExecutorHolder((byte) 10);
        AssetMapper assetMapper = new AssetMapper(executorHolder);
        ClassReference registeredClass = ClassLookup.kotlinClass(NetworkMarker.class);
        mappers.add(new ClassRegistration(assetMapper, registeredClass, (byte) 6));
        // Each list is frozen into an immutable copy before the components object is built.
        List interceptorList = SharedUtils.toImmutableList(interceptors);
        List decoderList = SharedUtils.toImmutableList(decoders);
        List fetcherList = SharedUtils.toImmutableList(fetchers);
        List mapperList = SharedUtils.toImmutableList(mappers);
        List extraList = SharedUtils.toImmutableList(extraComponents);
        alertSender.components = new ImageLoaderComponents(interceptorList, decoderList, fetcherList, mapperList, extraList);
        // The config is copied twice with the masks given, and the second copy adds the extras as
        // an immutable map.
        ImageLoaderConfig config = ImageLoaderConfig.copy((ImageLoaderConfig) alertSender.defaults, null, 16351);
        alertSender.defaults = config;
        Context applicationContext = (Context) alertSender.applicationContext;
        HeadersHolder extras = (HeadersHolder) alertSender.extras;
        ImageLoaderConfig finalConfig = ImageLoaderConfig.copy(config, new ImageLoaderList(SharedUtils.toImmutableMap(extras.entries)), 8191);
        DeferredAction firstDeferred = new DeferredAction((byte) 2);
        ProducerFactory deferredLazy = new ProducerFactory(firstDeferred);
        PublicationCallback builderCallback = new PublicationCallback(alertSender, (byte) 17);
        ProducerFactory builderLazy = new ProducerFactory(builderCallback);
        DeferredAction secondDeferred = new DeferredAction((byte) 3);
        ProducerFactory secondDeferredLazy = new ProducerFactory(secondDeferred);
        ImageLoaderComponents components = (ImageLoaderComponents) alertSender.components;
        // Falls back to empty lists for every component kind when no components were set.
        if (components == null) {
            EmptyList emptyList = EmptyList.INSTANCE;
            components = new ImageLoaderComponents(emptyList, emptyList, emptyList, emptyList, emptyList);
        }
        ImageLoaderOptions options = new ImageLoaderOptions(applicationContext, finalConfig, deferredLazy, builderLazy, secondDeferredLazy, components);
        // Each call returns a new loader; QrImage remembers it so that one is made per context.
        return new ImageLoaderImpl(options);
    }
}
