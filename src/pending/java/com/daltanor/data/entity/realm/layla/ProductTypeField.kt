/*
 * Reads and writes productType on RealmLaylaLinkedDeviceInfoRealmObject through rm5's get and set.
 */
package com.daltanor.data.entity.realm.layla

import unnamed.rm5

internal object ProductTypeField : rm5(
    RealmLaylaLinkedDeviceInfoRealmObject::class.java, "productType", "getProductType()I", 0
) {
    override fun get(o: Any): Any? {
        return (o as RealmLaylaLinkedDeviceInfoRealmObject).productType
    }

    /**
     * Any Number is accepted; null fails the cast and throws instead of clearing the value.
     */
    override fun set(o: Any, other: Any?) {
        (o as RealmLaylaLinkedDeviceInfoRealmObject).productType = (other as Number).toInt()
    }
}
