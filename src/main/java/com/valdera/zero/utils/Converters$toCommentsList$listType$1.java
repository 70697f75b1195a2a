/*
 * Captures the generic type List of FirebaseComment as a runtime Type, so Gson can read comment
 * lists.
 */
package com.valdera.zero.utils;

import com.google.gson.reflect.TypeToken;
import com.valdera.zero.model.FirebaseComment;

import java.util.List;

public final class Converters$toCommentsList$listType$1 extends TypeToken<List<? extends FirebaseComment>> {
}
