package com.galvotor.db.viewstates

data class MainViewState(
    var isLoading: Boolean = true,
    var progress: Int = 0,
    var redirectUrl: String? = null,
    var errorMsg: String? = null
)
