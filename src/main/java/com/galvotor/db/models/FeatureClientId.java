/*
 * Adds nothing to BaseFeatureClientId; every member is inherited from it.
 */
package com.galvotor.db.models;

import com.galvotor.db.models.gen.BaseFeatureClientId;

public class FeatureClientId extends BaseFeatureClientId {
}
