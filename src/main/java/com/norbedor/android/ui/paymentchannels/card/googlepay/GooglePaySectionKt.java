/*
 * Renders the Google Pay part of the card payment screen and starts the pay flow. GooglePaySection
 * collects the coordinator's availability and charging flows and draws nothing unless availability
 * is Available. Otherwise it shows a loading indicator or the pay button, followed by a spacer,
 * the divider and a second spacer. onPayButtonClick runs launchGooglePay with the launcher's
 * launch as its callback: the coordinator builds the request JSON and loads the payment data. The
 * resulting task is launched only while an AtomicBoolean remembered by the composable is still
 * true. handlePaymentResult turns a payment sheet result into exactly one coordinator call.
 */
package com.norbedor.android.ui.paymentchannels.card.googlepay;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.contract.ApiTaskResult;
import com.google.android.gms.wallet.contract.TaskResultContracts;
import com.norbedor.android.core.logging.Logger;
import com.norbedor.android.ui.components.OrPayWithDividerKt;
import com.norbedor.android.ui.components.progressbars.LoadingIndicatorKt;
import com.norbedor.android.ui.theme.PaystackTheme;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActionCallable;
import unnamed.Arrangements;
import unnamed.Callback2;
import androidx.compose.ui.Modifier;
import unnamed.CodecUtils;
import unnamed.CollectionUtils;
import unnamed.ColorConstant;
import unnamed.ColumnMeasurePolicy;
import unnamed.ComposeApplier;
import unnamed.ComposeHelper;
import androidx.compose.runtime.Composer;
import java.lang.Object;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import unnamed.ComposerSetters;
import unnamed.CompositionLocals;
import unnamed.DefaultValues;
import unnamed.Dispatcher2;
import unnamed.Disposable;
import unnamed.DisposableScope;
import unnamed.Effects;
import unnamed.HashKeyUpdater;
import unnamed.ImageLoaders;
import unnamed.IndexedAction;
import unnamed.LauncherResultCallback;
import unnamed.LayoutPolicy;
import unnamed.MathUtils;
import androidx.compose.ui.Modifier;
import unnamed.PaddingModifiers;
import unnamed.PayButtonComposables;
import unnamed.PayButtonTheme;
import unnamed.PayButtonType;
import unnamed.RowColumnLayout;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.SectionRestart;
import unnamed.SizeModifiers;
import unnamed.StateCollectors;
import unnamed.StateHolder;
import unnamed.StringFormat2;
import unnamed.SwitchFunction;
import unnamed.TaskCompletionHandler;
import unnamed.ValueHolder;
import unnamed.ViewPropertySetter;
import unnamed.VoidResult;

public final class GooglePaySectionKt {
    /** Height of the Google Pay button and of the loading indicator that replaces it. */
    private static final float GooglePayButtonHeight;

    static {
        GooglePayButtonHeight = 48.0F;
    }

