/*
 * Holds two strings and a boolean flag, all assigned once in the constructor.
 */
package unnamed;

public final class TextFlagPair {
    public final String first;
    public final String second;
    public final boolean flag;

    public TextFlagPair(String primary, String offsetTag, boolean isContinuation) {
        this.first = primary;
        this.second = offsetTag;
        this.flag = isContinuation;
    }
}
