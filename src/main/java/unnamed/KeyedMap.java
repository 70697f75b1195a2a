/*
 * A Map type that also extends MutableMapEntry and adds snapshot, which returns an Object.
 */
package unnamed;

import java.util.Map;

public interface KeyedMap extends Map, MutableMapEntry {
    Object snapshot();
}
