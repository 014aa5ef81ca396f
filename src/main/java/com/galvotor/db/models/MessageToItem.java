/*
 * Adds no members; all behaviour comes from BaseMessageToItem.
 */
package com.galvotor.db.models;

import com.galvotor.db.models.gen.BaseMessageToItem;

public class MessageToItem extends BaseMessageToItem {

}
