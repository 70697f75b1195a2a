// Stand-in for Firebase Realtime Database (not served here): an immutable view of a location's data.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Only these reads exist; the SDK's DataSnapshot also offers getChildrenCount, hasChildren,
 * getPriority and a GenericTypeIndicator form of getValue.
 */
public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    @NonNull
    public DataSnapshot child(@NonNull String path) {
        return new DataSnapshot(ref.child(path), RealtimeStore.nodeAt(node, RealtimeStore.parsePath(path), 0));
    }

    public boolean hasChild(@NonNull String path) {
        return RealtimeStore.nodeAt(node, RealtimeStore.parsePath(path), 0) != null;
    }

    public boolean exists() {
        return node != null;
    }

    @Nullable
    public Object getValue() {
        return RealtimeStore.toJava(node);
    }

    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        return RealtimeStore.convert(node, valueType);
    }

    @NonNull
    public DatabaseReference getRef() {
        return ref;
    }

    @Nullable
    public String getKey() {
        return ref.getKey();
    }

    /** The children in the order of the query that produced this snapshot (key order otherwise). */
    @NonNull
    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> out = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
                out.add(new DataSnapshot(ref.child(e.getKey()), e.getValue()));
            }
        }
        return out;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
