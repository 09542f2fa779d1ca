/*
 * Holds scan settings decoded from JSON by kotlinx.serialization, mapping snake_case keys onto
 * mutable properties. Any key missing from the input leaves its property at the initial value
 * shown here.
 */
package com.daltanor.audio.cloudmanifest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JsonScanConfigEntity {
    @SerialName("manufacturer_id")
    var manufacturerId: Int = 0x068E
    @SerialName("is_tws")
    var isTWS: Boolean = false
    /**
     * Stays null when the JSON omits it, as does the data length below.
     */
    @SerialName("manufacturer_data_filter")
    var manufacturerDataFilter: String? = null
    @SerialName("manufacturer_data_length")
    var manufacturerDataLength: Int? = null

    override fun toString(): String = "ScanConfigEntity(\n" +
            "\tmanufacturerId=$manufacturerId,\n" +
            "\tisTWS=$isTWS,\n" +
            "\tmanufacturerDataFilter=$manufacturerDataFilter, \n" +
            "\tmanufacturerDataLength=$manufacturerDataLength)\n"
}
