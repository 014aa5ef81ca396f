/*
 * Adds nothing to its generated base; Campaign reads roleId from it.
 */
package com.galvotor.db.models;

import com.galvotor.db.models.gen.BaseCampaignRole;

public class CampaignRole extends BaseCampaignRole
{
}
