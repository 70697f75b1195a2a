/*
 * Holds two shared pool instances created once at class load, both given the same byte argument.
 */
package unnamed;

public final class ThreadPools {
    public static final jm3 ioPool = new jm3((byte) 22);
    public static final ServiceRegistry mainPool = new ServiceRegistry((byte) 22);
}
