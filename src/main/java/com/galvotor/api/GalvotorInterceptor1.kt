/*
 * Adds Accept-Language (the default locale's language), a versioned JSON Accept header and the
 * given User-Agent to each intercepted request, then forwards it.
 */
package com.galvotor.api

import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

class GalvotorInterceptor1(val userAgent: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain?): Response? {
        chain?.let {
            val request = it.request().newBuilder().apply {
                val locale = Locale.getDefault()
                addHeader("Accept-Language", locale.language)
                addHeader("Accept", "application/json;version=14")
                addHeader("User-Agent", userAgent)
            }.build()
            return it.proceed(request)
        }
        // Only reached when the chain is null, so no request is sent.
        return null
    }
}
