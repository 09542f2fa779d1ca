// The pointer wrapper's ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI

import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

/**
 * Writes an already prepared native value into the column key of obj.
 */
class RealmValueSetter(
    private val obj: RealmObjectReference<*>,
    private val key: Long
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The argument must be a RealmValueHolder; any other type throws ClassCastException.
        val realmValue = (value as RealmValueHolder).nativeValue
        setRealmValue(realmValue)
    }

    /**
     * Callers that already hold a realm_value_t can call this directly and skip the holder cast in
     * invoke.
     */
    fun setRealmValue(realmValue: realm_value_t) {
        realmcJNI.realm_set_value(
            obj.objectPointer.ptr,
            key,
            realmValue.a,
            realmValue,
            false
        )
    }
}
