// Stand-in for Firebase Firestore (not served here): the fields of one document at one moment.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.firebase.Timestamp;
import com.google.firebase.standin.ClassMapper;
import java.util.Map;

/**
 * Equality here is identity, since equals is not overridden; the real DocumentSnapshot compares
 * the document, its data and its metadata.
 */
public class DocumentSnapshot {
    private final DocumentReference reference;
    final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    @NonNull
    public String getId() {
        return reference.getId();
    }

    @NonNull
    public DocumentReference getReference() {
        return reference;
    }

    public boolean exists() {
        return data != null;
    }

    /** A copy of the fields (null for a missing document). */
    @Nullable
    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return data == null ? null : (Map<String, Object>) ClassMapper.plain(data);
    }

    /** The model object made from the fields, as the real mapper makes it (null for a missing document). */
    @Nullable
    public <T> T toObject(@NonNull Class<T> valueType) {
        if (data == null) {
            return null;
        }
        try {
            return FirestoreStore.MAPPER.deserialize(ClassMapper.plain(data), valueType, getId(), reference);
        } catch (ClassMapper.MappingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public boolean contains(@NonNull String field) {
        return data != null && FirestoreStore.valueAt(data, FirestoreStore.fieldPath(field)) != FirestoreStore.NONE;
    }

    @Nullable
    public Object get(@NonNull String field) {
        if (data == null) {
            return null;
        }
        Object v = FirestoreStore.valueAt(data, FirestoreStore.fieldPath(field));
        return v == FirestoreStore.NONE ? null : ClassMapper.plain(v);
    }

    @Nullable
    public Boolean getBoolean(@NonNull String field) {
        return typed(field, Boolean.class);
    }

    @Nullable
    public Double getDouble(@NonNull String field) {
        Number n = typed(field, Number.class);
        return n == null ? null : n.doubleValue();
    }

    @Nullable
    public String getString(@NonNull String field) {
        return typed(field, String.class);
    }

    @Nullable
    public Long getLong(@NonNull String field) {
        Number n = typed(field, Number.class);
        return n == null ? null : n.longValue();
    }

    @Nullable
    public Timestamp getTimestamp(@NonNull String field) {
        return typed(field, Timestamp.class);
    }

    private <T> T typed(String field, Class<T> type) {
        Object v = get(field);
        if (v == null) {
            return null;
        }
        if (!type.isInstance(v)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return type.cast(v);
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + reference.path() + ", doc=" + data + "}";
    }
}
