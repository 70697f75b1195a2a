/*
 * Names the two payment backends a purchase can go through.
 */
package com.valdera.zero.utils.payment;

public enum PaymentProvider {
    PAYSTACK,
    GOOGLE_PLAY_BILLING
}
