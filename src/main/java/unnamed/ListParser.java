package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a comma-separated list of user ids and e-mail addresses (a friends list's query) into its
 * entries, each trimmed; empty entries are dropped, so a blank text gives an empty list.
 */
public final class ListParser {
    private ListParser() {
    }

    public static List parseList(String text) {
        ArrayList entries = new ArrayList();
        if (text == null) {
            return entries;
        }
        for (String part : text.split(",")) {
            String entry = part.trim();
            if (!entry.isEmpty()) {
                entries.add(entry);
            }
        }
        return entries;
    }
}
