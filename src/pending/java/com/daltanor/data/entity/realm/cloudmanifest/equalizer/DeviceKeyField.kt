/*
 * Property reference for the deviceKey String of a RealmV2EqualizerList; get and set cast the
 * untyped receiver, so any other receiver type throws ClassCastException.
 */
package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import unnamed.MutablePropertyRef

internal object DeviceKeyField :
    MutablePropertyRef(
        RealmV2EqualizerList::class.java,
        "deviceKey",
        "getDeviceKey()Ljava/lang/String;",
        0,
    ) {
    override operator fun get(`receiver`: Any?): String? = (receiver as RealmV2EqualizerList).deviceKey

    override operator fun set(`receiver`: Any?, `value`: Any?) {
        (receiver as RealmV2EqualizerList).deviceKey = (value as String)
    }
}
