/*
 * Marker type: it extends BaseListener and declares no members of its own.
 */
package unnamed;

public interface ShopListener extends BaseListener {
}
