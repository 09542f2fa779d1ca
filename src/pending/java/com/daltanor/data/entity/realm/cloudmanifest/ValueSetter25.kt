// LongPointerWrapper.ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

/**
 * Callback that writes the native value carried by a RealmValueHolder into property key of obj.
 */
class ValueSetter25(
    private val obj: RealmObjectReference<*>,
    private val key: Long
) : (RealmValueHolder) -> Unit {
    override fun invoke(holder: RealmValueHolder) {
        setValue(holder.value)
    }

    /**
     * The value goes to realm_set_value both whole and through its a field, with false as the last
     * argument; it is forwarded as is, with no conversion or checks here.
     */
    private fun setValue(value: realm_value_t) {
        val objectPointer = obj.objectPointer.ptr
        val loadMarker = NativeLibraryInfo.loadMarker
        realmcJNI.realm_set_value(objectPointer, key, value.a, value, false)
    }
}
