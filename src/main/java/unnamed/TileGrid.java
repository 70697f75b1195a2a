/*
 * Container for tile offsets, tiles, weights, a three-level int table and a fallback tile; the
 * arrays are stored by reference, not copied.
 */
package unnamed;

public final class TileGrid {
    public final int[] offsets;
    public final int[][][] table;
    public final Tile fallback;
    public final int[] weights;
    public final Tile[] tiles;
    public final int size;

    public TileGrid(int[] offsets, Tile[] tiles, int[] weights, int[][][] table, Tile fallback) {
        this.offsets = offsets;
        this.tiles = tiles;
        this.table = table;
        this.weights = weights;
        this.fallback = fallback;
        // size counts the offsets, not the tiles.
        this.size = offsets.length;
    }
}
