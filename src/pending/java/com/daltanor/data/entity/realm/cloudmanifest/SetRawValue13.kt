/*
 * Writes a ready-made native value into one property of a managed object, as a function that takes
 * the value holder and returns nothing.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

class SetRawValue13(private val `$obj`: RealmObjectReference<*>, private val `$key`: Long) :
        Function1<RealmValueHolder, Unit> {
    override fun invoke(p1: RealmValueHolder) {
        val value = p1.value
        val obj = `$obj`
        val key = `$key`
        // Makes sure the native library class is initialized before the JNI call.
        NativeLibraryInfo.initMarker
        // Both the C pointer from getCPtr and the value object go to the JNI call, with no
        // conversion in between.
        realmcJNI.realm_set_value(obj.pointer.ptr, key, realm_value_t.getCPtr(value), value, false)
    }
}
