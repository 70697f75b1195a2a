/*
 * Captures Map of String to String as a runtime Type for Gson.
 */
package com.valdera.zero.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class Converters$toMap$mapType$1 extends  TypeToken<Map<String, ? extends String>> {
}
