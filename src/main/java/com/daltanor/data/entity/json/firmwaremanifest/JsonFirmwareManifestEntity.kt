/*
 * Holds one firmware manifest record decoded with kotlinx.serialization; each nullable property is
 * filled from the JSON key named in its SerialName, stays null when that key is absent, and
 * toString prints every field on its own tab-indented line.
 */
package com.daltanor.data.entity.json.firmwaremanifest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class JsonFirmwareManifestEntity {
    @SerialName("firmare_release_label")
    var firmwareReleaseLabel: String? = null
    @SerialName("update_label")
    var updateLabel:String? = null
    @SerialName("changes")
    var changes: String? = null
    @SerialName("min_android_build_version")
    var minAndroidBuildVersion:String? = null
    @SerialName("min_ios_build_version")
    var minIosBuildVersion:String? = null
    @SerialName("firmware_version")
    var firmwareVersion:String? = null
    @SerialName("url")
    var url: String? = null

    /**
     * Transient keeps showMapping out of both encoding and decoding, so a freshly decoded manifest
     * always has it null until other code assigns it.
     */
    @Transient
    var showMapping: String? = null

    override fun toString(): String {
        return "FirmwareManifestEntity(\n\tfirmware_release_label=$firmwareReleaseLabel, \n\tupdate_label=$updateLabel, \n\tchanges=$changes, \n\tminAndroidBuildVersion=$minAndroidBuildVersion, \n\tminIosBuildVersion=$minIosBuildVersion, \n\tfirmwareVersion=$firmwareVersion, \n\turl=$url, \n\tshow_mapping=$showMapping)\n"
    }
}
