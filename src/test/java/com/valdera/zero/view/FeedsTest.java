/*
 * Checks that a logged-out launch of Feeds lists the welcome publications first. A ZeroServer is
 * started through Hosts and playback services are bound before the test, and the same server field
 * is stopped after it. The activity runs its full start-up, the main looper is drained, and then
 * the first row of the posts list is read.
 */
package com.valdera.zero.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdera.zero.Hosts;
import com.valdera.zero.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zero.server.ZeroServer;

/** Home feed (job 4): the launcher starts logged out and shows the welcome publications. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {
    private ZeroServer server;

    @Before
    public void startHosts() throws Exception {
        server = Hosts.start();
        Hosts.bindPlaybackServices();
    }

    @After
    public void stopHosts() {
        server.stop();
    }

    @Test
    public void loggedOutFeedShowsWelcomePublications() {
        Feeds feeds = Robolectric.buildActivity(Feeds.class).setup().get();
        // Idling runs the main-thread work queued during start-up, so the adapter's rows are bound
        // before they are counted and read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView posts = feeds.findViewById(R.id.recycler_view_posts);
        assertTrue(posts.getAdapter().getItemCount() >= 1);
        TextView author = posts.getChildAt(0).findViewById(R.id.account_type);
        assertEquals("@system", author.getText().toString());
        // The welcome text is on the first screen, under the menu and the author's card.
        int[] at = new int[2];
        // getLocationInWindow fills at with the text view's x and y in window pixels.
        posts.getChildAt(0).findViewById(R.id.post_text).getLocationInWindow(at);
        // The text's top edge must lie above the decor view's bottom, so it is visible without
        // scrolling.
        assertTrue(at[1] < feeds.getWindow().getDecorView().getHeight());
    }
}
