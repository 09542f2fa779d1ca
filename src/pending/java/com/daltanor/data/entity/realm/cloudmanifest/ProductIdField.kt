/*
 * Reads and writes the nullable Int productId of a RealmKnownDeviceEntity passed as Any; a
 * receiver of any other type fails the cast.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.rm5

internal object ProductIdField : rm5(
    RealmKnownDeviceEntity::class.java,
    "productId",
    "getProductId()Ljava/lang/Integer;",
    0) {
    override fun get(receiver: Any) = (receiver as RealmKnownDeviceEntity).productId

    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmKnownDeviceEntity).productId = value as kotlin.Int?
    }
}
