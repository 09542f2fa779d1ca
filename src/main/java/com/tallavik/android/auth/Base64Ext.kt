/*
 * Wraps android.util.Base64 with one shared flag set, so decoding and both encoders use the
 * URL-safe alphabet with no padding and no line breaks, and their output decodes back with
 * decodeBase64.
 */
package com.tallavik.android.auth

import android.util.Base64

private const val BASE64_FLAG = Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE

fun String.decodeBase64(): ByteArray {
    return Base64.decode(this, BASE64_FLAG)
}

fun ByteArray.toBase64String(): String {
    return Base64.encodeToString(
        this,
        BASE64_FLAG
    )
}

fun ByteArray.toBase64URLSafe(): String {
    return Base64.encodeToString(
        this,
        BASE64_FLAG
    )
}
