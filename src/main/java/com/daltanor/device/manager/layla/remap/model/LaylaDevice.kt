/*
 * Holds four integer device identifiers, compared field by field as a data class.
 */
package com.daltanor.device.manager.layla.remap.model

data class LaylaDevice(val profileId: Int, val productType: Int, val modelId: Int, val editionId: Int)
