/*
 * Wrapper that holds only an icon.
 */
package com.galvotor.api.dto;

public class ItemIconDTO {
    public IconDTO icon;
}
