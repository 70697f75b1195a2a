/*
 * Lower-cases the whole string in the root locale and then title-cases its first character, so
 * "hELLO wORLD" becomes "Hello world" and an empty string comes back empty.
 */
package com.norbedor.android.ui.utilities;

import java.util.Locale;

public final class ExtensionsKt {
    public static final String capitaliseFirst(String $this$capitaliseFirst) {
        Locale locale = Locale.ROOT;
        String lowerCase = $this$capitaliseFirst.toLowerCase(locale);
        if (lowerCase.length() > 0) {
            StringBuilder builder = new StringBuilder();
            char first = lowerCase.charAt(0);
            String titled = String.valueOf(first).toUpperCase(locale);
            if (titled.length() > 1) {
                // Multi-character upper-case forms keep only their first character upper-case, except U+0149
                if (first != '\u0149') {
                    titled = titled.charAt(0) + titled.substring(1).toLowerCase(locale);
                }
            } else {
                // A single-character upper-case form is replaced by the title-case form, which for
                // most letters is the same character.
                titled = String.valueOf(Character.toTitleCase(first));
            }
            lowerCase = builder.append(titled).append(lowerCase.substring(1)).toString();
        }
        return lowerCase;
    }
}
