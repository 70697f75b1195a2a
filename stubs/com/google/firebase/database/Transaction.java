// Stand-in for Firebase Realtime Database (not served here): transactions run on the in-memory tree.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Transaction {

    public interface Handler {
        @NonNull
        Result doTransaction(@NonNull MutableData currentData);

        void onComplete(@Nullable DatabaseError error, boolean committed, @Nullable DataSnapshot currentData);
    }

    public static class Result {
        private final boolean success;
        private final Object data;

        private Result(boolean success, Object data) {
            this.success = success;
            this.data = data;
        }

        public boolean isSuccess() {
            return success;
        }

        Object data() {
            return data;
        }
    }

    /**
     * Only success exists here; the real class also offers abort(), which ends the transaction
     * without writing.
     */
    @NonNull
    public static Result success(@NonNull MutableData resultData) {
        return new Result(true, resultData.node());
    }
}
