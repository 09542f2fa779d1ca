/*
 * Reads and replaces the deviceName list of RealmLaylaLinkedDeviceInfoRealmObject through rm5's
 * get and set, casting the receiver first.
 */
package com.daltanor.data.entity.realm.layla

import unnamed.ev6
import unnamed.rm5

internal object DeviceNameField : rm5(
    RealmLaylaLinkedDeviceInfoRealmObject::class.java, "deviceName", "getDeviceName()Lio/github/xilinjia/krdb/types/RealmList;", 0
) {
    override fun get(o: Any): Any? {
        return (o as RealmLaylaLinkedDeviceInfoRealmObject).deviceName
    }

    /**
     * Only the ev6 class is checked at runtime; the DeviceName element type is erased, so the
     * elements are not verified by this cast.
     */
    override fun set(o: Any, other: Any?) {
        (o as RealmLaylaLinkedDeviceInfoRealmObject).deviceName = other as ev6<RealmLaylaLinkedDeviceInfoRealmObject.DeviceName>
    }
}
