/*
 * Stores a ready native realm value into the property of obj named by key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

class RealmValueSetter5(private val obj: RealmObjectReference<*>, private val key: Long) :
    (RealmValueHolder) -> Unit {
    override fun invoke(p1: RealmValueHolder) {
        setValue(p1.value)
    }

/**
 * invoke only unwraps the holder and lands here; callers with a bare realm_value_t can call this
 * directly, with no conversion or validity check.
 */
fun setValue(value: realm_value_t) {
            val pointer = obj.objectPointer.ptr
            NativeLibraryInfo.initialized
            realmcJNI.realm_set_value(pointer, key, value.a, value, false)
    }
}
