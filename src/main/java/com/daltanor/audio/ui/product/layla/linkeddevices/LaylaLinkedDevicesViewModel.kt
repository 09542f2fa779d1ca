package com.daltanor.audio.ui.product.layla.linkeddevices

/**
 * Preference key under which the command mode setting is stored; renaming it loses values saved
 * under the old key.
 */
private const val sharedPreferenceCommandMode = "layla_command_mode"
