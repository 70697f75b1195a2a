package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.valdera.zero.model.FirebaseVideoClip;
import com.valdera.zero.view.Videos;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One holder whose role is picked by kind. Kind 7 is the Shop screen's local vendor cache:
 * dbHelper is vendor_cache.db with the vendor_products, vendor_profile and vendor_orders tables
 * (TaggedSuspendTask kind 12 writes the products, kinds 10 and 11 read and write the profile
 * through the screen's ConfigHolder). Kind 8 is the Videos screen's listener on all of
 * live_streams: the streams that are live go to the front of the video lists.
 */
public final class VendorStockRepository implements ValueEventListener {
    public final byte kind;
    public final Object owner;
    public final NotificationDbHelper dbHelper;

    public VendorStockRepository(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.dbHelper = kind == 7 ? new NotificationDbHelper((Context) owner, "vendor_cache.db", null, 1, (byte) 7) : null;
    }

    /**
     * The cached orders of a store, newest purchase first, each as a JSONObject with the camel-case
     * keys of an order. An empty list when the store has no cached orders.
     */
    public final List<JSONObject> fetchOrders(String storeId) throws JSONException {
        ArrayList<JSONObject> orders = new ArrayList<>();
        Cursor cursor = this.dbHelper.getReadableDatabase()
                .query("vendor_orders", null, "store_id = ?", new String[]{storeId}, null, null, "purchase_date DESC");
        try {
            while (cursor.moveToNext()) {
                JSONObject order = new JSONObject();
                order.put("orderKey", cursor.getString(cursor.getColumnIndexOrThrow("order_key")));
                order.put("orderNumber", cursor.getString(cursor.getColumnIndexOrThrow("order_number")));
                order.put("customerID", cursor.getString(cursor.getColumnIndexOrThrow("customer_id")));
                order.put("customerName", cursor.getString(cursor.getColumnIndexOrThrow("customer_name")));
                order.put("customerSurname", cursor.getString(cursor.getColumnIndexOrThrow("customer_surname")));
                order.put("purchaseDate", cursor.getLong(cursor.getColumnIndexOrThrow("purchase_date")));
                order.put("customerGPSCoordinates", cursor.getString(cursor.getColumnIndexOrThrow("customer_gps_coordinates")));
                order.put("orderedItemsString", cursor.getString(cursor.getColumnIndexOrThrow("ordered_items_json_blob")));
                orders.add(order);
            }
        } finally {
            cursor.close();
        }
        return orders;
    }

    /**
     * Kind 8: every live_streams entry whose status is LIVE becomes a "LIVE_STREAM:<id>" clip, in
     * the long or the short list by its category, and SwitchRunnable2's list step puts them first.
     */
    @Override // com.google.firebase.database.ValueEventListener
    public final void onDataChange(DataSnapshot dataSnapshot) {
        if (this.kind != 8) {
            return;
        }
        Videos videos = (Videos) this.owner;
        ArrayList<FirebaseVideoClip> liveLongVideos = new ArrayList<>();
        ArrayList<FirebaseVideoClip> liveShortVideos = new ArrayList<>();
        for (DataSnapshot child : dataSnapshot.getChildren()) {
            if (!"LIVE".equals(child.child("status").getValue(String.class))) {
                continue;
            }
            String streamId = child.getKey();
            FirebaseVideoClip clip = new FirebaseVideoClip();
            clip.setId(streamId);
            clip.setVideoMP4URL("LIVE_STREAM:" + streamId);
            clip.setThumbnailUrl(valueOf(child, "profileImage"));
            clip.setTitle("\uD83D\uDD34 LIVE: " + valueOf(child, "title"));
            clip.setDescription(valueOf(child, "description"));
            clip.setArtist(valueOf(child, "artist"));
            clip.setArtistID(valueOf(child, "authorID"));
            clip.setCategory(valueOf(child, "category"));
            if ("long".equals(clip.getCategory())) {
                liveLongVideos.add(clip);
            } else {
                liveShortVideos.add(clip);
            }
        }
        videos.runOnUiThread(new SwitchRunnable2(videos, liveLongVideos, liveShortVideos, (byte) 23));
    }

    private static String valueOf(DataSnapshot entry, String field) {
        String value = entry.child(field).getValue(String.class);
        return value != null ? value : "";
    }

    @Override // com.google.firebase.database.ValueEventListener
    public final void onCancelled(DatabaseError databaseError) {
    }
}
