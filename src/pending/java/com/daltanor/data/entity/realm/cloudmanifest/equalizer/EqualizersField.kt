/*
 * Property reference for the equalizers RealmList of a RealmV2EqualizerList; both operations cast
 * the untyped receiver and value to their concrete types.
 */
package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.github.xilinjia.krdb.types.RealmList
import unnamed.MutablePropertyRef

internal object EqualizersField :
    MutablePropertyRef(
        RealmV2EqualizerList::class.java,
        "equalizers",
        "getEqualizers()Lio/github/xilinjia/krdb/types/RealmList;",
        0,
    ) {
    override operator fun get(`receiver`: Any?): RealmList<RealmV2Equalizer>? = (receiver as RealmV2EqualizerList).equalizers

    /**
     * Generic element types are erased at runtime, so this cast checks only that value is a
     * RealmList, not what it holds.
     */
    override operator fun set(
        `receiver`: Any?,
        `value`: Any?,
    ) {
        (receiver as RealmV2EqualizerList).equalizers = (value as RealmList<RealmV2Equalizer>)
    }
}
