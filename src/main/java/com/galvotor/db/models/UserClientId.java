/*
 * Declares no members of its own, so all behaviour comes from BaseUserClientId.
 */
package com.galvotor.db.models;

import com.galvotor.db.models.gen.BaseUserClientId;

public class UserClientId extends BaseUserClientId {

}
