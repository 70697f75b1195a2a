// Stand-in for Firebase Realtime Database (not served here): the error handed to onCancelled / onComplete.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class DatabaseError {
    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    /** The error reported when app code throws inside a transaction handler. */
    static DatabaseError fromException(Throwable e) {
        java.io.StringWriter trace = new java.io.StringWriter();
        e.printStackTrace(new java.io.PrintWriter(trace));
        return new DatabaseError("User code called from the Firebase Database runloop threw an exception:\n" + trace);
    }

    @NonNull
    public String getMessage() {
        return message;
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
