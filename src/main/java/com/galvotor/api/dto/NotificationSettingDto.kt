/*
 * Pairs an action type id with a notification type and a delivery string; PUSH_DELIVERY names one
 * delivery value.
 */
package com.galvotor.api.dto

data class NotificationSettingDto(
    val actionTypeId: Long,
    val notificationType: String,
    val delivery: String
) {

    companion object {
        const val PUSH_DELIVERY = "Deliveries::PushNotification"
    }

}
