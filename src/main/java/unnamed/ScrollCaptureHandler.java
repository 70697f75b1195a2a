/*
 * Picks a scroll capture target for a view owner. Candidates are collected from the root node's
 * session into a vector and sorted with two ordering callbacks, and the last one after sorting is
 * used. Its node bounds, packed scroll offset and scrollable area are built into a
 * ScrollCaptureTarget, which is passed to the consumer. With no candidates the method returns
 * without calling the consumer. The capturing state starts as FALSE.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ScrollCaptureTarget;

import java.util.Arrays;
import java.util.function.Consumer;

public final class ScrollCaptureHandler {
    public final ObservableState capturing = Dispatcher2.createState(Boolean.FALSE);

    public final void onScrollCapture(ViewOwner viewOwner, AutofillNotifier rootSemanticsNode, ScopeProvider localToWindowMatrix, Consumer consumer) {
        ScrollCandidate scrollCandidate;
        // Only the first size entries of the backing array are valid, so sorting and selection are
        // bounded by size rather than by the array length.
        ItemVector candidates = new ItemVector(new ScrollCandidate[16]);
        NodeCollector.addAll(rootSemanticsNode.createSession(), 0, new FunctionReferenceAdapter(1, candidates, ItemVector.class, "add", "add(Ljava/lang/Object;)Z", 8));
        Callback2[] orders = {CandidateOrders.FIRST, CandidateOrders.SECOND};
        CandidateComparator candidateComparator = new CandidateComparator(orders, (byte) 0);
        Arrays.sort(candidates.elements, 0, candidates.size, candidateComparator);
        int size = candidates.size;
        if (size == 0) {
            scrollCandidate = null;
        } else {
            // The element at size - 1 after sorting is the one that ranks highest under the
            // comparator.
            scrollCandidate = (ScrollCandidate) candidates.elements[size - 1];
        }
        if (scrollCandidate == null) {
            return;
        }
        ScrollableArea scrollableArea = scrollCandidate.scrollable;
        ScrollCaptureCallbackAdapter captureCallback = new ScrollCaptureCallbackAdapter(scrollCandidate.view, scrollableArea, ScopeFactory.create(localToWindowMatrix), this, viewOwner);
        ViewNode viewNode = scrollCandidate.node;
        Cursor2 nodeBounds = NodeLookup.lookup(viewNode).resolve(viewNode, true);
        long scrollOffset = scrollableArea.getScrollOffset();
        Rect rect = CommonUtils.toRect(SingletonBase.boundsOf(nodeBounds));
        // The packed offset holds x in the high and y in the low 32 bits.
        int x = (int) (scrollOffset >> 32);
        // For example, an offset of 0x0000000A00000014 gives x = 10 and y = 20.
        int y = (int) (scrollOffset & 4294967295L);
        Point point = new Point(x, y);
        ScrollCaptureTarget scrollCaptureTarget = new ScrollCaptureTarget(viewOwner, rect, point, captureCallback);
        scrollCaptureTarget.setScrollBounds(CommonUtils.toRect(scrollableArea));
        consumer.accept(scrollCaptureTarget);
    }
}
