/*
 * A Gson deserializer that keeps any JSON value it is given, whether object, array or primitive,
 * as its compact serialized text inside a JsonString instead of mapping it onto fields.
 */
package com.galvotor.api.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class JsonStringDeserializer implements JsonDeserializer<JsonString> {

  @Override
  public JsonString deserialize(JsonElement jsonElement, Type type,
                                JsonDeserializationContext jsonDeserializationContext)
          throws JsonParseException {
    return new JsonString(jsonElement.toString());
  }
}
