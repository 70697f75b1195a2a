/*
 * Holds text layout inputs for a node element: text, style, font family, weight, italic flag, size
 * and line limit. createState copies them into a new ElementState. updateState copies them into an
 * existing state and tracks whether the text, drawing style or layout inputs changed. It pushes
 * any changes into the state's layout params, then invalidates measure and marks the state dirty
 * as needed, but only when the state is attached.
 */
package unnamed;

public final class ElementNode extends NodeElementBase {
    public final String text;
    public final TextStyle style;
    public final FontFamily fontFamily;
    public final int fontWeight;
    public final boolean italic;
    public final int fontSize;
    public final int maxLines;

    public ElementNode(
            String text,
            TextStyle style,
            FontFamily fontFamily,
            int fontWeight,
            boolean italic,
            int fontSize,
            int maxLines) {
        this.text = text;
        this.style = style;
        this.fontFamily = fontFamily;
        this.fontWeight = fontWeight;
        this.italic = italic;
        this.fontSize = fontSize;
        this.maxLines = maxLines;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ElementNode)) {
            return false;
        }
        ElementNode otherNode = ((ElementNode) other);

        // All seven fields must match; text, style and family are compared with areEqual and the
        // rest by value.
        if (Intrinsics.areEqual(this.text, otherNode.text) && Intrinsics.areEqual(this.style, otherNode.style) && Intrinsics.areEqual(this.fontFamily, otherNode.fontFamily) && this.fontWeight == otherNode.fontWeight && this.italic == otherNode.italic && this.fontSize == otherNode.fontSize && this.maxLines == otherNode.maxLines) {
            return true;
        }
        return false;
    }

    @Override
    public final ElementNode2 createState() {
        ElementState node2 = new ElementState();

        node2.text = this.text;
        node2.style = this.style;
        node2.fontFamily = this.fontFamily;
        node2.fontWeight = this.fontWeight;
        node2.italic = this.italic;
        node2.fontSize = this.fontSize;
        node2.maxLines = this.maxLines;
        return node2;
    }

    @Override
    public final void updateState(ElementNode2 node) {
        boolean layoutChanged;
        int textDirty;
        int styleDirty;

        ElementState node2 = (ElementState) node;
        // getClass here only makes a null node throw NullPointerException before any field is
        // touched.
        node2.getClass();

        // Style comparison
        styleDirty = 0;
        TextStyle previousStyle = node2.style;
        TextStyle styleToCompare = this.style;

        // styleDirty becomes 1 only when the style object differs and its spanStyle is not the
        // same as the previous one; the same instance leaves it 0.
        if (styleToCompare != previousStyle) {
            styleDirty = !styleToCompare.spanStyle.isSameAs(previousStyle.spanStyle) ? 1 : 0;
        } else {
            styleToCompare.getClass();
        }

        // Text change detection
        textDirty = 0;
        if (!Intrinsics.areEqual(node2.text, text)) {
            node2.text = text;
            // New text drops the cached layout so that it is rebuilt.
            node2.layoutCache = null;
            textDirty = 1;
        }

        // Layout properties change tracking
        layoutChanged = !node2.style.hasSameLayout(styleToCompare);
        // The style is stored only after hasSameLayout has compared the old stored style with the
        // new one on the line above.
        node2.style = styleToCompare;

        // Each differing scalar field or font family is copied into the state and sets
        // layoutChanged.
        if (node2.maxLines != maxLines) {
            node2.maxLines = maxLines;
            layoutChanged = true;
        }
        if (node2.fontSize != fontSize) {
            node2.fontSize = fontSize;
            layoutChanged = true;
        }
        if (node2.italic != italic) {
            node2.italic = italic;
            layoutChanged = true;
        }
        if (!Intrinsics.areEqual(node2.fontFamily, fontFamily)) {
            node2.fontFamily = fontFamily;
            layoutChanged = true;
        }
        if (node2.fontWeight != fontWeight) {
            node2.fontWeight = fontWeight;
            layoutChanged = true;
        }

        // Trigger text/layout params update
        if ((textDirty != 0) || layoutChanged) {
            TextLayoutParams params = node2.layoutParams();

            String newText = node2.text;
            TextStyle newStyle = node2.style;
            FontFamily newFontFamily = node2.fontFamily;
            int newFontWeight = node2.fontWeight;
            boolean newItalic = node2.italic;
            int newFontSize = node2.fontSize;
            int newMaxLines = node2.maxLines;

            params.text = newText;
            params.style = newStyle;
            params.fontFamily = newFontFamily;
            params.fontWeight = newFontWeight;
            params.italic = newItalic;
            params.fontSize = newFontSize;
            params.maxLines = newMaxLines;
            // The existing flags shift left by two and bit 1 is set; e.g. flags of 1 become 6.
            params.changeFlags = params.changeFlags << 2 | 2L;
            params.invalidate();
        }

        // Detached states keep the stored values but receive none of the invalidation calls below.
        if (node2.attached) {
            // && binds tighter than ||, so a text change always invalidates measure, while a style
            // change only does so when a previous layout exists.
            if (textDirty != 0 || (styleDirty != 0) && node2.lastLayout != null) {
                Assertions.invalidateMeasure(node2);
            }
            if (textDirty != 0 || layoutChanged) {
                Delay.markDirty(node2);
                IndexPreconditions.ensureValid(node2);
            }
            if (styleDirty != 0) {
                IndexPreconditions.ensureValid(node2);
            }
        }
    }

    public final int hashCode() {
        // Folds text, style, font family, weight, italic, size and maxLines in that order with
        // multiplier 31, then multiplies the final sum by 31 once more.
        return ((((HashUtils.mixBoolean(StringFormat.hashCombine(this.fontWeight, (this.fontFamily.hashCode() + FileNameUtils.hashCombineObject(this.style, this.text.hashCode() * 31, 31)) * 31, 31), 31, this.italic) + this.fontSize) * 31) + this.maxLines) * 31);
    }
}
