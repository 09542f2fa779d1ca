/*
 * Writes an already built realm_value_t into the property key of the object held by obj with
 * realm_set_value; invoke unwraps it from a uw6 holder's a field and delegates to setValue.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI

import unnamed.aw6
import unnamed.bj9
import unnamed.uw6

class SetPrimitiveValue(
    private val obj: aw6,
    private val key: Long
) : Function1<uw6, Unit> {
    override fun invoke(holder: uw6) {
        setValue(holder.a)
    }

    fun setValue(value: realm_value_t) {
        val objectPointer = obj.e.ptr
        bj9.a
        realmcJNI.realm_set_value(objectPointer, key, value.a, value, false)
    }
}
