/*
 * Mutable device entry that groups CustomEqualizer items under a nullable cid and name; toString
 * nests their output.
 */
package com.daltanor.domain.model.customeq

class CustomEqualizerDevice {
    var cid: Int? = null
    var name: String? = null
    var eq: List<CustomEqualizer>? = null
    override fun toString(): String {
        return "CustomEqualizerDevice(cid=$cid, name=$name, eq=$eq)"
    }
}
