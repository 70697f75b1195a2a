// Stand-in for Firebase Realtime Database (not served here): the data a transaction handler reads and changes.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Has only child, getValue and setValue; the SDK's MutableData also offers getKey, getChildren,
 * hasChild and the priority methods.
 */
public class MutableData {

    /** The transaction's whole value, shared by the MutableData of its children. */
    static final class Holder {
        Object root;

        Holder(Object root) {
            this.root = root;
        }
    }

    private final Holder holder;
    private final List<String> path;

    MutableData(Holder holder, List<String> path) {
        this.holder = holder;
        this.path = path;
    }

    Object node() {
        return RealtimeStore.nodeAt(holder.root, path, 0);
    }

    @NonNull
    public MutableData child(@NonNull String path) {
        return new MutableData(holder, RealtimeStore.append(this.path, path));
    }

    @Nullable
    public Object getValue() {
        return RealtimeStore.toJava(node());
    }

    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        return RealtimeStore.convert(node(), valueType);
    }

    public void setValue(@Nullable Object value) throws DatabaseException {
        holder.root = RealtimeStore.withValue(holder.root, path, 0, RealtimeStore.normalize(value));
    }

    @Override
    public String toString() {
        return "MutableData { path = " + path + ", value = " + getValue() + " }";
    }
}
