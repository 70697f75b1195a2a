/*
 * Owns one jw3 instance, created with the holder and never replaced.
 */
package unnamed;

public final class ListenerHolder2 {
    public final jw3 listeners = new jw3();
}
