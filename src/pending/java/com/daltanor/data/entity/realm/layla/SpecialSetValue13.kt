/*
 * Writes an already built realm_value_t into the property named by $key on the native object whose
 * pointer is held in $obj.e, through realm_set_value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.layla

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.aw6
import unnamed.bj9
import unnamed.uw6

class SpecialSetValue13(
    private val `$obj`: aw6<RealmLaylaLinkedDeviceInfoRealmObject>,
    private val `$key`: Long
) : Function1<uw6, Unit> {
    /**
     * Unwraps the realm_value_t carried in holder.a and passes it to invokeRealmValue.
     */
    override fun invoke(holder: uw6) {
        invokeRealmValue(holder.a)
    }

    /**
     * Callable directly when a caller holds a bare realm_value_t without a uw6 wrapper.
     */
    fun invokeRealmValue(value: realm_value_t) {
        val obj = `$obj`
        val key = `$key`
        val objectPtr = obj.e.ptr
        // Static read kept ahead of the native call
        bj9.a
        realmcJNI.realm_set_value(objectPtr, key, value.a, value, false)
    }
}
