/*
 * Holds an immutable snapshot of a media period's position, requested position, duration, buffered
 * amount and four flags. The constructor checks how the flags may combine. The two with-methods
 * return this when the value is unchanged and otherwise copy the snapshot with one field replaced.
 * Equality compares every field.
 */
package unnamed;

public final class PlaybackInfo {
    public final long bufferedUs;
    public final long durationUs;
    public final boolean isDynamic;
    public final boolean isLastInPeriod;
    public final boolean isLive;
    public final boolean isPlaceholder;
    public final long positionUs;
    public final long requestedPositionUs;
    public final MediaPeriodKey source;

    public PlaybackInfo(MediaPeriodKey source, long positionUs, long requestedPositionUs, long durationUs, long bufferedUs, boolean isDynamic, boolean isLive, boolean isPlaceholder, boolean isLastInPeriod) {
        // These three conditions encode the flag rules. Last-in-period implies live, placeholder
        // implies live, and dynamic excludes live, placeholder and last-in-period. For example,
        // isDynamic true with isLive true makes the third expression false.
        he0.g(!isLastInPeriod || isLive);
        he0.g(!isPlaceholder || isLive);
        he0.g(!isDynamic || (!isLive && !isPlaceholder && !isLastInPeriod));
        this.source = source;
        this.positionUs = positionUs;
        this.requestedPositionUs = requestedPositionUs;
        this.durationUs = durationUs;
        this.bufferedUs = bufferedUs;
        this.isDynamic = isDynamic;
        this.isLive = isLive;
        this.isPlaceholder = isPlaceholder;
        this.isLastInPeriod = isLastInPeriod;
    }

    public final PlaybackInfo withRequestedPositionUs(long requestedPositionUs) {
        // Returns the same instance when nothing changes, so a caller can detect no change by
        // identity and no copy is made.
        if (requestedPositionUs == this.requestedPositionUs) {
            return this;
        }
        return new PlaybackInfo(this.source, this.positionUs, requestedPositionUs, this.durationUs, this.bufferedUs, this.isDynamic, this.isLive, this.isPlaceholder, this.isLastInPeriod);
    }

    /**
     * Like withRequestedPositionUs, a copy is made only when the position actually differs.
     */
    public final PlaybackInfo withPositionUs(long positionUs) {
        if (positionUs == this.positionUs) {
            return this;
        }
        return new PlaybackInfo(this.source, positionUs, this.requestedPositionUs, this.durationUs, this.bufferedUs, this.isDynamic, this.isLive, this.isPlaceholder, this.isLastInPeriod);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class instead of using instanceof, and rejects null.
        if (obj == null || PlaybackInfo.class != obj.getClass()) {
            return false;
        }
        PlaybackInfo playbackInfo = (PlaybackInfo) obj;
        // Primitive fields are compared first and source.equals last; source must be non-null or
        // this throws.
        if (this.positionUs == playbackInfo.positionUs && this.requestedPositionUs == playbackInfo.requestedPositionUs && this.durationUs == playbackInfo.durationUs && this.bufferedUs == playbackInfo.bufferedUs && this.isDynamic == playbackInfo.isDynamic && this.isLive == playbackInfo.isLive && this.isPlaceholder == playbackInfo.isPlaceholder && this.isLastInPeriod == playbackInfo.isLastInPeriod && this.source.equals(playbackInfo.source)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier fold seeded with 17: 527 is 17 times 31, added to the
        // source hash. Each long is cast to int, which keeps only its low 32 bits, and each
        // boolean adds 1 or 0.
        return ((((((((((((((((this.source.hashCode() + 527) * 31) + ((int) this.positionUs)) * 31) + ((int) this.requestedPositionUs)) * 31) + ((int) this.durationUs)) * 31) + ((int) this.bufferedUs)) * 31) + (this.isDynamic ? 1 : 0)) * 31) + (this.isLive ? 1 : 0)) * 31) + (this.isPlaceholder ? 1 : 0)) * 31) + (this.isLastInPeriod ? 1 : 0);
    }
}
