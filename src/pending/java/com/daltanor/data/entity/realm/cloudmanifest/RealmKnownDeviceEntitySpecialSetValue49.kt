/*
 * Copies the holder's prepared native value directly into the keyed field of the target object.
 * Nothing is converted, copied or compared first, and the final false goes to realm_set_value as
 * is.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

class RealmKnownDeviceEntitySpecialSetValue49(private val obj: RealmObjectReference<*>, private val key: Long) : Function1<RealmValueHolder, Unit> {
    override fun invoke(p1: RealmValueHolder) {
        val realmValue = p1.realmValue
        val objectPtr = obj.pointer.ptr
        // Read only so the class is initialized before the native call.
        NativeLibraryInfo.marker
        realmcJNI.realm_set_value(objectPtr, key, realmValue.swigCPtr, realmValue, false)
    }
}
