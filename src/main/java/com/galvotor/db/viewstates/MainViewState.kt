/*
 * Mutable screen state that starts with loading set to true and progress at zero.
 */
package com.galvotor.db.viewstates

data class MainViewState(
    var loading: Boolean = true,
    var progress: Int = 0,
    var redirectUrl: String? = null,
    var errorMsg: String? = null
)
