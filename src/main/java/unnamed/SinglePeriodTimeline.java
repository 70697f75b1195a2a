/*
 * Timeline with exactly one window and one period, both spanning the duration given at
 * construction. The period is named by the shared PERIOD_UID object, compared by identity, and the
 * window carries the media item and, when requested, its live configuration.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public final class SinglePeriodTimeline
extends TimelineBase {
    public static final Object PERIOD_UID = new Object();
    public final long presentationStartTimeMs;
    public final long durationUs;
    public final boolean populatedLiveConfiguration;
    public final MediaEntry mediaItem;
    public final LiveConfig liveConfiguration;

    // Builds the default media item parts; the results are discarded.
    static {
        ClipSettingsBuilder clipBuilder = new ClipSettingsBuilder();
        new DrmSettingsBuilder();
        List list = Collections.EMPTY_LIST;
        ImmutableItems emptyItems = ImmutableItemsFactory.EMPTY;
        ArrayItems arrayItems = ArrayItems.EMPTY;
        LiveSettingsBuilder liveBuilder = new LiveSettingsBuilder();
        RequestDetails requestDetails = RequestDetails.EMPTY;
        Uri uri = Uri.EMPTY;
        if (uri != null) {
            new LocalSettings(uri, null, null, list, arrayItems, -9223372036854775807L);
        }
        int defaultValue = MediaEntry.DEFAULT_VALUE;
        new ClipSettings(clipBuilder);
        new LiveConfig(liveBuilder);
        MediaInfo mediaInfo = MediaInfo.EMPTY;
    }

    /**
     * duration fills both the period's start field and the window duration. The live configuration
     * is read from mediaItem before its null check, so a null item with withLiveConfig true
     * already fails on the first line.
     */
    public SinglePeriodTimeline(long duration, boolean populated, boolean withLiveConfig, MediaEntry mediaItem) {
        LiveConfig liveConfig = withLiveConfig ? mediaItem.liveConfig : null;
        this.presentationStartTimeMs = duration;
        this.durationUs = duration;
        this.populatedLiveConfiguration = populated;
        mediaItem.getClass();
        this.mediaItem = mediaItem;
        this.liveConfiguration = liveConfig;
    }

    @Override
    public final int getIndexOfPeriod(Object object) {
        // Identity, not equals: only the PERIOD_UID instance itself maps to 0; any other object,
        // null included, gives -1.
        if (PERIOD_UID != object) {
            return -1;
        }
        return 0;
    }

    @Override
    public final PeriodInfo getPeriod(int index, PeriodInfo period, boolean setIds) {
        // Indices are checked against a count of 1, so only 0 is meant here.
        IndexChecks.checkIndex(index, 1);
        // The uid is filled only when setIds is true; otherwise the period gets null.
        Object uid = setIds ? PERIOD_UID : null;
        period.getClass();
        AdState adState = AdState.NONE;
        period.set(null, uid, 0, this.presentationStartTimeMs, 0L, false);
        return period;
    }

    @Override
    public final int getPeriodCount() {
        return 1;
    }

    @Override
    public final Object getUidOfPeriod(int index) {
        IndexChecks.checkIndex(index, 1);
        return PERIOD_UID;
    }

    @Override
    public final TimelineWindow getWindow(int index, TimelineWindow window, long positionProjectionUs) {
        IndexChecks.checkIndex(index, 1);
        Object uid = TimelineWindow.SINGLE_WINDOW_UID;
        LiveConfig liveConfig = this.liveConfiguration;
        long duration = this.durationUs;
        // The window's duration is durationUs, the same value the period receives from
        // presentationStartTimeMs.
        window.set(this.mediaItem, this.populatedLiveConfiguration, false, liveConfig, 0L, duration);
        return window;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }
}
