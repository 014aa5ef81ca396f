/*
 * Adds no members to BaseSpeaker; all behavior comes from it.
 */
package com.galvotor.db.models;

import com.galvotor.db.models.gen.BaseSpeaker;

public class Speaker extends BaseSpeaker {
}
