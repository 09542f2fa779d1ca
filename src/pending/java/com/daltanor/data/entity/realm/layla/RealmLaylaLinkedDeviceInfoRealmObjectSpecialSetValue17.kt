package com.daltanor.data.entity.realm.layla

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

/**
 * Writes the raw native value held by a [RealmValueHolder] to the property.
 */
@Suppress("UNCHECKED_CAST", "ReturnCount", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class RealmLaylaLinkedDeviceInfoRealmObjectSpecialSetValue17(
    private val obj: RealmObjectReference<*>,
    private val key: Long
) : Function1<RealmValueHolder, Unit> {
    /**
     * Unwraps the holder so callers that already have a realm_value_t can call invokeValue
     * directly.
     */
    override fun invoke(realmValueHolder: RealmValueHolder) {
        invokeValue(realmValueHolder.value)
    }

    fun invokeValue(realmValue: realm_value_t) {
        // Ensures NativeLibraryInfo is initialized before the native call
        NativeLibraryInfo.status
        // The value's type tag is passed alongside the value so the native side can read the
        // matching union member.
        realmcJNI.realm_set_value(obj.`$realm$Pointer`.ptr, key, realmValue.a, realmValue, false)
    }
}
