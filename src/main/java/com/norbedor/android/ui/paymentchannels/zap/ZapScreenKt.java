/*
 * Chooses which Zap payment view to compose from the session's state flow, and recomposes whenever
 * that flow emits a new state. Each state branch sits in its own replaceable group, so remembered
 * click callbacks in one branch never take the slot of another. Callbacks are bound to the session
 * and kept per session instance, so taps go back to userTappedChangePaymentMethod or retry.
 * Changed-flags from this function's parameters are re-packed for each child. On restart the
 * recompose scope calls back in with the same session and the resolved modifier.
 */
package com.norbedor.android.ui.paymentchannels.zap;

import com.norbedor.android.ui.R;
import com.norbedor.android.ui.components.LoadingScreenKt;
import com.norbedor.android.ui.components.PaymentErrorUiKt;
import com.norbedor.android.ui.components.buttons.PrimaryButtonKt;
import com.norbedor.android.ui.models.ZapDetails;
import com.norbedor.android.ui.paymentchannels.zap.awaitingpayment.ZapQrUiKt;
import com.norbedor.android.ui.paymentchannels.zap.confirming.ZapConfirmingUiKt;
import com.norbedor.android.ui.paymentchannels.zap.expired.ZapSessionExpiredUiKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import unnamed.ClickCallback;
import unnamed.ComposableLambdaFactory;
import unnamed.ComposeColumn;
import androidx.compose.runtime.Composer;
import unnamed.ComposeHelper;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import unnamed.FunctionReference;
import unnamed.LongHelper;
import androidx.compose.ui.Modifier;
import unnamed.ObservedState;
import unnamed.PaymentScreenInvoker;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.TaggedInvoker;
import kotlin.Unit;

/**
 * Main Zap screen dispatcher. Renders the loading screen, the QR UI, the confirming UI, the
 * session-expired UI or the error UI based on the session's current [ZapPaymentState].
 */
