/*
 * Adds no members; all behaviour comes from BaseMapFeature.
 */
package com.galvotor.db.models;

import com.galvotor.db.models.gen.BaseMapFeature;

public class MapFeature extends BaseMapFeature {
}
