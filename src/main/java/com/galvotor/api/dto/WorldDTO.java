/*
 * Has no fields, so Gson reads any body into an empty object.
 */
package com.galvotor.api.dto;

public class WorldDTO {
}
