/*
 * Stores the native value carried by a RealmValueHolder directly into the property at key of a
 * RealmV2EqualizerListItemName object. It passes that value's cptr and the value itself to
 * realm_set_value, with no conversion.
 */
package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

public class RealmV2EqualizerListItemNameSetPrimitive5(
    private val obj: RealmObjectReference<RealmV2EqualizerListItemName>,
    private val key: Long
) : (RealmValueHolder) -> Unit {
    override fun invoke(value: RealmValueHolder) {
        val realmValue = value.value
        realmcJNI.realm_set_value(
            obj.objectPointer.ptr,
            key,
            realmValue.cptr,
            realmValue,
            false
        )
    }
}
