/*
 * Lets callers publish values, subscribe with callbacks, and read a LogTag key.
 */
package unnamed;

public interface Channel2 {

    void publish(Object value, BiCallback callback);

    Object subscribe(Callback2 callback);

    LogTag getKey();
}
