/*
 * Collects form fields in one builder that subclasses fill through addField. Each read of body
 * builds a URL-encoded request body from every field added so far.
 */
package com.galvotor.api.form

import okhttp3.FormBody
import okhttp3.RequestBody

open class BaseForm {
    private val mBuilder: FormBody.Builder = FormBody.Builder()

    /**
     * A fresh body is built on every read, so fields added later show up in later bodies.
     */
    val body: RequestBody
        get() = mBuilder.build()

    fun addField(key: String, value: String) {
        mBuilder.add(key, value)
    }

    fun addField(key: String, value: Long) {
        mBuilder.add(key, java.lang.Long.toString(value))
    }

    fun addField(key: String, value: Int) {
        mBuilder.add(key, Integer.toString(value))
    }

    fun addField(key: String, value: Boolean) {
        mBuilder.add(key, java.lang.Boolean.toString(value))
    }
}
