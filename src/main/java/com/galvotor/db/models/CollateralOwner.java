/*
 * Adds no members to BaseCollateralOwner; all behaviour comes from that base.
 */
package com.galvotor.db.models;

import com.galvotor.db.models.gen.BaseCollateralOwner;

public class CollateralOwner extends BaseCollateralOwner
{
}
