package com.norbedor.android.ui.paymentchannels.card.googlepay;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Currency;
import java.util.Locale;

import kotlin.Result;

/**
 * Conversions for handing the transaction amount to Google Pay, which expects a decimal string
 * in the currency's major unit while the amount is held in the currency's minor unit.
 */
public final class GooglePayAmount {
    public static final int $stable = 0;

    /** Exponent used when the currency is unknown or its exponent is out of range. */
    private static final int DEFAULT_EXPONENT = 2;

    /** The largest exponent accepted from the currency; anything wider falls back to the default. */
    private static final int MAX_EXPONENT = 2;

    public static final GooglePayAmount INSTANCE = new GooglePayAmount();

    private GooglePayAmount() {}

    /**
     * The number of minor units digits of {@code currencyCode}. {@code NGN}, {@code GHS} and
     * {@code ZAR} give 2, {@code JPY} gives 0. A code the JVM does not recognise falls back to 2
     * rather than throwing.
     */
    public final int exponentFor$paystack_ui_release(String currencyCode) {
        Object instance;
        try {
            String upperCode = currencyCode.toUpperCase(Locale.ROOT);
            instance = Currency.getInstance(upperCode);
        } catch (Throwable e) {
            instance = new Result.Failure(e);
        }
        boolean failed = instance instanceof Result.Failure;
        Integer digits = null;
        Currency currency = (Currency) (failed ? null : instance);
        if (currency != null) {
            digits = currency.getDefaultFractionDigits();
        }
        return digits != null && digits.intValue() >= 0 && digits.intValue() <= MAX_EXPONENT
                ? digits.intValue()
                : DEFAULT_EXPONENT;
    }

    /**
     * The decimal string Google Pay reads as the amount charged: {@code 17050L} in {@code NGN}
     * gives {@code "170.50"}, in {@code JPY} {@code "17050"}.
     */
    public final String toTotalPrice(long amountInMinorUnits, String currencyCode) {
        int exponent = exponentFor$paystack_ui_release(currencyCode);
        return new BigDecimal(amountInMinorUnits)
                .movePointLeft(exponent)
                .setScale(exponent, RoundingMode.HALF_UP)
                .toPlainString();
    }
}
