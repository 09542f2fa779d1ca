/*
 * Holds constant action names for LocalBroadcastUtils, compiled into the LocalBroadcastUtilsKt
 * facade class.
 */
@file:JvmName("LocalBroadcastUtilsKt")

package com.daltanor.common.utils

const val ACTION_START_AUDIO_SERVICE = "START_AUDIO_SERVICE"
const val ACTION_UPDATE_BONDED_DEVICES = "UPDATE_BONDED_DEVICES"
