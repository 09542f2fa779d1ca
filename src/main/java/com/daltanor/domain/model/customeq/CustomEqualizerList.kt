/*
 * Root of a three-level tree (list, CustomEqualizerDevice, CustomEqualizer) where every field is
 * nullable, so readers must null-check each level.
 */
package com.daltanor.domain.model.customeq

class CustomEqualizerList {
    var version: String? = null
    var updateDatetime: Long? = null
    var devices: List<CustomEqualizerDevice>? = null
    override fun toString(): String {
        return "CustomEqualizerList(version=$version, updateDatetime=$updateDatetime, devices=$devices)"
    }
}
