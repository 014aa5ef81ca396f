/*
 * Adds no members to BaseEmsState; all behaviour comes from that base.
 */
package com.galvotor.db.models;

import com.galvotor.db.models.gen.BaseEmsState;

public class EmsState extends BaseEmsState
{
}
