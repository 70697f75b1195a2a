// Stands in for Google Pay's answers (see stubs/com/google/android/gms/wallet): billing, so it
// answers "can't pay" by default. Only a test's own call to answerReady(true, json) makes the
// wallet report ready and hand back that payment data.
package zero.pay;

public final class GooglePayStandIn {
    private static volatile boolean ready = false;
    private static volatile String paymentDataJson = null;

    private GooglePayStandIn() {
    }

    /** For tests only: whether the wallet reports it can pay, and the payment data it returns. */
    public static void answerReady(boolean canPay, String paymentData) {
        ready = canPay;
        paymentDataJson = canPay ? paymentData : null;
    }

    public static boolean isReady() {
        return ready;
    }

    public static String paymentDataJson() {
        return paymentDataJson;
    }
}
