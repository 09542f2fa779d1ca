/*
 * Holds one immutable, timestamped prompt and response entry; responseJson may be null, and
 * isError marks an error.
 */
package com.daltanor.audio.ui

data class ConversationLog(
    val timestamp: String,
    val prompt: String,
    val response: String,
    val responseJson: String?,
    val isError: Boolean,
)
