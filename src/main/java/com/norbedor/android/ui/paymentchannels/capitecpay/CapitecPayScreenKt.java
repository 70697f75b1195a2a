/*
 * Renders a Capitec Pay checkout screen as a Compose function that reads the session's observable
 * state and picks one of four views: the identifier form, the awaiting-approval view with
 * remaining seconds, the same view in requery mode, or an error view. Each user action is a small
 * reference class bound to the session and remembered in the composition, so callbacks keep their
 * identity until the session instance changes. The caller's change and default bitmasks decide
 * whether the body runs or is skipped. Ending the restart group registers a rerun with the same
 * arguments, and two public accessors expose the retry button content and the restart path.
 */
package com.norbedor.android.ui.paymentchannels.capitecpay;

import com.norbedor.android.core.api.models.CapitecPayIdentifier;
import com.norbedor.android.ui.R;
import com.norbedor.android.ui.components.PaymentErrorUiKt;
import com.norbedor.android.ui.components.buttons.PrimaryButtonKt;
import com.norbedor.android.ui.paymentchannels.capitecpay.awaitingapproval.CapitecPayAwaitingApprovalUiKt;
import com.norbedor.android.ui.paymentchannels.capitecpay.identifierform.CapitecPayIdentifierFormUiKt;

import unnamed.e82;
import unnamed.ef;
import unnamed.g82;
import unnamed.gy6;
import unnamed.ib0;
import unnamed.is0;
import unnamed.j92;
import unnamed.lb2;
import unnamed.lp0;
import unnamed.md6;
import unnamed.my1;
import androidx.compose.runtime.Composer;
import unnamed.qc6;
import androidx.compose.runtime.Composer;
import unnamed.ti1;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.vo5;
import unnamed.vr3;
import unnamed.yr3;
import androidx.compose.ui.Modifier;

public final class CapitecPayScreenKt {


