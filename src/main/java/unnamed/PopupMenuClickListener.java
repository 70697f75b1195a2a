package unnamed;

import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;

import com.valdera.zero.R;
import com.valdera.zero.model.BasePublication;
import com.valdera.zero.model.FirebaseComment;
import com.valdera.zero.model.LoginData;

import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.appcompat.widget.PopupMenu;
import android.view.Menu;
import kotlin.ranges.IntRange;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

/**
 * Mode 0 opens the comment menu, and any other mode opens the publication menu. target, data and
 * item are cast according to the mode.
 */
public final class PopupMenuClickListener implements View.OnClickListener {
    public final byte mode;
    public final Object target;
    public final Object data;
    public final Parcelable item;
    public final int position;

    public PopupMenuClickListener(Object target, Object data, Parcelable item, int position, byte mode) {
        this.mode = mode;
        this.target = target;
        this.data = data;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        Parcelable item = this.item;
        Object data = this.data;
        Object target = this.target;
        switch (mode) {
            case 0: {
                /*
                CommentViewHolder holder = (CommentViewHolder) target;
                CommentAdapter adapter = (CommentAdapter) data;
                FirebaseComment comment = (FirebaseComment) item;
                PopupMenu popup = new PopupMenu(holder.itemView.getContext(), holder.moreButton);
                popup.inflate(R.menu.comment_more_popup_item);

                BasePublication publication = adapter.publication;
                String publicationAuthor = publication.getAuthorID();
                LoginData currentUser = adapter.currentUser;
                boolean isModerator;
                // A user counts as a moderator if they wrote the publication. Otherwise, unless
                // br5.N holds for their own subdomain, they are a moderator when it matches the
                // publication's subdomain according to kr5.r.
                if (Intrinsics.areEqual(publicationAuthor, currentUser.getId())) {
                    isModerator = true;
                } else {
                    if (StringsKt.isBlank(currentUser.getSubDomain())) {
                        isModerator = false;
                    } else {
                        isModerator = StringsKt.equals(StringsKt.trim(publication.getSubDomain()).toString(), StringsKt.trim(currentUser.getSubDomain()).toString(), true);
                    }
                }
                if (isModerator) {
                    // The pin entry is added only for moderators, and the handler also receives
                    // isModerator.
                    String pinLabel = comment.isPinned() ? "Unpin Comment" : "Pin Comment";
                    popup.getMenu().add(0, 999201, 0, pinLabel);
                }

                popup.setOnMenuItemClickListener(new PublicationMenuHandler(holder, adapter, this.position, comment, isModerator));
                popup.show();
                return;
                */
                throw new UnsupportedOperationException(); // another version's branch (CommentAdapter.kt builds and handles its own comment menu); nothing constructs kind 0
            }
            default: {
                PublicationAdapter adapter2 = (PublicationAdapter) target;
                PostViewHolder2 holder2 = (PostViewHolder2) data;
                BasePublication publication2 = (BasePublication) item;
                PopupMenu menuPopup = new PopupMenu(adapter2.activity, holder2.moreOptionsButton);
                menuPopup.inflate(R.menu.publication_more_popup_item);

                Menu menu = menuPopup.getMenu();
                // Adds an "Options" entry unless the menu already has one with that title
                if (menu.findItem(999101) == null) {
                    // The title scan runs only when id 999101 is absent. It compares titles
                    // case-insensitively, so an existing "options" item from the menu resource
                    // also prevents a duplicate.
                    IntRange range = RangesKt.until(0, menu.size());
                    boolean found = false;
                    if (!range.isEmpty()) {
                        Iterator it = range.iterator();
                        while (true) {
                            IntIterator iterator = (IntIterator) it;
                            if (!iterator.hasNext()) {
                                break;
                            }
                            CharSequence title = menu.getItem(iterator.nextInt()).getTitle();
                            if (title != null) {
                                String str = title.toString();
                                if (str != null && str.equalsIgnoreCase("Options")) {
                                    found = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (!found) menu.add(0, 999101, 0, "Options");
                }

                String subDomain = publication2.getSubDomain();
                // For "@system" publications, the block, report and delete entries are hidden.
                // Each lookup tolerates a missing item.
                if (Intrinsics.areEqual(subDomain, "@system")) {
                    MenuItem menu1 = menu.findItem(R.id.menu_item_block_user);
                    if (menu1 != null) {
                        menu1.setVisible(false);
                    }

                    MenuItem menu2 = menu.findItem(R.id.menu_item_report_publication);
                    if (menu2 != null) {
                        menu2.setVisible(false);
                    }

                    MenuItem menu1x = menu.findItem(R.id.menu_item_delete_publication);
                    if (menu1x != null) {
                        menu1x.setVisible(false);
                    }
                }

                menuPopup.setOnMenuItemClickListener(new PublicationMenuListener2(holder2, this.position, adapter2, publication2));
                menuPopup.show();
                return;
            }
        }
    }
}
