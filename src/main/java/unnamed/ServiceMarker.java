/*
 * A marker interface that adds no members to DeferredValue.
 */
package unnamed;

public interface ServiceMarker extends DeferredValue {
}
