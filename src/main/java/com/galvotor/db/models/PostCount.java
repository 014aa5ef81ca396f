/*
 * Adds no members to BasePostCount; all behavior comes from it.
 */
package com.galvotor.db.models;

import com.galvotor.db.models.gen.BasePostCount;

public class PostCount extends BasePostCount {
}
