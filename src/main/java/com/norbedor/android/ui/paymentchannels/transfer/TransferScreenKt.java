/*
 * Draws the bank-transfer payment screen for a TransferSession by collecting the session's state
 * and choosing one sub-screen per state: loading, account details while awaiting payment,
 * confirming, taking longer, delayed confirmation, refund initiated, or error. Each branch opens
 * its own replace group. Its button callbacks are bound references to session methods, remembered
 * in the composer so they are reused until a different session instance arrives. The change bits
 * gathered in dirty decide whether the body runs at all, and they are shifted onto the modifier's
 * slot when calling each child. After the body, the restart scope is given an invoker holding the
 * same arguments.
 */
package com.norbedor.android.ui.paymentchannels.transfer;

import com.norbedor.android.ui.R;
import com.norbedor.android.ui.components.LoadingScreenKt;
import com.norbedor.android.ui.components.PaymentErrorUiKt;
import com.norbedor.android.ui.components.buttons.PrimaryButtonKt;
import com.norbedor.android.ui.models.TransferDetails;
import com.norbedor.android.ui.paymentchannels.transfer.accountdetails.TransferAccountDetailsUiKt;
import com.norbedor.android.ui.paymentchannels.transfer.confirming.TransferConfirmingUiKt;
import com.norbedor.android.ui.paymentchannels.transfer.delayed.TransferDelayedConfirmationUiKt;
import com.norbedor.android.ui.paymentchannels.transfer.refund.TransferRefundInitiatedUiKt;
import com.norbedor.android.ui.paymentchannels.transfer.takinglonger.TransferTakingLongerUiKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import unnamed.Check;
import unnamed.ClickCallback;
import unnamed.ComposableLambdaFactory;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import java.lang.Object;
import unnamed.FunctionDescriptor;
import unnamed.FunctionReferenceBase;
import androidx.compose.ui.Modifier;
import unnamed.ObservableState;
import unnamed.PaymentScreenInvoker;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.SessionComposableLambda;
import unnamed.StateCollector;
import unnamed.StringResources;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

/**
 * Holds the screen composable and its private helpers. The public call* methods give outside
 * callers a way into the private helpers.
 */
public final class TransferScreenKt {

