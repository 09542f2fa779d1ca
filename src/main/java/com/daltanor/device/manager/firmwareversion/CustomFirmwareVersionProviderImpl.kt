/*
 * Passes firmware bytes, parsed versions and the read call straight through to the injected
 * FirmwareVersionReader, and separately builds the firmware FeatureItem shown for a device from
 * product name, edition name and version text.
 */
package com.daltanor.device.manager.firmwareversion

import com.daltanor.common.R
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.TextUtils
import io.github.g00fy2.versioncompare.Version

class CustomFirmwareVersionProviderImpl(
    private val textUtils: TextUtils,
    private val firmwareVersionReader: FirmwareVersionReader
) : FirmwareVersionProvider {

    override val firmwareVersionBytes: ByteArray
        get() = firmwareVersionReader.firmwareVersionBytes

    override val firmwareVersions: List<Version>
        get() = firmwareVersionReader.firmwareVersions

    override suspend fun readFirmwareVersion() {
        firmwareVersionReader.readFirmwareVersion()
    }

    override fun getFirmwareVersionFeature(productName: String, editionName: String, firmwareVersion: String): FeatureItem {
        // An empty version gives an empty description rather than a bare label; otherwise "1.2.3"
        // becomes the localized firmware_version string followed by ": 1.2.3".
        val firmwareVersionDisplay = if (firmwareVersion.isNotEmpty()) "${textUtils.getString(R.string.firmware_version)}: $firmwareVersion" else ""
        // A non-empty edition goes on a second line under the product name; an empty edition
        // leaves the product name alone.
        val deviceName = if (editionName.isNotEmpty()) "$productName\n$editionName" else productName
        return FeatureItem(
            id = FeatureIds.FEATURE_FIRMWARE,
            title = deviceName,
            description = firmwareVersionDisplay
        )
    }
}
