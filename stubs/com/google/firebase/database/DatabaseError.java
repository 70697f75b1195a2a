// Stand-in for Firebase Realtime Database (not served here): the error handed to onCancelled / onComplete.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class DatabaseError {
    public static final int USER_CODE_EXCEPTION = -11;

    private final int code;
    private final String message;
    private final String details;

    private DatabaseError(int code, String message, String details) {
        this.code = code;
        this.message = message;
        this.details = details == null ? "" : details;
    }

    /** The error reported when app code throws inside a transaction handler. */
    @NonNull
    public static DatabaseError fromException(@NonNull Throwable e) {
        java.io.StringWriter trace = new java.io.StringWriter();
        e.printStackTrace(new java.io.PrintWriter(trace));
        return new DatabaseError(USER_CODE_EXCEPTION, "User code called from the Firebase Database runloop threw an"
                + " exception:\n" + trace, null);
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    public String getDetails() {
        return details;
    }

    @NonNull
    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
