/*
 * Sets the field at key on the object behind reference to a native value the caller has already
 * prepared, in a single realm_set_value call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

class RealmKnownDeviceEntitySetValue37(private  val reference: RealmObjectReference<*>,
                                         private  val key: Long
) : (RealmValueHolder) -> Unit {
    override fun invoke(realmValue: RealmValueHolder) {
        // static read; only its class initialization matters
        NativeLibraryInfo.version
        // The holder's value and its a member are passed through with no checks or conversion.
        realmcJNI.realm_set_value(
            reference.pointer.ptr,
            key,
            realmValue.value.a,
            realmValue.value,
            false
        )
    }
}