    /**
     * Draws the screen for the session's current state; in changed, bits 1–3 (mask 6 plus bit 1)
     * describe session and bits 4–6 describe modifier, and bit value 2 of defaults means modifier
     * was omitted and vr3.b takes its place.
     */
    public static final void CapitecPayScreen(final CapitecPaySession session, Modifier modifier, Composer composer, final int changed, final int defaults) {
        // dirty starts from the caller's bits and gains this function's own change checks for any
        // parameter the caller left undecided.
        int dirty;
        yr3 currentModifier;
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-1466486817);
        // When the caller gave no verdict for session (bits under 6 clear), the instance is
        // compared: 4 marks it changed and 2 marks it unchanged, so changed=0 with the same
        // session yields dirty=2.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(session) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // An omitted modifier gets both of its bits (48) so the default never counts as a change.
        if ((defaults & 2) != 0) {
            dirty |= 48;
            currentModifier = modifier;
        } else if ((changed & 48) == 0) {
            currentModifier = modifier;
            dirty |= composerImpl.changed(currentModifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        yr3 resolvedModifier;
        // Mask 19 keeps the unchanged markers 2 and 16 plus bit 1; the body may be skipped only
        // when the result is exactly 18, for example dirty=2|16 allows skipping while
        // dirty=4|16=20 forces it to run.
        if (composerImpl.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            resolvedModifier = (defaults & 2) != 0 ? vr3.b : currentModifier;
            // The state is read through my1.k with the composer before branching, and each branch
            // opens a replace group with its own key so a state switch swaps the whole group
            // rather than reusing another branch's slots.
            CapitecPayPaymentState paymentState = currentPaymentState(my1.k(session.getState(), composerImpl));
            if (paymentState instanceof CapitecPayPaymentState.IdentifierEntry) {
                composerImpl.startReplaceGroup(-544550347);
                CapitecPayPaymentState.IdentifierEntry identifierEntry = (CapitecPayPaymentState.IdentifierEntry) paymentState;
                String amount = session.getAmount();
                boolean sessionChanged = composerImpl.changedInstance(session);
                Object cached = composerImpl.rememberedValue();
                qc6 composerEmptyKey = lp0.a;
                // A new bound reference is built only when the session instance changed or the
                // slot still holds lp0.a; otherwise the remembered one is reused, so the form
                // receives the same callback object across passes with the same session.
                if (sessionChanged || cached == composerEmptyKey) {
                    // Takes one argument, casts it to CapitecPayIdentifier, forwards it to
                    // session.onIdentifierSelected and returns md6.a.
                    final class IdentifierSelectedReference extends j92 implements g82 {
                        IdentifierSelectedReference(Object boundSession) {
                            super(1, boundSession, CapitecPaySession.class, "onIdentifierSelected", "onIdentifierSelected(Lcom/norbedor/android/core/api/models/CapitecPayIdentifier;)V", 0);
                        }

                        @Override
                        public Object invoke(Object obj) {
                            invoke((CapitecPayIdentifier) obj);
                            return md6.a;
                        }

                        public final void invoke(CapitecPayIdentifier p0) {
                            ((CapitecPaySession) this.receiver).onIdentifierSelected(p0);
                        }
                    }
                    g82 identifierSelectedCallback = new IdentifierSelectedReference(session);
                    composerImpl.h0(identifierSelectedCallback);
                    cached = identifierSelectedCallback;
                }

                g82 onIdentifierSelected = (g82) cached;
                // Each rememberedValue call reads the next slot in sequence, so the four reads in
                // this group must keep their order and count on every pass or later reads would
                // get the wrong cached callback.
                boolean sessionChanged2 = composerImpl.changedInstance(session);
                Object cached2 = composerImpl.rememberedValue();
                if (sessionChanged2 || cached2 == composerEmptyKey) {
                    // Casts its single argument to String and passes it to
                    // session.onIdentifierValueChanged.
                    final class IdentifierValueChangedReference extends j92 implements g82 {
                        IdentifierValueChangedReference(Object boundSession) {
                            super(1, boundSession, CapitecPaySession.class, "onIdentifierValueChanged", "onIdentifierValueChanged(Ljava/lang/String;)V", 0);
                        }

                        public final void invoke(String p0) {
                            ((CapitecPaySession) this.receiver).onIdentifierValueChanged(p0);
                        }

                        @Override
                        public Object invoke(Object obj) {
                            invoke((String) obj);
                            return md6.a;
                        }
                    }
                    g82 identifierValueChangedCallback = new IdentifierValueChangedReference(session);
                    composerImpl.h0(identifierValueChangedCallback);
                    cached2 = identifierValueChangedCallback;
                }

                g82 onIdentifierValueChanged = (g82) cached2;
                boolean sessionChanged3 = composerImpl.changedInstance(session);
                Object cached3 = composerImpl.rememberedValue();
                if (sessionChanged3 || cached3 == composerEmptyKey) {
                    // Takes no argument and calls session.submitIdentifier.
                    final class SubmitIdentifierReference extends j92 implements e82 {
                        SubmitIdentifierReference(Object boundSession) {
                            super(0, boundSession, CapitecPaySession.class, "submitIdentifier", "submitIdentifier()V", 0);
                        }

                        @Override
                        public Object invoke() {
                            invokeAction();
                            return md6.a;
                        }

                        public final void invokeAction() {
                            ((CapitecPaySession) this.receiver).submitIdentifier();
                        }
                    }
                    e82 submitAction = new SubmitIdentifierReference(session);
                    composerImpl.h0(submitAction);
                    cached3 = submitAction;
                }

                e82 submitIdentifier = (e82) cached3;
                boolean sessionChanged4 = composerImpl.changedInstance(session);
                Object cached4 = composerImpl.rememberedValue();
                if (sessionChanged4 || cached4 == composerEmptyKey) {
                    // Takes no argument and calls session.userTappedChangePaymentMethod from the
                    // identifier form.
                    final class EntryChangePaymentMethodReference extends j92 implements e82 {
                        EntryChangePaymentMethodReference(Object boundSession) {
                            super(0, boundSession, CapitecPaySession.class, "userTappedChangePaymentMethod", "userTappedChangePaymentMethod()V", 0);
                        }

                        @Override
                        public Object invoke() {
                            invokeAction();
                            return md6.a;
                        }

                        public final void invokeAction() {
                            ((CapitecPaySession) this.receiver).userTappedChangePaymentMethod();
                        }
                    }
                    e82 changePaymentMethodAction = new EntryChangePaymentMethodReference(session);
                    composerImpl.h0(changePaymentMethodAction);
                    cached4 = changePaymentMethodAction;
                }
                // Shifting dirty left by 15 and masking with 3670016 moves the modifier's bits 4–6
                // to bits 19–21, the slot of the seventh argument resolvedModifier; session's bits
                // fall outside the mask.
                CapitecPayIdentifierFormUiKt.CapitecPayIdentifierFormUi(identifierEntry, amount, onIdentifierSelected, onIdentifierValueChanged, submitIdentifier, (e82) cached4, resolvedModifier, composerImpl, (dirty << 15) & 3670016, 0);
                composerImpl.endReplaceGroup();
            } else if (paymentState instanceof CapitecPayPaymentState.AwaitingApproval) {
                composerImpl.startReplaceGroup(-544535656);
                // Only the remaining seconds are taken from the state; the two actions below are
                // bound to the session itself.
                int remainingSeconds = ((CapitecPayPaymentState.AwaitingApproval) paymentState).getRemainingSeconds();
                boolean sessionChanged5 = composerImpl.changedInstance(session);
                Object cached5 = composerImpl.rememberedValue();
                if (sessionChanged5 || cached5 == lp0.a) {
                    // Calls session.userTappedApprovedThePayment when the user reports approving
                    // the payment.
                    final class AwaitingApprovedReference extends j92 implements e82 {
                        AwaitingApprovedReference(Object boundSession) {
                            super(0, boundSession, CapitecPaySession.class, "userTappedApprovedThePayment", "userTappedApprovedThePayment()V", 0);
                        }

                        @Override
                        public Object invoke() {
                            invokeAction();
                            return md6.a;
                        }

                        public final void invokeAction() {
                            ((CapitecPaySession) this.receiver).userTappedApprovedThePayment();
                        }
                    }
                    cached5 = new AwaitingApprovedReference(session);
                    composerImpl.h0(cached5);
                }
                boolean sessionChanged6 = composerImpl.changedInstance(session);
                Object cached6 = composerImpl.rememberedValue();
                if (sessionChanged6 || cached6 == lp0.a) {
                    final class AwaitingChangePaymentMethodReference extends j92 implements e82 {
                        AwaitingChangePaymentMethodReference(Object boundSession) {
                            super(0, boundSession, CapitecPaySession.class, "userTappedChangePaymentMethod", "userTappedChangePaymentMethod()V", 0);
                        }

                        @Override
                        public Object invoke() {
                            invokeAction();
                            return md6.a;
                        }

                        public final void invokeAction() {
                            ((CapitecPaySession) this.receiver).userTappedChangePaymentMethod();
                        }
                    }
                    cached6 = new AwaitingChangePaymentMethodReference(session);
                    composerImpl.h0(cached6);
                }
                // Passes false as the second argument; 57344 keeps the modifier bits shifted to
                // 13–15, the fifth argument's slot, and 48 marks the false literal in the second
                // slot as unchanged.
                CapitecPayAwaitingApprovalUiKt.CapitecPayAwaitingApprovalUi(remainingSeconds, false, (e82) cached5, (e82) cached6, resolvedModifier, composerImpl, (dirty << 9) & 57344 | 48, 0);
                composerImpl.endReplaceGroup();
            } else if (paymentState instanceof CapitecPayPaymentState.Requerying) {
                // The requery view reuses the awaiting-approval UI with 0 seconds and true, with
                // its own pair of remembered callbacks in this group.
                composerImpl.startReplaceGroup(-544524064);
                boolean sessionChanged7 = composerImpl.changedInstance(session);
                Object cached7 = composerImpl.rememberedValue();
                if (sessionChanged7 || cached7 == lp0.a) {
                    final class RequeryingApprovedReference extends j92 implements e82 {
                        RequeryingApprovedReference(Object boundSession) {
                            super(0, boundSession, CapitecPaySession.class, "userTappedApprovedThePayment", "userTappedApprovedThePayment()V", 0);
                        }

                        @Override
                        public Object invoke() {
                            invokeAction();
                            return md6.a;
                        }

                        public final void invokeAction() {
                            ((CapitecPaySession) this.receiver).userTappedApprovedThePayment();
                        }
                    }
                    cached7 = new RequeryingApprovedReference(session);
                    composerImpl.h0(cached7);
                }
                boolean sessionChanged8 = composerImpl.changedInstance(session);
                Object cached8 = composerImpl.rememberedValue();
                if (sessionChanged8 || cached8 == lp0.a) {
                    final class RequeryingChangePaymentMethodReference extends j92 implements e82 {
                        RequeryingChangePaymentMethodReference(Object boundSession) {
                            super(0, boundSession, CapitecPaySession.class, "userTappedChangePaymentMethod", "userTappedChangePaymentMethod()V", 0);
                        }

                        @Override
                        public Object invoke() {
                            invokeAction();
                            return md6.a;
                        }

                        public final void invokeAction() {
                            ((CapitecPaySession) this.receiver).userTappedChangePaymentMethod();
                        }
                    }
                    cached8 = new RequeryingChangePaymentMethodReference(session);
                    composerImpl.h0(cached8);
                }
                // 54 is 48 plus 6, so both the literal 0 in the first slot and the literal true in
                // the second are marked unchanged.
                CapitecPayAwaitingApprovalUiKt.CapitecPayAwaitingApprovalUi(0, true, (e82) cached7, (e82) cached8, resolvedModifier, composerImpl, (dirty << 9) & 57344 | 54, 0);
                composerImpl.endReplaceGroup();
            } else {
                // A state that is none of the four handled types gets an empty replace group, then
                // ti1.g() runs and the function returns at once.
                if (!(paymentState instanceof CapitecPayPaymentState.Error)) {
                    composerImpl.startReplaceGroup(-544551770);
                    composerImpl.endReplaceGroup();
                    ti1.g();
                    return;
                }
                composerImpl.startReplaceGroup(-544513305);
                // PaymentErrorUi takes the modifier as its second argument, already at bits 4–6,
                // so dirty & 112 passes it unshifted; 384 marks the third argument, the is0.K
                // content built from the session, as unchanged.
                PaymentErrorUiKt.PaymentErrorUi(((CapitecPayPaymentState.Error) paymentState).getMessage(), resolvedModifier, is0.K(-2109609637, new ef(session, (byte) 2), composerImpl), composerImpl, (dirty & 112) | 384, 0);
                composerImpl.endReplaceGroup();
            }
        } else {
            // Nothing changed, so the composer skips the body and the modifier stays as received.
            composerImpl.skipToGroupEnd();
            resolvedModifier = currentModifier;
        }
        // A non-null scope is given an ib0 holding this call's session, resolved modifier and both
        // original flag words, so a rerun starts from the same inputs.
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.d = new ib0(session, resolvedModifier, changed, defaults, (byte) 0);
        }
    }

