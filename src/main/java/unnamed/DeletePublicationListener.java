package unnamed;

import com.valdera.zero.controller.PublicationsAdapter;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.valdera.zero.model.BasePublication;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;

/**
 * Handles the confirm button of a delete dialog. Mode 0 expects a PublicationAdapter and a
 * PostViewHolder2. Any other mode expects a PublicationsAdapter and a PostViewHolder. A mismatch
 * throws ClassCastException.
 */
public final class DeletePublicationListener implements DialogInterface.OnClickListener {
    public final byte mode;
    public final BasePublication publication;
    public final RecyclerView.Adapter context;
    public final RecyclerView.ViewHolder adapterHolder;
    public final int position;

    public DeletePublicationListener(BasePublication publication, RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int i, byte mode) {
        this.mode = mode;
        this.publication = publication;
        this.context = adapter;
        this.adapterHolder = holder;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte b = this.mode;
        Set set = SetsKt.emptySet();
        RecyclerView.ViewHolder holder = this.adapterHolder;
        RecyclerView.Adapter adapter = this.context;
        BasePublication publication = this.publication;
        int target = this.position;
        switch (b) {
            case 0: {
                PublicationAdapter publicationAdapter = (PublicationAdapter) adapter;
                List list = publicationAdapter.publications;
                PostViewHolder2 postViewHolder = (PostViewHolder2) holder;
                String publicationID = publication.getPublicationID();
                String authorID = publication.getAuthorID();
                // Only mode 0 replaces a blank author ID with the logged-in user's ID. The other
                // mode passes it on as it is.
                if (StringsKt.isBlank(authorID)) {
                    authorID = publicationAdapter.loginData.getId();
                }
                String str = authorID;
                String publicationType = publication.getPublicationType();
                // The ID is stored as deleted before the list changes. Any failure here is
                // swallowed so removal still goes ahead.
                try {
                    SharedPreferences prefs = publicationAdapter.activity.getApplicationContext().getSharedPreferences("deleted_publications_prefs", 0);
                    Set ids = prefs.getStringSet("deleted_pub_ids", set);
                    // No stored set, or a null one, starts from the empty set.
                    if (ids == null) ids = set;
                    // The stored set is edited as a copy and a new set is written back. Blank IDs
                    // are never stored, and a repeated ID is kept once.
                    Set updatedIds = CollectionsKt.toMutableSet(ids);
                    if (!StringsKt.isBlank(publicationID))
                        updatedIds.add(publicationID);
                    prefs.edit().putStringSet("deleted_pub_ids", updatedIds).apply();
                } catch (Exception ignored) {
                }
                // Position order: the holder's current position if it is in range, then a search
                // by ID, then the dialog's position.
                int adapterPosition = postViewHolder.getAdapterPosition();
                Integer index = null;
                if (adapterPosition >= 0 && adapterPosition < list.size())
                    index = Integer.valueOf(adapterPosition);
                if (index == null) {
                    int found = -1;
                    int current = 0;
                    for (Object element : list) {
                        if (Intrinsics.areEqual(((BasePublication) element).getPublicationID(), publicationID)) {
                            found = current;
                            break;
                        }
                        current++;
                    }
                    // Keep the dialog's position when the publication is no longer listed
                    if (found >= 0)
                        target = found;
                } else
                    target = index;
                // Nothing is removed when the position falls outside the list. Rows from target to
                // the end are then marked changed.
                if (target >= 0 && target < list.size()) {
                    PublicationAdapter.resetVideo(postViewHolder);
                    PublicationAdapter.releaseAudioPlayer(postViewHolder);
                    list.remove(target);
                    publicationAdapter.notifyItemRemoved(target);
                    publicationAdapter.notifyItemRangeChanged(target, list.size() - target);
                }
                // This runs whether or not a row was removed.
                publicationAdapter.onMediaClick.invoke(publicationID);
                BuildersKt.launch(publicationAdapter.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) new ShareCoroutine(publicationAdapter, publicationID, str, publicationType, null));
                return;
            }
            default: {
                /*
                PublicationsAdapter publicationsAdapter = (PublicationsAdapter) adapter;
                List list2 = publicationsAdapter.publications;
                RecyclerView.ViewHolder postViewHolder = (PostViewHolder) holder;
                String publicationID2 = publication.getPublicationID();
                String authorID2 = publication.getAuthorID();
                String publicationType2 = publication.getPublicationType();
                try {
                    SharedPreferences prefs = publicationsAdapter.user.getApplicationContext().getSharedPreferences("deleted_publications_prefs", 0);
                    Set ids = prefs.getStringSet("deleted_pub_ids", set);
                    if (ids == null) ids = set;
                    Set updatedIds = CollectionsKt.toMutableSet(ids);
                    if (!StringsKt.isBlank(publicationID2))
                        updatedIds.add(publicationID2);
                    prefs.edit().putStringSet("deleted_pub_ids", updatedIds).apply();
                } catch (Exception ignored) {
                }
                int adapterPosition = postViewHolder.currentPosition();
                Integer index = null;
                if (adapterPosition >= 0 && adapterPosition < list2.size())
                    index = Integer.valueOf(adapterPosition);
                if (index == null) {
                    int found = -1;
                    int current = 0;
                    for (Object element : list2) {
                        if (Intrinsics.areEqual(((BasePublication) element).getPublicationID(), publicationID2)) {
                            found = current;
                            break;
                        }
                        current++;
                    }
                    // Here the dialog's position is used only when it is in range. Otherwise
                    // nothing is removed.
                    if (found >= 0)
                        index = found;
                    else if (target >= 0 && target < list2.size())
                        index = target;
                }
                if (index != null) {
                    int removeAt = index;
                    if (removeAt >= 0 && removeAt < list2.size()) {
                        list2.remove(removeAt);
                        publicationsAdapter.notifyRemoved(removeAt);
                        publicationsAdapter.notifyRangeChanged(removeAt, list2.size());
                    }
                }
                // Every entry with this ID is dropped from allPublications, not just the first. A
                // new list replaces the old one.
                Iterable iterable = publicationsAdapter.allPublications;
                ArrayList arrayList = new ArrayList();
                for (Object element : iterable) {
                    if (!Intrinsics.areEqual(((BasePublication) element).getPublicationID(), publicationID2))
                        arrayList.add(element);
                }
                publicationsAdapter.allPublications = arrayList;
                BuildersKt.launch(publicationsAdapter.coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ConversationSyncTask(publicationsAdapter, publicationID2, authorID2, publicationType2, null));
                return;
                */
                throw new UnsupportedOperationException(); // another version's branch (PublicationsAdapter.kt deletes from its own menu; only PublicationMenuHandler's commented-out kind 1 made this); nothing constructs kind 1
            }
        }
    }
}
