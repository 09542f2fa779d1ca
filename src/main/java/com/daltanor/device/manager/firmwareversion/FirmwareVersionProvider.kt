/*
 * Adds to FirmwareVersionReader a method that turns product, edition and version text into a
 * firmware FeatureItem.
 */
package com.daltanor.device.manager.firmwareversion

import com.daltanor.common.domain.model.FeatureItem

interface FirmwareVersionProvider: FirmwareVersionReader {
    fun getFirmwareVersionFeature(productName: String, editionName: String, firmwareVersion: String): FeatureItem
}
