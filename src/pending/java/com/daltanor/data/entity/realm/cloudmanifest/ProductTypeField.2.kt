/*
 * Reads and writes the nullable Int productType of a RealmKnownDeviceEntity passed as Any; a
 * receiver of any other type fails the cast.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.rm5

internal object ProductTypeField : rm5(
    RealmKnownDeviceEntity::class.java,
    "productType",
    "getProductType()Ljava/lang/Integer;",
    0) {
    override fun get(receiver: Any) = (receiver as RealmKnownDeviceEntity).productType

    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmKnownDeviceEntity).productType = value as kotlin.Int?
    }
}
