package com.galvotor.util

/**
 * Utility class that wraps around LiveData to help to work with single events (e.g. show error message).
 */
data class ZEvent<T>(private val data: T, var processed: Boolean = false) {
    /**
     * Marks the event as handled so observers can skip it via processed; peek() reads the data
     * without marking it.
     */
    fun consume(): T {
        processed = true
        return data
    }

    fun peek(): T = data
}
