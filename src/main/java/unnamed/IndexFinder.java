/*
 * Single-method contract that reports where an item sits, as an int index.
 */
package unnamed;

public interface IndexFinder {
    int findIndex(Object item);
}
