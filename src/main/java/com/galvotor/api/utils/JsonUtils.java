/*
 * Pulls one primitive value, as a string, out of JSON text.
 */
package com.galvotor.api.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class JsonUtils {

  public static String getPrimitive(String key, String json) {
    JsonElement root = new JsonParser().parse(json);

    JsonElement element = root;
    // A top-level object is searched for key, and a top-level primitive is returned whatever the
    // key. Arrays, null, missing keys and non-primitive values give null.
    if (root != null && !root.isJsonNull() && !root.isJsonPrimitive() && !root.isJsonArray()) {
      element = root.getAsJsonObject().get(key);
    }
    if (element != null && element.isJsonPrimitive()) {
      return element.getAsString();
    }
    return null;
  }
}
