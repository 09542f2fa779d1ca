/*
 * Reads and writes editionId on RealmLaylaLinkedDeviceInfoRealmObject through rm5's get and set.
 */
package com.daltanor.data.entity.realm.layla

import unnamed.rm5

internal object EditionIdField : rm5(
    RealmLaylaLinkedDeviceInfoRealmObject::class.java, "editionId", "getEditionId()I", 0
) {
    override fun get(o: Any): Any? {
        return (o as RealmLaylaLinkedDeviceInfoRealmObject).editionId
    }

    /**
     * Any Number is accepted and narrowed with toInt, so a Long 4294967297 is stored as 1.
     */
    override fun set(o: Any, other: Any?) {
        (o as RealmLaylaLinkedDeviceInfoRealmObject).editionId = (other as Number).toInt()
    }
}
