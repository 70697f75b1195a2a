/*
 * Multi-valued map of headers whose text form is "Headers " followed by its entries.
 */
package unnamed;

import java.util.Map;

public final class Headers2 extends MultiValueMap implements HeaderMap {
    public Headers2(Map map) {
        super(map);
    }

    @Override
    public final String toString() {
        return "Headers " + entries();
    }
}
