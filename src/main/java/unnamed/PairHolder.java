/*
 * Pairs a WorkTagsRecord with an index; DEFAULT_TAG is a shared dispatcher instance built with a
 * case byte.
 */
package unnamed;

public final class PairHolder {
    public static final CaseDispatcher DEFAULT_TAG = new CaseDispatcher((byte) 28);
    public final int index;
    public final WorkTagsRecord target;

    public PairHolder(WorkTagsRecord workTags, int index) {
        this.target = workTags;
        this.index = index;
    }
}
