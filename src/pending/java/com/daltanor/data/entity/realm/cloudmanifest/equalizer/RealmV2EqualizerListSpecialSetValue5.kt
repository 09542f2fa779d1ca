/*
 * Writes an already converted native value into one property of a managed object. invoke only
 * unwraps the holder, and setValue hands its realm_value_t unchanged to realm_set_value for key on
 * obj's native pointer, so no conversion or copy into the realm happens here.
 */
package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

internal class RealmV2EqualizerListSpecialSetValue5(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
) : (RealmValueHolder) -> Unit {
    override fun invoke(
        holder: RealmValueHolder,
    ) {
        setValue(holder.value)
    }

    private fun setValue(realmValue: realm_value_t) {
        val classKey = key
        // read only for its class initialization
        NativeLibraryInfo.status
        realmcJNI.realm_set_value(
            obj.pointer.ptr,
            classKey,
            realmValue.a,
            realmValue,
            false
        )
    }

}
