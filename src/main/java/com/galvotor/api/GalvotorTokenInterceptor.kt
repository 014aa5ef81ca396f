/*
 * Adds the X-Galvotor-Auth-Token header with the stored token to each outgoing OkHttp request.
 */
package com.galvotor.api

import okhttp3.Interceptor
import okhttp3.Response

class GalvotorTokenInterceptor(val token: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain?): Response? {
        chain?.let {
            val newRequest = it.request().newBuilder()
                .addHeader("X-Galvotor-Auth-Token", token).build()
            return it.proceed(newRequest)
        }
        // Reached only when the chain is null, so no request proceeds.
        return null
    }
}
