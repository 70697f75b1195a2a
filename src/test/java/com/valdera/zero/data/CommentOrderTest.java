/*
 * Checks that SyncCommentPinnedDescending puts pinned comments first, whether the pin is under
 * "pinned" or "isPinned" and whether it is a string or a boolean.
 */
package com.valdera.zero.data;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Comments under a publication (job 6): pinned ones are listed first, whichever key and form the server used. */
public class CommentOrderTest {

    @Test
    public void pinnedCommentsComeFirst() {
        // The maps are copied into an ArrayList because List.of is immutable and sort would throw.
        List<Map<String, Object>> comments = new ArrayList<>(List.of(
                Map.of("id", "plain"),
                Map.of("id", "flag", "pinned", "true"),
                Map.of("id", "unpinned", "isPinned", false),
                Map.of("id", "pinned", "isPinned", true)));
        // List.sort is stable, so "flag" stays ahead of "pinned" and "plain" stays ahead of
        // "unpinned", as in the input.
        comments.sort(new SyncCommentPinnedDescending());
        assertEquals("flag", comments.get(0).get("id"));
        assertEquals("pinned", comments.get(1).get("id"));
        assertEquals("plain", comments.get(2).get("id"));
        assertEquals("unpinned", comments.get(3).get("id"));
    }
}
