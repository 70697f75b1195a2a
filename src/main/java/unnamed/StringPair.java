/*
 * Immutable pair of two strings. At construction the getClass calls reject a null for either one
 * with NullPointerException.
 */
package unnamed;

public final class StringPair implements PairLike {

    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        first.getClass();
        second.getClass();
        this.first = first;
        this.second = second;
    }
}