public final class ZapScreenKt {
    /**
     * i carries the caller's changed-flags, three bits per parameter starting at bit 1; i2 is the
     * default mask, where bit 2 means modifier was omitted.
     */
    public static final void ZapScreen(final ZapSession zapSession, Modifier modifier, Composer composer, final int i, final int i2) {
        Modifier composeTheme;
        int i3;
        Composer startRestartGroup = (Composer) composer;
        startRestartGroup.startRestartGroup(-811342269);
        // Fill the session's slot only when the caller left it at 0. changedInstance compares by
        // identity, giving 4 when the session instance differs and 2 when it is the same.
        if ((i & 6) == 0) {
            i3 = i | (startRestartGroup.changedInstance(zapSession) ? 4 : 2);
        } else {
            i3 = i;
        }
        // An omitted modifier is marked 48, so it is never compared; it is replaced by
        // Modifier.Companion below.
        if ((i2 & 2) != 0) {
            i3 |= 48;
            composeTheme = modifier;
        } else if ((i & 48) == 0) {
            composeTheme = modifier;
            i3 |= startRestartGroup.changed(composeTheme) ? 32 : 16;
        } else {
            composeTheme = modifier;
        }
        // The body is skipped only when both parameter slots read "same" and bit 0 is clear. For
        // example, session 2 plus modifier 16 gives 18, and 18 & 19 == 18. A changed session (4)
        // gives 20, so the body runs.
        if (startRestartGroup.shouldExecute((i3 & 19) != 18, i3 & 1)) {
            Modifier companion = (i2 & 2) != 0 ? Modifier.Companion : composeTheme;
            // collectAsState subscribes this composition to the flow, so reading the value here
            // ties recomposition to every emitted state.
            final ZapPaymentState state = ZapScreen$lambda$0(ComposeColumn.collectAsState(zapSession.getState(), startRestartGroup));
            if (state instanceof ZapPaymentState.Loading) {
                startRestartGroup.startReplaceableGroup(1378606805);
                String message = ((ZapPaymentState.Loading) state).getMessage();
                // LoadingScreen takes a non-null message, so a loading state without text shows an
                // empty string.
                if (message == null) {
                    message = "";
                }
                // (i3 >> 3) & 14 moves the modifier's flags from bits 4-6 down to bits 1-3,
                // because the modifier is LoadingScreen's first parameter.
                LoadingScreenKt.LoadingScreen(companion, message, null, startRestartGroup, (i3 >> 3) & 14, 4);
                startRestartGroup.endReplaceableGroup(false);
            } else if (state instanceof ZapPaymentState.AwaitingPayment) {
                startRestartGroup.startReplaceableGroup(1984138919);
                ZapPaymentState.AwaitingPayment awaitingPayment = (ZapPaymentState.AwaitingPayment) state;
                ZapDetails details = awaitingPayment.getDetails();
                String amount = zapSession.getAmount();
                int remainingSeconds = awaitingPayment.getRemainingSeconds();
                // The callback is rebuilt only on first composition or when the session instance
                // changes. Otherwise ZapQrUi receives the same object and can skip on it.
                boolean changed = startRestartGroup.changedInstance(zapSession);
                Object rememberedValue = startRestartGroup.rememberedValue();
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new ChangePaymentMethodAction(zapSession);
                    startRestartGroup.updateRememberedValue(rememberedValue);
                }
                // (i3 << 9) & 57344 shifts the modifier's bits 4-6 up to bits 13-15, the fifth
                // parameter slot, where ZapQrUi keeps its modifier.
                ZapQrUiKt.ZapQrUi(details, amount, remainingSeconds, (ClickCallback) rememberedValue, companion, startRestartGroup, (i3 << 9) & 57344, 0);
                startRestartGroup.endReplaceableGroup(false);
            } else if (state instanceof ZapPaymentState.Confirming) {
                startRestartGroup.startReplaceableGroup(1984148490);
                boolean changed = startRestartGroup.changedInstance(zapSession);
                Object rememberedValue = startRestartGroup.rememberedValue();
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new ChangePaymentMethodAction(zapSession);
                    startRestartGroup.updateRememberedValue(rememberedValue);
                }
                // The modifier is the second parameter of ZapConfirmingUi as well, so its flag
                // bits (i3 & 112) pass through unshifted.
                ZapConfirmingUiKt.ZapConfirmingUi((ClickCallback) rememberedValue, companion, startRestartGroup, i3 & 112, 0);
                startRestartGroup.endReplaceableGroup(false);
            } else if (state instanceof ZapPaymentState.SessionExpired) {
                startRestartGroup.startReplaceableGroup(1984154283);
                boolean changed = startRestartGroup.changedInstance(zapSession);
                Object rememberedValue = startRestartGroup.rememberedValue();
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    // The expired view's action restarts the session through retry, not a change
                    // of payment method.
                    rememberedValue = new RetryZapSessionAction(zapSession);
                    startRestartGroup.updateRememberedValue(rememberedValue);
                }
                ZapSessionExpiredUiKt.ZapSessionExpiredUi((ClickCallback) rememberedValue, companion, startRestartGroup, i3 & 112, 0);
                startRestartGroup.endReplaceableGroup(false);
            } else if (state instanceof ZapPaymentState.Error) {
                startRestartGroup.startReplaceableGroup(1984159075);
                // The error view gets the state's message plus a composable action built around
                // this session. errorActionContent shows the matching try-again button.
                PaymentErrorUiKt.PaymentErrorUi(((ZapPaymentState.Error) state).getMessage(), companion, ComposableLambdaFactory.composableLambda(-915271680, new TaggedInvoker(zapSession, (byte) 6), startRestartGroup), startRestartGroup, (i3 & 112) | 384, 0);
                startRestartGroup.endReplaceableGroup(false);
            } else {
                // Only the five state types above are rendered; any other value reaches
                // ComposeHelper.fail.
                startRestartGroup.startReplaceableGroup(1984132793);
                startRestartGroup.endReplaceableGroup(false);
                ComposeHelper.fail();
                return;
            }
            // Storing the resolved modifier means a restart passes Modifier.Companion explicitly
            // instead of relying on the default mask again.
            composeTheme = companion;
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // A scope comes back only when something in this group can be invalidated, such as the
        // state read. Its block re-runs ZapScreen with the captured arguments.
        ScopeUpdateScope tv = startRestartGroup.endRestartGroup();
        if (tv != null) {
            tv.updateScope(new PaymentScreenInvoker(zapSession, composeTheme, i, i2, (byte) 7));
        }
    }

    /**
     * Reading value during composition is what registers the state dependency.
     */
    private static final ZapPaymentState ZapScreen$lambda$0(ObservedState vo) {
        return (ZapPaymentState) vo.getValue();
    }

    /**
     * Content for the error view's action slot: a try-again PrimaryButton whose remembered click
     * calls retry on the session. It is rebuilt only when the session instance changes.
     */
    private static final Unit ZapScreen$lambda$4(ZapSession zapSession, Composer composer, int i) {
        boolean z = (i & 3) != 2;
        int i1 = i & 1;
        Composer composerImpl = (Composer) composer;
        if (composerImpl.shouldExecute(z, i1)) {
            String text = LongHelper.getString(composerImpl, R.string.pstk_zap_try_again);
            boolean changed = composerImpl.changedInstance(zapSession);
            Object rememberedValue = composerImpl.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new RetryZapSessionAction(zapSession);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            PrimaryButtonKt.PrimaryButton(text, (ClickCallback) rememberedValue, null, true, false, composerImpl, 0xc00, 0x14);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit ZapScreen$lambda$5(final ZapSession zapSession, final Modifier composeTheme, final int i, int i2, Composer composer, int i3) {
        final int i4 = i2;
        // OR-ing 1 into the flags forces the restarted call to execute its body and not skip.
        ZapScreen(zapSession, composeTheme, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i4);
        return Unit.INSTANCE;
    }

    /**
     * Public entry to the error-action content, used by code outside this class.
     */
    public static Unit errorActionContent(ZapSession zapSession, Composer composeComposer, int i) {
        return ZapScreen$lambda$4(zapSession, composeComposer, i);
    }

    /**
     * Public entry used by the restart path to recompose ZapScreen with its original arguments.
     */
    public static Unit restartZapScreen(ZapSession zapSession, Modifier composeTheme, int i, int i2, Composer composeComposer, int i3) {
        return ZapScreen$lambda$5(zapSession, composeTheme, i, i2, composeComposer, i3);
    }

    /** Reference to {@link ZapSession#userTappedChangePaymentMethod()}. */
    private static final class ChangePaymentMethodAction extends FunctionReference implements ClickCallback {
        /**
         * A zero-arity function reference bound to the session. Its name and signature identify
         * the target method.
         */
        public ChangePaymentMethodAction(Object obj) {
            super(0, obj, ZapSession.class, "userTappedChangePaymentMethod", "userTappedChangePaymentMethod()V", 0);
        }

        /**
         * Forwards the tap to the bound session.
         */
        public final void invoke_2() {
            ((ZapSession) receiver).userTappedChangePaymentMethod();
        }

        /**
         * Entry used through ClickCallback; the result is always Unit.
         */
        @Override
        public Object invoke() {
            invoke_2();
            return Unit.INSTANCE;
        }
    }

    /** Reference to {@link ZapSession#retry()}. */
    private static final class RetryZapSessionAction extends FunctionReference implements ClickCallback {
        /**
         * Bound reference to the session's retry method, built the same way as
         * ChangePaymentMethodAction.
         */
        public RetryZapSessionAction(Object obj) {
            super(0, obj, ZapSession.class, "retry", "retry()V", 0);
        }

        /**
         * Forwards the tap to retry on the bound session.
         */
        public final void invoke_2() {
            ((ZapSession) receiver).retry();
        }

        /**
         * Entry used through ClickCallback; it runs retry and returns Unit.
         */
        @Override
        public Object invoke() {
            invoke_2();
            return Unit.INSTANCE;
        }
    }
}