    /**
     * Google Pay, rendered only when the coordinator reports it as available: the pay button, or a
     * loading indicator while charging, followed by the "or pay with" divider.
     */
    public static final void GooglePaySection(GooglePayCoordinator coordinator, Modifier modifier,
            Composer composer, int changed, int defaults) {
        Composer runtime = (Composer) composer;
        runtime.startRestartGroup(-601980549);
        int dirty;
        // Bits 1-2 of changed describe coordinator. When the caller leaves them 0, the instance is
        // compared here and 4 (changed) or 2 (unchanged) is recorded.
        if ((changed & 6) == 0) {
            dirty = changed | (runtime.changedInstance(coordinator) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Bit 2 of defaults means the caller omitted modifier. It is then marked as known (0x30)
        // and replaced by Modifier.Companion once the body runs.
        int modifierDefault = defaults & 2;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier;
            dirty |= runtime.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        ScopeUpdateScope scope;
        SectionRestart restart;
        // The body is skipped only when both parameters are known to be unchanged and no force bit
        // is set. An unchanged coordinator gives 2 and an unchanged modifier gives 16, so dirty &
        // 0x13 equals 18. A changed parameter (4 or 32) or bit 1 makes the body run.
        if (runtime.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Modifier.Companion emptyModifier = Modifier.Companion;
            if (modifierDefault != 0) {
                currentModifier = emptyModifier;
            }
            // Both flows are collected as state, so a new availability or charging value
            // recomposes the section.
            StateHolder availabilityState = StateCollectors.collectAsState(coordinator.getAvailability(), runtime);
            StateHolder chargingState = StateCollectors.collectAsState(coordinator.isCharging(), runtime);
            TaskResultContracts.GetPaymentDataResult contract = new TaskResultContracts.GetPaymentDataResult();
            boolean coordinatorChanged = runtime.changedInstance(coordinator);
            Object onResult = runtime.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The result callback is rebuilt only when a different coordinator instance arrives,
            // so the launcher keeps the callback for the current coordinator.
            if (coordinatorChanged || onResult == empty) {
                onResult = new SwitchFunction(coordinator, (byte) 15);
                runtime.updateRememberedValue(onResult);
            }
            LauncherResultCallback launcher = CollectionUtils.rememberLauncher(contract, (Callback2) onResult, runtime);
            Object rememberedActive = runtime.rememberedValue();
            // The flag is created once and kept across recompositions. The click action and the
            // disposable effect must hold this same instance for the guard to mean anything.
            if (rememberedActive == empty) {
                rememberedActive = new AtomicBoolean(true);
                runtime.updateRememberedValue(rememberedActive);
            }
            AtomicBoolean isActive = (AtomicBoolean) rememberedActive;
            boolean isActiveChanged = runtime.changedInstance(isActive);
            Object rememberedEffect = runtime.rememberedValue();
            if (isActiveChanged || rememberedEffect == empty) {
                rememberedEffect = new SwitchFunction(isActive, (byte) 16);
                runtime.updateRememberedValue(rememberedEffect);
            }
            Callback2 activeGuardEffect = (Callback2) rememberedEffect;
            // The effect is keyed on the constant VoidResult.INSTANCE. createActiveGuardEffect
            // sets the flag true and returns an IsActiveDisposable that sets it false.
            Effects.disposableEffect(VoidResult.INSTANCE, activeGuardEffect, runtime);
            GooglePayAvailability availability = GooglePaySection$lambda$0(availabilityState);
            // Any availability other than Available closes the restart group here with no layout
            // node emitted, so nothing is drawn. A restart block is still attached when a scope
            // exists.
            if (!(availability instanceof GooglePayAvailability.Available)) {
                scope = runtime.endRestartGroup();
                if (scope != null) {
                    restart = new SectionRestart(coordinator, currentModifier, changed, defaults, (byte) 0);
                    scope.block = restart;
                    return;
                }
                return;
            }
            ColorConstant fillMaxWidth = SizeModifiers.fillMaxWidth;
            Modifier columnModifier = currentModifier.then(fillMaxWidth);
            ColumnMeasurePolicy columnPolicy = RowColumnLayout.columnMeasurePolicy(Arrangements.columnArrangement,
                    ImageLoaders.columnAlignment, runtime, 0);
            int hashCode = Long.hashCode(runtime.getCompoundKeyHash());
            CompositionLocals locals = runtime.getCurrentCompositionLocalMap();
            Modifier materializedColumn = PaddingModifiers.materialize(runtime, columnModifier);
            ComposeApplier nodeFactory = DefaultValues.nodeFactory;
            // The column node is reused when recomposing and created when inserting. Its measure
            // policy, composition locals, compound hash and materialized modifier are then set on
            // it.
            runtime.startReusableNode();
            if (runtime.getInserting()) {
                runtime.createNode(nodeFactory);
            } else {
                runtime.useNode();
            }
            ViewPropertySetter setMeasurePolicy = DefaultValues.setMeasurePolicy;
            ComposerSetters.set(runtime, setMeasurePolicy, columnPolicy);
            ViewPropertySetter setCompositionLocals = DefaultValues.setCompositionLocals;
            ComposerSetters.set(runtime, setCompositionLocals, locals);
            Integer hash = hashCode;
            ViewPropertySetter setCompositeHash = DefaultValues.setCompositeHash;
            ComposerSetters.set(runtime, setCompositeHash, hash);
            HashKeyUpdater hashKeyUpdate = DefaultValues.hashKeyUpdate;
            ComposerSetters.update(runtime, hashKeyUpdate);
            ViewPropertySetter setModifier = DefaultValues.setModifier;
            ComposerSetters.set(runtime, setModifier, materializedColumn);
            // While the coordinator reports charging, the button is not emitted at all, so it
            // cannot be tapped again during a charge. A loader sized to GooglePayButtonHeight
            // takes its place.
            if (GooglePaySection$lambda$1(chargingState)) {
                runtime.startReplaceGroup(-190791069);
                Modifier boxModifier = SizeModifiers.height(fillMaxWidth, GooglePayButtonHeight);
                LayoutPolicy boxPolicy = ComposeHelper.boxMeasurePolicy(ImageLoaders.boxAlignment, false);
                int boxHashCode = Long.hashCode(runtime.getCompoundKeyHash());
                CompositionLocals boxLocals = runtime.getCurrentCompositionLocalMap();
                Modifier materializedBox = PaddingModifiers.materialize(runtime, boxModifier);
                runtime.startReusableNode();
                if (runtime.getInserting()) {
                    runtime.createNode(nodeFactory);
                } else {
                    runtime.useNode();
                }
                ComposerSetters.set(runtime, setMeasurePolicy, boxPolicy);
                ComposerSetters.set(runtime, setCompositionLocals, boxLocals);
                CodecUtils.applyCompositeHash(boxHashCode, runtime, setCompositeHash, runtime, hashKeyUpdate);
                ComposerSetters.set(runtime, setModifier, materializedBox);
                LoadingIndicatorKt.LoadingIndicator_aM_cp0Q(null, 0L, 0.0F, runtime, 0, 7);
                // The first endGroup closes the box node and the second closes the replace group.
                runtime.endGroup(true);
                runtime.endGroup(false);
            } else {
                runtime.startReplaceGroup(-190499669);
                String allowedPaymentMethodsJson = ((GooglePayAvailability.Available) availability)
                        .getAllowedPaymentMethodsJson();
                // The button theme is inverted against the app theme: a dark app theme gets the
                // light button, and a light one gets the dark button.
                PayButtonTheme buttonTheme = CollectionUtils.isDarkTheme(runtime) ? PayButtonTheme.Light
                        : PayButtonTheme.Dark;
                // The click action is rebuilt whenever the coordinator, the flag or the launcher
                // changes instance, so it does not keep a stale launcher.
                boolean clickChanged = runtime.changedInstance(coordinator) | runtime.changedInstance(isActive)
                        | runtime.changedInstance(launcher);
                Object onClick = runtime.rememberedValue();
                if (clickChanged || onClick == empty) {
                    onClick = new IndexedAction(coordinator, isActive, launcher, (byte) 4);
                    runtime.updateRememberedValue(onClick);
                }
                PayButtonComposables.payButton((ActionCallable) onClick, allowedPaymentMethodsJson, fillMaxWidth,
                        buttonTheme, PayButtonType.Pay, 0.0F, false, null, runtime, 24960);
                runtime.endGroup(false);
            }
            PaystackTheme theme = PaystackTheme.INSTANCE;
            StringFormat2.themedSpacer(theme, runtime, 6, emptyModifier, runtime);
            OrPayWithDividerKt.OrPayWithDivider(null, runtime, 0, 1);
            MathUtils.spacer(runtime, SizeModifiers.height(emptyModifier,
                    theme.getDimensions(runtime, 6).getSpacing().getSingle_D9Ej5fM()));
            // Closes the column node opened above.
            runtime.endGroup(true);
        } else {
            // No parameter changed and there is no force bit, so the previous output is kept.
            runtime.skipToGroupEnd();
        }
        scope = runtime.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new SectionRestart(coordinator, currentModifier, changed, defaults, (byte) 1);
        scope.block = restart;
    }

    private static final GooglePayAvailability GooglePaySection$lambda$0(ValueHolder state) {
        return (GooglePayAvailability) state.getValue();
    }

    private static final boolean GooglePaySection$lambda$1(ValueHolder state) {
        return (Boolean) state.getValue();
    }

    /**
     * Maps the payment sheet's result to exactly one coordinator call. A cancelled sheet is
     * reported as a cancel, not as an error.
     */
    private static final VoidResult GooglePaySection$lambda$2$0(GooglePayCoordinator coordinator,
            ApiTaskResult result) {
        // A code of 0 reads the payment data, 16 is reported as a cancel, and any other code goes
        // to onGooglePayError. For example, code 8 becomes onGooglePayError(8, ...).
        int statusCode = result.getStatus().a;
        if (statusCode != 0) {
            if (statusCode != 16) {
                coordinator.onGooglePayError(statusCode, result.getStatus().b);
            } else {
                coordinator.onCancelled();
            }
        } else {
            PaymentData paymentData = (PaymentData) result.getResult();
            // A success that carries no data is still reported as an error, with code 0 and a
            // fixed message, so every path ends in one coordinator call.
            if (paymentData == null) {
                coordinator.onGooglePayError(statusCode, "Google Pay returned no payment data");
            } else {
                String json = paymentData.toJson();
                coordinator.onPaymentData(json);
            }
        }
        return VoidResult.INSTANCE;
    }

    /** Marks the section active while it is composed and inactive once disposed. */
    private static final Disposable GooglePaySection$lambda$4$0(AtomicBoolean isActive, DisposableScope scope) {
        // The flag is set true on every setup, so re-entering composition restores it after an
        // earlier dispose.
        isActive.set(true);
        return new IsActiveDisposable(isActive);
    }

    private static final VoidResult GooglePaySection$lambda$5(GooglePayCoordinator coordinator,
            Modifier modifier, int changed, int defaults, Composer composer, int force) {
        // The composable is rerun with bit 1 set in changed, the bit that shouldExecute reads as
        // the force flag, so the restarted body runs even when no parameter compares as changed.
        GooglePaySection(coordinator, modifier, composer, Dispatcher2.updateChangedFlags(changed | 1), defaults);
        return VoidResult.INSTANCE;
    }

    private static final VoidResult GooglePaySection$lambda$6$1$0(GooglePayCoordinator coordinator,
            AtomicBoolean isActive, LauncherResultCallback launcher) {
        // The launcher is wrapped as a bound reference to its launch method, so launchGooglePay
        // can call it as a plain one-argument callback.
        launchGooglePay(coordinator, isActive, new LauncherLaunchReference(launcher));
        return VoidResult.INSTANCE;
    }

    private static final VoidResult GooglePaySection$lambda$7(GooglePayCoordinator coordinator,
            Modifier modifier, int changed, int defaults, Composer composer, int force) {
        GooglePaySection(coordinator, modifier, composer, Dispatcher2.updateChangedFlags(changed | 1), defaults);
        return VoidResult.INSTANCE;
    }

    public static void forwardIfActive(AtomicBoolean isActive, Callback2 launch, Task task) {
        launchGooglePay$lambda$0(isActive, launch, task);
    }

    /**
     * These public methods delegate unchanged to the private lambdas, so the same logic can be
     * called from outside this class.
     */
    public static VoidResult restartSection(GooglePayCoordinator coordinator, Modifier modifier, int changed,
            int defaults, Composer composer, int force) {
        return GooglePaySection$lambda$7(coordinator, modifier, changed, defaults, composer, force);
    }

    public static VoidResult handlePaymentResult(GooglePayCoordinator coordinator, ApiTaskResult result) {
        return GooglePaySection$lambda$2$0(coordinator, result);
    }

    public static VoidResult restartUnavailableSection(GooglePayCoordinator coordinator, Modifier modifier,
            int changed, int defaults, Composer composer, int force) {
        return GooglePaySection$lambda$5(coordinator, modifier, changed, defaults, composer, force);
    }

    public static VoidResult onPayButtonClick(GooglePayCoordinator coordinator, AtomicBoolean isActive,
            LauncherResultCallback launcher) {
        return GooglePaySection$lambda$6$1$0(coordinator, isActive, launcher);
    }

    public static Disposable createActiveGuardEffect(AtomicBoolean isActive, DisposableScope scope) {
        return GooglePaySection$lambda$4$0(isActive, scope);
    }

    /**
     * Loads the payment data and hands the task to the launcher, but only while the section is
     * still active. A missing request is logged rather than launched.
     */
    private static final void launchGooglePay(GooglePayCoordinator coordinator, AtomicBoolean isActive,
            Callback2 launch) {
        // A null request means the coordinator could not build one. It is logged, and the click
        // then does nothing.
        String paymentDataRequestJson = coordinator.paymentDataRequestJson();
        if (paymentDataRequestJson == null) {
            Logger.INSTANCE.error(new IllegalStateException("No Google Pay request"),
                    "Could not build the Google Pay PaymentDataRequest");
            return;
        }
        // Loading is asynchronous, so the section may be disposed before the task completes. For
        // that reason the completion handler receives both isActive and launch.
        coordinator.loadPaymentData(paymentDataRequestJson)
                .addOnCompleteListener(new TaskCompletionHandler(isActive, launch, (byte) 1));
    }

    private static final void launchGooglePay$lambda$0(AtomicBoolean isActive, Callback2 launch, Task task) {
        // A false flag means the IsActiveDisposable has run, so the completed task is dropped
        // instead of being launched.
        if (isActive.get()) {
            launch.invoke(task);
        }
    }
}
