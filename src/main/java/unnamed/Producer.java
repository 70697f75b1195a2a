/*
 * A single-method contract for anything that can supply an ImageRequest target.
 */
package unnamed;

public interface Producer {
    ImageRequest getTarget();
}
