/*
 * Wraps a BodyResult as ChannelContent. Millis, calendar and offset data come straight from the
 * wrapped source, while the channel is fixed at construction and rewrapped through the task scope
 * on each getTimeZone call.
 */
package unnamed;

public final class DerivedTimeSource extends ChannelContent {
    public final TaskScope timeSource;
    public final ContentTransform chronology;
    public final ContentChannel zone;
    public final BodyResult source;
    @Override
    public final Long getMillis() {
        return this.source.getMillis();
    }
    @Override
    public final ContentTypeValue getCalendar() {
        return this.source.getCalendar();
    }
    @Override
    public final ContentHeaders getOffsetData() {
        return this.source.getOffsetData();
    }
    /**
     * Builds a TransformBlock from the source millis, the stored channel and the chronology, then
     * returns the channel of the result that PaddingModifiers.writeChannel produces in timeSource;
     * each call builds a new block.
     */
    @Override
    public final ContentChannel getTimeZone() {
        Long length = this.source.getMillis();
        ContentChannel channel = this.zone;
        TransformBlock block = new TransformBlock(length, channel, this.chronology, null);
        return PaddingModifiers.writeChannel(ScopeDefaults.DEFAULT, this.timeSource, true, block).channel;
    }
    public DerivedTimeSource(BodyResult content, TaskScope timeSource, ContentTransform chronology) {
        super();
        this.timeSource = timeSource;
        this.chronology = chronology;
        ContentChannel channel;
        // Request bodies become a channel over their bytes, NoBody uses
        // ChannelDefaults.emptyChannel, and other ChannelContent supplies its own channel; any
        // other type goes to throwUnexpected.
        if (content instanceof RequestBodyBase) {
            channel = AnimationFactory.channelOf(((RequestBodyBase) content).bytes());
        } else if (content instanceof NoBody) {
            channel = (ContentChannel) ChannelDefaults.emptyChannel.getValue();
        } else {
            if (!(content instanceof ChannelContent)) {
                CoroutineErrors.throwUnexpected();
                throw null;
            }
            channel = ((ChannelContent) content).getTimeZone();
        }
        this.zone = channel;
        this.source = content;
    }
}
