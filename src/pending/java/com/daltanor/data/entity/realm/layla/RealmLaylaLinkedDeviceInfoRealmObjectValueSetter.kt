/*
 * Writes the value carried by a RealmValueHolder into the stored object's field under the given
 * native key, through the native set-value call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.layla

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder
import unnamed.RealmVersion

class RealmLaylaLinkedDeviceInfoRealmObjectValueSetter(
    private val obj: RealmObjectReference<*>,
    /**
     * the Realm native key.
     */
    private val key: Long
) : (RealmValueHolder) -> Unit {

    /**
     * Unwraps the holder so callers that already have a raw realm_value_t can call setRealmValue
     * directly.
     */
    override fun invoke(holder: RealmValueHolder) {
        setRealmValue(holder.value)
    }

    fun setRealmValue(value: realm_value_t) {
        val objectPtr = obj.objectPointer.ptr
        // Read for its side effect on the native layer's class initialisation.
        val version = RealmVersion.value
        // The value's a field is passed as its own argument next to the whole value, with the last
        // flag false.
        realmcJNI.realm_set_value(objectPtr, key, value.a, value, false)
    }
}
