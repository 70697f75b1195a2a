/*
 * Handles taps on a publication's popup menu in the feed adapter. The holder's current position is
 * resolved first, and the constructor's fallback position is used while the holder reports -1. The
 * Options entry reopens the discovery card. Block, hide, report, delete and share each act on the
 * publication given at construction and read the adapter's list, login data, scope and activity.
 * Work for block, report and share is launched on the IO dispatcher in the adapter's scope. True
 * is returned for a handled item, and false for a refusal or an unknown id.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.valdera.zero.R;
import com.valdera.zero.model.BasePublication;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.view.Feeds;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlinx.coroutines.Dispatchers;
import androidx.appcompat.widget.PopupMenu;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class PublicationMenuListener2 implements PopupMenu.OnMenuItemClickListener {
    public final BasePublication publication;
    public final PostViewHolder2 holder;
    /**
     * Used in place of the holder position whenever getPosition returns -1; it reaches the delete
     * confirmation through intValue.
     */
    public final int fallbackPosition;
    public final PublicationAdapter controller;

    public PublicationMenuListener2(PostViewHolder2 holder, int i, PublicationAdapter controller, BasePublication publication) {
        this.holder = holder;
        this.fallbackPosition = i;
        this.controller = controller;
        this.publication = publication;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        PublicationAdapter controller = this.controller;
        CoroutineScope activityScope = controller.scope;
        Feeds activity = controller.activity;
        List<BasePublication> publications = controller.publications;
        LoginData myId = controller.loginData;
        PostViewHolder2 holder = this.holder;
        int position = holder.getPosition();
        Integer num = position == -1 ? null : position;
        int intValue = num != null ? num : this.fallbackPosition;
        // 999101 is the item id of the "Options" entry
        if (menuItem.getItemId() != 999101) {
            CharSequence title = menuItem.getTitle();
            String string;
            // The title is matched without regard to case, so an item titled "OPTIONS" with
            // another id is handled the same as id 999101.
            if (title == null || (string = title.toString()) == null || !string.equalsIgnoreCase("Options")) {
                int itemId = menuItem.getItemId();
                BasePublication basePublication = this.publication;
                if (itemId == R.id.menu_item_block_user) {
                    // Blocking oneself is refused with a dialog, and false is returned without
                    // launching anything.
                    if (Intrinsics.areEqual(basePublication.getAuthorID(), myId.getId())) {
                        new AlertDialog.Builder(activity).setTitle("Hold up! \uD83D\uDEAB")
                                .setMessage("You can\u2019t block yourself \u2014 that would be self-sabotage!")
                                .setPositiveButton("Got it", new DialogClickListener2((byte) 15)).show();
                        return false;
                    }
                    // The two ids are sorted before joining with "_", so the key is the same
                    // whichever user blocks: ids "b7" and "a3" both give "a3_b7".
                    String join = CollectionsKt.joinToString(CollectionsKt.sorted(ArraysKt.asList(new String[]{myId.getId(), basePublication.getAuthorID()})), "_", "", "", -1, "...", null);
                    CoroutineDispatcher taskDispatcher = Dispatchers.getIO();
                    BuildersKt.launch(activityScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) new CoroutineTask4(controller, join, null, (byte) 4));
                    return true;
                }
                if (itemId == R.id.menu_item_hide_publication) {
                    int position1 = holder.getPosition();
                    Integer num2 = position1;
                    // A holder position outside the list is dropped. The list is then searched by
                    // publication id, and if that also fails, no index is used and nothing is
                    // removed.
                    if (position1 < 0 || position1 >= publications.size()) {
                        num2 = null;
                    }
                    if (num2 == null) {
                        int found = -1;
                        int i2 = 0;
                        for (BasePublication item : publications) {
                            if (Intrinsics.areEqual(item.getPublicationID(), basePublication.getPublicationID())) {
                                found = i2;
                                break;
                            }
                            i2++;
                        }
                        Integer num3 = null;
                        if (found >= 0) {
                            num3 = found;
                        }
                        intValue = num3 != null ? num3 : -1;
                    } else {
                        intValue = num2;
                    }
                    // The video and audio players are released, the item is removed and the
                    // adapter is told about the removal and the shifted items after it. The id is
                    // read before removal so onMediaClick still receives the hidden publication's
                    // id. True is returned even when no index was valid.
                    if (intValue >= 0 && intValue < publications.size()) {
                        String publicationID = publications.get(intValue).getPublicationID();
                        PublicationAdapter.resetVideo(holder);
                        PublicationAdapter.releaseAudioPlayer(holder);
                        publications.remove(intValue);
                        controller.notifyItemRemoved(intValue);
                        // With 10 items and index 3 removed, 9 remain, and the changed range is 6
                        // items starting at 3.
                        controller.notifyItemRangeChanged(intValue, publications.size() - intValue);
                        controller.onMediaClick.invoke(publicationID);
                        return true;
                    }
                    return true;
                }
                if (itemId == R.id.menu_item_report_publication) {
                    // The report map holds five entries: the reporter's id and full name, the
                    // publication id, the author id and the time in milliseconds.
                    Pair[] pairs = new Pair[5];
                    pairs[0] = new Pair("reporterID", myId.getId());
                    pairs[1] = new Pair("reporterName", (myId.getName() + " " + myId.getSurname()));
                    pairs[2] = new Pair("publicationID", basePublication.getPublicationID());
                    pairs[3] = new Pair("authorID", basePublication.getAuthorID());
                    Long timestamp = System.currentTimeMillis();
                    pairs[4] = new Pair("timestamp", timestamp);
                    Map mapOf2 = MapsKt.mapOf(pairs);
                    CoroutineDispatcher taskDispatcher = Dispatchers.getIO();
                    BuildersKt.launch(activityScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> new ShowDialogCoroutine(mapOf2, 5).run((Continuation) c));
                    // The toast appears as soon as the coroutine is launched, before the report
                    // work has run.
                    Toast.makeText(activity, "Report Submitted", 0).show();
                    return true;
                }
                if (itemId == R.id.menu_item_delete_publication) {
                    // Deletion is allowed for the author. It is also allowed when the user's
                    // subdomain is non-blank and equals the publication's after trimming, ignoring
                    // case, so " Studio " matches "studio". Otherwise an error dialog is shown and
                    // false is returned.
                    if (!Intrinsics.areEqual(basePublication.getAuthorID(), myId.getId()) && (StringsKt.isBlank(myId.getSubDomain()) || !StringsKt.equals(StringsKt.trim(basePublication.getSubDomain()).toString(), StringsKt.trim(myId.getSubDomain()).toString(), true))) {
                        new AlertDialog.Builder(activity).setTitle("Error!")
                                .setMessage("You can only delete your own publications!")
                                .setPositiveButton("OK", new DialogClickListener2((byte) 16)).show();
                        return false;
                    }
                    // Nothing is deleted here; only the YES button does it, and it receives the
                    // publication, the adapter, the holder and the position resolved above.
                    new AlertDialog.Builder(activity).setTitle("Confirm Deletion!")
                            .setMessage("Are you sure you want to delete this publication?")
                            .setNegativeButton("NO!", new DialogClickListener2((byte) 17))
                            .setPositiveButton("YES!", new DeletePublicationListener(basePublication, controller, holder, intValue, (byte) 0)).show();
                    return true;
                }
                if (itemId == R.id.menu_item_share_publication) {
                    String join2 = basePublication.getName() + " " + basePublication.getSurname();
                    // The name is joined with a space, so it is never empty; isBlank catches
                    // missing first and last names alike and falls back to the subdomain, then to
                    // a fixed label.
                    if (StringsKt.isBlank(join2)) {
                        join2 = basePublication.getSubDomain();
                        if (StringsKt.isBlank(join2)) {
                            join2 = "a Zer0 creator";
                        }
                    }
                    String trim = StringsKt.trim(basePublication.getSubDomain()).toString();
                    String str;
                    // The trimmed subdomain is added in parentheses unless the name already
                    // contains it: "Ana Lee" with "studio" gives "Ana Lee (studio)", while a name
                    // that fell back to "studio" stays as it is.
                    if (!StringsKt.isBlank(trim) && !StringsKt.contains(join2, trim, false)) {
                        str = join2 + " (" + trim + ")";
                    } else {
                        str = join2;
                    }
                    CoroutineDispatcher taskDispatcher = Dispatchers.getIO();
                    BuildersKt.launch(activityScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) new ShareCoroutine(basePublication, controller, str, join2, null, (byte) 5));
                    return true;
                }
                return false;
            }
        }
        // The Options entry invokes the adapter callback and brings the smart discovery card to
        // the front, fully opaque and at its resting vertical position; if the view is absent,
        // that step is skipped.
        controller.getCallback().invoke();
        View viewById = controller.rootLayout.findViewById(R.id.feeds_smart_discovery_card);
        if (viewById != null) {
            viewById.setVisibility(0);
            viewById.bringToFront();
            viewById.setAlpha(1.0f);
            viewById.setTranslationY(0.0f);
        }
        return true;
    }
}
