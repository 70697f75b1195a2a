package com.norbedor.android.ui.paymentchannels.card.auth.otp;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Countdown used during OTP entry, controlled only through start and clear.
 */
public interface OtpCountdownTimer {
    /**
     * Starts the timer
     *
     * @param otpCountdownTimerListener listener notified by the timer
     */
    void start(Function1<? super Long, Unit> otpCountdownTimerListener);

    /**
     * Interrupts timer from continuing
     */
    void clear();
}
