/*
 * Stores an address's parsed parts, namely protocol, host, port, path segments and credentials,
 * together with its full url string. Only that string decides equals, hashCode and toString. The
 * constructor checks the port and then builds six kw5 values over df6 with kinds 0 to 5. It keeps
 * the kind 5 value in primaryLazy and the kind 1 value in secondaryLazy.
 */
package unnamed;

import java.util.ArrayList;

public final class ServerAddress {
    public final tc6 protocol;
    public final String host;
    public final int port;
    public final ArrayList pathSegments;
    public final String user;
    public final String password;
    public final String urlString;
    public final kw5 primaryLazy;
    public final kw5 secondaryLazy;

    public ServerAddress(tc6 protocol, String host, int port, ArrayList pathSegments, ab4 components, String parsedUrl, String user, String password, String urlString) {
        this.protocol = protocol;
        this.host = host;
        this.port = port;
        this.pathSegments = pathSegments;
        this.user = user;
        this.password = password;
        this.urlString = urlString;
        // Port must lie in 0 to 65535. Any value outside that range, such as 70000 or -1, is also
        // nonzero, so it reaches ti1.s.
        if(port < 0 || port >= 0x10000) {
            if(port != 0) {
                ti1.s("port must be between 0 and 65535, or 0 if not set");
                throw null;
            }
        }
        new kw5(new df6(this, (byte) 2));
        new kw5(new df6(this, (byte) 4));
        new kw5(new df6(this, (byte) 3));
        // Each df6 receives this before the constructor finishes, so every field it might read is
        // assigned above this point.
        this.primaryLazy = new kw5(new df6(this, (byte) 5));
        this.secondaryLazy = new kw5(new df6(this, (byte) 1));
        new kw5(new df6(this, (byte) 0));
    }

    @Override
    public final boolean equals(Object other) {
        // Equality needs the exact ServerAddress class and an equal urlString. Host, port and the
        // other parts are not compared.
        return this == other ? true : other != null && ServerAddress.class == other.getClass() ? this.urlString.equals(((ServerAddress)other).urlString) : false;
    }

    @Override
    public final int hashCode() {
        return this.urlString.hashCode();
    }

    @Override
    public final String toString() {
        return this.urlString;
    }
}
