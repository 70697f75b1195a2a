package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.Serializable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.DrawableKt;
import coil.target.Target;

/**
 * Fields serve two roles. As an image target, keys holds the Context, indexes the message text,
 * size the icon, slots the action and freeHead the notification id. insert and swapEntries treat
 * them as heap arrays.
 */
public final class NotificationImageTarget implements Target {
    public Object keys;
    public Serializable indexes;
    public int freeHead;
    public int size;
    public Object slots;

    public void onBitmapLoaded(Drawable drawable) {
        int id = this.freeHead;
        Context context = (Context) this.keys;
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "message_notification");
        builder.setSmallIcon(this.size);
        builder.setContentTitle("You");
        builder.setContentText((String) this.indexes);
        builder.setPriority(1);
        builder.mActions.add((NotificationCompat.Action) this.slots);
        // The notification times out after 4000 ms, the same delay used for the posted task.
        builder.setTimeoutAfter(4000L);
        builder.setAutoCancel(true);
        builder.setLargeIcon(bitmap);
        // The notification is shown only when notifications are enabled. The delayed task with the
        // same context and id is posted to the main thread either way.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            NotificationManagerCompat.from(context).notify(id, builder.build());
        }

        (new Handler(Looper.getMainLooper())).postDelayed(new DismissNotificationTask(context, id, (byte) 12), 4000L);
    }

    public void onBitmapFailed(Drawable drawable) {
    }

    public void onPrepareLoad(Drawable drawable) {
    }

    @Override
    public void onSuccess(Drawable drawable) {
        onBitmapLoaded(drawable);
    }

    @Override
    public void onError(Drawable drawable) {
        onBitmapFailed(drawable);
    }

    /**
     * Binary min-heap of long keys. indexes maps heap position to handle, and slots maps handle
     * back to position. Free handles form a list through slots starting at freeHead. Returns the
     * new handle.
     */
    // A heap role of library internals (not on the class path); nothing calls insert.
    /*
    public int insert(long key) {
        int nextSize = size + 1;
        long[] keys = (long[]) (this.keys);
        int size = keys.length;
        // Keys and indexes double once full, for example from 16 to 32 entries.
        if (nextSize > size) {
            size *= 2;
            long[] newKeys = new long[size];
            int[] newIndexes = new int[size];
            ArrayCopies.copyRange(keys, newKeys, 0, 0, keys.length);
            ArrayCopies.copyInts(0, 0, 14, (int[]) indexes, newIndexes);
            this.keys = newKeys;
            indexes = newIndexes;
        }

        size = this.size++;
        int[] slots = (int[]) this.slots;
        int slotsSize = slots.length;
        int nextSlot = freeHead;
        if (nextSlot >= slotsSize) {
            slotsSize *= 2;
            int[] newSlots = new int[slotsSize];

            // Every new entry first points to the next index, forming the free list; the copy
            // below then restores the old prefix, so this order matters.
            for (int i = 0; i < slotsSize; ++i) {
                newSlots[i] = i + 1;
            }

            ArrayCopies.copyInts(0, 0, 14, (int[]) this.slots, newSlots);
            this.slots = newSlots;
            slots = newSlots;
        }

        nextSlot = freeHead;
        // Takes the head of the free list; freeHead moves to the next free handle.
        freeHead = slots[nextSlot];
        long[] keyStorage = (long[]) this.keys;
        keyStorage[size] = key;
        ((int[]) indexes)[size] = nextSlot;
        slots[nextSlot] = size;

        // sift the new key up towards the root
        while (size > 0) {
            // Parent of position i is (i + 1 >> 1) - 1, so both 5 and 6 map to 2.
            int parent = (size + 1 >> 1) - 1;
            // Stops once the parent is not larger, so equal keys never swap.
            if (Comparisons.compare(keyStorage[parent], key) <= 0) {
                break;
            }

            swapEntries(parent, size);
            size = parent;
        }

        return nextSlot;
    }
    */

    public void swapEntries(int first, int second) {
        long[] keyArray = (long[]) this.keys;
        int[] indexArray = (int[]) this.indexes;
        int[] slotArray = (int[]) this.slots;
        long firstKey = keyArray[first];
        keyArray[first] = keyArray[second];
        keyArray[second] = firstKey;
        int firstIndex = indexArray[first];
        indexArray[first] = indexArray[second];
        indexArray[second] = firstIndex;
        // Both handles are pointed back at their new positions, keeping slots[indexes[p]] == p.
        slotArray[indexArray[first]] = first;
        int movedIndex = indexArray[second];
        slotArray[movedIndex] = second;
    }
}
