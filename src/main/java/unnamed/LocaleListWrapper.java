/*
 * Wraps an Android LocaleList in a value type with equality and hashing. It is built either from a
 * comma-separated language-tag string or from an existing LocaleList. A shared EMPTY instance is
 * returned for null or empty tag strings, so those calls allocate nothing.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper {
    public static final LocaleListWrapper EMPTY;
    public final LocaleListStorage list;

    static {
        Locale[] localeArr = new Locale[0];
        EMPTY = fromLocaleList(new LocaleList(localeArr));
    }

    public LocaleListWrapper(LocaleListStorage localeListStorage) {
        this.list = localeListStorage;
    }

    public static LocaleListWrapper forLanguageTags(String list) {
        if (list == null || list.isEmpty()) {
            return EMPTY;
        }
        // The -1 limit keeps trailing empty entries. For example, "en-US,fr," splits into three
        // tags, and the empty last tag becomes the root locale.
        String[] split = list.split(",", -1);
        int length = split.length;
        Locale[] localeArr = new Locale[length];
        for (int i = 0; i < length; i++) {
            localeArr[i] = Locale.forLanguageTag(split[i]);
        }
        return fromLocaleList(new LocaleList(localeArr));
    }

    public static LocaleListWrapper fromLocaleList(LocaleList localeList) {
        return new LocaleListWrapper(new LocaleListStorage(localeList));
    }

    public final boolean isEmpty() {
        return this.list.locales.isEmpty();
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof LocaleListWrapper)) return false;
        return this.list.equals(((LocaleListWrapper) o).list);
    }

    @Override
    public final int hashCode() {
        return this.list.locales.hashCode();
    }

    @Override
    public final String toString() {
        return this.list.locales.toString();
    }
}
