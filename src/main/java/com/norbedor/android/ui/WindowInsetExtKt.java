package com.norbedor.android.ui;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;

/**
 * Extension on the window insets companion returning a new {@link EmptyWindowInsets}.
 */
public final class WindowInsetExtKt {

    /**
     * Ignores the receiver and returns a new instance each call.
     */
    public static WindowInsets getNone(WindowInsets.Companion receiver) {
        return WindowInsetsKt.WindowInsets(0, 0, 0, 0);
    }
}
