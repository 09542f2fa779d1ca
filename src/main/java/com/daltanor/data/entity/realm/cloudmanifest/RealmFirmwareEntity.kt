/*
 * Embedded Realm object holding a firmware manifest URL and a reference to a device entity.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import io.realm.kotlin.types.EmbeddedRealmObject

open class RealmFirmwareEntity : EmbeddedRealmObject {
    var manifestUrl: String? = null
    var realmDeviceEntity: RealmDeviceEntity? = null

    override fun toString(): String {
        // Prints only manifestUrl and leaves out realmDeviceEntity.
        return "FirmwareEntity\n\t(manifestUrl=$manifestUrl)\n"
    }
}
