/*
 * Extends ValueHolder with a query for whether the value is ready.
 */
package unnamed;

public interface ReadyCheck extends ValueHolder {
   boolean isReady();
}
