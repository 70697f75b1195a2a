/*
 * A content item whose bind ignores the given holder.
 */
package unnamed;

public final class EmptyEventListener extends ElementNode2 implements ContentItem {

    @Override
    public final void bind(final ContentHolder holder) {
        // Intentionally empty.
    }
}
