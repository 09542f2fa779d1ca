/*
 * Holds one device record decoded from JSON by kotlinx.serialization, mapping snake_case keys onto
 * nullable properties, and prints them as indented multi-line text in toString.
 */
package com.daltanor.audio.cloudmanifest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JsonUnsupportedDeviceListEntity {
    @SerialName("marketing_name")
    var marketingName: String? = null
    @SerialName("bluetooth_name")
    var bluetoothName: String? = null
    /**
     * Nullable Boolean, so a missing key stays null rather than defaulting to false; the Xbox flag
     * below works the same way.
     */
    @SerialName("synapse_supported")
    var synapseSupported: Boolean? = null
    @SerialName("xbox_supported")
    var xboxSupported: Boolean? = null

    override fun toString() = "JsonUnsupportedDeviceListEntity\n\t" +
            "(marketingName=$marketingName, \n" +
            "\tbluetoothName=$bluetoothName, \n" +
            "\tsynapseSupported=$synapseSupported, \n" +
            "\txboxSupported=$xboxSupported)\n"
}
