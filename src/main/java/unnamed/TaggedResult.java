/*
 * Passes resultCode and data to InsetsAnimationCallback. code stores kind, not resultCode, and
 * payload stores label.
 */
package unnamed;

public final class TaggedResult extends InsetsAnimationCallback {
    public final int code;
    public final long timestamp;
    public final String payload;

    public TaggedResult(int resultCode, String data, int kind, long timestamp, String label) {
        super(resultCode, data);
        this.code = kind;
        this.timestamp = timestamp;
        this.payload = label;
    }
}
