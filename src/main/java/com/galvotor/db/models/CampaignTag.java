/*
 * Adds nothing to its generated base; Campaign reads tagId from it.
 */
package com.galvotor.db.models;

import com.galvotor.db.models.gen.BaseCampaignTag;

public class CampaignTag extends BaseCampaignTag
{
}
