package com.galvotor.api

import retrofit2.Call
import retrofit2.Response

/**
 * What every GalvotorService method returns (made by [GalvotorCallAdapterFactory]): the request runs on the
 * calling thread; an answer other than 2xx is thrown as a [GalvotorError], a failed connection as its IOException.
 */
class ZCall<T>(private val call: Call<T>) {

    fun run(): Response<T> {
        // This blocks the calling thread, so don't call it on Android's main thread. A Call runs
        // only once: calling run() or body() again throws.
        val response = call.execute()
        if (!response.isSuccessful) {
            throw GalvotorError(response)
        }
        return response
    }

    @Suppress("UNCHECKED_CAST")
    fun body(): T = run().body() as T
}
