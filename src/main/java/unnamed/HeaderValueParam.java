/*
 * Holds a header parameter's name and value. hashCode lowercases both strings before hashing them,
 * while equals compares them through kr5.r.
 */
package unnamed;

import java.util.Locale;

public final class HeaderValueParam {

    public final String name;
    public final String value;

    public HeaderValueParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if(other instanceof HeaderValueParam) {
            HeaderValueParam param = (HeaderValueParam)other;
            return kr5.r(param.name, this.name) && kr5.r(param.value, this.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String paramName = this.name;
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps lowercasing the same whatever the device locale is, so the hash does
        // not change from one device to another.
        String nameLower = paramName.toLowerCase(locale);
        int nameHash = nameLower.hashCode();
        String paramValue = this.value;
        String valueLower = paramValue.toLowerCase(locale);
        // nameHash * 0x1F + nameHash is nameHash * 32. A name hash of 2 and a value hash of 5 give
        // 5 + 64 = 69. A null name or value makes this method throw NullPointerException.
        return valueLower.hashCode() + (nameHash * 0x1F + nameHash);
    }

    @Override
    public final String toString() {
        return "HeaderValueParam(name=" + this.name + ", value=" + this.value + ", escapeValue=false)";
    }
}
