/*
 * Creates a Session from a numeric id, a SessionConfig and a SessionCallback.
 */
package unnamed;

public interface SessionFactory2 {
   Session createSession(long sessionId, SessionConfig config, SessionCallback callback);
}
