/*
 * Writes an already converted native value straight into the field at key of the target object,
 * with no conversion, allocation or copying of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ObjectReference
import unnamed.RealmValue

class RealmDeviceEntityRealmValueSetter29(obj: ObjectReference, key: Long) : (RealmValue) -> Unit {
    private val key: Long = key

    private val obj: ObjectReference = obj

    override fun invoke(value: RealmValue) {
        // invoke only unwraps the native value held by the RealmValue wrapper.
        setRealmValue(value.value)
    }

    private fun setRealmValue(realmValue: realm_value_t) {
        val ptr = obj.objectPointer.ptr
        realmcJNI.realm_set_value(ptr, key, realmValue.a, realmValue, false)
    }
}
