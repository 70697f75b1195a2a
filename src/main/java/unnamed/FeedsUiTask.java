package unnamed;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.valdera.zero.view.Feeds;

import kotlin.jvm.internal.Ref;

/**
 * Runs on the Feeds UI thread after a live listener has counted the live broadcasts: kind 0 for
 * the live radios (TypedHolder), kind 1 for the live video streams (PasswordHasher). The matching
 * button shows, titled with the first live broadcast, while at least one is live, and hides
 * otherwise. The listener has already stored the first broadcast's publication id on Feeds.
 */
public final class FeedsUiTask implements Runnable {
    public final Ref.ObjectRef publicationId;
    public final Feeds feeds;
    public final Ref.IntRef liveCount;
    public final Ref.ObjectRef title;
    public final byte kind;

    public FeedsUiTask(Ref.ObjectRef publicationId, Feeds feeds, Ref.IntRef liveCount, Ref.ObjectRef title, byte kind) {
        this.publicationId = publicationId;
        this.feeds = feeds;
        this.liveCount = liveCount;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MaterialButton button = kind == 0 ? feeds.liveRadioButton : feeds.liveVideoButton;
        if (button == null) {
            return;
        }
        if (liveCount.element > 0 && publicationId.element != null) {
            button.setText((String) title.element);
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }
}
