/*
 * Property reference for the Int eid of a RealmV2EqualizerList.
 */
package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import unnamed.MutablePropertyRef

internal object EidField : MutablePropertyRef(RealmV2EqualizerList::class.java, "eid", "getEid()I", 0) {
    override operator fun get(`receiver`: Any?): Int = (receiver as RealmV2EqualizerList).eid

    /**
     * Any Number is accepted and narrowed with toInt, so a Long outside Int range wraps rather
     * than failing.
     */
    override operator fun set(`receiver`: Any?, `value`: Any?) {
        (receiver as RealmV2EqualizerList).eid = (value as Number).toInt()
    }
}
