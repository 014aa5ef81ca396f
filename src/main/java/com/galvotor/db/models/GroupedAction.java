/*
 * Adds nothing to BaseGroupedAction; every member is inherited from it.
 */
package com.galvotor.db.models;

import com.galvotor.db.models.gen.BaseGroupedAction;

public class GroupedAction extends BaseGroupedAction {
}
