/*
 * Writes an already built native value into one property of a stored object. invoke unwraps the
 * holder, and setValue passes the object's native pointer, the property key, value.a and the value
 * itself to realm_set_value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder
import unnamed.RealmVersion

class RealmDeviceEntitySetValue5(
    private val obj: RealmObjectReference<*>,
    private val key: Long
) : (RealmValueHolder) -> Unit {

    override fun invoke(holder: RealmValueHolder) = setValue(holder.value)

    fun setValue(value: realm_value_t) {
        val objectPtr = obj.objectPointer.ptr
        // Read only so that the class is initialised before the native call.
        RealmVersion.current
        // Every call goes straight to the native layer with no validity check on obj, so the
        // object's pointer must still be usable when this runs.
        realmcJNI.realm_set_value(objectPtr, (key), value.a, value, false)
    }
}
