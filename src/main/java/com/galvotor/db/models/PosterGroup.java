/*
 * Adds no members to BasePosterGroup; all behavior comes from it.
 */
package com.galvotor.db.models;

import com.galvotor.db.models.gen.BasePosterGroup;

public class PosterGroup extends BasePosterGroup {
}
