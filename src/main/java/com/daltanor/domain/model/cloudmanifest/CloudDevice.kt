package com.daltanor.domain.model.cloudmanifest

import com.daltanor.common.domain.model.ScanParam
import com.daltanor.common.utils.LocaleUtils
import kotlinx.serialization.Serializable

/**
 * Under default kotlinx decoding, sortWeight, primaryDisplay and supportAIAssistant may be absent
 * because they have defaults, but every other property must be present.
 */
@Serializable
data class CloudDevice(
    val deviceId: String,
    val deviceManagerKey: String,
    val deviceKey: String,
    val releaseDateTime: Long,
    val productType: ProductType,
    val images: Image,
    val extraUrls: ExtraUrls,
    val strings: List<StringData>,
    val categoryId: String,
    val parentGroup: String,
    val sortWeight: String = "",
    val primaryDisplay: Boolean = true,
    val editionDeviceKeys: List<String>,
    val scanParams: List<ScanParam>,
    val firmware: Firmware,
    var editionImages: List<EditionData>,
    var copyright: Copyright?,
    val cfuNotification: Boolean,
    val minAppVersion: Int,
    val lastUpdated: Int,
    val isPartnerProduct: Boolean,
    val bluetoothName: String,
    val isCTKDSupported: Boolean,
    val supportAIAssistant: Boolean = false,
    val pairingGuideType: PairingGuideType
) {

    /**
     * find returns the first entry whose key and language both match, so duplicates after it are
     * ignored. A missing entry yields "" rather than null, so the edition half is never null
     * despite its String? type.
     */
    fun getNameAndEdition(localeUtils: LocaleUtils): Pair<String, String?> {
        val name = strings.find {
            it.key == "key_device_name" && it.language == localeUtils.productNameLanguageCode
        }?.value ?: ""

        val editionName = strings.find {
            it.key == "key_device_edition_name" && it.language == localeUtils.productNameLanguageCode
        }?.value ?: ""

        return Pair(name, editionName)
    }

    /**
     * This runs the same two lookups as getNameAndEdition and returns an equal pair for the same
     * strings and locale.
     */
    fun getProductAndEditionName(localeUtils: LocaleUtils): Pair<String, String?> {
        val productName = strings.find {
            it.key == "key_device_name" && it.language == localeUtils.productNameLanguageCode
        }?.value ?: ""

        val editionName = strings.find {
            it.key == "key_device_edition_name" && it.language == localeUtils.productNameLanguageCode
        }?.value ?: ""
        return Pair(productName, editionName)
    }

    /**
     * Each property except pairingGuideType is printed on its own tab-indented line.
     */
    override fun toString(): String {
        return "CloudDevice(\n\tdeviceId='$deviceId',\n\tdeviceManagerKey='$deviceManagerKey',\n\tdeviceKey='$deviceKey'," +
            "\n\treleaseDateTime=$releaseDateTime,\n\tproductType=$productType,\n\textraUrls=$extraUrls," +
            "\n\timages=$images,\n\tstrings=$strings,\n\tcategoryId='$categoryId',\n\tparentGroup='$parentGroup'," +
            "\n\tsortWeight='$sortWeight',\n\tprimaryDisplay=$primaryDisplay,\n\teditionDeviceKeys=$editionDeviceKeys," +
            "\n\tscanParams=$scanParams,\n\tfirmware=$firmware,\n\teditionImages=$editionImages," +
            "\n\tcopyright=$copyright,\n\tcfuNotification=$cfuNotification,\n\tminAppVersion=$minAppVersion," +
            "\n\tlastUpdated=$lastUpdated,\n\tisPartnerProduct=$isPartnerProduct,\n\tbluetoothName='$bluetoothName'," +
            "\n\tisCTKDSupported=$isCTKDSupported\n\tsupportAIAssistant=$supportAIAssistant\n)"
    }
}