    /**
     * changed packs three bits per parameter, with session in bits 1-3 and modifier in bits 4-6,
     * plus a force bit at bit 0. Bit 1 of defaults means the caller left modifier out.
     */
    public static final void TransferScreen(TransferSession session, Modifier modifier, Composer composer, int changed, int defaults) {
        Composer composerImpl = (Composer) composer;
        // The key marks this function's group in the slot table and pairs with endRestartGroup
        // near the end.
        composerImpl.startRestartGroup(-946658045);
        int dirty;
        // If the caller did not report session's status, it is compared by identity with the value
        // stored last time. The result is 4 for a different instance and 2 for the same one.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(session) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefaulted = defaults & 2;
        // A defaulted modifier is marked 0x30 (static) because it resolves to Modifier.Companion
        // every time, so it never counts as changed.
        if (modifierDefaulted != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        Modifier actualModifier;
        // Worked example: session same (2) plus modifier unchanged (16) gives dirty 18, and 18 &
        // 0x13 is 18, so the body may be skipped. A new session gives 4 | 16 = 20, and 20 & 0x13
        // is 16, so the body runs. A defaulted modifier gives 2 | 48 = 50, and 50 & 0x13 is again
        // 18.
        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            actualModifier = modifierDefaulted != 0 ? Modifier.Companion : modifier;
            // Reading the collected value here subscribes this scope to it. Each new state value
            // recomposes the screen and can select another branch.
            TransferPaymentState state = asTransferState(StateCollector.collectAsState(session.getState(), composerImpl));
            if (state instanceof TransferPaymentState.Loading) {
                // Each branch uses a distinct group key, so slots remembered by one state's UI are
                // never read back by another state's UI.
                composerImpl.startReplaceGroup(-1134337483);
                String message = ((TransferPaymentState.Loading) state).getMessage();
                // A null loading message is shown as an empty string. dirty >> 3 & 0xe moves
                // modifier's bits from 4-6 down to 1-3, the slot of LoadingScreen's first
                // argument. The trailing 4 marks its third argument, the null, as defaulted.
                LoadingScreenKt.LoadingScreen(actualModifier, message == null ? "" : message, null, composerImpl, dirty >> 3 & 0xe, 4);
                composerImpl.endReplaceGroup();
            } else {
                boolean awaitingPayment = state instanceof TransferPaymentState.AwaitingPayment;
                // This sentinel is what rememberedValue returns for a slot never written. The
                // comparisons below use it to detect first composition.
                ComposerEmptyKey empty = Composer.Companion.getEmpty();
                if (awaitingPayment) {
                    composerImpl.startReplaceGroup(794697821);
                    TransferDetails details = ((TransferPaymentState.AwaitingPayment) state).getDetails();
                    // Amount, merchant name and provider come straight from the session rather
                    // than from the state, so they are read again on every pass through this
                    // branch.
                    String amount = session.getAmount();
                    String merchantName = session.getMerchantName();
                    BankTransferProvider provider = session.getProvider();
                    boolean sessionChanged = composerImpl.changedInstance(session);
                    // Each rememberedValue call reads the next slot inside the current group. The
                    // remember blocks in a branch must therefore keep their order; moving or
                    // adding one would hand each callback the wrong stored value.
                    Object sentMoneyAction = composerImpl.rememberedValue();
                    // The callback is rebuilt only on first composition or when a different
                    // session instance arrives. The child then receives the same object across
                    // recompositions and can skip.
                    if (sessionChanged || sentMoneyAction == empty) {
                        // Reference bound to the session's userTappedIveSentTheMoney. invoke runs
                        // it and returns Unit to satisfy the callback interface.
                        final class IveSentTheMoneyAction extends FunctionReferenceBase implements ClickCallback {
                            public IveSentTheMoneyAction(Object receiver) {
                                super(0, receiver, TransferSession.class, "userTappedIveSentTheMoney", "userTappedIveSentTheMoney()V", 0);
                            }

                            public final void performAction() {
                                ((TransferSession) this.receiver).userTappedIveSentTheMoney();
                            }

                            @Override
                            public Object invoke() {
                                performAction();
                                return Unit.INSTANCE;
                            }
                        }
                        sentMoneyAction = new IveSentTheMoneyAction(session);
                        composerImpl.updateRememberedValue(sentMoneyAction);
                    }
                    // The slot holds a plain Object, so the stored callback is cast back before
                    // use.
                    ClickCallback onSentMoney = (ClickCallback) (FunctionDescriptor) sentMoneyAction;
                    boolean sessionChanged2 = composerImpl.changedInstance(session);
                    Object changeMethodAction = composerImpl.rememberedValue();
                    if (sessionChanged2 || changeMethodAction == empty) {
                        // Reference bound to userTappedChangePaymentMethod. It is remembered in
                        // its own slot, directly after the previous callback.
                        final class ChangePaymentMethodAction extends FunctionReferenceBase implements ClickCallback {
                            public ChangePaymentMethodAction(Object receiver) {
                                super(0, receiver, TransferSession.class, "userTappedChangePaymentMethod", "userTappedChangePaymentMethod()V", 0);
                            }

                            public final void performAction() {
                                ((TransferSession) this.receiver).userTappedChangePaymentMethod();
                            }

                            @Override
                            public Object invoke() {
                                performAction();
                                return Unit.INSTANCE;
                            }
                        }
                        changeMethodAction = new ChangePaymentMethodAction(session);
                        composerImpl.updateRememberedValue(changeMethodAction);
                    }
                    // dirty << 15 & 0x380000 moves modifier's bits 4-6 to bits 19-21. That is the
                    // slot of the seventh argument, where actualModifier is passed.
                    TransferAccountDetailsUiKt.TransferAccountDetailsUi(details, amount, merchantName, provider, onSentMoney,
                            (ClickCallback) (FunctionDescriptor) changeMethodAction, actualModifier, composerImpl, dirty << 15 & 0x380000, 0);
                    composerImpl.endReplaceGroup();
                } else if (state instanceof TransferPaymentState.ConfirmingPayment) {
                    composerImpl.startReplaceGroup(794711544);
                    // The confirming UI receives only the phase from the state, plus back and
                    // change-method callbacks.
                    TransferPaymentState.ConfirmingPhase phase = ((TransferPaymentState.ConfirmingPayment) state).getPhase();
                    boolean sessionChanged = composerImpl.changedInstance(session);
                    Object backAction = composerImpl.rememberedValue();
                    if (sessionChanged || backAction == empty) {
                        // Reference bound to userTappedBackToAccountNumber. It follows the same
                        // remember-and-rebuild rule as the callbacks above.
                        final class BackToAccountNumberAction extends FunctionReferenceBase implements ClickCallback {
                            public BackToAccountNumberAction(Object receiver) {
                                super(0, receiver, TransferSession.class, "userTappedBackToAccountNumber", "userTappedBackToAccountNumber()V", 0);
                            }

                            public final void performAction() {
                                ((TransferSession) this.receiver).userTappedBackToAccountNumber();
                            }

                            @Override
                            public Object invoke() {
                                performAction();
                                return Unit.INSTANCE;
                            }
                        }
                        backAction = new BackToAccountNumberAction(session);
                        composerImpl.updateRememberedValue(backAction);
                    }
                    ClickCallback onBack = (ClickCallback) (FunctionDescriptor) backAction;
                    boolean sessionChanged2 = composerImpl.changedInstance(session);
                    Object changeMethodAction = composerImpl.rememberedValue();
                    if (sessionChanged2 || changeMethodAction == empty) {
                        final class ChangePaymentMethodAction extends FunctionReferenceBase implements ClickCallback {
                            public ChangePaymentMethodAction(Object receiver) {
                                super(0, receiver, TransferSession.class, "userTappedChangePaymentMethod", "userTappedChangePaymentMethod()V", 0);
                            }

                            public final void performAction() {
                                ((TransferSession) this.receiver).userTappedChangePaymentMethod();
                            }

                            @Override
                            public Object invoke() {
                                performAction();
                                return Unit.INSTANCE;
                            }
                        }
                        changeMethodAction = new ChangePaymentMethodAction(session);
                        composerImpl.updateRememberedValue(changeMethodAction);
                    }
                    // dirty << 6 & 0x1c00 moves modifier's bits to 10-12, the slot of the fourth
                    // argument.
                    TransferConfirmingUiKt.TransferConfirmingUi(phase, onBack, (ClickCallback) (FunctionDescriptor) changeMethodAction, actualModifier, composerImpl, dirty << 6 & 0x1c00, 0);
                    composerImpl.endReplaceGroup();
                } else if (state instanceof TransferPaymentState.TakingLonger) {
                    composerImpl.startReplaceGroup(794721003);
                    boolean sessionChanged = composerImpl.changedInstance(session);
                    Object helpAction = composerImpl.rememberedValue();
                    if (sessionChanged || helpAction == empty) {
                        // Reference bound to userTappedGetHelp. It is the first of three callbacks
                        // remembered in this branch, in a fixed slot order.
                        final class GetHelpAction extends FunctionReferenceBase implements ClickCallback {
                            public GetHelpAction(Object receiver) {
                                super(0, receiver, TransferSession.class, "userTappedGetHelp", "userTappedGetHelp()V", 0);
                            }

                            public final void performAction() {
                                ((TransferSession) this.receiver).userTappedGetHelp();
                            }

                            @Override
                            public Object invoke() {
                                performAction();
                                return Unit.INSTANCE;
                            }
                        }
                        helpAction = new GetHelpAction(session);
                        composerImpl.updateRememberedValue(helpAction);
                    }
                    ClickCallback onGetHelp = (ClickCallback) (FunctionDescriptor) helpAction;
                    boolean sessionChanged2 = composerImpl.changedInstance(session);
                    Object backAction = composerImpl.rememberedValue();
                    if (sessionChanged2 || backAction == empty) {
                        final class BackToAccountNumberAction extends FunctionReferenceBase implements ClickCallback {
                            public BackToAccountNumberAction(Object receiver) {
                                super(0, receiver, TransferSession.class, "userTappedBackToAccountNumber", "userTappedBackToAccountNumber()V", 0);
                            }

                            public final void performAction() {
                                ((TransferSession) this.receiver).userTappedBackToAccountNumber();
                            }

                            @Override
                            public Object invoke() {
                                performAction();
                                return Unit.INSTANCE;
                            }
                        }
                        backAction = new BackToAccountNumberAction(session);
                        composerImpl.updateRememberedValue(backAction);
                    }
                    ClickCallback onBack = (ClickCallback) (FunctionDescriptor) backAction;
                    boolean sessionChanged3 = composerImpl.changedInstance(session);
                    Object changeMethodAction = composerImpl.rememberedValue();
                    if (sessionChanged3 || changeMethodAction == empty) {
                        final class ChangePaymentMethodAction extends FunctionReferenceBase implements ClickCallback {
                            public ChangePaymentMethodAction(Object receiver) {
                                super(0, receiver, TransferSession.class, "userTappedChangePaymentMethod", "userTappedChangePaymentMethod()V", 0);
                            }

                            public final void performAction() {
                                ((TransferSession) this.receiver).userTappedChangePaymentMethod();
                            }

                            @Override
                            public Object invoke() {
                                performAction();
                                return Unit.INSTANCE;
                            }
                        }
                        changeMethodAction = new ChangePaymentMethodAction(session);
                        composerImpl.updateRememberedValue(changeMethodAction);
                    }
                    // actualModifier is again the fourth argument, so the same dirty << 6 & 0x1c00
                    // shift applies.
                    TransferTakingLongerUiKt.TransferTakingLongerUi(onGetHelp, onBack, (ClickCallback) (FunctionDescriptor) changeMethodAction, actualModifier, composerImpl, dirty << 6 & 0x1c00, 0);
                    composerImpl.endReplaceGroup();
                } else if (state instanceof TransferPaymentState.DelayedConfirmation) {
                    composerImpl.startReplaceGroup(794731206);
                    boolean sessionChanged = composerImpl.changedInstance(session);
                    Object changeMethodAction = composerImpl.rememberedValue();
                    if (sessionChanged || changeMethodAction == empty) {
                        // In this branch the change-method callback comes first, so it takes the
                        // first slot of the group.
                        final class ChangePaymentMethodAction extends FunctionReferenceBase implements ClickCallback {
                            public ChangePaymentMethodAction(Object receiver) {
                                super(0, receiver, TransferSession.class, "userTappedChangePaymentMethod", "userTappedChangePaymentMethod()V", 0);
                            }

                            public final void performAction() {
                                ((TransferSession) this.receiver).userTappedChangePaymentMethod();
                            }

                            @Override
                            public Object invoke() {
                                performAction();
                                return Unit.INSTANCE;
                            }
                        }
                        changeMethodAction = new ChangePaymentMethodAction(session);
                        composerImpl.updateRememberedValue(changeMethodAction);
                    }
                    ClickCallback onChangeMethod = (ClickCallback) (FunctionDescriptor) changeMethodAction;
                    boolean sessionChanged2 = composerImpl.changedInstance(session);
                    Object keepWaitingAction = composerImpl.rememberedValue();
                    if (sessionChanged2 || keepWaitingAction == empty) {
                        // Reference bound to userTappedKeepWaiting. It is stored in the branch's
                        // second slot.
                        final class KeepWaitingAction extends FunctionReferenceBase implements ClickCallback {
                            public KeepWaitingAction(Object receiver) {
                                super(0, receiver, TransferSession.class, "userTappedKeepWaiting", "userTappedKeepWaiting()V", 0);
                            }

                            public final void performAction() {
                                ((TransferSession) this.receiver).userTappedKeepWaiting();
                            }

                            @Override
                            public Object invoke() {
                                performAction();
                                return Unit.INSTANCE;
                            }
                        }
                        keepWaitingAction = new KeepWaitingAction(session);
                        composerImpl.updateRememberedValue(keepWaitingAction);
                    }
                    // dirty << 3 & 0x380 moves modifier's bits to 7-9, the slot of the third
                    // argument.
                    TransferDelayedConfirmationUiKt.TransferDelayedConfirmationUi(onChangeMethod, (ClickCallback) (FunctionDescriptor) keepWaitingAction, actualModifier, composerImpl,
                            dirty << 3 & 0x380, 0);
                    composerImpl.endReplaceGroup();
                } else if (state instanceof TransferPaymentState.RefundInitiated) {
                    composerImpl.startReplaceGroup(794739131);
                    // The refund message is passed through as the state holds it, together with
                    // the change-method callback.
                    String message = ((TransferPaymentState.RefundInitiated) state).getMessage();
                    boolean sessionChanged = composerImpl.changedInstance(session);
                    Object changeMethodAction = composerImpl.rememberedValue();
                    if (sessionChanged || changeMethodAction == empty) {
                        final class ChangePaymentMethodAction extends FunctionReferenceBase implements ClickCallback {
                            public ChangePaymentMethodAction(Object receiver) {
                                super(0, receiver, TransferSession.class, "userTappedChangePaymentMethod", "userTappedChangePaymentMethod()V", 0);
                            }

                            public final void performAction() {
                                ((TransferSession) this.receiver).userTappedChangePaymentMethod();
                            }

                            @Override
                            public Object invoke() {
                                performAction();
                                return Unit.INSTANCE;
                            }
                        }
                        changeMethodAction = new ChangePaymentMethodAction(session);
                        composerImpl.updateRememberedValue(changeMethodAction);
                    }
                    TransferRefundInitiatedUiKt.TransferRefundInitiatedUi(message, (ClickCallback) (FunctionDescriptor) changeMethodAction, actualModifier, composerImpl,
                            dirty << 3 & 0x380, 0);
                    composerImpl.endReplaceGroup();
                } else {
                    // Any other state type still gets an empty replace group before the no-match
                    // check.
                    if (!(state instanceof TransferPaymentState.Error)) {
                        composerImpl.startReplaceGroup(794692169);
                        composerImpl.endReplaceGroup();
                        Check.noWhenBranchMatched();
                        return;
                    }
                    composerImpl.startReplaceGroup(794746568);
                    // The state's message is shown, and modifier's bits are passed unshifted
                    // because modifier is also the second argument here. The third argument is a
                    // keyed composable lambda built from the session; 0x180 is a fixed flag for
                    // its slot.
                    PaymentErrorUiKt.PaymentErrorUi(((TransferPaymentState.Error) state).getMessage(), actualModifier,
                            ComposableLambdaFactory.composableLambda(2049308098, new SessionComposableLambda(session, (byte) 29), composerImpl), composerImpl, dirty & 0x70 | 0x180, 0);
                    composerImpl.endReplaceGroup();
                }
            }
        } else {
            // When skipped, what was emitted last time stays in place, and the incoming modifier
            // is kept for the restart scope.
            composerImpl.skipToGroupEnd();
            actualModifier = modifier;
        }
        // endRestartGroup returns null when nothing read in this group can trigger recomposition.
        // Otherwise the scope stores an invoker carrying session, modifier, changed and defaults,
        // so this screen can be rerun on its own.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PaymentScreenInvoker(session, actualModifier, changed, defaults, (byte) 6));
        }
    }

    /**
     * This is a plain cast of the collected value. A value of another type throws
     * ClassCastException.
     */
    private static final TransferPaymentState asTransferState(ObservableState value) {
        return (TransferPaymentState) value.getValue();
    }

    // Content of the retry button shown on the error screen.
    private static final Unit retryButtonContent(TransferSession session, Composer composer, int changed) {
        // The two low bits are this lambda's own change bits, and 2 means nothing changed. For
        // example, changed 2 gives shouldRun false and skipFlag 0, so the content may be skipped.
        boolean shouldRun = (changed & 3) != 2;
        int skipFlag = changed & 1;
        Composer composerImpl = (Composer) composer;
        if (composerImpl.shouldExecute(shouldRun, skipFlag)) {
            // The label comes from resources, so it follows the device language.
            String label = StringResources.stringResource(composerImpl, R.string.pstk_transfer_try_again);
            boolean sessionChanged = composerImpl.changedInstance(session);
            Object retryAction = composerImpl.rememberedValue();
            // The retry callback is remembered like the screen's callbacks: it is created once and
            // recreated only for a different session instance.
            if (sessionChanged || retryAction == Composer.Companion.getEmpty()) {
                retryAction = new TransferScreenKt$TransferScreen$11$1$1(session);
                composerImpl.updateRememberedValue(retryAction);
            }
            // 3072 (0xC00) is a fixed flag for the fourth argument, the constant true. Defaults 20
            // sets bits 2 and 4, so the third (null) and fifth (false) arguments take their
            // defaults.
            PrimaryButtonKt.PrimaryButton(label, (ClickCallback) (FunctionDescriptor) retryAction, null, true, false, composerImpl, 3072, 20);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit restartTransferScreen(TransferSession session, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        // changed | 1 sets the force bit, which dirty keeps. Then dirty & 0x13 can never equal 18,
        // so the rerun body always executes instead of skipping.
        TransferScreen(session, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit callRetryButtonContent(TransferSession session, Composer composer, int changed) {
        // Public bridge that lets callers outside this class draw the retry button content.
        return retryButtonContent(session, composer, changed);
    }

    public static Unit callRestartTransferScreen(TransferSession session, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        // Public bridge that lets callers outside this class rerun the screen with stored
        // arguments.
        return restartTransferScreen(session, modifier, changed, defaults, composer, force);
    }
}
