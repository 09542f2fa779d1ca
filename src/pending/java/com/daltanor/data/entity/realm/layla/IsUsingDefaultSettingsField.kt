/*
 * Reads and writes the isUsingDefaultSettings flag of RealmLaylaLinkedDeviceInfoRealmObject
 * through rm5's get and set.
 */
package com.daltanor.data.entity.realm.layla

import unnamed.rm5

internal object IsUsingDefaultSettingsField : rm5(
    RealmLaylaLinkedDeviceInfoRealmObject::class.java, "isUsingDefaultSettings", "isUsingDefaultSettings()Z", 0
) {
    override fun get(o: Any): Any? {
        return (o as RealmLaylaLinkedDeviceInfoRealmObject).isUsingDefaultSettings
    }

    /**
     * Null or a non-Boolean value fails the cast and throws before the property changes.
     */
    override fun set(o: Any, other: Any?) {
        (o as RealmLaylaLinkedDeviceInfoRealmObject).isUsingDefaultSettings = other as Boolean
    }
}
