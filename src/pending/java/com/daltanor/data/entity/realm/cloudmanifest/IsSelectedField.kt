/*
 * Reads and writes the nullable Boolean isSelected of a RealmKnownDeviceEntity passed as Any,
 * whose getter signature is given as isSelected rather than get-prefixed.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.rm5

internal object IsSelectedField : rm5(
    RealmKnownDeviceEntity::class.java,
    "isSelected",
    "isSelected()Ljava/lang/Boolean;",
    0) {
    override fun get(receiver: Any) = (receiver as RealmKnownDeviceEntity).isSelected

    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmKnownDeviceEntity).isSelected = value as kotlin.Boolean?
    }
}
