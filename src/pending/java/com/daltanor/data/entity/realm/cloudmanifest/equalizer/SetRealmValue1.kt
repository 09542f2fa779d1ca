/*
 * Writes an already converted native value into one property of a managed Realm object, as a
 * callback taking the value holder.
 */
package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

class SetRealmValue1(private val obj: RealmObjectReference<*>, private val key: Long) :
    Function1<RealmValueHolder, Unit> {
    override operator fun invoke(realmValue: RealmValueHolder) {
        val realm_value_t = realmValue.value
        // The object pointer is read each time the callback runs, not when it is built; key
        // selects the property.
        val ptr = obj.objectPointer.ptr
        // touches the native library holder before the JNI call
        NativeLibraryInfo.loadMarker
        realmcJNI.realm_set_value(ptr, key, realm_value_t.a, realm_value_t, false)
    }
}
