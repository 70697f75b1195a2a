/*
 * Declares no members of its own and only gives ExtendableMarker a narrower named type.
 */
package unnamed;

public interface MarkerContract extends ExtendableMarker {
}
