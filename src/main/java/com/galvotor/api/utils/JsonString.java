/*
 * Holds raw, unparsed JSON text in its public json field.
 */
package com.galvotor.api.utils;

public class JsonString {

  public String json;

  public JsonString(String json) {
    this.json = json;
  }
}
