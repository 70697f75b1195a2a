package com.norbedor.android.ui.paymentchannels.card.auth.otp;

import m8.c_2;

/**
 * Countdown used during OTP entry, controlled only through start and clear.
 */
public interface OtpCountdownTimer {
    /**
     * Starts the timer
     *
     * @param otpCountdownTimerListener listener notified by the timer
     */
    void start(c_2 otpCountdownTimerListener);

    /**
     * Interrupts timer from continuing
     */
    void clear();
}
