@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

/**
 * Sets the raw value stored under [key] of [obj].
 */
class RealmV2EqualizerListSpecialSetValue17(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
) : (RealmValueHolder) -> Unit {
    override fun invoke(realmValue: RealmValueHolder) {
        val value = realmValue.value
        val objectPointer = obj.objectPointer.ptr
        // Reading the field initializes NativeLibraryInfo before the native call.
        val initState = NativeLibraryInfo.initState
        // The holder's native pointer and the holder itself are passed together, so the holder
        // must stay alive until this call returns.
        realmcJNI.realm_set_value(objectPointer, key, value.swigCPtr, value, false)
    }
}
