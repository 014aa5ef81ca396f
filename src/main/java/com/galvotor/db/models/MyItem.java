/*
 * Adds no members; all behaviour comes from BaseMyItem.
 */
package com.galvotor.db.models;

import com.galvotor.db.models.gen.BaseMyItem;

public class MyItem extends BaseMyItem {
}
