/*
 * Stores scan settings as an embedded Realm object, with mutable properties that Realm persists
 * and a toString that prints them across several lines.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Embedded Realm object holding the scan configuration.
 */
open class RealmScanConfigEntity : EmbeddedRealmObject {

    /**
     * Non-null and starts at 1678 when not assigned.
     */
    var manufacturerId: Int = 1678

    /**
     * Null is kept apart from false, so an unset value stays unset.
     */
    var isTWS: Boolean? = null

    var manufacturerDataFilter: String? = null

    var manufacturerDataLength: Int? = null

    var RealmDeviceEntity: RealmDeviceEntity? = null

    /**
     * Puts each field on its own tab-indented line and leaves out the device reference.
     */
    override fun toString(): String = StringBuilder()
        .append("ScanConfigEntity").append("(").append("\n\t").append("manufacturerId").append("=").append(
        manufacturerId
    ).append(",").append("\n\t").append('i').append('s').append('T').append('W').append('S').append('=').append(
        isTWS
    ).append(",").append("\n\t").append("manufacturerDataFilter").append("=").append(
        manufacturerDataFilter
    ).append(", ").append("\n\t").append("manufacturerDataLength").append("=").append(
        manufacturerDataLength
    ).append(")").append("\n").toString()
}
