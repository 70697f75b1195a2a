// Stand-in for Firebase Firestore (not served here): how set() treats the fields already in a document.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions(true);

    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    /** Fields given are written (nested maps merged), the others are kept. */
    @NonNull
    public static SetOptions merge() {
        return MERGE;
    }
}
