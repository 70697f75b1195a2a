/*
 * Read-only view of a content transfer: its clip data, flags, platform ContentInfo and source.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentPayload {
    ClipData clipData();

    int flags();

    ContentInfo contentInfo();

    int source();
}
