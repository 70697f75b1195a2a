/*
 * Indexed view that can also produce a sub-view from an int argument.
 */
package unnamed;

public interface IntIndexedView extends IndexedView {
    IndexedView slice(int indices);
}
