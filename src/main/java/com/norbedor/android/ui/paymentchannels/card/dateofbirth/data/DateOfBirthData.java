/*
 * Holds the birthday text as entered. The constructor throws NullPointerException on null, and the
 * value never changes afterwards.
 */
package com.norbedor.android.ui.paymentchannels.card.dateofbirth.data;

public final class DateOfBirthData {
        public static final int $stable = 0;
        private final String enteredBirthday;

        public DateOfBirthData(String birthday) {
                birthday.getClass();
                this.enteredBirthday = birthday;
        }

        public final String getEnteredBirthday() {
                return this.enteredBirthday;
        }
}
