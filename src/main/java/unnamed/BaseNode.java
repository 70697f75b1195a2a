/*
 * Declares an abstract subclass of IndexPreconditions that adds no members of its own.
 */
package unnamed;

public abstract class BaseNode extends IndexPreconditions {
}
