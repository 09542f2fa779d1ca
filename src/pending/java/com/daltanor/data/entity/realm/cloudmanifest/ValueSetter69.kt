@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

/**
 * Setter for object properties where the property value is a raw realm value.
 */
class ValueSetter69(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
) : (RealmValueHolder) -> Unit {
    /**
     * The holder's value is written unchanged, with no check of its type against the property.
     */
    override fun invoke(holder: RealmValueHolder) {
        setValue(holder.value)
    }

    fun setValue(realmValue: realm_value_t) {
        val ref = obj
        // touch the native library holder before the JNI call
        NativeLibraryInfo.value
        // Unlike the object setters, there is no validity check here, so the caller must pass a
        // live object.
        realmcJNI.realm_set_value(ref.objectPointer.ptr, key, realmValue.a, realmValue, false)
    }
}
