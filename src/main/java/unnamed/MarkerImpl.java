/*
 * Declares no members of its own; it only implements DelegateProvider.
 */
package unnamed;

public final class MarkerImpl implements DelegateProvider {
}
