/*
 * A ValueSource that also exposes its current value through getValue.
 */
package unnamed;

public interface ValueProvider2 extends ValueSource {
    Object getValue();
}
