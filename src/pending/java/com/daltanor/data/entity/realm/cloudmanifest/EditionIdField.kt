/*
 * Reads and writes the nullable Int editionId of a RealmKnownDeviceEntity passed as Any; a
 * receiver of any other type fails the cast.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.rm5

internal object EditionIdField : rm5(
    RealmKnownDeviceEntity::class.java,
    "editionId",
    "getEditionId()Ljava/lang/Integer;",
    0) {
    override fun get(receiver: Any) = (receiver as RealmKnownDeviceEntity).editionId

    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmKnownDeviceEntity).editionId = value as kotlin.Int?
    }
}
