/*
 * Keeps headers as an insertion-ordered map from each name to its list of values, filled from
 * either of two builder types. setCacheControl then replaces one entry of that map in place.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CacheHeaders {

    public final LinkedHashMap<String, List<String>> headers;

    public CacheHeaders(DetailsHolder builder) {

        Map<String, List<String>> headers = builder.headers;

        LinkedHashMap<String, List<String>> result = new LinkedHashMap<>();

        for (Map.Entry<String, List<String>> element : headers.entrySet()) {

            List<String> collectionToArray = element.getValue();

            // Each value list goes through vj0.toMutableList before it is stored under the same
            // key, and the LinkedHashMap keeps the builder's iteration order.
            Collection<String> value = vj0.toMutableList(collectionToArray);
            String oldValue = element.getKey();
            LinkedHashMap<String, List<String>> destination = result;

            destination.put(oldValue, (List<String>) value);
        }
        this.headers = result;
    }

    public void setCacheControl(String directive) {

        // The key is the lower-cased name "cache-control". put replaces any list already stored
        // there with a one-element list, so an earlier directive is dropped.
        String lowerCase = "Cache-Control".toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        ArrayList list = ListUtils.arrayListOf(new String[]{directive});

        headers.put(lowerCase,list);
    }

    public CacheHeaders(Builder builder) {
        headers = MapFactory.toLinkedHashMap(builder.headers);
    }
}
