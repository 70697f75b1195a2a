/*
 * Pairs the category entry at a given index with a position and a label, looking the entry up once
 * at construction.
 */
package unnamed;

public final class IndexedLabel {
    public final CategoryEntry entry;
    public final int position;
    public final String label;

    public IndexedLabel(EntryCategory indexedCategory, int index, int position, String str) {
        this.entry = (CategoryEntry) indexedCategory.entries.get(index);
        this.position = position;
        this.label = str;
    }
}
