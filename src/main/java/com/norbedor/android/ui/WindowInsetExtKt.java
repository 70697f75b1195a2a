package com.norbedor.android.ui;

import unnamed.at6;
import unnamed.bt6;
import unnamed.EmptyWindowInsets;

/**
 * Extension on the window insets companion returning a new {@link EmptyWindowInsets}.
 */
public final class WindowInsetExtKt {

    /**
     * Ignores the receiver and returns a new instance each call.
     */
    public static bt6 getNone(at6 receiver) {
        return new EmptyWindowInsets();
    }
}
