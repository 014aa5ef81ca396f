/*
 * Role with a numeric id and a name.
 */
package com.galvotor.api.dto;

public class RoleDTO {
    public long id;
    public String name;
}
