package unnamed;

/**
 * Declares no members of its own. It only extends ExtendableMarker.
 */
public interface SharedMarkerInterface extends ExtendableMarker {
}
