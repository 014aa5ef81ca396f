/*
 * Profile whose custom data stays a raw JSON string wrapper.
 */
package com.galvotor.api.dto;

import com.galvotor.api.utils.JsonString;

public class ProfileDTO {
    public JsonString customData;
}
