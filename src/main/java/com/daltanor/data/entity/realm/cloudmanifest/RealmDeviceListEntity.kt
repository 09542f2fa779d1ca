/*
 * Holds one device list entry as an embedded Realm object; all fifteen fields are nullable and
 * start as null until assigned, and toString gives a short multi-line text form of it.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Embedded Realm object for one device list entry. Managed accessors, equals and hashCode
 * are supplied by the Realm compiler plugin.
 */
class RealmDeviceListEntity : EmbeddedRealmObject {
    var deviceKey: String? = null

    var lastUpdated: Int? = null

    var minAppVersion: Int? = null

    var product: String? = null
    var productId: Int? = null
    var isDocked: Boolean? = null
    var relativeBatteryPath: String? = null
    var batteryLevelRegistry: String? = null
    var batteryChargeRegistry: String? = null
    var knockOnSentinelRegistry: String? = null
    var lowBatteryThreshold: Int? = null
    var support2ndMicLeftRight: Boolean? = null
    var supportSirenDetection: Boolean? = null
    var maxAppVersion: Int? = null
    var deviceListName: String? = null

    /**
     * Prints only deviceKey, lastUpdated and minAppVersion, each on its own tab-indented line; a
     * null field shows as the text null, and the other twelve fields are left out.
     */
    override fun toString(): String {
        return "RealmDeviceListEntity" +
                "\n\t(deviceKey=" + deviceKey +
                ", " + "\n\tlastUpdated=" + lastUpdated +
                ", " + "\n\tminAppVersion=" + minAppVersion +
                ")" + "\n"
    }
}
