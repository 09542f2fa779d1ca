/*
 * Holds one string as a value type compared by content, not identity.
 */
package com.daltanor.device.model

data class ANCData(val string: String)
