/*
 * Holds a shared default RequestPriority and the tag for request-lifecycle log messages.
 */
package unnamed;

public final class LifecycleConstants {

    public static final RequestPriority defaultPriority = new RequestPriority((byte) 5);

    public static final LogTag lifecycleTag = new LogTag("RequestLifecycle");
}
