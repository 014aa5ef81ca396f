/*
 * Plain data holder for an account: numeric id, name and type string.
 */
package com.galvotor.api.dto;

public class AccountDTO {
    public long id;
    public String name;
    public String type;
}
