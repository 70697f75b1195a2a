/*
 * Captures the host, the effective port and the full text of a UrlParts value; equality, hashing
 * and toString depend only on that text.
 */
package unnamed;

public final class ParsedUrl {
    public final String host;
    public final int port;
    public final String url;

    public ParsedUrl(UrlParts parts) {
        String scheme = (String) parts.scheme;
        this.host = (String) parts.host;
        int port = parts.port;
        // A port of -1 means none was given, so http falls back to 80, https to 443, and any other
        // scheme keeps -1.
        port = port == -1 ? scheme.equals("http") ? 80 : scheme.equals("https") ? 443 : -1 : port;
        this.port = port;
        this.url = parts.toString();
    }

    /**
     * Maps a hex digit to 0 to 15, or -1 for anything else; 'W' and '7' sit ten code points below
     * 'a' and 'A', so 'a' - 'W' and 'A' - '7' are both 10.
     */
    public static int decodeHexDigit(char c) {
        if (c < '0' || c > '9') {
            if (c < 'a' || c > 'f') {
                if (c >= 'A' && c <= 'F') {
                    return c - '7';
                }
                return -1;
            }
            return c - 'W';
        }
        return c - '0';
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ParsedUrl) && ((ParsedUrl) obj).url.equals(this.url);
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return this.url;
    }
}