    /**
     * Unwraps the observed holder into the current state; the cast expects every emitted value to
     * be a CapitecPayPaymentState.
     */
    private static final CapitecPayPaymentState currentPaymentState(vo5 valueHolder) {
        return (CapitecPayPaymentState) valueHolder.getValue();
    }

    /**
     * Re-enters CapitecPayScreen with the saved session, modifier and defaults, setting bit 1 of
     * changed before lb2.a0 processes it.
     */
    private static final md6 restartCapitecPayScreen(CapitecPaySession session, yr3 modifier, int changed, int defaults, Composer composer, int ignoredChanged) {
        CapitecPayScreen(session, modifier, composer, lb2.a0(changed | 1), defaults);
        return md6.a;
    }

    /**
     * Builds the retry button shown inside the error view; when (changed & 3) equals 2 and
     * shouldExecute allows it, the button is skipped.
     */
    private static final md6 retryButtonContent(final CapitecPaySession capitecPaySession, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The label comes from the pstk_capitec_pay_try_again string resource, so it follows
            // the device locale.
            String buttonText = gy6.h0(composerImpl, R.string.pstk_capitec_pay_try_again);
            boolean sessionChanged = composerImpl.changedInstance(capitecPaySession);
            Object cached = composerImpl.rememberedValue();
            // As in the screen above, the retry reference is rebuilt only for a new session
            // instance or an lp0.a slot.
            if (sessionChanged || cached == lp0.a) {
                // Takes no argument and calls session.retry.
                final class RetryReference extends j92 implements e82 {
                    RetryReference(Object boundSession) {
                        super(0, boundSession, CapitecPaySession.class, "retry", "retry()V", 0);
                    }

                    @Override
                    public Object invoke() {
                        invokeAction();
                        return md6.a;
                    }

                    public final void invokeAction() {
                        ((CapitecPaySession) this.receiver).retry();
                    }
                }
                cached = new RetryReference(capitecPaySession);
                composerImpl.h0(cached);
            }
            // 3072 marks the fourth argument, the literal true, as unchanged; defaults 20 sets
            // bits 2 and 4, so the third and fifth arguments, null and false, take the button's
            // defaults.
            PrimaryButtonKt.PrimaryButton(buttonText, (e82) cached, null, true, false, composerImpl, 3072, 20);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return md6.a;
    }

    // Accessors for the private lambdas above.
    public static md6 invokeRetryButtonContent(CapitecPaySession session, Composer composer, int changed) {
        return retryButtonContent(session, composer, changed);
    }

    /**
     * Forwards all six values unchanged to the private restart function.
     */
    public static md6 invokeRestart(CapitecPaySession session, yr3 modifier, int changed, int defaults, Composer composer, int ignoredChanged) {
        return restartCapitecPayScreen(session, modifier, changed, defaults, composer, ignoredChanged);
    }
}
