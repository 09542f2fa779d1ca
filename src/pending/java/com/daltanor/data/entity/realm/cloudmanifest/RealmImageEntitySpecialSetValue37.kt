/*
 * Writes the value carried by a holder straight into one property of a managed object. Both its
 * native pointer and the wrapper object are passed to the native setter.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

class RealmImageEntitySpecialSetValue37(
	private val obj: RealmObjectReference<*>,
	private val key: Long
) : (RealmValueHolder) -> Unit {
    override fun invoke(holder: RealmValueHolder) {
        val value = holder.value
        val initMarker = NativeLibraryInfo.initMarker
        realmcJNI.realm_set_value(obj.objectPointer.ptr, key, value.swigCPtr, value, false)
    }
}
