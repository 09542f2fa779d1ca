/*
 * Holds one device record decoded from a JSON manifest with kotlinx.serialization, mapping
 * snake_case keys onto Kotlin properties through @SerialName. Every property is nullable and
 * defaults to null, so a key missing from the JSON leaves its property null instead of failing
 * decoding. Nested objects and lists decode into their own entity types. The toString override
 * prints each property on its own tab-indented line for logging.
 */
package com.daltanor.audio.cloudmanifest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every property is a var with a default, the class needs no constructor arguments, and
 * decoding sets only the properties whose keys appear in the input.
 */
@Serializable
class JsonDeviceEntity {
    @SerialName(value = "device_id")            var deviceId: String?                       = null
    @SerialName(value = "device_manager_key")   var deviceManagerKey: String?               = null
    @SerialName(value = "device_key")           var deviceKey: String?                      = null
    /**
     * The release timestamp stays a raw string; nothing here parses or checks its format, so
     * callers must parse it themselves.
     */
    @SerialName(value = "release_date_time")    var releaseDateTime: String?                = null
    @SerialName(value = "product_type")         var productType: Int?                       = null
    @SerialName(value = "min_ver")              var minVer: Int?                            = null
    /**
     * Nested JSON objects decode through their own entity classes; a missing key or a JSON null
     * leaves the property null.
     */
    @SerialName(value = "images")               var jsonImageEntity: JsonImageEntity?       = null
    @SerialName(value = "extra_urls")           var extraUrlsEntity: JsonExtraUrlsEntity?   = null
    /**
     * A missing key leaves this null, which differs from an empty list when the JSON holds [], so
     * callers must handle both cases.
     */
    @SerialName(value = "strings")              var stringEntities: List<JsonStringEntity>? = null
    @SerialName(value = "category_id")          var categoryId: String?                     = null
    @SerialName(value = "parent_group")         var parentGroup: String?                    = null
    /**
     * sort_weight is kept as a String, so ordering by it compares text unless a caller converts
     * it: "10" sorts before "9" as text.
     */
    @SerialName(value = "sort_weight")          var sortWeight: String?                     = null
    @SerialName(value = "family")               var family: String?                         = null
    @SerialName(value = "primary_display")      var primaryDisplay: Boolean?                = null
    @SerialName(value = "secondary_display")    var secondaryDisplay: List<String>?         = null
    /**
     * Each element of the scan_params array becomes one JsonScanConfigEntity, in the order the
     * array lists them.
     */
    @SerialName(value = "scan_params")          var scanParams: List<JsonScanConfigEntity>? = null
    @SerialName(value = "firmware")             var firmware: JsonFirmwareEntity?           = null
    @SerialName(value = "copyright")            var jsonCopyrightEntity: JsonCopyrightEntity? = null
    @SerialName(value = "cfu_notification")     var cfuNotification: Boolean? = null
    @SerialName(value = "is_partner_product")     var isPartnerProduct: Boolean? = null
    @SerialName(value = "bluetooth_name")     var bluetoothName: String? = null
    @SerialName(value = "is_ctkd_supported")     var isCTKDSupported: Boolean? = null
    @SerialName(value = "support_ai_assistant")     var supportAIAssistant: Boolean? = null
    @SerialName(value = "pairing_guide_type")     var pairingGuideType: Int? = null

    override fun toString(): String {
        // joinToString with an empty separator joins labels, values and line breaks in list order.
        // A null value prints as the text null, and nested entities and lists print through their
        // own toString.
        return listOf<Any?>("JsonDeviceEntity(\n",
        "\tdeviceId=",                           deviceId,                   ",\n",
        "\tdeviceManagerKey=",                   deviceManagerKey,           ",\n",
        "\tdeviceKey=",                          deviceKey,                  ",\n",
        "\treleaseDateTime=",                    releaseDateTime,            ",\n",
        "\tproductType=",                        productType,                ",\n",
        "\tminVer=",                             minVer,                     ",\n",
        "\tjsonImageEntity=",                    jsonImageEntity,            ",\n",
        "\textraUrlsEntity=",                   extraUrlsEntity,            ",\n",
        "\tstringEntities=",                     stringEntities,             ",\n",
        "\tcategoryId=",                         categoryId,                 ",\n",
        "\tparentGroup=",                        parentGroup,                ",\n",
        "\tsortWeight=",                         sortWeight,                 ",\n",
        "\tfamily=",                             family,                     ",\n",
        "\tprimaryDisplay=",                     primaryDisplay,             ",\n",
        "\tsecondaryDisplay=",                   secondaryDisplay,           ",\n",
        "\tscanParams=",                         scanParams,                 ",\n",
        "\tfirmware=",                           firmware,                   ",\n",
        "\tjsonCopyrightEntity=",                jsonCopyrightEntity,        ",\n",
        "\tcfuNotification=",                    cfuNotification,       ",\n",
        "\tisPartnerProduct=",                    isPartnerProduct,       ",\n",
        "\tbluetoothName=",                    bluetoothName,       ",\n",
        "\tisCTKDSupported=",                    isCTKDSupported,        "\n",
        " +\tsupportAIAssistant=",                    supportAIAssistant,        "\n",
        "\tpairingGuideType=",                    pairingGuideType,       "\n",
        ")").joinToString(separator = "")
    }
}
