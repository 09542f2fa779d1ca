/*
 * Writes a ready-made native value straight into the property at key of a
 * RealmV2EqualizerListItemName object. The value is taken from the holder's value field with no
 * conversion or copying step.
 */
package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

public class RealmV2EqualizerListItemNameSetPrimitive1(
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
