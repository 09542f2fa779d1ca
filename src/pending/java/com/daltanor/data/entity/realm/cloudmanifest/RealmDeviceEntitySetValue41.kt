/*
 * Writes one native value into a property of a managed object. invoke takes the value out of a
 * RealmValueHolder and hands it to setValue, which passes it to realm_set_value at the stored
 * column key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

class RealmDeviceEntitySetValue41(private val obj: RealmObjectReference<*>, private val key: Long) : Function1<RealmValueHolder, Unit> {
    override fun invoke(p1: RealmValueHolder) {
        setValue(p1.realmValue)
    }

    /**
     * Callers that already hold a realm_value_t can call this directly and skip the holder.
     */
    fun setValue(value: realm_value_t) {
        val ptr = obj.objectPointer
        val key = key
        // Touches the native library holder so it is initialized before the JNI call.
        NativeLibraryInfo.initMarker
        realmcJNI.realm_set_value(ptr.ptr, key, value.a, value, false)
    }
}
