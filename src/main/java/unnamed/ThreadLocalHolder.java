/*
 * Shares one static, untyped ThreadLocal; each thread sees its own value, which is null until set.
 */
package unnamed;

public abstract class ThreadLocalHolder {

    public static final ThreadLocal threadLocal = new ThreadLocal();
}
