/*
 * One SQLiteOpenHelper subclass serves several database files. The caller supplies the file name
 * and version, and the kind byte picks which tables onCreate writes and onUpgrade drops. The
 * helper never checks that the kind matches the name, so the caller must pair them. LOCK and
 * instance let one kind-0 helper be shared across threads.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's small SQLite files under one helper, chosen by kind: 0 aisles_items_cache.db (the
 * cached_aisles table), 3 activity_logs.db, 4
 * conversations_cache.db (the cached_messages table), 9 notification_conversation.db and 10
 * notification_settings.db. Every kind drops and recreates its table on an upgrade.
 */
public final class NotificationDbHelper extends SQLiteOpenHelper {
    /**
     * Fixed at construction. A kind with no case creates no tables, and its onUpgrade returns
     * without rebuilding anything.
     */
    public final byte kind;

    // The aisles cache (kind 0) is shared by the whole process: Markets' holder creates it once
    // under LOCK and reuses it.
    public static final Object LOCK = new Object();
    /**
     * Being volatile, a helper published under LOCK is seen by other threads that read it without
     * taking the lock.
     */
    public static volatile NotificationDbHelper instance;

    /**
     * Raising the version passed here makes SQLiteOpenHelper call onUpgrade on existing files,
     * which throws away that kind's rows.
     */
    public NotificationDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, byte kind) {
        super(context, name, factory, version);
        this.kind = kind;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs this only when the file has no schema yet, so a changed CREATE
        // statement reaches existing files only through onUpgrade.
        switch (this.kind) {
            case 0:
                // item_id is the primary key, so each cached item id can appear in at most one
                // row.
                db.execSQL("CREATE TABLE cached_aisles (item_id TEXT PRIMARY KEY, store_id TEXT, store_owner_id TEXT, store_isle TEXT, item_name TEXT, item_description TEXT, item_size TEXT, unit_of_measure TEXT, item_currency_symbol TEXT, item_price TEXT, available_stock INTEGER, item_category_gender TEXT, item_category_age TEXT, item_images_blob TEXT, item_gif_url TEXT)");
                return;
            case 3:
                // AUTOINCREMENT makes log ids keep growing; ids of deleted rows are not handed out
                // again.
                db.execSQL("CREATE TABLE activity_logs (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    activity_name TEXT,\n    description TEXT\n)");
                return;
            case 4:
                // conversation_id is the primary key, so the table holds at most one cached row
                // per conversation.
                db.execSQL("CREATE TABLE cached_messages (conversation_id TEXT PRIMARY KEY, author_id TEXT, author_name TEXT, author_surname TEXT, author_handler TEXT, receiver_id TEXT, receiver_name TEXT, receiver_surname TEXT, receiver_handler TEXT, message TEXT, action TEXT, status TEXT, type TEXT, media_description TEXT, modified TEXT, timestamp TEXT, question_id TEXT)");
                return;
            case 9:
                db.execSQL("CREATE TABLE notification_conversations (\n    id INTEGER PRIMARY KEY,\n    notification_id INTEGER,\n    author_id TEXT,\n    message_id TEXT\n)");
                // Row 1 is seeded because only that row is ever updated.
                db.execSQL("INSERT INTO notification_conversations (id, notification_id, author_id, message_id)\nVALUES (1, 0, '', '')");
                return;
            case 10:
                db.execSQL("CREATE TABLE notification_settings (\n    id INTEGER PRIMARY KEY,\n    notifications_allowed INTEGER\n)");
                // The single settings row starts with notifications_allowed 1, so a fresh file
                // reports notifications as allowed.
                db.execSQL("INSERT INTO notification_settings (id, notifications_allowed) VALUES (1, 1)");
                return;
            case 7:
                // vendor_cache.db, the Shop screen's local vendor cache (VendorStockRepository kind 7).
                db.execSQL("CREATE TABLE vendor_products (item_id TEXT PRIMARY KEY, store_id TEXT, store_owner_id TEXT, store_isle TEXT, item_name TEXT, item_description TEXT, item_size TEXT, unit_of_measure TEXT, item_currency_symbol TEXT, item_price TEXT, commission REAL, amount_purchased INTEGER, available_stock INTEGER, store_owner_notified INTEGER, is_item_checked INTEGER, timestamp INTEGER, item_category_gender TEXT, item_category_age TEXT, item_images_blob TEXT, item_image_gif TEXT)");
                db.execSQL("CREATE TABLE vendor_profile (store_id TEXT PRIMARY KEY, store_owner_id TEXT, store_profile_image TEXT, store_name TEXT, store_bio TEXT, store_geo_area_coordinates TEXT, availability TEXT, category_type TEXT, billboard TEXT, rating REAL, total_voters REAL, timestamp INTEGER, revenue REAL, currency TEXT)");
                // All three vendor tables are created in this one call, so a kind-7 file always
                // has them together.
                db.execSQL("CREATE TABLE vendor_orders (order_key TEXT PRIMARY KEY, order_number TEXT, store_id TEXT, customer_id TEXT, customer_name TEXT, customer_surname TEXT, purchase_date INTEGER, customer_gps_coordinates TEXT, ordered_items_json_blob TEXT)");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Neither oldVersion nor newVersion is read. Any upgrade, by one step or many, empties the
        // kind's tables the same way.
        switch (this.kind) {
            case 0:
                db.execSQL("DROP TABLE IF EXISTS cached_aisles");
                break;
            case 3:
                db.execSQL("DROP TABLE IF EXISTS activity_logs");
                break;
            case 4:
                db.execSQL("DROP TABLE IF EXISTS cached_messages");
                break;
            case 9:
                db.execSQL("DROP TABLE IF EXISTS notification_conversations");
                break;
            case 10:
                db.execSQL("DROP TABLE IF EXISTS notification_settings");
                break;
            case 7:
                db.execSQL("DROP TABLE IF EXISTS vendor_products");
                db.execSQL("DROP TABLE IF EXISTS vendor_profile");
                db.execSQL("DROP TABLE IF EXISTS vendor_orders");
                break;
            default:
                // Unknown kinds return here and skip the onCreate call below.
                return;
        }
        // The dropped tables are rebuilt. For kinds 9 and 10 this also re-seeds row 1, so a
        // setting turned off before an upgrade reads notifications_allowed 1 again afterwards.
        onCreate(db);
    }
}
