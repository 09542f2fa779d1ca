/*
 * Overwrites a dictionary property with the entries of the stored value. invoke calls
 * realm_set_dictionary on the key, fetches the dictionary as a native pointer and clears it. It
 * then inserts the value's map through a map operator built from the object's handler and owner,
 * passing the stored update policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.RealmVersion
import unnamed.SdkUtils
import unnamed.UpdatePolicy

class RealmDeviceEntitySetValue56(
        private val obj: RealmObjectReference<*>,
        private val key: Long,
        private val value: Any?,
        private val updatePolicy: UpdatePolicy,
        private val cache: MutableMap<Any?, Any?>
) : (ObjectScope) -> Unit {

    override fun invoke(scope: ObjectScope) {
        val objectPointer = obj.objectPointer
        val objectPtr = objectPointer.ptr
        // Read only so that the class is initialised before the native call.
        RealmVersion.current
        realmcJNI.realm_set_dictionary(objectPtr, key)
        val dictionaryPtr = realmcJNI.realm_get_dictionary(objectPointer.ptr, key)
        val dictionaryNativePointer = LongPointerWrapper<Nothing>(dictionaryPtr)
        // Emptying the dictionary first means that keys absent from the new map do not remain.
        realmcJNI.realm_dictionary_clear(dictionaryNativePointer.ptr)
        SdkUtils.mapOperator(
                obj.handler,
                obj.owner,
                dictionaryNativePointer,
                false,
                false
        ).insertMap(
                (value as ObjectConverter).asMap(),
                updatePolicy,
                cache
        )
    }
}
