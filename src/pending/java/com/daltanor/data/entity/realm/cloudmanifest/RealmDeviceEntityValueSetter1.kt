@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

// Writes a raw realm value into a property of a managed object.
class RealmDeviceEntityValueSetter1(
    private val reference: RealmObjectReference<*>,
    private val key: Long
) : Function1<RealmValueHolder, Unit> {
    /**
     * The native value is written as-is, with no object copying, so this only suits plain values.
     */
    fun setValue(value: RealmValueHolder) {
        val realmValue: realm_value_t = value.nativeValue
        // Static read kept for its class-initialization side effect.
        NativeLibraryInfo.loadState
        // The type tag is read from the value itself, so holder and native type always agree.
        realmcJNI.realm_set_value(
            reference.pointerWrapper.ptr,
            key,
            realmValue.a,
            realmValue,
            false
        )
    }

    /**
     * Delegates to setValue so the setter can be passed as a function.
     */
    override fun invoke(p1: RealmValueHolder): Unit {
        return setValue(p1)
    }
}
