/*
 * Serializable pair of a function name and its string parameters, with a custom toString.
 */
package com.daltanor.stt.api

import kotlinx.serialization.Serializable

@Serializable
data class AudioCommand(
    val function: String,
    val params: List<String>
) {
    override fun toString(): String {
        return "AudioCommand(function='$function', params=$params)"
    }
}
