/*
 * Sealed base type for equalizers, whose constructor takes an integer id without keeping it as a
 * property.
 */
package com.daltanor.device.manager.equalizer

sealed class Equalizer(id: Int)
