/*
 * Writes an already-built native value straight into one property of a native object, passing the
 * holder's realm_value_t to realm_set_value under the stored property key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

class RealmImageEntitySetValue17(private val obj: RealmObjectReference<*>, private val key: Long) : ((RealmValueHolder) -> Unit) {override fun invoke(it: RealmValueHolder) {
    val realmValue = it
    val nativeValue: realm_value_t = realmValue.value
    val objRef = obj
    val propertyKey = key
    val ptr = objRef.objectPointer.ptr
    // read only to trigger the class's static initialization
    @Suppress("UNUSED_VARIABLE") val initMarker = NativeLibraryInfo.initMarker
    // Nothing here converts the value or checks the object, so the holder's value must already
    // suit this property.
    realmcJNI.realm_set_value(ptr, propertyKey, nativeValue.a, nativeValue, false)
}}
