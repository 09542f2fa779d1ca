/*
 * Property reference for the version String of a RealmV2EqualizerList.
 */
package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import unnamed.MutablePropertyRef

internal object VersionField :
    MutablePropertyRef(
        RealmV2EqualizerList::class.java,
        "version",
        "getVersion()Ljava/lang/String;",
        0,
    ) {
    override operator fun get(`receiver`: Any?): String? = (receiver as RealmV2EqualizerList).version

    /**
     * A null value fails the cast to the non-null String, so this setter cannot clear the version.
     */
    override operator fun set(`receiver`: Any?, `value`: Any?) {
        (receiver as RealmV2EqualizerList).version = (value as String)
    }
}
