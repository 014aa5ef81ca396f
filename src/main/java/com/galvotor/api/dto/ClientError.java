/*
 * Pairs an error name with its message text.
 */
package com.galvotor.api.dto;

public class ClientError {
    public String name;
    public String error;

}
