/*
 * Reads and writes modelId on RealmLaylaLinkedDeviceInfoRealmObject through rm5's get and set.
 */
package com.daltanor.data.entity.realm.layla

import unnamed.rm5

internal object ModelIdField : rm5(
    RealmLaylaLinkedDeviceInfoRealmObject::class.java, "modelId", "getModelId()I", 0
) {
    override fun get(o: Any): Any? {
        return (o as RealmLaylaLinkedDeviceInfoRealmObject).modelId
    }

    /**
     * Any Number is accepted; a Double is truncated toward zero, so 3.9 is stored as 3.
     */
    override fun set(o: Any, other: Any?) {
        (o as RealmLaylaLinkedDeviceInfoRealmObject).modelId = (other as Number).toInt()
    }
}
