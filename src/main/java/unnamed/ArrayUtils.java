/*
 * Holds shared constants and a helper that intersects two arrays.
 */
package unnamed;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.ArrayList;

public abstract class ArrayUtils {
    public static final String[] EMPTY_STRINGS = new String[0];
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * For each element of the first array, the loop stops at the first equal element in the second
     * array and keeps that element, so order and repeats follow the first array. For example,
     * {"a","b","a"} and {"a","c"} give {"a","a"}. Matches must be Strings because the result array
     * is a String[].
     */
    public static Object[] intersect(Object[] objArr, Object[] objArr2) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : objArr) {
            int i = 0;
            while (true) {
                if (i < objArr2.length) {
                    Object obj2 = objArr2[i];
                    if (obj.equals(obj2)) {
                        arrayList.add(obj2);
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
        }
        return arrayList.toArray((Object[]) Array.newInstance(String.class, arrayList.size()));
    }
}
