/*
 * Carries one menu entry's path, labels, action type, menu id, optional JSON parameters and icon.
 */
package com.galvotor.api.dto

import com.galvotor.api.utils.JsonString

data class MenuItemDto(
    val path: String,
    val i18nLabel: String,
    val i18nKey: String,
    val actionType: String,
    val menuId: Long,
    val parametersJson: JsonString?,
    val icon: Long
)
