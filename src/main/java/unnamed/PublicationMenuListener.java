/*
 * Shows the overflow popup for one publication when its more button is clicked, and chooses which
 * items appear from the viewer's login data. Two flags are computed on each click: canModify,
 * which is true for the author or for a matching non-blank subdomain, and isSystem, which marks
 * built-in publications. The handler then receives the computed canModify together with the
 * constructor values.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

import com.valdera.zero.R;
import com.valdera.zero.model.BasePublication;
import com.valdera.zero.model.LoginData;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.appcompat.widget.PopupMenu;
import android.view.Menu;
import com.valdera.zero.controller.PublicationsAdapter;

public final class PublicationMenuListener implements View.OnClickListener {

    /**
     * Passed unchanged to PublicationMenuHandler and not otherwise read here.
     */
    public final int mode;
    public final PostViewHolder host;
    public final PublicationsAdapter session;
    public final BasePublication publication;
    /**
     * When true, the Hype and Stats items are not added.
     */
    public final boolean readOnly;

    public PublicationMenuListener(int mode, PostViewHolder host, PublicationsAdapter session, BasePublication publication, boolean readOnly) {
        this.session = session;
        this.host = host;
        this.publication = publication;
        this.readOnly = readOnly;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        PublicationsAdapter session = this.session;
        PostViewHolder host = this.host;
        PopupMenu popup = new PopupMenu(session.user, host.moreCard);
        Menu menu = popup.getMenu();
        popup.inflate(R.menu.publication_more_popup_item);
        BasePublication publication = this.publication;
        LoginData loginData = session.loginData;
        boolean isAuthor = Intrinsics.areEqual(publication.getAuthorID(), loginData.getId());
        boolean readOnly = this.readOnly;
        boolean canModify = true;
        // A non-author may still modify when the login subdomain is non-blank and equals the
        // publication's after trimming, ignoring case: " news " matches "NEWS", but a blank login
        // subdomain never matches.
        if (!isAuthor && (StringsKt.isBlank(loginData.getSubDomain()) || !StringsKt.equals(StringsKt.trim(publication.getSubDomain()).toString(), StringsKt.trim(loginData.getSubDomain()).toString(), true))) {
            canModify = false;
        }
        // System publications are those in the "@system" subdomain or with either fixed id prefix;
        // they get neither delete nor the added items, even for their author.
        boolean isSystem = Intrinsics.areEqual(publication.getSubDomain(), "@system") || StringsKt.startsWith(publication.getPublicationID(), "default_welcome_", false) || StringsKt.startsWith(publication.getPublicationID(), "SystemPubID", false);
        if (!canModify || isSystem) {
            MenuItem findItem = menu.findItem(R.id.menu_item_delete_publication);
            // findItem returns null when the inflated menu lacks that id, so a missing item is
            // skipped instead of failing.
            if (findItem != null) {
                findItem.setVisible(false);
            }
        }
        // Viewers who can modify lose block and report; everyone else keeps them.
        if (canModify) {
            MenuItem findItem2 = menu.findItem(R.id.menu_item_block_user);
            if (findItem2 != null) {
                findItem2.setVisible(false);
            }
            MenuItem findItem3 = menu.findItem(R.id.menu_item_report_publication);
            if (findItem3 != null) {
                findItem3.setVisible(false);
            }
        }
        if (canModify && !isSystem) {
            // The order values 0, 1 and 2 keep Modify, Hype and Stats in that sequence whichever
            // subset is added.
            menu.add(0, 999301, 0, "Modify Publication");
            if (!readOnly && !publication.getSponsored()) {
                menu.add(0, 999302, 1, "Hype");
            }
            String publicationType = publication.getPublicationType();
            Locale locale = Locale.ROOT;
            // Locale.ROOT keeps lowercasing independent of the device locale, so "VIDEO" still
            // matches "video" under a Turkish locale.
            String lowerCase = publicationType.toLowerCase(locale);
            if (!readOnly && (lowerCase.equals("video") || lowerCase.equals("audio"))) {
                menu.add(0, 999303, 2, "Stats");
            }
        }
        popup.setOnMenuItemClickListener(new PublicationMenuHandler(this.mode, host, session, publication, canModify));
        popup.show();
    }
}
