/*
 * Pairs a band name with a float value that defaults to negative zero.
 */
package com.daltanor.common.domain.model

data class BandValue(val bandName: String, val value: Float = -0.0f)
