/*
 * Turns comment lists and string maps into JSON text and back, using one Gson instance shared by
 * all four methods. The reading methods pass Gson the full generic type through TypeToken
 * subclasses. A null JSON string reads back as null.
 */
package com.valdera.zero.utils;

import com.google.gson.Gson;
import com.valdera.zero.model.FirebaseComment;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public final class Converters {

    private final Gson gson = new Gson();

    public final String fromCommentsList(List<FirebaseComment> firebaseComments) {
        String json = gson.toJson(firebaseComments);
        return json;
    }

    public final String fromMap(Map<String, String> type) {
        String json = gson.toJson(type);
        return json;
    }

    public final List<FirebaseComment> toCommentsList(String value) {
        
        // Without the captured element type, Gson would build generic map objects instead of
        // FirebaseComment elements.
        Type listType = new Converters$toCommentsList$listType$1().getType();
        Object fromJson = gson.fromJson(value, listType);
        return (List) fromJson;
    }

    public final Map<String, String> toMap(String value) {
        
        Type listType = new Converters$toMap$mapType$1().getType();
        Object fromJson = gson.fromJson(value, listType);
        return (Map) fromJson;
    }
}
