/*
 * Declares an abstract base type that implements Spec and adds no members.
 */
package unnamed;

public abstract class AbstractMarker implements Spec {}
