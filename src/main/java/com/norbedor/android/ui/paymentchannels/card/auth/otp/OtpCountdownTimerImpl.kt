package com.norbedor.android.ui.paymentchannels.card.auth.otp

import android.os.CountDownTimer

import com.norbedor.android.core.logging.Logger

/**
 * Implementation of [OtpCountdownTimer] using Android's [CountDownTimer].
 *
 * This service provides countdown timer functionality for OTP resend delays.
 * It allows starting a countdown with progress updates and clearing the timer when needed.
 */
class OtpCountdownTimerImpl : OtpCountdownTimer {

    /**
     * Null until start is first called, and again after clear.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun start(onTick: (Long) -> Unit) {
        // Reports the remaining milliseconds about once a second over 60 seconds.
        countDownTimer = object : CountDownTimer(OTP_RESEND_DELAY_MILLIS, COUNTDOWN_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                onTick(millisUntilFinished)
            }

            override fun onFinish() {
                // CountDownTimer does not promise a final zero tick, so onFinish reports 0 to mark
                // the end.
                onTick(0L)
            }
        }
        countDownTimer?.start()
        Logger.debug("Started OTP countdown timer")
    }

    override fun clear() {
        Logger.debug("Clearing OTP countdown timer")
        // Cancel before dropping the reference so no further ticks reach the callback.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private companion object {
        /** Countdown interval - updates every second */
        const val COUNTDOWN_INTERVAL = 1_000L

        /** Total delay before allowing OTP resend - 60 seconds */
        const val OTP_RESEND_DELAY_MILLIS = 60_000L
    }
}
