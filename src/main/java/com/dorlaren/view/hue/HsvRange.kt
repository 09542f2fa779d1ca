package com.dorlaren.view.hue

/** Hue in degrees, kept within 0..360. */
fun ensureHueWithinRange(hue: Float): Float = hue.coerceIn(0f, 360f)

/** Saturation, kept within 0..1. */
fun ensureSaturationWithinRange(saturation: Float): Float = saturation.coerceIn(0f, 1f)

/** Value (brightness), kept within 0..1. */
fun ensureValueWithinRange(value: Float): Float = value.coerceIn(0f, 1f)
