/*
 * Key for the stored override that SystemUtils.isLocationRequired reads.
 */
@file:JvmName("SystemUtilsKt")

package com.daltanor.common.utils

internal const val PREFS_LOCATION_REQUIRED = "location_required"
