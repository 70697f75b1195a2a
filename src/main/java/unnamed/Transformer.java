/*
 * Single-method interface that turns a CloseableUtils input into some resulting object.
 */
package unnamed;

public interface Transformer {
   Object transform(CloseableUtils input);
}
