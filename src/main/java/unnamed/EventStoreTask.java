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
/*
import com.google.firebase.database.collection.ImmutableSortedMap;
*/
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;
import androidx.appcompat.widget.PopupMenu;
/*
import com.google.firebase.firestore.local.LocalStore;
import com.google.firebase.firestore.local.TargetData;
import com.google.firebase.firestore.model.SnapshotVersion;
import com.google.firebase.firestore.remote.RemoteEvent;
import com.google.firebase.firestore.util.Supplier;
*/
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
import kotlin.coroutines.Continuation;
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

     /*
     * Typed form used for kind 9, where the store is the source, the target is the context and the
     * event is the data.
    public EventStoreTask(SqliteEventStore store, Object event, BackendTarget target,
            byte kind) {
        this.kind = kind;
        this.source = store;
        this.data = event;
        this.context = target;
    }
     */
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
        /*
        byte kind = this.kind;
        EventDropReason cacheFull = EventDropReason.CACHE_FULL;
        Object data = this.data;
        Object context = this.context;
        Object source = this.source;
        switch (kind) {
            case 9: {
                SqliteEventStore store = (SqliteEventStore) source;
                LogEvent logEvent = (LogEvent) data;
                PayloadData payload = logEvent.payload;
                String transportName = logEvent.transportName;
                BackendTarget target = (BackendTarget) context;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                // Database size is page_count times page_size, for example 250 pages of 4096 bytes
                // give 1,024,000 bytes.
                long databaseSize = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                StoreConfig config = store.config;
                Long rowId;
                // Reaching the limit exactly already counts as full; the event is not written, one
                // CACHE_FULL drop is recorded, and -1 is returned.
                if (databaseSize >= config.maxStorageBytes) {
                    store.recordDrop(1, cacheFull, transportName);
                    rowId = -1L;
                } else {
                    // An existing transport context row is reused, so each target gets one row.
                    Long existingId = SqliteEventStore.findTransportContextId(database, target);
                    if (existingId != null) {
                        rowId = existingId;
                    } else {
                        ContentValues contextValues = new ContentValues();
                        contextValues.put("backend_name", target.backendName);
                        contextValues.put("priority", Integer.valueOf(PriorityCodec.toValue(target.priority)));
                        // New contexts start with next_request_ms 0.
                        contextValues.put("next_request_ms", 0);
                        byte[] extras = target.extras;
                        if (extras != null) {
                            // Extras are stored as Base64 text; a null extras array leaves the
                            // column unset.
                            contextValues.put("extras", Base64.encodeToString(extras, 0));
                        }
                        rowId = database.insert("transport_contexts", null, contextValues);
                    }
                    // rowId first holds the context id for the event row and is later replaced by
                    // the event id that this branch returns.
                    int inlineLimit = config.inlineLimit;
                    byte[] bytes = payload.bytes;
                    // A payload exactly as long as the limit still counts as inline.
                    boolean inline = bytes.length <= inlineLimit;
                    ContentValues eventValues = new ContentValues();
                    eventValues.put("context_id", rowId);
                    eventValues.put("transport_name", transportName);
                    eventValues.put("timestamp_ms", Long.valueOf(logEvent.timestampMs));
                    eventValues.put("uptime_ms", Long.valueOf(logEvent.uptimeMs));
                    eventValues.put("payload_encoding", payload.encoding.name);
                    eventValues.put("code", logEvent.code);
                    eventValues.put("num_attempts", 0);
                    eventValues.put("inline", Boolean.valueOf(inline));
                    // Chunked events keep an empty inline payload; their bytes live only in
                    // event_payloads.
                    eventValues.put("payload", inline ? bytes : new byte[0]);
                    long eventId = database.insert("events", null, eventValues);
                    if (!inline) {
                        // Payloads above the inline limit are stored as numbered chunks.
                        int chunkCount = (int) Math.ceil((bytes.length * 1.0d) / inlineLimit);
                        // Sequence numbers start at 1 and are what the read path orders by.
                        for (int chunk = 1; chunk <= chunkCount; chunk++) {
                            byte[] chunkBytes = Arrays.copyOfRange(bytes, (chunk - 1) * inlineLimit, Math.min(chunk * inlineLimit, bytes.length));
                            ContentValues chunkValues = new ContentValues();
                            chunkValues.put("event_id", Long.valueOf(eventId));
                            chunkValues.put("sequence_num", Integer.valueOf(chunk));
                            chunkValues.put("bytes", chunkBytes);
                            database.insert("event_payloads", null, chunkValues);
                        }
                    }
                    // One row per metadata entry; an empty map writes none.
                    for (Map.Entry<String, String> entry : Collections.unmodifiableMap(logEvent.metadata).entrySet()) {
                        ContentValues metadataValues = new ContentValues();
                        metadataValues.put("event_id", Long.valueOf(eventId));
                        metadataValues.put("name", entry.getKey());
                        metadataValues.put("value", entry.getValue());
                        database.insert("event_metadata", null, metadataValues);
                    }
                    rowId = eventId;
                }
                return rowId;
            }
            case 10: {
                // Column order is id, transport_name, timestamp_ms, uptime_ms, payload_encoding,
                // payload, code and inline.
                Cursor cursor = (Cursor) obj;
                SqliteEventStore store = (SqliteEventStore) source;
                ArrayList<StoredEvent> events = (ArrayList) data;
                BackendTarget target = (BackendTarget) context;
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    boolean inline = cursor.getInt(7) != 0;
                    LogEventBuilder builder = new LogEventBuilder();
                    builder.metadata = new HashMap();
                    String transportName = cursor.getString(1);
                    // A null transport name stops the whole read, so later rows are not added
                    // either.
                    if (transportName == null) {
                        Errors.nullValue("Null transportName");
                        break;
                    }
                    builder.transportName = transportName;
                    builder.timestampMs = cursor.getLong(2);
                    builder.uptimeMs = cursor.getLong(3);
                    if (inline) {
                        String encodingName = cursor.getString(4);
                        // A null encoding falls back to the store default.
                        PayloadEncoding encoding = encodingName == null ? SqliteEventStore.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                        byte[] blob = cursor.getBlob(5);
                        builder.payload = new PayloadData(encoding, blob);
                    } else {
                        String encodingName = cursor.getString(4);
                        PayloadEncoding encoding = encodingName == null ? SqliteEventStore.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                        // Chunks are fetched in sequence_num order so concatenation restores the
                        // original byte order.
                        Cursor query = store.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)}, null, null, "sequence_num");
                        byte[] allocate;
                        try {
                            ArrayList chunks = new ArrayList();
                            int totalLength = 0;
                            while (query.moveToNext()) {
                                byte[] chunk = query.getBlob(0);
                                chunks.add(chunk);
                                totalLength += chunk.length;
                            }
                            // With no chunk rows the payload becomes an empty array.
                            allocate = new byte[totalLength];
                            int offset = 0;
                            for (int index = 0; index < chunks.size(); index++) {
                                byte[] chunk = (byte[]) chunks.get(index);
                                System.arraycopy(chunk, 0, allocate, offset, chunk.length);
                                offset += chunk.length;
                            }
                        } finally {
                            // The chunk cursor is closed even if reading fails.
                            query.close();
                        }
                        builder.payload = new PayloadData(encoding, allocate);
                    }
                    // A null code leaves the builder's code unset.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6);
                    }
                    // Results go into the caller's list; this branch itself returns null.
                    events.add(new StoredEvent(id, target, builder.build()));
                }
                return null;
            }
            default: {
                SqliteEventStore store = (SqliteEventStore) source;
                HashMap<String, List<EventDrop>> dropsBySource = (HashMap) context;
                AlertSender alertSender = (AlertSender) data;
                ArrayList<EventDropGroup> groups = (ArrayList) alertSender.results;
                Cursor cursor = (Cursor) obj;
                // Each row holds log source, reason code and drop count.
                while (cursor.moveToNext()) {
                    String logSource = cursor.getString(0);
                    int reasonCode = cursor.getInt(1);
                    EventDropReason reason = EventDropReason.REASON_UNKNOWN;
                    // Code 0 maps to REASON_UNKNOWN quietly; codes above 6 map to it with a
                    // warning.
                    if (reasonCode != 0) {
                        if (reasonCode == 1) {
                            reason = EventDropReason.MESSAGE_TOO_OLD;
                        } else if (reasonCode == 2) {
                            reason = cacheFull;
                        } else if (reasonCode == 3) {
                            reason = EventDropReason.PAYLOAD_TOO_BIG;
                        } else if (reasonCode == 4) {
                            reason = EventDropReason.MAX_RETRIES_REACHED;
                        } else if (reasonCode == 5) {
                            reason = EventDropReason.INVALID_PAYLOD;
                        } else if (reasonCode == 6) {
                            reason = EventDropReason.SERVER_ERROR;
                        } else {
                            LogUtils.warn("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", reasonCode);
                        }
                    }
                    long count = cursor.getLong(2);
                    // Drops are grouped per log source, keeping cursor order within each source.
                    if (!dropsBySource.containsKey(logSource)) {
                        dropsBySource.put(logSource, new ArrayList<>());
                    }
                    dropsBySource.get(logSource).add(new EventDrop(count, reason));
                }
                for (Map.Entry<String, List<EventDrop>> entry : dropsBySource.entrySet()) {
                    int groupCount = EventDropGroup.COUNT;
                    new ArrayList<>();
                    String eventType = entry.getKey();
                    List<EventDrop> list = Collections.unmodifiableList(entry.getValue());
                    groups.add(new EventDropGroup(eventType, list));
                }
                long now = store.clock.now();
                SQLiteDatabase database = store.getDatabase();
                // The last upload time is read inside its own transaction, separate from the
                // cursor being walked.
                database.beginTransaction();
                UploadMetrics uploadMetrics;
                try {
                    Cursor stateCursor = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                    try {
                        stateCursor.moveToNext();
                        long lastUpload = stateCursor.getLong(0);
                        // Metrics cover the span from the last upload to the clock reading taken
                        // before the transaction.
                        uploadMetrics = new UploadMetrics(lastUpload, now);
                    } finally {
                        stateCursor.close();
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                alertSender.metrics = uploadMetrics;
                long pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long databaseSize = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                // Cache size is reported against the default limit rather than this store's
                // config.
                long maxStorageBytes = StoreConfig.DEFAULT.maxStorageBytes;
                CacheSizeStats cacheSizeStats = new CacheSizeStats(databaseSize, maxStorageBytes);
                alertSender.state = new StateHolder3(cacheSizeStats);
                alertSender.label = (String) store.uidSupplier.get();
                // The bundle holds an unmodifiable view of the groups gathered above.
                return new ResultBundle((UploadMetrics) alertSender.metrics, Collections.unmodifiableList(groups), (StateHolder3) alertSender.state, (String) alertSender.label);
            }
        }
        */
    }

    // Datatransport event store internals: built code never uses them.
    public final Object execute() {
        throw new UnsupportedOperationException();
        /*
        EventDispatcher dispatcher = (EventDispatcher) this.source;
        BackendTarget target = (BackendTarget) this.context;
        LogEvent logEvent = (LogEvent) this.data;
        SqliteEventStore sqliteEventStore = dispatcher.store;
        EventPriority priority = target.priority;
        String transportName = logEvent.transportName;
        String destination = target.backendName;
        String tag = LogUtils.tagFor("SQLiteEventStore");
        // Level 3 is debug; the message is built only when that level is loggable for the tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, "Storing event with priority=" + priority + ", name=" + transportName + " for destination " + destination);
        }
        // The write runs as kind 9 inside a store transaction.
        sqliteEventStore.inTransaction(new EventStoreTask(sqliteEventStore, logEvent, target, (byte) 9));
        dispatcher.scheduler.schedule(target, 1, false);
        return null;
        */
    }

    // Firestore LocalStore internals (kinds 6 and others): built code never uses them.
    public final Object get() {
        throw new UnsupportedOperationException();
        /*
        byte kind = this.kind;
        Object data = this.data;
        Object context = this.context;
        LocalStore localStore = (LocalStore) this.source;
        switch (kind) {
            case 6:
                return LocalStore.g(localStore, (RemoteEvent) context, (SnapshotVersion) data);
        }
        return LocalStore.j(localStore, (ImmutableSortedMap) context, (TargetData) data);
        */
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
                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new MessageSyncLambda(friendsAdapter, userAndEmailList, onFriendActionCompleted).invoke(s, (Continuation) c));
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
                    task.addOnSuccessListener(new SuccessListener(callback, (byte) 15)).addOnFailureListener(new TaskFailureListener(jobVacanciesAdapter, (byte) 2));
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
                    task.addOnSuccessListener(new SuccessListener(callback, (byte) 17)).addOnFailureListener(new TaskFailureListener(marketListAdapter, (byte) 3));
                }
                return true;
            }
        }
    }
}
