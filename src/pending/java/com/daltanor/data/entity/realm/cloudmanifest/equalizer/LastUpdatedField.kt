/*
 * Property reference for the Long lastUpdated of a RealmV2EqualizerList.
 */
package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import unnamed.MutablePropertyRef

internal object LastUpdatedField :
    MutablePropertyRef(
        RealmV2EqualizerList::class.java,
        "lastUpdated",
        "getLastUpdated()J",
        0,
    ) {
    override operator fun get(`receiver`: Any?): Long = (receiver as RealmV2EqualizerList).lastUpdated

    /**
     * Any Number is converted with toLong, so an Int 5 is stored as 5L and a Double 2.9 as 2L.
     */
    override operator fun set(`receiver`: Any?, `value`: Any?) {
        (receiver as RealmV2EqualizerList).lastUpdated = (value as Number).toLong()
    }
}
