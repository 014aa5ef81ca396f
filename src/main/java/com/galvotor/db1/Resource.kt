/*
 * Wraps a loaded value with a LOADING, SUCCESS or ERROR state, an optional error message and
 * follow-up sync actions. The companion factories build each state and leave the error actions
 * empty.
 */
package com.galvotor.db1

import com.galvotor.db1.vo.SyncAction

data class Resource<T>(val state: State,
                       val error: String? = null,
                       val errorActions: List<SyncAction> = arrayListOf(),
                       val data: T? = null,
                       var errorConsumed: Boolean = false) {

    enum class State { LOADING, SUCCESS, ERROR }

    companion object {
        fun <T> loading(data: T? = null): Resource<T> {
            return Resource(State.LOADING, data = data)
        }
        fun <T> success(data: T? = null): Resource<T> {
            return Resource(State.SUCCESS, data = data)
        }
        /**
         * Only this factory sets a message, and data can still carry earlier content alongside the
         * error.
         */
        fun <T> error(error: String, data: T? = null): Resource<T> {
            return Resource(State.ERROR, error, data = data)
        }
    }
}
