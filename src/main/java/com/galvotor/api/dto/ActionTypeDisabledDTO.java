/*
 * Describes an action type by id, type string, name and i18n key.
 */
package com.galvotor.api.dto;

public class ActionTypeDisabledDTO {
    public long id;
    public String type;
    public String name;
    public String i18nKey;
}
