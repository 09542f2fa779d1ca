/*
 * Stores an already converted native value straight into the property under key on a managed
 * RealmUnsupportedDeviceListEntity via realm_set_value, with none of the validity checking or
 * copying done by the object setters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

/**
 * Captures just the target reference and the property key, so every call writes the same property
 * of the same object.
 */
class RealmUnsupportedDeviceListEntityValueSetter5(private val obj: RealmObjectReference<RealmUnsupportedDeviceListEntity>, private val key: Long) : (RealmValueHolder) -> Unit {
    override fun invoke(realmValue: RealmValueHolder){
        val nativeValue = realmValue.value
        val nativePointer = obj.objectPointer.ptr
        NativeLibraryInfo.status
        realmcJNI.realm_set_value(nativePointer, key, nativeValue.a, nativeValue, false)
    }
}
