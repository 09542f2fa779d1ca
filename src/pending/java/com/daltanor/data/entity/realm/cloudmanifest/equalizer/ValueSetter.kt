// LongPointerWrapper.ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

/**
 * Writes an already built native value into property `key` of `obj`. It does no validity check on
 * `obj` and no conversion or copying of the value.
 */
class ValueSetter(
    private val obj: RealmObjectReference<*>,
    private val key: Long
) : (RealmValueHolder) -> Unit {
    override fun invoke(p1: RealmValueHolder) {
        // invoke only unwraps the holder, so callers that already hold a realm_value_t can call
        // setRealmValue directly.
        setRealmValue(p1.value)
    }

    fun setRealmValue(realmValue: realm_value_t) {
        val objectPtr = obj.objectPointer.ptr
        // forces class initialization of NativeLibraryInfo
        NativeLibraryInfo.initToken
        // The value's own type field `a` is sent along with it, and the final flag is false.
        realmcJNI.realm_set_value(objectPtr, key, realmValue.a, realmValue, false)
    }
}
