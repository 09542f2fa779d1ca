/*
 * Reads and writes profileId on RealmLaylaLinkedDeviceInfoRealmObject through rm5's get and set.
 */
package com.daltanor.data.entity.realm.layla

import unnamed.rm5

internal object ProfileIdField : rm5(
    RealmLaylaLinkedDeviceInfoRealmObject::class.java, "profileId", "getProfileId()I", 0
) {
    override fun get(o: Any): Any? {
        return (o as RealmLaylaLinkedDeviceInfoRealmObject).profileId
    }

    /**
     * A Long beyond Int range keeps only its low 32 bits, so 4294967298 becomes 2.
     */
    override fun set(o: Any, other: Any?) {
        (o as RealmLaylaLinkedDeviceInfoRealmObject).profileId = (other as Number).toInt()
    }
}
