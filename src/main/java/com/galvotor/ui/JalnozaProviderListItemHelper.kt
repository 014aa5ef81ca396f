/*
 * Maps list item state to drawables. Link state picks the unlink or link action icon, and a
 * provider name picks a brand icon.
 */
package com.galvotor.ui

import com.galvotor.R

object JalnozaProviderListItemHelper {

    fun linkButtonResId(isLinked: Boolean): Int {
        return when (isLinked) {
            true -> R.drawable.action_unlink
            false -> R.drawable.action_link
        }
    }

    fun imageResId(providerName: String): Int {
        // Matching is exact and case-sensitive, so any other name, such as "Facebook", gets the
        // website icon.
        return when (providerName) {
            "facebook" -> R.drawable.facebook
            "twitter" -> R.drawable.twitter
            "linkedin" -> R.drawable.linkedin
            else -> R.drawable.website
        }
    }
}
