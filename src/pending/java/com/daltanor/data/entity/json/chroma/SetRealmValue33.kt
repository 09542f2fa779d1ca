@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.json.chroma

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

/**
 * Writes a native value into the property [key] of [obj].
 */
class SetRealmValue33(
    private val obj: RealmObjectReference<*>,
    private val key: Long
) : (RealmValueHolder) -> Unit {
    /**
     * Only the holder's native value is used; the work is done in setValue.
     */
    override fun invoke(it: RealmValueHolder) {
        setValue(it.value)
    }

    fun setValue(value: realm_value_t) {
        val objectPtr = obj.objectPointer.ptr
        // reading this initializes NativeLibraryInfo before the native call
        @Suppress("UNUSED_VARIABLE")
        val loadState = NativeLibraryInfo.loadState
        // The fourth argument passes the value's a field beside the value itself; the final false
        // is a fixed flag for every write here.
        realmcJNI.realm_set_value(
            objectPtr,
            key, value.a, value, false
        )
    }
}
