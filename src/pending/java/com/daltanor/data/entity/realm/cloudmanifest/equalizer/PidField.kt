/*
 * Property reference for the Int pid of a RealmV2EqualizerList.
 */
package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import unnamed.MutablePropertyRef

internal object PidField : MutablePropertyRef(RealmV2EqualizerList::class.java, "pid", "getPid()I", 0) {
    override operator fun get(`receiver`: Any?): Int = (receiver as RealmV2EqualizerList).pid

    /**
     * Takes any Number and narrows it with toInt, so a Long beyond Int range wraps.
     */
    override operator fun set(`receiver`: Any?, `value`: Any?) {
        (receiver as RealmV2EqualizerList).pid = (value as Number).toInt()
    }
}
