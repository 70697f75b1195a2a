/*
 * Applies a newly fetched batch of comments to a video's comment list and refreshes its
 * RecyclerView. run merges the incoming list with the current one via Videos.mergeComments and
 * compares the first comment IDs before and after. It then replaces the contents of the shared
 * currentComments list in place and stores it on the publication. Finally it redraws, scrolling to
 * the top when the head comment changed.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import androidx.recyclerview.widget.RecyclerView;

import com.valdera.zero.model.FirebaseComment;
import com.valdera.zero.model.VideoPublication;
import com.valdera.zero.view.Videos;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CommentsUpdateTask implements Runnable {
    public final Videos videos;
    public final List comments;
    public final ArrayList currentComments;
    public final VideoPublication publication;
    public final int commentCount;
    public final CommentAdapter callback;
    public final RecyclerView recycler;

    public CommentsUpdateTask(Videos videos, List list, ArrayList arrayList, VideoPublication videoPublication, int i, CommentAdapter commentAdapter, RecyclerView recyclerView) {
        this.videos = videos;
        this.comments = list;
        this.currentComments = arrayList;
        this.publication = videoPublication;
        this.commentCount = i;
        this.callback = commentAdapter;
        this.recycler = recyclerView;
    }

    @Override
    public final void run() {
        Videos videos = this.videos;
        List list = this.comments;
        ArrayList arrayList = this.currentComments;
        VideoPublication videoPublication = this.publication;
        int i = this.commentCount;
        RecyclerView.Adapter recyclerAdapter = this.callback;
        RecyclerView recyclerView = this.recycler;
        boolean z = Videos.isActivityVisible;
        List mergeComments = Videos.mergeComments(list, arrayList);
        FirebaseComment firebaseComment = (FirebaseComment) CollectionsKt.firstOrNull(mergeComments);
        Object obj = null;
        String commentID = firebaseComment != null ? firebaseComment.getCommentID() : null;
        // The old head is read here, before the list is cleared below; after the clear this would
        // always be null.
        FirebaseComment firebaseComment2 = (FirebaseComment) CollectionsKt.firstOrNull(arrayList);
        if (firebaseComment2 != null) {
            obj = firebaseComment2.getCommentID();
        }
        // Two empty lists compare as equal because both IDs are null.
        boolean j = Intrinsics.areEqual(commentID, obj);
        // Refilled in place, so every holder of this ArrayList sees the merged comments.
        arrayList.clear();
        arrayList.addAll(mergeComments);
        videoPublication.setComments(arrayList);
        // The count never drops below what is loaded: 10 reported with 4 loaded stays 10, while 3
        // reported with 5 loaded becomes 5.
        videoPublication.setCommentsCount(Math.max(i, arrayList.size()));
        recyclerAdapter.notifyDataSetChanged();
        recyclerView.requestLayout();
        // Scroll back to the top when the first comment changed.
        if (!(j || arrayList.isEmpty())) {
            recyclerView.scrollToPosition(0);
        }
    }
}
