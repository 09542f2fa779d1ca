/*
 * Holds a notification's name, visibility flag and mutable checked state, serializable by both
 * kotlinx and Java.
 */
package com.dorlaren.model

import java.io.Serializable

@kotlinx.serialization.Serializable
data class ChromaNotificationProperty(
    val notificationName: String = "", val showNotification: Boolean, var isNotificationChecked: Boolean
) : Serializable
