package unnamed;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;
import androidx.appcompat.widget.PopupMenu;
import com.valdera.zero.R;
import com.valdera.zero.data.FirestoreUserRepository;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.model.FirebaseJobVacanciesData;
import com.valdera.zero.model.FirebaseStores;
import com.valdera.zero.model.LoginData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * One class serves several callback interfaces; kind picks the branch, and the meaning of source,
 * context and data depends on kind.
 */
public final class EventStoreTask implements WriteBatch.Function,
        PopupMenu.OnMenuItemClickListener {
    public final byte kind;
    public final Object source;
    public final Object context;
    public final Object data;

    /**
     * General form; callers must pass objects whose types match the casts made for the chosen
     * kind.
     */
    public EventStoreTask(Object source, Object context, Object data, byte kind) {
        this.kind = kind;
        this.source = source;
        this.context = context;
        this.data = data;
    }

    // Datatransport event store internals (kinds 9, 10 and the rest of apply): built code never uses them.
    public final Object apply(Object obj) {
        throw new UnsupportedOperationException();
    }

    // Datatransport event store internals: built code never uses them.
    public final Object execute() {
        throw new UnsupportedOperationException();
    }

    // Firestore LocalStore internals (kinds 6 and others): built code never uses them.
    public final Object get() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void apply(WriteBatch writeBatch) {
        byte kind = this.kind;
        Object data = this.data;
        Object context = this.context;
        FirestoreUserRepository repository = (FirestoreUserRepository) this.source;
        String uid = (String) context;
        switch (kind) {
            case 1:
                repository.updateUser(uid, (LinkedHashMap) data, writeBatch);
                return;
            default:
                repository.syncChannelBatch(uid, (Map) data, writeBatch);
                return;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        byte kind = this.kind;
        Object data = this.data;
        Object context = this.context;
        Object source = this.source;
        switch (kind) {
            // Kind 3 handles the friend row menu.
            case 3: {
                FirebaseFriends friends = (FirebaseFriends) source;
                FriendsAdapter friendsAdapter = (FriendsAdapter) context;
                String searchQuery = friendsAdapter.searchQuery;
                CoroutineScope scope = friendsAdapter.coroutineScope;
                Context parentContext = friendsAdapter.context;
                LoginData loginData = friendsAdapter.loginData;
                FriendViewHolder holder = (FriendViewHolder) data;
                int itemId = menuItem.getItemId();
                if (itemId == R.id.menu_item_mute) {
                    // Muting yourself is refused when either id or email matches the signed-in
                    // user.
                    if (Intrinsics.areEqual(friends.getId(), loginData.getId()) || Intrinsics.areEqual(friends.getEmail(), loginData.getEmail())) {
                        return false;
                    }
                    new AlertDialog.Builder(parentContext).setTitle("Confirm Your Action!").setMessage("Are you sure you want to mute " + friends.getFirstname() + "? If you do, you will no longer receive notifications when they send you a message.").setNegativeButton("Cancel", new DialogClickListener2((byte) 23)).setPositiveButton("Mute User!", new FriendActionListener(holder, friendsAdapter, friends)).show();
                } else if (itemId == R.id.menu_item_report) {
                    // Reporting yourself is refused by the same id-or-email check.
                    if (Intrinsics.areEqual(friends.getId(), loginData.getId()) || Intrinsics.areEqual(friends.getEmail(), loginData.getEmail())) {
                        return false;
                    }
                    Map map = MapsKt.mapOf(new Pair[]{
                            new Pair("reporterID", loginData.getId()),
                            new Pair("reporterName", (loginData.getName() + " " + loginData.getSurname())),
                            new Pair("allegedUserID", friends.getId()),
                            new Pair("allegedUserSubDomain", friends.getSubDomain()),
                            new Pair("timestamp", System.currentTimeMillis())});
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppSuspendAction(friendsAdapter, map, friends, null, (byte) 11));
                } else {
                    if (itemId != R.id.menu_item_delete) {
                        return false;
                    }
                    // An empty search query acts on the listed friend; a non-empty query is parsed
                    // into a list of users.
                    if (searchQuery.length() == 0) {
                        // A channel owned by the signed-in user goes to the friendship check
                        // instead of a dialog.
                        if (StringsKt.equals(friends.getAccountType(), "channel", true) && StringsKt.equals(friends.getEmail(), loginData.getEmail(), true)) {
                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FriendshipCheckCoroutine(friendsAdapter, friends, holder, null, (byte) 1));
                            return false;
                        }
                        // Removing yourself only shows an explanation.
                        if (Intrinsics.areEqual(friends.getId(), loginData.getId()) || StringsKt.equals(friends.getEmail(), loginData.getEmail(), true)) {
                            new AlertDialog.Builder(parentContext).setTitle("Confirmation!").setMessage("You cannot remove or delete yourself from this list.").setPositiveButton("OK", new DialogClickListener2((byte) 24)).show();
                            return false;
                        }
                        new AlertDialog.Builder(parentContext).setTitle("Confirm Your Action!").setMessage("Are you sure you want to unfollow " + friends.getFirstname() + "?").setNegativeButton("Cancel", new DialogClickListener2((byte) 19)).setPositiveButton("Confirm", new FriendActionListener(friendsAdapter, friends, holder, (byte) 0)).show();
                    } else {
                        List userAndEmailList = ListParser.parseList(searchQuery);
                        FriendRemovalCallback onFriendActionCompleted = new FriendRemovalCallback(friendsAdapter, friends, holder, (byte) 7);
                        // An empty parsed list completes straight away without launching work.
                        if (userAndEmailList.isEmpty()) {
                            onFriendActionCompleted.invoke(EmptyList.INSTANCE);
                        } else {
                            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MessageSyncLambda(friendsAdapter, userAndEmailList, onFriendActionCompleted, null));
                        }
                    }
                }
                return true;
            }
            // Kind 5 handles the job vacancy menu.
            case 5: {
                JobVacancyViewHolder jobVacancyViewHolder = (JobVacancyViewHolder) source;
                JobVacanciesAdapter jobVacanciesAdapter = (JobVacanciesAdapter) context;
                FirebaseJobVacanciesData vacancy = (FirebaseJobVacanciesData) data;
                int itemId = menuItem.getItemId();
                if (itemId == R.id.menu_item_hide_vacancy) {
                    int position = jobVacancyViewHolder.getAdapterPosition();
                    // A position of -1 leaves the list untouched.
                    if (position != -1) {
                        // A new list replaces the old one, and every item equal to the vacancy is
                        // dropped, not only the first.
                        ArrayList remaining = new ArrayList();
                        for (Object item : jobVacanciesAdapter.jobVacancies) {
                            if (!Intrinsics.areEqual(item, vacancy)) {
                                remaining.add(item);
                            }
                        }
                        jobVacanciesAdapter.jobVacancies = remaining;
                        jobVacanciesAdapter.notifyItemRemoved(position);
                    }
                } else {
                    if (itemId != R.id.menu_item_report_vacancy) {
                        return false;
                    }
                    LoginData reporter = jobVacanciesAdapter.loginData;
                    Pair reporterId = new Pair("reporterID", reporter.getId());
                    Pair reporterName = new Pair("reporterName", (reporter.getName() + " " + reporter.getSurname()));
                    String vacancyID = vacancy.getVacancyID();
                    // Null vacancy or employer ids are reported as empty strings.
                    Pair vacancyEntry = new Pair("vacancyID", vacancyID == null ? "" : vacancyID);
                    String employerID = vacancy.getEmployerID();
                    Map map = MapsKt.mapOf(new Pair[]{
                            reporterId,
                            reporterName,
                            vacancyEntry,
                            new Pair("employerID", employerID != null ? employerID : ""),
                            new Pair("timestamp", System.currentTimeMillis())});
                    Task task = ((FirebaseFirestore) jobVacanciesAdapter.differ.getValue()).collection("vacanciesViolations").add(map);
                    SwitchFunction callback = new SwitchFunction(jobVacanciesAdapter, (byte) 17);
                    task.addOnSuccessListener(new SuccessListener(callback, (byte) 15)).addOnFailureListener(new ReportFailureListener(jobVacanciesAdapter, (byte) 2));
                }
                return true;
            }
            // Any other kind handles the shop menu, with the same hide and report pattern.
            default: {
                StoreViewHolder storeViewHolder = (StoreViewHolder) source;
                MarketListAdapter marketListAdapter = (MarketListAdapter) context;
                FirebaseStores firebaseStores = (FirebaseStores) data;
                int itemId = menuItem.getItemId();
                if (itemId == R.id.menu_item_hide_shop) {
                    int position = storeViewHolder.getAdapterPosition();
                    // A position of -1 leaves the list untouched.
                    if (position != -1) {
                        // Every store equal to the chosen one is removed, and the list is
                        // replaced, not edited.
                        ArrayList remaining = new ArrayList();
                        for (Object store : marketListAdapter.stores) {
                            if (!Intrinsics.areEqual(store, firebaseStores)) {
                                remaining.add(store);
                            }
                        }
                        marketListAdapter.stores = remaining;
                        marketListAdapter.notifyItemRemoved(position);
                    }
                } else {
                    if (itemId != R.id.menu_item_report_shop) {
                        return false;
                    }
                    LoginData reporter = marketListAdapter.userData;
                    Map map = MapsKt.mapOf(new Pair[]{
                            new Pair("reporterID", reporter.getId()),
                            new Pair("reporterName", (reporter.getName() + " " + reporter.getSurname())),
                            new Pair("storeID", firebaseStores.getStoreID()),
                            new Pair("storeName", firebaseStores.getStoreName()),
                            new Pair("storeOwnerID", firebaseStores.getStoreOwnerID()),
                            new Pair("timestamp", System.currentTimeMillis())});
                    Task task = ((FirebaseFirestore) marketListAdapter.requestQueue.getValue()).collection("storesViolations").add(map);
                    SwitchFunction callback = new SwitchFunction(marketListAdapter, (byte) 22);
                    task.addOnSuccessListener(new SuccessListener(callback, (byte) 17)).addOnFailureListener(new ReportFailureListener(marketListAdapter, (byte) 3));
                }
                return true;
            }
        }
    }
}
