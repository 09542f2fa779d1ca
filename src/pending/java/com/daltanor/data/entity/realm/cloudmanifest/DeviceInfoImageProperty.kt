/*
 * Shared get/set accessor for RealmImageEntity's nullable String deviceInfoImage.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyAccessor

object DeviceInfoImageProperty : MutablePropertyAccessor(RealmImageEntity::class.java, "deviceInfoImage","getDeviceInfoImage()Ljava/lang/String;",0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmImageEntity).deviceInfoImage
    }
    /**
     * Null clears the field; a value that is not a String throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmImageEntity).deviceInfoImage = value as String?
    }
}
