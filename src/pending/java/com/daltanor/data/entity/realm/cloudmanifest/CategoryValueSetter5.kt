/*
 * Sets one property of a managed object from an already converted native value; the generic invoke
 * casts its argument and passes the held realm_value_t on to invoke_g0SX6DQ.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

class CategoryValueSetter5(
    private val obj: RealmObjectReference<*>,
    private val key: Long
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // The cast throws for null or any other type, so nothing reaches the native call.
        invoke_g0SX6DQ((p1 as RealmValueHolder).value)
    }

    fun invoke_g0SX6DQ(value: realm_value_t) {
        val reference = obj
        val propertyKey = key
        val ptr = reference.pointer.ptr
        // reading the native library holder makes sure it is initialised before the JNI call
        NativeLibraryInfo.loadState
        realmcJNI.realm_set_value(ptr, propertyKey, value.a, value, false)
    }
}
