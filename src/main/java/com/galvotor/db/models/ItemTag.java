/*
 * Adds no members; all behaviour comes from BaseItemTag.
 */
package com.galvotor.db.models;

import com.galvotor.db.models.gen.BaseItemTag;

public class ItemTag extends BaseItemTag {
}
