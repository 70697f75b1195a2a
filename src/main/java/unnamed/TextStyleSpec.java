/*
 * Holds a label, seven float settings and an item list, filling in defaults for arguments whose
 * bit is set in mask. Bits 1 through 256 map in argument order to label, left, top, right, scaleX,
 * scaleY, rotation, elevation and items. The scales default to 1 and the other floats to 0. Each
 * instance also gets its own new empty buffer list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class TextStyleSpec {
    public final String label;
    public final float left;
    public final float top;
    public final float right;
    public final float scaleX;
    public final float scaleY;
    public final float rotation;
    public final float elevation;
    public final List items;
    public final ArrayList buffer;

    public TextStyleSpec(String label, float left, float top, float right, float scaleX, float scaleY, float rotation, float elevation, List items, int mask) {
        // Each set bit in mask selects the default for the matching argument.
        if ((mask & 1) != 0) {
            label = "";
        }
        if ((mask & 2) != 0) {
            left = 0.0F;
        }
        if ((mask & 4) != 0) {
            top = 0.0F;
        }
        if ((mask & 8) != 0) {
            right = 0.0F;
        }
        if ((mask & 16) != 0) {
            // For example, mask 48 (16 + 32) resets both scales to 1 and keeps every other
            // argument as passed.
            scaleX = 1.0F;
        }
        if ((mask & 32) != 0) {
            scaleY = 1.0F;
        }
        if ((mask & 64) != 0) {
            rotation = 0.0F;
        }
        if ((mask & 128) != 0) {
            elevation = 0.0F;
        }
        if ((mask & 256) != 0) {
            int marker = DefaultStrings.marker;
            // The default is Kotlin's shared empty list, which cannot be modified.
            items = CollectionsKt.emptyList();
        }
        // buffer never comes from an argument, so two instances never share it.
        ArrayList list = new ArrayList<>();
        this.label = label;
        this.left = left;
        this.top = top;
        this.right = right;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
        this.elevation = elevation;
        this.items = items;
        this.buffer = list;
    }
}
