/*
 * Standalone helpers that convert between strings and bytes as hex or Base64, check MAC-address
 * text, and rewrite or split URL strings.
 */
@file:JvmName("StringUtilsKt")

package com.daltanor.common.utils

import android.util.Base64

fun insertCharBetweenEach(bytes: ByteArray, charToInsert: Char): String {
    val stringBuilder = StringBuilder()
    bytes.forEachIndexed { index, byte ->
        stringBuilder.append(byte.toHexString())
        // The separator goes only between bytes, so an empty array gives "" and there is never a
        // trailing separator.
        if (index < bytes.size - 1) {
            stringBuilder.append(charToInsert)
        }
    }
    return stringBuilder.toString()
}

/**
 * Requires exactly six two-digit hex groups joined by colons; `matches` tests the whole string,
 * not a substring.
 */
internal val macRegex = "([0-9a-fA-F]{2}:){5}[0-9a-fA-F]{2}".toRegex()

fun String.getTempCommonProdUrl(appEnvironment: String): String {
    // Only the exact value "pre-prod" rewrites, and every "Common/" in the string is replaced.
    if (appEnvironment == "pre-prod") {
        return this.replace(oldValue = "Common/", newValue = "Common-pre-prod/")
    }

    return this
}

fun String.getTempProdUrl(appEnvironment: String): String {
    if (appEnvironment == "pre-prod") {
        return this.replace(oldValue = "android/", newValue = "android-pre-prod/")
    }

    return this
}

fun String.getFileNameFromUrl(): String {
    // If there is no slash, lastIndexOf gives -1 and the whole string comes back; a trailing slash
    // gives "".
    return this.substring(lastIndexOf('/') + 1, this.length)
}

fun String.toBase64Bytes(): ByteArray {
    return Base64.decode(this, Base64.DEFAULT)
}

fun ByteArray.toBase64String(): String {
    // Base64.DEFAULT wraps long output and ends it with a newline.
    return Base64.encodeToString(this, Base64.DEFAULT)
}

fun String.isMacAddress() = macRegex matches this

fun String.toByteArray(): ByteArray {
    // "0aff" becomes [10, -1]; an odd length fails here, and a non-hex pair throws
    // NumberFormatException from toInt.
    require(this.length % 2 == 0) { "Must have an even length" }

    return this.chunked(2)
        .map { it.toInt(16).toByte() }
        .toByteArray()
}
