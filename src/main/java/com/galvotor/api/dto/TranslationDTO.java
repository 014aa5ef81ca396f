/*
 * One translation entry, a key with its text value.
 */
package com.galvotor.api.dto;

public class TranslationDTO {
    public String key;
    public String value;
}
