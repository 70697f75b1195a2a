/*
 * Immutable value built from a PlaybackConfigBuilder. It copies scalars and format references, and
 * passes the track parameters and metadata through TrackParamMap.copyOf and
 * MetadataSet.fromCollection. equals compares every field. hashCode folds all of them except
 * rangeSpec with a 31-based scheme, so equal configs still hash equally.
 */
package unnamed;

public class PlaybackConfig {
    public final int sampleRate;
    public final int channelCount;
    public final int frameSize;
    public final int bitDepth;
    public final int profile;
    public final int level;
    public final boolean isEnabled;
    public final ByteUtils primaryFormat;
    public final ByteUtils secondaryFormat;
    public final int bufferSize;
    public final int maxBitrate;
    public final ByteUtils extraFormat;
    public final EmptyKey rangeSpec;
    public final ByteUtils fallbackFormat;
    public final short flags;
    public final int priority;
    public final TrackParamMap trackParams;
    public final MetadataSet metadata;

    static {
        // At class load, builds one config from a fresh builder and converts keys 1 through 31.
        // None of the results are stored in this class.
        PlaybackConfigBuilder builder = new PlaybackConfigBuilder();
        new PlaybackConfig(builder);
        KeyUtils.toKey(1);
        KeyUtils.toKey(2);
        KeyUtils.toKey(3);
        KeyUtils.toKey(4);
        CommonUtils.keysFor(5, 6, 7, 8, 9);
        CommonUtils.keysFor(10, 11, 12, 13, 14);
        CommonUtils.keysFor(15, 16, 17, 18, 19);
        CommonUtils.keysFor(20, 21, 22, 23, 24);
        CommonUtils.keysFor(25, 26, 27, 28, 29);
        KeyUtils.toKey(30);
        KeyUtils.toKey(31);
    }

    /**
     * The builder's formats, rangeSpec and metadata must be non-null, since equals and hashCode
     * call methods on them without null checks.
     */
    public PlaybackConfig(PlaybackConfigBuilder builder) {
        this.sampleRate = builder.sampleRate;
        this.channelCount = builder.channelCount;
        this.frameSize = builder.frameSize;
        this.bitDepth = builder.bitDepth;
        this.profile = builder.profile;
        this.level = builder.level;

        this.isEnabled = builder.isEnabled;
        this.primaryFormat = builder.primaryFormat;
        this.secondaryFormat = builder.secondaryFormat;

        this.bufferSize = builder.bufferSize;
        this.maxBitrate = builder.maxBitrate;
        this.extraFormat = builder.extraFormat;
        this.rangeSpec = builder.rangeSpec;
        this.fallbackFormat = builder.fallbackFormat;
        this.flags = builder.flags;
        this.priority = builder.priority;
        // Track parameters and metadata go through TrackParamMap.copyOf and
        // MetadataSet.fromCollection rather than being stored as the builder holds them.
        this.trackParams = TrackParamMap.copyOf(builder.trackParams);
        this.metadata = MetadataSet.fromCollection(builder.metadata);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Uses getClass equality, not instanceof, so a subclass instance is never equal to a plain
        // PlaybackConfig even with the same field values.
        if (obj == null || getClass() != obj.getClass()) return false;
        PlaybackConfig bundle = (PlaybackConfig) obj;
        return sampleRate == bundle.sampleRate &&
                channelCount == bundle.channelCount &&
                frameSize == bundle.frameSize &&
                bitDepth == bundle.bitDepth &&
                isEnabled == bundle.isEnabled &&
                profile == bundle.profile &&
                level == bundle.level &&
                primaryFormat.equals(bundle.primaryFormat) &&
                secondaryFormat.equals(bundle.secondaryFormat) &&
                bufferSize == bundle.bufferSize &&
                maxBitrate == bundle.maxBitrate &&
                extraFormat.equals(bundle.extraFormat) &&
                rangeSpec.equals(bundle.rangeSpec) &&
                fallbackFormat.equals(bundle.fallbackFormat) &&
                flags == bundle.flags &&
                priority == bundle.priority &&
                ObjectUtils.equal(bundle.trackParams, trackParams) &&
                metadata.equals(bundle.metadata);
    }

    @Override
    public int hashCode() {
        // Standard fold starting from 1: (sampleRate + 31) * 31 is (31 + sampleRate) * 31. The
        // constant 28629151 is 31^5, the same as folding in four zero-valued positions before
        // isEnabled. For example, with every int at 0 and isEnabled false, the result before the
        // ObjectUtils-free fields is 0 + 31 * 31 * 28629151 * 31^3, wrapping on int overflow.
        int result = (((((((sampleRate + 31) * 31 + channelCount) * 31 + frameSize) * 31 + bitDepth) * 28629151
                + (isEnabled ? 1 : 0)) * 31 + profile) * 31 + level) * 31;
        result = (primaryFormat.hashCode() + result) * 961;
        result = (((secondaryFormat.hashCode() + result) * 961 + bufferSize) * 31 + maxBitrate) * 31;
        result = (extraFormat.hashCode() + result) * 31;
        // The added 29791 is 31^3 and stands in a fixed position where rangeSpec.hashCode() is not
        // used. That keeps equal objects hashing equally, because rangeSpec is also compared in
        // equals.
        result = (((fallbackFormat.hashCode() + (result + 29791) * 31) * 31 + flags) * 31 + priority) * 28629151;
        result = (trackParams.hashCode() + result) * 31;
        return metadata.hashCode() + result;
    }
}
