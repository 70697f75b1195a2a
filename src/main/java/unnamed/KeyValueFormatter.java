/*
 * Keeps a flat array of alternating keys and values. When built from a KeyValueListBuilder (kind
 * 0), it prints one "key: value" line per pair. When built straight from an array (kind 1), it
 * falls back to Object.toString.
 */
package unnamed;

import java.util.ArrayList;

public final class KeyValueFormatter {
    public final String[] entries;
    public final byte kind;

    public KeyValueFormatter(KeyValueListBuilder serverTiming) {
        this.kind = 0;
        ArrayList entries2 = serverTiming.entries;
        // toArray copies the builder's list, so later additions to the builder are not seen here.
        entries = (String[]) entries2.toArray(new String[entries2.size()]);
    }

    public KeyValueFormatter(String[] strArr) {
        this.kind = 1;
        this.entries = strArr;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                int i = 0;
                while (true) {
                    String[] strArr = this.entries;
                    // Pairs are counted as length / 2, so a trailing key without a value is
                    // skipped; for example {"a","1","b"} prints "a: 1\n".
                    if (i < strArr.length / 2) {
                        String str = null;
                        int i2 = i * 2;
                        sb.append((i2 < 0 || i2 >= strArr.length) ? null : strArr[i2]);
                        sb.append(": ");
                        int i3 = i2 + 1;
                        if (i3 >= 0 && i3 < strArr.length) {
                            str = strArr[i3];
                        }
                        sb.append(str);
                        sb.append("\n");
                        i++;
                    } else {
                        String sb2 = sb.toString();
                        return sb2;
                    }
                }
            default:
                return super.toString();

        }
    }
}
