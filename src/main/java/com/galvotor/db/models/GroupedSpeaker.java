/*
 * Adds nothing to BaseGroupedSpeaker; every member is inherited from it.
 */
package com.galvotor.db.models;

import com.galvotor.db.models.gen.BaseGroupedSpeaker;

public class GroupedSpeaker extends BaseGroupedSpeaker {
}
